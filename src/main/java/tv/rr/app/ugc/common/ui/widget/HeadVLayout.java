/*
 * Shows an avatar image with a role badge, inflated from a fixed layout into this LinearLayout.
 * The constructor inflates the children and onFinishInflate looks them up. The refreshView
 * overloads then load the avatar through ImageManager and pass the role text to
 * AppCommonUtils.addVFlag for the badge.
 */
package tv.rr.app.ugc.common.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.image.ImageManager;
import tv.rr.app.ugc.common.utils.AppCommonUtils;
import tv.rr.app.ugc.function.home.bean.AuthorBean;

public class HeadVLayout extends LinearLayout {

    private SimpleDraweeView sdv_head;
    private ImageView iv_v;

    public HeadVLayout(Context context) {
        this(context, null);
    }

    public HeadVLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeadVLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.layout_head_v, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        sdv_head = (SimpleDraweeView) findViewById(R.id.sdv_head);
        iv_v = (ImageView) findViewById(R.id.iv_v);
    }

    public void refreshView(String downloadUrl, String roleInfo) {
        // The avatar is requested at 38 by 38 into sdv_head.
        ImageManager.getInstance().createHelper().loadFrescoImage(getContext(), downloadUrl,
                38, 38, sdv_head);
        AppCommonUtils.addVFlag(iv_v, roleInfo);
    }

    /**
     * A null bean leaves the current image and badge as they are.
     */
    public void refreshView(AuthorBean bean) {
        if (bean != null) {
            ImageManager.getInstance().createHelper().loadFrescoImage(getContext(), bean.getHeadImgUrl(),
                    38, 38, sdv_head);
            AppCommonUtils.addVFlag(iv_v, bean.getRoleInfo());
        }
    }

    /**
     * Changes the overlay colour in the avatar's existing rounding params and writes the params
     * and hierarchy back. It expects rounding params to be already set on the hierarchy.
     */
    public void setOverlayColor(int color) {
        GenericDraweeHierarchy hierarchy = sdv_head.getHierarchy();
        if (hierarchy != null) {
            RoundingParams roundingParams = hierarchy.getRoundingParams();
            roundingParams.setOverlayColor(color);
            hierarchy.setRoundingParams(roundingParams);
            sdv_head.setHierarchy(hierarchy);
        }
    }
}
