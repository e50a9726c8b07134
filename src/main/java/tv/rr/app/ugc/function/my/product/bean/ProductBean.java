/*
 * Extends VideoBean with extra product fields: template and theme ids, a local path, a cover
 * image, a time value, an optional DraftBean and a painting type. All of them are plain getters
 * and setters with no checks.
 */
package tv.rr.app.ugc.function.my.product.bean;

import tv.rr.app.ugc.db.bean.DraftBean;
import tv.rr.app.ugc.function.home.bean.VideoBean;

/**
 * <p> Desc: (Product's attribute.) </p>
 */
public class ProductBean extends VideoBean {
    private String templateId;
    private String themeId;
    private String localUrl;//on local path of product
    private String coverImg;
    /**
     * As a primitive long, time reads 0 until it is set, while every object field here reads null.
     */
    private long time;
    /**
     * Stays null unless setDraftBean is called, so callers must check it before use.
     */
    private DraftBean draftBean;
    private String paintingType;

    public String getCoverImg() {
        return coverImg;
    }

    public DraftBean getDraftBean() {
        return draftBean;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getThemeId() {
        return themeId;
    }

    public long getTime() {
        return time;
    }

    public String getPaintingType() {
        return paintingType;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public void setDraftBean(DraftBean draftBean) {
        this.draftBean = draftBean;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setPaintingType(String paintingType) {
        this.paintingType = paintingType;
    }
}
