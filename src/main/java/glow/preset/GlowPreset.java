/*
 * Named bundles of glow settings that FocusGlowLayout.applyPreset copies into its fields; init
 * chooses one from glow_type. Each constant passes seventeen values in order: shape, glow radius,
 * glow color, shimmer flag; border flag, corner radius, stroke width, border color; fill flag with
 * unfocused, focused and selected fill colors; scale start and end, spring tension and friction;
 * then an interpolator.
 */
package glow.preset;

import glow.preset.h.GlowInterpolator;

public enum GlowPreset {
    /**
     * The only preset with shimmer on; it has a bordered round rect and scales from 1 to 1.2.
     */
    Poster(
            2, 32, GlowColors.defaultGlowColor, true,
            true, 6, 4, GlowColors.noColor,
            false, 0, 0, 0,
            1f, 1.2f, 300f, 20f,
            new GlowInterpolator(0.11f, 1.6f, 0.55f, 1.0f)
    ),
    /**
     * Fill-only: no border, with a transparent fill that turns strong when focused and faint when
     * selected.
     */
    List_Item(
            2, 24, GlowColors.defaultGlowColor, false, // needShimmer
            false, 6, 0, 0,
            true, 0, GlowColors.strongGlowColor, GlowColors.faintGlowColor,
            1f, 1.04f, 350f, 15f,
            new GlowInterpolator(0.11f, 1.8f, 0.55f, 1f)
    ),
    /**
     * Oval fill-only preset with no corner radius and a 1.16 scale.
     */
    Setting_Icon(
            1, 24, GlowColors.defaultGlowColor, false, // needShimmer
            false, 0, 0, 0,
            true, 0, GlowColors.strongGlowColor, GlowColors.faintGlowColor,
            1f, 1.16f, 350f, 17f, new GlowInterpolator(0.11f, 1.8f, 0.55f, 1f)
    ),
    /**
     * Chosen for glow_type 3 and any value without its own case; it has a bordered round rect and
     * a small 1.08 scale.
     */
    Round_Border(
            2, 24, GlowColors.defaultGlowColor, false,
            true, 6, 4, GlowColors.noColor,
            false, 0, 0, 0,
            1f, 1.08f, 400f, 20f,
            new GlowInterpolator(0.11f, 1.6f, 0.55f, 1.0f)
    ),
    /**
     * Oval with a border of stroke 4 but no fill.
     */
    Icon(
            1, 24, GlowColors.defaultGlowColor, false, // needShimmer
            true, 0, 4, GlowColors.noColor,
            false, 0, 0, 0,
            1f, 1.16f, 400f, 20f,
            new GlowInterpolator(0.11f, 1.6f, 0.55f, 1f)
    ),
    /**
     * No border, fill or shimmer, so it only scales, with the stiffest spring of all presets at
     * 500.
     */
    Button(
            2, 24, GlowColors.defaultGlowColor, false,
            false, 6, 0, 0,
            false, 0, 0, 0,
            1f, 1.08f, 500f, 20f,
            new GlowInterpolator(0.11f, 1.8f, 0.55f, 1.0f)
    ),
    /**
     * Chosen by glow type 1, where the animator scales the fill layer, so the scale runs from 0.8
     * up to 1; its 60 corner radius rounds the fill.
     */
    Tab(
            2, 24, GlowColors.defaultGlowColor, false,
            false, 60, 0, 0,
            true, 0, GlowColors.noColor, GlowColors.faintGlowColor,
            0.8f, 1f, 300f, 20f,
            new GlowInterpolator(0.11f, 1.8f, 0.55f, 1.0f)
    ),
    ;

    public int mShape;
    public int mGlowRadius;
    public int mGlowColor;
    public boolean mNeedShimmer;
    public boolean mNeedBorder;
    public int mBorderCircleRadius;
    public int mStrokeWidth;
    public int mBorderColor;

    public boolean mNeedFillContent;
    public int mFillContentColor;
    public int mFillContentFocusedColor;
    public int mFillContentSelectedColor;
    public float mScaleAnimStartValue;
    public float mScaleAnimEndValue;
    public float mAnimerTension;
    public float mAnimerFriction;
    public GlowInterpolator mInterpolator;
    GlowPreset(int shape, int glowRadius, int glowColor, boolean needShimmer,
               boolean needBorder, int borderCircleRadius, int borderStrokeWidth, int borderColor,
               boolean needFillContent, int fillContentColor, int fillContentFocusedColor, int fillContentSelectedColor,
               float scaleAnimStartValue, float scaleAnimEndValue, float animerTension, float animerFriction, GlowInterpolator interpolator) {
        mShape = shape;
        mGlowRadius = glowRadius;
        mGlowColor = glowColor;
        mNeedShimmer = needShimmer;
        mNeedBorder = needBorder;
        mBorderCircleRadius = borderCircleRadius;
        mStrokeWidth = borderStrokeWidth;
        mBorderColor = borderColor;
        mNeedFillContent = needFillContent;
        mFillContentColor = fillContentColor;
        mFillContentFocusedColor = fillContentFocusedColor;
        mFillContentSelectedColor = fillContentSelectedColor;
        mScaleAnimStartValue = scaleAnimStartValue;
        mScaleAnimEndValue = scaleAnimEndValue;
        mAnimerTension = animerTension;
        mAnimerFriction = animerFriction;
        mInterpolator = interpolator;
    }
}
