// Stand-in for the Aliyun short-video SDK's EffectImage: an image overlay such as a watermark (the app only names the type).
package com.aliyun.struct.effect;

public class EffectImage extends EffectPaster {
}
