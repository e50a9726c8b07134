/*
 * Serializable model of one video and its related data, with each group in its own nested type:
 * author, cover, topic tags, template and share details. Most fields have only getters. Setters
 * exist for the like count, the liked flag, the comment count, some author fields, and the share
 * id and platform, so those values can change after the object is built. The outer class and every
 * nested type implement Serializable, and SHARE_MEDIA is an enum, so a whole instance can go into
 * a Bundle or an Intent extra.
 */
package tv.rr.app.ugc.function.home.bean;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;
import java.util.List;

/**
 * @desc 视频(vlog)信息
 */
public class VideoBean implements Serializable {

    private String id;
    private String title;
    /**
     * 时长，单位秒
     */
    private long duration;
    /**
     * Kept as a raw string; nothing in this class interprets its values.
     */
    private String status;
    private int likeCount;
    /**
     * Backs both isIsLiked() and isLiked(), which return the same value, and is written only by
     * setIsLiked.
     */
    private boolean isLiked;
    private int commentCount;
    private List<TagsBean> tags;
    private CoverBean cover;
    private TemplateBean template;
    private AuthorBean author;
    private ShareInfo shareInfo;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public long getDuration() {
        return duration;
    }

    public String getStatus() {
        return status;
    }

    public int getLikeCount() {
        return likeCount;
    }

    /**
     * Identical to isLiked(); both getters read the same field.
     */
    public boolean isIsLiked() {
        return isLiked;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    public CoverBean getCover() {
        return cover;
    }

    public TemplateBean getTemplate() {
        return template;
    }

    public AuthorBean getAuthor() {
        return author;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    /**
     * Stored as given with no range check, so a negative value is kept.
     */
    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setIsLiked(boolean isLiked) {
        this.isLiked = isLiked;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    /**
     * 作者
     */
    public static class AuthorBean implements Serializable {
        private String id;
        private String name;
        private String avatar;
        private String roleIcon;
        /**
         * Has a setter, like id, name and avatar; roleIcon has none and can only come from the
         * parsed data.
         */
        private boolean isFollowed;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getRoleIcon() {
            return roleIcon;
        }

        public boolean isFollowed() {
            return isFollowed;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setFollowed(boolean followed) {
            isFollowed = followed;
        }
    }

    /**
     * 封面
     */
    public static class CoverBean implements Serializable {
        private String url;
        /**
         * Width and height are stored as received; nothing here fixes a unit or checks the aspect.
         */
        private int width;
        private int height;

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    /**
     * 话题标签
     */
    public static class TagsBean implements Serializable {
        private String id;
        private String name;
        private String image;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }
    }

    /**
     * 视频所用的模板
     */
    public static class TemplateBean implements Serializable {
        /**
         * The template is referenced only by its id.
         */
        private String id;

        public String getId() {
            return id;
        }
    }

    /**
     * 分享信息
     */
    public static class ShareInfo implements Serializable {
        private String id;
        private String title;
        private String content;
        private String imageUrl;
        /**
         * Share fields other than id and the chosen platform are read-only here.
         */
        private String link;
        /**
         * 本地选择的分享平台
         */
        private SHARE_MEDIA sharePlatForm;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getLink() {
            return link;
        }

        public SHARE_MEDIA getSharePlatForm() {
            return sharePlatForm;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Holds the platform picked on the device; as an enum value it keeps ShareInfo
         * serializable.
         */
        public void setSharePlatForm(SHARE_MEDIA sharePlatForm) {
            this.sharePlatForm = sharePlatForm;
        }
    }
}
