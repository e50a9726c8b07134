/*
 * Loads one template's detail and turns it into a TemplateUIModel for the view, either from the
 * network or from a saved draft. The network path fetches the detail, then on the io scheduler
 * flattens its chapters and parts into grid items. It collects every part's subtitle ids, makes a
 * blocking second request for their details, and attaches the matching SubtitleModel to each item.
 * The draft path parses the JSON stored in the draft and rebuilds its position map in sorted
 * order. Both paths end in the view's initDate, on the main thread, with the model on success or
 * null on any error.
 */
package tv.rr.app.ugc.function.template.presenter;

import android.text.TextUtils;

import com.android.volley.toolbox.RequestFuture;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutionException;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import tv.rr.app.ugc.common.mvp.BasePresenter;
import tv.rr.app.ugc.common.net.BaseLoadListener;
import tv.rr.app.ugc.common.utils.UIUtils;
import tv.rr.app.ugc.db.bean.DraftBean;
import tv.rr.app.ugc.function.template.contract.TemplateDetailContract;
import tv.rr.app.ugc.function.template.model.SubtitleDetailResponse;
import tv.rr.app.ugc.function.template.model.TemplateChapterModel;
import tv.rr.app.ugc.function.template.model.TemplateDetailModel;
import tv.rr.app.ugc.function.template.model.TemplateDetailResponse;
import tv.rr.app.ugc.function.template.model.TemplateHttpModel;
import tv.rr.app.ugc.function.template.model.TemplateItemUIModel;
import tv.rr.app.ugc.function.template.model.TemplatePartModel;
import tv.rr.app.ugc.function.template.model.TemplateUIModel;
import tv.rr.app.ugc.function.template.task.TemplateProfileHttpTask;
import tv.rr.app.ugc.utils.JsonUtils;
import tv.rr.app.ugc.utils.LogUtils;
import tv.rr.app.ugc.videoeditor.model.SubtitleModel;
import tv.rr.app.ugc.videoeditor.model.TemplateModel;

public class TemplateDetailPresent extends BasePresenter<TemplateDetailContract.View> implements TemplateDetailContract.Presenter {

    /**
     * One HTTP model serves both requests: the template detail call and the subtitle detail call
     * made inside buildFunction.
     */
    TemplateHttpModel templateHttpModel = new TemplateHttpModel();

    /**
     * Holds the most recently started chain; each load assigns it again, and onDestroy
     * unsubscribes whatever it holds at that point.
     */
    private Subscription mSubscription;


    public TemplateDetailPresent(TemplateDetailContract.View view) {
        super(view);
    }


