/*
 * Compound view that inflates layout_rulse_picture into itself from every constructor and keeps
 * its iv_rulesImg ImageView in rulesImage for callers to fill.
 */
package com.ralsadex.dashboard.giftbox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralsadex.dashboard.giftbox.R;

public class RulesPictureView extends FrameLayout {

    public ImageView rulesImage;

    public RulesPictureView(Context context) {
        super(context);
        initView();
    }

    public RulesPictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RulesPictureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflating with attachToRoot true adds the layout as children of this view before the image
     * lookup runs.
     */
    public final void initView() {
        LayoutInflater
                .from(getContext())
                .inflate(R.layout.layout_rulse_picture, this, true);
        rulesImage = findViewById(R.id.iv_rulesImg);
    }
}
