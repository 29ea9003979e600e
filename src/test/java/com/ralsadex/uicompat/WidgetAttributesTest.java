package com.ralsadex.uicompat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WidgetAttributesTest {

    @Test
    public void widgetsShowTheirXmlAttributes() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        TCLRemoteTips tips = new TCLRemoteTips(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.ElementRemoteLeftContent, "Press")
                .addAttribute(R.attr.ElementRemoteIcon, "@drawable/element_icon_triangle_right")
                .addAttribute(R.attr.ElementRemoteRightContent, "to go on")
                .build());
        TCLNavigationItem navigation = new TCLNavigationItem(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.ElementTextContent, "Navigation")
                .build());

        assertEquals("Press", tips.getLeftTextView().getText().toString());
        assertNotNull(tips.getImageView().getDrawable());
        assertEquals("to go on", tips.getRightTextView().getText().toString());
        assertEquals("Navigation", navigation.getTextView().getText().toString());
    }
}
