/*
 * Response model for a comment list. BaseResponse is typed with the nested Response, whose
 * comments list holds Comment entries. Each Comment reuses VideoBean.AuthorBean for its author and
 * can link to another Comment as its parent.
 */
package tv.rr.app.ugc.function.home.net;

import java.util.List;

import tv.rr.app.ugc.common.net.BaseResponse;
import tv.rr.app.ugc.function.home.bean.VideoBean;

/**
 * @desc 视频评论列表接口响应Response
 */
public class CommentListResponse extends BaseResponse<CommentListResponse.Response> {

    public static class Response {
        private List<Comment> comments;

        public List<Comment> getComments() {
            return comments;
        }
    }

    /**
     * 评论，回复时带有被回复的评论
     */
    public static class Comment {
        private long id;
        private String content;
        /**
         * A plain long; no unit or time zone is fixed by this class.
         */
        private long createTime;
        private VideoBean.AuthorBean author;
        /**
         * Recursive reference, so a parent Comment may carry its own parentComment in turn, with
         * no depth limit here.
         */
        private Comment parentComment;

        public long getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public VideoBean.AuthorBean getAuthor() {
            return author;
        }

        public Comment getParentComment() {
            return parentComment;
        }

        /**
         * Content, time, author and parent have setters but id does not, so a Comment built
         * locally keeps id 0.
         */
        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setAuthor(VideoBean.AuthorBean author) {
            this.author = author;
        }

        public void setParentComment(Comment parentComment) {
            this.parentComment = parentComment;
        }
    }
}
