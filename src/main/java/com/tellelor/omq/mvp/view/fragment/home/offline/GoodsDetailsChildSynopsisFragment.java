/*
 * Shows a course synopsis as HTML in a WebView. newInstance stores the HTML under "goods_content",
 * and initView reads it back and renders it once through initContentView. updateViews does
 * nothing, so the page is not reloaded when the fragment becomes visible again.
 */
package com.tellelor.omq.mvp.view.fragment.home.offline;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseFragment;

/**
 * 课程概要
 */
public class GoodsDetailsChildSynopsisFragment extends BaseFragment {
    @BindView(R.id.wv_goods)
    WebView mWvGoods;
    private String mGoodsContent;

    public GoodsDetailsChildSynopsisFragment() {
    }

    /**
     * 新建课程概要页面
     *
     * @param content 课程概要内容
     * @return 课程概要页面
     */
    public static GoodsDetailsChildSynopsisFragment newInstance(String content) {
        GoodsDetailsChildSynopsisFragment fragment = new GoodsDetailsChildSynopsisFragment();
        Bundle bundle = new Bundle();
        bundle.putString("goods_content", content);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_goods_details_child_synopsis;
    }

    @Override
    protected void updateViews(boolean visibleToUser) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mGoodsContent = bundle.getString("goods_content");
            initContentView();
        }
    }

    private void initContentView() {
        // Missing content renders as an empty page instead of failing on null.
        String goodsContent = mGoodsContent == null ? "" : mGoodsContent;
        // Makes every image fill the WebView width; for example, "<img src='a.png'>" becomes "<img
        // width='100%' src='a.png'>".
        goodsContent = goodsContent.replace("<img", "<img width='100%'");
        mWvGoods.loadDataWithBaseURL(null, goodsContent, "text/html", "utf-8", null);
    }
}
