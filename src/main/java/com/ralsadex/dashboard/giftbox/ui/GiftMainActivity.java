/*
 * Hosts the gift-box screen: when GiftBoxConfigManager reports a config it puts MyGiftListFragment
 * or GiftMainFragment into fg_content, picked by the inherited startFlag, and otherwise it logs
 * and finishes at once. Key input is swallowed until a GiftDialogFragment reports back through
 * onResult.
 */
package com.ralsadex.dashboard.giftbox.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentTransaction;

import app.giftbox.ui.GiftDialogFragment;
import app.giftbox.ui.GiftMainFragment;
import app.giftbox.ui.MyGiftListFragment;

import com.ralsadex.dashboard.giftbox.R;

import gift.config.GiftBoxConfigManager;

public class GiftMainActivity extends GiftBoxBaseActivity implements GiftDialogFragment.GiftDialogListener {

    /**
     * Gate for dispatchKeyEvent; it starts false, so keys are blocked until onResult(true)
     * arrives, and onResult(false) closes the gate again.
     */
    public boolean keyEventEnabled = false;

    @Override
    public void onResult(boolean success) {
        keyEventEnabled = success;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Returning true marks the event as handled, so no view, and not the back key either,
        // receives it while the gate is closed.
        if (!keyEventEnabled) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first because startFlag is read from the Intent there.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_main);
        if (GiftBoxConfigManager.getInstance().hasConfig()) {
            FragmentTransaction transaction;
            transaction = getSupportFragmentManager().beginTransaction();
            if (this.startFlag) {
                transaction.replace(R.id.fg_content, new MyGiftListFragment());
                transaction.commit();
            } else {
                transaction.replace(R.id.fg_content, new GiftMainFragment());
                transaction.commit();
            }
        } else {
            Log.i("GiftMainActivity", "GiftBoxConfig is null");
            GiftMainActivity.this.finish();
        }
    }
}
