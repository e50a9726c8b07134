/*
 * Wraps the Fresco pipeline. init has to run before the other methods, because it installs the
 * disk cache under DirectoryManager.ROOT_DIR, the bitmap memory limits and RGB_565 decoding. Load
 * methods build an ImageRequest from formatPath, optionally with resizing, blur postprocessing or
 * a custom hierarchy, then attach a new controller to a SimpleDraweeView and hand it the view's
 * old controller. Controllers are attached only when the context is not a finishing Activity.
 * Cache methods evict everything at once, or one entry by Uri, file path or URL.
 */
package tv.rr.app.ugc.common.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.DraweeConfig;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;

import tv.rr.app.ugc.common.utils.UIUtils;
import tv.rr.app.ugc.utils.DirectoryManager;
import tv.rr.app.ugc.utils.LogUtils;
import tv.rr.app.ugc.utils.StringUtils;

/**
 * Fresco 高效图片加载库
 */
public class FrescoHelper extends BaseImageHelper {

	/**
	 * 手机最大可使用的堆内存
	 */
	private static final int MAX_HEAP_SIZE = (int) Runtime.getRuntime().maxMemory();
	/**
	 * 内存缓存 最大设置为手机可用内存的1/3
	 */
	public static final int MAX_MEMORY_CACHE_SIZE = MAX_HEAP_SIZE / 3;
	/**
	 * 磁盘缓存 最大300mb
	 */
	public static final int MAX_DISK_CACHE_SIZE = 300 * 1024 * 1024;

	/**
	 * 清除缓存
	 */
	public static void clearAllCache() {
		ImagePipeline imagePipeline = Fresco.getImagePipeline();
		if (imagePipeline != null) {
			// 内存缓存
			imagePipeline.clearMemoryCaches();
			// 磁盘缓存
			imagePipeline.clearDiskCaches();
			// 所有缓存
			imagePipeline.clearCaches();
		}
	}

	/**
	 * 从磁盘缓存中取出文件 没有的话就为空
	 *
	 * @param argImageUrl 图片地址
	 * @return 未下载成功或为空是 返回null
	 */
	public static File getFileFromDiskCache(String argImageUrl) {
		File localFile = null;
		if (!StringUtils.isEmpty(argImageUrl)) {
			// The key is built the way the pipeline keys encoded images, from an ImageRequest for
			// the raw string without formatPath. An http URL therefore matches its cached entry,
			// while a bare local path does not produce the file Uri its load used.
			CacheKey cacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(ImageRequest.fromUri(argImageUrl), UIUtils.getContext());
			// The main disk cache is checked first; the small-image cache is consulted only when
			// the main one has no such key.
			if (ImagePipelineFactory.getInstance().getMainFileCache().hasKey(cacheKey)) {
				BinaryResource resource = ImagePipelineFactory.getInstance().getMainFileCache().getResource(cacheKey);
				if (resource != null) {
					// The cast relies on the disk cache storing file-backed resources. The
					// returned File lies inside the cache directory, so its lifetime follows that
					// cache.
					localFile = ((FileBinaryResource) resource).getFile();
				}else {
					localFile = null;
				}
			} else if (ImagePipelineFactory.getInstance().getSmallImageFileCache().hasKey(cacheKey)) {
				BinaryResource resource = ImagePipelineFactory.getInstance().getSmallImageFileCache().getResource(cacheKey);
				if (resource != null) {
					localFile = ((FileBinaryResource) resource).getFile();
				}
			}
		}
		return localFile;
	}

	/**
	 * 初始化Fresco
	 */
	public static void init(Context argContext) {
		// Must run before any Fresco.getImagePipeline or newDraweeControllerBuilder call made by
		// this class.
		ImagePipelineConfig.Builder configBuilder = ImagePipelineConfig.newBuilder(argContext);

		// Disk images go to the .img/ directory under DirectoryManager.ROOT_DIR;
		// getFileFromDiskCache reads this same main cache.
		DiskCacheConfig diskCacheConfig = DiskCacheConfig
				.newBuilder(argContext)
				.setBaseDirectoryPath(new File(DirectoryManager.ROOT_DIR + "/"))
				.setBaseDirectoryName(".img/")
				.build();

		configBuilder.setMainDiskCacheConfig(diskCacheConfig);
		configBuilder.setBitmapMemoryCacheParamsSupplier(new FrescoBitmapMemoryCacheParamsSupplier(argContext));
		// Network images are resized and rotated by the pipeline, and decoding downsamples.
		// RGB_565 uses 2 bytes per pixel, half of ARGB_8888, and has no alpha channel.
		configBuilder.setResizeAndRotateEnabledForNetwork(true);
		configBuilder.setDownsampleEnabled(true);
		configBuilder.setBitmapsConfig(Bitmap.Config.RGB_565);

		Fresco.initialize(argContext, configBuilder.build(), DraweeConfig.newBuilder().build());
	}

