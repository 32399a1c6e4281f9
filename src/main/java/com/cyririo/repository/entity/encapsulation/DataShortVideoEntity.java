/*
 * Holds short-video data as either a ShortVideoEntity list or a single ShortVideoEntity, plus an
 * MWPage. The list and the single item are separate fields, so setting one does not fill or clear
 * the other.
 */
package com.cyririo.repository.entity.encapsulation;

import com.cyririo.repository.entity.MWPage;
import com.cyririo.repository.entity.ShortVideoEntity;

import java.util.List;

public class DataShortVideoEntity {
    private List<ShortVideoEntity> tencentCloudMediaList;
    private ShortVideoEntity tencentCloudMedia;

    /**
     * Null until setPage is called.
     */
    private MWPage page;

    public MWPage getPage() {
        return page;
    }

    public void setPage(MWPage page) {
        this.page = page;
    }

    public List<ShortVideoEntity> getTencentCloudMediaList() {
        return tencentCloudMediaList;
    }

    public void setTencentCloudMediaList(List<ShortVideoEntity> tencentCloudMediaList) {
        this.tencentCloudMediaList = tencentCloudMediaList;
    }

    public ShortVideoEntity getTencentCloudMedia() {
        return tencentCloudMedia;
    }

    public void setTencentCloudMedia(ShortVideoEntity tencentCloudMedia) {
        this.tencentCloudMedia = tencentCloudMedia;
    }
}
