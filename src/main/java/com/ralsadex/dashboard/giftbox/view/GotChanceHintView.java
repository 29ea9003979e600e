/*
 * Compound view that inflates got_chance_view into itself from every constructor and exposes its
 * get_chance TextView through hintText and getHintText, so callers can set the hint.
 */
package com.ralsadex.dashboard.giftbox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralsadex.dashboard.giftbox.R;

public class GotChanceHintView extends FrameLayout {
    public TextView hintText;
    public GotChanceHintView(Context context) {
        super(context);
        initView();
    }


    public GotChanceHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GotChanceHintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();

    }

    /**
     * attachToRoot true makes this FrameLayout the parent of the inflated views, and the lookup
     * must come after inflation or it finds nothing.
     */
    public final void initView() {
        LayoutInflater
                .from(getContext())
                .inflate(R.layout.got_chance_view, this, true);
        hintText = findViewById(R.id.get_chance);
    }

    public TextView getHintText(){
        return hintText;
    }
}
