/*
 * A full-screen dialog where the user picks a text template from a horizontal list and previews
 * it. The preview sits on a background sized to the painting orientation, and the user can edit
 * its text, colour and font before confirming. The presenter delivers the templates through
 * initData. A click on a template runs showTransitionsView, which positions the text frame,
 * applies the template's first style entry, passes its duration to the presenter, reveals the
 * editing controls and enables confirm. The style panel is inflated from a stub on first use.
 * Choices made in it live in nowColor/nowStyle until the panel confirms them into
 * originalColor/originalStyle, which its cancel restores.
 */
package tv.rr.app.ugc.videoeditor.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import iknow.android.utils.UnitConverter;

import java.util.ArrayList;
import java.util.List;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.manager.EditorResourcesManager;
import tv.rr.app.ugc.editor.widget.TextDialog;
import tv.rr.app.ugc.videoeditor.activity.viewholder.EditorSubtitleStyleViewHolder;
import tv.rr.app.ugc.videoeditor.adapter.TransitionsAdapter;
import tv.rr.app.ugc.videoeditor.fragment.viewholder.TransitionsStyleViewHolder;
import tv.rr.app.ugc.videoeditor.model.FontModel;
import tv.rr.app.ugc.videoeditor.model.TemplateModel;
import tv.rr.app.ugc.videoeditor.mvp.TransitionsPresenter;
import tv.rr.app.ugc.videoeditor.mvp.TransitionsView;

