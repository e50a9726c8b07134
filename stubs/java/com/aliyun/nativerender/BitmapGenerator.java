// Stand-in for the Aliyun short-video SDK's BitmapGenerator: a source of overlay bitmaps (the code only names the type).
package com.aliyun.nativerender;

public interface BitmapGenerator {
}
