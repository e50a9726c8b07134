/*
 * Card built entirely in code from three stacked layers: a centre-cropped background image, a
 * translucent black overlay that starts hidden, and a centred white label on top. setBackground
 * loads the image through ImageManager's Glide helper, and setText sets the label. setChecked
 * switches the overlay and a faked bold label together.
 */
package tv.rr.app.ugc.videoeditor.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import tv.rr.app.ugc.common.image.ImageManager;
import tv.rr.app.ugc.videoeditor.utils.DensityUtils;

/**
 * 音乐分类卡片：分类图片作背景，上面是分类名；选中时名字加粗并显示选中框
 */
public class ChooseMusicCardView extends FrameLayout {

    private ImageView mIvBackground;
    private TextView mTvName;
    private ImageView mIvChecked;

    public ChooseMusicCardView(Context context) {
        super(context);
        // Both image layers get this same 100×60 dp size so the overlay covers the picture
        // exactly; the label instead matches the frame.
        int width = DensityUtils.dp2px(context, 100);
        int height = DensityUtils.dp2px(context, 60);

        mIvBackground = new ImageView(context);
        mIvBackground.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mIvBackground, new LayoutParams(width, height));

        mIvChecked = new ImageView(context);
        // Alpha 0x66 is 102 of 255, about 40% black, which darkens the picture while checked.
        mIvChecked.setBackgroundColor(0x66000000);
        mIvChecked.setVisibility(GONE);
        addView(mIvChecked, new LayoutParams(width, height));

        // Added last so it draws above both image layers.
        mTvName = new TextView(context);
        mTvName.setTextColor(Color.WHITE);
        mTvName.setTextSize(14);
        mTvName.setGravity(Gravity.CENTER);
        addView(mTvName, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /**
     * 加载分类图片作为卡片背景
     */
    public void setBackground(String imageUrl) {
        ImageManager.getInstance().createGlideHelper().loadImage(getContext(), imageUrl, mIvBackground);
    }

    public void setText(String text) {
        mTvName.setText(text);
    }

    public void setChecked(boolean checked) {
        mIvChecked.setVisibility(checked ? VISIBLE : GONE);
        // Fake bold changes only the paint, not the text, so invalidate is needed to redraw with
        // it.
        mTvName.getPaint().setFakeBoldText(checked);
        mTvName.invalidate();
    }
}