public class TransitionsFragment extends BaseEditorDialogFragment<TransitionsPresenter> implements TransitionsView {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.view_bg)
    FrameLayout viewBg;
    @BindView(R.id.vs_styles)
    ViewStub vsStyles;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.view_frame)
    FrameLayout viewFrame;
    @BindView(R.id.tv_modify)
    TextView tvModify;
    @BindView(R.id.tv_styles)
    TextView tvStyles;
    @BindView(R.id.tv_view)
    TextView tvView;
    @BindView(R.id.tv_tips)
    TextView textTips;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Colour and font path picked in the style panel but not yet confirmed; they are reset to the
     * committed values each time the panel opens.
     */
    private int nowColor;
    private String nowStyle;
    /**
     * Committed colour and font path, set from the template on selection and overwritten when the
     * panel confirms. An empty path means the default typeface.
     */
    private int originalColor;
    private String originalStyle;

    TransitionsAdapter transitionsAdapter;
    TransitionsStyleViewHolder transitionsStyleViewHolder;

    private void changeToTransitionsStyleViewHolder() {
        // A ViewStub can be inflated only once, so the panel is built on first use and reused
        // afterwards.
        if (transitionsStyleViewHolder == null) {
            transitionsStyleViewHolder = new TransitionsStyleViewHolder(vsStyles.inflate(), getAttatchContext(), getPresenter().getFontModels());
            transitionsStyleViewHolder.setOnStyleClickListener(new EditorSubtitleStyleViewHolder.OnStyleClickListener() {
                @Override
                public void onColorClick(EditorSubtitleStyleViewHolder.ColorItem colorItem) {
                    nowColor = colorItem.color;
                    tvContent.setTextColor(colorItem.color);
                }

                @Override
                public void onStyleClick(FontModel fontModel) {
                    nowStyle = fontModel.path;
                    tvContent.setTypeface(Typeface.createFromFile(fontModel.path));
                }

                @Override
                public void onCenterClick() {
                    originalColor = nowColor;
                    originalStyle = nowStyle;
                }

                @Override
                public void onCancelClick() {
                    tvContent.setTextColor(originalColor);
                    tvContent.setTypeface(TextUtils.isEmpty(originalStyle) ? Typeface.DEFAULT : Typeface.createFromFile(originalStyle));
                }
            });
        }

        // The pending choice starts equal to the committed one, so confirming without picking
        // anything keeps the current look.
        nowColor = originalColor;
        nowStyle = originalStyle;
    }

    private void initViewBg() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewBg.getLayoutParams();
        switch (getPresenter().getPaintingType()) {
            case "horizontal":
                layoutParams.width = UnitConverter.dpToPx(375);
                // 0.5625 is 9/16. At density 3, 375 dp is 1125 px wide and 1125 × 0.5625 = 632.8,
                // truncated to 632 px high.
                layoutParams.height = (int) (layoutParams.width * 0.5625f);
                layoutParams.gravity = Gravity.CENTER;
                break;
            case "vertical":
                layoutParams.height = UnitConverter.dpToPx(380);
                // Portrait is the mirror case: 380 dp at density 3 is 1140 px high, giving 641 px
                // wide. Any other painting type leaves the layout params as they were.
                layoutParams.width = (int) (layoutParams.height * 0.5625f);
                layoutParams.gravity = Gravity.CENTER;
                break;
        }
        viewBg.setLayoutParams(layoutParams);
    }

    private static TransitionsFragment newInstance(String paintingType, List<FontModel> fontModels) {
        TransitionsFragment fragment = new TransitionsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("paintingType", paintingType);
        // The font list must be an ArrayList of Parcelable items, or this cast throws
        // ClassCastException.
        bundle.putParcelableArrayList("fontModels", (ArrayList<? extends Parcelable>) fontModels);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Any dialog already attached under the "transitions" tag is removed in the same transaction,
     * so only one stays attached. The commit is allowed even after the host has saved its state.
     */
    public static TransitionsFragment showDialog(FragmentManager fragmentManager, String paintingType, List<FontModel> fontModels) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment fragment = fragmentManager.findFragmentByTag("transitions");
        if (fragment != null) {
            fragmentTransaction.remove(fragment);
        }
        TransitionsFragment dialogFragment = newInstance(paintingType, fontModels);
        fragmentTransaction.add(dialogFragment, "transitions");
        fragmentTransaction.commitAllowingStateLoss();
        return dialogFragment;
    }

    private void showTextDialog() {
        // The dialog opens with the current preview text. A completed edit replaces only the text;
        // colour and font stay as they are.
        TextDialog editTextDialog = TextDialog.newInstance(tvContent.getText().toString());
        editTextDialog.setOnStateChangeListener(new TextDialog.OnStateChangeListener() {
            @Override
            public void onTextEditCompleted(TextDialog.EditTextInfo info) {
                tvContent.setText(info.text);
            }
        });
        // The dialog is shown through the host activity's fragment manager, reached via the
        // presenter's view, not through this fragment's own manager.
        editTextDialog.show(getPresenter().getUIView().getAttachActivity().getFragmentManager(), "transitionsedit");
    }

    private void showTransitionsView(TemplateModel templateModel) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewFrame.getLayoutParams();
        // The template's height is in dp, and so are its side offsets below.
        layoutParams.height = UnitConverter.dpToPx(templateModel.getHeight());
        int left = 0;
        int right = 0;
        int top = 0;
        int bottom = 0;
        // Alignment codes: 0 center, 1 top, 2 left, 3 bottom, 4 right, 5-8 corners
        switch (templateModel.getAlignment()) {
            case 0: {
                layoutParams.gravity = Gravity.CENTER;
            }
            break;
            case 1: {
                layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                top = UnitConverter.dpToPx(templateModel.getTop());
            }
            break;
            case 2: {
                layoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                left = UnitConverter.dpToPx(templateModel.getLeft());
            }
            break;
            case 3: {
                layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                bottom = UnitConverter.dpToPx(templateModel.getBottom());
            }
            break;
            case 4: {
                layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                right = UnitConverter.dpToPx(templateModel.getRight());
            }
            break;
            case 5: {
                layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
                left = UnitConverter.dpToPx(templateModel.getLeft());
                top = UnitConverter.dpToPx(templateModel.getTop());
            }
            break;
            case 6: {
                layoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
                right = UnitConverter.dpToPx(templateModel.getRight());
                top = UnitConverter.dpToPx(templateModel.getTop());
            }
            break;
            case 7: {
                layoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
                left = UnitConverter.dpToPx(templateModel.getLeft());
                bottom = UnitConverter.dpToPx(templateModel.getBottom());
            }
            break;
            case 8: {
                layoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                right = UnitConverter.dpToPx(templateModel.getRight());
                bottom = UnitConverter.dpToPx(templateModel.getBottom());
            }
            break;
        }

        layoutParams.setMargins(left, top, right, bottom);
        viewFrame.setLayoutParams(layoutParams);
        // Only the first detail entry is used, so a template with an empty detail list throws
        // here.
        tvContent.setText(templateModel.getDetail().get(0).getPlaceholder());
        tvContent.setTextSize(templateModel.getDetail().get(0).getFontSize());
        // The stored colour has no leading '#': "FF0000" becomes "#FF0000". A malformed value
        // makes parseColor throw IllegalArgumentException.
        originalColor = Color.parseColor("#" + templateModel.getDetail().get(0).getColor());
        // Choosing a template resets the committed style to the template colour and the manager's
        // font path, discarding earlier style-panel choices.
        originalStyle = EditorResourcesManager.getInstance().getFontPath();
        tvContent.setTextColor(originalColor);
        tvContent.setTypeface(TextUtils.isEmpty(originalStyle) ? Typeface.DEFAULT : Typeface.createFromFile(originalStyle));
        // The presenter keeps the selected template's duration.
        getPresenter().setDuration(templateModel.getDuration());

        // Only the first selection switches the screen from tips to preview-and-edit mode; later
        // selections find the background already visible and skip this.
        if (viewBg.getVisibility()!=View.VISIBLE) {
            viewBg.setVisibility(View.VISIBLE);
            textTips.setVisibility(View.GONE);
            tvView.setVisibility(View.INVISIBLE);
            tvModify.setVisibility(View.VISIBLE);
            tvStyles.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_transitions;
    }

    @Override
    public void setStyle() {
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFullScreen);
    }

    @Override
    public void initData(List<TemplateModel> list) {
        // The background is sized after the data arrives and uses the presenter's painting type,
        // so that type must already be set.
        transitionsAdapter.setData(list);
        initViewBg();
    }

    @Override
    protected void setViews(View rootView, @Nullable Bundle savedState) {
        super.setViews(rootView, savedState);
        // Confirm stays disabled until a template is picked, because the preview holds nothing to
        // apply before that.
        tvCenter.setEnabled(false);
        recyclerview.setLayoutManager(new LinearLayoutManager(getRootView().getContext(), LinearLayoutManager.HORIZONTAL, false));
        transitionsAdapter = new TransitionsAdapter();
        transitionsAdapter.setOnTransitionsClickListener(new TransitionsAdapter.OnTransitionsClickListener() {
            @Override
            public void onItemClick(TemplateModel templateModel) {
                showTransitionsView(templateModel);
                tvCenter.setEnabled(true);
            }
        });
        recyclerview.setAdapter(transitionsAdapter);
    }

    @OnClick(R.id.tv_cancel)
    void onCancelClick() {
        dismiss();
    }

    @OnClick(R.id.tv_center)
    void onCenterClick() {
        // The whole background frame, with the styled text inside it, goes to the presenter before
        // the dialog closes.
        getPresenter().onCenterClick(viewBg);
        dismiss();
    }

    @OnClick(R.id.tv_content)
    void onContentClick() {
        showTextDialog();
    }

    @OnClick(R.id.tv_modify)
    void onModifyClick() {
        showTextDialog();
    }

    @OnClick(R.id.tv_styles)
    void onStylesClick() {
        // The panel is built or reset before it is shown, so it always opens with the committed
        // style as its pending choice.
        changeToTransitionsStyleViewHolder();
        transitionsStyleViewHolder.show();
    }
}
