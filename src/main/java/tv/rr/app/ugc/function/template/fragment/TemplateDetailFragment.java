/*
 * Shows one template as a three-column grid of slots, loaded either from a draft passed in the
 * arguments or over HTTP by template id, and lets the user fill slots with media. Tapping an empty
 * slot opens a dialog whose add action starts recording; a later TemplateEvent writes its media
 * into the slot tapped last, tracked by selectedPosition, and into a position-sorted map of filled
 * slots. That map drives everything downstream: the listener's visibility flag, saving a draft,
 * and handing the ordered slots and media lists to the editor. The click and event handlers assume
 * initDate has already stored a non-null model.
 */
package tv.rr.app.ugc.function.template.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.biz.common.event.EventController;
import tv.rr.app.ugc.common.manager.DraftManager;
import tv.rr.app.ugc.common.manager.LoadManager;
import tv.rr.app.ugc.common.ui.fragment.BaseFragment;
import tv.rr.app.ugc.db.bean.DraftBean;
import tv.rr.app.ugc.editor.model.MediaInfoModel;
import tv.rr.app.ugc.function.home.activity.MainActivity;
import tv.rr.app.ugc.function.template.adapter.TemplateDetailAdapter;
import tv.rr.app.ugc.function.template.contract.TemplateDetailContract;
import tv.rr.app.ugc.function.template.event.TemplateCarryOutEvent;
import tv.rr.app.ugc.function.template.event.TemplateEvent;
import tv.rr.app.ugc.function.template.model.TemplateItemUIModel;
import tv.rr.app.ugc.function.template.model.TemplateUIModel;
import tv.rr.app.ugc.function.template.presenter.TemplateDetailPresent;
import tv.rr.app.ugc.utils.DateFormatUtils;
import tv.rr.app.ugc.utils.JsonUtils;
import tv.rr.app.ugc.videoeditor.activity.AliyunVideoRecorderPather;
import tv.rr.app.ugc.videoeditor.activity.EditorActivity;

public class TemplateDetailFragment extends BaseFragment<TemplateDetailPresent> implements TemplateDetailContract.View {

    @BindView(R.id.recycle)
    RecyclerView mRecycleView;

    /**
     * Optional host callback for the title text and for whether any slot is filled; every call
     * site checks it for null first.
     */
    OnDataListener onDataListener;

    private TemplateDetailAdapter detailAdapter;
    /**
     * Set by initDate; stays null until then, and is null again if loading produced nothing.
     */
    private TemplateUIModel templateUIModel;
    /**
     * Draft being edited: taken from the arguments when a draft is reopened, otherwise created by
     * saveDraftBean on the first save or skip and then reused, so later saves keep the same draft
     * id.
     */
    private DraftBean bean;

    private String templateId;

    /**
     * Adapter position of the last tapped slot; the next TemplateEvent is applied to this
     * position, whatever position the event itself carries.
     */
    private int selectedPosition;

    /**
     * The arguments are read in onCreate under the keys "templateId" and "draft_bean_param".
     */
    public static TemplateDetailFragment newInstance(Bundle bundle) {
        TemplateDetailFragment fragment = new TemplateDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments both templateId and bean stay null, so onViewCreated asks the
        // presenter for a null template id.
        if (bundle != null) {
            templateId = bundle.getString("templateId");
            bean = bundle.getParcelable("draft_bean_param");
        }
    }

    @Override
    protected void initCreated(Bundle savedInstanceState) {
    }

    @Override
    protected boolean enableLoadStyle() {
        return true;
    }

    @Override
    public boolean getIsNeedFragmentTheme() {
        return true;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.template_detail_fragment;
    }

    @Override
    protected void init() {
        bindPresenter(new TemplateDetailPresent(this));
    }

