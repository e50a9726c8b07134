/*
 * Draws a music trimming strip whose onDraw paints only a field of random white bars around a 138
 * px baseline. Helper methods can also paint shadows outside two slider thumbs, the thumb bitmaps,
 * a frame between them and start and end time labels. init loads the thumb list and its bitmap
 * size from Thumb and prepares the Paint for each element. onMeasure sizes the view from padding,
 * thumb width and the timeline height. The frame and label helpers read thumb 0 as the left handle
 * and thumb 1 as the right, so they need at least two thumbs in the list.
 */
package tv.rr.app.ugc.videocut.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import iknow.android.utils.DateUtil;
import iknow.android.utils.DeviceUtil;
import iknow.android.utils.UnitConverter;

import java.util.List;
import java.util.Random;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.videocut.interfaces.OnRangeSeekBarListenerMusiCut;

public class RangeMusicView extends View {
    private static final String TAG = "XYZ";
    /**
     * 布局高度
     */

    private int mHeightTimeLine;
    /**
     * Vertical offset of the thumbs, frame and shadows from the top of the view; onMeasure also
     * adds it to the measured height.
     */
    private static final int paddingTop = UnitConverter.dpToPx(15);
    /**
     * Despite its name, this is passed as the y baseline of both time labels in drawVideoTime.
     */
    private static final int TextPostionX = UnitConverter.dpToPx(10);
    /**
     * Computed once when the class loads, from the device width minus 12 dp; drawShadow uses it to
     * cap the right shadow.
     */
    private static final int deviceWidth = DeviceUtil.getDeviceWidth() - UnitConverter.dpToPx(12);

    /**
     * 最小可拖动范围 px
     */
    private float mPixelRangeMin;
    /**
     * 最大可拖动范围 px
     */
    private long mPixelRangeMax;


    /**
     * 最大滑动值
     */
    private float mMaxWidth;
    /**
     * 滑块Thumb列表
     */
    private List<Thumb> mThumbs;


    /**
     * 滑块的边界
     */
    private float mThumbHeight; //边框高度
    private float mThumbWidth;  //边框宽度


    /**
     * 开始位置
     */
    private long mStartPosition = 0;
    /**
     * 结束位置
     */
    private long mEndPosition = 0;
    /**
     * 最大值
     */
    private int mDuration;


    /**
     * 左右边框和 游标画笔
     */
    private final Paint mTopBottom = new Paint();
    private final Paint mTopBottomMusic = new Paint();
    private final Paint mShadow = new Paint();
    private final Paint mShadowLine = new Paint();
    private final Paint mLine = new Paint();
    private final Paint mTextPaintL = new Paint();  // 画笔
    private final Paint mTextPaintR = new Paint();  // 画笔

    private List<OnRangeSeekBarListenerMusiCut> mListeners;

    /**
     * 滑块离边框的距离  (int)
     */
    private int thumbMargin = UnitConverter.dpToPx(3);
    /**
     * 阴影距离  (int)
     */
    private int shadowMargin = UnitConverter.dpToPx(5);

    /**
     * 左边框相对左滑块位置的水平偏移
     */
    private int drawTop = UnitConverter.dpToPx(6);
    /**
     * 时间文字相对滑块位置的水平偏移
     */
    private int textPosMargin = UnitConverter.dpToPx(6);

    /**
     * 控件宽度
     */
    private int mViewWidth;

    /**
     * 当前点击的是第几个滑块
     */
    private int currentThumb = 0;

    public RangeMusicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeMusicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The bitmap width and height are taken from the same thumb list. mThumbWidth then feeds
        // onMeasure and the left shadow's edges.
        mThumbs = Thumb.initThumbs(getResources());
        Log.e("xyz", "mThumbs.size = " + mThumbs.size());
        mThumbWidth = Thumb.getWidthBitmap(mThumbs);
        mThumbHeight = Thumb.getHeightBitmap(mThumbs);
        // Height of the trimming frame in pixels, read from a dimension resource; it sets the
        // shadow, border and grip heights and part of the measured height.
        mHeightTimeLine = getContext().getResources().getDimensionPixelOffset(R.dimen.frames_video_height);

        setFocusable(true);
        setFocusableInTouchMode(true);

        int colorForThumb = getContext().getResources().getColor(R.color.color_FFD332);
        mTopBottom.setAntiAlias(true);
        mTopBottom.setColor(colorForThumb);

        int colorForTopBottomMusic = getContext().getResources().getColor(R.color.white_ffffff);
        mTopBottomMusic.setAntiAlias(true);
        mTopBottomMusic.setColor(colorForTopBottomMusic);

        int shadowColor = getContext().getResources().getColor(R.color.black_50);
        mShadow.setAntiAlias(true);
        mShadow.setColor(shadowColor);

        mShadowLine.setAntiAlias(true);
        mShadowLine.setColor(getContext().getResources().getColor(R.color.black_000000));

        int colorForLine = getContext().getResources().getColor(R.color.green_15ff00);
        mLine.setAntiAlias(true);
        mLine.setColor(colorForLine);
        mLine.setAlpha(200);


