package com.tellelor.omq.mvp.view.fragment.user;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.tellelor.omq.mvp.view.base.BaseFragment_ViewBinding;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Connects MUserMainFragment to its layout: fourteen views go straight into the fragment's fields,
 * and twenty-six views each get their own debounced click listener that forwards the tapped view
 * to the fragment's onClick. Several views are both a field and a click target, for example
 * tv_login_register, tv_sign, stv_vip_level, rl_mine_info, btn_exit and iv_user. The clickable
 * views are also remembered here so unbind can detach them. Binding happens once in the
 * constructor, and unbind must then be called exactly once; it nulls the fragment fields, removes
 * every listener and ends in the base binding.
 */
public class MUserMainFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set in the constructor and cleared first in unbind, which treats null as already unbound.
   */
  private MUserMainFragment target;

  /**
   * One field per clickable view; each is kept only so unbind can call setOnClickListener(null) on
   * it and drop the reference.
   */
  private View viewivHeadSetting;
  private View viewtvLoginRegister;
  private View viewtvPersionCenter;
  private View viewtvMineOrder;
  private View viewivHeadScan;
  private View viewtvStudyRecord;
  private View viewtvMyCollect;
  private View viewtvMyMessage;
  private View viewtvMyWork;
  private View viewtvInvitation;
  private View viewtvDownload;
  private View viewtvFeedBack;
  private View viewtvAboutUs;
  private View viewtvContactService;
  private View viewrlMyQb;
  private View viewtvReceiveB;
  private View viewtvSign;
  private View viewllRechargeB;
  private View viewllGiveB;
  private View viewstvVipLevel;
  private View viewrlMineVipCard1;
  private View viewrlMineVipCard2;
  private View viewrlMineInfo;
  private View viewbtnExit;
  private View viewivSearch;
  /**
   * viewivUser and the fragment's mIvHead point at the same iv_user view, which is both cast into
   * the fragment and given a listener.
   */
  private View viewivUser;

  public MUserMainFragment_ViewBinding(final MUserMainFragment target, View source) {
    // The base binding runs first and binds what the parent class declares, before this class
    // binds its own views.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the requested
    // class; the quoted text names the field in that error.
    target.mTvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTvTopTitle'", TextView.class);
    target.mTvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'mTvAppVersion'", TextView.class);
    // mRlUserInfo is bound to rl_mine_info, the same view that gets a click listener further down
    // as viewrlMineInfo.
    target.mRlUserInfo = Utils.findRequiredViewAsType(source, R.id.rl_mine_info, "field 'mRlUserInfo'", RelativeLayout.class);
    target.mRlQb = Utils.findRequiredViewAsType(source, R.id.rl_qb, "field 'mRlQb'", RelativeLayout.class);
    // The avatar is typed as CircleImageView, so the layout's iv_user must be that class or
    // binding fails.
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'mIvHead'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
    target.mTvLoginOrRegister = Utils.findRequiredViewAsType(source, R.id.tv_login_register, "field 'mTvLoginOrRegister'", TextView.class);
    // stv_vip_level must be a SuperTextView; it is also made clickable below.
    target.mStvVipLevel = Utils.findRequiredViewAsType(source, R.id.stv_vip_level, "field 'mStvVipLevel'", SuperTextView.class);
    target.mTvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'mTvSign'", TextView.class);
    target.mTvVipDaysMsg = Utils.findRequiredViewAsType(source, R.id.tv_mine_vip_days, "field 'mTvVipDaysMsg'", TextView.class);
    target.mTvRechargeB = Utils.findRequiredViewAsType(source, R.id.tv_recharge_b, "field 'mTvRechargeB'", TextView.class);
    target.mTvGiveB = Utils.findRequiredViewAsType(source, R.id.tv_give_b, "field 'mTvGiveB'", TextView.class);
    // mBtnExit must be a SuperButton and is also a click target further down.
    target.mBtnExit = Utils.findRequiredViewAsType(source, R.id.btn_exit, "field 'mBtnExit'", SuperButton.class);
    // One local is reused for every lookup; it is stored in the matching field before its listener
    // is set.
    View view;
    // Views wired only for clicks are looked up untyped with findRequiredView, since the fragment
    // holds no field for them.
    view = Utils.findRequiredView(source, R.id.iv_head_setting, "method 'onClick'");
    viewivHeadSetting = view;
    // DebouncingOnClickListener drops taps that arrive before the reset it posts to the main
    // thread has run, and that state is shared, so a quick second tap on any debounced view is
    // ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_login_register is also the field mTvLoginOrRegister bound above.
    view = Utils.findRequiredView(source, R.id.tv_login_register, "method 'onClick'");
    viewtvLoginRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_persion_center, "method 'onClick'");
    viewtvPersionCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each lookup is independent; their order only sets the order of the fields that unbind
    // clears.
    view = Utils.findRequiredView(source, R.id.tv_mine_order, "method 'onClick'");
    viewtvMineOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head_scan, "method 'onClick'");
    viewivHeadScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_study_record, "method 'onClick'");
    viewtvStudyRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_collect, "method 'onClick'");
    viewtvMyCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_message, "method 'onClick'");
    viewtvMyMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_work, "method 'onClick'");
    viewtvMyWork = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invitation, "method 'onClick'");
    viewtvInvitation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_download, "method 'onClick'");
    viewtvDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feed_back, "method 'onClick'");
    viewtvFeedBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about_us, "method 'onClick'");
    viewtvAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact_service, "method 'onClick'");
    viewtvContactService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_my_qb is a different view from rl_qb bound to mRlQb above; only rl_my_qb receives clicks.
    view = Utils.findRequiredView(source, R.id.rl_my_qb, "method 'onClick'");
    viewrlMyQb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_receive_b, "method 'onClick'");
    viewtvReceiveB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_sign is bound both as mTvSign and here as a click target.
    view = Utils.findRequiredView(source, R.id.tv_sign, "method 'onClick'");
    viewtvSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The containers ll_recharge_b and ll_give_b take the clicks, while the texts tv_recharge_b
    // and tv_give_b are the fields.
    view = Utils.findRequiredView(source, R.id.ll_recharge_b, "method 'onClick'");
    viewllRechargeB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_give_b, "method 'onClick'");
    viewllGiveB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_vip_level, "method 'onClick'");
    viewstvVipLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two VIP card containers each get their own listener instance.
    view = Utils.findRequiredView(source, R.id.rl_mine_vip_card1, "method 'onClick'");
    viewrlMineVipCard1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_vip_card2, "method 'onClick'");
    viewrlMineVipCard2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_mine_info, already held as mRlUserInfo, also forwards its taps.
    view = Utils.findRequiredView(source, R.id.rl_mine_info, "method 'onClick'");
    viewrlMineInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exit, "method 'onClick'");
    viewbtnExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    viewivSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_user is the last lookup; the same view is already the mIvHead field.
    view = Utils.findRequiredView(source, R.id.iv_user, "method 'onClick'");
    viewivUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the fragment's fields can still be cleared after this.target is nulled.
    MUserMainFragment target = this.target;
    // A second unbind throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fourteen fields in the order they were bound, so the fragment cannot reach the
    // views after unbind.
    target.mTvTopTitle = null;
    target.mTvAppVersion = null;
    target.mRlUserInfo = null;
    target.mRlQb = null;
    target.mIvHead = null;
    target.mTvName = null;
    target.mTvDes = null;
    target.mTvLoginOrRegister = null;
    target.mStvVipLevel = null;
    target.mTvSign = null;
    target.mTvVipDaysMsg = null;
    target.mTvRechargeB = null;
    target.mTvGiveB = null;
    target.mBtnExit = null;

    // The anonymous listeners capture the fragment, so removing each one cuts that view's
    // reference to it before the local reference is dropped.
    viewivHeadSetting.setOnClickListener(null);
    viewivHeadSetting = null;
    viewtvLoginRegister.setOnClickListener(null);
    viewtvLoginRegister = null;
    viewtvPersionCenter.setOnClickListener(null);
    viewtvPersionCenter = null;
    viewtvMineOrder.setOnClickListener(null);
    viewtvMineOrder = null;
    viewivHeadScan.setOnClickListener(null);
    viewivHeadScan = null;
    viewtvStudyRecord.setOnClickListener(null);
    viewtvStudyRecord = null;
    viewtvMyCollect.setOnClickListener(null);
    viewtvMyCollect = null;
    viewtvMyMessage.setOnClickListener(null);
    viewtvMyMessage = null;
    viewtvMyWork.setOnClickListener(null);
    viewtvMyWork = null;
    viewtvInvitation.setOnClickListener(null);
    viewtvInvitation = null;
    viewtvDownload.setOnClickListener(null);
    viewtvDownload = null;
    viewtvFeedBack.setOnClickListener(null);
    viewtvFeedBack = null;
    viewtvAboutUs.setOnClickListener(null);
    viewtvAboutUs = null;
    viewtvContactService.setOnClickListener(null);
    viewtvContactService = null;
    viewrlMyQb.setOnClickListener(null);
    viewrlMyQb = null;
    viewtvReceiveB.setOnClickListener(null);
    viewtvReceiveB = null;
    viewtvSign.setOnClickListener(null);
    viewtvSign = null;
    viewllRechargeB.setOnClickListener(null);
    viewllRechargeB = null;
    viewllGiveB.setOnClickListener(null);
    viewllGiveB = null;
    viewstvVipLevel.setOnClickListener(null);
    viewstvVipLevel = null;
    viewrlMineVipCard1.setOnClickListener(null);
    viewrlMineVipCard1 = null;
    viewrlMineVipCard2.setOnClickListener(null);
    viewrlMineVipCard2 = null;
    viewrlMineInfo.setOnClickListener(null);
    viewrlMineInfo = null;
    viewbtnExit.setOnClickListener(null);
    viewbtnExit = null;
    viewivSearch.setOnClickListener(null);
    viewivSearch = null;
    // iv_user is released last; its field mIvHead was already nulled above.
    viewivUser.setOnClickListener(null);
    viewivUser = null;

    // The base binding is released last, the reverse of the constructor, where it was bound first.
    super.unbind();
  }
}
