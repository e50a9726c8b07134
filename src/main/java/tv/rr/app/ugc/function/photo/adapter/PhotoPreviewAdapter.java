/*
 * Shows one zoomable photo per pager page from a list of path strings. For each page it wires a
 * tap callback to the shared page click listener. It then builds a Fresco request from the
 * formatted path, and once the final image arrives, passes the image's width and height to the
 * zoom view so that scaling matches the picture.
 */
package tv.rr.app.ugc.function.photo.adapter;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.view.View;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import me.relex.photodraweeview.OnPhotoTapListener;
import me.relex.photodraweeview.PhotoDraweeView;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.image.BaseImageHelper;
import tv.rr.app.ugc.common.ui.adapter.BaseViewPagerAdapter;
import tv.rr.app.ugc.utils.LogUtils;

public class PhotoPreviewAdapter extends BaseViewPagerAdapter<String> {

    public PhotoPreviewAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindData(View view, final String path, final int position) {
        final PhotoDraweeView pv_photo = (PhotoDraweeView) view.findViewById(R.id.pv_photo);
        pv_photo.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                // Taps are ignored until a listener is set; the listener gets the tapped view, no
                // item object, and this page's position and path.
                if(null != mViewPagerClickListener)
                    mViewPagerClickListener.onViewClick(view,null,position,path);
            }
        });
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(BaseImageHelper.formatPath(path)).build();
        // Animated images start playing on their own once loaded.
        DraweeController draweeController = Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest).setAutoPlayAnimations(true).setControllerListener(new BaseControllerListener<ImageInfo>(){
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                super.onFinalImageSet(id, imageInfo, anim);
                LogUtils.i(TAG,"fresco load image info  width: "+imageInfo.getWidth() + " -- height : "+imageInfo.getHeight());
                pv_photo.update(imageInfo.getWidth(),imageInfo.getHeight());
            }
        }).setOldController(pv_photo.getController()).build();
        pv_photo.setController(draweeController);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_photo_preview;
    }
}
