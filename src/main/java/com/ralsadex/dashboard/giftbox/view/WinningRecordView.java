/*
 * Compound row view that inflates layout_winning_record_item, with its prize icon, name, validity
 * and notice views, into this FrameLayout from every constructor.
 */
package com.ralsadex.dashboard.giftbox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsadex.dashboard.giftbox.R;

public class WinningRecordView extends FrameLayout {
    public WinningRecordView(Context context) {
        super(context);
        initView();
    }

    public WinningRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WinningRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * attachToRoot true makes the inflated views children of this FrameLayout, and the lookups
     * that follow must come after that inflation.
     */
    public final void initView() {
        LayoutInflater
                .from(getContext())
                .inflate(R.layout.layout_winning_record_item, this, true);

        ImageView prizeIcon;
        TextView prizeName;
        TextView prizeValidity;
        TextView prizeNotice;

        prizeIcon = findViewById(R.id.prize_icon);
        prizeName = findViewById(R.id.prize_name);
        prizeValidity = findViewById(R.id.prize_validity);
        prizeNotice = findViewById(R.id.prize_notice);
    }

}
