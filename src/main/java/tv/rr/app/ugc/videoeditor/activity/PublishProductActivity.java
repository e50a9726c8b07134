/*
 * Shows the publish screen for a finished short video: the cover image, a title box capped by a
 * character count, a tag picker and a "keep local video" checkbox. init reads the ProductBean from
 * the launching intent and binds the presenter. initView then restores the title and tags from any
 * draft, sizes the cover to the video's orientation and loads the cover image. The presenter
 * fetches the full tag list in the background and hands it back through setTagsList. Choosing tags
 * in the FlowLayout panel and confirming writes them into tv_type as "#name" text.
 */
package tv.rr.app.ugc.videoeditor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.zalnera.imageloader.AsyncImageView;

import java.lang.reflect.Type;
import java.util.List;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.biz.common.widget.SimpleTextChangedListener;
import tv.rr.app.ugc.common.config.BaseConfig;
import tv.rr.app.ugc.common.ui.activity.BaseActivity;
import tv.rr.app.ugc.common.ui.adapter.BaseViewHolder;
import tv.rr.app.ugc.common.ui.widget.FlowLayout;
import tv.rr.app.ugc.db.bean.DraftBean;
import tv.rr.app.ugc.editor.MediaEditorFactory;
import tv.rr.app.ugc.function.home.bean.Theme;
import tv.rr.app.ugc.function.home.bean.VideoBean;
import tv.rr.app.ugc.function.my.product.bean.CategoryBean;
import tv.rr.app.ugc.function.my.product.bean.ProductBean;
import tv.rr.app.ugc.function.my.product.bean.SubCategoryBean;
import tv.rr.app.ugc.function.my.product.contract.PublishProductContract;
import tv.rr.app.ugc.function.my.product.db.ProductEntity;
import tv.rr.app.ugc.function.my.product.presenter.PublishProductPresenter;
import tv.rr.app.ugc.utils.DisplayUtil;
import tv.rr.app.ugc.utils.JsonUtils;
import tv.rr.app.ugc.utils.KeyBoardUtils;
import tv.rr.app.ugc.utils.StringUtils;

/**
 * 发布短视频页面
 */

public class PublishProductActivity extends BaseActivity<PublishProductContract.Presenter> implements PublishProductContract.View {

    @BindView(R.id.sdv_image)
    AsyncImageView sdv_image;

    @BindView(R.id.et_title)
    EditText et_title;

    @BindView(R.id.tv_type)
    TextView tv_type;

    @BindView(R.id.iv_choose)
    ImageView iv_choose;
    @BindView(R.id.cb_save)
    CheckBox checkBox;

    @BindView(R.id.tv_publish)
    TextView tv_publish;

    @BindView(R.id.img_play)
    ImageView mPlayView;
    @BindView(R.id.tags_flow_layout)
    FlowLayout mFlowLayout;
    @BindView(R.id.tags_container)
    LinearLayout mTagsContainer;
    @BindView(R.id.tags_cancel)
    TextView mTagsCancel;
    @BindView(R.id.tags_confirm)
    TextView mTagsConfirm;

    @BindView(R.id.tv_crop_cover)
    TextView mCropCover;

    /**
     * Product handed in under "extra_product_bean"; initView and the click handlers read it
     * without null checks, so the launching intent is expected to carry it.
     */
    private ProductBean mProductBean;
    private String projectConfigure;
    /**
     * Follows the cb_save checkbox through its change listener; it stays true until the user
     * toggles the box.
     */
    private boolean isSaveVideo = true;   //是否保留本地视频

    private ProductEntity productEntity;
    DraftBean draftBean;

