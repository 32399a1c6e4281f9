package com.tellelor.omq.polyv.cloudclass.watch;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.TextView;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity;

/**
 * Stand-in for the cloud-class live SDK's room: the live room of a live course's channel. Its toolbar is titled
 * with the channel; the room shows the channel id and the course. The viewer id, participant
 * (co-host) mode and the RTC type belong to the vendor's live SDK, whose room isn't part of this
 * build, so they are not used here.
 */
public class PolyvCloudClassHomeActivity extends BaseActivity {

    private static final String EXTRA_COURSE_ID = "courseId";
    private static final String EXTRA_CHANNEL_ID = "channelId";
    private static final String EXTRA_IS_LAND = "isLand";

    /**
     * Opens the live room of channelId for courseId; isLand opens it in landscape.
     */
    public static void startActivityForLiveWithParticipant(Context context, int courseId, String channelId,
                                                           String userId, boolean isParticipant, boolean isLand,
                                                           String rtcType) {
        Intent intent = new Intent(context, PolyvCloudClassHomeActivity.class);
        intent.putExtra(EXTRA_COURSE_ID, courseId);
        intent.putExtra(EXTRA_CHANNEL_ID, channelId);
        intent.putExtra(EXTRA_IS_LAND, isLand);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_polyv_cloud_class_home;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        Intent intent = getIntent();
        int courseId = intent.getIntExtra(EXTRA_COURSE_ID, 0);
        String channelId = intent.getStringExtra(EXTRA_CHANNEL_ID);
        if (intent.getBooleanExtra(EXTRA_IS_LAND, false)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        setToolbarAndTitle(getString(R.string.live_room_title, channelId));
        ((TextView) findViewById(R.id.tv_live_channel)).setText(getString(R.string.live_room_channel, channelId));
        ((TextView) findViewById(R.id.tv_live_channel_id)).setText(getString(R.string.live_room_channel_id, channelId));
        ((TextView) findViewById(R.id.tv_live_course_id)).setText(getString(R.string.live_room_course_id, courseId));
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    @Override
    public boolean needChangeStatusBarColor() {
        return true;
    }

    @Override
    public int getStatusBarColorResId() {
        return R.drawable.bg_status_bar;
    }
}
