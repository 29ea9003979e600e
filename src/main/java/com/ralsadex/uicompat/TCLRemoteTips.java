/*
 * Builds a tip row from an inflated layout holding a left text, an icon and a right text, and
 * fills all three from XML attributes at construction. The public fields and getters hand out the
 * inner views for direct styling, while the setters replace content after inflation.
 */
package com.ralsadex.uicompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class TCLRemoteTips extends RelativeLayout {
	public TCLTextView leftTextView;
	public ImageView imageView;
	public TCLTextView rightTextView;

	public TCLRemoteTips(Context context) {
		this(context, null);
	}

	public TCLRemoteTips(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TCLRemoteTips(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Attaching to this layout makes the inflated children part of it, so the lookups below
		// search this view's own tree.
		View view = LayoutInflater.from(context).inflate(R.layout.element_layout_remote_tips, this, true);

		leftTextView = view.findViewById(R.id.tv_element_tcl_remote_tips_left);
		imageView = view.findViewById(R.id.iv_element_tcl_remote_tips);
		rightTextView = view.findViewById(R.id.tv_element_tcl_remote_tips_right);

		final TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.TCLRemoteTips);
		String leftContent = ta.getString(R.styleable.TCLRemoteTips_ElementRemoteLeftContent);
		Drawable drawable = ta.getDrawable(R.styleable.TCLRemoteTips_ElementRemoteIcon);
		String rightContent = ta.getString(R.styleable.TCLRemoteTips_ElementRemoteRightContent);
		// All three values are read before recycling because the typed array must not be used
		// afterwards.
		ta.recycle();
		// Missing attributes yield null here, which leaves the text views empty and the icon
		// without an image.
		leftTextView.setText(leftContent);
		imageView.setImageDrawable(drawable);
		rightTextView.setText(rightContent);
	}

	public ImageView getImageView() {
		return imageView;
	}

	public TCLTextView getLeftTextView() {
		return leftTextView;
	}

	public TCLTextView getRightTextView() {
		return rightTextView;
	}

	/**
	 * The null guards matter because the public fields can be reassigned from outside.
	 */
	public void setImageDrawable(Drawable drawable) {
		if (imageView != null) {
			imageView.setImageDrawable(drawable);
		}
	}

	public void setLeftContent(CharSequence charSequence) {
		if (leftTextView != null) {
			leftTextView.setText(charSequence);
		}
	}

	public void setRightTextView(CharSequence rightText) {
		if (rightTextView != null) {
			rightTextView.setText(rightText);
		}
	}
}
