/*
 * A custom View that draws an audio waveform under a shaded band and a framed pair of drag
 * handles, letting the user pick a start and end position in pixels. The waveform comes from the
 * CheapSoundFile's frame gains, scaled to the tallest gain. Dragging moves one thumb by the
 * finger's delta and clamps it to 0..mPixelRangeMax, to a minimum gap of one thumb bitmap width,
 * and to an optional maximum gap mMaxWidth. Each thumb's value is kept equal to its pixel
 * position. Listeners get onCreate from initThumbForRangeSeekBar, onSeekStart, onSeek and
 * onSeekStop during a drag, and onSeekStop for both thumbs from initMaxWidth. setStartEndTime
 * needs initThumbForRangeSeekBar to have run first, or it does nothing.
 */
package tv.rr.app.ugc.videocut.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import iknow.android.utils.UnitConverter;

import java.util.ArrayList;
import java.util.List;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.videocut.interfaces.OnRangeSeekBarListenerMusiCutTest;
import tv.rr.app.ugc.videocut.utils.soundfile.CheapSoundFile;

/**
 * 音乐裁剪
 * <p>
 * 覆盖在缩略图条上的音乐区间选择条：绘制音乐波形，左右两个滑块选择音乐在视频中的起止位置；
 * 滑块值即滑块位置（像素），左滑块取左边缘，右滑块取右边缘
 */
public class RangeSeekBarViewMusiCutTest extends View {

    /**
     * Built by Thumb.initThumbs, so index 0 is the left thumb and index 1 the right one.
     */
    private List<Thumb> mThumbs;
    private List<OnRangeSeekBarListenerMusiCutTest> mListeners;
    private float mThumbWidth;
    /**
     * 左右滑块之间允许的最大距离
     */
    private float mMaxWidth;
    /**
     * Upper clamp for the right thumb, and the pixel scale that setStartEndTime maps the duration
     * onto.
     */
    private long mPixelRangeMax;
    /**
     * Stays zero until initThumbForRangeSeekBar runs, and setStartEndTime does nothing while it is
     * zero.
     */
    private int mDuration;
    private int mHeightTimeLine;
    /**
     * Width of the vertical border bars drawn at each thumb, also added to the touch hit area in
     * getClosestThumb.
     */
    private int mHandleWidth = UnitConverter.dpToPx(12);
    private int mBorderHeight = UnitConverter.dpToPx(3);

    /**
     * 当前播放位置在音乐区间之外时为 true，边框高亮
     */
    private boolean isSeclected;
    private CheapSoundFile mSoundFile;

    private final Paint mBorder = new Paint();
    private final Paint mBorderSelected = new Paint();
    private final Paint mShadow = new Paint();
    private final Paint mWave = new Paint();

    /**
     * -1 means no drag is in progress; ACTION_DOWN sets it and ACTION_UP or ACTION_CANCEL resets
     * it.
     */
    private int currentThumb = -1;

    public RangeSeekBarViewMusiCutTest(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mThumbs = Thumb.initThumbs(getResources());
        mThumbWidth = Thumb.getWidthBitmap(mThumbs);
        mHeightTimeLine = UnitConverter.dpToPx(54);

        mBorder.setAntiAlias(true);
        mBorder.setColor(getResources().getColor(R.color.color_FFD332));
        mBorderSelected.setAntiAlias(true);
        mBorderSelected.setColor(getResources().getColor(R.color.white_ffffff));
        mShadow.setAntiAlias(true);
        mShadow.setColor(getResources().getColor(R.color.color_FFD332_50));
        mWave.setAntiAlias(true);
        mWave.setColor(getResources().getColor(R.color.white_ffffff));
    }

    public void addOnRangeSeekBarListener(OnRangeSeekBarListenerMusiCutTest listener) {
        if (mListeners == null) {
            mListeners = new ArrayList<>();
        }
        mListeners.add(listener);
    }

    /**
     * @param duration         可选音乐时长
     * @param maxDurationPixel 右滑块可到达的最大位置
     */
    public void initThumbForRangeSeekBar(int duration, long maxDurationPixel) {
        mDuration = duration;
        mPixelRangeMax = maxDurationPixel;
        if (mListeners != null) {
            for (OnRangeSeekBarListenerMusiCutTest listener : mListeners) {
                // Reports the left thumb's current value, which is 0 unless setThumbValue ran
                // earlier.
                listener.onCreate(this, 0, mThumbs.get(0).getVal());
            }
        }
    }

