/*
 * TextView that reads a delimiter attribute from XML and, whenever it draws, replaces each '%' in
 * its text with a newline, so rule text can carry its line breaks as '%'.
 */
package com.ralsadex.dashboard.giftbox.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ralsadex.dashboard.giftbox.R;

public class RulesTextView extends AppCompatTextView {

    /**
     * Stays null when the view is built from code or the attribute is absent.
     */
    public String delimiter;

    public RulesTextView(Context context) {
        super(context);
    }

    public RulesTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The TypedArray is recycled right after the read, as the platform requires.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RulesTextView);
        delimiter = typedArray.getString(R.styleable.RulesTextView_delimiter);
        typedArray.recycle();
    }

    public RulesTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RulesTextView);
        delimiter = typedArray.getString(R.styleable.RulesTextView_delimiter);
        typedArray.recycle();
    }

    @Override
    public void onDraw(Canvas canvas){
        super.onDraw(canvas);
        String text = getText().toString();
        // setText inside onDraw schedules another layout and draw; the second pass finds no '%'
        // and stops. Example: "A%B" is drawn as "A" over "B".
        if (text.indexOf('%') >= 0) {
            setText(text.replaceAll("%", "\n"));
        }
    }
}
