/*
 * Shared singleton key listener that delegates to TaskResultDialog.handleKey, which dismisses on
 * Enter or D-pad center. Returning false leaves every key to default handling.
 */
package app.giftbox.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class EnterKeyDismissListener implements DialogInterface.OnKeyListener {
    public static final EnterKeyDismissListener INSTANCE = new EnterKeyDismissListener();

    private EnterKeyDismissListener() {
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        TaskResultDialog.handleKey(dialog, keyCode, event);
        return false;
    }
}
