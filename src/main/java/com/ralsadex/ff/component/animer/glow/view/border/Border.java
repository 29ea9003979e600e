/*
 * An abstract View that strokes a border shape and can sweep a rotating white highlight over it.
 * onLayout works out borderRect and innerRadius from the size, the stroke width and the padding.
 * onDraw strokes the subclass's drawBorderShape and, while drawMode is not 1, fills a rotated
 * circle with a SweepGradient through SRC_IN so that only stroke pixels are tinted. startTransform
 * drives three ValueAnimators: the rotation animator sets the angle and redraws, and the start and
 * fade animators set animFraction and its direction, which updateGradient turns into alpha values.
 */
package com.ralsadex.ff.component.animer.glow.view.border;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;

import glow.preset.GlowColors;

/**
 * 描边抽象类
 *
 */
public abstract class Border extends View {
    public static final String TAG = Border.class.getSimpleName();

    /**
     * 描边为白色
     */
    public boolean whiteBorder = true;

    /**
     * 动画进度
     */
    public float animFraction = -1f;

    /**
     * 动画是否为正向
     */
    public boolean animForward = true;

    /**
     * 线条渐变色起点
     */
    public float[] gradientPositions;

    /**
     * 利用xfermode实现闪光背景源
     */
    public PorterDuffXfermode xfermode;

    /**
     * 描边宽度
     */
    public int borderWidth = 4;

    /**
     * 描边颜色
     */
    public int borderColor = GlowColors.defaultBorderColor;

    /**
     * 绘画矩形
     */
    public RectF borderRect;

    /**
     * 内边距left
     */
    public int paddingLeft;

    /**
     * 内边距top
     */
    public int paddingTop;

    /**
     * 内边距right
     */
    public int paddingRight;

    /**
     * 内边距bottom
     */
    public int paddingBottom;

    /**
     * 是否需要描边
     */
    public boolean drawBorder = false;

    /**
     * 是否需要自适应画布大小
     */
    public boolean needMeasure = true;

    /**
     * 圆角
     */
    public int borderRadius;

    /**
     * 内径
     */
    public int innerRadius;

    /**
     * 绘制模式，不为1时绘制旋转闪光
     */
    public int drawMode = 1;

    /**
     * 旋转方向定时器
     */
    public ValueAnimator rotateAnimator;

    /**
     * 动画开始定时器，由startRunnable启动
     */
    public ValueAnimator startAnimator;

    /**
     * 动画消失定时器
     */
    public ValueAnimator fadeAnimator;

    /**
     * 公用绘画画笔,采用轨迹模式
     */
    public Paint paint;

    /**
     * 旋转矩阵
     */
    public Matrix rotateMatrix;

    /**
     * 渐变器
     */
    public SweepGradient sweepGradient;

    /**
     * 帧计数
     */
    public int frameCounter = 0;

    /**
     * 旋转角
     */
    public int rotateAngle;

    public Border(Context context) {
        this(context, null);
    }

    public void setBorderPadding(int left, int top, int right, int bottom) {
        // The log shows the padding held before this call; the new values take effect at the next
        // onLayout.
        Log.i(TAG, "setBorderPadding paddingLeft: " + paddingLeft + "  paddingBottom: " + paddingBottom);
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
    }

    /**
     * 反向动画过程
     *
     * @param animation 动画
     */
    public void onReverseAnimUpdate(ValueAnimator animation) {
        // Fade-out progress: the fraction goes from 0 to 1 while updateGradient lowers the alpha.
        animFraction = animation.getAnimatedFraction();
        animForward = false;
    }

    public Runnable startRunnable = new Runnable() {
        @Override
        public void run() {
            // startAnimator stays null until startTransform first creates it.
            if (startAnimator != null) {
                startAnimator.start();
            }
        }
    };

    /**
     * 正向动画过程
     *
     * @param animation 动画
     */
    public void onForwardAnimUpdate(ValueAnimator animation) {
        animFraction = animation.getAnimatedFraction();
        animForward = true;
    }

    /**
     * 旋转过程,每两帧更新一次
     *
     * @param animation 旋转动画
     */
    public void onRotateUpdate(ValueAnimator animation) {
        // The counter is reset to 0 and then incremented to 1, so only every second rotation frame
        // updates the angle and the gradient and invalidates.
        if (frameCounter % 2 == 0) {
            rotateAngle = (int) animation.getAnimatedValue();
            // While animFraction is -1, no gradient is rebuilt and the previous one, if any,
            // stays.
            if (animFraction >= 0) {
                updateGradient(animFraction, animForward);
            }
            frameCounter = 0;
            invalidate();
        }
        frameCounter++;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelAnimators();
    }

