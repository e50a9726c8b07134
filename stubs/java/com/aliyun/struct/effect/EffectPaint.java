// Stand-in for the Aliyun short-video SDK's EffectPaint: a hand-drawn canvas overlay (the app only names the type).
package com.aliyun.struct.effect;

public class EffectPaint {
}
