/*
 * A text view that applies a typeface and optional underline chosen by an attribute index, and
 * pads itself to reach a target line height. When the fade is enabled, onDraw compares text width
 * with view width on each pass. Overflowing text scrolls as a marquee while focused or selected,
 * and otherwise ends in a transparent gradient that updateGravity pairs with left alignment.
 * savedGravity holds the gravity set from outside so that alignment can be undone, and shader
 * keeps the paint's original shader for restoring.
 */
package com.ralsadex.uicompat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class TCLTextView extends TextView {

	public static final String TAG = TCLTextView.class.getSimpleName();

	public int lastTextColor;
	public int lastWidth;

	public LinearGradient gradient;
	public boolean textGradientEnabled = false;
	public int savedGravity;

	public Shader shader;

	public TCLTextView(Context context) {
		this(context, null);
	}

	public TCLTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TCLTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		// Passes 9 as the fallback typeface index, used when the attribute is absent.
		applyTypefaceAndUnderline(this, context, attrs, 9);
		setIncludeFontPadding(false);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TCLTextView);
		textGradientEnabled = a.getBoolean(R.styleable.TCLTextView_ElementNeedTextGradient, false);

		// Ellipsizing is cleared so overflowing text is drawn in full under the fade instead of
		// being cut; the gravity at this point becomes the one updateGravity restores.
		if (textGradientEnabled) {
			this.setEllipsize(null);
			savedGravity = this.getGravity();
		}

		// The paint's shader from before any gradient is kept so drawing can switch back to it.
		this.shader = this.getPaint().getShader();
		a.recycle();
		setFallbackLineSpacing(false);
		setElegantTextHeight(true);

		final TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.TCLTextView);

		// Line height adjustment is on by default; a missing or non-positive height falls back to
		// 1.5 times the text size inside setTCLLineHeight.
		boolean needLineHeight = ta.getBoolean(R.styleable.TCLTextView_ElementNeedLineHeight,
				true);
		int lineHeight = ta.getDimensionPixelSize(R.styleable.TCLTextView_ElementLineHeight,
				-1);
		if (needLineHeight) {
			setTCLLineHeight(lineHeight);
		}
		ta.recycle();
	}

	@Override
	public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		// Redrawing lets onDraw switch between the marquee and the fade when focus changes.
		if(textGradientEnabled) {
			this.postInvalidate();
		}
	}


	public static boolean applyTypefaceAndUnderline(TextView text, Context context, AttributeSet attrs, int defaultFont) {

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TCLTextView);
		// Any value outside 0 to 14 falls through to the same face as 0.
		int typefaceValue = a.getInt(R.styleable.TCLTextView_ElementTypeface, defaultFont);
		switch (typefaceValue) {
		case 14:
			setTypefaceByName(text, "sans-serif");
			break;
		case 13:
			setTypefaceByName(text, "Roboto-Light");
			break;
		case 12:
			setTypefaceByName(text, "Roboto-Bold");
			break;
		case 11:
			setTypefaceByName(text, "Roboto-Regular");
			break;
		case 10:
			setTypefaceByName(text, "Roboto-Medium");
			break;
		case 9:
			setTypefaceByName(text, "NotoSansCJKsc-Regular");
			break;
		case 8:
			setTypefaceByName(text, "NotoSansHans-Light");
			break;
		case 7:
			setTypefaceByName(text, "NotoSansHans-Black");
			break;
		case 6:
			setTypefaceByName(text, "NotoSansCJKsc-Thin-Bold");
			break;
		case 5:
			setTypefaceByName(text, "NotoSansCJKsc-DemiLight");
			break;
		case 4:
			setTypefaceByName(text, "NotoSansCJKsc-Medium-Bold");
			break;
		case 3:
			setTypefaceByName(text, "NotoSansCJKsc-Light-Bold");
			break;
		case 2:
			setTypefaceByName(text, "NotoSansCJKsc-Thin");
			break;
		case 1:
			setTypefaceByName(text, "NotoSansCJKsc-Medium");
			break;
		case 0:
			setTypefaceByName(text, "NotoSansCJKsc-Light");
			break;
		default:
			setTypefaceByName(text, "NotoSansCJKsc-Light");
		}

		boolean applyUnderline = a.getBoolean(R.styleable.TCLTextView_ElementUnderline, false);
		if (applyUnderline) {
			text.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		}
		a.recycle();

		return applyUnderline;
	}

	public static void setTypefaceByName(TextView text, String name) {
		text.setTypeface(Typeface.create(name, Typeface.NORMAL));
	}

	public LinearGradient getGradient() {
		return gradient;
	}

	public Shader getShader() {
		return shader;
	}


	@Override
	public void onDraw(Canvas canvas) {
		boolean needTextGradient = false;
		if (textGradientEnabled) {

			Paint paint = getPaint();
			String text = getText().toString();
			float textWidth = paint.measureText(text);

			// Compares against the measured width, so text exactly as wide as the view draws
			// normally.
			if (textWidth > getMeasuredWidth()) {
				needTextGradient = true;
			} else {
				needTextGradient = false;
			}

		}

		if (needTextGradient) {
			if (hasFocus() || isSelected()) {
				setEllipsize(TextUtils.TruncateAt.MARQUEE); // 设置跑马灯形式
				this.getPaint().setShader(shader);
			} else {
				int textColor = getCurrentTextColor();
				int width = getWidth();

				// The gradient is rebuilt only when the text color or width changed, and only once
				// the view has a width. For width 300 the color stays solid up to x 200, reaches
				// the text's own color near 267 and is transparent at 300; clamping keeps the left
				// part solid.
				if (textColor != lastTextColor || width != lastWidth) {
					if (width > 0) {
						gradient = new LinearGradient(2f / 3 * width, 0f, width, 0f, new int[]{Color.argb(255, Color.red(textColor), Color.green(textColor), Color.blue(textColor)), textColor, 0}, new float[]{0, 2f / 3, 1f}, Shader.TileMode.CLAMP);
						lastTextColor = textColor;
						lastWidth = width;

						updateGravity();
					}
				}

				this.setEllipsize(null); // 去除省略号显示

				if(gradient != null) {
					this.getPaint().setShader(gradient);
				}

			}
		} else {
			this.getPaint().setShader(shader);
		}
		super.onDraw(canvas);
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		super.setText(text, type);

		// Recomputes alignment for the new text, since its width may now fit or overflow.
		updateGravity();
	}

	public void updateGravity() {

		Paint paint = getPaint();
		int viewWidth = getWidth();

		if (textGradientEnabled && paint != null && viewWidth != 0) {

			String text = getText().toString();
			float textWidth = paint.measureText(text);

			if (textWidth > viewWidth) {// 文本宽度超过view宽度  此时设置居左对齐
				// Calls the superclass directly so the override below does not overwrite
				// savedGravity with this temporary left alignment; the vertical part of the saved
				// gravity is kept.
				super.setGravity(Gravity.LEFT | (savedGravity & Gravity.VERTICAL_GRAVITY_MASK));
			} else {
				if (getGravity() != savedGravity) {
					super.setGravity(savedGravity);
				}
			}

		}
	}


	@Override
	public void setGravity(int gravity) {
		super.setGravity(gravity);
		// Gravity set from outside becomes the value updateGravity restores when the text fits.
		savedGravity = gravity;

	}


	public void setTextGradient(boolean needTextGradient) {
		// Redraws only on an actual change; the flag alone decides whether onDraw checks for
		// overflow.
		if (needTextGradient != textGradientEnabled) {
			textGradientEnabled = needTextGradient;
			this.postInvalidate();
		}
	}

	public void setGradient(LinearGradient gradient) {
		this.gradient = gradient;
	}

	public void setShader(Shader shader) {
		this.shader = shader;
	}

	public void setTCLLineHeight(int lineHeight) {
		float lineSpacingExtra = getLineSpacingExtra();
		// Descent and ascent are each rounded to nearest by adding or subtracting 0.5 before
		// truncation; descent 5.3 and ascent -20.2 give 5 - (-20) = 25.
		int currentLineHeight = (int) (getPaint().getFontMetrics().descent + 0.5f) - (int) (getPaint().getFontMetrics().ascent - 0.5f);
		if (lineHeight <= 0) {
			lineHeight= (int) (getTextSize() * 1.5);
		}
		int diff = lineHeight - currentLineHeight;
		// Text size 24 with no height gives a target of 36, so diff 11 adds 6 px top padding, 5 px
		// bottom padding and 11 px extra line spacing; the odd pixel goes to the top.
		if (diff > 0) {
			// 居中
			int paddingLeft = getPaddingLeft();
			int paddingTop = getPaddingTop();
			paddingTop += (diff+1) / 2;
			int paddingRight = getPaddingRight();
			int paddingBottom = getPaddingBottom();
			paddingBottom += diff / 2;
			setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
			// set original gap + diff
			setLineSpacing(lineSpacingExtra + diff, 1.0f);
		} else {
			Log.e(TAG, "initLineHeight: different is smaller than zero");
		}
	}

}
