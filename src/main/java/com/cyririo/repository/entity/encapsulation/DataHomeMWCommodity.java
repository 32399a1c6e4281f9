/*
 * Holds the lists for a home commodity view: three MWBanner lists and one MWCommodity list. The
 * String constants give names for the three banner lists, and all members are plain get/set pairs.
 */
package com.cyririo.repository.entity.encapsulation;

import com.cyririo.repository.entity.MWBanner;
import com.cyririo.repository.entity.MWCommodity;

import java.util.List;

public class DataHomeMWCommodity {

    /**
     * Each key's text equals the name of the matching banner field below, so code that looks the
     * lists up by name has to keep the two in step. The goodRecommend list has no key.
     */
    public static final String BANNER_KEY_WELLCHOICECAROUSEL = "wellChoiceCarousel";
    public static final String BANNER_KEY_WELLCHOICEGENERAL = "wellChoiceGeneral";
    public static final String BANNER_KEY_LIFE = "life";

    /**
     * The three banner lists share the MWBanner type and are told apart only by their field.
     */
    private List<MWBanner> wellChoiceCarousel;//精选轮播图
    private List<MWBanner> wellChoiceGeneral;//精选
    private List<MWBanner> life;//生活
    private List<MWCommodity> goodRecommend;//好物推荐

    public List<MWCommodity> getGoodRecommend() {
        return goodRecommend;
    }

    public void setGoodRecommend(List<MWCommodity> goodRecommend) {
        this.goodRecommend = goodRecommend;
    }

    public List<MWBanner> getLife() {
        return life;
    }

    public void setLife(List<MWBanner> life) {
        this.life = life;
    }

    public List<MWBanner> getWellChoiceGeneral() {
        return wellChoiceGeneral;
    }

    public void setWellChoiceGeneral(List<MWBanner> wellChoiceGeneral) {
        this.wellChoiceGeneral = wellChoiceGeneral;
    }

    public List<MWBanner> getWellChoiceCarousel() {
        return wellChoiceCarousel;
    }

    public void setWellChoiceCarousel(List<MWBanner> wellChoiceCarousel) {
        this.wellChoiceCarousel = wellChoiceCarousel;
    }
}
