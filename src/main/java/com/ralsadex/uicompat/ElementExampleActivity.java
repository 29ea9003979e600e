package com.ralsadex.uicompat;

import android.app.Activity;
import android.os.Bundle;

import java.util.Arrays;

/**
 * Example screen: one layout holding each kit widget that the app's own screens do not use.
 */
public class ElementExampleActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uikit_example);
        TCLListSwitch listSwitch = findViewById(R.id.example_switch);
        listSwitch.setSelectList(Arrays.asList("Off", "Low", "High"));
        listSwitch.setHighlightIndex(2);
        listSwitch.setLowlightIndex(1);
        // focus starts on the switch, in touch mode too
        listSwitch.setFocusableInTouchMode(true);
        listSwitch.requestFocus();
    }
}