    /**
     * Caps the title: after each edit it counts the text with StringUtils.getTextCount, and above
     * 32 it rejects the latest input.
     */
    private SimpleTextChangedListener textWatcher = new SimpleTextChangedListener() {
        @Override
        public void afterTextChanged(Editable editable) {
            int count = StringUtils.getTextCount(editable.toString());
            editStart = et_title.getSelectionStart();
            editEnd = et_title.getSelectionEnd();
            // The editStart > 0 check keeps editStart - 1 from going negative when the cursor sits
            // at the very start.
            if (count > 32 && editStart > 0) {
                showOutofCount(mActivity, getString(R.string.title_toast_count),
                        Gravity.CENTER, 0, 0, 0);
                // Removes the character just before the cursor, plus any selected range, then
                // writes the text back and moves the cursor to the end.
                editable.delete(editStart - 1, editEnd);
                et_title.setText(editable);
                et_title.setSelection(editable.length());
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so mPresenter must already be bound by then (bindPresenter in
        // init); the reply arrives later in setTagsList.
        allTagsByHttp();
    }

    private void allTagsByHttp() {
        // Builds the tag list address from the configured service base URL plus the fixed
        // "/tag/selectList" path.
        mPresenter.allTagsByHttp(BaseConfig.getServiceUrl() + "/tag/selectList");
    }

    @Override
    protected void init() {
        // Layout and presenter are set up here, before initView binds listeners to the views.
        setContentView(R.layout.activity_publish);
        bindPresenter(new PublishProductPresenter(this));
        mProductBean = (ProductBean) getIntent().getSerializableExtra("extra_product_bean");
        if (mProductBean != null) {
            // projectConfigure holds the product's local video path.
            projectConfigure = mProductBean.getLocalUrl();
        }
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
    }

    @Override
    protected void initView() {
        super.initView();
        // Every clickable view shares mClickListener; the clicks are handled by id in onViewClick.
        sdv_image.setOnClickListener(mClickListener);
        iv_choose.setOnClickListener(mClickListener);
        tv_publish.setOnClickListener(mClickListener);
        mPlayView.setOnClickListener(mClickListener);
        mTagsCancel.setOnClickListener(mClickListener);
        mTagsConfirm.setOnClickListener(mClickListener);
        mFlowLayout.setOnClickListener(mClickListener);
        et_title.setOnClickListener(mClickListener);
        mCropCover.setOnClickListener(mClickListener);
        // A draft restores the saved title and tags; without a draft the screen starts empty.
        draftBean = mProductBean.getDraftBean();
        if(draftBean != null){
            if (!TextUtils.isEmpty(mProductBean.getDraftBean().getName()))
                et_title.setText(mProductBean.getDraftBean().getName());
            if(!TextUtils.isEmpty(draftBean.getTags())){
                // Gson needs a TypeToken to keep the generic key and value types, which Java
                // erases at runtime; the draft's tag JSON becomes an index-to-tag map that
                // preselects tags in the FlowLayout.
                Type mapType = new TypeToken<ArrayMap<Integer, VideoBean.TagsBean>>() {
                }.getType();
                ArrayMap<Integer, VideoBean.TagsBean> tagToMap =
                        JsonUtils.getGson().fromJson(draftBean.getTags(), mapType);
                mFlowLayout.setTagsMap(tagToMap);
            }
        }
        et_title.addTextChangedListener(textWatcher);
        FrameLayout.LayoutParams imageLayout = (FrameLayout.LayoutParams) sdv_image.getLayoutParams();
        // Height left for the cover after 337dp of other UI. For example, on a 1080x1920 screen at
        // density 3 this is 1920 - 1011 = 909 px.
        int restHeight = DisplayUtil.screenH - DisplayUtil.convertDIP2PX(337);
        if ("horizontal".equals(mProductBean.getPaintingType())) {   //横版
            imageLayout.width = DisplayUtil.screenW;
            // 0.5625 is 9/16. With a 1080 px width the height is 607, which fits under 909, so the
            // 1080x607 size is kept.
            int height = (int) (imageLayout.width * 0.5625f);
            imageLayout.height = height > restHeight ? restHeight : height;

        } else if ("vertical".equals(mProductBean.getPaintingType())) { //竖版

            // Portrait fills the remaining height and takes 9/16 of it as width: 909 gives about
            // 511 px.
            imageLayout.height = restHeight;
            imageLayout.width = (int) (imageLayout.height * 0.5625f);

        } else {  //方版
            // Square uses the smaller of the screen width and the remaining height for both sides:
            // 909 < 1080 gives 909x909.
            if (restHeight > DisplayUtil.screenW) {
                imageLayout.width = DisplayUtil.screenW;
                imageLayout.height = DisplayUtil.screenW;
            } else {
                imageLayout.width = restHeight;
                imageLayout.height = restHeight;
            }
        }

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                isSaveVideo = b;
            }
        });

        initEditor();
    }

