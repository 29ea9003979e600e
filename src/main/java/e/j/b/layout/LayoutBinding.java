/*
 * Holds typed references to the views of one screen layout: root, header, content frame, progress
 * bar and title.
 */
package e.j.b.layout;

import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class LayoutBinding {

    /** 根布局 */
    public final ConstraintLayout rootLayout;

    public final RelativeLayout headerLayout;

    public final FrameLayout contentFrame;

    /** 进度条 */
    public final ProgressBar progressBar;

    public final TextView titleView;

    /**
     * Every field is final and set once here; the binding receives views already found and does
     * not look them up itself.
     */
    public LayoutBinding(ConstraintLayout rootLayout,
                         RelativeLayout headerLayout,
                         FrameLayout contentFrame,
                         ProgressBar progressBar,
                         RelativeLayout bottomTitleLayout,
                         TextView titleView) {
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.contentFrame = contentFrame;
        this.progressBar = progressBar;
        this.titleView = titleView;
    }
}
