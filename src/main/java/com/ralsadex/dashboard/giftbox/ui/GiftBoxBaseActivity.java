/*
 * Reads launch options from the starting Intent and paints the window's decor view with a
 * two-color linear gradient, so every subclass gets a tinted background and a startFlag it can
 * branch on once super.onCreate has returned.
 */
package com.ralsadex.dashboard.giftbox.ui;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;

import com.ralsadex.base.BaseActivity;

/**
 * @ClassName: GiftBoxBaseActivity
 */
public class GiftBoxBaseActivity extends BaseActivity {

    /**
     * Filled from the "startFlag" extra in onCreate and stays false when the extra is absent.
     */
    public boolean startFlag = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            startFlag = getIntent().getBooleanExtra("startFlag", false);
            // Red and gray are the fallbacks when the Intent carries no color extras.
            int startColor = getIntent().getIntExtra("bgStartColor", Color.RED);
            int endColor = getIntent().getIntExtra("bgEndColor", Color.GRAY);

            View decorView = getWindow().getDecorView();
            // The colors go in end-then-start order and the orientation runs bottom-left to
            // top-right, so bgEndColor sits at the bottom-left corner and bgStartColor at the
            // top-right.
            GradientDrawable drawable = new GradientDrawable();
            // 设置渐变类型
            drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            // 设置渐变方向
            drawable.setOrientation(GradientDrawable.Orientation.BL_TR);
            // 设置渐变颜色
            drawable.setColors(new int[]{endColor, startColor});
            // 设置背景到布局上
            decorView.setBackground(drawable);
        }
    }

}
