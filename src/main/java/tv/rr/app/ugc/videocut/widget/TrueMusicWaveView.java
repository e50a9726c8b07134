/*
 * Draws an audio waveform from a CheapSoundFile as a row of white bars centred on a horizontal
 * line. setSoundFile smooths and normalises the per-frame gains into five zoom arrays and picks a
 * zoom level from the frame count. The first draw after that turns the chosen level into pixel
 * heights and keeps only the values below full scale in mHeightList. The kept share, mTruePercent,
 * scales the width that onMeasure reports, and a relayout is requested when that share drops below
 * 1. Heights depend on the measured height, so they are built during drawing rather than when the
 * file is set.
 */
package tv.rr.app.ugc.videocut.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;

import tv.rr.app.ugc.utils.LogUtils;
import tv.rr.app.ugc.videocut.utils.soundfile.CheapSoundFile;

public class TrueMusicWaveView extends View {
    private CheapSoundFile mSoundFile;
    private Paint mMusicPaint = new Paint();
    /**
     * Pixel heights for the current zoom level; null until the first draw after setSoundFile.
     */
    private int[] mHeightsAtThisZoomLevel;
    private int mZoomLevel;
    private int[] mLenByZoomLevel;
    private double[] mZoomFactorByZoomLevel;
    private double[][] mValuesByZoomLevel;
    /**
     * Heights of the values that were not clipped to full scale; these are the only bars drawn.
     */
    private ArrayList<Integer> mHeightList = new ArrayList();
    /**
     * Starts at 1 so the width is not scaled before any sound file has been measured.
     */
    private float mTruePercent = 1.0F;

    public TrueMusicWaveView(Context context) {
        this(context, (AttributeSet) null);
    }