    /**
     * Builds the flatMap step that copies the detail's top-level fields, builds the item list,
     * resolves subtitles with a synchronous request, and emits the finished model or an error
     * Observable.
     */
    private Func1<TemplateDetailModel, Observable<TemplateUIModel>> buildFunction() {
        return new Func1<TemplateDetailModel, Observable<TemplateUIModel>>() {

            @Override
            public Observable<TemplateUIModel> call(TemplateDetailModel templateDetailModel) {
                TemplateUIModel templateUIModel = new TemplateUIModel();
                templateUIModel.setPaintingType(templateDetailModel.getPaintingType());
                templateUIModel.setId(templateDetailModel.getId());
                templateUIModel.setName(templateDetailModel.getName());
                templateUIModel.setEnable(templateDetailModel.isEnable());
                templateUIModel.setDescription(templateDetailModel.getDescription());
                templateUIModel.setCategory(templateDetailModel.getCategory());
                templateUIModel.setDuration(templateDetailModel.getDuration());
                templateUIModel.setType(templateDetailModel.getType());
                templateUIModel.setVideo(templateDetailModel.getVideo());
                // Items are added chapter by chapter: a header item first, then one item per part
                // of that chapter, so list order matches grid order.
                List<TemplateItemUIModel> templateItemUIModels = new ArrayList<>();

                // Gathers every subtitle id of every part, duplicates included, so all details can
                // be fetched in a single request.
                List<String> idlist = new ArrayList<>();

                for (TemplateChapterModel templateChapterModel : templateDetailModel.getChapterList()) {
                    TemplateItemUIModel templateItemUIModel = new TemplateItemUIModel();

                    templateItemUIModel.setTitle(templateChapterModel.getName());
                    templateItemUIModel.setSubTitle(templateChapterModel.getDescription());
                    // A span of 3 makes the chapter header fill a whole row of the three-column
                    // grid; type 1 marks it as a header.
                    templateItemUIModel.setSpanSize(3);
                    templateItemUIModel.setType(1);
                    templateItemUIModels.add(templateItemUIModel);

                    // The column counter restarts for each chapter because the full-width header
                    // starts a new row, so the first part after a header is always in column 0.
                    int i = 0;
                    for (TemplatePartModel templatePartModel : templateChapterModel.getParts()) {
                        TemplateItemUIModel templateItemUIModel1 = new TemplateItemUIModel();


                        // Only the first subtitle id becomes the item's id and is used for the
                        // lookup below, though all ids are requested.
                        if (templatePartModel.getSubtitleIdList() != null && templatePartModel.getSubtitleIdList().size() > 0) {
                            templateItemUIModel1.setId(templatePartModel.getSubtitleIdList().get(0));
                        } else {
                            templateItemUIModel1.setId(null);
                        }
                        templateItemUIModel1.setInstructions(templatePartModel.getInstructions());
                        templateItemUIModel1.setDefaultPath(templatePartModel.getCover());
                        // The cast narrows the part duration to an int.
                        templateItemUIModel1.setDuration((int) templatePartModel.getDuration());
                        templateItemUIModel1.setSpanSize(1);

                        setOutRect(templateItemUIModel1, i);
                        if (templatePartModel.getSubtitleIdList() != null) {
                            idlist.addAll(templatePartModel.getSubtitleIdList());
                        }
                        i++;
                        templateItemUIModels.add(templateItemUIModel1);
                    }
                }

                // Subtitle details are fetched synchronously; this runs on the io scheduler
                RequestFuture rf = RequestFuture.newFuture();
                // Passing the RequestFuture as the listener lets the code below wait for the
                // response instead of taking a callback.
                templateHttpModel.getSubtitleDetail(TemplateProfileHttpTask.buildSubtitleUrl(), TemplateProfileHttpTask.buildParams(idlist), rf);
                SubtitleDetailResponse subtitleDetailResponse = null;
                try {
                    // get() has no timeout, so this thread waits until the request finishes or
                    // fails; the result's string form is then parsed as JSON.
                    String result = rf.get().toString();
                    subtitleDetailResponse = JsonUtils.fromJsonConversion(result, SubtitleDetailResponse.class);
                    LogUtils.d("url=" + TemplateProfileHttpTask.buildSubtitleUrl() + " :" + result);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // Sets the interrupt flag again so code further up the thread can still see
                    // that the wait was interrupted.
                    Thread.currentThread().interrupt();
                    return Observable.error(e);
                } catch (ExecutionException e) {
                    e.printStackTrace();
                    return Observable.error(e);
                } catch (Exception e) {
                    LogUtils.e("e=", e);
                    return Observable.error(e);
                }
                // Stays empty if the response has no data or no subtitles; items then get a null
                // SubtitleModel from the lookup below.
                Map<String, SubtitleModel> subtitleModelMap = new HashMap<>();
                if (subtitleDetailResponse != null && subtitleDetailResponse.getData() != null && subtitleDetailResponse.getData().getSubtitleList() != null && subtitleDetailResponse.getData().getSubtitleList().size() > 0) {
                    for (TemplateModel templateModel : subtitleDetailResponse.getData().getSubtitleList()) {
                        SubtitleModel subtitleModel = new SubtitleModel(templateModel);
                        // If two returned subtitles share an id, the later one replaces the
                        // earlier in the map.
                        subtitleModelMap.put(subtitleModel.getId(), subtitleModel);
                    }
                }
                for (TemplateItemUIModel templateItemUIModel : templateItemUIModels) {
                    // Only items with a non-empty id are looked up; parts without subtitles were
                    // given a null id above.
                    if (!TextUtils.isEmpty(templateItemUIModel.getId())) {
                        templateItemUIModel.setSubtitleModel(subtitleModelMap.get(templateItemUIModel.getId()));
                    }
                }
                templateUIModel.setTemplateItemUIModels(templateItemUIModels);
                templateUIModel.setSubtitleMap(subtitleModelMap);
                return Observable.just(templateUIModel);
            }
        };
    }

