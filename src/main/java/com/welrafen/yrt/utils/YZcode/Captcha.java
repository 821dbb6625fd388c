package com.welrafen.yrt.utils.YZcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welrafen.yrt.R;

import java.util.Random;

/**
 * Slide check shown before an SMS code is requested: a picture with a square gap, a loose piece
 * of that picture and a slider that moves the piece. Letting go with the piece over the gap calls
 * CaptchaListener.onAccess with the drag time; letting go elsewhere calls onFailed with the number
 * of failures so far and starts a new puzzle. "刷新" starts a new puzzle, "关闭" calls closeCode.
 * The text each callback returns is shown under the slider.
 */
public class Captcha extends LinearLayout {

    /**
     * Each callback returns the status text to show in the widget (null shows nothing).
     */
    public interface CaptchaListener {
        /**
         * The piece was dropped on the gap; time is how long the drag took, in ms.
         */
        String onAccess(long time);

        /**
         * The close button was tapped.
         */
        String closeCode();

        /**
         * The piece was dropped away from the gap; failCount counts failures since the last
         * success.
         */
        String onFailed(int failCount);
    }

    /** Slider steps; the piece position is progress / MAX_PROGRESS of the free width. */
    private static final int MAX_PROGRESS = 1000;
    /** How far from the gap, as a share of the free width, still counts as a match. */
    private static final float TOLERANCE = 0.03f;
    private static final String DEFAULT_STATUS = "向右拖动滑块完成拼图";

    private PuzzleView mPuzzleView;
    private SeekBar mSeekBar;
    private TextView mTvStatus;
    private CaptchaListener mCaptchaListener;
    private int mFailCount;
    private long mStartTime;

    public Captcha(Context context) {
        this(context, null);
    }

