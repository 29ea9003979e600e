/*
 * When the input method reports the soft keyboard as hidden, either already or as a result of the
 * request, toggles the soft input through the application's InputMethodManager.
 */
package com.ralsadex.ff.component.utils.common;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.inputmethod.InputMethodManager;

import com.blankj.utilcode.util.Utils;

public final class SoftInputReceiver extends ResultReceiver {

    protected SoftInputReceiver() {
        // With no handler, results arrive on the thread that sends them.
        super(null);
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        if (resultCode == InputMethodManager.RESULT_UNCHANGED_HIDDEN || resultCode == InputMethodManager.RESULT_HIDDEN) {
            InputMethodManager imm = (InputMethodManager) Utils.getApp().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.toggleSoftInput(0, 0);
            }
        }
    }
}
