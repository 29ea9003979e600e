/*
 * A focusable text tag inflated from a layout, which can optionally surround its background with a
 * breathing-light glow. Attributes read at construction decide the text, whether the glow exists
 * and its focus scale. Each focus change then passes those same values to the glow helper, so the
 * effect follows focus.
 */
package com.ralsadex.uicompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ralsadex.ff.component.animer.glow.view.AllCellsGlowLayout;

import app.sound.glow.FocusGlowHelper;

public class TCLTag extends RelativeLayout {

	public TCLTextView textView;
	public boolean breathingLight = false; // 呼吸灯开关

	public float focusBiggerScale = 1.08f;

	public AllCellsGlowLayout glowLayout;

	public TCLTag(Context context) {
		super(context);
		initView(context, null);
	}

	public TCLTag(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}

	public TCLTag(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context, attrs);
	}

	/**
	 * Shared by all three constructors, so every path inflates the same layout and reads the same
	 * attributes; with no attrs the field defaults stay as they are.
	 */
	public final void initView(Context context, AttributeSet attrs) {
		setClipChildren(false);
		setFocusable(true);
		View view = LayoutInflater.from(context).inflate(R.layout.element_tcl_layout_tag, this, true);
		RelativeLayout tagLayout = view.findViewById(R.id.rl_element_tag_background);
		textView = view.findViewById(R.id.tv_element_tag_text);
		final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TCLTag);

		String content = ta.getString(R.styleable.TCLTag_ElementTextContent);
		// Empty or missing content keeps whatever text the inflated layout already shows.
		if (!TextUtils.isEmpty(content)) {
			textView.setText(content);
		}
		// The field initialisers act as defaults: without these attributes the glow stays off and
		// the scale stays 1.08.
		breathingLight = ta.getBoolean(R.styleable.TCLTag_ElementTCLBreathingLight, breathingLight);
		focusBiggerScale = ta.getFloat(R.styleable.TCLTag_ElementFocusBiggerFloat, focusBiggerScale);
		ta.recycle();
		// 创建breathingLight特效
		if (breathingLight) {
			// The glow is built only when enabled, so glowLayout stays null otherwise; the current
			// focus state sets its starting look.
			glowLayout = FocusGlowHelper.createRoundBorderGlow(context, tagLayout, isFocused(), focusBiggerScale);
		}
	}

	public TCLTextView getTextView() {
		return textView;
	}

	@Override
	public void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // 根据当前焦点状态更新呼吸灯状态
        FocusGlowHelper.updateGlow(glowLayout, this, breathingLight, gainFocus, focusBiggerScale);
	}

	/**
	 * 设置 Tag 的内容
	 * @param textContent 文本内容
	 */
	public void setTextContent(CharSequence textContent) {
		// A null value is ignored and keeps the current text, while an empty string clears it.
		if (null == textContent) {
			return;
		}
		if (textView != null) {
			textView.setText(textContent);
		}
	}
}
