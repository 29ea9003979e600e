/*
 * A compact list row that inflates a fixed layout and reads styled attributes for its icons,
 * texts, row position, switch mode and glow, making visible the child views whose attribute is
 * set. Focus changes go from onFocusChanged to setFocusState. That method sets the selected state,
 * the icon alpha, the embedded switch's style and the background through
 * TCLItemLarge.setItemBackground with itemPosition. Enable changes go through applyEnabledState,
 * which uses the same background helper. When the switch is visible, key events are offered to it
 * first, so left and right keys change its value while the row keeps focus.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsadex.ff.component.animer.glow.view.AllCellsGlowLayout;

import app.sound.glow.FocusGlowHelper;

/**
 * 按钮组件： 小型普通List Item组件
 */
public class TCLItemSmall extends RelativeLayout {
    /**
     * Inner container whose background and height this class changes; every background redraw and
     * the description height change act on it.
     */
    public RelativeLayout layout;
    public ImageView leftIcon;
    public TextView title;
    public TextView descInfo;
    public View rightIcon;
    public TextView rightInfo;
    public TCLListSwitch itemSwitch;
    /**
     * Mirrors the attribute value and then each setEnabled call; setItemPosition reads it to
     * choose the enabled or disabled background.
     */
    public boolean enabled;
    public Drawable leftIconDrawable;
    public String titleText;
    public String descInfoText;
    public Drawable rightIconDrawable;
    public String rightInfoText;
    public boolean isSwitch;
    /**
     * Passed to TCLItemLarge.setItemBackground on every background redraw, so changing it needs a
     * redraw, which setItemPosition does.
     */
    public int itemPosition = 0;//item位置
    public boolean breathingLight = false;//呼吸光场
    /**
     * Created only when breathingLight is set; otherwise it stays null and is passed as null to
     * FocusGlowHelper.updateGlow.
     */
    public AllCellsGlowLayout breathingGlow;

    public TCLItemSmall(Context context) {
        this(context, null);
    }


    public TCLItemSmall(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TCLItemSmall(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Lets children draw outside this view's bounds.
        this.setClipChildren(false);
        // Inflated with attachToRoot true, so root is this view and the lookups below search the
        // inflated children.
        View root = LayoutInflater.from(context).inflate(R.layout.element_layout_item_small, this, true);
        layout = root.findViewById(R.id.rl_element_item_small);
        leftIcon = root.findViewById(R.id.view_element_item_small_left_icon);
        title = root.findViewById(R.id.tv_element_item_small_title);
        descInfo = root.findViewById(R.id.tv_element_item_small_desc_info);
        rightIcon = root.findViewById(R.id.view_element_item_small_right_icon);
        rightInfo = root.findViewById(R.id.tv_element_item_small_right_info);
        itemSwitch = root.findViewById(R.id.element_item_small_switch);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TCLItemSmall);
        enabled = a.getBoolean(R.styleable.TCLItemSmall_ElementEnabled, true);
        // Calls the parent method, not the override, so applyEnabledState runs only once, at the
        // end, after icon and switch visibility are settled, since it checks which of them are
        // visible.
        super.setEnabled(enabled);
        leftIconDrawable = a.getDrawable(R.styleable.TCLItemSmall_ElementLeftIcon);
        titleText = a.getString(R.styleable.TCLItemSmall_ElementTitle);
        descInfoText = a.getString(R.styleable.TCLItemSmall_ElementDescInfo);
        rightIconDrawable = a.getDrawable(R.styleable.TCLItemSmall_ElementRightIcon);
        rightInfoText = a.getString(R.styleable.TCLItemSmall_ElementRightInfo);
        itemPosition = a.getInt(R.styleable.TCLItemSmall_ElementPosition, 0);
        isSwitch = a.getBoolean(R.styleable.TCLItemSmall_ElementIsSwitch, false);
        breathingLight = a.getBoolean(R.styleable.TCLItemSmall_ElementTCLBreathingLight, false);
        a.recycle();
        // Built with the current focus state and a 1.04 scale, the same scale setFocusState passes
        // to updateGlow.
        if (breathingLight) {
            breathingGlow = FocusGlowHelper.createListItemGlow(context, layout, isFocused(), 1.04f);
        }

        if (leftIconDrawable != null) {
            leftIcon.setVisibility(VISIBLE);
            leftIcon.setImageDrawable(leftIconDrawable);
        }
        if (!TextUtils.isEmpty(titleText)) {
            title.setVisibility(VISIBLE);
            title.setText(titleText);
        }
        if (!TextUtils.isEmpty(descInfoText)) {
            descInfo.setVisibility(VISIBLE);
            descInfo.setText(descInfoText);
            // A description makes the row taller; nothing in this class sets the height back, even
            // if the description is later hidden.
            ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
            layoutParams.height = (int) getResources().getDimension(R.dimen.element_item_small_min_height_include_desc_info);
            layout.setLayoutParams(layoutParams);
        }
        if (rightIconDrawable != null) {
            rightIcon.setVisibility(VISIBLE);
            rightIcon.setBackgroundDrawable(rightIconDrawable);
        }
        if (!TextUtils.isEmpty(rightInfoText)) {
            rightInfo.setVisibility(VISIBLE);
            rightInfo.setText(rightInfoText);
        }

        // The switch mirrors this row's drawable state, cannot take focus itself so focus stays on
        // the row, and drops its own background so only the row background shows.
        if (isSwitch) {
            itemSwitch.setDuplicateParentStateEnabled(true);
            itemSwitch.setVisibility(VISIBLE);
            itemSwitch.setFocusable(false);
            itemSwitch.setNotSetBackground(true);
        }

        // Runs after the visibility steps so the dimmed or restored alpha applies to icons that
        // were just made visible.
        applyEnabledState(enabled);
    }

