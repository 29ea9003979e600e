/*
 * Swaps the paint's typeface to a target and fakes any bold or italic style the previous typeface
 * had but the target lacks, using fake-bold text and a skew. Both the draw and measure passes call
 * applyStyle with a null target, which counts as NORMAL, so every bold or italic style of the
 * current typeface gets faked.
 */
package com.ralsadex.ff.component.utils.common;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

@SuppressLint("ParcelCreator")
public class FakeStyleSpan extends TypefaceSpan {
    protected FakeStyleSpan() {
        super((String) null);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        applyStyle(paint, null);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyStyle(paint, null);
    }

    public final void applyStyle(Paint paint, Typeface tf) {
        Typeface old = paint.getTypeface();
        // A paint with no typeface counts as NORMAL, so nothing is faked.
        int oldStyle = old == null ? Typeface.NORMAL : old.getStyle();
        int want = tf == null ? Typeface.NORMAL : tf.getStyle();
        // style bits the old typeface had but the new one lacks are faked
        int fake = (oldStyle & (~want));
        // Example: old BOLD_ITALIC (3) and target ITALIC (2) give fake = 3 & ~2 = 1, so only bold
        // is faked.
        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((fake & Typeface.ITALIC) != 0) {
            // A negative horizontal skew slants the glyphs to give an italic look.
            paint.setTextSkewX(-0.25f);
        }
        paint.getShader();
        paint.setTypeface(tf);
    }
}
