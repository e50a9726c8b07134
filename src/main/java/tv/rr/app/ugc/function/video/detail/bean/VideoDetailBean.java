/*
 * Holds one video, a list of further videos and a total count as plain fields, with getters and
 * setters and no checks.
 */
package tv.rr.app.ugc.function.video.detail.bean;

import java.util.List;

import tv.rr.app.ugc.function.home.bean.VideoBean;

public class VideoDetailBean {

    /**
     * Nothing links this count to the size of videoBeanList, so the two can differ.
     */
    private int total;

    private List<VideoBean> videoBeanList;

    private VideoBean videoBean;

    public int getTotal() {
        return total;
    }

    public VideoBean getVideoBean() {
        return videoBean;
    }

    public List<VideoBean> getVideoBeanList() {
        return videoBeanList;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setVideoBean(VideoBean videoBean) {
        this.videoBean = videoBean;
    }

    public void setVideoBeanList(List<VideoBean> videoBeanList) {
        this.videoBeanList = videoBeanList;
    }
}
