/*
 * Starts ElementExampleActivity under Robolectric, checks that its example widgets show the values
 * the layout gives them, and drives the list switch with D-pad key events. setUp builds a fresh
 * activity for each test and adds a listener to the switch that records every change as
 * "index:value" in changes. The tests can then compare the whole sequence of changes, in order.
 * press sends one full key press, while the held-key test sends only down events so that they act
 * as key repeats.
 */
package com.ralsadex.uicompat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import com.ralsadex.ff.component.animer.glow.view.AllCellsGlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ElementExampleActivityTest {
    private ElementExampleActivity activity;
    private TCLListSwitch listSwitch;
    /**
     * Filled only by the listener set in setUp. JUnit creates a new test instance for each test
     * method, so the list starts empty every time.
     */
    private final List<String> changes = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(ElementExampleActivity.class);
        listSwitch = activity.findViewById(R.id.example_switch);
        listSwitch.setOnChangeValueListener((index, value) -> changes.add(index + ":" + value));
    }

    /**
     * A full press is an ACTION_DOWN followed by an ACTION_UP of the same key, both dispatched
     * straight to the switch.
     */
    private void press(int keyCode) {
        listSwitch.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        listSwitch.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    @Test
    public void widgetsShowTheirXmlAttributes() {
        TCLItemLarge large = activity.findViewById(R.id.example_item_large);
        assertEquals("Large item", large.getTitle().getText().toString());
        assertEquals(View.VISIBLE, large.getDescInfo().getVisibility());
        assertEquals(View.VISIBLE, large.getSwitch().getVisibility());
        assertNotNull(large.getLeftIcon().getDrawable());
        TCLItemProgress progress = activity.findViewById(R.id.example_item_progress);
        assertEquals(40, progress.getProgressBar().getProgress());
        assertEquals("40%", progress.getRightText().getText().toString());
        TCLRemoteTips tips = activity.findViewById(R.id.example_remote_tips);
        assertEquals("Press", tips.getLeftTextView().getText().toString());
        assertEquals("Tag", ((TCLTag) activity.findViewById(R.id.example_tag)).getTextView().getText().toString());
        // The example theme turns the breathing light on, so the switch sits in a button glow.
        assertTrue(listSwitch.glowLayout instanceof AllCellsGlowLayout);
    }

    @Test
    public void listSwitchMovesWithDpadAndWrapsAround() {
        // The switch starts on index 0, Off.
        assertEquals("Off", listSwitch.getTextContent().getText().toString());

        // Two presses right go from index 0 to 1 to 2, passing Low on the way to High, and each
        // step fires the listener once: "1:Low", then "2:High".
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals("High", listSwitch.getTextContent().getText().toString());
        // index 2 is the highlighted one and takes the theme's highlight colour
        assertEquals(0xFF4CD964, listSwitch.getTextContent().getCurrentTextColor());
        // Right from the last index, 2, wraps to index 0 instead of stopping, and left from 0
        // wraps back to 2.
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals("Off", listSwitch.getTextContent().getText().toString());
        press(KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals("High", listSwitch.getTextContent().getText().toString());

        // Every move, including both wraps, was reported once, in order, with its new index.
        assertEquals(List.of("1:Low", "2:High", "0:Off", "2:High"), changes);
    }

    @Test
    public void heldKeyChangesTheValueAtMostOncePerHalfSecondAfterItsFirstRepeat() throws InterruptedException {
        // The same down event sent three times with no up acts as a held key. The first down and
        // the first repeat each move one step (0 to 1 to 2). The third down comes within half a
        // second of that repeat, so it changes nothing.
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT);
        listSwitch.dispatchKeyEvent(down);
        listSwitch.dispatchKeyEvent(down);
        listSwitch.dispatchKeyEvent(down);
        assertEquals(List.of("1:Low", "2:High"), changes);

        // the switch reads the wall clock
        Thread.sleep(600);
        // More than half a second has passed since the last accepted change, so this repeat moves
        // again, wrapping from 2 to 0.
        listSwitch.dispatchKeyEvent(down);
        assertEquals(List.of("1:Low", "2:High", "0:Off"), changes);
    }
}
