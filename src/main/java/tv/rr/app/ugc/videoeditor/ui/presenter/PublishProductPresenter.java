/*
 * Drives the publish screen: it stores the product passed in the arguments, shows its cover,
 * fetches the tag list over HTTP, and on upload packs title, tags, cover and product data into an
 * UpLoadModel handed to MainActivity. State lives in PublishProductRepository, which holds the
 * product, the current cover path and the save-video flag; the presenter reads and writes it
 * through getters and setters. onViewCreated must run before the product getters, since they
 * dereference the stored product. The tag request blocks on an io thread, delivers its list on the
 * main thread, and is cancelled in onViewDestroyed.
 */
package tv.rr.app.ugc.videoeditor.ui.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.android.volley.toolbox.RequestFuture;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutionException;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import tv.rr.app.ugc.biz.common.ui.presenter.BasePagePresenter;
import tv.rr.app.ugc.common.net.BaseHttpTask;
import tv.rr.app.ugc.editor.MediaEditorFactory;
import tv.rr.app.ugc.function.home.activity.MainActivity;
import tv.rr.app.ugc.function.home.bean.VideoBean;
import tv.rr.app.ugc.function.home.net.TagsListResponse;
import tv.rr.app.ugc.function.my.product.bean.ProductBean;
import tv.rr.app.ugc.function.my.product.db.ProductEntity;
import tv.rr.app.ugc.utils.JsonUtils;
import tv.rr.app.ugc.utils.LogUtils;
import tv.rr.app.ugc.videoeditor.activity.CropVideoCoverActivty;
import tv.rr.app.ugc.videoeditor.model.UpLoadModel;
import tv.rr.app.ugc.videoeditor.ui.repository.PublishProductRepository;
import tv.rr.app.ugc.videoeditor.ui.view.PublishProductView;

public class PublishProductPresenter extends BasePagePresenter<PublishProductView> {
    private PublishProductRepository publishProductRepository;

    /**
     * Argument key under which the caller puts a Serializable ProductBean; onViewCreated reads it
     * back with this key.
     */
    public static final String EXTRA_PRODUCT_BEAN = "extra_product_bean";

    public PublishProductPresenter(PublishProductView uiView) {
        super(uiView);
        publishProductRepository = new PublishProductRepository();
    }

    @Override
    public void onViewCreated(Bundle arguments, Bundle savedInstanceState) {
        super.onViewCreated(arguments, savedInstanceState);

        // arguments must be non-null and carry a ProductBean under EXTRA_PRODUCT_BEAN, because
        // every later product getter works on what is stored here.
        ProductBean productBean = (ProductBean) arguments.getSerializable(EXTRA_PRODUCT_BEAN);

        getPublishProductRepository().setmProductBean(productBean);

        getUIView().initView();
        getUIView().updateCover("file://" + getCoverImg());

        // Started last, so initView has already run when the tag list arrives.
        allTagsByHttp();
    }

    @Override
    public void onViewDestroyed() {
        super.onViewDestroyed();

        // mSubscription is null until allTagsByHttp has run; unsubscribing stops updateTags from
        // being delivered to a destroyed view.
        if (null != mSubscription) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result with request code 13 is handled, and data is expected to carry
        // the new cover path under cover_path.
        if (resultCode == Activity.RESULT_OK && requestCode == 13) {
            String coverPath = data.getStringExtra("cover_path");

            //更新封面
            getUIView().updateCover("file://" + coverPath);
            //删除上一次的封面
            String coverImg = getCoverImg();
            // The old path is read before setCoverImg overwrites it; reversing these steps would
            // delete the newly chosen cover instead.
            File file = new File(coverImg);
            file.delete();

            setCoverImg(coverPath);
        }
    }

    public void setSaveVideo(boolean isSaveVideo) {
        publishProductRepository.setSaveVideo(isSaveVideo);
    }

    public void setCoverImg(String coverImg) {
        getPublishProductRepository().setCoverImg(coverImg);
    }

    public String getCoverImg() {
        return getPublishProductRepository().getCoverImg();
    }

    public String getPaintingType() {
        return getPublishProductRepository().getmProductBean().getPaintingType();
    }

    public ProductBean getProductBean() {
        return getPublishProductRepository().getmProductBean();
    }

