/*
 * Lets the user pick photos from device folders in a three-column grid, up to mMaxCount,
 * optionally with a camera cell (a PhotoBean with id -1) at the front of the grid. The folder list
 * from MediaStoreManager fills mPhotoDirList, which feeds both the grid adapter and the folder
 * popup; choosing a folder swaps the grid's data. Clicks reach onViewClick and are routed by view
 * id to select, preview, camera, folder and confirm actions. Preview results (request 12) and
 * camera results (request 13) come back through onActivityResult. Confirm sets result code 11 and
 * returns either one saved 150x150 image path or the list of chosen paths.
 */
package tv.rr.app.ugc.function.photo.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.ListPopupWindow;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.manager.ActivityStartManager;
import tv.rr.app.ugc.common.ui.activity.BaseActivity;
import tv.rr.app.ugc.common.ui.adapter.BaseViewHolder;
import tv.rr.app.ugc.function.photo.adapter.PhotoChooseAdapter;
import tv.rr.app.ugc.function.photo.adapter.PhotoDirChooseAdapter;
import tv.rr.app.ugc.function.photo.bean.PhotoBean;
import tv.rr.app.ugc.function.photo.bean.PhotoDirBean;
import tv.rr.app.ugc.function.photo.tool.ImageCaptureManager;
import tv.rr.app.ugc.function.photo.tool.MediaStoreManager;
import tv.rr.app.ugc.utils.DirectoryManager;
import tv.rr.app.ugc.utils.ListUtils;

public class PhotoChooseActivity extends BaseActivity {

    @BindView(R.id.rv_photo)
    RecyclerView rv_photo;

    @BindView(R.id.tv_dir)
    TextView tv_dir;

    @BindView(R.id.ll_dir)
    LinearLayout ll_dir;

    private PhotoChooseAdapter mPhotoChooseAdapter;
    /**
     * Refilled in place with clear and addAll rather than reassigned, so the list object passed to
     * PhotoChooseAdapter at construction stays the same one.
     */
    private List<PhotoDirBean> mPhotoDirList;
    private ListPopupWindow mListPopupWindow;
    private PhotoDirChooseAdapter mPhotoDirChooseAdapter;

    /**
     * Read from the intent and defaults to 0; with 0, choosePhotoClick can never add a new
     * selection because a count below 0 is impossible.
     */
    private int mMaxCount;
    /**
     * When true, grid position 0 holds the id -1 camera placeholder, so grid positions are one
     * ahead of photo indices (see photoItemClick and onActivityResult).
     */
    private boolean mShowCamera;

    private ImageCaptureManager mImageCaptureManager;

    @Override
    protected void init() {
        setContentView(R.layout.activity_photo_choose);
        mPhotoDirList = new ArrayList<>();
        mImageCaptureManager = new ImageCaptureManager(mActivity);
        mMaxCount = getIntent().getIntExtra("extra_photo_max_count", 0);
        mShowCamera = getIntent().getBooleanExtra("extra_show_camera", false);
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        setActionBar(R.layout.top_bar_photo);
        setTopTitleAndLeftAndRight("");
        mActionBarManager.setTopLeftImage(R.drawable.ic_back_white);
        // Starts the "selected of max" counter at 0; choosePhotoClick and onActivityResult rewrite
        // it with the same string resource.
        mActionBarManager.setTopLeftText(getString(R.string.photo_choose_count, 0, mMaxCount));
        mActionBarManager.setTopRightText(getString(R.string.bt_confirm));
        mActionBarManager.mTopRight.setOnClickListener(mClickListener);
    }

