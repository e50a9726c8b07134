/*
 * Shows saved drafts in a list. Each row gets a thumbnail, a title, a date and a theme line, and
 * each row's click handlers are routed to one OnDraftClickListener. When a draft has no thumbnail
 * yet, setthumbnailPath grabs a frame on an IO thread, saves it, stores its path in the draft and
 * shows it on the main thread. Delete removes the row from the adapter's data first, then tells
 * the listener which draft went and what the first remaining draft's thumbnail is.
 */
package tv.rr.app.ugc.videoeditor.adapter;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zalnera.imageloader.AsyncImageView;

import java.io.File;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.appcontext.AppFileStorage;
import tv.rr.app.ugc.common.manager.DraftManager;
import tv.rr.app.ugc.db.bean.DraftBean;
import tv.rr.app.ugc.editor.model.DraftModel;
import tv.rr.app.ugc.utils.BitmpUtil;
import tv.rr.app.ugc.utils.JsonUtils;
import tv.rr.app.ugc.widget.adapter.RecyclerViewAdapter;
import tv.rr.app.ugc.widget.adapter.ViewHolder;

public class DraftAdapter extends RecyclerViewAdapter<DraftBean, DraftAdapter.DraftViewHolder> {

  public interface OnDraftClickListener {
    void onItemClick(DraftBean bean);

    /**
     * firImgPath is the thumbnail path of whichever draft is first after the removal, or null when
     * the list is now empty.
     */
    void onRemoveClick(DraftBean model, String firImgPath);
  }

  public static class DraftViewHolder extends ViewHolder {

    DraftViewHolder(View itemView) {
      super(itemView);
    }
  }

  // Grabs the first frame of the draft's first clip in the background, saves it as the
  // draft's thumbnail and shows it once done.
  private void setthumbnailPath(final DraftViewHolder holder){
    // The frame work runs on an IO scheduler and the result is delivered on the main thread, so
    // the view is only touched in onNext.
    Observable.create(new Observable.OnSubscribe<ViewHolder>(){

      @Override public void call(Subscriber<? super ViewHolder> subscriber) {
        // The file name comes from the current time in milliseconds. path is built from the same
        // folder and name that saveBitmap receives, so the stored path points at the saved file.
        String bmpName = System.currentTimeMillis() + ".png";
        String path = AppFileStorage.getImagePath() + File.separator + bmpName;
        DraftBean bean = (DraftBean)holder.getBindModel();
        DraftModel model = null;
        if (!TextUtils.isEmpty(bean.getDraftJson())){

          model = JsonUtils.getGson().fromJson(bean.getDraftJson(), DraftModel.class);
        }

        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        Bitmap bitmap;
        try {
          mmr.setDataSource(model.mediaInfoModels.get(0).filePath);
          // OPTION_CLOSEST_SYNC returns the sync frame nearest to time 0, so this is the clip's
          // opening keyframe.
          bitmap=mmr.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } finally {
          try {
            mmr.release();
          } catch (Exception ignored) {
          }
        }
        BitmpUtil.saveBitmap(bitmap, bmpName, AppFileStorage.getImagePath());
        bean.setThumbPath(path);
        // Saving the draft keeps the new thumbnail path, so a later bind takes the file branch and
        // does not extract the frame again.
        DraftManager.getInstance().saveDraft(bean);
        subscriber.onNext(holder);
        subscriber.onCompleted();
      }
    }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<ViewHolder>() {
          @Override public void onCompleted() {

          }

          @Override public void onError(Throwable e) {

          }

          @Override public void onNext(ViewHolder vh) {
            AsyncImageView bmp= (AsyncImageView)vh.getView(R.id.bmp);
            // The bean is read from the holder at delivery time, so the image shown is for
            // whatever draft the holder is bound to at that moment.
            DraftBean bean = (DraftBean)vh.getBindModel();
            if (bean.getThumbPath()!=null){
              bmp.setImageUrl("file://"+ bean.getThumbPath());
            }
          }
        });
  }

  @Override
  public void onBindViewHolder(final DraftViewHolder holder, final DraftBean data, int position) {
    if (data != null) {
      AsyncImageView bmp= (AsyncImageView)holder.getView(R.id.bmp);
      bmp.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {

          if (onDraftClickListener != null) {
            onDraftClickListener.onItemClick(data);
          }
        }
      });
      // A stored path is shown straight away. Otherwise a thumbnail is generated in the
      // background.
      if (!TextUtils.isEmpty(data.getThumbPath())) {

        bmp.setImageUrl("file://" + data.getThumbPath());
      } else {
        setthumbnailPath(holder);
      }

      TextView btn_text_title = (TextView)holder.getView(R.id.btn_text_title);
      TextView btn_text_date = (TextView)holder.getView(R.id.btn_text_date);
      TextView btn_text_edit = (TextView)holder.getView(R.id.btn_text_edit);

      TextView btn_text_content = (TextView)holder.getView(R.id.btn_text_content);

      btn_text_edit.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {

          if (onDraftClickListener != null) {
            onDraftClickListener.onItemClick(data);
          }
        }
      });
      Button delete = (Button)holder.getView(R.id.delete);

      String theme;
      if (!TextUtils.isEmpty(data.getThemeTitle())) {

        theme = "已参与主题 " + data.getThemeTitle();
      } else {

        theme = "还没有参与主题";
      }

      // With no name, the title row shows the date and the date row shows the theme text. With a
      // name, the theme text moves to the content row.
      if (TextUtils.isEmpty(data.getName())) {

        btn_text_title.setText(data.getDate());
        btn_text_date.setText(theme);
        btn_text_content.setText("");
      } else {
        btn_text_title.setText(data.getName());
        btn_text_date.setText(data.getDate());

        btn_text_content.setText(theme);
      }

      delete.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          int adapterPosition = holder.getAdapterPosition();
          // NO_POSITION means the holder is no longer tied to an item, so a click during removal
          // is ignored.
          if (adapterPosition == RecyclerView.NO_POSITION) {
            return;
          }
          datas.remove(adapterPosition);
          // The entry is dropped from the base adapter's datas list and count is decremented here.
          count--;
          DraftAdapter.this.notifyItemRemoved(adapterPosition);
          // This rebinds every row after the removed one so their positions stay correct. For
          // example, with 5 rows and row 1 deleted, the count becomes 4 and rows 1 through 3 are
          // refreshed.
          DraftAdapter.this.notifyItemRangeChanged(adapterPosition,
              DraftAdapter.this.getItemCount() - adapterPosition);
          if (onDraftClickListener != null) {
            String firImgPath = null;
            if (DraftAdapter.this.getData().size() > 0) {

              firImgPath = (DraftAdapter.this.getData().get(0)).getThumbPath();
            }
            onDraftClickListener.onRemoveClick(data, firImgPath);
          }
        }
      });
    }
  }

  /**
   * This field is null until setOnDraftClickListener is called. Every handler checks for null, so
   * clicks do nothing while it is unset.
   */
  OnDraftClickListener onDraftClickListener;

  @Override
  public DraftViewHolder onCreateNewViewHolder(ViewGroup parent, int viewType) {
    // Every row uses the item_recycler layout, whatever the viewType.
    return new DraftViewHolder(
        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler, parent, false));
  }

  public void setOnDraftClickListener(OnDraftClickListener onDraftClickListener) {
    this.onDraftClickListener = onDraftClickListener;
  }
}