    public Captcha(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int padding = dp(12);
        setPadding(padding, padding, padding, padding);
        setClickable(true);

        // Title row with the refresh and close actions.
        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(context);
        title.setText("请完成安全验证");
        title.setTextColor(0xFF333333);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView refresh = newAction(context, R.id.captcha_refresh, "刷新");
        refresh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reset();
            }
        });
        header.addView(refresh);
        TextView close = newAction(context, R.id.captcha_close, "关闭");
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg = mCaptchaListener != null ? mCaptchaListener.closeCode() : null;
                reset();
                showStatus(msg, 0xFF999999);
            }
        });
        header.addView(close);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mPuzzleView = new PuzzleView(context);
        mPuzzleView.setId(R.id.captcha_puzzle);
        LayoutParams puzzleParams = new LayoutParams(LayoutParams.MATCH_PARENT, dp(160));
        puzzleParams.topMargin = dp(8);
        addView(mPuzzleView, puzzleParams);

        mSeekBar = new SeekBar(context);
        mSeekBar.setId(R.id.captcha_seek_bar);
        mSeekBar.setMax(MAX_PROGRESS);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mPuzzleView.setPieceFraction(progress / (float) MAX_PROGRESS);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mStartTime = SystemClock.uptimeMillis();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                checkResult(seekBar.getProgress());
            }
        });
        LayoutParams seekParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        seekParams.topMargin = dp(12);
        addView(mSeekBar, seekParams);

        mTvStatus = new TextView(context);
        mTvStatus.setId(R.id.captcha_status);
        mTvStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mTvStatus.setGravity(Gravity.CENTER);
        LayoutParams statusParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        statusParams.topMargin = dp(8);
        addView(mTvStatus, statusParams);

        reset();
    }

    private TextView newAction(Context context, int id, String text) {
        TextView action = new TextView(context);
        action.setId(id);
        action.setText(text);
        action.setTextColor(0xFF2E7CF6);
        action.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        action.setPadding(dp(10), dp(4), dp(4), dp(4));
        return action;
    }

    public void setCaptchaListener(CaptchaListener captchaListener) {
        mCaptchaListener = captchaListener;
    }

    /**
     * New picture and gap, slider back to the start, default hint.
     */
    public void reset() {
        mStartTime = 0;
        mPuzzleView.newPuzzle();
        mSeekBar.setProgress(0);
        mPuzzleView.setPieceFraction(0);
        showStatus(DEFAULT_STATUS, 0xFF999999);
    }

    /**
     * Called when the slider is let go at progress.
     */
    private void checkResult(int progress) {
        long time = mStartTime > 0 ? SystemClock.uptimeMillis() - mStartTime : 0;
        float position = progress / (float) MAX_PROGRESS;
        if (Math.abs(position - mPuzzleView.getGapFraction()) <= TOLERANCE) {
            mFailCount = 0;
            String msg = mCaptchaListener != null ? mCaptchaListener.onAccess(time) : null;
            // Ready for the next time the check is shown.
            reset();
            showStatus(msg, 0xFF2EB85C);
        } else {
            mFailCount++;
            String msg = mCaptchaListener != null ? mCaptchaListener.onFailed(mFailCount) : null;
            reset();
            showStatus(msg, 0xFFE64340);
        }
    }

    private void showStatus(String msg, int color) {
        mTvStatus.setText(TextUtils.isEmpty(msg) ? "" : msg);
        mTvStatus.setTextColor(color);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The picture: a generated background with a darkened square gap, and the piece cut from the
     * gap drawn at the slider's position on the same row.
     */
    private static class PuzzleView extends View {
        private final Random mRandom = new Random();
        private final Paint mGapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mShapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private Bitmap mBackground;
        private long mSeed;
        /** Left edge of the gap, as a share of the width the piece can travel. */
        private float mGapFraction;
        /** Top edge of the gap, as a share of the height the piece can take. */
        private float mGapTopFraction;
        private float mPieceFraction;

        PuzzleView(Context context) {
            super(context);
            mGapPaint.setColor(0x99000000);
            mBorderPaint.setStyle(Paint.Style.STROKE);
            mBorderPaint.setColor(Color.WHITE);
            mBorderPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        }

        void newPuzzle() {
            // The gap never sits at the start, so an untouched slider cannot pass.
            mGapFraction = 0.35f + mRandom.nextFloat() * 0.55f;
            mGapTopFraction = 0.1f + mRandom.nextFloat() * 0.8f;
            mSeed = mRandom.nextLong();
            buildBackground(getWidth(), getHeight());
            invalidate();
        }

        float getGapFraction() {
            return mGapFraction;
        }

        void setPieceFraction(float fraction) {
            mPieceFraction = Math.max(0f, Math.min(1f, fraction));
            invalidate();
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            buildBackground(w, h);
        }

        private void buildBackground(int w, int h) {
            if (mBackground != null) {
                mBackground.recycle();
                mBackground = null;
            }
            if (w <= 0 || h <= 0)
                return;
            Random random = new Random(mSeed);
            mBackground = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(mBackground);
            Paint paint = new Paint();
            paint.setShader(new LinearGradient(0, 0, w, h, randomColor(random), randomColor(random), Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, w, h, paint);
            for (int i = 0; i < 14; i++) {
                mShapePaint.setColor((0x80 << 24) | (randomColor(random) & 0xFFFFFF));
                float radius = h * (0.08f + random.nextFloat() * 0.25f);
                canvas.drawCircle(random.nextFloat() * w, random.nextFloat() * h, radius, mShapePaint);
            }
        }

        private static int randomColor(Random random) {
            return Color.rgb(40 + random.nextInt(200), 40 + random.nextInt(200), 40 + random.nextInt(200));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (mBackground == null)
                return;
            int w = getWidth();
            int h = getHeight();
            float size = Math.min(h * 0.35f, w * 0.2f);
            float gapX = mGapFraction * (w - size);
            float gapY = mGapTopFraction * (h - size);
            float pieceX = mPieceFraction * (w - size);

            canvas.drawBitmap(mBackground, 0, 0, null);
            canvas.drawRect(gapX, gapY, gapX + size, gapY + size, mGapPaint);
            canvas.drawRect(gapX, gapY, gapX + size, gapY + size, mBorderPaint);

            // The piece shows the picture as it was under the gap.
            canvas.save();
            canvas.clipRect(pieceX, gapY, pieceX + size, gapY + size);
            canvas.drawBitmap(mBackground, pieceX - gapX, 0, null);
            canvas.restore();
            canvas.drawRect(pieceX, gapY, pieceX + size, gapY + size, mBorderPaint);
        }
    }
}
