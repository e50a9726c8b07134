/*
 * Draws a two-thumb range selector over a timeline strip and turns horizontal drags into start and
 * end values for registered OnRangeSeekBarListenerVideoSpeed listeners. A touch-down picks the
 * nearest thumb and reports onSeekStart. Each move shifts that thumb by the finger's travel and
 * clamps it against the other thumb and the pixel bounds; it may also pull the other thumb along
 * when the gap would pass mMaxWidth. Every move reports onSeek, and lifting the finger reports
 * onSeekStop. Thumb positions and values are the same number, because both scale conversions
 * return their input. Callers place the thumbs with setThumbValue, then call initMaxWidth and
 * initThumbForRangeSeekBar so the gap limit and the right bound exist before dragging.
 */
package tv.rr.app.ugc.videocut.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import iknow.android.utils.DeviceUtil;
import iknow.android.utils.UnitConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.videocut.interfaces.OnRangeSeekBarListenerVideoSpeed;

/**
 * VideoSpeed
 * <p>
 * 自定义View
 */

public class RangeSeekBarViewVideoSpeed extends View {

    private static final String TAG = RangeSeekBarViewVideoSpeed.class.getSimpleName();

    /**
     * Height in pixels of the timeline strip; it sets the shaded area and the handle height, and
     * with 4dp added it sets the measured view height.
     */
    private int mHeightTimeLine;
    /**
     * Drawing and touch code read indices 0 and 1 directly, so the list must hold at least two
     * thumbs; index 0 is treated as the left thumb and index 1 as the right.
     */
    private List<Thumb> mThumbs;
    /**
     * Created on the first addOnRangeSeekBarListener call; while it is null, every notify method
     * does nothing.
     */
    private List<OnRangeSeekBarListenerVideoSpeed> mListeners;
    private Bitmap mMusicBitmap;
    /**
     * mMaxWidth is the largest pixel gap allowed between the thumbs and is fixed by initMaxWidth;
     * mThumbWidth comes from the thumb bitmaps.
     */
    private float mThumbWidth, mMaxWidth;
    private float mThumbHeight;
    /**
     * Pixel bounds for dragging: the left bound is reset to 0 on every measure, and the right
     * bound comes from initThumbForRangeSeekBar and stays 0 until then.
     */
    private float mPixelRangeMin;
    private long mPixelRangeMax;
    private int mDuration;
    /**
     * Set by setStartEndTime as the given values divided by 1000; only their difference is shown,
     * formatted by convertSecondsToTime.
     */
    private long mStartPosition = 0;
    private long mEndPosition = 0;

    private final Paint mTopBottom = new Paint(); //底边顶边画笔
    private final Paint mTopBottomMusic = new Paint(); //底边顶边画笔
    private final Paint mShadow = new Paint(); //阴影
    private final Paint mShadowLine = new Paint(); //阴影内线
    private final Paint mLine = new Paint();
    private final Paint mTextPaint = new Paint(); //绘制文本的画笔
    private int thumbMargin = UnitConverter.dpToPx(0);
    private boolean isInit = true; //是否初始化完成。尺寸大小是否确定，是初始化最后一干环节。
    private Paint mMusicPaint = new Paint();

    private int shadowMargin = 0;
    private int drawTop = UnitConverter.dpToPx(0);
    private int textPosMargin = UnitConverter.dpToPx(16); //绘制文本时基本Position间隔

    private int mViewWidth;
    /**
     * Used as the baseline y of the duration text, not as an x offset.
     */
    private static final int TextPostionX = UnitConverter.dpToPx(15);
    private static final int paddingTop = 0;
    private static final int deviceWidth = DeviceUtil.getDeviceWidth() - UnitConverter.dpToPx(12);

    /**
     * Index of the thumb picked by the last touch-down, or -1 when that touch missed both thumbs;
     * drawVideoTime draws nothing while it is -1.
     */
    public int currentThumb = 0;

