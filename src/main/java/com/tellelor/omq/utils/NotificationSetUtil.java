package com.tellelor.omq.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;

/**
 * Asks the user to switch notifications on when they are off for this app.
 */
public class NotificationSetUtil {

    private NotificationSetUtil() {
    }

    public interface OnNextLitener {
        /**
         * Notifications are on, or the user chose not to change the setting now.
         */
        void onNext();
    }

    /**
     * With notifications on, calls onNext at once. Otherwise shows a prompt: "去设置" opens the
     * app's notification settings, "取消" calls onNext.
     */
    public static void OpenNotificationSetting(final Activity activity, final OnNextLitener listener) {
        if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
            if (listener != null) {
                listener.onNext();
            }
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("开启通知")
                .setMessage("开启通知，及时获取课程和直播提醒")
                .setPositiveButton("去设置", (dialog, which) -> openSettings(activity))
                .setNegativeButton("取消", (dialog, which) -> {
                    if (listener != null) {
                        listener.onNext();
                    }
                })
                .setOnCancelListener(dialog -> {
                    if (listener != null) {
                        listener.onNext();
                    }
                })
                .show();
    }

    private static void openSettings(Activity activity) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(Uri.fromParts("package", activity.getPackageName(), null)));
        }
    }
}
