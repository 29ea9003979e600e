/*
 * Holds ready references to the views of one list row, so a row can be rebound without looking its
 * children up again. Every field is final and set once by the constructor.
 */
package ui.holder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 行视图 ViewHolder，缓存常用 View 的引用，避免每次 findViewById。
 */
public final class RowViewHolder {
    public final RelativeLayout root;
    public final RelativeLayout badgeLayout;
    public final LinearLayout actionRow;
    public final TextView badgeText;

    public final ImageView badgeIcon;

    public final TextView statusText;

    public final TextView subtitleText;

    public final TextView titleText;
    public final ImageView iconImage;

    public final TextView valueText;


    /**
     * The parameter order differs from the field order. Several parameters share a type, such as
     * the four TextViews, so swapped arguments still compile and would bind text to the wrong
     * view.
     */
    public RowViewHolder(RelativeLayout root, TextView titleText, TextView subtitleText, ImageView iconImage, TextView valueText, TextView statusText, LinearLayout actionRow, RelativeLayout badgeLayout, TextView badgeText, ImageView badgeIcon) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.valueText = valueText;
        this.statusText = statusText;
        this.actionRow = actionRow;
        this.badgeLayout = badgeLayout;
        this.badgeText = badgeText;
        this.badgeIcon = badgeIcon;
    }
}