    /**
     * 设置左右滑块允许的最大距离，并回调两个滑块的当前值
     */
    public void initMaxWidth(int maxWidth) {
        mMaxWidth = maxWidth;
        // The left thumb is reported first, then the right one, so listeners see the whole range
        // after both calls.
        onSeekStop(0, mThumbs.get(0).getVal());
        onSeekStop(1, mThumbs.get(1).getVal());
    }

    public void setThumbValue(int index, float value) {
        Thumb thumb = mThumbs.get(index);
        // Value and position are set to the same number, matching how onTouchEvent keeps them
        // equal.
        thumb.setVal(value);
        thumb.setPos(value);
        invalidate();
    }

    /**
     * 按时间（与 initThumbForRangeSeekBar 的时长同单位）设置左右滑块位置
     */
    public void setStartEndTime(long start, long end) {
        if (mDuration > 0) {
            // Uses integer arithmetic on longs, so the result is truncated before it becomes a
            // float; for example, range 600, duration 30000 and start 5000 give 600*5000/30000 =
            // 100 px.
            setThumbValue(0, mPixelRangeMax * start / mDuration);
            setThumbValue(1, mPixelRangeMax * end / mDuration);
        }
    }

    /**
     * 可在子线程调用
     */
    public void setSoundFile(CheapSoundFile soundFile) {
        mSoundFile = soundFile;
        // postInvalidate rather than invalidate because this may run off the UI thread.
        postInvalidate();
    }

    public void setSeclected(boolean seclected) {
        isSeclected = seclected;
        invalidate();
    }

    public boolean isSeclected() {
        return isSeclected;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The minimum wanted width is the padding plus one thumb bitmap width; the minimum height
        // is the padding plus the 54 dp timeline.
        int width = resolveSizeAndState(getPaddingLeft() + getPaddingRight() + (int) mThumbWidth, widthMeasureSpec, 1);
        int height = resolveSizeAndState(getPaddingTop() + getPaddingBottom() + mHeightTimeLine, heightMeasureSpec, 1);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = mThumbs.get(0).getPos();
        float right = mThumbs.get(1).getPos();
        // Falls back to the timeline height when the view has not been laid out yet.
        int height = getHeight() > 0 ? getHeight() : mHeightTimeLine;

        // Drawing order matters: the shaded band goes first, the waveform over it, and the border
        // bars last so they stay on top.
        canvas.drawRect(new Rect((int) left, 0, (int) right, height), mShadow);
        drawWave(canvas, height);

        Paint border = isSeclected ? mBorderSelected : mBorder;
        // 顶边、底边
        canvas.drawRect(new Rect((int) left, 0, (int) right, mBorderHeight), border);
        canvas.drawRect(new Rect((int) left, height - mBorderHeight, (int) right, height), border);
        // 左右滑块
        canvas.drawRect(new Rect((int) left, 0, (int) left + mHandleWidth, height), border);
        canvas.drawRect(new Rect((int) right - mHandleWidth, 0, (int) right, height), border);
    }