    @Override
    protected void initView(android.view.View view) {
        detailAdapter = new TemplateDetailAdapter();
        detailAdapter.setOnTemplateDetailClickListener(new TemplateDetailAdapter.OnTemplateDetailClickListener() {
            @Override
            public void onItemClick(TemplateItemUIModel templateItemUIModel,int position) {
                selectedPosition = position;
                showDialog(templateItemUIModel);
            }

            @Override
            public void onCloseClick(int position) {
                // Removal is by slot position, so the keys of the other filled slots stay
                // unchanged; judgeTemplate then hides the action area if this was the last filled
                // slot.
                if (templateUIModel.getModelMap() != null) {
                    templateUIModel.getModelMap().remove(position);
                }
                judgeTemplate();
            }
        });
        // Three columns; the lookup lets the adapter decide how many of the three columns each
        // item spans.
        GridLayoutManager manager = new GridLayoutManager(mRecycleView.getContext(), 3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                return detailAdapter.getSpanSize(i);
            }
        });
        mRecycleView.setLayoutManager(manager);
        mRecycleView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, android.view.View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = mRecycleView.getLayoutManager().getPosition(view);
                TemplateItemUIModel model = detailAdapter.getData().get(position);
                // Only type 0 items get the margins stored on their model; other types keep the
                // zero offsets set by the default ItemDecoration implementation.
                if (model.getType() == 0) {
                    outRect.top = model.top;
                    outRect.bottom = model.bottom;
                    outRect.left = model.left;
                    outRect.right = model.right;
                }
            }
        });
        mRecycleView.setAdapter(detailAdapter);
        // Turning off change animations makes notifyItemChanged after filling a slot redraw in
        // place without a cross-fade; the cast relies on the RecyclerView still having its default
        // animator.
        DefaultItemAnimator itemAnimator = (DefaultItemAnimator) mRecycleView.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
    }

    @Override
    public void onViewCreated(android.view.View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration here pairs with unregistration in onDestroyView, so TemplateEvent is
        // delivered only while the grid and adapter exist.
        EventController.regist(this);
        // A draft in the arguments takes priority over the template id.
        if (bean != null) {
            mPresenter.getTemplateDetailDraft(bean);
        } else {
            mPresenter.getTemplateDetailByHttp(templateId);
        }
    }

    /**
     * Stores the model even when it is null, then picks the load state: empty for a null model or
     * one without items, success once the adapter holds the data. The title always goes to the
     * listener when the model is non-null, whether or not there are items.
     */
    @Override
    public void initDate(TemplateUIModel templateUIModel) {
        this.templateUIModel = templateUIModel;
        if (templateUIModel == null) {
            mRootLoadManager.show(LoadManager.STATE_EMPTY);
        } else {
            if (onDataListener != null) {
                onDataListener.onDataTitle(templateUIModel.getName(), templateUIModel.getDescription());
                // This path only ever turns visibility on; a model with no filled slots leaves the
                // listener's current state as it was.
                if (templateUIModel.getModelMap() != null && templateUIModel.getModelMap().size() > 0) {
                    onDataListener.onViewVisibility(true);
                }
            }

            if (templateUIModel.getTemplateItemUIModels() != null
                    && templateUIModel.getTemplateItemUIModels().size() > 0) {
                detailAdapter.setDataUIModel(templateUIModel);
                mRootLoadManager.show(LoadManager.STATE_SUCCESS);
            } else {
                mRootLoadManager.show(LoadManager.STATE_EMPTY);
            }
        }
    }

    /**
     * Passing null lists makes saveDraftBean take the thumbnail from the first filled slot instead
     * of collecting the slot lists; the draft is then persisted and the app switches to the "mine"
     * page.
     */
    public void onSaveClick() {
        if (templateUIModel.getModelMap() == null || templateUIModel.getModelMap().size() == 0) {
            showToast("还未添加视频");
        } else {
            saveDraftBean(null, null);
            DraftManager.getInstance().saveDraft(bean);
            showToast(getString(R.string.save_draft));
            MainActivity.goPage(mActivity, "mine");
        }
    }

    @Subscribe
    public void onTemplateCarryOutEvent(TemplateCarryOutEvent data) {
    }

    /**
     * Puts the media on the item at selectedPosition, records that item in the filled-slot map,
     * redraws just that cell, and updates the listener's visibility.
     */
    @Subscribe
    public void onTemplateEvent(TemplateEvent event) {
        TemplateItemUIModel model = detailAdapter.getData().get(selectedPosition);
        model.setMediaInfo(event.getMediaInfo());
        if(templateUIModel.getModelMap() == null){
            // The comparator matches natural Integer order, so keys iterate in ascending position
            // order: filling slot 4 and then slot 1 still yields 1, 4.
            TreeMap<Integer, TemplateItemUIModel> modelTreeMap = new TreeMap(new Comparator<Integer>() {
                @Override
                public int compare(Integer o1, Integer o2) {
                    return o1.compareTo(o2);
                }
            });
            templateUIModel.setModelMap(modelTreeMap);
        }
        // Putting the same position again replaces the earlier entry, so a slot filled twice keeps
        // a single entry with the newest media.
        templateUIModel.getModelMap().put(selectedPosition, model);
        detailAdapter.notifyItemChanged(selectedPosition);
        judgeTemplate();
    }

    /**
     * Fills both lists in slot order and creates or updates the draft before opening the editor
     * with the lists, the draft and the template's painting type; unlike onSaveClick, it does not
     * persist the draft through DraftManager.
     */
    public void onSkipClick() {
        if (templateUIModel.getModelMap() == null || templateUIModel.getModelMap().size() == 0) {
            showToast("还未添加视频");
        } else {
            ArrayList<TemplateItemUIModel> templateItemUIModels = new ArrayList<>();
            ArrayList<MediaInfoModel> mediaInfoModels = new ArrayList<>();
            saveDraftBean(templateItemUIModels, mediaInfoModels);
            EditorActivity.goPage(mActivity, templateId,
                    templateItemUIModels, mediaInfoModels, bean,
                    detailAdapter.getTemplateUIModel().getPaintingType());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventController.unRegist(this);

    }

    /**
     * Recomputes visibility from the map each time, so unlike initDate it can also turn the action
     * area off once the last filled slot is closed.
     */
    private void judgeTemplate(){
        if(onDataListener != null){
            onDataListener.onViewVisibility(templateUIModel.getModelMap() != null
                    && templateUIModel.getModelMap().size() > 0);
        }
    }

    /**
     * Has two modes, chosen by whether models is null. With null, only the thumbnail path of the
     * first filled slot is taken; since the map is sorted, this is the lowest position. Otherwise
     * every filled slot and its media are appended to the two lists, so both must be non-null. In
     * both modes the whole model is serialized to JSON as the draft's media, and the date fields
     * are refreshed.
     */
    private void saveDraftBean(List<TemplateItemUIModel> models, List<MediaInfoModel> infoList) {
        long time = System.currentTimeMillis();
        // A new draft gets type 1, the template name and id, and the current millis as its draft
        // id; an existing draft keeps those values, and only its content and dates change.
        if (bean == null) {
            bean = new DraftBean();
            bean.setType(1);
            bean.setTemplateName(detailAdapter.getTemplateUIModel().getName());
            bean.setTemplateId(templateId);
            bean.setDraftId(String.valueOf(time));
        }
        // Callers only reach this with a non-empty map, and each entry is expected to carry media
        // info, since the thumbnail path is read from it.
        for (Integer it : templateUIModel.getModelMap().keySet()) {
            if (models == null) {
                bean.setThumbPath(templateUIModel.getModelMap().get(it).getMediaInfo().thumbnailPath);
                break;
            } else {
                models.add(templateUIModel.getModelMap().get(it));
                infoList.add(templateUIModel.getModelMap().get(it).getMediaInfo());
            }
        }
        bean.setMediaInfos(JsonUtils.objectToJson(templateUIModel));
        // One timestamp feeds both the formatted display date and the numeric save time, so the
        // two always agree.
        bean.setDate(DateFormatUtils.foramteToDate(time, DateFormatUtils.dateFormatYMD));
        bean.setSaveDate(time);
    }

    /**
     * An empty slot opens the shared dialog with the template's sample video and the slot's
     * instructions; the dialog's add button starts recording with the slot's duration.
     */
    private void showDialog(final TemplateItemUIModel templateItemUIModel) {
        if (templateItemUIModel.getMediaInfo() != null) {
            // 如果已录完一段视频,则跳转到编辑页
            onSkipClick();
        } else {
            TemplateDialogFragment.showDialog(mActivity.getSupportFragmentManager(),
                    detailAdapter.getTemplateUIModel().getVideo(),
                    templateItemUIModel.getInstructions())
                    .setOnAddClickListener(new TemplateDialogFragment.OnAddClickListener() {
                        @Override
                        public void add() {
                            AliyunVideoRecorderPather.startRecord(mActivity, true,
                                    templateItemUIModel.getDuration());
                        }
                    });
        }
    }

    /**
     * Must be set before initDate runs for the host to get the title, because initDate sends it
     * only once.
     */
    public void setOnDateListener(OnDataListener listener){
        onDataListener = listener;
    }

    /**
     * onViewVisibility reports whether at least one slot currently holds media.
     */
    public interface OnDataListener{

        void onDataTitle(String title,String description);

        void onViewVisibility(boolean isVisibility);
    }
}
