/*
 * A left and right value picker that cycles through a list of strings shown in one text view,
 * driven by D-pad keys, with arrow views whose alpha signals a key press. currentIndex holds the
 * position. setIndex reduces it modulo the list size, setSelectList reduces only the index it
 * shows, and moveSelection wraps it. Each of these paths recolors the text for the highlight or
 * lowlight index, and setIndex and moveSelection can notify OnChangeValueListener. keyReady and
 * lastChangeTime throttle repeats while a key is held. It works standalone with its own focus and
 * background, or inside TCLItemSmall, which forwards keys to handleKeyEvent and calls the focus
 * style methods.
 */
package com.ralsadex.uicompat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ralsadex.ff.component.animer.glow.view.AllCellsGlowLayout;

import app.sound.SoundPlayer;
import app.sound.glow.FocusGlowHelper;
import app.util2.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择器-new
 */
public class TCLListSwitch extends RelativeLayout {
    public TCLTextView textContent;
    public RelativeLayout layout;
    public View leftView, rightView;
    public Context context;
    public boolean noBackground = false;
    /**
     * Set true by a left or right key release and false after any other left or right event;
     * moveSelection uses it to tell a first press from repeats of a held key.
     */
    public boolean keyReady = true;
    // support long press
    public boolean supportLongClick = true;
    /**
     * Time in milliseconds of the last change accepted while a key was held; it is updated only
     * for those repeats, not for the first press.
     */
    public long lastChangeTime = 0;
    /**
     * Stays -1 only until the constructor's setIndex call. While the list is empty it holds the
     * raw index without reducing it.
     */
    public int currentIndex = -1;
    public List<String> selectKeyValues = new ArrayList<>();
    public boolean needChangeSound;
    public OnChangeValueListener valueChangeListener;
    /**
     * The value -2 means no index is set; while both are negative, setHighOrLowLightTextColor
     * leaves the text color alone.
     */
    public int highlightIndex = -2, lowlightIndex = -2;
    /**
     * The highlight and lowlight colors are looked up from the theme on first use and then cached,
     * falling back to defaultTextColor.
     */
    public ColorStateList defaultTextColor = null, highlightTextColor = null, lowlightTextColor = null;
    public boolean breathingLight = false;//呼吸光场
    public float focusBiggerFloat = 1.08f;//选中框放大比例
    /**
     * Decides whether setCurrentPosition notifies the listener.
     */
    public boolean selfChangeListener = false;//自监听
    public AllCellsGlowLayout glowLayout;

    public TCLListSwitch(Context context) {
        this(context, null);
    }