    @Override
    protected void initView() {
        super.initView();
        tv_dir.setOnClickListener(mClickListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs rv_photo, tv_dir, mPhotoDirList and mShowCamera to be set by the time it runs.
        initRecyclerView();
    }

    private void initRecyclerView() {
        // Three vertical columns.
        StaggeredGridLayoutManager staggeredGridLayoutManager
                = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy
                (StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        rv_photo.setLayoutManager(staggeredGridLayoutManager);
        //图片列表适配器
        mPhotoChooseAdapter = new PhotoChooseAdapter(mActivity, mPhotoDirList, mShowCamera);
        mPhotoChooseAdapter.setOnViewClickListener(mViewClickListener);
        rv_photo.setAdapter(mPhotoChooseAdapter);

        //文件夹列表弹窗
        mListPopupWindow = new ListPopupWindow(mActivity);
        mListPopupWindow.setWidth(ListPopupWindow.MATCH_PARENT);
        // The popup spans the full width and opens from the folder name view.
        mListPopupWindow.setAnchorView(tv_dir);
        //设置文件夹列表适配器
        mPhotoDirChooseAdapter = new PhotoDirChooseAdapter(mActivity);
        mListPopupWindow.setAdapter(mPhotoDirChooseAdapter);
        //设置文件夹列表弹窗属性
        mListPopupWindow.setModal(true);
        mListPopupWindow.setDropDownGravity(Gravity.BOTTOM);
        mListPopupWindow.setAnimationStyle(R.style.Animation_AppCompat_DropDownUp);
        mListPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //切换文件夹时：关闭弹窗，改变文件夹名称，修改RecycleView适配器的当前文件夹序号，修改RecycleView适配器数据
                mListPopupWindow.dismiss();
                // The popup position is also an index into mPhotoDirList, because the popup
                // adapter was given that same list in the load callback.
                PhotoDirBean photoDirBean = mPhotoDirList.get(position);
                tv_dir.setText(photoDirBean.getName());
                mPhotoChooseAdapter.setCurrentDirIndex(position);
                //id 为 -1 的项是拍照入口
                List<PhotoBean> photoBean = mPhotoDirList.get(position).getPhotoBean();
                // The folder's photo list is changed in place, so a placeholder added on an
                // earlier visit is still there; removing it first stops duplicates. Example: a
                // folder [A,B] becomes [-1,A,B] on the first visit and stays [-1,A,B] on the
                // second, not [-1,-1,A,B].
                if (mShowCamera && !ListUtils.isEmpty(photoBean)
                        && photoBean.get(0).getId() == -1) {
                    photoBean.remove(0);
                }
                if (mShowCamera) {
                    photoBean.add(0, new PhotoBean(-1, ""));
                }
                mPhotoChooseAdapter.setData(photoBean);
            }
        });

