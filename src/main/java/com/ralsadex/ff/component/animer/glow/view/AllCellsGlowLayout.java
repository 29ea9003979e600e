/*
 * A RelativeLayout whose glow, border, fill, shimmer and scale behaviour all lives in one
 * FocusGlowLayout helper built in the constructor. The attach, detach, focus, measure and layout
 * callbacks are forwarded to the helper. Each setter writes a field on the helper, and some also
 * push the value into the helper's current Border or rebuild the glow. The helper is created
 * during construction, so every override and setter uses it without a null check.
 */
package com.ralsadex.ff.component.animer.glow.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ralsadex.ff.component.animer.glow.view.border.Border;

import ext.anim.core.AnimatorCore;
import glow.preset.FocusGlowLayout;
import glow.preset.GlowPreset;
import glow.preset.h.GlowAnimator;

/**
 * 带描边与glow效果的RelativeLayout
 */
public class AllCellsGlowLayout extends RelativeLayout {
    /**
     * Public, and the setters below read and write its fields directly, so changes made here and
     * by outside callers go to the same state.
     */
    public FocusGlowLayout glowHelper;

    public AllCellsGlowLayout(Context context) {
        // Passes null attributes, so the helper's init gets no XML values.
        this(context, null);
    }

    public boolean setGlowEnabled(boolean glowEnabled) {
        // Returns whatever the helper reports for the requested focus state.
        return glowHelper.setFocused(glowEnabled);
    }

    public GlowPreset getGlowTypeParam() {
        return glowHelper.mPreset;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs after super, so the helper sees the view already attached.
        glowHelper.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        glowHelper.cancelAnimations();
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        // The helper is told about the focus change before the framework's own focus handling in
        // super runs.
        glowHelper.onFocusChanged(gainFocus);
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs after super, so the children are already positioned when the helper gets the new
        // bounds.
        glowHelper.onLayout(l, t, r, b);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs after super, so this layout's measured size is already set when the helper
        // measures.
        glowHelper.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean hasOverlappingRendering() {
        // Returning false lets the framework apply alpha to this view without drawing it to an
        // offscreen buffer first.
        return false;
    }

    /**
     * 设置缩放动画的更新监听
     *
     * @param l 监听
     */
    public void setAnimUpdateListener(final GlowAnimator.AnimUpdateListener l) {
        // If the helper has no animator or spring yet, the call does nothing and is not kept for
        // later.
        GlowAnimator animer = glowHelper.mAnimer;
        if (null != animer) {
            AnimatorCore animator = animer.spring;
            if (animator != null) {
                // Replaces any listener already on the spring, and each frame goes through
                // GlowAnimator.dispatchUpdate to l.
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
        // An unchanged shape returns early, so setting the same value twice costs no rebuild.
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
        // Negative radii and the current value are ignored. A new value is kept on the helper even
        // when no Border exists yet, and is passed to the Border only if one exists.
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
        // An existing Border also gets the colour, and its setBorderColor also updates that
        // border's white flag.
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
        // The one value is used for all four sides.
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
        // Negative sizes and the current value are ignored, and the value is only stored: nothing
        // here rebuilds or refreshes the glow.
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
        // Compares by reference, so a different preset object with equal values still triggers
        // applyPreset, rebuildGlow and refreshGlow. When no preset is set yet, the new one is
        // always applied.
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
            // Only a real change rebuilds the glow.
            glowHelper.rebuildGlow();
        }
    }

    /**
     * 设置当前View是否可获得焦点
     */
    public void setNeedFocus(boolean needFocus) {
        glowHelper.mNeedFocus = needFocus;
        // The helper's container becomes focusable, or not, in both normal and touch mode,
        // following the same flag.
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
        // A negative delay is ignored and the previous delay is kept.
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
        // There is no range check; the factor is stored as given.
        glowHelper.mScaleAnimEndValue = value;
    }

    /**
     * 设置闪光效果是否只显示一次
     */
    public void setShimmerOnce(boolean needOnce) {
        glowHelper.mNeedOnceShimmer = needOnce;
    }

    public AllCellsGlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AllCellsGlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The helper is created before init is called with the XML attributes and the style.
        glowHelper = new FocusGlowLayout(this);
        glowHelper.init(attrs, defStyleAttr);
    }
}
