/*
 * Builds a list row from a fixed layout: the constructor reads XML attributes, shows only the
 * parts that were given (left icon, title, description, right icon, right text, right button,
 * switch), then applies the enabled state last. Focus changes flow from onFocusChanged into
 * setFocusState, and enable changes from setEnabled into applyEnabledState. Both pick the row
 * background through the static setItemBackground from the stored position, set icon alphas and
 * restyle the switch. Key events go to a visible switch before normal dispatch. The text and icon
 * setters update the cached field and its view together and make the view visible.
 */
package com.ralsadex.uicompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsadex.ff.component.animer.glow.view.AllCellsGlowLayout;

import app.sound.glow.FocusGlowHelper;

/**
 * List 背景统一，边框样式根据 position 变化
 */
public class TCLItemLarge extends RelativeLayout {
    /* item 中最左边的图标 */
    public Drawable leftIconDrawable;

    /* item 中最左边的文字部分 */
    public String titleText;

    /* item 中居左文字部分描述信息 */
    public String descText;

    /* item 中居右图标 */
    public Drawable rightIconDrawable;

    /* item 中居右文字内容 */
    public String rightInfoText;

    /* item 中居右右按钮的文字 */
    public String buttonRightText;

    /* item 中居右按钮旁的文字信息 */
    public String buttonRightInfoText;

    /* item 是否使用 大尺寸高度(true) 或默认高度(false) */
    public boolean largeSize;

    /* item 是否使用 大图标(true) 或默认图标(false) */
    public boolean largeLeftIcon;

    /* item 背景 集合*/
    public RelativeLayout rootLayout;

    /* 是否使用开关 */
    public boolean hasSwitch;

    /* 开关 视图*/
    public TCLListSwitch mSwitch;

    /* 开关 视图布局，单独清除其背景 */
    public RelativeLayout mSwitchLayout;

    //item position  for background ui changed, from 0- 3 ,default is 0
    public int position = 0;

    //Item 是否可用
    public boolean elementEnabled;

    //Item 名字
    public TextView titleView;

    //Item 左边图标
    public ImageView leftIcon;

    //Item 右边图标
    public View rightIcon;

    //Item 名字下面的描述
    public TextView descView;

    //Item 右边标题 (文字)
    public TextView rightInfoView;

    /*Item 右边标题 (按钮)*/
    public TextView buttonRightInfoView;

    //Item 右边按钮
    public Button buttonRight;

    // 呼吸灯效果
    public boolean breathingLight = false;

    // 呼吸灯效果 View
    public AllCellsGlowLayout glowLayout;

    // 左侧文字布局
    public RelativeLayout leftTextLayout;

    /**
     * Delegates with no attributes, so every styled attribute falls back to its default: enabled,
     * position 0, no glow and no text or icon set.
     */
    public TCLItemLarge(Context context) {
        this(context, null);
    }