    private void setVisible(View view) {
        if (view.getVisibility() != VISIBLE) {
            view.setVisibility(VISIBLE);
        }
    }

    /**
     * Enabling makes the row focusable and draws the unfocused enabled background, passing focused
     * as false even if the row has focus. It restores an icon's alpha only if disabling left it at
     * 0.12. Example: a dimmed left icon becomes 0.9 when focused and 0.6 when not, and a dimmed
     * right icon becomes 0.3 when not focused. Disabling removes focusability, draws the disabled
     * background, dims visible icons to 0.12 and disables a visible switch.
     */
    public final void applyEnabledState(boolean enable) {
        if (enable) {
            this.setFocusable(true);
            TCLItemLarge.setItemBackground(layout, false, true, itemPosition);
            // The exact float comparison matches because the disabled branch stores the same 0.12f
            // literal; any other alpha is left as it is.
            if (leftIcon.getAlpha() == 0.12f) {
                leftIcon.setAlpha(isFocused() ? 0.9f : 0.6f);
            }
            if (rightIcon.getAlpha() == 0.12f) {
                rightIcon.setAlpha(isFocused() ? 0.9f : 0.3f);
            }
            if (itemSwitch != null && itemSwitch.getVisibility() == VISIBLE) {
                itemSwitch.setEnabled(true);
            }
        } else {
            this.setFocusable(false);
            //setBackground
            TCLItemLarge.setItemBackground(layout, false, false, itemPosition);
            if (leftIcon.getVisibility() == VISIBLE) {
                leftIcon.setAlpha(0.12f);
            }
            if (rightIcon.getVisibility() == VISIBLE) {
                rightIcon.setAlpha(0.12f);
            }
            if (itemSwitch != null && itemSwitch.getVisibility() == VISIBLE) {
                itemSwitch.setEnabled(false);
            }
        }
    }

    public ImageView getLeftIcon() {
        return leftIcon;
    }


    public TextView getTitle() {
        return title;
    }

    public TextView getDescInfo() {
        return descInfo;
    }


    public View getRightIcon() {
        return rightIcon;
    }

    public TextView getRightInfo() {
        return rightInfo;
    }


    public TCLListSwitch getSwitch() {
        return itemSwitch;
    }


