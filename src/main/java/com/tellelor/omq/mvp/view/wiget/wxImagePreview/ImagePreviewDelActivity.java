/*
 * Full-screen image preview. It reads a list of image strings and a start index from the intent,
 * pages through them in a GFViewPager, and keeps a "current of total" counter in sync. The back
 * button and a single tap on an image both close the preview through onBackPressed.
 */
package com.tellelor.omq.mvp.view.wiget.wxImagePreview;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.tellelor.omq.R;
import com.zc.common.utils.ScreenUtil;

import java.util.ArrayList;

/**
 * 仿微信图片预览效果 图片浏览
 */

public class ImagePreviewDelActivity extends ImageBaseActivity implements View.OnClickListener {

  /** 当前的位置 */
  private int mCurrentPosition = 0;
  /** 图片总数 */
  private TextView mTitleCount;
  /** 图片资源 */
  private ArrayList<String> selectedImages;

  private View topBar;

  private FrameLayout frameLay;

  private ImagePreviewPageAdapter adapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_image_preview_del);

    // Falls back to the first image when the extra is absent.
    mCurrentPosition = getIntent().getIntExtra(ImageConstants.EXTRA_SELECTED_IMAGE_POSITION, 0);
    // The list is dereferenced below, so the extra must be present and must contain the start
    // index.
    selectedImages = getIntent().getStringArrayListExtra(ImageConstants.EXTRA_IMAGE_ITEMS);

    topBar = findViewById(R.id.top_bar);
    frameLay = (FrameLayout) findViewById(R.id.frameLay);
    FrameLayout.LayoutParams lpLay = (FrameLayout.LayoutParams) frameLay.getLayoutParams();
    // The content frame is pushed down by the status bar height so the top bar sits below it.
    lpLay.topMargin = ScreenUtil.getStatusHeight(this);

    findViewById(R.id.btn_back).setOnClickListener(this);
    mTitleCount = (TextView) findViewById(R.id.tv_des);

    ViewPager mPager = (GFViewPager) findViewById(R.id.pager);
    adapter = new ImagePreviewPageAdapter(this, selectedImages);
    adapter.setPhotoViewClickListener(new ImagePreviewPageAdapter.PhotoViewClickListener() {
      @Override
      public void OnPhotoTapListener(View view, float v, float v1) {
        onImageSingleTap();
      }
    });
    mPager.setAdapter(adapter);
    // false jumps straight to the start page with no scroll animation.
    mPager.setCurrentItem(mCurrentPosition, false);
    String strTitle = selectedImages.get(mCurrentPosition);
    // The counter is 1-based. For example, position 2 in a list of 5 passes 3 and 5 to
    // preview_image_count.
    mTitleCount.setText(getString(R.string.preview_image_count, mCurrentPosition + 1, selectedImages.size()));

    mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        // Tracks the shown page so the counter follows every swipe.
        mCurrentPosition = position;
        mTitleCount.setText(getString(R.string.preview_image_count, mCurrentPosition + 1, selectedImages.size()));
      }
    });

  }

  @Override
  public void onClick(View v) {
      // Only btn_back registers this listener, so any click here closes the preview.
      onBackPressed();
  }


  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  /**
   * 单击图片时关闭预览
   */
  public void onImageSingleTap() {
    onBackPressed();
  }

}
