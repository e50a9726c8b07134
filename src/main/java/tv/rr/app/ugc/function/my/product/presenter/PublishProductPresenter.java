/*
 * Turns category responses into the lists the publish view shows and forwards the tag list to it.
 * All requests go through a ProductModel created in the constructor. Category data becomes four
 * lists indexed by theme, so position i in each list refers to the same theme.
 */
package tv.rr.app.ugc.function.my.product.presenter;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tv.rr.app.ugc.common.mvp.BasePresenter;
import tv.rr.app.ugc.common.net.BaseLoadListener;
import tv.rr.app.ugc.function.home.net.TagsListResponse;
import tv.rr.app.ugc.function.home.net.VideoListResponse;
import tv.rr.app.ugc.function.my.product.bean.CategoryBean;
import tv.rr.app.ugc.function.my.product.bean.SubCategoryBean;
import tv.rr.app.ugc.function.my.product.contract.PublishProductContract;
import tv.rr.app.ugc.function.my.product.db.ProductEntity;
import tv.rr.app.ugc.function.my.product.model.ProductModel;
import tv.rr.app.ugc.function.my.product.net.AllCategoryResponse;
import tv.rr.app.ugc.utils.StringUtils;

public class PublishProductPresenter extends BasePresenter<PublishProductContract.View> implements PublishProductContract.Presenter {

    private ProductModel mProductModel;

    public PublishProductPresenter(PublishProductContract.View view) {

        super(view);

        mProductModel = new ProductModel();

    }

    @Override
    public void allCategoryByHttp(String url, Map<String, String> params) {

        // Only the success path is handled here; onTrue expects getData() to be non-null.
        mProductModel.allCategoryByHttp(url, params, new BaseLoadListener<AllCategoryResponse>(mView) {

            @Override
            public void onTrue(AllCategoryResponse allCategoryResponse) {

                List<CategoryBean> categoryList = allCategoryResponse.getData().getCategory();

                List<CategoryBean> themeResultList = new ArrayList<>();

                List<List<SubCategoryBean>> tagResultList = new ArrayList<>();

                List<String> themeNameList = new ArrayList<>();

                List<List<String>> tagNameList = new ArrayList<>();

                // With no category list, all four lists stay empty and are still sent to the view.
                if (null != categoryList) {

                    for (CategoryBean themeBean : categoryList) {

                        // A null theme is left out of all four lists, which keeps them aligned:
                        // themes [T1, null, T2] give four lists of size 2 with T2 at index 1.
                        if (null != themeBean) {

                            themeResultList.add(themeBean);

                            // Each name goes through StringUtils.checkString before being stored.
                            themeNameList.add(StringUtils.checkString(themeBean.getName()));

                            List<SubCategoryBean> tagList = themeBean.getLeafCategory();

                            if (null != tagList) {

                                // The theme's own list object is stored here, null entries
                                // included, while the name list below skips nulls. So tags [A,
                                // null, B] give three beans but only the names [A, B].
                                tagResultList.add(tagList);

                                List<String> subThemeNameList = new ArrayList<>();

                                for (SubCategoryBean tagBean : tagList) {

                                    if (null != tagBean) {
                                        subThemeNameList.add(StringUtils.checkString(tagBean.getName()));
                                    }

                                }

                                tagNameList.add(subThemeNameList);

                            } else {

                                // Empty placeholders keep this theme's slot in both tag lists when
                                // it has no leaf categories.
                                tagResultList.add(new ArrayList<SubCategoryBean>());

                                tagNameList.add(new ArrayList<String>());

                            }

                        }

                    }

                }

                // Skips the update when mView is null.
                if (null != mView) {

                    mView.setCategoryList(themeResultList, tagResultList, themeNameList, tagNameList);

                }

            }

        });

    }

    @Override
    public void allTagsByHttp(String url) {

        mProductModel.allTagsByHttp(url, new BaseLoadListener<TagsListResponse>(mView) {

            @Override
            public void onTrue(TagsListResponse tagsListResponse) {

                TagsListResponse.Response response = tagsListResponse.getData();

                // Passes the tag list through unchanged.
                mView.setTagsList(response.getTagList());

            }

        });

    }

    @Override
    public void allThemeByHttp(String url, Map<String, String> params) {

        mProductModel.allThemeByHttp(url, params, new BaseLoadListener<VideoListResponse>(mView) {

            @Override
            public void onTrue(VideoListResponse videoListResponse) {

                VideoListResponse.Response response = videoListResponse.getData();

                if (null != mView) {

                }

            }

        });

    }

    public void saveProductToDB(ProductEntity entity) {

    }

    @Override
    public void saveDraftToDB(ProductEntity entity) {

    }

    @Override
    public void publishProductByHttp(ProductEntity entity, long timeStart, long timeEnd, Bitmap firstImage) {

    }

}