	/**
	 * 显示图片（带模糊效果）
	 */
	public static void loadImageBlur(Context argContext, String argImageUrl, int argRadius, int argSimpleSize, int argWidth, int argHeight, SimpleDraweeView argDraweeView) {
		// A non-Activity context always passes this check; an Activity passes only while it is not
		// finishing, so no request starts for a closing screen. The same guard recurs in the other
		// loaders.
		if (!(argContext instanceof Activity) || !(((Activity) argContext).isFinishing())) {
			//设置目标宽高，避免OOM
			ResizeOptions resizeOptions = new ResizeOptions(UIUtils.dip2px(argWidth), UIUtils.dip2px(argHeight));
			//模糊图片处理类
			IterativeBoxBlurPostProcessor boxBlurPostProcessor = new IterativeBoxBlurPostProcessor(argRadius, argSimpleSize);
			//设置加载图片请求
			ImageRequest request = ImageRequestBuilder
					.newBuilderWithSource(formatPath(argImageUrl))
					.setResizeOptions(resizeOptions)
					.setPostprocessor(boxBlurPostProcessor)
					.build();
			// Unlike the other loaders, animations are not autoplayed here. Width and height go
			// through UIUtils.dip2px before becoming ResizeOptions, and the blur postprocessor is
			// built from argRadius and argSimpleSize.
			DraweeController controller = Fresco.newDraweeControllerBuilder()
					.setImageRequest(request)
					.setAutoPlayAnimations(false)
					.setOldController(argDraweeView.getController())
					.build();
			argDraweeView.setController(controller);
		}
	}


	/**
	 * 暂停加载
	 */
	public static void pauseLoader() {
		// The isPaused checks let pauseLoader and resumeLoader be called repeatedly without
		// effect; a paused pipeline holds new work until resumeLoader runs.
		if (!Fresco.getImagePipeline().isPaused()) {
			Fresco.getImagePipeline().pause();
		}
	}

	/**
	 * 恢复加载
	 */
	public static void resumeLoader() {
		if (Fresco.getImagePipeline().isPaused()) {
			Fresco.getImagePipeline().resume();
		}
	}

	/**
	 * 清除图片缓存
	 */
	public void clearCache(Uri argImageUrl) {
		// Evicts from disk, then from memory, so both copies go.
		clearDiskCache(argImageUrl);
		clearMemoryCache(argImageUrl);
	}

	/**
	 * 清除磁盘缓存
	 */
	public void clearDiskCache(Uri argImageUrl) {
		// Eviction matches by Uri, so the Uri must equal the one used to load the image.
		Fresco.getImagePipeline().evictFromDiskCache(argImageUrl);
	}

	/**
	 * 清除file://格式图片缓存
	 *
	 * @param path 图片路径
	 */
	public void clearFileCache(String path) {
		clearCache(Uri.parse("file://" + path));
	}

	/**
	 * 清除file://格式图片缓存(磁盘)
	 *
	 * @param path 图片路径
	 */
	public void clearFileDiskCache(String path) {
		clearDiskCache(Uri.parse("file://" + path));
	}

	/**
	 * 清除file://格式图片缓存(内存)
	 *
	 * @param path 图片路径
	 */
	public void clearFileMemoryCache(String path) {
		clearMemoryCache(Uri.parse("file://" + path));
	}

	/**
	 * 清除内存缓存
	 */
	public void clearMemoryCache(Uri argImageUrl) {
		Fresco.getImagePipeline().evictFromMemoryCache(argImageUrl);
	}

	/**
	 * 清除http://或https://格式图片缓存
	 *
	 * @param url 图片路径
	 */
	public void clearUrlCache(String url) {
		// The string is parsed as is, without formatPath, so it must be the exact http or https
		// URL that was loaded.
		clearCache(Uri.parse(url));
	}

	/**
	 * 清除http://或https://格式图片缓存
	 *
	 * @param url 图片路径
	 */
	public void clearUrlDiskCache(String url) {
		clearDiskCache(Uri.parse(url));
	}

	/**
	 * 清除http://或https://格式图片缓存
	 *
	 * @param url 图片路径
	 */
	public void clearUrlMemoryCache(String url) {
		clearMemoryCache(Uri.parse(url));
	}

