/*
 * Supplies a ViewPager with one detail card per privilege, showing its icon, title, explanation,
 * service-user text and a content image. instantiateItem inflates the card, fills it and adds it
 * to the container. It returns the view itself as the page key, which is why isViewFromObject
 * compares by identity and destroyItem removes that same object. The content image is sized from
 * the screen width, worked out once in the constructor.
 */
package com.tellelor.omq.mvp.view.activity.user.vip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.cyririo.repository.entity.MWVip;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.helper.ImageLoader;
import com.zc.common.utils.ScreenUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class PrivilegePagerAdapter extends PagerAdapter {
    private List<MWVip.Privilege> mList;
    /**
     * Pixel width for each card's content image: screen width minus 160dp, e.g. 1080px at density
     * 3 gives 1080 - 480 = 600.
     */
    private int mWeight;
    private Context mContext;
    private LayoutInflater inflater;

    public PrivilegePagerAdapter(Context context, List<MWVip.Privilege> list) {
        // A null list is replaced by an empty one, so getCount returns 0 instead of throwing.
        this.mList = list == null ? new ArrayList<>() : list;
        mContext = context;
        this.inflater = LayoutInflater.from(context);
        mWeight = ScreenUtil.getWindowWidth(context) - ScreenUtil.dp2px(context, 160);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        MWVip.Privilege privilege = mList.get(position);
        View v = inflater.inflate(R.layout.layout_vip_privilege_adapter_item, container, false);
        CircleImageView imageView = (CircleImageView) v.findViewById(R.id.iv_head);
        TextView tv_name = (TextView) v.findViewById(R.id.tv_name);
        TextView tv_service = (TextView) v.findViewById(R.id.tv_service);
        TextView wv_content = v.findViewById(R.id.wv_content);


        ImageLoader.loadHead(mContext, privilege.getTitleIcon(), imageView);
        tv_name.setText(privilege.getTitle());
        wv_content.setText(privilege.getPrivilegeExplain());
        tv_service.setText(privilege.getServiceUser());

        RoundedImageView iv_img = v.findViewById(R.id.iv_video);
        // The cast requires the image's parent in the item layout to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_img.getLayoutParams();
        layoutParams.width = mWeight;
        // Keeps a 702:410 width-to-height ratio with integer division, e.g. width 600 gives
        // 600*410/702 = 350.
        layoutParams.height = layoutParams.width*410/702;
        iv_img.setLayoutParams(layoutParams);
        ImageLoader.loadFit(mContext, privilege.getContentImage(),iv_img,R.drawable.default_image_horizontal);

        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added, since that view is the key the pager
        // passes back.
        container.removeView((View) object);
    }
}
