/*
 * Screen for publishing an edited video: the user enters a title, picks tags in a flow layout and
 * may turn video saving on, and the presenter carries out the upload. initView restores the title
 * and tags from a draft held by the presenter's repository and sizes the cover to the painting
 * type. Clicks show and hide the tag panel, and the selection is shown as "#name" text. Tags reach
 * the presenter both as an id list and as a JSON map.
 */
package tv.rr.app.ugc.videoeditor.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalnera.imageloader.AsyncImageView;

import java.lang.reflect.Type;
import java.util.List;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.appcontext.Starter;
import tv.rr.app.ugc.biz.common.ui.BaseMVPFragment;
import tv.rr.app.ugc.biz.common.ui.CommonActivity;
import tv.rr.app.ugc.biz.common.widget.SimpleTextChangedListener;
import tv.rr.app.ugc.common.ui.widget.FlowLayout;
import tv.rr.app.ugc.db.bean.DraftBean;
import tv.rr.app.ugc.function.home.bean.VideoBean;
import tv.rr.app.ugc.function.my.product.bean.ProductBean;
import tv.rr.app.ugc.utils.DisplayUtil;
import tv.rr.app.ugc.utils.JsonUtils;
import tv.rr.app.ugc.utils.KeyBoardUtils;
import tv.rr.app.ugc.utils.StringUtils;
import tv.rr.app.ugc.utils.ToastUtil;
import tv.rr.app.ugc.videoeditor.ui.presenter.PublishProductPresenter;
import tv.rr.app.ugc.videoeditor.ui.view.PublishProductView;

/**
 * 提交视频作品
 */
