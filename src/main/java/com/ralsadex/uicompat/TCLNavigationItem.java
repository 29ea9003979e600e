/*
 * A focusable navigation tab that inflates a text and background layout and reads its label, glow
 * flag, focus scale and a flag that lets selection drive the glow from attributes. When the glow
 * is enabled, a rounded border glow is built around the background. The glow is updated through
 * FocusGlowHelper.updateGlow with biggerSize on every focus change, and also on selection changes
 * when selectFocus is set. setMiddleFocusStatus only toggles the activated state, with no effect
 * on the glow.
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
import android.widget.TextView;

import com.ralsadex.ff.component.animer.glow.view.AllCellsGlowLayout;

import app.sound.glow.FocusGlowHelper;

public class TCLNavigationItem extends RelativeLayout {
    public RelativeLayout background;
    public AllCellsGlowLayout maskLayout;
    public TCLTextView textView;
    public boolean needBreathing = false;//是否需要呼吸灯
    public float biggerSize = 1.0f;//item被选中后增大的倍数
    /**
     * When true, setSelected drives the glow as well as focus changes.
     */
    public boolean selectFocus = false;

    public TCLNavigationItem(Context context) {
        super(context);
        initView(context, null);
    }

    public TCLNavigationItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public TCLNavigationItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public final void initView(Context context, AttributeSet attrs) {
        this.setClipChildren(false);
        this.setFocusable(true);
        View view = LayoutInflater.from(context).inflate(R.layout.element_tcl_layout_navigation_item, this, true);
        background = view.findViewById(R.id.rl_element_navigation_item_background);
        textView = view.findViewById(R.id.tv_element_navigation_item_text);
        // Attributes are read after inflation because the label is written straight into textView.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TCLNavigationItem);
        String textContent = array.getString(R.styleable.TCLNavigationItem_ElementTextContent);
        if (!TextUtils.isEmpty(textContent)) {
            textView.setText(textContent);
        }
        needBreathing = array.getBoolean(R.styleable.TCLNavigationItem_ElementTCLBreathingLight, false);
        biggerSize = array.getFloat(R.styleable.TCLNavigationItem_ElementFocusBiggerFloat, 1.0f);
        selectFocus = array.getBoolean(R.styleable.TCLNavigationItem_ElementTCLSelectFocus, false);

        array.recycle();
        if (needBreathing) {
            // Built with the current focus state and the scale read above; a later setBiggerSize
            // value reaches updateGlow but does not rebuild the glow.
            maskLayout = FocusGlowHelper.createRoundBorderGlow(context,background, isFocused(), biggerSize);
        }
    }

    /**
     * 设置焦点状态
     *
     * @param status 是否激活
     */
    public void setMiddleFocusStatus(boolean status) {
        setActivated(status);
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // 焦点变化的时候更新呼吸灯
        FocusGlowHelper.updateGlow(maskLayout, this, needBreathing, gainFocus, biggerSize);

    }

    public TCLTextView getTextView() {
        return textView;
    }

    /**
     * Null is ignored, while an empty string is set, unlike the constructor, which skips empty
     * text.
     */
    public void setTextContent(CharSequence textContent) {
        if (textContent == null) return;
        if (textView != null) {
            textView.setText(textContent);
        }
    }

    public AllCellsGlowLayout getMaskRelativeLayout() {
        return maskLayout;
    }

    /**
     * Turning the glow on builds one only if none exists, using the current focus state. Turning
     * it off drops the reference, and updateGlow then gets null together with a false flag.
     */
    public void setNeedBreath(boolean needBreath){
        needBreathing = needBreath;
        if (needBreath){
            if (maskLayout == null){
                maskLayout = FocusGlowHelper.createRoundBorderGlow(getContext(),background, isFocused(), biggerSize);
            }
        }else {
            maskLayout = null;
        }
    }
    public void setBiggerSize(float size){
        biggerSize = size;
    }
    public void setSelectFocus(boolean selectFocus){
        this.selectFocus = selectFocus;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selectFocus){
            FocusGlowHelper.updateGlow(maskLayout, this, needBreathing, selected, biggerSize);
        }
    }
}
