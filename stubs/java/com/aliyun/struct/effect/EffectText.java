// Stand-in for the Aliyun short-video SDK's EffectText: a text overlay (text, font file, colour).
package com.aliyun.struct.effect;

public class EffectText extends EffectPaster {
    public String text;
    public String font;
    public int textColor;
}
