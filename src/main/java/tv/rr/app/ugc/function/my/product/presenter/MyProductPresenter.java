/*
 * Loads the product list for a refreshable, paged view. On refresh, when isDraft is set, it first
 * looks up a draft on an IO thread. Back on the main thread it requests the first page and builds
 * one list with an optional draft item ahead of the products, and it also sends the vlog count to
 * the view. Load more requests further pages and appends product items only.
 */
package tv.rr.app.ugc.function.my.product.presenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

import tv.rr.app.ugc.common.manager.DraftManager;
import tv.rr.app.ugc.common.mvp.BasePresenter;
import tv.rr.app.ugc.common.mvp.ILoadRefreshView;
import tv.rr.app.ugc.common.net.BaseLoadMoreListListener;
import tv.rr.app.ugc.common.net.BaseRefreshListListener;
import tv.rr.app.ugc.common.ui.adapter.BaseListItem;
import tv.rr.app.ugc.db.bean.DraftBean;
import tv.rr.app.ugc.function.my.main.model.MyModel;
import tv.rr.app.ugc.function.my.main.net.MyProductResponse;
import tv.rr.app.ugc.function.my.product.bean.ProductBean;
import tv.rr.app.ugc.function.my.product.contract.MyProductContract;
import tv.rr.app.ugc.utils.ListUtils;

public class MyProductPresenter extends BasePresenter<MyProductContract.View> implements MyProductContract.Presenter {

    private MyModel mMyModel;

    public MyProductPresenter(MyProductContract.View view) {

        super(view);

        mMyModel = new MyModel();
    }

    @Override
    public void myProductListRefreshByHttp(String url, Map params, final boolean isDraft) {

        // defer runs the draft query at subscription time on the io scheduler, instead of on the
        // calling thread when the chain is built.
        Observable.defer(new Func0<Observable<DraftBean>>() {
                    @Override
                    public Observable<DraftBean> call() {
                        // Emits null when isDraft is false, which leaves bean null and adds no
                        // draft item.
                        return Observable.just(isDraft ? DraftManager.getInstance().queryDesc() : null);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DraftBean>() {
                    @Override
                    public void call(final DraftBean bean) {

                        // mView must also implement ILoadRefreshView, or this cast throws
                        // ClassCastException.
                        mMyModel.getProductByHttp(url, params, new BaseRefreshListListener<MyProductResponse>((ILoadRefreshView) mView) {

                            @Override
                            public List<?> onTrueList(MyProductResponse myProductResponse) {

                                List listItems = new ArrayList<>();

                                MyProductResponse.Response response = myProductResponse.getData();

                                ((MyProductContract.View) mView).showVlogCount(response.getVlogCount());

                                List<ProductBean> list = response.getVlogList();

                                // The draft item, built from its thumbnail path, always comes
                                // first: one draft and three products give four items with the
                                // draft at index 0.
                                if (null != bean) {

                                    // item type 1: draft entry
                                    listItems.add(BaseListItem.convertToListItem(1, bean.getThumbPath()));

                                }

                                if (!ListUtils.isEmpty(list)) {

                                    // item type 2: published product
                                    listItems.addAll(BaseListItem.convertListToListItem(2, list));

                                }

                                // Empty when there is neither a draft nor any products.
                                return listItems;

                            }

                        });

                    }
                });

    }

    @Override
    public void myProductListLoadMoreByHttp(String url, Map params) {

        // Adds no draft item and does not update the vlog count, so the draft appears only at the
        // top of the first page.
        mMyModel.getProductByHttp(url, params, new BaseLoadMoreListListener<MyProductResponse>(mView) {

            @Override
            public List<?> onTrueList(MyProductResponse myProductResponse) {

                List listItems = new ArrayList<>();

                MyProductResponse.Response response = myProductResponse.getData();

                List<ProductBean> list = response.getVlogList();

                if (!ListUtils.isEmpty(list)) {

                    listItems.addAll(BaseListItem.convertListToListItem(2, list));

                }

                return listItems;

            }

        });

    }

}
