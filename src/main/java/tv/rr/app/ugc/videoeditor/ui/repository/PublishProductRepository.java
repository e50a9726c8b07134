/*
 * Holds the publish page's state: the product being published and whether the video is also saved
 * to the local album, which is on by default. Cover image reads and writes go straight through to
 * the held ProductBean.
 */
package tv.rr.app.ugc.videoeditor.ui.repository;

import tv.rr.app.ugc.common.config.BaseConfig;
import tv.rr.app.ugc.function.my.product.bean.ProductBean;

/***
 * 发布页面相关数据
 *
 */
public class PublishProductRepository {
    /**
     * Built once, when the class loads, from BaseConfig.getServiceUrl().
     */
    public static final String url = BaseConfig.getServiceUrl() + "/tag/selectList";
    /***
     * 保存到本地相册
     */
    private boolean isSaveVideo = true;
    private ProductBean mProductBean;

    /**
     * Delegates to mProductBean, so setmProductBean must be called before this or setCoverImg.
     */
    public String getCoverImg() {
        return mProductBean.getCoverImg();
    }

    public ProductBean getmProductBean() {
        return mProductBean;
    }

    public boolean isSaveVideo() {
        return isSaveVideo;
    }

    public void setCoverImg(String s) {
        mProductBean.setCoverImg(s);
    }

    public void setSaveVideo(boolean saveVideo) {
        isSaveVideo = saveVideo;
    }

    public void setmProductBean(ProductBean mProductBean) {
        this.mProductBean = mProductBean;
    }
}
