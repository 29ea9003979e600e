/*
 * Title bar compound view: it inflates layout_title_bar, keeps references to the user and button
 * views, sends clicks on the two buttons to a single listener as a string tag, and enlarges the
 * user icon and shows a ring around it while it has focus.
 */
package com.ralsadex.dashboard.giftbox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.device.util.FocusHelper;

import com.ralsadex.dashboard.giftbox.R;

public class TopTitleBarView extends FrameLayout {
    public ImageView titleBackground;
    public ImageView userIcon;
    public TextView userName;
    public TextView userEmail;
    public TextView myGiftsButton;
    public TextView rulesButton;
    public ImageView userIconRing;
    /**
     * May be null; clicks are ignored until one is set, and the click lambdas read this field at
     * click time, so a listener can be replaced at any point.
     */
    public OnButtonClickListener clickListener;

    /**
     * The tag passed is "MyGift" for the gifts button and "Rules" for the rules button.
     */
    public interface OnButtonClickListener {
        void onButtonClick(String tag);
    }

    public TextView getBtMyGifts() {
        return myGiftsButton;
    }

    public TextView getBtRules() {
        return rulesButton;
    }

    public ImageView getUserIcon() {
        return userIcon;
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.clickListener = onButtonClickListener;
    }

    public TopTitleBarView(Context context) {
        super(context);
        initView(context);
    }

    public TopTitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TopTitleBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Runs from every constructor; each findViewById depends on the inflate before it.
     */
    public final void initView(Context context) {
        LayoutInflater
                .from(context)
                .inflate(R.layout.layout_title_bar, this, true);

        titleBackground = findViewById(R.id.iv_title_bg);
        userIcon = findViewById(R.id.user_icon);
        userName = findViewById(R.id.user_name);
        userEmail = findViewById(R.id.user_email);
        rulesButton = findViewById(R.id.but_rules);
        myGiftsButton = findViewById(R.id.but_gifts);
        userIconRing = findViewById(R.id.user_icon_ring);

        myGiftsButton.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onButtonClick("MyGift");
            }
        });

        rulesButton.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onButtonClick("Rules");
            }
        });

        FocusHelper.attachTo(myGiftsButton);
        FocusHelper.attachTo(rulesButton);

        // 聚焦缩放效果
        userIcon.setOnFocusChangeListener((v, hasFocus) -> {
            // 当焦点变化时，调整尺寸
            ViewGroup.LayoutParams params = userIcon.getLayoutParams();
            // Focus sets the icon to the dimen_120 size and shows the ring; losing focus goes back
            // to dimen_96 and hides the ring as INVISIBLE, which keeps its space in the layout.
            if (hasFocus) {
                params.width = (int) getResources().getDimension(R.dimen.dimen_120);
                params.height = (int) getResources().getDimension(R.dimen.dimen_120);
                // Setting the params again is needed so the size change triggers a new layout.
                userIcon.setLayoutParams(params);
                userIconRing.setVisibility(VISIBLE);
            } else {
                params.width = (int) getResources().getDimension(R.dimen.dimen_96);
                params.height = (int) getResources().getDimension(R.dimen.dimen_96);
                userIcon.setLayoutParams(params);
                userIconRing.setVisibility(INVISIBLE);
            }
        });
    }
}