    /**
     * Builds the local record for the product. Status starts at -1, and width and height come from
     * the shared MediaEditorFactory instance rather than from the product.
     */
    private ProductEntity buildProductEntity(String title) {
        ProductEntity productEntity = new ProductEntity();
        //合成路径
        productEntity.setPath(getPublishProductRepository().getmProductBean().getLocalUrl());
        productEntity.setTitle(title);
        productEntity.setCoverImage(getCoverImg());
        productEntity.setStatus(-1);
        productEntity.setTemplateId(getPublishProductRepository().getmProductBean().getTemplateId());
        productEntity.setPaintType(getPublishProductRepository().getmProductBean().getPaintingType());
        // The product time is divided by 1,000,000; for a long time of 15,500,000 this gives 15.
        productEntity.setDuration((getPublishProductRepository().getmProductBean().getTime() / 1000000L));
        productEntity.setWidth(MediaEditorFactory.instance().getOutputWidth());
        productEntity.setHeight(MediaEditorFactory.instance().getOutputHeight());
        productEntity.setThemeId(getPublishProductRepository().getmProductBean().getThemeId());
        return productEntity;
    }

    /**
     * 上传
     */
    public void upLoad(String title, List<String> paths, String tags) {
        // The save flag comes from the repository, which setSaveVideo updates.
        UpLoadModel upLoadModel = new UpLoadModel();
        upLoadModel.setSaveVideo(getPublishProductRepository().isSaveVideo());

        // The draft bean is changed in place before it is attached to the model.
        getProductBean().getDraftBean().setName(title);
        getProductBean().getDraftBean().setTags(tags);

        upLoadModel.setDraftModel(getProductBean().getDraftBean());

        ProductEntity productEntity = buildProductEntity(title);
        upLoadModel.setProductEntity(productEntity);

        // The local URL is used twice: as the entity path in buildProductEntity and as the project
        // configure value here.
        upLoadModel.setProjectConfigure(getProductBean().getLocalUrl());

        // paths goes into the model's tag list, while the tags string was written to the draft;
        // the two are set separately.
        upLoadModel.setTags(paths);

        // Hands the assembled model to MainActivity through the presenter's starter.
        MainActivity.goPage(getStarter(), upLoadModel);
    }

    public void onCropCoverClick() {
        ProductBean productBean = publishProductRepository.getmProductBean();
        // Passes the product's local URL, painting type and time to the crop screen.
        CropVideoCoverActivty.goPage(getUIView().getAttachActivity(), productBean.getLocalUrl(), productBean.getPaintingType(), productBean.getTime());
    }

    public PublishProductRepository getPublishProductRepository() {
        return publishProductRepository;
    }

    /**
     * 获取所有的标签
     */
    private void allTagsByHttp() {
        // The repository URL is turned into a TagsListResponse by a blocking POST and then mapped
        // to its tag list. subscribeOn(io) keeps that blocking call off the main thread, and
        // observeOn(mainThread) lets onNext touch the view.
        mSubscription = Observable.just(PublishProductRepository.url).flatMap(getTagsListResponse()).map(new Func1<TagsListResponse, List<VideoBean.TagsBean>>() {
            @Override
            public List<VideoBean.TagsBean> call(TagsListResponse tagsListResponse) {
                // The data payload is cast to TagsListResponse.Response; any other payload type
                // throws ClassCastException inside map, which Rx routes to onError.
                return ((TagsListResponse.Response) tagsListResponse.getData()).getTagList();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<VideoBean.TagsBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<VideoBean.TagsBean> tagsBeanList) {
                // The view may be gone by the time the response arrives, so it is checked before
                // the tags are updated.
                if (null != getUIView()) {
                    getUIView().updateTags(tagsBeanList);
                }
            }
        });
    }

    /**
     * Holds the tag request so onViewDestroyed can cancel it.
     */
    private Subscription mSubscription;
    /**
     * One BaseHttpTask is shared by each tag request made through getTagsListResponse.
     */
    BaseHttpTask task = new BaseHttpTask();


    /**
     * The returned function makes the request synchronously: postSync fills a Volley
     * RequestFuture, and future.get() blocks the calling io thread until a response or a failure
     * arrives.
     */
    private Func1<String, Observable<TagsListResponse>> getTagsListResponse() {
        return new Func1<String, Observable<TagsListResponse>>() {

            @Override
            public Observable<TagsListResponse> call(String url) {
                RequestFuture future = RequestFuture.newFuture();
                task.postSync(url, null, future);
                String ret = "";
                try {
                    ret = future.get().toString();
                    LogUtils.d("url=" + url + " :" + ret);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // Catching InterruptedException clears the thread's interrupt flag, so it is
                    // set again before the failure is emitted as an error observable.
                    Thread.currentThread().interrupt();
                    return Observable.error(e);
                } catch (ExecutionException e) {
                    e.printStackTrace();
                    return Observable.error(e);
                }
                // The raw response text is parsed with the shared Gson instance into a
                // TagsListResponse and emitted as a single item.
                TagsListResponse response = JsonUtils.getGson().fromJson(ret, TagsListResponse.class);
                return Observable.just(response);
            }
        };
    }


}
