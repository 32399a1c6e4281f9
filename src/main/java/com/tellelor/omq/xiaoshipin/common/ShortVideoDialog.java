/*
 * Shows a full-width sheet at the bottom of the screen. Record and pick each launch a system
 * activity for a result under one request code, and cancel only closes the sheet. When a result
 * comes back, the sheet closes first, and only an OK result that carries a video Uri goes on to
 * the upload. The publisher's listener uses the activity captured at that point, not the fragment.
 */
package com.tellelor.omq.xiaoshipin.common;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.view.activity.video.EditVideoTitleActivity;
import com.tellelor.omq.utils.ToastUtils;
import com.tencent.ugc.videoupload.TXUGCPublish;

/**
 * Bottom sheet of the short-video screen's add button: record a video with the camera or pick one
 * from the album (the system's camera and picker), or cancel. The video got back is uploaded
 * through the vendor's upload service, whose file id and cover open the title screen to publish it.
 */
public class ShortVideoDialog extends DialogFragment {

    /**
     * Recording and picking share this one request code, so onActivityResult ignores results under
     * any other code.
     */
    private static final int REQUEST_VIDEO = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This must run before the dialog's content is set, so it sits in onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_short_video, container, false);
        view.findViewById(R.id.tv_record).setOnClickListener(v ->
                open(new Intent(MediaStore.ACTION_VIDEO_CAPTURE)));
        view.findViewById(R.id.tv_pick).setOnClickListener(v ->
                open(new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)));
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // A dialog without a window keeps its default placement.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void open(Intent intent) {
        // If no app can handle the intent, the user is told so and the sheet closes instead of the
        // exception propagating.
        try {
            startActivityForResult(intent, REQUEST_VIDEO);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast(getString(R.string.short_video_no_app));
            dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The sheet closes on every returned result, including cancels and failures, before
        // anything is checked.
        dismissAllowingStateLoss();
        // A cancelled capture, or a result with no Uri, stops here without any message.
        if (requestCode != REQUEST_VIDEO || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        final Context context = getActivity();
        ToastUtils.showToast(getString(R.string.short_video_uploading));
        TXUGCPublish publish = new TXUGCPublish(context);
        publish.setListener((retCode, fileId, coverURL) -> {
            // A return code of 0 means success: fileId and coverURL open the title screen, and any
            // other code shows the failure toast.
            if (retCode == 0) {
                EditVideoTitleActivity.launch(context, fileId, coverURL);
            } else {
                ToastUtils.showToast(context.getString(R.string.short_video_upload_failed));
            }
        });
        // The video is published under the signed-in user's id, using the Uri from the camera or
        // picker.
        publish.publishVideo(UserHelper.getInstance().getUserId(), data.getData());
    }
}
