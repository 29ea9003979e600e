/*
 * Computes, in pixels, where an alignment anchor lies along the layout orientation inside a grid
 * item. The value starts at the alignment offset. It is adjusted by padding and by a percentage of
 * the size of either the item or an inner view found by viewId. For an inner view, the result is
 * then mapped into item coordinates and corrected by the item's insets.
 */
package app.ui.grid;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.ff.component.leanbackrecyclerview.GridLayoutManager;

public class AlignmentHelper {

    /**
     * One shared scratch Rect for all calls. Each branch sets only the coordinate it later reads,
     * because offsetDescendantRectToMyCoords shifts every field by the same amount.
     */
    public final static Rect tempRect = new Rect();

    public static int computeAlignment(View parent, Alignment.AlignmentBase alignment,
                                       final int orientation) {


        final GridLayoutManager.LayoutParams targetLayoutParams = (GridLayoutManager.LayoutParams) parent.getLayoutParams();


        View target;
        int value;

        // When viewId is 0 or no such child exists, the item itself is the target.
        if (alignment.viewId == 0 || (target = parent.findViewById(alignment.viewId)) == null) {
            target = parent;
        }
        value = alignment.offset;
        if (orientation == RecyclerView.HORIZONTAL) {
            // 从右向左布局
            if (parent.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                // In RTL, the value is measured from the right edge: width 200 and offset 10 give
                // 190.
                value = (target == parent ? targetLayoutParams.getViewWidth(target) :
                        target.getWidth()) - value;

                if (alignment.usePadding) {
                    // Padding applies only at the 0 or 100 fractions, the side nearest the anchor.
                    if (alignment.fraction == 0) {
                        value -= target.getPaddingRight();
                    } else if (alignment.fraction == 100) {
                        value += target.getPaddingLeft();
                    }
                }

                if (alignment.fraction != -1) {
                    // Continuing the RTL example, fraction 50 subtracts 100, so 190 becomes 90. A
                    // fraction of -1 skips this term.
                    value -= (int) ((target == parent ? targetLayoutParams.getViewWidth(target) :
                            target.getWidth()) * alignment.fraction / 100);
                }

                if (parent != target) {

                    tempRect.right = value;
                    ((ViewGroup) parent).offsetDescendantRectToMyCoords(target, tempRect);
                    // In RTL, the right inset is added rather than subtracted.
                    value = tempRect.right + targetLayoutParams.rightInset;
                }
            } else {
                // 从左向右布局
                if (alignment.usePadding) {
                    if (alignment.fraction == 0) {
                        // In LTR with fraction 0 and left padding 8, offset 10 becomes 18.
                        value += target.getPaddingLeft();
                    } else if (alignment.fraction == 100) {
                        value -= target.getPaddingRight();
                    }
                }
                if (alignment.fraction != -1) {
                    // In LTR, offset 10 with fraction 50 of width 200 gives 10 + 100 = 110.
                    value += (int) ((target == parent ? targetLayoutParams.getViewWidth(target) :
                            target.getWidth()) * alignment.fraction / 100);
                }

                if (parent != target) {

                    tempRect.left = value;
                    ((ViewGroup) parent).offsetDescendantRectToMyCoords(target, tempRect);
                    value = tempRect.left - targetLayoutParams.leftInset;
                }
            }
        } else {
            // 竖直方向
            if (alignment.usePadding) {
                if (alignment.fraction == 0) {
                    value += target.getPaddingTop();
                } else if (alignment.fraction == 100) {
                    value -= target.getPaddingBottom();
                }
            }
            if (alignment.fraction != -1) {
                // When the target is the item, the insets are excluded from the height used for
                // the fraction.
                value += (int) ((target == parent
                        ? target.getHeight() - targetLayoutParams.topInset - targetLayoutParams.bottomInset :
                        target.getHeight()) * alignment.fraction / 100);
            }
            if (parent != target) {

                tempRect.top = value;
                ((ViewGroup) parent).offsetDescendantRectToMyCoords(target, tempRect);
                // The target's top is mapped into item coordinates, then the top inset is removed.
                value = tempRect.top - targetLayoutParams.topInset;
            }
        }
        return value;

    }
}
