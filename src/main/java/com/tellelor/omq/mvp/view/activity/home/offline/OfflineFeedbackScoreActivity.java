/*
 * Collects a service rating for an offline order. launch passes the order and a flag for the
 * teacher row through intent extras; initViews reads them along with the stored user, then
 * initContentView wires the views. The submit button is enabled only while the comment box holds
 * text. A tap reads the four star ratings, truncates them to ints and hands everything to
 * UserPresenter. onRequestResult receives the feedback reply; on success it shows a toast, posts
 * OfflneOrderEvent(true) on the default EventBus and closes the screen.
 */
package com.tellelor.omq.mvp.view.activity.home.offline;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWOrder;
import com.cyririo.repository.entity.MWUser;
import com.cyririo.repository.net.Result;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.event.OfflneOrderEvent;
import com.tellelor.omq.mvp.helper.ImageLoader;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.model.UserModel;
import com.tellelor.omq.mvp.presenter.UserPresenter;
import com.tellelor.omq.mvp.view.base.BaseActivity;
import com.tellelor.omq.mvp.view.wiget.SimpleRatingBar;
import com.zc.common.utils.SimpleTextWatcher;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

/**
 * 服务评价（评价分）
 */
public class OfflineFeedbackScoreActivity extends BaseActivity {
    /**
     * Order taken from the "mOrderDetail" extra; its id is sent with the rating, and its goods
     * image and name fill the header.
     */
    private MWOrder mOrderDetail;
    /**
     * Read from the "hasTeacher" extra, false when absent; only decides whether mRLTeacher is
     * shown.
     */
    private boolean hasTeacher;
    private MWUser mUser;
    private UserPresenter mUserPresenter;
    /**
     * Id of the stored user, sent along with the comment.
     */
    private int mUid;
    @BindView(R.id.iv_goods)
    CircleImageView mIvGoods;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.rb_e)
    SimpleRatingBar mRbE;
    @BindView(R.id.rb_s)
    SimpleRatingBar mRbS;
    @BindView(R.id.rb_l)
    SimpleRatingBar mRbL;
    @BindView(R.id.rb_t)
    SimpleRatingBar mRbT;

    @BindView(R.id.rl_teacher)
    RelativeLayout mRLTeacher;
    @BindView(R.id.edit_content)
    EditText mEtContent;
    @BindView(R.id.comment_btn)
    TextView mButton;

    /**
     * The extra keys here must match the ones read in initViews, and MWOrder must be Parcelable
     * for both putExtra and getParcelableExtra to work.
     */
    public static void launch(Context context, MWOrder mwOrder,boolean hasTeacher) {
        Intent intent = new Intent(context, OfflineFeedbackScoreActivity.class);
        intent.putExtra("mOrderDetail",mwOrder);
        intent.putExtra("hasTeacher",hasTeacher);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_offline_feedback_score;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbarAndTitle("服务评价");
        mOrderDetail = getIntent().getParcelableExtra("mOrderDetail");
        hasTeacher = getIntent().getBooleanExtra("hasTeacher", false);

        mUser = UserHelper.getInstance().getUser();
        mUserPresenter = new UserPresenter(this, new UserModel());

        // Falls back to 0 when no user is stored, but the click handler returns early in that
        // case, so 0 is never submitted.
        mUid = mUser != null ? mUser.getId() : 0;

        // Must run after the extras are read, because it uses hasTeacher and mOrderDetail.
        initContentView();
    }

    private void initContentView() {
        // GONE also removes the row's space from the layout, not just its content.
        mRLTeacher.setVisibility(hasTeacher ? View.VISIBLE : View.GONE);

        // Without an order the header keeps whatever the layout gives it.
        if(mOrderDetail != null) {
            ImageLoader.loadHead(this, mOrderDetail.getGoods_image(), mIvGoods);
            mTvName.setText(mOrderDetail.getGoods_name());
        }

        // TextUtils.isEmpty only checks length, so a comment of just spaces still enables the
        // button.
        mEtContent.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if(TextUtils.isEmpty(editable.toString())) {
                    mButton.setBackgroundResource(R.drawable.reservation_comment_btn_normal);
                    mButton.setEnabled(false);
                } else {
                    mButton.setBackgroundResource(R.drawable.reservation_comment_btn_press);
                    mButton.setEnabled(true);
                }
            }
        });

        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no stored user the tap does nothing, and no message is shown.
                if(mUser == null) return;
                //submit
                Float mE = new Float(mRbE.getRating());
                Float mS = new Float(mRbS.getRating());
                Float mL = new Float(mRbL.getRating());
                Float mT = new Float(mRbT.getRating());

                String comment = mEtContent.getText().toString();

                showLoadingDialog("评价中，请稍后~");
                // Argument order is order id, user id, comment, then the E, S, L and T ratings;
                // the reply is handled in onRequestResult under NET_USER_OFFLINE_COURSE_FEEDBACK.
                mUserPresenter.createReservationOrderComment(mOrderDetail.getId(),mUid,comment,mE.intValue(),mS.intValue(),mL.intValue(),mT.intValue());
            }
        });
    }

    @Override
    public <T> void onRequestResult(int requestType, int resultCode, Result<T> result) {
        // Only the feedback request is handled; any other request type is ignored.
        switch (requestType) {
            case RepositoryManager.NET_USER_OFFLINE_COURSE_FEEDBACK:
                handleRequestResult(resultCode, result, new OnHandleResult<String>() {
                    @Override
                    public boolean onSuccess(Result<String> result) {
                        Toast.makeText(OfflineFeedbackScoreActivity.this, "评价成功!", Toast.LENGTH_SHORT).show();
                        // Posted before finish() so subscribers on the default bus learn of the
                        // submitted rating.
                        EventBus.getDefault().post(new OfflneOrderEvent(true));
                        finish();
                        return true;
                    }
                });
                break;
        }
    }

    /**
     * All content comes from the intent at start, so there is nothing to refresh.
     */
    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    public int getStatusBarColorResId() {
        return R.drawable.bg_status_bar;
    }

    @Override
    public boolean needChangeStatusBarColor() {
        return true;
    }
}