    public TrueMusicWaveView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrueMusicWaveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init();
    }

    /**
     * Each gain is averaged with its neighbours, over three frames inside and two at the ends, so
     * a single spiky frame is softened before the range is picked.
     */
    private void computeDoublesForAllZoomLevels() {
        int numFrames = this.mSoundFile.getNumFrames();
        int[] frameGains = this.mSoundFile.getFrameGains();
        double[] smoothedGains = new double[numFrames];
        if (numFrames == 1) {
            smoothedGains[0] = (double) frameGains[0];
        } else if (numFrames == 2) {
            smoothedGains[0] = (double) frameGains[0];
            smoothedGains[1] = (double) frameGains[1];
        } else if (numFrames > 2) {
            smoothedGains[0] = (double) frameGains[0] / 2.0D + (double) frameGains[1] / 2.0D;

            for (int heightInPixels = 1; heightInPixels < numFrames - 1; ++heightInPixels) {
                smoothedGains[heightInPixels] = (double) frameGains[heightInPixels - 1] / 3.0D + (double) frameGains[heightInPixels] / 3.0D + (double) frameGains[heightInPixels + 1] / 3.0D;
            }

            smoothedGains[numFrames - 1] = (double) frameGains[numFrames - 2] / 2.0D + (double) frameGains[numFrames - 1] / 2.0D;
        }

        // Starting at 1 keeps scaleFactor at 1 for quiet input and avoids dividing by zero.
        double maxGain = 1.0D;

        int yLow;
        for (yLow = 0; yLow < numFrames; ++yLow) {
            if (smoothedGains[yLow] > maxGain) {
                maxGain = smoothedGains[yLow];
            }
        }

        double scaleFactor = 1.0D;
        // For example, a peak of 510 gives a scale of 0.5, so every gain fits the 0 to 255
        // histogram.
        if (maxGain > 255.0D) {
            scaleFactor = 255.0D / maxGain;
        }

        // This is a 256-bucket histogram of the scaled gains, and infoArray ends as the highest
        // bucket in use.
        int[] halfHeight = new int[256];
        double infoArray = 0.0D;

        int temp;
        for (temp = 0; temp < numFrames; ++temp) {
            int shiftLevels = (int) (smoothedGains[temp] * scaleFactor);
            if (shiftLevels < 0) {
                shiftLevels = 0;
            }

            if (shiftLevels > 255) {
                shiftLevels = 255;
            }

            if ((double) shiftLevels > infoArray) {
                infoArray = (double) shiftLevels;
            }

            ++halfHeight[shiftLevels];
        }

        yLow = 0;

        // Raise the lower bound until 1/20 of the frames lie below it
        for (temp = 0; (double) yLow < 255.0D && temp < numFrames / 20; halfHeight[(int) ((double) yLow++)] += 0) {
            temp += halfHeight[(int) ((double) yLow)];
        }

        // Lower the upper bound until 1/100 of the frames lie above it
        for (temp = 0; infoArray > 2.0D && temp < numFrames / 100; halfHeight[(int) (infoArray--)] += 0) {
            temp += halfHeight[(int) infoArray];
        }

        double[] halfHeight1 = new double[numFrames];
        double infoArray1 = infoArray - (double) yLow;

        for (int shiftLevels1 = 0; shiftLevels1 < numFrames; ++shiftLevels1) {
            // Each gain is mapped into [0, 1] between the two bounds and then squared, so quiet
            // frames shrink further: 0.5 becomes 0.25.
            double temp1 = (smoothedGains[shiftLevels1] * scaleFactor - (double) yLow) / infoArray1;
            if (temp1 < 0.0D) {
                temp1 = 0.0D;
            }

            if (temp1 > 1.0D) {
                temp1 = 1.0D;
            }

            halfHeight1[shiftLevels1] = temp1 * temp1;
        }

        // Zoom level 0 doubles the samples by inserting midpoints, level 1 is one value per frame,
        // and levels 2 to 4 each halve the previous level. For 1000 frames the lengths are 2000,
        // 1000, 500, 250 and 125.
        this.mLenByZoomLevel = new int[5];
        this.mZoomFactorByZoomLevel = new double[5];
        this.mValuesByZoomLevel = new double[5][];
        this.mLenByZoomLevel[0] = numFrames * 2;
        this.mZoomFactorByZoomLevel[0] = 2.0D;
        this.mValuesByZoomLevel[0] = new double[this.mLenByZoomLevel[0]];
        if (numFrames > 0) {
            this.mValuesByZoomLevel[0][0] = 0.5D * halfHeight1[0];
            this.mValuesByZoomLevel[0][1] = halfHeight1[0];
        }

        for (int shiftLevels2 = 1; shiftLevels2 < numFrames; ++shiftLevels2) {
            // Even slots hold the midpoint with the previous frame and odd slots hold the frame
            // itself.
            this.mValuesByZoomLevel[0][2 * shiftLevels2] = 0.5D * (halfHeight1[shiftLevels2 - 1] + halfHeight1[shiftLevels2]);
            this.mValuesByZoomLevel[0][2 * shiftLevels2 + 1] = halfHeight1[shiftLevels2];
        }

        this.mLenByZoomLevel[1] = numFrames;
        this.mValuesByZoomLevel[1] = new double[this.mLenByZoomLevel[1]];
        this.mZoomFactorByZoomLevel[1] = 1.0D;

        for (int shiftLevels3 = 0; shiftLevels3 < this.mLenByZoomLevel[1]; ++shiftLevels3) {
            this.mValuesByZoomLevel[1][shiftLevels3] = halfHeight1[shiftLevels3];
        }

        for (int shiftLevels5 = 2; shiftLevels5 < 5; ++shiftLevels5) {
            // Integer halving drops a trailing odd value from the previous level.
            this.mLenByZoomLevel[shiftLevels5] = this.mLenByZoomLevel[shiftLevels5 - 1] / 2;
            this.mValuesByZoomLevel[shiftLevels5] = new double[this.mLenByZoomLevel[shiftLevels5]];
            this.mZoomFactorByZoomLevel[shiftLevels5] = this.mZoomFactorByZoomLevel[shiftLevels5 - 1] / 2.0D;

            for (int shiftLevels4 = 0; shiftLevels4 < this.mLenByZoomLevel[shiftLevels5]; ++shiftLevels4) {
                this.mValuesByZoomLevel[shiftLevels5][shiftLevels4] = 0.5D * (this.mValuesByZoomLevel[shiftLevels5 - 1][2 * shiftLevels4] + this.mValuesByZoomLevel[shiftLevels5 - 1][2 * shiftLevels4 + 1]);
            }
        }

        // For example, 2000 frames pick level 2, which holds 500 values.
        if (numFrames > 5000) {
            this.mZoomLevel = 3;
        } else if (numFrames > 1000) {
            this.mZoomLevel = 2;
        } else if (numFrames > 300) {
            this.mZoomLevel = 1;
        } else {
            this.mZoomLevel = 0;
        }
    }

    private void computeIntsForThisZoomLevel() {
        // Subtracting 1 keeps a full-scale bar inside the view.
        int halfHeight = this.getMeasuredHeight() / 2 - 1;
        this.mHeightsAtThisZoomLevel = new int[this.mLenByZoomLevel[this.mZoomLevel]];
        for (int x = 0; x < this.mLenByZoomLevel[this.mZoomLevel]; ++x) {
            this.mHeightsAtThisZoomLevel[x] = (int) ((double) halfHeight * this.mValuesByZoomLevel[this.mZoomLevel][x]);
            // Values clipped to exactly 1 stay in mHeightsAtThisZoomLevel but are left out of the
            // drawn list. With 500 values and 50 of them at 1, 450 are kept and mTruePercent is
            // 0.9.
            if (this.mValuesByZoomLevel[this.mZoomLevel][x] < 1D) {
                mHeightList.add(mHeightsAtThisZoomLevel[x]);
            }
        }
        float lastPercent = mTruePercent;
        mTruePercent = (mHeightList.size() * 1f) / mHeightsAtThisZoomLevel.length;
        LogUtils.d("fuck", "" + mTruePercent);
        if (mTruePercent != lastPercent) {
            // The relayout makes onMeasure narrow the view to the kept share, or widen it back.
            requestLayout();
        }
    }

    /**
     * Truncates toward zero after scaling by the display density.
     */
    public static int dp2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    private void drawMusic(Canvas canvas) {
        if (this.mSoundFile != null) {
            // This is computed here rather than in setSoundFile because it needs the measured
            // height.
            if (this.mHeightsAtThisZoomLevel == null) {
                this.computeIntsForThisZoomLevel();
            }

            int measuredWidth = this.getMeasuredWidth();
            int measuredHeight = this.getMeasuredHeight();
            int size = mHeightList.size();
            int centerY = measuredHeight / 2;
            canvas.drawLine(0, centerY, measuredWidth, centerY, mMusicPaint);
            // With a width of 900 and 450 bars, partWidth is 2 and bar 0 spans x 0 to 2.
            float partWidth = (float) measuredWidth * 1f / (float) size;
            for (int i = 0; i < size; ++i) {
                this.drawWaveformLine(canvas,
                        (int) ((float) i * partWidth),
                        (int) ((float) (i + 1) * partWidth),
                        centerY - mHeightList.get(i) / 2,
                        centerY + (mHeightList.get(i) + 1) / 2,
                        mMusicPaint);
            }
        }
    }

    private void init() {
        mMusicPaint.setColor(Color.WHITE);
        mMusicPaint.setAntiAlias(true);
    }

    protected void drawWaveformLine(Canvas canvas, int startX, int stopX, int startY, int stopY, Paint paint) {
        // A new Rect is built for each bar on every draw.
        Rect rect = new Rect(startX, startY, stopX, stopY);
        canvas.drawRect(rect, paint);
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawMusic(canvas);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both dimensions are forced to EXACTLY. The width is the given size times mTruePercent,
        // so 1000 becomes 900 at 0.9.
        super.onMeasure(MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) * mTruePercent), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY));
    }

    public void setSoundFile(CheapSoundFile soundFile) {
        this.mSoundFile = soundFile;
        // The zoom arrays are rebuilt first. Clearing the heights and the list afterwards makes
        // the next draw recompute them for the new file rather than append to the old bars.
        this.computeDoublesForAllZoomLevels();
        this.mHeightsAtThisZoomLevel = null;
        mHeightList.clear();
        invalidate();
    }
}
