package com.tellelor.omq.xiaoshipin.common;

import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.tellelor.omq.R;
import com.tellelor.omq.utils.ToastUtils;

/**
 * Bottom sheet of the short-video screen's add button: record a video with the camera or pick one
 * from the album (the system's camera and picker), or cancel.
 */
public class ShortVideoDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void open(Intent intent) {
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast(getString(R.string.short_video_no_app));
        }
        dismiss();
    }
}
