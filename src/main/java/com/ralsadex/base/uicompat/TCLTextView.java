/*
 * A TextView that sets its look from custom attributes. It picks one of fifteen fonts by index and
 * can add an underline. It aligns to START or END by layout direction and, unless turned off, sets
 * a target line height through padding and line spacing. When the text gradient is on and the text
 * is wider than the view, the text fades out at the trailing edge while unfocused, and scrolls as
 * a marquee while focused or selected. onSizeChanged builds the fade and captures the paint.
 * onDraw then picks the shader on each frame, and updateGravity keeps long text anchored at its
 * start.
 */
package com.ralsadex.base.uicompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.LayoutDirection;
import android.view.Gravity;
import android.widget.TextView;

import com.ralsadex.base.R;

import app.log.Logger;

public class TCLTextView extends TextView {
    public static final String TAG = TCLTextView.class.getSimpleName();
    /**
     * Built in onSizeChanged from the current text color, so it stays null until the view first
     * gets a positive width.
     */
    public LinearGradient gradient;
    /**
     * The paint's own shader, captured once and put back whenever no fade should show.
     */
    public Shader shader;
    /**
     * Null until the first size change with positive width; until then onDraw leaves the shader
     * alone.
     */
    public TextPaint paint;
    public boolean needTextGradient = false;
    /**
     * Taken once from the resource configuration at construction, not from the view's layout
     * direction.
     */
    public boolean isRtl;
    /**
     * Gravity last requested through setGravity, kept so updateGravity can restore it after
     * forcing START or END.
     */
    public int gravity;

    public TCLTextView(Context context) {
        this(context, null);
    }