    @Override
    protected void onDestroy() {
        // Removes the watcher that was added in initView before the base class tears down.
        et_title.removeTextChangedListener(textWatcher);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 0x0d) {
            String path = data.getStringExtra("cover_path");
            mProductBean.setCoverImg(path);
            sdv_image.setImageUrl("file://" + mProductBean.getCoverImg());
        }
    }

    @Override
    protected void onViewClick(View v, BaseViewHolder holder, int groupPosition, Object item) {
        super.onViewClick(v, holder, groupPosition, item);
        switch (v.getId()) {
            case R.id.et_title:
                // Tapping the title closes the tag panel so it does not overlap the keyboard.
                mTagsContainer.setVisibility(View.GONE);
                break;
            case R.id.iv_choose:
                // The keyboard is hidden before the tag panel opens so the two do not compete for
                // space.
                KeyBoardUtils.hideKeyboard(et_title);
                mTagsContainer.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_crop_cover:
                CropVideoCoverActivty.goPage(this, mProductBean.getLocalUrl(), mProductBean.getPaintingType(), mProductBean.getTime());
                break;
            case R.id.tv_publish:
                publishProduct();
                break;
            case R.id.tags_cancel:
                mTagsContainer.setVisibility(View.GONE);
                break;
            case R.id.tags_confirm: {
                // Confirming closes the panel and rewrites tv_type from the current FlowLayout
                // selection; cancel only closes it, leaving tv_type as it was.
                mTagsContainer.setVisibility(View.GONE);
                showSelectTagsText();
                break;
            }
            default:
                break;
        }
    }

    @OnClick({R.id.img_back})
    void back() {
        finish();
    }

    /**
     * 显示封面图
     */
    private void initEditor() {
        sdv_image.setImageUrl("file://" + mProductBean.getCoverImg());
    }

    /**
     * 构建本地作品实体
     */
    private ProductEntity buildProductEntity() {

        if (productEntity == null) {
            productEntity = new ProductEntity();
        }
        productEntity.setPath(mProductBean.getLocalUrl());
        productEntity.setTitle(et_title.getText().toString().trim());
        productEntity.setCoverImage(mProductBean.getCoverImg());
        productEntity.setStatus(-1);    //-1新建
        productEntity.setTemplateId(mProductBean.getTemplateId());
        productEntity.setPaintType(mProductBean.getPaintingType());
        productEntity.setDuration(mProductBean.getTime() / 1000000L);
        productEntity.setWidth(MediaEditorFactory.instance().getOutputWidth());
        productEntity.setHeight(MediaEditorFactory.instance().getOutputHeight());
        productEntity.setThemeId(mProductBean.getThemeId());
        return productEntity;
    }

    private void publishProduct() {
    }

    private void showSelectTagsText() {
        StringBuilder tagsName = new StringBuilder();
        // Joins the selected tags as "#name" with no separators: tags "a" and "b" give "#a#b". An
        // empty selection falls back to the default label.
        ArrayMap<Integer, VideoBean.TagsBean> tagsMap = mFlowLayout.getSelectedMap();
        if (null != tagsMap) {
            for (int i = 0; i < tagsMap.values().size(); i++) {
                tagsName.append("#" + tagsMap.valueAt(i).getName());
            }
            String tagsText = tagsName.toString();
            if (!TextUtils.isEmpty(tagsText)) {
                tv_type.setText(tagsText);
            } else {
                tv_type.setText("标签");
            }
        }
    }

    @Override
    public void setThemeList(List<Theme> themeList) {

    }

    @Override
    public void setCategoryList(List<CategoryBean> categoryList, List<List<SubCategoryBean>> subCategoryList,
                                List<String> tabTitles, List<List<String>> subTagList) {

    }

    @Override
    public void setTagsList(List<VideoBean.TagsBean> tags) {
        // The tag reply can arrive after the user has left the screen, so it is ignored while the
        // activity is finishing.
        if (isFinishing()) {
            return;
        }
        if (mFlowLayout != null && !tags.isEmpty()) {
            mFlowLayout.setItemList(tags);
            // Refreshes tv_type right away so tags preselected from a draft show up as soon as the
            // list loads.
            showSelectTagsText();
        }
    }


}
