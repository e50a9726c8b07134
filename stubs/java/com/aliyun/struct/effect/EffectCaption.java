// Stand-in for the Aliyun short-video SDK's EffectCaption: an image caption from a resource folder, with its own text.
package com.aliyun.struct.effect;

public class EffectCaption extends EffectText {
}