    public TCLItemLarge(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here; the deprecation warning is suppressed for
     * setBackgroundDrawable, which is used on the right icon and the switch layout.
     */
    @SuppressWarnings("deprecation")
    public TCLItemLarge(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Lets child views draw outside this view's own bounds instead of being clipped to them.
        setClipChildren(false);

        //设置List 更新view
        View view = LayoutInflater.from(context).inflate(R.layout.element_layout_item_large, this, true);
        // The layout is inflated with attachToRoot true, so inflate returns this view itself and
        // each lookup searches its newly added children.
        rootLayout = view.findViewById(R.id.rl_element_item_large);
        leftTextLayout = view.findViewById(R.id.ll_element_item_large_left_text);
        leftIcon = view.findViewById(R.id.view_element_item_large_left_icon);
        titleView = view.findViewById(R.id.tv_element_item_large_title);
        descView = view.findViewById(R.id.tv_element_item_large_desc_info);
        rightIcon = view.findViewById(R.id.view_element_item_large_right_icon);
        rightInfoView = view.findViewById(R.id.tv_element_item_large_right_info);
        buttonRightInfoView = view.findViewById(R.id.tv_element_item_large_button_right_info);
        buttonRight = view.findViewById(R.id.btn_element_item_large_button_right_Button);

        // The TypedArray is recycled right after the last read below, so every attribute must be
        // read before that point.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TCLItemLarge);
        elementEnabled = ta.getBoolean(R.styleable.TCLItemLarge_ElementEnabled, true);
        // Calls the superclass directly because the overridden setEnabled would run
        // applyEnabledState now, before buttonRightText is read and before any icon is made
        // visible. Focusability and icon alpha would then come from incomplete state; the full
        // apply runs at the end of the constructor instead.
        super.setEnabled(elementEnabled);

        //获取各属性用于初始化
        leftIconDrawable = ta.getDrawable(R.styleable.TCLItemLarge_ElementLeftIcon);
        titleText = ta.getString(R.styleable.TCLItemLarge_ElementTitle);
        descText = ta.getString(R.styleable.TCLItemLarge_ElementDescInfo);
        rightIconDrawable = ta.getDrawable(R.styleable.TCLItemLarge_ElementRightIcon);
        rightInfoText = ta.getString(R.styleable.TCLItemLarge_ElementRightInfo);
        buttonRightText = ta.getString(R.styleable.TCLItemLarge_ElementButtonRightBtn);
        buttonRightInfoText = ta.getString(R.styleable.TCLItemLarge_ElementButtonRightInfo);
        largeSize = ta.getBoolean(R.styleable.TCLItemLarge_ElementIsLargeSize, false);
        largeLeftIcon = ta.getBoolean(R.styleable.TCLItemLarge_ElementIsLargeLeftIcon, false);
        hasSwitch = ta.getBoolean(R.styleable.TCLItemLarge_ElementIsSwitch, false);
        position = ta.getInt(R.styleable.TCLItemLarge_ElementPosition, 0);
        breathingLight = ta.getBoolean(R.styleable.TCLItemLarge_ElementTCLBreathingLight, false);
        ta.recycle();

        // glowLayout stays null unless the attribute is set; setFocusState passes it together with
        // breathingLight to FocusGlowHelper.updateGlow either way.
        if (breathingLight) {
            glowLayout = FocusGlowHelper.createListItemGlow(getContext(), rootLayout, isFocused(), 1.04f);
        }

        //设置 List Item 高度
        if (largeSize) {
            // Only the large variant changes the height, and it changes rootLayout rather than
            // this view; otherwise the inflated height is kept.
            setLayoutHeight(getResources().getDimensionPixelOffset(R.dimen.element_item_large_min_height_include_desc_info));
        }

        //设置 大图标
        if (largeLeftIcon) {
            int iconWidth = getResources().getDimensionPixelOffset(R.dimen.element_item_large_large_left_icon_width);
            int iconHeight = getResources().getDimensionPixelOffset(R.dimen.element_item_large_large_left_icon_height);
            // The cast assumes leftIcon's parent is a RelativeLayout; the large width, height and
            // left margin replace whatever the layout declared.
            RelativeLayout.LayoutParams lp = (LayoutParams) leftIcon.getLayoutParams();
            lp.width = iconWidth;
            lp.height = iconHeight;
            lp.leftMargin = getResources().getDimensionPixelOffset(R.dimen.element_item_large_left_large_icon_margin_left);
            leftIcon.setLayoutParams(lp);
        }

        //设置 左边图标
        if (leftIconDrawable != null) {
            leftIcon.setVisibility(View.VISIBLE);
            leftIcon.setImageDrawable(leftIconDrawable);

            // With a normal-size icon the left text block gets a dimension left margin; with
            // largeLeftIcon that margin is left as inflated.
            if (!largeLeftIcon) {
                RelativeLayout.LayoutParams lp = (LayoutParams) leftTextLayout.getLayoutParams();
                lp.leftMargin = getResources().getDimensionPixelOffset(R.dimen.element_item_large_left_icon_margin_left);
                leftTextLayout.setLayoutParams(lp);
            }
        }

        //设置 title
        if (!TextUtils.isEmpty(titleText)) {
            // TextUtils.isEmpty treats null and "" alike, so an absent or empty title attribute
            // leaves the title view with its inflated visibility.
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(titleText);
        }

        //设置 desc
        if (!TextUtils.isEmpty(descText)) {
            descView.setVisibility(View.VISIBLE);
            descView.setText(descText);
        }

        //设置 右边图标
        if (rightIconDrawable != null) {
            rightIcon.setVisibility(View.VISIBLE);
            // rightIcon is a plain View, so the drawable becomes its background rather than an
            // image.
            rightIcon.setBackgroundDrawable(rightIconDrawable);
        }

        //设置 右边 Info
        if (!TextUtils.isEmpty(rightInfoText)) {
            rightInfoView.setVisibility(View.VISIBLE);
            rightInfoView.setText(rightInfoText);
        }

        //设置 按钮 文字内容
        if (!TextUtils.isEmpty(buttonRightText)) {
            // A non-empty button text also makes applyEnabledState keep the row itself
            // non-focusable.
            buttonRight.setVisibility(View.VISIBLE);
            buttonRight.setText(buttonRightText);
        }

        if (!TextUtils.isEmpty(buttonRightInfoText)) {

            buttonRightInfoView.setVisibility(View.VISIBLE);
            buttonRightInfoView.setText(buttonRightInfoText);
        }

        //设置 开关 内容
        if (hasSwitch) {
            // The switch is looked up only when hasSwitch is set; otherwise mSwitch stays null and
            // dispatchKeyEvent, setFocusState and applyEnabledState skip every switch step.
            mSwitch = findViewById(R.id.element_layout_id_switch);
            // The switch mirrors this row's drawable state and is not focusable itself, so focus
            // stays on the row and keys reach the switch through dispatchKeyEvent.
            mSwitch.setDuplicateParentStateEnabled(true);
            mSwitch.setVisibility(View.VISIBLE);
            mSwitch.setFocusable(false);
            mSwitchLayout = mSwitch.getLayout();

            if (mSwitchLayout != null) {
                // getLayout may return null, so the background is cleared only when a layout
                // exists.
                mSwitchLayout.setBackgroundDrawable(null);
            }
        }

        // Runs last so icon visibility and button text are final when focusability, alpha and
        // background are decided.
        applyEnabledState(elementEnabled);
    }

    /**
     * Writes visibility only when the view is not already VISIBLE; the setters use it so that
     * showing an already visible view changes nothing.
     */
    private void setVisible(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Disabled wins over focused, and in the enabled focused state positions 0 to 3 all share one
     * focus drawable. Any other position value skips the switch and keeps the default normal
     * drawable whatever the state. Example: position 3, enabled and unfocused gives the
     * bottom-corner normal drawable; the same row disabled gives the bottom-corner disable
     * drawable. TCLItemProgress uses this method too.
     */
    public static void setItemBackground(View listitem, boolean isFocused, boolean isEnabled, int position) {
        /**
         * 背景资源根据不同状态分别显示出来
         */
        int res = R.drawable.element_btn_background_normal;
        switch (position) {
            case 0:
                /**
                 * 只有普通的圆角成一种情况，两头圆
                 */
                if (!isEnabled) {
                    res = R.drawable.element_btn_background_disable;
                } else {
                    if (isFocused) {
                        res = R.drawable.element_btn_background_normal_focus;
                    } else {
                        res = R.drawable.element_btn_background_normal;
                    }
                }
                break;
            case 1:
                /**
                 * 仅上边为圆角
                 */
                if (!isEnabled) {
                    res = R.drawable.element_btn_background_disable_top_corner;
                } else {
                    if (isFocused) {
                        res = R.drawable.element_btn_background_normal_focus;
                    } else {
                        res = R.drawable.element_btn_background_normal_top_corner;
                    }
                }
                break;
            case 2:
                if (!isEnabled) {
                    res = R.drawable.element_btn_background_disable_no_corner;
                } else {
                    if (isFocused) {
                        res = R.drawable.element_btn_background_normal_focus;
                    } else {
                        res = R.drawable.element_btn_background_normal_no_corner;
                    }
                }
                break;
            case 3:
                if (!isEnabled) {
                    res = R.drawable.element_btn_background_disable_bottom_corner;
                } else {
                    if (isFocused) {
                        res = R.drawable.element_btn_background_normal_focus;
                    } else {
                        res = R.drawable.element_btn_background_normal_bottom_corner;
                    }
                }
                break;
        }
        listitem.setBackgroundResource(res);
    }

    /**
     * 拦截 按键，开关可见时先交给开关处理
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only a visible switch gets the first look at each key; when it consumes the event, the
        // row's other children never see it; otherwise normal dispatch runs.
        if (mSwitch != null && mSwitch.getVisibility() == View.VISIBLE) {
            if (mSwitch.handleKeyEvent(event)) {
                return true;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);

        // Every focus change becomes a setFocusState call after the superclass has recorded it.
        setFocusState(gainFocus);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Superclass first so isEnabled() already reports the new value; applyEnabledState always
        // draws the unfocused background, even if the row currently holds focus.
        super.setEnabled(enabled);
        applyEnabledState(enabled);
    }

    /**
     * 设置 右按钮文字内容
     *
     * @param text
     */
    public void setButtonRightBtnText(CharSequence text) {
        // A null text is ignored, so this method cannot hide the button.
        if (text == null) {
            return;
        }

        buttonRightText = text.toString();
        // Focusability is dropped even for an empty string. A later applyEnabledState(true) checks
        // TextUtils.isEmpty, so with "" it makes the row focusable again, while real text keeps
        // the row non-focusable.
        setFocusable(false);  //由于存在按钮，故把自己本身设置成不可点击

        if (buttonRight != null) {
            buttonRight.setText(text);
            setVisible(buttonRight);
        }
    }

    /**
     * 设置 右按钮右信息 文字内容
     *
     * @param text
     */
    public void setButtonRightInfoText(CharSequence text) {
        if (text == null) {
            return;
        }

        buttonRightInfoText = text.toString();

        if (buttonRightInfoView != null) {
            buttonRightInfoView.setText(text);
            setVisible(buttonRightInfoView);
        }
    }

    public TextView getButtonRightInfo() {
        return buttonRightInfoView;
    }

    /**
     * 设置 右边信息 文字内容
     *
     * @param text
     */
    public void setRightInfoText(CharSequence text) {
        if (text == null) {
            return;
        }

        rightInfoText = text.toString();

        if (rightInfoView != null) {
            rightInfoView.setText(text);
            setVisible(rightInfoView);
        }
    }

    /**
     * 设置 描述 文字内容
     *
     * @param text
     */
    public void setDescInfoText(CharSequence text) {
        if (text == null) {
            return;
        }

        descText = text.toString();

        if (descView != null) {
            descView.setText(text);
            setVisible(descView);
        }
    }

    public TextView getDescInfo() {
        return descView;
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
            setVisible(titleView);
        }
    }

    /**
     * 设置 右边图标
     *
     * @param drawable
     */
    public void setRightIconDrawable(Drawable drawable) {
        // A null drawable is accepted: it clears the background but the icon is still made
        // visible.
        rightIconDrawable = drawable;

        if (rightIcon != null) {
            rightIcon.setBackgroundDrawable(drawable);
            setVisible(rightIcon);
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
            leftIcon.setImageDrawable(drawable);
            setVisible(leftIcon);

            // As in the constructor, a normal-size icon shifts the left text block by its margin;
            // a null drawable still shows the empty ImageView.
            if (!largeLeftIcon) {
                RelativeLayout.LayoutParams lp = (LayoutParams) leftTextLayout
                        .getLayoutParams();
                lp.leftMargin = getResources().getDimensionPixelOffset(
                        R.dimen.element_item_large_left_icon_margin_left);
                leftTextLayout.setLayoutParams(lp);
            }
        }
    }

    /**
     * 设置 布局的高度
     *
     * @param height 高度
     */
    public void setLayoutHeight(int height) {
        // height is in pixels and applies to rootLayout, not to this view; the constructor passes
        // a dimension pixel offset.
        ViewGroup.LayoutParams lp = rootLayout.getLayoutParams();

        lp.height = height;
        rootLayout.setLayoutParams(lp);
    }

    /**
     * 获取 开关控件
     */
    public TCLListSwitch getSwitch() {
        return mSwitch;
    }

    /**
     * 设置当前 List 的第几个
     *
     * @param position 位置索引
     */
    public void setItemPosition(int position) {
        // Unlike setFocusState and applyEnabledState, this redraw uses the live isFocused() and
        // isEnabled() values, so a focused enabled row at any position 0 to 3 shows the focus
        // drawable at once.
        this.position = position;

        // Uses the current enabled state of the view.
        setItemBackground(rootLayout, isFocused(), isEnabled(), this.position);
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
     * 获取画面右边区域图标
     */
    public View getRightIcon() {
        return rightIcon;
    }

    /**
     * 获取画面右边区域 展示Text文字内容View
     */
    public TextView getRightInfo() {
        return rightInfoView;
    }

    /**
     * 获取画面右边区域 展示Button
     */
    public Button getButtonRightBtn() {
        return buttonRight;
    }

    /**
     * 获取画面 总布局
     */
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    public void setFocusState(boolean focus) {
        // glowLayout is null whenever breathingLight is false; both are handed to updateGlow
        // together.
        FocusGlowHelper.updateGlow(glowLayout, rootLayout, breathingLight, focus, 1.04f);
        // On a ViewGroup setSelected also reaches the children, so the row and its contents read
        // as selected while focused.
        setSelected(focus);

        if (focus) {
            // Alpha changes only visible icons, so an icon shown later by a setter keeps its last
            // alpha until the next focus or enable change. Focused icons are 0.9; unfocused left
            // is 0.6 and right is 0.3, the same as the enabled values in applyEnabledState.
            if (leftIcon.getVisibility() == View.VISIBLE) {
                leftIcon.setAlpha(0.9f);
            }

            if (rightIcon.getVisibility() == View.VISIBLE) {
                rightIcon.setAlpha(0.9f);
            }

            if (mSwitch != null && mSwitch.getVisibility() == View.VISIBLE) {
                mSwitch.applyFocusStyle();

                // The switch layout's background is cleared again after the switch restyles
                // itself.
                mSwitchLayout.setBackgroundDrawable(null);
            }

            // Passes enabled true whatever isEnabled() says; applyEnabledState(false) makes the
            // row non-focusable, so focus normally reaches only enabled rows.
            setItemBackground(rootLayout, true, true, position);
        } else {
            if (leftIcon.getVisibility() == View.VISIBLE) {
                leftIcon.setAlpha(0.6f);
            }

            if (rightIcon.getVisibility() == View.VISIBLE) {
                rightIcon.setAlpha(0.3f);
            }

            if (mSwitch != null && mSwitch.getVisibility() == View.VISIBLE) {
                mSwitch.applyUnfocusStyle();

                mSwitchLayout.setBackgroundDrawable(null);
            }

            setItemBackground(rootLayout, false, true, position);
        }
    }

    /**
     * Final, since the constructor calls it. Enabled: focusable unless buttonRightText is
     * non-empty, unfocused background, alphas 0.6 and 0.3, title enabled. Disabled: not focusable,
     * disabled background, both icon alphas 0.12, title disabled. A visible switch follows the
     * same flag and its layout background is cleared each time.
     */
    public final void applyEnabledState(boolean isEnabled) {
        if (isEnabled) {
            // 如果有按钮
            if (!TextUtils.isEmpty(buttonRightText)) {
                setFocusable(false);
            } else {
                setFocusable(true);
            }

            setItemBackground(rootLayout, false, true, position);

            if (leftIcon.getVisibility() == View.VISIBLE) {
                leftIcon.setAlpha(0.6f);
            }

            titleView.setEnabled(true);

            if (rightIcon.getVisibility() == View.VISIBLE) {
                rightIcon.setAlpha(0.3f);
            }

            if (mSwitch != null && mSwitch.getVisibility() == View.VISIBLE) {
                mSwitch.setEnabled(true);

                mSwitchLayout.setBackgroundDrawable(null);
            }
        } else {
            setFocusable(false); // 设置不可点击

            setItemBackground(rootLayout, false, false, position);

            if (leftIcon.getVisibility() == View.VISIBLE) {
                leftIcon.setAlpha(0.12f);
            }

            titleView.setEnabled(false);

            if (rightIcon.getVisibility() == View.VISIBLE) {
                rightIcon.setAlpha(0.12f);
            }

            if (mSwitch != null && mSwitch.getVisibility() == View.VISIBLE) {
                mSwitch.setEnabled(false);

                mSwitchLayout.setBackgroundDrawable(null);
            }
        }
    }
}
