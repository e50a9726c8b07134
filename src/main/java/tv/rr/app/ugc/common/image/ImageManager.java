/*
 * Lazily creates one image helper per ImageHelperType and returns that same instance on later
 * calls. It is reached through a double-checked singleton.
 */
package tv.rr.app.ugc.common.image;

import java.util.HashMap;
import java.util.Map;

public class ImageManager {
	/**
	 * volatile lets the double-checked lock in getInstance publish a fully built instance.
	 */
	private static volatile ImageManager mInstance;
	/**
	 * Helpers keyed by type, filled on each type's first request.
	 */
	private static Map<ImageHelperType, BaseImageHelper> mMap = new HashMap<ImageHelperType, BaseImageHelper>();

	private ImageManager() {

	}

	public static ImageManager getInstance() {
		if (null == mInstance) {
			synchronized (ImageManager.class) {
				if (null == mInstance) {
					mInstance = new ImageManager();
				}
			}
		}
		return mInstance;
	}

	public GlideHelper createGlideHelper() {
		return (GlideHelper) createHelper(ImageHelperType.Glide);
	}

	public BaseImageHelper createHelper(ImageHelperType type) {
		BaseImageHelper helper = mMap.get(type);
		if (null == helper) {
			switch (type) {
				case Glide:
					helper = new GlideHelper();
					break;
				case Picasso:
					break;
				case Fresco:
					helper = new FrescoHelper();
					break;
				default:
					break;
			}
			mMap.put(type, helper);
		}
		return helper;
	}

	/**
	 * Returns the cached Fresco helper, cast to FrescoHelper.
	 */
	public FrescoHelper createHelper() {
		return (FrescoHelper) createHelper(ImageHelperType.Fresco);
	}

}
