/*
 * Maps each view to its ViewState, with the map created in the constructor. ensureState creates a
 * view's SavedState on the first call and returns that same instance afterwards.
 */
package app.broccoli;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class ViewStateStore {
    public Map<View, ViewState> viewStates;

    public final SavedState ensureState(ViewState viewState) {
        SavedState savedState = viewState.savedState;
        if (savedState == null) {
            savedState = new SavedState();
            viewState.savedState = savedState;
        }
        return savedState;
    }

    public ViewStateStore() {
        viewStates = new HashMap<>();
    }
}