    /**
     * 按帧音量绘制波形，铺满整个控件宽度
     */
    private void drawWave(Canvas canvas, int height) {
        if (mSoundFile == null || mSoundFile.getNumFrames() == 0) {
            return;
        }
        int[] gains = mSoundFile.getFrameGains();
        int numFrames = mSoundFile.getNumFrames();
        // Starting at 1 keeps the later division from hitting zero; all-zero gains draw a flat 1
        // px line.
        int maxGain = 1;
        for (int gain : gains) {
            maxGain = Math.max(maxGain, gain);
        }
        int width = getWidth();
        int centerY = height / 2;
        // Half-height minus the border so bars do not run into the top and bottom frame.
        int halfHeight = height / 2 - mBorderHeight;
        // Draws a 1 px bar on every second column across the full view width, not only between the
        // thumbs.
        for (int x = 0; x < width; x += 2) {
            // Maps a column to a frame proportionally; the long cast keeps x*numFrames from
            // overflowing int. For example, width 600 and 300 frames put x=100 at frame 50, and
            // since x < width the index stays below numFrames.
            int gain = gains[(int) ((long) x * numFrames / Math.max(1, width))];
            // Height scales with gain relative to the loudest frame, at least 1 px; halfHeight 70,
            // gain 50 and maxGain 100 give 35 px above and below the centre.
            int h = Math.max(1, halfHeight * gain / maxGain);
            canvas.drawRect(new Rect(x, centerY - h, x + 1, centerY + h), mWave);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float touchX = ev.getX();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                currentThumb = getClosestThumb(touchX);
                // Returning false on DOWN means the view does not take the gesture, so it gets no
                // MOVE or UP for it.
                if (currentThumb == -1) {
                    return false;
                }
                mThumbs.get(currentThumb).setLastTouchX(touchX);
                onSeekStart(currentThumb, mThumbs.get(currentThumb).getVal());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (currentThumb == -1) {
                    return false;
                }
                Thumb thumb = mThumbs.get(currentThumb);
                Thumb other = mThumbs.get(currentThumb == 0 ? 1 : 0);
                // Moves by the delta since the previous event rather than jumping to the finger,
                // so grabbing a handle off-centre does not make it jump.
                float pos = thumb.getPos() + touchX - thumb.getLastTouchX();
                if (currentThumb == 0) {
                    // The left thumb stays between 0 and one thumb width before the right thumb.
                    // The max-gap rule then pulls it right: with the right thumb at 500 and
                    // mMaxWidth 300, a pos of 150 becomes 200.
                    pos = Math.max(0, Math.min(pos, other.getPos() - mThumbWidth));
                    if (mMaxWidth > 0 && other.getPos() - pos > mMaxWidth) {
                        pos = other.getPos() - mMaxWidth;
                    }
                } else {
                    // Mirror of the left case: the right thumb stays at least one thumb width
                    // after the left one and at most mPixelRangeMax, then within mMaxWidth of it.
                    pos = Math.min(mPixelRangeMax, Math.max(pos, other.getPos() + mThumbWidth));
                    if (mMaxWidth > 0 && pos - other.getPos() > mMaxWidth) {
                        pos = other.getPos() + mMaxWidth;
                    }
                }
                // The last touch is updated even when the position was clamped, so movement past a
                // limit is dropped rather than stored up.
                thumb.setLastTouchX(touchX);
                thumb.setPos(pos);
                thumb.setVal(pos);
                onSeek(currentThumb, pos);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (currentThumb == -1) {
                    return false;
                }
                // Reports the value the thumb ended on; the drag state is cleared only after
                // listeners are told.
                onSeekStop(currentThumb, mThumbs.get(currentThumb).getVal());
                currentThumb = -1;
                return true;
        }
        return false;
    }

    /**
     * 触点所在的滑块，没有则返回 -1；两个都命中时取右滑块
     */
    private int getClosestThumb(float touchX) {
        // The right thumb is tested first, so it wins where the two hit areas overlap. Its area
        // runs from 30 px plus a handle width left of its position to 30 px right of it; the left
        // thumb's area mirrors this.
        if (touchX >= mThumbs.get(1).getPos() - mHandleWidth - 30 && touchX <= mThumbs.get(1).getPos() + 30) {
            return 1;
        }
        if (touchX >= mThumbs.get(0).getPos() - 30 && touchX <= mThumbs.get(0).getPos() + mHandleWidth + 30) {
            return 0;
        }
        return -1;
    }

    /**
     * All three dispatch helpers do nothing until a listener has been added, since mListeners is
     * created lazily.
     */
    private void onSeek(int index, float value) {
        if (mListeners != null) {
            for (OnRangeSeekBarListenerMusiCutTest listener : mListeners) {
                listener.onSeek(this, index, value);
            }
        }
    }

    private void onSeekStart(int index, float value) {
        if (mListeners != null) {
            for (OnRangeSeekBarListenerMusiCutTest listener : mListeners) {
                listener.onSeekStart(this, index, value);
            }
        }
    }

    private void onSeekStop(int index, float value) {
        if (mListeners != null) {
            for (OnRangeSeekBarListenerMusiCutTest listener : mListeners) {
                listener.onSeekStop(this, index, value);
            }
        }
    }
}
