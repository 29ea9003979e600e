/*
 * A focusable TV card that inflates the remote-switch layout and exposes its child views as public
 * fields for callers to fill. Gaining or losing focus swaps the text colors and the icon, and sets
 * the selected state of the root, title and content views. An int switch state, set through
 * setSwitchState, picks the open or closed switch image.
 */
package com.ralsadex.tv.dashboard_iot.widget.iot;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsadex.tv.dashboard_iot.R;

public class RemoteDeviceView extends LinearLayout {


    public TextView titleTextView;
    public ImageView switchImageView;
    public TextView contentTextView;
    public ImageView icImageView;
    public ViewGroup rootView;


    public RemoteDeviceView(Context context) {
        this(context, null);
    }

    /**
     * Only the value 1 counts as open; any other value, including the default 0, counts as closed.
     */
    public int state;

    public RemoteDeviceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RemoteDeviceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(final Context context) {

        // The layout is attached to this view, so the findViewById lookups below search the
        // inflated children.
        LayoutInflater.from(context).inflate(R.layout.iot_layout_remote_switch, this, true);

        this.switchImageView = findViewById(R.id.switch_btn);
        icImageView = findViewById(R.id.iv_ic);
        titleTextView = findViewById(R.id.tv_title);
        contentTextView = findViewById(R.id.tv_content);
        rootView = findViewById(R.id.root_view);

        this.setFocusable(true);
        // The listener reads only focus, not the switch state, so switchImageView keeps its image
        // when focus changes.
        this.setOnFocusChangeListener((view, hasFocus) -> {

            titleTextView.setTextColor(context.getResources().
                    getColor(hasFocus ? R.color.iot_black_e6 : R.color.iot_white_99));
            contentTextView.setTextColor(context.getResources().
                    getColor(hasFocus ? R.color.iot_black_99 : R.color.iot_white_4d));
            icImageView.setImageResource(hasFocus ? R.drawable.iot_ic_remote_switch_focus :
                    R.drawable.iot_ic_remote_switch);

            rootView.setSelected(hasFocus);
            contentTextView.setSelected(hasFocus);
            titleTextView.setSelected(hasFocus);

        });

    }

    /**
     * Maps 1 to 0 and every other value to 1, so a state of 5 also gives 1.
     */
    public int getReverseState() {
        return state == 1 ? 0 : 1;
    }

    public int getState() {
        return state;
    }

    public void setSwitchState(int state) {

        // The state is stored before the image is chosen, so getState and getReverseState match
        // what is shown.
        this.state = state;

        boolean isStateOpen = state == 1;
        if (isStateOpen) {
            switchImageView.setImageResource(R.drawable.iot_ic_remote_open);
        } else {
            switchImageView.setImageResource(R.drawable.iot_ic_remote_close);
        }
    }
}