        //画笔
        mTextPaintL.setStrokeWidth(3f);
        mTextPaintL.setARGB(255, 51, 51, 51);
        mTextPaintL.setTextSize(28);
        mTextPaintL.setAntiAlias(true);
        mTextPaintL.setColor(Color.parseColor("#444444"));
        mTextPaintL.setTextAlign(Paint.Align.LEFT);

        mTextPaintR.setStrokeWidth(3f);
        mTextPaintR.setARGB(255, 51, 51, 51);
        mTextPaintR.setTextSize(28);
        mTextPaintR.setAntiAlias(true);
        mTextPaintR.setColor(Color.parseColor("#444444"));
        mTextPaintR.setTextAlign(Paint.Align.RIGHT);

    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawMusic(canvas);
    }

    private void drawMusic(Canvas canvas) {
        // Paints 1200 bars at x = 1199 down to 0, each 2 px wide so neighbours overlap by 1 px,
        // centred on y = 138 px whatever the view's size. Each half-height is a new random value
        // in [0, 32), so the pattern changes on every redraw.
        int num = 1200;
        while (num-- >0) {
            int height = getNum(0, 32);
            canvas.drawRect( new Rect(num, 138 - height, num + 2, 138 + height),mTopBottomMusic);
            canvas.drawRect(new Rect(num, 138, num + 2, 138 - height),mTopBottomMusic);
        }
    }
    /**
     * 绘制阴影
     *
     * @param canvas
     */
    private void drawShadow(Canvas canvas) {
        // With no thumbs there is nothing to shade.
        if (mThumbs.isEmpty()) {
            return;
        }
        for (Thumb th : mThumbs) {
            if (th.getIndex() == 0) {
                float posDown = th.getPos();
                if (posDown <= mPixelRangeMin) {
                    continue;
                } else {
                    // The left shade runs from half a thumb width to the thumb position plus half
                    // a thumb width; with mThumbWidth 40 and position 100 it covers x = 20 to 120.
                    // Nothing is drawn until the thumb passes mPixelRangeMin.
                    Rect rect = new Rect((int) mThumbWidth / 2, paddingTop, (int) (posDown + mThumbWidth / 2), paddingTop + mHeightTimeLine);
                    canvas.drawRect(rect, mShadow);
                }

            } else {
                Rect rect;
                float posRightUp = th.getPos();
                float drawPos = posRightUp  + shadowMargin;
                // The right shade starts shadowMargin past the right thumb. It ends at
                // mPixelRangeMax, or at deviceWidth + shadowMargin once mPixelRangeMax reaches
                // deviceWidth.
                if (mPixelRangeMax < deviceWidth) {
                    rect = new Rect((int) drawPos, paddingTop, (int) mPixelRangeMax, paddingTop + mHeightTimeLine);
                } else if (mPixelRangeMax >= deviceWidth) {
                    rect = new Rect((int) drawPos, paddingTop, (int) (deviceWidth + shadowMargin), paddingTop + mHeightTimeLine);
                } else {
                    rect = null;
                }
                if (rect != null) {
                    canvas.drawRect(rect, mShadow);
                }
            }
        }
    }

    /**
     * 绘制滑块
     *
     * @param canvas
     */
    private void drawThumbs(Canvas canvas) {
        if (mThumbs.isEmpty()) {
            return;
        }
        for (Thumb th : mThumbs) {
            if (th.getIndex() == 0) {
                // The left handle is shifted right by the left padding, and the right handle left
                // by the right padding and thumbMargin; both sit paddingTop below the top edge.
                canvas.drawBitmap(th.getBitmap(), th.getPos() + getPaddingLeft(), paddingTop, null);
            } else {
                canvas.drawBitmap(th.getBitmap(), th.getPos() - getPaddingRight() - thumbMargin, paddingTop, null);
            }
        }
    }

    /**
     * 绘制上下边框
     *
     * @param canvas
     */
    private void drawTopBottom(Canvas canvas) {
        // Every piece lies between posLeft, which is the left thumb position plus drawTop, and
        // endX, which is the right thumb position minus the left padding plus thumbMargin. The top
        // and bottom bars are 4 dp thick, and the bottom one starts at paddingTop +
        // mHeightTimeLine.
        float posLeft = getThumbs().get(0).getPos() + drawTop;
        //上边线
        int topX1 = paddingTop;
        int endX1 = (int) (getThumbs().get(1).getPos() - getPaddingLeft() + thumbMargin);
        int endY1 = paddingTop + UnitConverter.dpToPx(4);
        Rect rect1 = new Rect((int) posLeft, topX1, endX1, endY1);
        canvas.drawRect(rect1, mTopBottom);
        //下边线
        int topX2 = paddingTop + mHeightTimeLine;
        int endX2 = (int) (getThumbs().get(1).getPos() - getPaddingLeft() + thumbMargin);
        int endY2 = paddingTop + mHeightTimeLine + UnitConverter.dpToPx(4);
        Rect rect2 = new Rect((int) posLeft, topX2, endX2, endY2);
        canvas.drawRect(rect2, mTopBottom);


        //左侧边框
        int topX3 = paddingTop;
        // The left border is 10 dp wide and spans the frame height without the bottom bar's 4 dp.
        int endX3 = (int) posLeft + UnitConverter.dpToPx(10);
        int endY3 = paddingTop + mHeightTimeLine;
        Rect rect3 = new Rect((int) posLeft, topX3, endX3, endY3);
        canvas.drawRect(rect3, mTopBottom);
        //竖线
        int hengOff = UnitConverter.dpToPx(3);
        int hengOff1 = UnitConverter.dpToPx(6);
        // Two grip lines sit 3 dp and 6 dp inside the border, each 30 px long and centred at
        // paddingTop + (mHeightTimeLine + 4 dp) / 2. For example, with mHeightTimeLine 100 px and
        // 4 dp = 12 px, the centre is paddingTop + 56 and the lines run from paddingTop + 41 to
        // paddingTop + 71.
        canvas.drawLine(posLeft + hengOff, topX3 + (mHeightTimeLine + UnitConverter.dpToPx(4)) / 2 - 15, posLeft + hengOff, topX3 + (mHeightTimeLine + UnitConverter.dpToPx(4)) / 2 + 15, mShadowLine);
        canvas.drawLine(posLeft + hengOff1, topX3 + (mHeightTimeLine + UnitConverter.dpToPx(4)) / 2 - 15, posLeft + hengOff1, topX3 + (mHeightTimeLine + UnitConverter.dpToPx(4)) / 2 + 15, mShadowLine);

        //手柄右侧边框
        int topXR = paddingTop;
        int endXR = (int) (getThumbs().get(1).getPos() - getPaddingLeft() + thumbMargin);
        int endYR = paddingTop + mHeightTimeLine + UnitConverter.dpToPx(4);
        //右侧边框
        Rect rectR = new Rect(endXR, topXR, endXR + UnitConverter.dpToPx(10), endYR);
        canvas.drawRect(rectR, mTopBottom);
        //右侧边框 竖线
        int hengOffR = UnitConverter.dpToPx(3);
        int hengOff1R = UnitConverter.dpToPx(6);
        canvas.drawLine(endXR + hengOffR, topXR + (mHeightTimeLine + UnitConverter.dpToPx(4)) / 2 - 15, endXR + hengOffR, topXR + (mHeightTimeLine + UnitConverter.dpToPx(4)) / 2 + 15, mShadowLine);
        canvas.drawLine(endXR + hengOff1R, topXR + (mHeightTimeLine + UnitConverter.dpToPx(4)) / 2 - 15, endXR + hengOff1R, topXR + (mHeightTimeLine + UnitConverter.dpToPx(4)) / 2 + 15, mShadowLine);
    }

    /**
     * 绘制开始与结束时间
     *
     * @param canvas
     */
    private void drawVideoTime(Canvas canvas) {
        // Both labels share the y baseline TextPostionX and are placed textPosMargin right of
        // their thumb. mTextPaintR is right-aligned, so the end time ends at that x instead of
        // starting there.
        String time1 = DateUtil.convertSecondsToTime(mStartPosition);
        String time2 = DateUtil.convertSecondsToTime(mEndPosition);
        canvas.drawText(time1, getThumbs().get(0).getPos() + textPosMargin, TextPostionX, mTextPaintL);
        canvas.drawText(time2, getThumbs().get(1).getPos() + textPosMargin, TextPostionX, mTextPaintR);
    }

    /**
     * 生成 [start, end) 范围内的随机数，end 不大于 start 时返回 0
     * @param start
     * @param end
     */
    public static int getNum(int start,int end) {
        // A new Random is built on every call, and the guard keeps the bound passed to nextInt
        // positive, which nextInt requires.
        return end > start ? new Random().nextInt(end - start) + start : 0;
    }

    /**
     * 获取Thumb
     *
     * @return
     */
    private List<Thumb> getThumbs() {
        return mThumbs;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The width request is the horizontal padding plus the suggested minimum width plus one
        // thumb width, resolved against the parent's spec; the result is also kept in mViewWidth.
        mViewWidth = resolveSizeAndState(getPaddingLeft() + getPaddingRight() + getSuggestedMinimumWidth() + (int) mThumbWidth,
                widthMeasureSpec, 1);

        // The height request is the vertical padding plus the frame height, 2 dp twice and
        // paddingTop once more.
        int mViewHeight = resolveSizeAndState(getPaddingBottom() + getPaddingTop() + mHeightTimeLine + UnitConverter.dpToPx(2)*2 +  paddingTop,
                heightMeasureSpec, 1);
        setMeasuredDimension(mViewWidth, mViewHeight);
        // Resetting the lower drag limit to 0 on each measure means drawShadow shades left of the
        // left thumb as soon as its position is above 0.
        mPixelRangeMin = 0;
    }

}