	/**
	 * 加载R.drawable图片 R.drawable里的图片可以显示为动态
	 *
	 * @param argContext  上下文
	 * @param resId       drawable对应的id
	 * @param argDraweeView SimpleDraweeView
	 */
	public void loadDrawable(Context argContext, @DrawableRes int resId, SimpleDraweeView argDraweeView) {
		if (!(argContext instanceof Activity) || !(((Activity) argContext).isFinishing())) {
			// Builds a Uri with Fresco's local-resource scheme and the resource id as its path;
			// autoplay lets an animated drawable run.
			Uri resourceUri = new Uri.Builder().scheme(UriUtil.LOCAL_RESOURCE_SCHEME).path(String.valueOf(resId)).build();
			DraweeController controller = Fresco.newDraweeControllerBuilder().setUri(resourceUri).setAutoPlayAnimations(true)
																		 .setOldController(argDraweeView.getController()).build();
			argDraweeView.setController(controller);
		}
	}

	/**
	 * Replaces the view's whole hierarchy with a new one that holds only these placeholder and
	 * failure drawables. Rounding set earlier, such as by loadImageRoundGif, is dropped.
	 */
	public void loadFrescoImage(Context argContext, String argImageUrl, @DrawableRes int argPlaceholder, @DrawableRes int argFailureHolder, int argWidth, int argHeight, SimpleDraweeView argDraweeView) {
		if (!(argContext instanceof Activity) || !(((Activity) argContext).isFinishing())) {
			ResizeOptions resizeOptions = new ResizeOptions(UIUtils.dip2px(argWidth), UIUtils.dip2px(argHeight));
			ImageRequest request = ImageRequestBuilder.newBuilderWithSource(formatPath(argImageUrl)).setResizeOptions(resizeOptions).build();
			GenericDraweeHierarchy draweeHierarchy = new GenericDraweeHierarchyBuilder(argContext.getResources())
					.setPlaceholderImage(argPlaceholder)
					.setFailureImage(argFailureHolder)
					.build();
			argDraweeView.setHierarchy(draweeHierarchy);
			DraweeController controller = Fresco.newDraweeControllerBuilder().setImageRequest(request).setAutoPlayAnimations(true)
					.setOldController(argDraweeView.getController()).build();
			argDraweeView.setController(controller);
		}
	}

	/**
	 * 加载加载网络图片 按指定宽高加载图片,自适应指定的宽高,长宽比有可能会发生改变
	 *
	 * @param argContext  上下文
	 * @param argImageUrl 网络图片路径
	 * @param argWidth  图片显示宽度 单位dp
	 * @param argHeight 图片显示高度 单位dp
	 * @param argDraweeView SimpleDraweeView
	 */
	public void loadFrescoImage(Context argContext, String argImageUrl, int argWidth, int argHeight, SimpleDraweeView argDraweeView) {
		if (!(argContext instanceof Activity) || !(((Activity) argContext).isFinishing())) {
			// ResizeOptions ask the pipeline to decode near the target size instead of at full
			// resolution, which lowers bitmap memory.
			ResizeOptions resizeOptions = new ResizeOptions(UIUtils.dip2px(argWidth), UIUtils.dip2px(argHeight));
			ImageRequest request = ImageRequestBuilder.newBuilderWithSource(formatPath(argImageUrl)).setResizeOptions(resizeOptions).build();
			DraweeController controller = Fresco.newDraweeControllerBuilder().setImageRequest(request).setAutoPlayAnimations(true)
					.setOldController(argDraweeView.getController()).build();
			argDraweeView.setController(controller);
		}
	}

	public void loadFrescoImage(Context argContext, String argImageUrl, int argWidth, int argHeight, SimpleDraweeView argDraweeView, BaseBitmapDataSubscriber argBitMap) {
		if (!(argContext instanceof Activity) || !(((Activity) argContext).isFinishing())) {
			ResizeOptions resizeOptions = new ResizeOptions(UIUtils.dip2px(argWidth), UIUtils.dip2px(argHeight));
			ImageRequest request = ImageRequestBuilder.newBuilderWithSource(formatPath(argImageUrl)).setResizeOptions(resizeOptions).build();
			// The same request is also fetched directly from the pipeline, so argBitMap receives
			// the decoded bitmap on the UI thread alongside the view's own load.
			ImagePipelineFactory.getInstance().getImagePipeline().fetchDecodedImage(request, null).subscribe(argBitMap,
					UiThreadImmediateExecutorService.getInstance());

			DraweeController controller = Fresco.newDraweeControllerBuilder().setImageRequest(request).setAutoPlayAnimations(true)
					.setOldController(argDraweeView.getController()).build();
			argDraweeView.setController(controller);
		}
	}


