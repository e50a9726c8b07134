/*
 * Response envelope for a music-by-category request, whose Model payload wraps a list of
 * MusicListBean entries. Each bean holds server fields (name, link, author, size, sequence, times,
 * id, cover, duration) together with client-side state for download progress, playback, visibility
 * and selection. The UI changes that state through plain getters and setters.
 */
package tv.rr.app.ugc.videoeditor.net;

import java.util.List;

import tv.rr.app.ugc.common.net.BaseResponse;

public class MusicListByCategoryResponse extends BaseResponse<MusicListByCategoryResponse.Model> {
    public static class Model {

        /**
         * Null until it is set.
         */
        private List<MusicListBean> musicList;


        public List<MusicListBean> getMusicList() {
            return musicList;
        }

        public void setMusicList(List<MusicListBean> musicList) {
            this.musicList = musicList;
        }



        /**
         * Mixes server fields with local UI state. Only id is set by the constructor; every other
         * field starts as null, 0 or false.
         */
        public static class MusicListBean {
            /**
             * 音乐名称
             */
            private String name;
            /**
             * 音乐链接   app
             */
            private String linkUrl;
            /**
             * 作者
             */
            private String authorName;
            /**
             * 音乐大小   app
             */
            private String size;
            /**
             * 排序
             */
            private int sequence;
            /**
             * 创建时间
             */
            private String createTime;
            /**
             * A separate string form of the creation time, kept apart from createTime; nothing
             * here converts between the two.
             */
            private String createTimeStr;
            /**
             * 更新时间
             */
            private String updateTime;
            /**
             * 主键
             */
            private int id;
            /**
             * 封面
             *
             */
            private String image;
            /**
             * 时长
             *
             */
            private int duration;

            /**
             * No range is enforced here; callers decide the scale.
             */
            private int progress;//下载进度

            /**
             * An id for the download, separate from the primary key id.
             */
            private int downloadId;//下载音乐的Id

            /**
             * isDownloading and hasDownLoaded are independent flags, and nothing in this class
             * keeps them consistent.
             */
            private boolean isDownloading;//是否正在下载

            private boolean hasDownLoaded;//是否已下载

            /**
             * Read and written through isIsShow and setIsShow.
             */
            private boolean isShow;

            /**
             * Public, so it can be changed directly as well as through setPlaying.
             */
            public boolean playing; //是否正在播放音乐

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            /**
             * Defaults to false; its accessors are declared above it.
             */
            private boolean checked;//是否选中（Fragment中）

            /**
             * The only constructor, so every bean is created with an id.
             */
            public MusicListBean(int id){
                this.id = id;
            }

            /**
             * Accessor for hasDownLoaded, under the name HasDownLoaded as written.
             */
            public boolean HasDownLoaded() {
                return hasDownLoaded;
            }

            public void setHasDownLoaded(boolean hasDownLoaded) {
                this.hasDownLoaded = hasDownLoaded;
            }

            public String getAuthorName() {
                return authorName;
            }

            public void setAuthorName(String authorName) {
                this.authorName = authorName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getCreateTimeStr() {
                return createTimeStr;
            }

            public void setCreateTimeStr(String createTimeStr) {
                this.createTimeStr = createTimeStr;
            }

            public int getDownloadId() {
                return downloadId;
            }

            public void setDownloadId(int downloadId) {
                this.downloadId = downloadId;
            }

            public int getDuration() {
                return duration;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public void setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getProgress() {
                return progress;
            }

            public void setProgress(int progress) {
                this.progress = progress;
            }

            public int getSequence() {
                return sequence;
            }

            public void setSequence(int sequence) {
                this.sequence = sequence;
            }

            public String getSize() {
                return size;
            }

            public void setSize(String size) {
                this.size = size;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public boolean isDownloading() {
                return isDownloading;
            }

            /**
             * Writes the isDownloading field that isDownloading() returns.
             */
            public void setDownloading(boolean downloading) {
                isDownloading = downloading;
            }

            public boolean isPlaying() {
                return playing;
            }

            public void setPlaying(boolean playing) {
                this.playing = playing;
            }

            public boolean isIsShow() {
                return isShow;
            }

            public void setIsShow(boolean isShow) {
                this.isShow = isShow;
            }


        }
    }
}
