/*
 * Holds direct references to a services list screen's views: the outer root, an inner content
 * container, a linear content area, the title and description texts, and the vertical grid.
 */
package app.services.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.ralsadex.ff.component.leanbackrecyclerview.VerticalGridView;

public final class ServicesListBinding {
    public final LinearLayout contentLayout;
    public final AppCompatTextView titleView;
    public final AppCompatTextView descriptionView;
    public final VerticalGridView recyclerView;
    public final RelativeLayout rootView;
    public final RelativeLayout contentView;

    /**
     * Arguments are not in field order: the second one, inner, is stored as contentView, and the
     * grid comes before the two text views.
     */
    public ServicesListBinding(RelativeLayout rootView, RelativeLayout inner, LinearLayout contentLayout,
                                VerticalGridView recyclerView, AppCompatTextView titleView, AppCompatTextView descriptionView) {
        this.rootView = rootView;
        this.contentView = inner;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
    }

}