	/**
	 * 加载图片,加载完成后把控件宽高设为图片的实际宽高
	 */
	public void loadFrescoImage(Context argContext, String argImageUrl, final SimpleDraweeView argDraweeView) {
		if (!(argContext instanceof Activity) || !(((Activity) argContext).isFinishing())) {
			// No ResizeOptions are set, so the image decodes at its full size.
			ImageRequest request = ImageRequestBuilder.newBuilderWithSource(formatPath(argImageUrl)).build();
			DraweeController controller = Fresco.newDraweeControllerBuilder()
					.setImageRequest(request)
					.setAutoPlayAnimations(true)
					.setControllerListener(new BaseControllerListener<ImageInfo>() {
						// Once the final image is set, the view's layout params take the image's
						// pixel size, so a 640x480 image makes the view 640x480 px.
						// getLayoutParams must be non-null by then, which means the view has to be
						// in a layout.
						@Override
						public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
							super.onFinalImageSet(id, imageInfo, anim);
							LogUtils.i(TAG, "fresco load image info  width: " + imageInfo.getWidth() + " -- height : " + imageInfo.getHeight());
							ViewGroup.LayoutParams layoutParams = argDraweeView.getLayoutParams();
							layoutParams.width = imageInfo.getWidth();
							layoutParams.height = imageInfo.getHeight();
							argDraweeView.setLayoutParams(layoutParams);
						}
					})
					.setOldController(argDraweeView.getController()).build();
			argDraweeView.setController(controller);
		}
	}


	/**
	 * Fresco加载图片
	 * 按指定宽高加载图片,自适应指定的宽高,长宽比有可能会发生改变
	 */
	@Override
	public void loadImage(Context argContext, String url, int argWidth, int argHeight, ImageView imageView) {
		// Only a SimpleDraweeView is loaded; any other ImageView is ignored without error.
		if (imageView instanceof SimpleDraweeView) {
			loadFrescoImage(argContext, url, argWidth, argHeight, (SimpleDraweeView) imageView);
		}
	}

	/**
	 * 不支持,按指定宽高加载图片,不失真,以图片的实际显示宽高显示
	 */
	@Override
	public void loadImage(Context argContext, String url, int width, int height, ImageView imageView, int errorId,
	                      int placeholderId) {
		// 不支持
	}

	/**
	 * Fresco加载图片
	 * 按图片实际大小显示,有可能会图片放大显示
	 */
	@Override
	public void loadImage(Context argContext, String url, ImageView imageView) {
		// As above, a plain ImageView is ignored.
		if (imageView instanceof SimpleDraweeView) {
			loadFrescoImage(argContext, url, (SimpleDraweeView) imageView);
		}
	}

	/**
	 * 不支持,按图片实际大小显示,有可能会图片放大显示
	 */
	@Override
	public void loadImage(Context argContext, String url, ImageView imageView, int placeholderId, int errorId) {
		// 不支持
	}

	/**
	 * 不支持,按图片默认大小显示,有可能会图片放大显示
	 */
	@Override
	public void loadImage(Context argContext, String url, ImageView imageView, int errorId) {
		// 不支持
	}

	/**
	 * Holds the RoundingParams built by the most recent loadImageRoundGif call; each call replaces
	 * it.
	 */
	private RoundingParams mRoundingParams;

	public void loadImageRoundGif(Context argContext, String argUrl, int argWidth, int argHeight, SimpleDraweeView argImageView) {
		// Overlay-color rounding paints the corners with a fixed color instead of clipping, which
		// also rounds animated images. The corner radius is 4 passed through UIUtils.dip2px.
		mRoundingParams = new RoundingParams();
		mRoundingParams.setOverlayColor(0xffffffff);
		mRoundingParams.setCornersRadius(UIUtils.dip2px(4));
		// The view's existing hierarchy is changed in place, before the finishing-Activity check
		// inside loadFrescoImage.
		GenericDraweeHierarchy hierarchy = argImageView.getHierarchy();
		hierarchy.setRoundingParams(mRoundingParams);
		argImageView.setHierarchy(hierarchy);
		// This overload keeps the current hierarchy. The placeholder overload would build a new
		// one and lose the rounding.
		loadFrescoImage(argContext, argUrl, argWidth, argHeight, argImageView);
	}

}
