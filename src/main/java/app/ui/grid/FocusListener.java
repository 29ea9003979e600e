/*
 * Callback for a view receiving focus and for its focus changing.
 */
package app.ui.grid;

import android.view.View;

public interface FocusListener {

    void onFocus(View view);

    void onFocusChanged(View view, boolean focused);

}