    public RangeSeekBarViewVideoSpeed(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSeekBarViewVideoSpeed(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The argument is divided by 1000 before formatting, so 75500 gives 75.5, minute 1 and the
     * text 1'15.5"; below 60 only the seconds with one decimal are shown, so 9000 gives 9.0".
     * String.format uses the default locale, so the decimal separator can differ.
     */
    public static String convertSecondsToTime(long seconds) {
        int minute = 0;

        float second = seconds * 1.0f / 1000;
        if (second >= 60) {
            minute = (int) (second / 60);
            return minute + "'" + String.format("%.1f", second - minute * 60) + "\"";

        } else {
            return String.format("%.1f", second) + "\"";
        }
    }

    /**
     * 初始化默认值
     */
    private void init() {
        // Thumb sizes are read once here from the thumb bitmaps; onMeasure, drawShadow and the
        // drag clamps depend on them.
        mThumbs = Thumb.initThumbs(getResources());
        Log.e(TAG, "mThumbs.size = " + mThumbs.size());
        mThumbWidth = Thumb.getWidthBitmap(mThumbs);
        mThumbHeight = Thumb.getHeightBitmap(mThumbs);
        mHeightTimeLine = UnitConverter.dpToPx(54);
        setFocusable(true);
        setFocusableInTouchMode(true);

        mMusicPaint.setAntiAlias(true);
        mMusicPaint.setAlpha(127);

        int topBottomColor = getContext().getResources().getColor(R.color.color_FFD332);
        mTopBottom.setAntiAlias(true);
        mTopBottom.setColor(topBottomColor); // 顶边和底边

        int whiteColor = getContext().getResources().getColor(R.color.white_ffffff);
        mTopBottomMusic.setAntiAlias(true);
        mTopBottomMusic.setColor(whiteColor); //没有起作用
        // 阴影色
        int shadowColor = getContext().getResources().getColor(R.color.color_FFD332_50);
        mShadow.setAntiAlias(true);
        mShadow.setColor(shadowColor);

        mShadowLine.setAntiAlias(true);
        mShadowLine.setColor(getContext().getResources().getColor(R.color.black_000000));

        int lineColor = getContext().getResources().getColor(R.color.green_15ff00);
        mLine.setAntiAlias(true);
        mLine.setColor(lineColor);
        mLine.setAlpha(200);

        // 文本白色
        mTextPaint.setStrokeWidth(3f);
        mTextPaint.setARGB(0xff, 0x33, 0x33, 0x33);
        mTextPaint.setTextSize(UnitConverter.dpToPx(10));
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
    }

    /**
     * 添加监听器
     */
    public void addOnRangeSeekBarListener(OnRangeSeekBarListenerVideoSpeed listener) {
        if (mListeners == null) {
            mListeners = new ArrayList<OnRangeSeekBarListenerVideoSpeed>();
        }
        mListeners.add(listener);
    }

    /**
     * 设置左右滑块允许滑动的最大值
     */
    public void initMaxWidth() {

        // The current pixel gap between the thumbs becomes the limit, so their positions must be
        // set before this call; the two onSeekStop calls then report both starting values to
        // listeners.
        mMaxWidth = mThumbs.get(1).getPos() - mThumbs.get(0).getPos();

        onSeekStop(this, 0, mThumbs.get(0).getVal());
        onSeekStop(this, 1, mThumbs.get(1).getVal());
    }

    /**
     * 滑动交互结束，设置的回调
     */
    private void onSeekStop(RangeSeekBarViewVideoSpeed thumb, int index, float value) {
        if (mListeners != null) {
            for (OnRangeSeekBarListenerVideoSpeed item : mListeners) {
                item.onSeekStop(thumb, index, value);
            }
        }
    }

    /**
     * 初始化滑动视频值
     */
    public void initThumbForRangeSeekBar(int duration, long maxDurationPixel) {
        // Stores the right drag bound and reports the current thumb's value through onCreate;
        // until this runs, mPixelRangeMax is 0 and any right-thumb drag that clears the left thumb
        // pins it at 0.
        mDuration = duration;
        mPixelRangeMax = maxDurationPixel;
        onCreate(this, currentThumb, getThumbValue(currentThumb));
    }

    /**
     * 获取 Thumb 值
     *
     * @return 视频取值范围
     */
    private float getThumbValue(int index) {
        return mThumbs.get(index).getVal();
    }

    /**
     * onCreate
     */
    private void onCreate(RangeSeekBarViewVideoSpeed thumb, int index, float value) {
        if (mListeners != null) {
            for (OnRangeSeekBarListenerVideoSpeed item : mListeners) {
                item.onCreate(thumb, index, value);
            }
        }
    }

    private List<Thumb> getThumbs() {
        return mThumbs;
    }

    public void setStartEndTime(long startTime, long endTime) {
        // Integer division by 1000 drops the remainder, so 2500 becomes 2.
        mStartPosition = startTime / 1000;
        mEndPosition = endTime / 1000;
    }

    /**
     * scaleToPixel returns its input, so the value becomes the pixel position directly; unlike
     * setThumbPos, this notifies no listener.
     */
    public void setThumbValue(int index, float value) {
        Thumb thumb = mThumbs.get(index);
        thumb.setVal(value);
        calculateThumbPos(index);
        invalidate();
    }

    /**
     * 根据滑块值计算位置
     */
    private void calculateThumbPos(int index) {
        if (index < mThumbs.size()) {
            if (!mThumbs.isEmpty()) {
                Thumb thumb = mThumbs.get(index);
                thumb.setPos(scaleToPixel(index, thumb.getVal()));
            }
        }
    }

    /**
     * Draw the shaded selected range.
     */
    private void drawShadow(Canvas canvas) {
        if (mThumbs.isEmpty()) {
            return;
        }

        // Draw the shadow.
        float left = mThumbs.get(0).getPos();
        float right = mThumbs.get(1).getPos();
        // The shade starts half a thumb width right of the left thumb and ends at the right
        // thumb's position, covering the full strip height.
        Rect rect = new Rect((int) (left + mThumbWidth / 2), shadowMargin,
                (int) right, shadowMargin + mHeightTimeLine);
        canvas.drawRect(rect, mShadow);
    }

    /**
     * Draw top and bottom borders.
     */
    private void drawTopBottom(Canvas canvas) {

        //顶边，已测量适配
        Rect rectTop = new Rect((int) ((getThumbs().get(0).getPos() + drawTop)), 0,
                (int) (getThumbs().get(1).getPos() - getPaddingLeft() + thumbMargin), 0
                + UnitConverter.dpToPx(3));
        // The top and bottom bars are 3dp tall and span from the left thumb's position to the
        // right thumb's position minus the left padding.
        canvas.drawRect(rectTop, mTopBottom);

        //底边
        Rect rectBottom = new Rect((int) (getThumbs().get(0).getPos() + drawTop), 0
                + mHeightTimeLine - UnitConverter.dpToPx(3),
                (int) (getThumbs().get(1).getPos() - getPaddingLeft() + thumbMargin), 0
                + mHeightTimeLine);
        canvas.drawRect(rectBottom, mTopBottom);

        // Draw thumbs.let left side.

        Rect thumbSmallLeftRect = new Rect((int) (getThumbs().get(0).getPos() + drawTop),
                0, (int) (getThumbs().get(0).getPos() + drawTop) + UnitConverter.dpToPx(12),
                0 + mHeightTimeLine);
        // Each handle is a solid 12dp block the full strip height: the left one starts at the left
        // thumb's position, and the right one ends where the bars end.
        canvas.drawRect(thumbSmallLeftRect, mTopBottom);
        // Two black grip lines, 30 px tall and centred vertically, are drawn 4dp and 8dp inside
        // each handle.
        int start_y = 0 + mHeightTimeLine / 2 - 15;
        int stop_y = 0 + mHeightTimeLine / 2 + 15;

        canvas.drawLine(getThumbs().get(0).getPos() + drawTop + UnitConverter.dpToPx(4),
                start_y, getThumbs().get(0).getPos() + drawTop + UnitConverter.dpToPx(4), stop_y, mShadowLine);

        canvas.drawLine(getThumbs().get(0).getPos() + drawTop + UnitConverter.dpToPx(8),
                start_y, getThumbs().get(0).getPos() + drawTop + UnitConverter.dpToPx(8), stop_y, mShadowLine);

        //let right side.

        Rect thumbSmallRighttRect = new Rect((int) (getThumbs().get(1).getPos() - getPaddingLeft() + thumbMargin) - UnitConverter.dpToPx(12),
                0, (int) (getThumbs().get(1).getPos() - getPaddingLeft() + thumbMargin), 0
                + mHeightTimeLine);
        canvas.drawRect(thumbSmallRighttRect, mTopBottom);
        int lineTop = 0 + mHeightTimeLine / 2 - 15;
        int lineBottom = 0 + mHeightTimeLine / 2 + 15;

        canvas.drawLine((int) (getThumbs().get(1).getPos() - getPaddingLeft() + thumbMargin) - UnitConverter.dpToPx(8),
                lineTop, (int) (getThumbs().get(1).getPos() - getPaddingLeft() + thumbMargin) - UnitConverter.dpToPx(8), lineBottom, mShadowLine);

        canvas.drawLine((int) (getThumbs().get(1).getPos() - getPaddingLeft() + thumbMargin) - UnitConverter.dpToPx(4),
                lineTop, (int) (getThumbs().get(1).getPos() - getPaddingLeft() + thumbMargin) - UnitConverter.dpToPx(4), lineBottom, mShadowLine);

    }

    /**
     * 绘制视频时长
     *
     * @param canvas 画布
     */
    private void drawVideoTime(Canvas canvas) {
        // The text follows the thumb being dragged: it sits 16dp right of the left thumb, or 32dp
        // left of the right thumb.
        String videotime = convertSecondsToTime(mEndPosition - mStartPosition);
        if (currentThumb == 0) {
            canvas.drawText(videotime, getThumbs().get(currentThumb).getPos()
                    + textPosMargin, TextPostionX, mTextPaint);
        } else if (currentThumb == 1) {
            canvas.drawText(videotime, getThumbs().get(currentThumb).getPos()
                    - textPosMargin * 2, TextPostionX, mTextPaint);
        }
    }

    /**
     * 测量控件尺寸
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Width asks for the padding, the minimum width and one thumb width; height is the strip
        // plus 2dp above and below, plus padding.
        mViewWidth = resolveSizeAndState(getPaddingLeft() + getPaddingRight()
                + getSuggestedMinimumWidth() + (int) mThumbWidth, widthMeasureSpec, 1);
        int viewHeight = resolveSizeAndState(getPaddingBottom() + getPaddingTop()
                + mHeightTimeLine + UnitConverter.dpToPx(2) * 2, heightMeasureSpec, 1);

        setMeasuredDimension(mViewWidth, viewHeight);

        // Resetting here makes 0 the left drag bound after every measure pass.
        mPixelRangeMin = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The shade is painted first so the bars, handles and text painted after it stay on top.
        drawShadow(canvas);
        drawTopBottom(canvas);
        drawVideoTime(canvas);
    }

    /**
     * 根据滑块位置计算值并回调
     */
    private void calculateThumbValue(int index) {

        if (index < mThumbs.size()) {
            if (!mThumbs.isEmpty()) {
                Thumb thumb = mThumbs.get(index);
                // The pixel position is stored as the value unchanged, and listeners then get
                // onSeek.
                thumb.setVal(pixelToScale(index, thumb.getPos()));
                onSeek(this, index, thumb.getVal());
            }
        }
    }

    private void onSeek(RangeSeekBarViewVideoSpeed seekBar, int index, float value) {
        if (mListeners != null) {
            for (OnRangeSeekBarListenerVideoSpeed item : mListeners) {
                item.onSeek(seekBar, index, value);
            }
        }
    }

    /**
     * Both branches return the input, so a thumb's value equals its pixel position; scaleToPixel
     * mirrors this.
     */
    private float pixelToScale(int index, float pixelValue) {
        if (index == 0) {
            return pixelValue;
        } else {
            return pixelValue;
        }
    }

    /**
     * 将滑块值换算为像素位置
     */
    private float scaleToPixel(int index, float value) {
        if (index == 0) {
            return value - (0);
        } else {
            return 0 + value;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        boolean handled = false;
        float touchX = ev.getX();
        float touchY = ev.getY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:

                currentThumb = getClosestThumb(touchX);
                // Returning false on a miss tells Android this view does not take the gesture, so
                // it gets no later move or up events from that gesture.
                if (currentThumb == -1) {
                    return false;
                }
                Thumb pressedThumb0 = mThumbs.get(currentThumb);

                // The touch point is kept so each move applies only the change since the last
                // accepted position.
                pressedThumb0.setLastTouchX(touchX);
                pressedThumb0.setLastTouchY(touchY);
                onSeekStart(this, currentThumb, pressedThumb0.getVal());

                handled = true;
                break;

            case MotionEvent.ACTION_UP:

                if (currentThumb == -1) {
                    return false;
                }
                Thumb pressedThumb1 = mThumbs.get(currentThumb);

                onSeekStop(this, currentThumb, pressedThumb1.getVal());

                handled = true;
                break;

            case MotionEvent.ACTION_MOVE:

                // This assumes currentThumb is 0 or 1, which holds because a missed touch-down
                // declined the gesture.
                Thumb pressedThumb = mThumbs.get(currentThumb);
                Thumb otherpressedThumb = mThumbs.get(currentThumb == 0 ? 1 : 0);
                // x is the finger's travel since the thumb last moved freely; lastTouchX is not
                // updated while the thumb is pinned, so travel keeps adding up until the finger
                // comes back.
                float x = (touchX - pressedThumb.getLastTouchX());

                float currentPressedThumbX = pressedThumb.getPos() + x;

                if (currentThumb == 0) {
                    // For example, with the right thumb at 300, thumb width 40 and the left thumb
                    // at 200 with last touch 210, a touch at 280 gives x = 70 and candidate 270;
                    // since 270 + 40 >= 300, the left thumb is pinned at 260.
                    if (currentPressedThumbX + pressedThumb.getWidthBitmap() >= otherpressedThumb.getPos()) {
                        pressedThumb.setPos(otherpressedThumb.getPos() - pressedThumb.getWidthBitmap());
                    } else if (currentPressedThumbX <= mPixelRangeMin) {
                        pressedThumb.setPos(mPixelRangeMin);
                    } else {
                        // Moving left may pull the right thumb along so the gap stays at most
                        // mMaxWidth.
                        checkPositionThumb(pressedThumb, otherpressedThumb, x, true);

                        // Set this thumb to last pos.
                        pressedThumb.setPos(pressedThumb.getPos() + x);

                        pressedThumb.setLastTouchX(touchX);
                        pressedThumb.setLastTouchY(touchY);
                    }
                } else {
                    // The right thumb may come no closer than one thumb width past the left
                    // thumb's position.
                    if (currentPressedThumbX <= otherpressedThumb.getPos() + otherpressedThumb.getWidthBitmap()) {
                        pressedThumb.setPos(otherpressedThumb.getPos() + pressedThumb.getWidthBitmap());
                    } else if (currentPressedThumbX >= mPixelRangeMax) {
                        pressedThumb.setPos(mPixelRangeMax);
                    } else {
                        // The left thumb is passed first, so checkPositionThumb can pull the left
                        // thumb along when the right one moves right.
                        checkPositionThumb(otherpressedThumb, pressedThumb, x, false);

                        // Set this thumb to last pos.
                        pressedThumb.setPos(pressedThumb.getPos() + x);

                        pressedThumb.setLastTouchX(touchX);
                        pressedThumb.setLastTouchY(touchY);
                    }
                }
                // Whichever branch ran, setThumbPos recomputes the value from the final position
                // and reports onSeek.
                setThumbPos(currentThumb, pressedThumb.getPos());
                invalidate();
                handled = true;
                break;
        }

        return handled;

    }

    private void onSeekStart(RangeSeekBarViewVideoSpeed thumb, int index, float value) {
        if (mListeners != null) {
            for (OnRangeSeekBarListenerVideoSpeed item : mListeners) {
                item.onSeekStart(thumb, index, value);
            }
        }
    }

    /**
     * pressedThumb is always the left thumb and otherThumb the right, whichever one was touched.
     * For a left drag with mMaxWidth 200, left at 150, right at 350 and x = -10, the gap would be
     * 210, so the right thumb moves to 340 and listeners get onSeek for index 1; the caller then
     * moves the left thumb by x.
     */
    private void checkPositionThumb(Thumb pressedThumb, Thumb otherThumb, float x, boolean isLeftPress) {
        if (isLeftPress && x < 0) { //再按住左边往左时  otherbecome 右滑块
            if ((otherThumb.getPos() - (pressedThumb.getPos() + x)) > mMaxWidth) {
                otherThumb.setPos(pressedThumb.getPos() + x + mMaxWidth);

                setThumbPos(1, otherThumb.getPos());
            }
        } else if (!isLeftPress && x > 0) { //按住右边往右时  other become 左滑块
            // When the right thumb moves right, the left one follows to right + x - mMaxWidth.
            if ((otherThumb.getPos() + x) - pressedThumb.getPos() > mMaxWidth) {
                pressedThumb.setPos(otherThumb.getPos() + x - mMaxWidth);

                setThumbPos(0, pressedThumb.getPos());
            }
        }
    }

    private void setThumbPos(int index, float pos) {

        Thumb currentThumb = mThumbs.get(index);
        currentThumb.setPos(pos);
        calculateThumbValue(index);
        invalidate();
    }

    private int getClosestThumb(float touchX) {

        int closestThumbIndex = -1;
        if (!mThumbs.isEmpty()) {
            int minIndex = -1;
            for (int i = 0; i < mThumbs.size(); i++) {
                // Each thumb accepts touches from 30 px before its position to 50 px past its end;
                // when both ranges hold the touch, the later thumb (index 1) wins.
                float thumbEndPos = mThumbs.get(i).getPos() + mThumbWidth + 50;
                if (touchX >= mThumbs.get(i).getPos() - 30 && touchX <= thumbEndPos) {
                    minIndex = i;
                }
            }

            for (int j = 0; j < mThumbs.size(); j++) {
                if (j == minIndex) {
                    // The thumb's own getIndex is returned rather than the loop index, or -1 when
                    // no range matched.
                    closestThumbIndex = mThumbs.get(j).getIndex();
                }
            }
        }
        return closestThumbIndex;

    }

    /**
     * 返回随机取值范围
     *
     * @param start 起始值
     * @param end   结束值
     * @return 返回随机取值范围
     */
    public static int getNum(int start, int end) {
        // The result lies in [start, end); a new Random is created on every call, and 0 is
        // returned when end does not exceed start.
        if (end > start) {
            return (new Random().nextInt(end - start) + start);
        }
        return 0;
    }
}