    // Item spacing by column position in a three-column grid
    private void setOutRect(TemplateItemUIModel templateItemUIModel1, int i) {
        // The index within the chapter picks the column: for example, i = 4 gives mod 1, the
        // middle column, with 2dp on each side; the outer columns get 4dp on their inner side
        // only.
        int mod = i % 3;
        if (mod == 0) {
            templateItemUIModel1.right = UIUtils.dip2px(4);
        } else if (mod == 1) {
            templateItemUIModel1.right = UIUtils.dip2px(2);
            templateItemUIModel1.left = UIUtils.dip2px(2);
        } else {
            templateItemUIModel1.left = UIUtils.dip2px(4);
        }
        templateItemUIModel1.top = UIUtils.dip2px(6);
    }


    /**
     * Requests the template detail for the given id. Once the listener's onTrue receives the
     * response, it starts the Rx chain that builds the UI model.
     */
    public void getTemplateDetailByHttp(String id) {

        templateHttpModel.getTemplateDetailByHttp(TemplateProfileHttpTask.buildUrl(), TemplateProfileHttpTask.buildParams(id), new BaseLoadListener<TemplateDetailResponse>(mView) {
            @Override
            public void onTrue(TemplateDetailResponse templateDetailResponse) {
                mSubscription = Observable.just(templateDetailResponse).
                        map(new Func1<TemplateDetailResponse, TemplateDetailModel>() {
                            @Override
                            public TemplateDetailModel call(TemplateDetailResponse templateDetailResponse) {
                                // A missing data or detail object makes this step throw, which
                                // reaches onError and gives the view null.
                                return templateDetailResponse.getData().getDetail();
                            }
                        }).flatMap(buildFunction())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).
                                subscribe(new Subscriber<TemplateUIModel>() {
                                    @Override
                                    public void onCompleted() {
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // The view may already be gone when the async result
                                        // arrives; a failure is reported to it as initDate(null).
                                        if (null != mView) {
                                            mView.initDate(null);
                                        }
                                    }

                                    @Override
                                    public void onNext(TemplateUIModel templateUIModel) {
                                        if (null != mView) {
                                            mView.initDate(templateUIModel);
                                        }
                                    }
                                });
            }
        });

    }


    /**
     * Rebuilds the UI model from a draft's stored JSON off the main thread and delivers it to the
     * view the same way as the network path.
     */
    public void getTemplateDetailDraft(DraftBean draftBean) {
        mSubscription = Observable.just(draftBean).
                map(new Func1<DraftBean, TemplateUIModel>() {
                    @Override
                    public TemplateUIModel call(DraftBean draftBean) {
                        String templateUIString = draftBean.getMediaInfos();
                        // The draft's media info string is expected to be a TemplateUIModel
                        // serialized as JSON; invalid JSON or a missing model map throws here and
                        // ends in onError.
                        TemplateUIModel templateUIModel = JsonUtils.getGson().fromJson(templateUIString, TemplateUIModel.class);
                        Iterator<Integer> iterator = templateUIModel.getModelMap().keySet().iterator();
                        // Ascending integer order, so positions read in as 5, 1, 3 iterate as 1,
                        // 3, 5 after the copy.
                        TreeMap<Integer, TemplateItemUIModel> treeMap = new TreeMap<>(new Comparator<Integer>() {
                            @Override
                            public int compare(Integer lhs, Integer rhs) {
                                return lhs.compareTo(rhs);
                            }
                        });
                        while (iterator.hasNext()) {
                            Integer position = iterator.next();
                            TemplateItemUIModel templateItemUIModel = templateUIModel.getModelMap().get(position);
                            treeMap.put(position,templateItemUIModel);
                        }
                        // Replacing the parsed map with the sorted copy lets later code walk the
                        // items in position order.
                        templateUIModel.setModelMap(treeMap);
                        return templateUIModel;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new Subscriber<TemplateUIModel>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (null != mView) {
                                    mView.initDate(null);
                                }
                            }

                            @Override
                            public void onNext(TemplateUIModel templateUIModel) {
                                if (null != mView) {
                                    mView.initDate(templateUIModel);
                                }
                            }
                        });
    }

    @Override
    public void onDestroy() {
        // Stopping the chain keeps a late result from reaching a destroyed view.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
