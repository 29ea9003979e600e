/*
 * Switches a label between two styles on focus. Focused uses index 1 of the button's text colours
 * and backgrounds at 30 pt, and unfocused uses index 0 at 28 pt, both with the button's shape
 * type. Both arrays need at least two entries.
 */
package app.giftbox.ui;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import app.util.CommonUtils;

public class TextFocusListener implements View.OnFocusChangeListener {
  public final TextView label;
  public final GiftBoxDialog.PrizeButton styles;

  public TextFocusListener(GiftBoxDialog owner, TextView label, GiftBoxDialog.PrizeButton styles) {
    this.label = label;
    this.styles = styles;
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    if (hasFocus) {
      label.setTextSize(TypedValue.COMPLEX_UNIT_PT, 30);
      label.setTextColor(styles.textColors[1]);
      label.setBackground(CommonUtils.createGradientDrawable(styles.backgrounds[1],
          styles.shapeType));
    } else {
      label.setTextColor(styles.textColors[0]);
      label.setTextSize(TypedValue.COMPLEX_UNIT_PT, 28);
      label.setBackground(CommonUtils.createGradientDrawable(styles.backgrounds[0],
          styles.shapeType));
    }
  }
}
