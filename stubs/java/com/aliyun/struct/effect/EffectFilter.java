// Stand-in for the Aliyun short-video SDK's EffectFilter: an animated filter effect (the app only names the type).
package com.aliyun.struct.effect;

public class EffectFilter extends EffectBean {
}
