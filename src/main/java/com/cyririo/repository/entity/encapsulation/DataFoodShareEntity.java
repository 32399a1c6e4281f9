/*
 * Describes one share target as a drawable resource id, a display name and an int type code.
 * getFoodShareDatas builds the fixed list of targets that callers show. Instances cannot be
 * changed after they are built.
 */
package com.cyririo.repository.entity.encapsulation;

import com.cyririo.repository.R;

import java.util.ArrayList;
import java.util.List;

public class DataFoodShareEntity {

    /**
     * Type codes stored in each entry's type field, which callers compare against to decide which
     * target was picked.
     */
    public static final int SHARE_WEIXIN = 1;
    public static final int SHARE_CIRCLE = 2;
    public static final int SHARE_QQ = 3;
    public static final int SHARE_SINA = 4;
    public static final int SHARE_SAVE = 5;

    /**
     * icon holds an R.drawable resource id, not image data.
     */
    private int icon;
    private String name;
    private int type;

    public DataFoodShareEntity(int icon, String name, int type) {
        this.icon = icon;
        this.name = name;
        this.type = type;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    /**
     * Builds a new ArrayList on every call, in the order WeChat friend, WeChat moments, QQ and
     * Weibo, with type codes 1 to 4. Because each call returns a fresh list, a caller can modify
     * its copy without affecting later calls.
     */
    public static List<DataFoodShareEntity> getFoodShareDatas() {
        List<DataFoodShareEntity> datas = new ArrayList<>();
        datas.add(new DataFoodShareEntity(R.drawable.ic_card_share_weixin, "微信好友", SHARE_WEIXIN));
        datas.add(new DataFoodShareEntity(R.drawable.ic_card_share_circle, "微信朋友圈", SHARE_CIRCLE));
        datas.add(new DataFoodShareEntity(R.drawable.ic_card_share_qq, "QQ好友", SHARE_QQ));
        datas.add(new DataFoodShareEntity(R.drawable.ic_card_share_sina, "我的微博", SHARE_SINA));
        return datas;
    }

}
