package app.ui.grid;

/**
 * Where a grid item lines up with the grid's focus line.
 */
public class Alignment {

    /**
     * One alignment point of an item: the child view it is measured on (0: the item itself), an
     * offset in pixels, a percentage of the size (-1: none), and whether the offset starts inside
     * the padding.
     */
    public static class AlignmentBase {
        public int viewId;
        public int offset;
        public float fraction;
        public boolean usePadding;
    }
}