    /**
     * With a visible switch, its handleKeyEvent sees each event first and consumes left and right
     * presses and releases, so those keys never reach normal focus navigation; other keys fall
     * through to the parent dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (itemSwitch != null && itemSwitch.getVisibility() == VISIBLE)
            return itemSwitch.handleKeyEvent(event) || super.dispatchKeyEvent(event);
        else
            return super.dispatchKeyEvent(event);
    }

    /**
     * Delegates so focus styling can also be driven by a caller through setFocusState.
     */
    @Override
    public void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        setFocusState(gainFocus);
    }

    /**
     * Gaining focus sets both visible icons to 0.9, applies the switch focus style and draws the
     * focused background. Losing focus sets the left icon to 0.6 and the right icon to 0.3. The
     * enabled flag is not checked here.
     */
    public void setFocusState(boolean gainFocus) {
        FocusGlowHelper.updateGlow(breathingGlow, layout, breathingLight, gainFocus, 1.04f);
        //update selected
        setSelected(gainFocus);
        if (gainFocus) {
            if (leftIcon.getVisibility() == VISIBLE) {
                leftIcon.setAlpha(0.9f);
            }
            if (rightIcon.getVisibility() == VISIBLE) {
                rightIcon.setAlpha(0.9f);
            }
            if (itemSwitch != null && itemSwitch.getVisibility() == VISIBLE) {
                itemSwitch.applyFocusStyle();
            }
            //setBackground
            TCLItemLarge.setItemBackground(layout, true, true, itemPosition);
        } else {
            if (leftIcon.getVisibility() == VISIBLE) {
                leftIcon.setAlpha(0.6f);
            }
            if (rightIcon.getVisibility() == VISIBLE) {
                rightIcon.setAlpha(0.3f);
            }
            if (itemSwitch != null && itemSwitch.getVisibility() == VISIBLE) {
                itemSwitch.applyUnfocusStyle();
            }
            //setBackground
            TCLItemLarge.setItemBackground(layout, false, true, itemPosition);
        }
    }

    /**
     * The field is stored before applyEnabledState so a later setItemPosition redraws with the
     * right enabled state.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        this.enabled = enabled;
        applyEnabledState(enabled);
    }

    public int getItemPosition() {
        return itemPosition;
    }

    /**
     * Redraws the background at once, using current focus and the enabled field.
     */
    public void setItemPosition(int position) {
        itemPosition = position;
        TCLItemLarge.setItemBackground(layout, isFocused(), enabled, itemPosition);
    }

    public RelativeLayout getLayout() {
        return layout;
    }

    /**
     * Only replaces the reference used by later background and height changes; the child views
     * found in the constructor are not looked up again.
     */
    public void setLayout(RelativeLayout layout) {
        this.layout = layout;
    }


    /**
     * The icon is made visible even for a null drawable. Its alpha is not adjusted and stays as it
     * is until the next focus or enable change.
     */
    public void setLeftIconDrawable(Drawable drawable) {
        leftIconDrawable = drawable;
        if (leftIcon != null) {
            leftIcon.setImageDrawable(drawable);
            leftIcon.setVisibility(VISIBLE);
        }
    }


    /**
     * Null is ignored, but an empty string is shown with the title made visible, unlike the
     * constructor, which skips empty text.
     */
    public void setTitleText(CharSequence title) {
        if (title == null) return;
        titleText = title.toString();
        if (this.title != null) {
            this.title.setText(title);
            this.title.setVisibility(VISIBLE);
        }
    }

    /**
     * Same steps as the description handling in the constructor, including the taller row height;
     * an empty non-null value still counts.
     */
    public void setDescInfoText(CharSequence desc) {
        if (desc == null) return;
        descInfoText = desc.toString();
        if (descInfo != null) {
            descInfo.setText(desc);
            descInfo.setVisibility(VISIBLE);
            ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
            layoutParams.height = (int) getResources().getDimension(R.dimen.element_item_small_min_height_include_desc_info);
            layout.setLayoutParams(layoutParams);
        }
    }

    /**
     * A null drawable clears the icon background but still leaves the view visible.
     */
    public void setRightIconDrawable(Drawable drawable) {
        rightIconDrawable = drawable;
        if (rightIcon != null) {
            rightIcon.setBackgroundDrawable(rightIconDrawable);
            rightIcon.setVisibility(VISIBLE);
        }
    }

    public void setRightInfoText(CharSequence text) {
        if (text == null) return;
        rightInfoText = text.toString();
        if (rightInfo != null) {
            rightInfo.setText(text);
            rightInfo.setVisibility(VISIBLE);
        }
    }
}
