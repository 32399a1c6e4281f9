package per.goweii.anylayer;

import android.app.Dialog;
import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;


/**
 * Replacement for AnyLayer's dialog layer (per.goweii.anylayer, not served): a full-screen
 * translucent Android Dialog holding the content layout at the given gravity over an optional dim.
 * On show() the content is inflated, handed to the DataBinder, and the click listeners are set.
 */
public class Layer {

    private final Context mContext;
    private final SparseArray<OnClickListener> mClicks = new SparseArray<>();
    private int mContentRes;
    private int mGravity = android.view.Gravity.CENTER;
    private boolean mDim;
    private boolean mCancelableOnTouchOutside = true;
    private boolean mCancelableOnClickKeyBack = true;
    private DataBinder mDataBinder;
    private Dialog mDialog;
    private View mContent;

    Layer(Context context) {
        mContext = context;
    }

    public Layer contentView(int layoutRes) {
        mContentRes = layoutRes;
        return this;
    }

    public Layer backgroundDimDefault() {
        mDim = true;
        return this;
    }

    public Layer gravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    public Layer cancelableOnTouchOutside(boolean cancelable) {
        mCancelableOnTouchOutside = cancelable;
        return this;
    }

    public Layer cancelableOnClickKeyBack(boolean cancelable) {
        mCancelableOnClickKeyBack = cancelable;
        return this;
    }

    public Layer bindData(DataBinder dataBinder) {
        mDataBinder = dataBinder;
        return this;
    }

    public Layer onClick(OnClickListener listener, int... viewIds) {
        for (int id : viewIds) {
            mClicks.put(id, listener);
        }
        return this;
    }

    public Layer onClickToDismiss(int... viewIds) {
        return onClick((layer, v) -> dismiss(), viewIds);
    }

    public Layer show() {
        FrameLayout root = new FrameLayout(mContext);
        if (mDim) {
            root.setBackgroundColor(0x99000000);
        }
        root.setOnClickListener(v -> {
            if (mCancelableOnTouchOutside) {
                dismiss();
            }
        });
        mContent = LayoutInflater.from(mContext).inflate(mContentRes, root, false);
        mContent.setClickable(true);
        ((FrameLayout.LayoutParams) mContent.getLayoutParams()).gravity = mGravity;
        root.addView(mContent);
        if (mDataBinder != null) {
            mDataBinder.bindData(this);
        }
        for (int i = 0; i < mClicks.size(); i++) {
            final OnClickListener listener = mClicks.valueAt(i);
            getView(mClicks.keyAt(i)).setOnClickListener(v -> listener.onClick(this, v));
        }
        // The layer is its own Android Dialog window here. AnyLayer itself adds its layers into
        // the activity's decor view rather than opening a Dialog.
        mDialog = new Dialog(mContext, android.R.style.Theme_Translucent_NoTitleBar);
        mDialog.setContentView(root);
        mDialog.setCancelable(mCancelableOnClickKeyBack);
        mDialog.show();
        return this;
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /** A view of the content, once show() has made it. */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        return mContent == null ? null : (V) mContent.findViewById(id);
    }

    public interface DataBinder {
        void bindData(Layer layer);
    }

    public interface OnClickListener {
        void onClick(Layer layer, View v);
    }
}
