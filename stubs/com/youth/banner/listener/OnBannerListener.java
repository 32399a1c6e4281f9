package com.youth.banner.listener;

/** Replacement for Banner 1.4's OnBannerListener (not served): a click on the page at position. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
