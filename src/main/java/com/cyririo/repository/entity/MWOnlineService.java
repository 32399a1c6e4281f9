package com.cyririo.repository.entity;

/**
 * Customer service contacts: phone (shouji), QQ, WeChat and Weibo.
 */
public class MWOnlineService {
    private String shouji;
    private String qq;
    private String weixin;
    private String weibo;

    public String getShouji() {
        return shouji;
    }

    public String getQq() {
        return qq;
    }

    public String getWeixin() {
        return weixin;
    }

    public String getWeibo() {
        return weibo;
    }
}
