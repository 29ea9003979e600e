/*
 * Abstract base that tracks the attached index range firstAttached..lastAttached, with -1 at both
 * ends when nothing is attached. It keeps one CircularIntArray per slice, and a reversed flag that
 * swaps which end counts as the leading edge. Subclasses supply the pixel edge lookups, slice
 * lookup and scrolling. The final methods here choose the index to query from the flag and compare
 * edges with a margin tolerance.
 */
package app.ui.grid;

import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Description: 分配类，用来计算分配候选的，判断候选规则等
 */
public abstract class FocusSearcher {

    public interface Callback {
    }

    public static class Candidate {
        //候选开始坐标
        public int start;

        public Candidate(@Px int start){
            this.start = start;
        }
    }

    public Callback callback;

    /**
     * 判断是否是翻转
     */
    public boolean reversed;

    /**
     * Pixel tolerance used by isAtEdge and isAtOppositeEdge.
     */
    public int margin;

    public int sliceCount;

    public androidx.collection.CircularIntArray[] slices;

    public Object[] tempArray = new Object[1];

    //第一个绘制view

    public int firstAttached = -1;
    //最后一个绘制的索引
    public int lastAttached = -1;

    //删除后若已无绘制项，记录删除的位置
    public int pendingPosition = -1;

    public void onItemRemoved(int position) {
        // Negative positions and an empty range leave all state untouched.
        if (position < 0) {
            return;
        }

        int lastLocal = lastAttached;

        if (lastLocal < 0) {
            return;
        }

        if (lastLocal >= position) {
            // For example, with range 3..5, removing 4 gives 3..3; removing 3 gives 3..2, which
            // resetIfEmpty clears, and pendingPosition becomes 3. Removing 7 leaves 3..5 as it is.
            lastAttached = position - 1; // 最后绘制索引截断到删除位置之前
        }

        resetIfEmpty();

        if (firstAttached < 0) {
            pendingPosition = position;
        }
    }

    //更新切片范围数
    public void setSliceCount(int count) {
        //切片范围数一最少为1
        if (count <= 0) {
            throw new IllegalArgumentException();
        }

        // The same count keeps the existing slice arrays and their contents; a new count replaces
        // them all with empty arrays.
        if (sliceCount == count)
            return;

        sliceCount = count;

        //创建切片范围集
        slices = new androidx.collection.CircularIntArray[sliceCount];
        //切片范围
        for (int i = 0; i < sliceCount; ++i) {
            slices[i] = new androidx.collection.CircularIntArray();
        }
    }

    public final int findOppositeEdge(boolean includeDecor, @Nullable @Px int[] extra) {
        // In reversed layouts, the opposite edge belongs to lastAttached rather than
        // firstAttached.
        return findOppositeSliceEdge(includeDecor, reversed ? lastAttached : firstAttached, extra);
    }

    public abstract int findOppositeSliceEdge(boolean includeDecor, int index, @Px int[] extra);

    public final int findVisibleEdge(boolean includeDecor, @Nullable @Px int[] extra) {
        return findEdge(includeDecor, reversed ? firstAttached : lastAttached, extra);
    }

    public abstract int findEdge(boolean includeDecor, int index, @Px int[] extra);

    public abstract boolean scrollOppositeToPosition(@Px int position, boolean smooth);

    public abstract boolean scrollToPosition(@Px int position, boolean smooth);

    //在当前划分的切片，找出index对应切片范围
    public abstract Candidate findSliceAt(int index);

    public abstract androidx.collection.CircularIntArray[] createSlices(@Px int length, int sliceCount);

    public void onLayoutCompleted(int start, int end, RecyclerView.LayoutManager.LayoutPrefetchRegistry registry) {

    }

    //找到一个候选成为焦点容器
    @Px
    public final int getSliceStart(int index) {
        Candidate candidate = findSliceAt(index);
        if (candidate == null) {
            // -1 signals that findSliceAt returned no candidate for the index.
            return -1;
        }
        return candidate.start;
    }

    public final boolean isAtEdge(@Px int position) {
        int last = lastAttached;
        if (last < 0) {
            return false;
        }
        if (reversed) {
            int first = findOppositeEdge(true, null);
            return first <= position + margin;

        } else {
            // For example, with end 500, margin 16 and position 510: 500 >= 494, so this is true.
            int end = findVisibleEdge(false, null);
            return end >= position - margin;
        }
    }

    public final boolean isAtOppositeEdge(@Px int position) {
        int last = lastAttached;
        if (last < 0) {
            return false;
        }
        if (reversed) {
            int end = findVisibleEdge(false, null);
            return end >= position - margin;
        } else {
            int first = findOppositeEdge(true, null);
            return first <= position + margin;
        }
    }

    public boolean scrollToEnd(){
        // The extreme value points to the far end in the current direction, and the scroll is
        // smooth.
        return scrollToPosition(reversed ? Integer.MIN_VALUE:Integer.MAX_VALUE,true);
    }


    public final void resetIfEmpty() {
        final int last = lastAttached;
        // An inverted range means nothing is attached. The initial -1..-1 state is not inverted
        // and stays as is.
        if (last < firstAttached) {
            lastAttached = -1;
            firstAttached = -1;
        }
    }



}
