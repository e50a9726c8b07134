/*
 * Read-only message record: each field has a getter and no setter, so its values come only from
 * outside this class.
 */
package tv.rr.app.ugc.function.my.message.bean;

import tv.rr.app.ugc.function.home.bean.VideoBean;

/**
 * 消息：link 为 pantherjump:// 跳转链接，createTime 毫秒
 */
public class MessageBean {

    private String action;
    private String content;
    private String resource;
    private String link;
    /**
     * Milliseconds, per the class comment; as a primitive long it stays 0 when never assigned.
     */
    private long createTime;
    private VideoBean.AuthorBean author;

    public String getAction() {
        return action;
    }

    public String getContent() {
        return content;
    }

    public String getResource() {
        return resource;
    }

    public String getLink() {
        return link;
    }

    public long getCreateTime() {
        return createTime;
    }

    public VideoBean.AuthorBean getAuthor() {
        return author;
    }
}