public class PublishProductFragment extends BaseMVPFragment<PublishProductPresenter> implements PublishProductView {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_play)
    ImageView imgPlay;
    @BindView(R.id.glsurfaceView)
    FrameLayout glsurfaceView;
    @BindView(R.id.play_view)
    SurfaceView playView;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.iv_choose)
    ImageView ivChoose;
    @BindView(R.id.bottom_container)
    LinearLayout bottomContainer;
    @BindView(R.id.tags_cancel)
    TextView tagsCancel;
    @BindView(R.id.tags_confirm)
    TextView tagsConfirm;
    @BindView(R.id.tags_container)
    LinearLayout tagsContainer;
    @BindView(R.id.tags_flow_layout)
    FlowLayout tagsFlowLayout;
    @BindView(R.id.tv_crop_cover)
    TextView tvCropCover;
    @BindView(R.id.tv_db_save)
    TextView tvDbSave;
    @BindView(R.id.cb_save)
    CheckBox cbSave;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.tv_publish)
    TextView tvPublish;
    @BindView(R.id.sdv_image)
    AsyncImageView sdvImage;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ll_choose_type)
    LinearLayout llChooseType;

    /**
     * Opens the fragment inside CommonActivity and puts the product bean under the extra
     * "extra_product_bean".
     */
    public static void goPage(Starter starter, ProductBean productBean) {
        Intent intent = CommonActivity.createIntent(starter, PublishProductFragment.class.getName(), null);
        intent.putExtra("extra_product_bean", productBean);
        starter.startActivity(intent);
    }

    /**
     * Caps the title at 32 units, as counted by StringUtils.getTextCount.
     */
    private SimpleTextChangedListener textWatcher = new SimpleTextChangedListener() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            int length = StringUtils.getTextCount(s.toString());
            editStart = etTitle.getSelectionStart();
            editEnd = etTitle.getSelectionEnd();
            // Past the limit, and only when the cursor is not at the start, it shows a toast,
            // deletes from the character before the cursor to the selection end, then resets the
            // text and moves the cursor to the end. Example: with the cursor after the 33rd unit,
            // that unit is removed.
            if (length > 32) {
                if (editStart > 0) {
                    showOutofCount(getAttatchContext(), getString(R.string.title_toast_count), Gravity.CENTER, 0, 0, 0);
                    s.delete(editStart - 1, editEnd);
                    etTitle.setText(s);
                    etTitle.setSelection(s.length());
                }
            }
        }
    };

    /**
     * Needs a non-blank title and at least one tag; otherwise a toast is shown and nothing is
     * uploaded.
     */
    private void publishProduct() {
        String name = etTitle.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast(getString(R.string.string_title_no_empty));
        } else {
            List<String> tagsIds = tagsFlowLayout.getTagsIds();
            if (tagsIds.size() == 0) {
                ToastUtil.showToast(getString(R.string.string_more_tags));
                return;
            }
            Gson gson = JsonUtils.getGson();
            // The selected map is serialized to JSON, the same form that initView parses back from
            // a draft's tags.
            String json = gson.toJson(tagsFlowLayout.getSelectedMap());
            getPresenter().upLoad(etTitle.getText().toString().trim(), tagsIds, json);
        }
    }

    /**
     * Joins "#" plus the name of each selected tag with no separator, e.g. "#a#b". With none
     * selected it shows the literal "标签"; with a null map the text is left unchanged.
     */
    private void showSelectTagsText() {
        StringBuilder stringBuilder = new StringBuilder();
        ArrayMap<Integer, VideoBean.TagsBean> arrayMap = tagsFlowLayout.getSelectedMap();
        if (arrayMap != null) {
            for (int i = 0; i < arrayMap.values().size(); i++) {
                VideoBean.TagsBean bean = arrayMap.valueAt(i);
                stringBuilder.append("#" + bean.getName());
            }
            String tv = stringBuilder.toString();
            if (!TextUtils.isEmpty(tv)) {
                tvType.setText(tv);
            } else {
                tvType.setText("标签");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_publish_product;
    }

    @Override
    public void updateCover(String cover) {
        sdvImage.setImageUrl(cover);
    }

    @Override
    public void updateTags(List<VideoBean.TagsBean> tagsList) {
        // An empty list keeps the current tags and does not refresh the text; tagsList itself must
        // not be null.
        if (tagsFlowLayout == null || tagsList.isEmpty()) {
            return;
        }
        tagsFlowLayout.setItemList(tagsList);
        showSelectTagsText();
    }

    @Override
    public void initView() {
        // Expects the repository and its product bean to be non-null; a null draft just skips the
        // restore.
        DraftBean draftBean = getPresenter().getPublishProductRepository().getmProductBean().getDraftBean();
        if (draftBean != null) {
            if (!TextUtils.isEmpty(draftBean.getName())) {
                etTitle.setText(draftBean.getName());
            }
            if (!TextUtils.isEmpty(draftBean.getTags())) {
                Gson gson = JsonUtils.getGson();
                // The TypeToken carries the generic map type so that Gson builds an ArrayMap of
                // TagsBean values.
                Type type = new TypeToken<ArrayMap<Integer, VideoBean.TagsBean>>() {
                }.getType();
                ArrayMap<Integer, VideoBean.TagsBean> arrayMap = gson.fromJson(draftBean.getTags(), type);
                tagsFlowLayout.setTagsMap(arrayMap);
            }
        }


        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) sdvImage.getLayoutParams();
        // titleHeight is the screen height minus 337dp and acts as the cover's height limit.
        int titleHeight = DisplayUtil.screenH - DisplayUtil.convertDIP2PX(337.0f);
        // Horizontal gives full width at a height of 0.5625 times the width, capped at
        // titleHeight; e.g. width 1080 gives 607. Vertical uses titleHeight as the height and
        // 0.5625 of it as the width. Any other type, null included, gives a square whose side is
        // the smaller of the screen width and titleHeight.
        if ("horizontal".equals(getPresenter().getPaintingType())) {
            layoutParams.width = DisplayUtil.screenW;
            int lpH = (int) (layoutParams.width * 0.5625f);
            if (lpH > titleHeight) {
                lpH = titleHeight;
            }
            layoutParams.height = lpH;
        } else if ("vertical".equals(getPresenter().getPaintingType())) {
            layoutParams.height = titleHeight;
            layoutParams.width = (int) (layoutParams.height * 0.5625f);
        } else {
            if (titleHeight > DisplayUtil.screenW) {
                layoutParams.width = DisplayUtil.screenW;
                layoutParams.height = DisplayUtil.screenW;
            } else {
                layoutParams.width = titleHeight;
                layoutParams.height = titleHeight;
            }
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.img_back, R.id.tv_crop_cover, R.id.et_title, R.id.iv_choose, R.id.tv_publish,
            R.id.tags_cancel, R.id.tags_confirm, 2131689838})
    void onClick(final View view) {
        // Unmatched ids fall through and do nothing.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_crop_cover:
                getPresenter().onCropCoverClick();
                break;
            case R.id.et_title:
                tagsContainer.setVisibility(View.GONE);
                break;
            case R.id.iv_choose:
                // When the keyboard is up, it is hidden first and the panel is shown 200 ms later,
                // so the panel does not appear while the keyboard is still closing.
                if (KeyBoardUtils.isShow()) {
                    KeyBoardUtils.hideKeyboard(etTitle);
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tagsContainer.setVisibility(View.VISIBLE);
                        }
                    }, 200);
                } else {
                    tagsContainer.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_publish:
                publishProduct();
                break;
            // Cancel only hides the panel; selections already made in the flow layout are not
            // changed here.
            case R.id.tags_cancel:
                tagsContainer.setVisibility(View.GONE);
                break;
            case R.id.tags_confirm:
                // Confirm also refreshes the tag text from the current selection.
                tagsContainer.setVisibility(View.GONE);
                showSelectTagsText();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //SOFT_INPUT_ADJUST_RESIZE 软键盘弹出时调整布局大小
        getAttachActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    protected void setViews(View v, @Nullable Bundle savedInstanceState) {
        super.setViews(v, savedInstanceState);
        etTitle.addTextChangedListener(textWatcher);
        // Every change of the checkbox goes to the presenter; its starting state is not sent.
        cbSave.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                getPresenter().setSaveVideo(isChecked);
            }
        });
    }
}
