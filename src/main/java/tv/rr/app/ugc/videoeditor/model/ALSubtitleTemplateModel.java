/*
 * Public-field record for one subtitle template: placement floats, text style and placement
 * fields, and lists of ALFrameModel and ALFrameTimeModel entries. It has no behaviour of its own,
 * so every field keeps the Java default (zero or null) until something assigns it, except the
 * three explicitly initialised ones.
 */
package tv.rr.app.ugc.videoeditor.model;

import java.util.List;

public class ALSubtitleTemplateModel {
    public long pid;
    public long fid;

    public int type;
    public float du;
    public String path;
    public String n;
    public float w;
    public float h;
    public float x;
    public float y;
    /**
     * Starts at 1.0 instead of the zero default that every other float here gets.
     */
    public float c = 1.0F;
    public String pText;
    /**
     * Both extend counters start at 1 instead of 0.
     */
    public int pExtend = 1;
    public int extendSection = 1;

    public float a;

    //文字
    public float tWidth;   //文字  控件相比于画布的宽度
    public float tHeight;  //文字  控件相比于画布的高度
    public float tLeft;    //文字  控件相对于画布的x坐标
    public float tTop;     //文字  控件相对于画布的y坐标
    public float tSize;    //文字  控件相对于画布的字体
    public String tFont;   //文字  字体名字
    public int tR;
    public int tG;
    public int tB;
    public float tBegin;
    public float tEnd;

    //图片
    public List<ALFrameModel> frameArry;

    public List<ALFrameTimeModel> timeArry;

    public float fw;
    public float fh;
    public float fx;
    public float fy;
}
