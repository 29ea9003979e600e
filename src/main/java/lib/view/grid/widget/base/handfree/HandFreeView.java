package lib.view.grid.widget.base.handfree;

/**
 * A view that takes part in hands-free mode: it gets its number on screen, or is marked out of
 * view.
 */
public interface HandFreeView {
    void setHandFreeIndex(int index);

    void setHandFreeState(boolean active);
}