        //加载图片
        MediaStoreManager.getPhotoDirs(mActivity, new MediaStoreManager.PhotosResultCallback() {
            @Override
            public void onResultCallback(List<PhotoDirBean> dirs) {
                // Runs when MediaStoreManager delivers the folders; the grid starts on the
                // adapter's current folder.
                mPhotoDirList.clear();
                mPhotoDirList.addAll(dirs);

                List<PhotoBean> photoBean = mPhotoChooseAdapter.getCurrentPhotos();
                if (mShowCamera) {
                    // This placeholder sits in the folder's own list, and the check in the popup
                    // handler strips it before adding one again when that folder is picked later.
                    photoBean.add(0, new PhotoBean(-1, ""));
                }
                mPhotoChooseAdapter.setData(photoBean);
                mPhotoDirChooseAdapter.setData(mPhotoDirList);
            }
        });
    }

    @Override
    protected void onViewClick(View view, BaseViewHolder holder, int position, Object obj) {
        super.onViewClick(view, holder, position, obj);
        switch (view.getId()) {
            case R.id.iv_choose:
                choosePhotoClick(position, (PhotoBean) obj);
                break;
            case R.id.iv_camera:
                cameraClick();
                break;
            case R.id.sdv_photo:
                photoItemClick(position);
                break;
            case R.id.tv_dir:
                showDirPopWindow();
                break;
            case R.id.ll_right:
                finishClick();
                break;
            default:
                break;
        }
    }

    private void choosePhotoClick(int position, PhotoBean photoBean) {
        // Deselecting is always allowed, but a new pick only while under the limit. Example with
        // max 3 and 3 chosen: tapping a chosen photo drops the count to 2, while tapping an
        // unchosen one shows the toast.
        boolean canAdd = mPhotoChooseAdapter.isSelected(photoBean)
                || mPhotoChooseAdapter.getSelectedItemCount() < mMaxCount;
        if (canAdd) {
            mPhotoChooseAdapter.toggleSelection(photoBean);
            mActionBarManager.mTopLeftText.setText(getString(R.string.photo_choose_count,
                    mPhotoChooseAdapter.getSelectedItemCount(), mMaxCount));
            // Only the tapped cell is redrawn.
            mPhotoChooseAdapter.notifyItemChanged(position);
        } else {
            showToast("不能再选择更多的图片了");
        }
    }

    private void cameraClick() {
        try {
            // Request code 13 is matched in onActivityResult. If building the capture intent
            // throws IOException, the camera is not opened and a toast is shown.
            startActivityForResult(mImageCaptureManager.dispatchTakePictureIntent(),
                    13);
        } catch (IOException e) {
            e.printStackTrace();
            showToast("无法打开相机");
        }
    }

    private void photoItemClick(int item) {
        // Turns a grid position into a photo index by skipping the camera cell; grid position 1
        // becomes photo 0 when the camera is shown.
        int index = mShowCamera ? item - 1 : item;
        // The preview answers with result code 12, handled in onActivityResult.
        ActivityStartManager.goPhotoPreviewChooseActivity(mActivity,
                index, mPhotoChooseAdapter.getCurrentPhotoPaths());
    }

    private void finishClick() {
        Intent intent = new Intent();
        // Single-choice path. With nothing selected it returns early and the activity stays open.
        if (mMaxCount == 1) {
            if (mPhotoChooseAdapter.getSelectedItemCount() == 0) {
                return;
            }
            //单选时缩放为 150x150 后保存
            String path = getSelectedPhotoPaths().get(0);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // First pass reads only outWidth and outHeight, without loading pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inSampleSize = 1;
            // Doubles inSampleSize while both halved sizes stay at least 150. Example 1200x900: 2
            // gives 600x450 and 4 gives 300x225; at 8 the height would be 112, so it stops at 4.
            while (options.outWidth / (options.inSampleSize * 2) >= 150
                    && options.outHeight / (options.inSampleSize * 2) >= 150) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap source = BitmapFactory.decodeFile(path, options);
            // Forced to a 150x150 square; the aspect ratio is not kept.
            Bitmap scaled = Bitmap.createScaledBitmap(source, 150, 150, true);
            File file = DirectoryManager.saveBitmapToCaptureFile(this, scaled);
            // createScaledBitmap can hand back the source itself. The source is recycled on its
            // own only when it is a different object, and in either case this happens after the
            // file is saved.
            if (scaled != source) {
                source.recycle();
            }
            scaled.recycle();
            // Single choice uses the "path" extra, and multi-choice uses "extra_photo_path_list";
            // both use result code 11.
            intent.putExtra("path", file.getAbsolutePath());
            setResult(11, intent);
            finish();
        } else {
            intent.putStringArrayListExtra("extra_photo_path_list", getSelectedPhotoPaths());
            setResult(11, intent);
            finish();
        }
    }

    /**
     * Paths come out in the order of the adapter's selected list; with nothing selected the list
     * is empty.
     */
    public ArrayList<String> getSelectedPhotoPaths() {
        ArrayList<String> selectedPhotos = new ArrayList<>();
        List<PhotoBean> selectedPhotoBeen = mPhotoChooseAdapter.getSelectedList();
        for (PhotoBean photoBean : selectedPhotoBeen) {
            selectedPhotos.add(photoBean.getPath());
        }
        return selectedPhotos;
    }

    private void showDirPopWindow() {
        // Tapping the folder name again closes an open popup.
        if (mListPopupWindow.isShowing()) {
            mListPopupWindow.dismiss();
        } else {
            // Height is 60% of the root view, measured each time it opens; for example, a 2000 px
            // root gives a 1200 px popup.
            mListPopupWindow.setHeight(Math.round(mRootView.getHeight() * 0.6f));
            mListPopupWindow.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The new photo gets its id from the path's hashCode and is not selected. It goes first in
        // the current folder's list and into the grid data just after the camera cell, or at the
        // top when there is none.
        if (requestCode == 13 && resultCode == RESULT_OK) {
            mImageCaptureManager.galleryAddPic();
            String path = mImageCaptureManager.getCurrentPhotoPath();
            PhotoBean taken = new PhotoBean(path.hashCode(), path);
            mPhotoChooseAdapter.getCurrentPhotos().add(0, taken);
            mPhotoChooseAdapter.getData().add(mShowCamera ? 1 : 0, taken);
            mPhotoChooseAdapter.notifyDataSetChanged();
        } else if (requestCode == 12 && resultCode == 12 && intent != null) {
            int position = intent.getIntExtra("extra_photo_current_position", 0);
            // The pager position counts photos only, so one is added to reach the grid item when
            // the camera cell is shown.
            int index = mShowCamera ? position + 1 : position;
            if (null == mPhotoChooseAdapter)
                return;

            PhotoBean photoBean = mPhotoChooseAdapter.getItem(index);
            // Unlike choosePhotoClick, this only adds: a photo that is already chosen stays
            // chosen, and nothing is added once the limit is reached.
            if (!mPhotoChooseAdapter.isSelected(photoBean)
                    && mPhotoChooseAdapter.getSelectedItemCount() < mMaxCount) {
                // Appended straight to the adapter's selected list, so the whole grid is redrawn
                // and the counter updated.
                mPhotoChooseAdapter.getSelectedList().add(photoBean);
                mPhotoChooseAdapter.notifyDataSetChanged();
                mActionBarManager.mTopLeftText.setText(getString(R.string.photo_choose_count,
                        mPhotoChooseAdapter.getSelectedItemCount(), mMaxCount));
            }
        }
    }

    //异常情况下（如内存不足）保存拍照状态
    @Override
    public void onSaveInstanceState(Bundle outState) {
        mImageCaptureManager.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    //异常情况下（如内存不足）恢复拍照状态
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        mImageCaptureManager.onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

}
