package com.tellelor.omq.utils;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission requests that report back through a listener: a small fragment without a
 * view makes the request and receives its result.
 */
public class PermissionUtils {

    private static final String TAG = "PermissionUtils";
    private static final int REQUEST_CODE = 0x7e51;

    private PermissionUtils() {
    }

    public interface RequestPermissionListener {
        void onSuccess();

        void onFailed();
    }

    /**
     * Calls onSuccess at once when every permission is already granted; otherwise asks the user
     * for the missing ones and calls onSuccess when all were granted, onFailed when any was
     * refused.
     */
    public static void requestPermission(FragmentActivity activity, RequestPermissionListener listener, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onSuccess();
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        RequestFragment fragment = new RequestFragment();
        fragment.mListener = listener;
        fragment.mPermissions = missing.toArray(new String[0]);
        fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
    }

    /**
     * Asks for the permissions once it is created and removes itself when the answer comes.
     */
    public static class RequestFragment extends Fragment {

        RequestPermissionListener mListener;
        String[] mPermissions;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (mListener == null) {
                // Re-created by the system without its listener: nobody waits for an answer.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(mPermissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            RequestPermissionListener listener = mListener;
            mListener = null;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (listener != null) {
                if (granted) {
                    listener.onSuccess();
                } else {
                    listener.onFailed();
                }
            }
        }
    }
}
