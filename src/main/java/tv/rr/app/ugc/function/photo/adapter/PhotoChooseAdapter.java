/*
 * Drives a photo grid for one album chosen from a list of albums, with square cells one third of
 * the width wide. Two item models share the PhotoBean list: an item whose id equals TYPE_CAMERA is
 * drawn as a camera tile, and every other item as a thumbnail with a selection mark. Selection
 * state lives in the inherited mSelectedList, which the photo holder reads on each bind. Callers
 * pick an album with setCurrentDirIndex and then read its photos or paths through getCurrentPhotos
 * and getCurrentPhotoPaths.
 */
package tv.rr.app.ugc.function.photo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.image.ImageManager;
import tv.rr.app.ugc.common.ui.adapter.BaseViewHolder;
import tv.rr.app.ugc.common.ui.adapter.ItemViewModel;
import tv.rr.app.ugc.common.ui.adapter.SelectRecyclerViewAdapter;
import tv.rr.app.ugc.function.photo.bean.PhotoBean;
import tv.rr.app.ugc.function.photo.bean.PhotoDirBean;
import tv.rr.app.ugc.utils.ListUtils;
import tv.rr.app.ugc.utils.SystemUtils;

public class PhotoChooseAdapter extends SelectRecyclerViewAdapter<PhotoBean> {


    /**
     * Sentinel id marking the camera entry; the two models' type checks are exact opposites on it,
     * so every item matches exactly one model.
     */
    public static final int TYPE_CAMERA = -1;

    private List<PhotoDirBean> mPhotoDirBeanList;

    /**
     * Index into mPhotoDirBeanList; it is read only in getCurrentPhotos, which treats an
     * out-of-range value as an empty album.
     */
    private int mCurrentDirIndex = 0;

    private boolean mShowCamera = false;

    public PhotoChooseAdapter(Context context, List<PhotoDirBean> photoDirBeanList, boolean showCamera) {
        super(context);
        mPhotoDirBeanList = photoDirBeanList;
        mShowCamera = showCamera;
        // Integer division, so a width of 1000 gives cells 333 wide.
        mWidth = SystemUtils.getWidth() / 3;
        addViewModel(new CameraViewModel());
        addViewModel(new PhotoViewModel());
    }


    private int mWidth;


    private class PhotoViewModel extends ItemViewModel<PhotoBean> {

        @Override
        public int getLayoutId() {
            return R.layout.item_photo_choose;
        }

        @Override
        public BaseViewHolder getViewHolder(Context context, View view) {
            return new PhotoViewHolder(context,view);
        }


        @Override
        public boolean checkItemViewType(PhotoBean t, int position) {
            return t.getId() != TYPE_CAMERA;
        }
    }

    private class CameraViewModel extends ItemViewModel<PhotoBean>{


        @Override
        public int getLayoutId() {
            return R.layout.item_photo_camera;
        }

        @Override
        public BaseViewHolder getViewHolder(Context context, View view) {
            return new CameraViewHolder(context,view);
        }

        @Override
        public boolean checkItemViewType(PhotoBean photoBean, int position) {
            return  photoBean.getId() == TYPE_CAMERA;
        }
    }

    public class PhotoViewHolder extends BaseViewHolder<PhotoBean>{

        @BindView(R.id.sdv_photo)
        SimpleDraweeView sdv_photo;


        @BindView(R.id.iv_choose)
        ImageView iv_choose;

        public PhotoViewHolder(Context context, View itemView) {
            super(context, itemView);
            ButterKnife.bind(this,itemView);
        }

        @Override
        public void bindData(PhotoBean photoBean, int position) {
            ViewGroup.LayoutParams layoutParams = sdv_photo.getLayoutParams();
            layoutParams.width = mWidth;
            layoutParams.height = mWidth;
            ImageManager.getInstance().createHelper().loadFrescoImage(mContext,photoBean.getPath(),120,120,sdv_photo);
            // Selection is read again on every bind, so a recycled holder shows the state of its
            // new item rather than the old one.
            boolean selected = isSelected(photoBean);
            iv_choose.setSelected(selected);
            // The mark and the thumbnail both report the same position and bean, so a tap on
            // either goes to the shared click handling.
            setClickListener(iv_choose,this,position,photoBean);
            setClickListener(sdv_photo,this,position,photoBean);
        }
    }

    public class CameraViewHolder extends BaseViewHolder<PhotoBean> {

        @BindView(R.id.iv_camera)
        ImageView iv_camera;

        public CameraViewHolder(Context context, View itemView) {
            super(context, itemView);
            ButterKnife.bind(this,itemView);
        }

        @Override
        public void bindData(PhotoBean photoBean, int position) {
            ViewGroup.LayoutParams layoutParams = iv_camera.getLayoutParams();
            layoutParams.width = mWidth;
            layoutParams.height = mWidth;
            setClickListener(iv_camera,this,position,photoBean);
        }
    }

    public void setCurrentDirIndex(int currentDirIndex){
        mCurrentDirIndex = currentDirIndex;

    }

    public List<PhotoBean> getCurrentPhotos(){

        List<PhotoBean> list = new ArrayList<>();
        if(!ListUtils.isEmpty(mPhotoDirBeanList)){

            // An index outside the list leaves list as the new empty ArrayList instead of
            // throwing.
            if(mCurrentDirIndex >=0 && mCurrentDirIndex < mPhotoDirBeanList.size())
                list = mPhotoDirBeanList.get(mCurrentDirIndex).getPhotoBean();

            // When the camera tile is enabled, a leading TYPE_CAMERA entry is dropped so callers
            // get only real photos; since getPhotoBean returns the album's own list, the removal
            // changes that list too, and only index 0 is checked.
            if(mShowCamera && !ListUtils.isEmpty(list)){
                if(list.get(0).getId() == TYPE_CAMERA)
                    list.remove(0);
            }
        }
        return  list;
    }

    public ArrayList<String> getCurrentPhotoPaths(){
        ArrayList<String> list = new ArrayList<>();
        List<PhotoBean> currentPhotos = getCurrentPhotos();
        // Paths come out in the same order as getCurrentPhotos, with the camera entry excluded.
        for (PhotoBean photoBean : currentPhotos) {
            list.add(photoBean.getPath());
        }
        return list;
    }


    @Override
    public int getSelectedItemCount() {
        return mSelectedList.size();
    }

    @Override
    public boolean isSelected(PhotoBean photoBean) {
        // Membership follows PhotoBean.equals, so a different instance equal to a selected one
        // also counts as selected.
        return mSelectedList.contains(photoBean);
    }
}