    public TCLListSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TCLListSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.needChangeSound = true;
        setFocusable(true);
        setClipChildren(false);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TCLListSwitch);
        View root;

        // A value of 1 picks the large layout and 2 the normal layout; anything else, including a
        // missing attribute, picks the small layout.
        int switchSize = a.getInt(R.styleable.TCLListSwitch_ElementSwitchStyle, -1);
        switch (switchSize) {
            case 1:
                root = LayoutInflater.from(context).inflate(R.layout.element_layout_switch_large, this, true);
                break;
            case 2:
                root = LayoutInflater.from(context).inflate(R.layout.element_layout_switch, this, true);
                break;
            case -1:
            default:
                root = LayoutInflater.from(context).inflate(R.layout.element_layout_switch_small, this, true);
                break;
        }
        breathingLight = a.getBoolean(R.styleable.TCLListSwitch_ElementTCLBreathingLight, false);
        // A value of -1 means the attribute is absent, and the layout's own size and margin are
        // kept.
        int iconSize = a.getDimensionPixelOffset(R.styleable.TCLListSwitch_ElementSwitchIconSize, -1);
        int iconMargin = a.getDimensionPixelOffset(R.styleable.TCLListSwitch_ElementSwitchIconMargin, -1);
        focusBiggerFloat = a.getFloat(R.styleable.TCLListSwitch_ElementFocusBiggerFloat, 1.08f);
        selfChangeListener = a.getBoolean(R.styleable.TCLListSwitch_ElementSwitchSelfChangeListener, false);

        a.recycle();

        layout = root.findViewById(R.id.rl_element_switch);
        if (breathingLight) {
            glowLayout = FocusGlowHelper.createButtonGlow(context, layout, isFocused(), focusBiggerFloat);
        }

        leftView = root.findViewById(R.id.view_element_switch_left);
        textContent = root.findViewById(R.id.tv_element_switch_text);
        rightView = root.findViewById(R.id.view_element_switch_right);

        ViewGroup.LayoutParams params;
        if (iconSize != -1) {
            params = leftView.getLayoutParams();
            params.width = iconSize;
            params.height = iconSize;
            params = rightView.getLayoutParams();
            params.width = iconSize;
            params.height = iconSize;
        }
        if (iconMargin != -1) {
            // The casts require the arrow views to sit directly inside a RelativeLayout in every
            // switch layout.
            RelativeLayout.LayoutParams leftLayoutParams = (LayoutParams) leftView.getLayoutParams();
            leftLayoutParams.leftMargin = iconMargin;

            RelativeLayout.LayoutParams rightLayoutParams = (LayoutParams) rightView.getLayoutParams();
            rightLayoutParams.rightMargin = iconMargin;
        }

        // currentIndex is always -1 here and the list is empty, so setIndex only stores 0 without
        // notifying the listener.
        if (currentIndex == -1) setIndex(0, false);
        applyUnfocusStyle();
        // Captured after inflation so the default branch of setHighOrLowLightTextColor restores
        // the layout's own text color.
        defaultTextColor = textContent.getTextColors();
    }

    /**
     * Example with highlightIndex 2 and lowlightIndex 3: index 2 gets the highlight color, index 3
     * the lowlight color, and any other index the default color. The early return keeps a caller's
     * color when neither index is set.
     */
    private void setHighOrLowLightTextColor(int currentIndex) {
        if (highlightIndex < 0 && lowlightIndex < 0) return;
        if (currentIndex == highlightIndex) {
            if (highlightTextColor == null) {
                highlightTextColor = CommonUtils.getThemeColorStateList(context, R.attr.element_tcl_switch_height_light_textColor, defaultTextColor);
            }
            textContent.setTextColor(highlightTextColor);
            invalidate();
        } else if (currentIndex == lowlightIndex) {
            if (lowlightTextColor == null) {
                lowlightTextColor = CommonUtils.getThemeColorStateList(context, R.attr.element_tcl_switch_low_light_textColor, defaultTextColor);
            }
            textContent.setTextColor(lowlightTextColor);
            invalidate();
        } else {
            textContent.setTextColor(defaultTextColor);
        }
    }

    /**
     * The listener fires only when selfChangeListener is true and the reduced index differs from
     * the current one.
     */
    public void setCurrentPosition(int index) {
        setIndex(index, selfChangeListener);
    }

    /**
     * With an empty list, the raw stored index is returned; for example, 5 set before the list was
     * loaded returns 5.
     */
    public int getCurrentPosition() {
        int size = selectKeyValues == null ? 0 : selectKeyValues.size();
        return size == 0 ? currentIndex : currentIndex % size;
    }

    /**
     * Example with 3 items and currentIndex 1: index 4 reduces to 1, so nothing changes and no
     * callback runs; index 5 becomes 2 and can notify. A non-empty list needs a non-negative
     * index, because Java's remainder keeps the sign and a negative result would be passed to get.
     * The text and its color are refreshed even when the index is unchanged.
     */
    public final void setIndex(int index, boolean callBack) {
        int size = selectKeyValues == null ? 0 : selectKeyValues.size();
        if (size != 0) {
            boolean changed = index % size != currentIndex % size;
            currentIndex = index % size;
            String value = selectKeyValues.get(currentIndex);
            if (textContent != null) {
                setHighOrLowLightTextColor(currentIndex);
                textContent.setText(value);
            }
            if (changed && callBack) {
                if (valueChangeListener != null)
                    valueChangeListener.onValueChanged(currentIndex, value);
            }
        } else {
            currentIndex = index;
        }
    }

    public void setNeedChangeSound(boolean needChangeSound) {
        this.needChangeSound = needChangeSound;
    }

    public TCLTextView getTextContent() {
        return textContent;
    }


    /**
     * Keeps the given list reference and shows the item at currentIndex modulo size without
     * storing the reduced index or notifying the listener. For example, currentIndex 5 with 3
     * items shows item 2. If textContent is missing, the list is stored but nothing is shown.
     */
    public void setSelectList(List<String> selectKeyValues) {
        this.selectKeyValues = selectKeyValues;
        if (textContent == null) return;
        int size = selectKeyValues == null ? 0 : selectKeyValues.size();
        if (size != 0) {
            textContent.setText(this.selectKeyValues.get(currentIndex % size));
            setHighOrLowLightTextColor(currentIndex % size);
        }
    }

    public List<String> getSelectKeyValues() {
        return selectKeyValues;
    }

    public void setSupportLongClick(boolean supportLongClick) {
        this.supportLongClick = supportLongClick;
    }

    /**
     * Recolors at once against the stored currentIndex; setLowlightIndex does the same.
     */
    public void setHighlightIndex(int index) {
        highlightIndex = index;
        setHighOrLowLightTextColor(currentIndex);
    }

    public void setLowlightIndex(int index) {
        lowlightIndex = index;
        setHighOrLowLightTextColor(currentIndex);
    }

    /**
     * The switch's own arrow handling runs first, so a consumed left or right event never reaches
     * the children.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return handleKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    /**
     * A release dims its arrow back to 0.3 and re-arms keyReady. A press or repeat brightens the
     * arrow and calls moveSelection before clearing keyReady, so the first press always sees
     * keyReady true and moves. Only left and right are consumed; every other key returns false.
     */
    public boolean handleKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP) {
            final int keyCode = event.getKeyCode();
            if (KeyEvent.KEYCODE_DPAD_LEFT == keyCode) {
                leftView.setAlpha(0.3f);
                keyReady = true;
                return true;
            } else if (KeyEvent.KEYCODE_DPAD_RIGHT == keyCode) {
                rightView.setAlpha(0.3f);
                keyReady = true;
                return true;
            } else {
                return false;
            }
        }
        final int keyCode = event.getKeyCode();
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                leftView.setAlpha(0.9f);
                moveSelection(false);
                keyReady = false;
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                moveSelection(true);
                keyReady = false;
                rightView.setAlpha(0.9f);
                return true;
            default:
                return false;
        }
    }

    /**
     * Held-key repeats move at most once per 500 ms when long press is supported, and not at all
     * otherwise. Example, with lastChangeTime at 0: a first press at 1000 moves without touching
     * the time. A repeat at 1050 gives a gap of 1050, so it moves and stores 1050. A repeat at
     * 1300 gives 250 and is dropped, and one at 1600 gives 550 and moves.
     */
    public final void moveSelection(boolean forward) {
        if (textContent == null) return;
        if (supportLongClick) {
            if (!keyReady) {
                long now = System.currentTimeMillis();
                boolean inner = (now - lastChangeTime) <= 500;
                if (!inner) {
                    lastChangeTime = now;
                } else {
                    return;
                }
            }
        } else {
            if (!keyReady) return;
        }
        int size = selectKeyValues == null ? 0 : selectKeyValues.size();
        if (size == 0) return;
        if (needChangeSound) SoundPlayer.playSound(context, 15);

        // Adding size before the remainder keeps a backward step non-negative. With 3 items, going
        // back from 0 gives (0 + 3 - 1) % 3 = 2, and going forward from 2 gives 0.
        currentIndex = (forward ? currentIndex + 1 : currentIndex + size - 1) % size;

        String selectValue = selectKeyValues.get(currentIndex);
        textContent.setText(selectValue);
        setHighOrLowLightTextColor(currentIndex);
        // Unlike setIndex, this path always notifies, whatever selfChangeListener holds.
        if (valueChangeListener != null)
            valueChangeListener.onValueChanged(currentIndex, selectValue);
    }

    public void setOnChangeValueListener(OnChangeValueListener onChangeValueListener) {
        this.valueChangeListener = onChangeValueListener;
    }

    /**
     * Clears the background now, and while the flag is true the focus, unfocus and disable styles
     * skip their background; setting it false restores nothing until one of those styles runs.
     */
    public void setNotSetBackground(boolean notSetBackground) {
        this.noBackground = notSetBackground;
        if (noBackground && layout != null)
            layout.setBackgroundDrawable(null);
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        FocusGlowHelper.updateGlow(glowLayout, this, breathingLight, gainFocus, focusBiggerFloat);
        if (gainFocus) {
            applyFocusStyle();
        } else {
            applyUnfocusStyle();
        }
    }

    /**
     * The focused and unfocused styles differ only in background, and both reset the arrows to
     * 0.3.
     */
    public void applyFocusStyle() {
        if (!noBackground) {
            layout.setBackgroundResource(R.drawable.element_btn_background_normal_focus);
        }
        leftView.setAlpha(0.3f);
        rightView.setAlpha(0.3f);
    }

    public void applyUnfocusStyle() {
        if (!noBackground) {
            layout.setBackgroundResource(R.drawable.element_btn_background_normal);
        }
        leftView.setAlpha(0.3f);
        rightView.setAlpha(0.3f);
    }

    /**
     * Only disabling is handled. Re-enabling just calls the parent, so focusability, the disabled
     * background and the 0.12 arrow alpha stay until a focus style method runs.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (!enabled) {
            this.setFocusable(false);
            if (!noBackground) {
                layout.setBackgroundResource(R.drawable.element_btn_background_disable);
            }
            leftView.setAlpha(0.12f);
            rightView.setAlpha(0.12f);
        }
    }

    public void setNeedSelfChangeListener(boolean selfListener) {
        selfChangeListener = selfListener;
    }

    public RelativeLayout getLayout() {
        return layout;
    }

    public View getLeftView() {
        return leftView;
    }

    public View getRightView() {
        return rightView;
    }

    /**
     * Called from setIndex only when the index changed and a callback was requested, and from
     * every accepted moveSelection.
     */
    public interface OnChangeValueListener {
        /**
         * set时，保证index肯定在size范围内，而不用界限 已处理
         */
        void onValueChanged(int index, String valueName);
    }
}
