/*
 * LinearLayout that inflates item_video_play_list_view into itself, so the layout's views become
 * its own children. The one-argument constructor passes a null AttributeSet to the two-argument
 * one, which does the inflating. onFinishInflate adds nothing beyond the base call.
 */
package tv.rr.app.ugc.function.home.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import tv.rr.app.ugc.R;

/**
 * @desc 首页资讯视频
 */
public class HotChannelItemView extends LinearLayout {

    private Context mContext;

    public HotChannelItemView(Context context) {
        this(context, null);
    }

    public HotChannelItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }


    private void initView() {
        inflate(mContext, R.layout.item_video_play_list_view, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

}
