/*
 * A FrameLayout that hands its glow, border, fill, shimmer and scale behaviour to a
 * FocusGlowLayout helper built in the constructor. The attach, detach, focus, measure and layout
 * callbacks are passed on to the helper. The setters write the helper's fields directly, and some
 * also update the helper's current Border or rebuild its glow. All of them use the helper without
 * null checks, which holds because the constructor creates it.
 */
package com.ralsadex.ff.component.animer.glow.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ralsadex.ff.component.animer.glow.view.border.Border;

import ext.anim.core.AnimatorCore;
import glow.preset.FocusGlowLayout;
import glow.preset.GlowPreset;
import glow.preset.h.GlowAnimator;

/**
 * 带描边与glow效果的FrameLayout
 */
public class GlowFrameLayout extends FrameLayout {
    /**
     * Public; the setters below and outside callers change the same helper fields.
     */
    public FocusGlowLayout glowHelper;

    public GlowFrameLayout(Context context) {
        // Chains with null attributes, so init gets no XML values.
        this(context, null);
    }

    public GlowPreset getGlowTypeParam() {
        return glowHelper.mPreset;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Called after super, once the view is attached.
        glowHelper.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        glowHelper.cancelAnimations();
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        glowHelper.onFocusChanged(gainFocus);
        // The helper reacts to the focus change before super's focus handling runs.
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Follows super, so the children already have their positions when the helper sees the
        // bounds.
        glowHelper.onLayout(l, t, r, b);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Follows super, so this view's measured size exists when the helper measures.
        glowHelper.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean hasOverlappingRendering() {
        // false lets alpha be applied to this view without an offscreen buffer.
        return false;
    }

    /**
     * 设置缩放动画的更新监听
     *
     * @param l 监听
     */
    public void setAnimUpdateListener(final GlowAnimator.AnimUpdateListener l) {
        // With no animator or spring on the helper yet, nothing is set and the listener is
        // dropped.
        GlowAnimator animer = glowHelper.mAnimer;
        if (null != animer) {
            AnimatorCore animator = animer.spring;
            if (animator != null) {
                // Overwrites any earlier listener; each frame is passed to l through
                // GlowAnimator.dispatchUpdate.
                animator.updateListener = (animation, keyFrame, frameNumber) ->
                        GlowAnimator.dispatchUpdate(l, animation, keyFrame, frameNumber);
            }
        }
    }

    /**
     * 设置模糊形状,与当前不同时刷新glow
     *
     * @param shape 模糊形状
     */
    public void setBlurShape(int shape) {
        // An unchanged shape skips the rebuild.
        if (glowHelper.mBlurShape != shape) {
            glowHelper.mBlurShape = shape;
            glowHelper.rebuildGlow();
        }
    }

    /**
     * 设置圆角
     *
     * @param radius 圆角的半径
     */
    public void setBorderCircleRadius(int radius) {
        // Negative and unchanged radii are ignored; the helper keeps the value even without a
        // Border, and an existing Border gets it too.
        if (radius != glowHelper.mBorderCircleRadius && radius >= 0) {
            glowHelper.mBorderCircleRadius = radius;
            Border border = glowHelper.mBorder;
            if (border != null) {
                border.setBorderRadius(radius);
            }
        }
    }

    /**
     * 设置描边颜色
     */
    public void setBorderColor(int borderColor) {
        // The Border's own setBorderColor also recomputes its white-border flag.
        if (glowHelper.mBorderColor != borderColor) {
            glowHelper.mBorderColor = borderColor;
            Border border = glowHelper.mBorder;
            if (border != null) {
                border.setBorderColor(borderColor);
            }
        }
    }

    /**
     * 设置描边的padding
     */
    public void setBorderPadding(int padding) {
        // The same padding goes on every side.
        glowHelper.setGlowPadding(padding, padding, padding, padding);
    }

    /**
     * 设置描边宽度
     *
     * @param width 宽度
     */
    public void setBorderStrokeWidth(int width) {
        if (glowHelper.mBorderStrokeWidth != width) {
            glowHelper.mBorderStrokeWidth = width;
            Border border = glowHelper.mBorder;
            if (border != null) {
                border.setBorderWidth(width);
            }
        }
    }

    /**
     * 设置是否自己消费焦点
     */
    public void setEatFocusState(boolean gobbleFocus) {
        glowHelper.mIsDeployFocused = gobbleFocus;
    }

    /**
     * 设置填充色
     *
     * @param color 颜色
     */
    public void setFillContentColor(int color) {
        glowHelper.setUnfocusedFillColor(color);
    }

    /**
     * 设置聚焦状态填充色
     *
     * @param color 颜色
     */
    public void setFillContentFocusedColor(int color) {
        glowHelper.setFocusedFillColor(color);
    }

    /**
     * 设置选中状态填充色
     *
     * @param color 颜色
     */
    public void setFillContentSelectedColor(int color) {
        glowHelper.mFillContentSelectedColor = color;
        if (glowHelper.mFillContentView != null) {
            glowHelper.container.isFocused();
        }
    }

    /**
     * 设置glow大小,负数忽略
     */
    public void setGlowRadius(int glowRadius) {
        // Ignores negative and unchanged sizes, and stores the value without rebuilding or
        // refreshing the glow.
        if (glowRadius != glowHelper.mGlowRadius && glowRadius >= 0) {
            glowHelper.mGlowRadius = glowRadius;
        }
    }

    /**
     * 设置焦点glow参数
     *
     * @param glowTypeParam glow参数
     */
    public void setGlowTypeParam(GlowPreset glowTypeParam) {
        GlowPreset current = glowHelper.mPreset;
        // This is a reference check: an equal but separate preset object is still applied, then
        // the glow is rebuilt and refreshed.
        if (current == null || current != glowTypeParam) {
            glowHelper.applyPreset(glowTypeParam);
            glowHelper.rebuildGlow();
            glowHelper.refreshGlow();
        }
    }

    /**
     * 设置是否需要描边
     */
    public void setNeedBorder(boolean needBorder) {
        if (glowHelper.mNeedBorder != needBorder) {
            glowHelper.mNeedBorder = needBorder;
        }
    }

    /**
     * 是否设置布局尺寸，如果设置，添加子view下必须设置高宽
     */
    public void setNeedChildViewSize(boolean needChildViewSize) {
        glowHelper.mNeedChildViewSize = needChildViewSize;
    }

    /**
     * 设置是否需要填充
     */
    public void setNeedFillContent(boolean needFillContent) {
        if (glowHelper.mNeedFillContent != needFillContent) {
            glowHelper.mNeedFillContent = needFillContent;
            // The rebuild runs only when the flag really changes.
            glowHelper.rebuildGlow();
        }
    }

    /**
     * 设置当前View是否可获得焦点
     */
    public void setNeedFocus(boolean needFocus) {
        glowHelper.mNeedFocus = needFocus;
        // The flag controls focusability of the helper's container in both normal and touch mode.
        glowHelper.container.setFocusable(needFocus);
        glowHelper.container.setFocusableInTouchMode(needFocus);
    }

    /**
     * 设置是否需要glow放大的效果
     */
    public void setNeedGlowAnim(boolean needGlowAnim) {
        if (needGlowAnim != glowHelper.mNeedGlowAnim) {
            glowHelper.mNeedGlowAnim = needGlowAnim;
        }
    }

    /**
     * 设置是否需要闪光效果
     */
    public void setNeedShimmerView(boolean needShimmer) {
        if (glowHelper.mNeedShimmer != needShimmer) {
            glowHelper.mNeedShimmer = needShimmer;
        }
    }

    public void setScaleAnimStartValue(float scaleAnimStartValue) {
        glowHelper.mScaleAnimStartValue = scaleAnimStartValue;
    }

    /**
     * 设置放大动画的延迟时间,负数忽略
     *
     * @param delay 延时
     */
    public void setScaleAnimerDelay(int delay) {
        // Negative delays leave the old delay in place.
        if (delay >= 0) {
            glowHelper.mFocusDelay = delay;
        }
    }

    /**
     * 设置放大系数
     *
     * @param value 放大系数
     */
    public void setScaleValue(float value) {
        // The factor is stored unchecked.
        glowHelper.mScaleAnimEndValue = value;
    }

    /**
     * 设置闪光效果是否只显示一次
     */
    public void setShimmerOnce(boolean needOnce) {
        glowHelper.mNeedOnceShimmer = needOnce;
    }

    public GlowFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GlowFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The helper exists before init reads the attributes and the style.
        glowHelper = new FocusGlowLayout(this);
        glowHelper.init(attrs, defStyleAttr);
    }
}
