/*
 * Binds the views of VipMainActivity from a root view and attaches debounced click handlers to
 * five of them. Four of those forward the clicked view to the activity's onClick, and the VIP card
 * calls onVipCardClick with no arguments. The constructor also reads two colours from resources
 * into the activity. unbind clears every field and listener so the views no longer point back to
 * the activity.
 */
package com.tellelor.omq.mvp.view.activity.user.vip;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity_ViewBinding;
import com.zc.common.view.ObservableScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

public class VipMainActivity_ViewBinding extends BaseActivity_ViewBinding {
    private VipMainActivity target;
    private View viewVipLevel1More;
    private View viewVipLevel2More;
    private View viewVipLevel3More;
    private View viewLlBuy;
    private View viewVipCard;

    public VipMainActivity_ViewBinding(VipMainActivity target) {
        // Uses the window's decor view as the root, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    public VipMainActivity_ViewBinding(final VipMainActivity target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup fails when the id is missing or the view has another type, naming the field
        // in the error.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTvTitle'", TextView.class);
        target.mSvContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'mSvContent'", ObservableScrollView.class);
        target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'mRlTop'", RelativeLayout.class);
        target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", CircleImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvStautsOrTime = Utils.findRequiredViewAsType(source, R.id.tv_stauts_or_time, "field 'mTvStautsOrTime'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mTvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'mTvBuy'", TextView.class);
        target.mTvVipDes = Utils.findRequiredViewAsType(source, R.id.tv_vip_des, "field 'mTvVipDes'", TextView.class);
        target.mStvVipLevel = Utils.findRequiredViewAsType(source, R.id.stv_vip_level, "field 'mStvVipLevel'", SuperTextView.class);
        // The field mRvVipPrice is bound to the view with id rv_vip_open.
        target.mRvVipPrice = Utils.findRequiredViewAsType(source, R.id.rv_vip_open, "field 'mRvVipPrice'", RecyclerView.class);
        target.mRvVipPrivilege = Utils.findRequiredViewAsType(source, R.id.rv_vip_privilege, "field 'mRvVipPrivilege'", RecyclerView.class);
        target.mRvVip1Video = Utils.findRequiredViewAsType(source, R.id.rv_vip_video1, "field 'mRvVip1Video'", RecyclerView.class);
        target.mRvVip2Video = Utils.findRequiredViewAsType(source, R.id.rv_vip_video2, "field 'mRvVip2Video'", RecyclerView.class);
        target.mRvVip3Video = Utils.findRequiredViewAsType(source, R.id.rv_vip_video3, "field 'mRvVip3Video'", RecyclerView.class);
        // The click views are kept in fields only so unbind can remove their listeners later.
        viewVipLevel1More = Utils.findRequiredView(source, R.id.tv_vip_level1_more, "method 'onClick'");
        // DebouncingOnClickListener ignores further clicks that arrive before the previous click
        // has been handled, which stops double taps from firing twice.
        viewVipLevel1More.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked view is passed on so the activity's single onClick can branch on its
                // id; the same holds for the next three handlers.
                target.onClick(clicked);
            }
        });
        viewVipLevel2More = Utils.findRequiredView(source, R.id.tv_vip_level2_more, "method 'onClick'");
        viewVipLevel2More.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        viewVipLevel3More = Utils.findRequiredView(source, R.id.tv_vip_level3_more, "method 'onClick'");
        viewVipLevel3More.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        viewLlBuy = Utils.findRequiredView(source, R.id.ll_buy, "method 'onClick'");
        viewLlBuy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Unlike the other four, the VIP card calls a method that takes no view, so there is
        // nothing to branch on.
        viewVipCard = Utils.findRequiredView(source, R.id.ll_vip_card, "method 'onVipCardClick'");
        viewVipCard.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onVipCardClick();
            }
        });

        // The colours are read with the root view's context, after all the views are bound.
        Context context = source.getContext();
        target.colorTransparenc = ContextCompat.getColor(context, R.color.colorTransparenc);
        target.colorToolBar = ContextCompat.getColor(context, R.color.color_2e364e);
    }

    @Override
    public void unbind() {
        VipMainActivity target = this.target;
        // Bindings can be cleared only once; a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is set to null before the fields are cleared, so a second call is caught by
        // the check above.
        this.target = null;

        target.mToolbar = null;
        target.mTvTitle = null;
        target.mSvContent = null;
        target.mRlTop = null;
        target.mIvHead = null;
        target.mTvName = null;
        target.mTvStautsOrTime = null;
        target.mTvPrice = null;
        target.mTvBuy = null;
        target.mTvVipDes = null;
        target.mStvVipLevel = null;
        target.mRvVipPrice = null;
        target.mRvVipPrivilege = null;
        target.mRvVip1Video = null;
        target.mRvVip2Video = null;
        target.mRvVip3Video = null;

        // Each listener is removed before its view reference is dropped, so the views no longer
        // hold the handler that points to the activity.
        viewVipLevel1More.setOnClickListener(null);
        viewVipLevel1More = null;
        viewVipLevel2More.setOnClickListener(null);
        viewVipLevel2More = null;
        viewVipLevel3More.setOnClickListener(null);
        viewVipLevel3More = null;
        viewLlBuy.setOnClickListener(null);
        viewLlBuy = null;
        viewVipCard.setOnClickListener(null);
        viewVipCard = null;

        // The parent class clears its own bindings last.
        super.unbind();
    }
}
