/*
 * Fills each row of an album list with the album name and a cover thumbnail, reusing the row view
 * that is passed in.
 */
package tv.rr.app.ugc.function.photo.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.image.ImageManager;
import tv.rr.app.ugc.common.ui.adapter.BaseListViewAdapter;
import tv.rr.app.ugc.function.photo.bean.PhotoDirBean;

public class PhotoDirChooseAdapter extends BaseListViewAdapter<PhotoDirBean> {


    public PhotoDirChooseAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_photo_dir_choose;
    }

    @Override
    protected View getView(int position, View convertView, ViewGroup parent, ViewHolder holder) {

        PhotoDirBean dirBean = getItem(position);

        TextView tvDir = (TextView) holder.findView(convertView, R.id.tv_dir);
        SimpleDraweeView ivDir = (SimpleDraweeView) holder.findView(convertView,R.id.iv_dir);

        tvDir.setText(dirBean.getName());

        // The cover loads only while the context is an Activity that is not finishing; otherwise
        // the name is still set, but the image view keeps whatever it showed before.
        if(mContext instanceof Activity && !((Activity) mContext).isFinishing())
            ImageManager.getInstance().createHelper().loadFrescoImage(mContext,dirBean.getCoverPath(),50,50,ivDir);

        return convertView;
    }
}
