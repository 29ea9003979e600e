/*
 * Builds a list row with a left icon, a title, right text and a progress bar; the constructor
 * inflates the layout, applies XML attributes, sets the initial progress and then the enabled
 * state. Focus changes go from onFocusChanged to setFocusState and enable changes from setEnabled
 * to applyEnabledState. Both draw the background with TCLItemLarge.setItemBackground from the
 * stored position, so the same position and disabled/focus rules apply. The setters keep the
 * cached fields and the views in step.
 */
package com.ralsadex.uicompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsadex.ff.component.animer.glow.view.AllCellsGlowLayout;

import app.sound.glow.FocusGlowHelper;

/**
 * 带进度条的 List Item
 */
public class TCLItemProgress extends RelativeLayout {

    /* item 中最左边的图标 */
    public Drawable leftIconDrawable;

    /* item 中最左边的文字部分 */
    public String titleText;

    /* item 中居右文字内容 */
    public String rightText;

    /* item 中进度条的数值 */
    public int progressValue = 0;

    /* item 背景 集合*/
    public RelativeLayout rootLayout;
    
    /* item中进度条 */
    public ProgressBar progressBar;

    //item position  for background ui changed, from 0- 3 ,default is 0
    public int position = 0;

    //Item 是否可用
    public boolean elementEnabled;

    //Item 名字
    public TextView titleView;

    //Item 左边图标
    public ImageView leftIcon;

    //Item 右边标题 (文字)
    public TextView rightTextView;

    // 呼吸灯效果
    public boolean breathingLight = false;

    // 呼吸灯效果 View
    public AllCellsGlowLayout glowLayout;

    public TCLItemProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TCLItemProgress(Context context) {
        this(context, null);
    }

    /**
     * Both shorter constructors end here; missing attributes fall back to enabled, progress 0,
     * position 0 and no glow.
     */
    public TCLItemProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setClipChildren(false);

