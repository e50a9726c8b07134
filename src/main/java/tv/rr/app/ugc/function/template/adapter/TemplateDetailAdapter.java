/*
 * Backs a list of template steps, where each item is either a header row with a title and subtitle
 * or a detail slot that shows a chosen video's thumbnail over a caption image. The item model's
 * own type picks both the layout and the binding branch. Tapping a slot reports it to the
 * registered listener, and the close button clears the slot's media and redraws it. When a slot
 * has media but no thumbnail yet, a first frame is pulled off the main thread, saved as a PNG,
 * written back into the media info and then shown.
 */
package tv.rr.app.ugc.function.template.adapter;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnera.imageloader.AsyncImageView;

import java.io.File;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.appcontext.AppFileStorage;
import tv.rr.app.ugc.function.template.model.TemplateItemUIModel;
import tv.rr.app.ugc.function.template.model.TemplateUIModel;
import tv.rr.app.ugc.utils.BitmpUtil;
import tv.rr.app.ugc.widget.adapter.RecyclerViewAdapter;
import tv.rr.app.ugc.widget.adapter.ViewHolder;

public class TemplateDetailAdapter extends RecyclerViewAdapter<TemplateItemUIModel, ViewHolder> {

    /**
     * These values are compared against TemplateItemUIModel.getType(), and any type other than
     * TYPE_HEAD is inflated and bound as a detail slot.
     */
    public static final int TYPE_DETAIL = 0;

    public static final int TYPE_HEAD = 1;

    @Override
    public int getItemViewType(int position) {
        // The view type comes straight from the item model, so models must carry one of the two
        // constants above.
        return getItem(position).getType();
    }

    /**
     * Delegates to the item's own span size, which nothing in this adapter changes.
     */
    public int getSpanSize(int position) {
        return getItem(position).getSpanSize();
    }

    @Override
    public ViewHolder onCreateNewViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEAD) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_template_head, parent, false));
        }
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_template_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, TemplateItemUIModel data, int position) {
        if (data.getType() == TYPE_HEAD) {
            TextView titleTextView = holder.getView(R.id.title_template_step);
            TextView subTitleTextView = holder.getView(R.id.sub_title_template_step);
            titleTextView.setText(data.getTitle());
            subTitleTextView.setText(data.getSubTitle());
        } else {
            AsyncImageView imageView = holder.getView(R.id.iv_template_detail);
            AsyncImageView iv_template_caption = holder.getView(R.id.iv_template_caption);
            // The listener is looked up at click time, so one registered after binding still gets
            // the event; data and position are the ones captured at this bind.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTemplateDetailClickListener != null) {
                        onTemplateDetailClickListener.onItemClick(data, position);
                    }
                }
            });
            ImageView iv_close = holder.getView(R.id.iv_close);
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing media before notifyItemChanged makes the rebind take the empty
                    // branch below, with a grey placeholder and a hidden close button; the
                    // listener is told afterwards.
                    data.setMediaInfo(null);
                    notifyItemChanged(position);
                    if (onTemplateDetailClickListener != null) {
                        onTemplateDetailClickListener.onCloseClick(position);
                    }
                }
            });
            // There are three states: no media shows the grey placeholder with no close button;
            // media without a thumbnail path gets a grey background while one is made; media with
            // a path loads it as a local file URL.
            if (null == data.getMediaInfo()) {
                imageView.setImageUrl(null, R.color.color_C8C8C8);
                iv_close.setVisibility(View.GONE);
            } else {
                if (TextUtils.isEmpty(data.getMediaInfo().thumbnailPath)) {
                    imageView.setBackgroundResource(R.color.color_C8C8C8);
                    // This runs asynchronously: the thumbnail appears later through onNext, and
                    // thumbnailPath is filled in so later binds take the direct branch.
                    setthumbnailPath(holder);
                } else {
                    imageView.setImageUrl("file://" + data.getMediaInfo().thumbnailPath);
                }
                iv_close.setVisibility(View.VISIBLE);
            }
            // The caption image is set in every detail state, whether or not media is present.
            iv_template_caption.setImageUrl(data.getDefaultPath());
        }
    }

    // Grabs the first frame of the video on an IO thread, saves it as a PNG and shows it
    private void setthumbnailPath(final ViewHolder holder){
          // The work runs on Schedulers.io() and is delivered on the Android main thread. The
          // model is read from the holder when the work starts, and the image path is the image
          // directory plus a millisecond timestamp, such as <image dir>/<millis>.png.
          Observable.create(new Observable.OnSubscribe<ViewHolder>() {
            @Override
            public void call(Subscriber<? super ViewHolder> subscriber) {
                String fileName = System.currentTimeMillis() + ".png";
                String imagepath = AppFileStorage.getImagePath() + File.separator + fileName;
                TemplateItemUIModel templateItemUIModel = holder.getBindModel();
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                try {
                    mmr.setDataSource(templateItemUIModel.getMediaInfo().filePath);
                    Bitmap bitmap = mmr.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                    BitmpUtil.saveBitmap(bitmap, fileName, AppFileStorage.getImagePath());
                } finally {
                    try {
                        mmr.release();
                    } catch (Exception ignored) {
                    }
                }
                // This line is reached only if setDataSource, getFrameAtTime and saveBitmap
                // returned without throwing; otherwise the path stays empty and nothing is
                // emitted.
                templateItemUIModel.getMediaInfo().thumbnailPath = imagepath;
                subscriber.onNext(holder);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ViewHolder>() {
                    @Override
                    public void onCompleted() {

                    }

                    // An error delivered here is ignored, so the slot keeps its grey background.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ViewHolder holder) {
                        // The holder's bound model is read again on the main thread, and its
                        // thumbnailPath is loaded as a file URL.
                        AsyncImageView imageView = holder.getView(R.id.iv_template_detail);
                        TemplateItemUIModel templateItemUIModel = holder.getBindModel();
                        imageView.setImageUrl("file://"+templateItemUIModel.getMediaInfo().thumbnailPath);
                    }
                });
    }

    /**
     * This is set only by setDataUIModel and returned as is by getTemplateUIModel.
     */
    TemplateUIModel templateUIModel;

    public TemplateUIModel getTemplateUIModel() {
        return templateUIModel;
    }

    public void setDataUIModel(TemplateUIModel templateUIModel) {
        this.templateUIModel = templateUIModel;
        // The argument must not be null, because its item list is read at once and passed to
        // setData.
        setData(this.templateUIModel.getTemplateItemUIModels());
    }

    public void setOnTemplateDetailClickListener(OnTemplateDetailClickListener onTemplateDetailClickListener) {
        this.onTemplateDetailClickListener = onTemplateDetailClickListener;
    }

    /**
     * When this is null, clicks still clear media locally but nobody is notified.
     */
    public OnTemplateDetailClickListener onTemplateDetailClickListener;

    /**
     * onItemClick fires only from the thumbnail of detail slots; onCloseClick fires after the
     * slot's media has been cleared and a redraw requested.
     */
    public interface OnTemplateDetailClickListener {
        void onItemClick(TemplateItemUIModel itemUIModel, int position);

        void onCloseClick(int position);
    }
}
