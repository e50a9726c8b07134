/*
 * Adapter for a ListView of music entries that reads straight from the list it was given and
 * inflates or reuses one row view per position. Each row shows cover, title, author and length. It
 * also shows one state indicator chosen from the entry's flags: a progress bar while downloading,
 * otherwise a download, pause or play icon. The row is marked selected when the entry is checked.
 */
package tv.rr.app.ugc.videoeditor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.image.ImageManager;
import tv.rr.app.ugc.videoeditor.net.MusicListByCategoryResponse;

/**
 * 音乐列表适配器：歌名、作者、时长，下载进度，选中和播放状态
 * 直接使用传入的列表，列表内容变化后调用 notifyDataSetChanged 刷新
 */
public class MusicAdapter extends BaseAdapter {

    private Context mContext;
    private List<MusicListByCategoryResponse.Model.MusicListBean> mList;

    public MusicAdapter(Context context, List<MusicListByCategoryResponse.Model.MusicListBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem and getView are not reached for it.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public MusicListByCategoryResponse.Model.MusicListBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row gets a ViewHolder stored in the view's tag, so reused rows skip the
        // findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_music, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MusicListByCategoryResponse.Model.MusicListBean music = getItem(position);
        holder.tvName.setText(music.getName());
        holder.tvAuthor.setText(music.getAuthorName());
        holder.tvDuration.setText(formatDuration(music.getDuration()));
        ImageManager.getInstance().createGlideHelper().loadImage(mContext, music.getImage(), holder.ivImage);

        // Downloading takes priority over every other state. The progress bar replaces the state
        // icon until the downloading flag is cleared.
        if (music.isDownloading()) {
            holder.pbDownload.setVisibility(View.VISIBLE);
            holder.pbDownload.setProgress(music.getProgress());
            holder.ivState.setVisibility(View.GONE);
        } else {
            holder.pbDownload.setVisibility(View.GONE);
            holder.ivState.setVisibility(View.VISIBLE);
            // An entry that is not yet downloaded shows the download icon even if it is marked
            // playing. Only downloaded entries choose between pause (playing) and play.
            if (!music.HasDownLoaded()) {
                holder.ivState.setImageResource(R.drawable.music_ic_download);
            } else if (music.isPlaying()) {
                holder.ivState.setImageResource(R.drawable.music_ic_pause);
            } else {
                holder.ivState.setImageResource(R.drawable.music_ic_play);
            }
        }
        convertView.setSelected(music.isChecked());
        return convertView;
    }

    /**
     * 秒数转为 mm:ss
     */
    private String formatDuration(int seconds) {
        // 185 seconds gives 03:05. Minutes are not folded into hours, so 3700 gives 61:40.
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    static class ViewHolder {
        ImageView ivImage;
        TextView tvName;
        TextView tvAuthor;
        TextView tvDuration;
        ProgressBar pbDownload;
        ImageView ivState;

        ViewHolder(View view) {
            ivImage = (ImageView) view.findViewById(R.id.iv_music_image);
            tvName = (TextView) view.findViewById(R.id.tv_music_name);
            tvAuthor = (TextView) view.findViewById(R.id.tv_music_author);
            tvDuration = (TextView) view.findViewById(R.id.tv_music_duration);
            pbDownload = (ProgressBar) view.findViewById(R.id.pb_music_download);
            ivState = (ImageView) view.findViewById(R.id.iv_music_state);
        }
    }
}
