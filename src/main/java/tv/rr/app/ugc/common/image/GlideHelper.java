/*
 * Implements the image helper contract with Glide. Each load starts from Glide.with(context) with
 * formatPath(url), adds options such as a fixed size, placeholder, error drawable, crop, GIF mode
 * or thumbnail, then calls into(view). The static methods clear Glide's caches and pause or resume
 * requests for a context.
 */
package tv.rr.app.ugc.common.image;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import tv.rr.app.ugc.common.manager.ThreadManager;
import tv.rr.app.ugc.common.utils.UIUtils;

/**
 * Glide 图片加载库
 */
public class GlideHelper extends BaseImageHelper {

	public static void clearAllCache(Context argContext) {
		// The disk clear is handed to a thread pool, so clearAllCache can return before the disk
		// cache is empty.
		clearMemoryCache(argContext);
		clearDiskCache(argContext);
	}

	/**
	 * 清除disk缓存
	 */
	public static void clearDiskCache(final Context context) {
		// Glide's clearDiskCache has to run off the main thread, so it is posted to
		// ThreadManager's short pool.
		ThreadManager.getShortPool().execute(new Runnable() {

			@Override
			public void run() {
				Glide.get(context).clearDiskCache();
			}
		});
	}

	/**
	 * 清除内存缓存
	 */
	public static void clearMemoryCache(final Context context) {
		// Glide's clearMemory has to run on the main thread.
		UIUtils.runInMainThread(new Runnable() {

			@Override
			public void run() {
				Glide.get(context).clearMemory();
			}
		});
	}

	public static void pauseRequest(Context argContext){
		// Nothing happens for a null context or a finishing Activity; the isPaused check makes
		// repeated calls harmless.
		if(argContext!=null && !(argContext instanceof Activity&&((Activity)argContext).isFinishing())){
			if(!Glide.with(argContext).isPaused()){
				Glide.with(argContext).pauseRequests();
			}
		}
	}

	public static void resumeRequest(Context argContext){
		if(argContext!=null && !(argContext instanceof Activity && ((Activity)argContext).isFinishing())){
			if(Glide.with(argContext).isPaused()){
				Glide.with(argContext).resumeRequests();
			}
		}
	}

	/**
	 * Glide.with binds the request to the context's lifecycle, so loads started from an Activity
	 * stop with it.
	 */
	public RequestManager getGlide(Context context) {
		return Glide.with(context);
	}

	@Override
	public void loadImage(Context context, String url, int picWidth, int picHeight, ImageView view) {
		// override fixes the decoded size in pixels, e.g. 200 by 200, whatever the view's size.
		getGlide(context).load(formatPath(url)).override(picWidth, picHeight).into(view);

	}

	@Override
	public void loadImage(Context context, String url, int picWidth, int picHeight, ImageView view, int errorId, int placeholderId) {
		// In this overload errorId comes before placeholderId; the overload without a size takes
		// them the other way round.
		getGlide(context).load(formatPath(url)).override(picWidth, picHeight).placeholder(placeholderId).error(errorId).into(view);
	}

	@Override
	public void loadImage(Context context, String url, ImageView view) {
		getGlide(context).load(formatPath(url)).into(view);

	}

	@Override
	public void loadImage(Context context, String url, ImageView view, int placeholderId, int errorId) {
		getGlide(context).load(formatPath(url)).placeholder(placeholderId).error(errorId).into(view);
	}

	@Override
	public void loadImage(Context context, String url, ImageView view, int errorId) {
		getGlide(context).load(formatPath(url)).error(errorId).into(view);
	}

	public void loadImageAnim(Context context, String url, int resourceId, ImageView view) {
		getGlide(context).load(formatPath(url)).animate(resourceId).into(view);
	}

	public void loadImageCache(Context context, String url, ImageView view) {
		// DiskCacheStrategy.ALL keeps both the source data and the transformed result on disk.
		getGlide(context).load(formatPath(url)).diskCacheStrategy(DiskCacheStrategy.ALL).into(view);
	}

	public void loadImageCenterCrop(Context context, String url, ImageView view) {
		getGlide(context).load(formatPath(url)).centerCrop().into(view);
	}

	public void loadImageDynamicGif(Context context, String url, ImageView view) {
		getGlide(context).load(formatPath(url)).asGif().into(view);
	}

	public void loadImageFitCenter(Context context, String url, ImageView view) {
		getGlide(context).load(formatPath(url)).fitCenter().into(view);
	}

	public void loadImageNoCache(Context context, String url, ImageView view) {
		// Only the memory cache is skipped; the disk cache is still used.
		getGlide(context).load(formatPath(url)).skipMemoryCache(true).into(view);
	}

	public void loadImageStaticGif(Context context, String url, ImageView view) {
		// asBitmap decodes only the first frame, so a GIF shows as a still image.
		getGlide(context).load(formatPath(url)).asBitmap().into(view);
	}

	public void loadImageViewThumbnail(Context context, String url, ImageView view) {
		// A thumbnail at 10% of the target size loads first, e.g. 50x50 for a 500x500 target, and
		// is then replaced by the full image.
		getGlide(context).load(formatPath(url)).thumbnail(0.1f).into(view);
	}

}
