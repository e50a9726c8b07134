/*
 * Wraps an inflated top bar layout and fills its title, left, right and background slots on
 * demand. Each setter looks its child view up by id inside the bar and stores it in a public
 * field, so a field stays null until its setter has run. setTopTitle hides both side containers.
 * The combined setters call it first and then show the sides they need, so a side set before a
 * later setTopTitle call ends up hidden again.
 */
package tv.rr.app.ugc.common.manager;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tv.rr.app.ugc.R;

/**
 * 上tool bar帮助类
 */
public class ActionBarManager {

    // 默认顶部
    public static final int COLOR_DEFAULT = Color.parseColor("#20000000");
    /**
     * Color.parseColor reads six hex digits as opaque RGB and eight as ARGB, so the default above
     * has alpha 0x20 (about 12% black) while this blue is fully opaque.
     */
    public static final int COLOR_BLUE_LIGHT = Color.parseColor("#57baff");
    /**
     * An alpha of 00 makes the background fully see-through whatever the RGB part holds.
     */
    public static final int COLOR_TRANSPARENT = Color.parseColor("#00000000");

    public LinearLayout mTopBarView;

    public TextView mTopTitleText;
    public View mTopTitle;
    public ImageView mTopTitleImage;

    public TextView mTopLeftText;
    public ImageView mTopLeftImage;
    public View mTopLeft;

    public TextView mTopRightText;
    public ImageView mTopRightImage;
    public View mTopRight;

    public RelativeLayout mTopContainer;

    /**
     * The bar must already contain the child ids the setters look up, and the live view is kept,
     * so every change shows on the screen layout.
     */
    public ActionBarManager(LinearLayout topBarView) {
        mTopBarView = topBarView;
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform's status bar dimension by name in the "android" package; an id of
        // 0 means it was not found, and the method returns 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            // Converts the dimension to whole pixels for the current screen density.
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 设置topbar的背景颜色
     */
    public void setTopBackgroundColor(int color) {
        // This setter has no null check, so the bar must contain rl_container.
        mTopContainer = (RelativeLayout) mTopBarView.findViewById(R.id.rl_container);
        mTopContainer.setBackgroundColor(color);
    }

    /**
     * 设置图片到左边的位置
     */
    public void setTopLeftImage(int resId) {
        mTopLeftImage = (ImageView) mTopBarView.findViewById(R.id.iv_left);
        if (mTopLeftImage != null) {
            mTopLeftImage.setImageResource(resId);
            mTopLeftImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置左边的文字
     */
    public void setTopLeftText(String content) {
        mTopLeftText = (TextView) mTopBarView.findViewById(R.id.tv_left);
        if (mTopLeftText != null) {
            mTopLeftText.setText(content);
            mTopLeftText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置右边的图片
     */
    public void setTopRightImage(int resId) {
        mTopRightImage = (ImageView) mTopBarView.findViewById(R.id.iv_right);
        if (mTopRightImage != null) {
            mTopRightImage.setImageResource(resId);
            mTopRightImage.setVisibility(View.VISIBLE);
            // Showing the image alone is not enough when setTopTitle has made ll_right invisible,
            // so the container is shown too.
            mTopRight = mTopBarView.findViewById(R.id.ll_right);
            if (mTopRight != null) {
                mTopRight.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 设置右边的文字
     */
    public void setTopRightText(String content) {
        mTopRightText = (TextView) mTopBarView.findViewById(R.id.tv_right);
        if (mTopRightText != null) {
            mTopRightText.setText(content);
            mTopRightText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置标题
     */
    public void setTopTitle(String content) {
        mTopTitle = mTopBarView.findViewById(R.id.ll_title);
        if (mTopTitle != null) {
            mTopTitleText = (TextView) mTopTitle.findViewById(R.id.tv_title);
            if (mTopTitleText != null) {
                mTopTitleText.setText(content);
            }
        }
        mTopLeft = mTopBarView.findViewById(R.id.ll_left);
        if (mTopLeft != null) {
            // INVISIBLE rather than GONE keeps the side containers' space in the layout.
            mTopLeft.setVisibility(View.INVISIBLE);
        }
        mTopRight = mTopBarView.findViewById(R.id.ll_right);
        if (mTopRight != null) {
            mTopRight.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置标题和返回
     */
    public void setTopTitleAndLeft(String content) {
        // setTopTitle assigns mTopLeft and hides it, so the check below sees that lookup and makes
        // it visible again.
        setTopTitle(content);
        if (mTopLeft != null) {
            mTopLeft.setVisibility(View.VISIBLE);
        }
        setTopLeftImage(R.drawable.topbar_ic_back);
    }

    /**
     * 设置标题和返回和右侧图标
     */
    public void setTopTitleAndLeftAndRight(String content) {
        setTopTitleAndLeft(content);
        // ll_right was hidden by the setTopTitle call inside setTopTitleAndLeft; only the
        // container is shown here, so the right icon must come from setTopRightImage or the
        // layout.
        mTopRight = mTopBarView.findViewById(R.id.ll_right);
        if (mTopRight != null) {
            mTopRight.setVisibility(View.VISIBLE);

        }
    }

    /**
     * 设置标题和右侧图标
     */
    public void setTopTitleAndRight(String content) {
        setTopTitle(content);
        // Relies on setTopTitle having just assigned mTopRight; only the container is shown, and
        // the icon is set separately.
        if (mTopRight != null) {
            mTopRight.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置中间图片
     */
    public void setTopTitleImage(int resId) {
        mTopTitleImage = (ImageView) mTopBarView.findViewById(R.id.iv_title);
        if (mTopTitleImage != null) {
            mTopTitleImage.setImageResource(resId);
            mTopTitleImage.setVisibility(View.VISIBLE);
        }
    }

}
