/*
 * Keys the loader kinds that ImageManager creates and caches.
 */
package tv.rr.app.ugc.common.image;

/**
 * 图片加载类型
 */
public enum ImageHelperType {

    Glide,

	Picasso,

    Fresco
}
