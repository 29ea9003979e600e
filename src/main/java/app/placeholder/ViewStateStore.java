package app.placeholder;

import android.view.View;

import common.text.StrUtils;

import java.util.Map;

/**
 * A store that holds the reference of view and its state.
 */
public class ViewStateStore {

    public Map<View, ViewState> viewStates = StrUtils.newMap();

    /**
     * Creates the style on first request and stores it on the state; later calls return the same
     * instance.
     */
    public final BroccoliStyle getOrCreateStyle(ViewState viewState) {
        BroccoliStyle style = viewState.style;
        if (null == style) {
            style = new BroccoliStyle();
            viewState.style = style;
        }
        return style;
    }
}