    /**
     * 停止所有定时器
     */
    public final void cancelAnimators() {
        // Removing the queued runnable first keeps a pending fade-in from starting after the
        // cancel; end() jumps running animators to their final values.
        removeCallbacks(startRunnable);
        if (fadeAnimator != null) {
            fadeAnimator.end();
        }
        if (startAnimator != null) {
            startAnimator.end();
        }
        if (rotateAnimator != null) {
            rotateAnimator.end();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until setIsDrawBorderFlag(true) has been called.
        if (!drawBorder) {
            return;
        }
        // The paint is reset every frame because the shimmer pass leaves a shader and FILL style
        // on this shared paint.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(borderColor);
        paint.setStrokeWidth(borderWidth);
        drawBorderShape(canvas, paint);
        // startTransform sets drawMode to 2, and the fade-out's end listener sets it back to 1.
        if (drawMode != 1) {
            canvas.save();
            paint.setShader(sweepGradient);
            paint.setXfermode(xfermode);
            paint.setStyle(Paint.Style.FILL);
            rotateMatrix.reset();
            // Rotates about the rect centre by rotateAngle (0 to 360), so the gradient's bright
            // stops travel around the border.
            rotateMatrix.postRotate(rotateAngle, borderRect.centerX(), borderRect.centerY());
            canvas.concat(rotateMatrix);
            // innerRadius is half the rect diagonal; adding half the stroke width plus 1 makes the
            // circle cover the whole stroke, corners included.
            canvas.drawCircle(borderRect.centerX(), borderRect.centerY(),
                    innerRadius + borderWidth / 2 + 1, paint);
            paint.setXfermode(null);
            canvas.restore();
        }
    }

    /**
     * 绘画不同形状的描边,具体由子类实现
     *
     * @param canvas 画布
     * @param paint  画笔
     */
    public abstract void drawBorderShape(Canvas canvas, Paint paint);

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        Log.i(TAG, "GlowFrameLayout--onLayout, left: " + l + ", top: " + t + ", right: " + r + ", bottom: " + b);
        if (r >= borderWidth && b >= borderWidth) {
            // Example: a 200x100 view with borderWidth 4 and no padding gives a rect of (2, 2,
            // 198, 98), so the outer edge of the stroke meets the view bounds.
            borderRect.set(borderWidth / 2 + paddingLeft, borderWidth / 2 + paddingTop,
                    r - l - borderWidth / 2 - paddingRight, b - t - borderWidth / 2 - paddingBottom);
            float diagonalSquared = borderRect.width() * borderRect.width() + borderRect.height() * borderRect.height();
            // Integer half of the diagonal: 196x96 gives sqrt(47632) ≈ 218.2, cut to 218, then
            // 109.
            innerRadius = (int) Math.sqrt(diagonalSquared) / 2;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!needMeasure) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            int wSize = MeasureSpec.getSize(widthMeasureSpec);
            int hSize = MeasureSpec.getSize(heightMeasureSpec);
            int wMode = MeasureSpec.getMode(widthMeasureSpec);
            int hMode = MeasureSpec.getMode(heightMeasureSpec);

            // With needMeasure set, only EXACTLY sizes are kept; View's default then measures
            // AT_MOST as 0 and UNSPECIFIED as the suggested minimum.
            if (wMode == MeasureSpec.AT_MOST || wMode == MeasureSpec.UNSPECIFIED) {
                wSize = 0;
            }
            if (hMode == MeasureSpec.AT_MOST || hMode == MeasureSpec.UNSPECIFIED) {
                hSize = 0;
            }
            Log.i(TAG, "onMeasure--wSize: " + wSize + ", height: " + hSize);
            super.onMeasure(MeasureSpec.makeMeasureSpec(wSize, wMode),
                    MeasureSpec.makeMeasureSpec(hSize, hMode));
        }
    }

    /**
     * 设置描边颜色
     *
     * @param color 描边颜色
     */
    public void setBorderColor(int color) {
        borderColor = color;
        // Opaque white and the zero-alpha 0xFFFFFF both set the flag; any other colour clears it.
        whiteBorder = (color == Color.WHITE) || (color == 0xFFFFFF);
    }

    /**
     * 设置描边宽度
     *
     * @param width 描边宽度
     */
    public void setBorderWidth(int width) {
        // Only stored here: the rect picks up the width at the next onLayout and the paint at the
        // next onDraw.
        borderWidth = width;
    }

    /**
     * 设置圆角
     */
    public void setBorderRadius(int radius) {
        // BorderRoundRect reads this value when it draws.
        borderRadius = radius;
    }

    /**
     * 是否需要自适应画布大小
     */
    public void setNeedMeasure(boolean needMeasure) {
        this.needMeasure = needMeasure;
    }

    /**
     * 设置是否绘制描边,关闭时停止所有定时器
     *
     * @param needDraw 是否绘画
     */
    public void setIsDrawBorderFlag(boolean needDraw) {
        Log.i(TAG, "zhangsan isDrawBorderFlag :" + needDraw);
        // Enabling again while already drawing returns here, so a running shimmer and its drawMode
        // are left alone.
        if (needDraw && this.drawBorder) {
            Log.i(TAG, "has drawed");
            return;
        }
        this.drawBorder = needDraw;
        if (this.drawBorder) {
            // Enabling starts in plain stroke mode; disabling ends every animator.
            drawMode = 1;
            invalidate();
        } else {
            cancelAnimators();
        }
        invalidate();
    }

    /**
     * 开始描边闪光: the light circles the border once, brightening and then fading, or keeps
     * circling while repeat is set. Only a drawn border shimmers.
     *
     * @param repeat 是否循环
     */
    public void startTransform(boolean repeat) {
        if (!drawBorder) {
            return;
        }
        // Ending a running fade fires its end listener, which sets drawMode to 1; animFraction and
        // drawMode are reset after this, so that callback cannot undo the new run.
        cancelAnimators();
        // The animators and their listeners are built once and reused, so repeated calls don't add
        // more listeners.
        if (rotateAnimator == null) {
            rotateAnimator = ValueAnimator.ofInt(0, 360);
            rotateAnimator.setDuration(ROTATE_DURATION);
            rotateAnimator.setInterpolator(new LinearInterpolator());
            rotateAnimator.addUpdateListener(this::onRotateUpdate);
        }
        if (startAnimator == null) {
            startAnimator = ValueAnimator.ofFloat(0f, 1f);
            startAnimator.setDuration(FADE_DURATION);
            startAnimator.addUpdateListener(this::onForwardAnimUpdate);
        }
        if (fadeAnimator == null) {
            fadeAnimator = ValueAnimator.ofFloat(0f, 1f);
            fadeAnimator.setDuration(FADE_DURATION);
            // One pass: rotation runs from 0 to 2000 ms and fade-in from 0 to 600 ms, then
            // fade-out starts at 1400 ms and ends with the rotation at 2000 ms.
            fadeAnimator.setStartDelay(ROTATE_DURATION - FADE_DURATION);
            fadeAnimator.addUpdateListener(this::onReverseAnimUpdate);
            fadeAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    drawMode = 1;
                    invalidate();
                }
            });
        }
        // In repeat mode the fade-out never starts, so after the 600 ms fade-in every gradient
        // stop stays fully opaque and drawMode stays 2.
        rotateAnimator.setRepeatCount(repeat ? ValueAnimator.INFINITE : 0);
        // -1 stops onRotateUpdate from building a gradient until startAnimator reports progress.
        animFraction = -1f;
        drawMode = 2;
        rotateAnimator.start();
        // The start is posted through startRunnable, which is what cancelAnimators removes.
        post(startRunnable);
        if (!repeat) {
            fadeAnimator.start();
        }
    }

    public static final long ROTATE_DURATION = 2000;
    public static final long FADE_DURATION = 600;

    public Border(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Border(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        borderRect = new RectF();
        rotateMatrix = new Matrix();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(borderColor);
        paint.setStrokeWidth(borderWidth);
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        // The five stops match the five colours updateGradient builds: start, mid, centre, mid,
        // start.
        gradientPositions = new float[]{0, 0.3f, 0.5f, 0.7f, 1f};
        // The hardware layer gives the SRC_IN fill an offscreen buffer that holds only this view's
        // stroke, so the highlight is masked to it.
        setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    /**
     * 根据动画过程变化更新渐变起点
     *
     * @param fraction 动画进度
     * @param forward  正向或则逆向
     */
    public final void updateGradient(float fraction, boolean forward) {
        int midAlpha;
        int centerAlpha;
        if (forward) {
            // Forward: fraction 0 gives mid 166 and centre 77; fraction 1 gives 255 for both.
            midAlpha = (int) (89.0F * fraction + 166.0F);
            centerAlpha = (int) (fraction * 178.0F + 77.0F);
        } else {
            // Reverse mirrors this: fraction 0 gives 255 for both, and fraction 1 goes back to mid
            // 166 and centre 77.
            centerAlpha = (int) (255.0F - fraction * 178.0F);
            midAlpha = (int) (255.0F - 89.0F * fraction);
        }
        int startColor = Color.argb(255, 255, 255, 255);
        int centerColor = Color.argb(centerAlpha, 255, 255, 255);
        int midColor = Color.argb(midAlpha, 255, 255, 255);
        // A new gradient is built on each update with the rect centre as its centre, the same
        // pivot onDraw rotates around; both ends are opaque white, so the sweep has no seam.
        sweepGradient = new SweepGradient(borderRect.centerX(), borderRect.centerY(),
                new int[]{startColor, midColor, centerColor, midColor, startColor},
                gradientPositions);
    }
}
