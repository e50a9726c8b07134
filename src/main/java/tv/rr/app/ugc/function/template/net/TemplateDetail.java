/*
 * Data holder for a template detail entry: a MediaInfoModel, title and subtitle text, a detail
 * flag and a list of image URLs. These are exposed through plain getters and setters that do no
 * validation.
 */
package tv.rr.app.ugc.function.template.net;

import java.util.List;

import tv.rr.app.ugc.editor.model.MediaInfoModel;

public class TemplateDetail {
    private MediaInfoModel mediaInfo;
    private String title;
    private String subTitle;
    private boolean isDetail;
    /**
     * The list reference is kept as given; null is allowed and passes straight through the getter.
     */
    private List<String> imageUrlList;

    public List<String> getImageUrlList() {
        return imageUrlList;
    }

    public MediaInfoModel getMediaInfo() {
        return mediaInfo;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public boolean isDetail() {
        return isDetail;
    }

    /**
     * The field is isDetail, but the accessors are isDetail() and setDetail, which bean-style
     * tools map to a boolean property named detail.
     */
    public void setDetail(boolean detail) {
        isDetail = detail;
    }

    public void setImageUrlList(List<String> imageUrlList) {
        this.imageUrlList = imageUrlList;
    }

    public void setMediaInfo(MediaInfoModel mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
