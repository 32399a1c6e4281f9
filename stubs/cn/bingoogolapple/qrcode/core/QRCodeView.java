package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Collections;

/**
 * Replacement for BGAQRCode's QRCodeView (cn.bingoogolapple.qrcode, not served): a scanner view
 * that spots codes in camera frames (processData, done by ZXingView with the zxing core), draws
 * the scan box and reports a decoded text to its Delegate. The camera (a device) is a stand-in:
 * when spotting and the camera are both on, it delivers one frame FRAME_DELAY_MS later, the QR
 * code of the text in the system property omq.qrcode.text read at that moment; without the
 * property it sees nothing and nothing is scanned. Each startSpot... asks for another frame, as a
 * camera would keep seeing the code. onCameraAmbientBrightnessChanged is never called: the
 * stand-in has no light sensor. Layouts use the concrete ZXingView.
 */
public abstract class QRCodeView extends FrameLayout {

    public static final String TEXT_PROPERTY = "omq.qrcode.text";
    public static final long FRAME_DELAY_MS = 500;
    private static final int FRAME_SIZE = 400;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Paint mBoxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Delegate mDelegate;
    private boolean mCameraOn;
    private boolean mSpotting;
    private boolean mShowRect;

    private final Runnable mFrame = this::onCameraFrame;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        setWillNotDraw(false);
        mBoxPaint.setStyle(Paint.Style.STROKE);
        mBoxPaint.setColor(Color.GREEN);
        mBoxPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void startCamera() {
        mCameraOn = true;
        requestFrame();
    }

    public void stopCamera() {
        mCameraOn = false;
        mHandler.removeCallbacks(mFrame);
    }

    public void startSpot() {
        mSpotting = true;
        requestFrame();
    }

    public void startSpotAndShowRect() {
        mShowRect = true;
        invalidate();
        startSpot();
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    private void requestFrame() {
        if (mCameraOn && mSpotting) {
            mHandler.removeCallbacks(mFrame);
            mHandler.postDelayed(mFrame, FRAME_DELAY_MS);
        }
    }

    /** The stand-in camera's frame: luminance bytes, 0 for the code's dark modules, 255 elsewhere. */
    private void onCameraFrame() {
        String text = System.getProperty(TEXT_PROPERTY);
        if (TextUtils.isEmpty(text)) {
            return;
        }
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, FRAME_SIZE, FRAME_SIZE,
                    Collections.singletonMap(EncodeHintType.CHARACTER_SET, "utf-8"));
        } catch (WriterException e) {
            return;
        }
        byte[] frame = new byte[matrix.getWidth() * matrix.getHeight()];
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                frame[y * matrix.getWidth() + x] = (byte) (matrix.get(x, y) ? 0 : 255);
            }
        }
        String result = processData(frame, matrix.getWidth(), matrix.getHeight());
        if (result != null && mDelegate != null) {
            mSpotting = false;
            mDelegate.onScanQRCodeSuccess(result);
        }
    }

    /** Decodes a camera frame of luminance bytes; null when it holds no code. */
    protected abstract String processData(byte[] data, int width, int height);

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mShowRect) {
            float side = Math.min(getWidth(), getHeight()) * 0.6f;
            float left = (getWidth() - side) / 2;
            float top = (getHeight() - side) / 2;
            canvas.drawRect(left, top, left + side, top + side, mBoxPaint);
        }
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