        //设置List 更新view
        View view = LayoutInflater.from(context).inflate(R.layout.element_layout_item_progress, this, true);
        leftIcon = view.findViewById(R.id.view_element_item_progress_left_icon);
        rootLayout = view.findViewById(R.id.rl_element_item_root_progress);
        titleView = view.findViewById(R.id.tv_element_item_progress_left_text);
        rightTextView = view.findViewById(R.id.tv_element_item_progress_right_text);
        progressBar = view.findViewById(R.id.progress_bar_element_item_progress);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TCLItemProgress);

        //获取各属性用于初始化
        leftIconDrawable = ta.getDrawable(R.styleable.TCLItemProgress_ElementLeftIcon);
        titleText = ta.getString(R.styleable.TCLItemProgress_ElementTitle);
        rightText = ta.getString(R.styleable.TCLItemProgress_ElementRightInfo);
        progressValue = ta.getInt(R.styleable.TCLItemProgress_ElementProgressValue, 0);
        elementEnabled = ta.getBoolean(R.styleable.TCLItemProgress_ElementEnabled, true);
        // The superclass setEnabled is used so applyEnabledState does not run before the left
        // icon's visibility is decided; it runs once at the end instead.
        super.setEnabled(elementEnabled);
        position = ta.getInt(R.styleable.TCLItemProgress_ElementPosition, 0);
        breathingLight = ta.getBoolean(R.styleable.TCLItemProgress_ElementTCLBreathingLight, false);
        ta.recycle();

        if (breathingLight) {
            // glowLayout stays null without the breathing-light attribute; setFocusState passes
            // both to FocusGlowHelper.updateGlow.
            glowLayout = FocusGlowHelper.createListItemGlow(context, rootLayout, isFocused(), 1.04f);
        }
        //设置 左边图标
        if (leftIconDrawable != null) {
            leftIcon.setImageDrawable(leftIconDrawable);
        } else {
            // Unlike TCLItemLarge, a missing icon hides the ImageView here, and because alpha only
            // changes visible icons it then gets no alpha updates.
            leftIcon.setVisibility(View.GONE);
        }
        //设置标题
        if (!TextUtils.isEmpty(titleText)) {
            // Title and right text are written only when non-empty, and their visibility is left
            // as inflated.
            titleView.setText(titleText);
        }
        //设置右边文字
        if (!TextUtils.isEmpty(rightText)) {
            rightTextView.setText(rightText);
        }
        //设置progress bar 初始的值
        progressBar.setProgress(progressValue);
        // Runs last so the icon's final visibility decides whether alpha is applied.
        applyEnabledState(elementEnabled);
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);

        setFocusState(gainFocus);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Superclass first so isEnabled() is current; the redraw always uses the unfocused
        // background.
        applyEnabledState(enabled);
    }

    /**
     * 设置progress bar的值
     *
     * @param value
     */
    public void setProgressBarValue(int value) {
        // The raw value is cached while ProgressBar clamps what it draws to its range: with a max
        // of 100, passing 150 stores 150 but draws a full bar, and -5 stores -5 but draws an empty
        // one.
        this.progressValue = value;

        if (progressBar != null) {
            progressBar.setProgress(value);
        }
    }

    /**
     * 设置 右边 文字内容
     *
     * @param text
     */
    public void setRightText(CharSequence text) {
        // Null is ignored, and unlike setTitleText this never changes the right text's visibility.
        if (text == null) {
            return;
        }

        rightText = text.toString();

        if (rightTextView != null) {
            rightTextView.setText(text);
        }
    }

    /**
     * 设置 标题 文字内容
     *
     * @param text
     */
    public void setTitleText(CharSequence text) {
        if (text == null) {
            return;
        }

        titleText = text.toString();

        if (titleView != null) {
            titleView.setText(text);
            titleView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置 左边图标
     *
     * @param drawable
     */
    public void setLeftIconDrawable(Drawable drawable) {
        leftIconDrawable = drawable;

        if (leftIcon != null) {
            // A null drawable clears the image but still makes the icon visible.
            leftIcon.setImageDrawable(drawable);
            leftIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置当前 List 的第几个
     *
     * @param position 位置索引
     */
    public void setItemPosition(int position) {
        // Redraws with live focus and enabled state, so the disabled or focus drawable can appear
        // at once.
        this.position = position;

        // Uses the current enabled state of the view.
        TCLItemLarge.setItemBackground(rootLayout, isFocused(), isEnabled(), this.position);
    }

    /**
     * 获取当前 List 的第几个
     *
     * @return 位置索引
     */
    public int getItemPosition() {
        return this.position;
    }

    /**
     * 获取 progress bar控件
     */
    public ProgressBar getProgressBar() {
        return progressBar;
    }

    /**
     * 获取标题
     */
    public TextView getTitle() {
        return titleView;
    }

    /**
     * 获取画面左边的图标ImageView
     */
    public ImageView getLeftIcon() {
        return leftIcon;
    }

    /**
     * 获取画面右边文字控件对象
     */
    public TextView getRightText() {
        return rightTextView;
    }

    public void setFocusState(boolean focus) {
        // Only the left icon reacts to focus, 0.9 when focused and 0.6 otherwise, and the
        // background always uses the enabled variant.
        FocusGlowHelper.updateGlow(glowLayout, rootLayout, breathingLight, focus, 1.04f);
        setSelected(focus);

        if (focus) {

            if (leftIcon.getVisibility() == View.VISIBLE) {
                leftIcon.setAlpha(0.9f);
            }

            TCLItemLarge.setItemBackground(rootLayout, true, true, position);
        } else {
            if (leftIcon.getVisibility() == View.VISIBLE) {
                leftIcon.setAlpha(0.6f);
            }

            TCLItemLarge.setItemBackground(rootLayout, false, true, position);
        }
    }

    public final void applyEnabledState(boolean isEnabled) {
        if (isEnabled) {
            // Unlike TCLItemLarge there is no button check, so an enabled row is always focusable;
            // a disabled row loses focusability and gets the disabled background and a 0.12 left
            // icon alpha.
            setFocusable(true);

            TCLItemLarge.setItemBackground(rootLayout, false, true, position);

            if (leftIcon.getVisibility() == View.VISIBLE) {
                leftIcon.setAlpha(0.6f);
            }
        } else {
            setFocusable(false); // 设置不可点击

            TCLItemLarge.setItemBackground(rootLayout, false, false, position);

            if (leftIcon.getVisibility() == View.VISIBLE) {
                leftIcon.setAlpha(0.12f);
            }
        }
    }
}