    public TCLTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TCLTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.TCLTextView);

        // Defaults to 9 (NotoSansCJKsc-Regular) when unset, while any value outside 0 to 14 falls
        // to NotoSansCJKsc-Light.
        int typeFaceValue = a.getInt(R.styleable.TCLTextView_ElementTypeface, 9);


        switch (typeFaceValue) {
            case 0:
                applyFont(this, "NotoSansCJKsc-Light");
                break;
            case 1:
                applyFont(this, "NotoSansCJKsc-Medium");
                break;
            case 2:
                applyFont(this, "NotoSansCJKsc-Thin");
                break;
            case 3:
                applyFont(this, "NotoSansCJKsc-Light-Bold");
                break;
            case 4:
                applyFont(this, "NotoSansCJKsc-Medium-Bold");
                break;
            case 5:
                applyFont(this, "NotoSansCJKsc-DemiLight");
                break;
            case 6:
                applyFont(this, "NotoSansCJKsc-Thin-Bold");
                break;
            case 7:
                applyFont(this, "NotoSansHans-Black");
                break;
            case 8:
                applyFont(this, "NotoSansHans-Light");
                break;
            case 9:
                applyFont(this, "NotoSansCJKsc-Regular");
                break;
            case 10:
                applyFont(this, "Roboto-Medium");
                break;
            case 11:
                applyFont(this, "Roboto-Regular");
                break;
            case 12:
                applyFont(this, "Roboto-Bold");
                break;
            case 13:
                applyFont(this, "Roboto-Light");
                break;
            case 14:
                applyFont(this, "sans-serif");
                break;
            default:
                applyFont(this, "NotoSansCJKsc-Light");

        }

        if(a.getBoolean(R.styleable.TCLTextView_ElementUnderline, false)){
            // setPaintFlags replaces the whole flag set with just underline and anti-alias.
            setPaintFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
        a.recycle();

        setIncludeFontPadding(false);

        // These calls go to super, so the stored gravity field is not updated here.
        isRtl = getResources().getConfiguration()
                .getLayoutDirection() == LayoutDirection.RTL;
        if (isRtl) {
            super.setGravity(Gravity.END);
        } else {
            super.setGravity(Gravity.START);
        }

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.TCLTextView);
        needTextGradient = attributes.getBoolean(R.styleable.TCLTextView_ElementNeedTextGradient,
                false);
        if (needTextGradient) {
            setEllipsize(null);
            // Records the gravity in effect now, including the START or END just applied, as the
            // one to restore for short text.
            gravity = getGravity();
        }
        attributes.recycle();

        //取消文字的补充空间
        setFallbackLineSpacing(false);

        //elegantTextHeight属性控制文字字体是否优雅
        setElegantTextHeight(true);

        attributes = context.obtainStyledAttributes(attrs, R.styleable.TCLTextView);
        // The line height is adjusted unless ElementNeedLineHeight is set to false; an unset
        // ElementLineHeight of -1 means 1.5 times the text size.
        boolean isNeedLineHeight = attributes.getBoolean(R.styleable.TCLTextView_ElementNeedLineHeight, true);
        int tclLineHeight = attributes.getDimensionPixelSize(R.styleable.TCLTextView_ElementLineHeight, -1);
        if (isNeedLineHeight) {
            setTCLLineHeight(tclLineHeight);
        }
        attributes.recycle();
    }

    public static void applyFont(final TextView textView, final String fontName) {
        Typeface typeface = Typeface.create(fontName, Typeface.NORMAL);
        textView.setTypeface(typeface);
    }

    public LinearGradient getGradient() {
        return gradient;
    }

    public Shader getShader() {
        return shader;
    }

    /**
     * Wide text gets the fade while neither focused nor selected, and the marquee with the
     * original shader when either holds. Text that fits, or a gradient that is off, always draws
     * with the original shader.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (paint != null && gradient != null) {
            if (needTextGradient) {
                if (paint.measureText(getText().toString()) > getMeasuredWidth()) {//文字内容超出宽度
                    //文字需要渐变模式
                    if (hasFocus() || isSelected()) {
                        setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        paint.setShader(shader);
                    } else {
                        setEllipsize(null);
                        paint.setShader(gradient);
                    }
                } else {
                    paint.setShader(shader);
                }
            } else {
                paint.setShader(shader);
            }
        }
        super.onDraw(canvas);
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (needTextGradient) {
            // Redraws so that onDraw switches between fade and marquee for the new focus state.
            postInvalidate();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int width = getWidth();
        if (width > 0) {
            // For a 300 px LTR view, the fade runs from x=200 to 300. The text is opaque up to
            // 200, reaches the current text color near 267, and is transparent at 300. In RTL it
            // runs from 0 to 100, transparent at 0 and opaque from 100 on.
            float start = width * (2 / 3f);
            float end = width;
            int[] colors = new int[]{Color.argb(255, Color.red(getCurrentTextColor()), Color.green(getCurrentTextColor()), Color.blue(getCurrentTextColor())), getCurrentTextColor(), Color.TRANSPARENT};
            if (isRtl) {
                int currentTextColor = getCurrentTextColor();
                colors = new int[]{Color.TRANSPARENT, getCurrentTextColor(), Color.argb(255, Color.red(currentTextColor), Color.green(currentTextColor), Color.blue(currentTextColor))};
                start = 0f;
                end = width / 3f;
            }
            float[] positions = isRtl ? new float[]{0f, 1 / 3f, 1f} : new float[]{0f, 2 / 3f, 1f};
            gradient = new LinearGradient(start, 0f, end, 0f, colors, positions, Shader.TileMode.CLAMP);
            // Captured only once, so the saved shader is the paint's original one, not the fade
            // set later in onDraw.
            if (paint == null) {
                paint = getPaint();
                shader = paint.getShader();
            }
            // Overflow can only be judged once the width is known.
            updateGravity();
        }
    }

    public void setGradient(LinearGradient gradient) {
        this.gradient = gradient;
    }

    @Override
    public void setGravity(int gravity) {
        super.setGravity(gravity);
        this.gravity = gravity;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
    }

    public void setShader(Shader shader) {
        this.shader = shader;
    }

    public void setTCLLineHeight(int lineHeight){
        // Rounds the descent and ascent away from zero; ascent is negative. For a descent of 5.3
        // and an ascent of -18.6, this gives 5 - (-19) = 24.
        float descent = getPaint().getFontMetrics().descent;
        int roundedDescent = (int) (descent + 0.5f);
        float ascent = getPaint().getFontMetrics().ascent;
        int roundedAscent = (int) (ascent - 0.5f);
        int defaultLineHeight = roundedDescent - roundedAscent;

        if (lineHeight <= 0) {
            // With a 20 px text size, a missing or non-positive height becomes 30.
            lineHeight = (int) (getTextSize() * 1.5);
        }

        int different = lineHeight - defaultLineHeight;
        if (different > 0){
            float extraSpace = getLineSpacingExtra();

            int paddingLeft = getPaddingLeft();
            int paddingTop = getPaddingTop();
            int paddingRight = getPaddingRight();
            int paddingBottom = getPaddingBottom();

            // With the example numbers, the difference is 30 - 24 = 6, split as 3 top and 3
            // bottom, and line spacing grows by 6. An odd difference of 5 gives 3 top and 2
            // bottom.
            paddingTop += (different + 1) / 2;
            paddingBottom += different/2;
            setPadding(paddingLeft,paddingTop,paddingRight,paddingBottom);

            setLineSpacing(extraSpace + different,1.0f);
        }else {
            // Nothing changes when the target is not taller than the font's own line.
            Logger.warn(TAG, "initLineHeight: different is smaller than zero");
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // Text length decides overflow, so each new text re-checks the alignment.
        updateGravity();
    }

    public void setTextGradient(boolean needTextGradient) {
        // Redraws only when the flag actually changes.
        if (needTextGradient != this.needTextGradient) {
            this.needTextGradient = needTextGradient;
            postInvalidate();
        }
    }

    public void updateGravity() {
        Paint paint = getPaint();
        int width = getWidth();
        // Skipped before layout (width 0) or when the gradient is off.
        if (needTextGradient && paint != null && width != 0) {
            if (paint.measureText(getText().toString()) > width) {//文字内容超出宽度
                //文字需要渐变模式
                if (isRtl) {
                    // Keeps only the vertical part of the stored gravity and forces the leading
                    // edge, so the text start stays visible and the fade falls at the trailing
                    // edge.
                    super.setGravity(Gravity.END | (gravity & Gravity.VERTICAL_GRAVITY_MASK));
                } else {
                    super.setGravity(Gravity.START | (gravity & Gravity.VERTICAL_GRAVITY_MASK));
                }
            } else if (getGravity() != gravity) {
                // Text that fits gets its requested gravity back.
                super.setGravity(gravity);
            }

        }
    }

}
