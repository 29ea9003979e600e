/*
 * Reacts to selection changes in the services grid. It records the selected position on the
 * activity and shows or hides the selected item's four edit arrows, based on sort mode and the
 * item's place in a two-column grid. It then hands the selected service to the activity's item
 * mover. The positioned callback only logs animation state.
 */
package app.tvservices.list;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.tvservices.R;
import com.ralsadex.tvservices.view.AllServicesListActivity;

import app.log.Logger;
import app.tv.framework.core.widget.OnChildSelectedListener;
import app.services.adapter.ServicesAllListAdapter;

public class ServiceFocusListener extends OnChildSelectedListener {
    public final AllServicesListActivity listActivity;

    public ServiceFocusListener(AllServicesListActivity listActivity) {
        this.listActivity = listActivity;
    }

    @Override
    public void onChildViewHolderSelected(RecyclerView parent,
                                          RecyclerView.ViewHolder child,
                                          int position,
                                          int subposition) {
        // A null holder or item view is ignored, leaving selectedPosition, the arrows and the item
        // mover unchanged.
        if (child != null && child.itemView != null) {
            listActivity.selectedPosition = position;

            ImageView left, top, right, bottom;
            left = child.itemView.findViewById(R.id.iv_item_service_edit_left);
            top = child.itemView.findViewById(R.id.iv_item_service_edit_top);
            right = child.itemView.findViewById(R.id.iv_item_service_edit_right);
            bottom = child.itemView.findViewById(R.id.iv_item_service_edit_bottom);

            if (listActivity.sortMode) {
                int size = listActivity.gridAdapter.getItemCount();

                // All four arrows are first made visible because item views are reused and may
                // still carry arrows hidden for an earlier selection; the checks below then hide
                // the impossible directions.
                left.setVisibility(View.VISIBLE);
                right.setVisibility(View.VISIBLE);
                top.setVisibility(View.VISIBLE);
                bottom.setVisibility(View.VISIBLE);

                ServicesAllListAdapter.GridPosition gridPosition =
                        new ServicesAllListAdapter.GridPosition(listActivity.isRtl,
                                size, 2, position);

                // Hide the move arrows for directions the item cannot move in the two-column grid
                boolean isAsymmetric = size % 2 != 0;
                if (gridPosition.isEndColumn()) {
                    left.setVisibility(View.INVISIBLE);
                }
                if (gridPosition.row == 0) {
                    top.setVisibility(View.INVISIBLE);
                }
                if (gridPosition.isStartColumn()) {
                    right.setVisibility(View.INVISIBLE);
                }
                // With an odd count the last item is alone on its row, so it has no sideways
                // neighbour; for 5 items, position 4 loses its right arrow, or its left one in
                // right-to-left layouts.
                if (isAsymmetric && position == size - 1) {
                    if (listActivity.isRtl) {
                        left.setVisibility(View.INVISIBLE);
                    } else {
                        right.setVisibility(View.INVISIBLE);
                    }
                }
                // With an odd count the item at size - 2 has nothing below it: for 5 items in rows
                // [0,1], [2,3], [4], position 3 loses its bottom arrow.
                if (gridPosition.isLastRow() || (isAsymmetric && position == size - 2)) {
                    bottom.setVisibility(View.INVISIBLE);
                }
            } else {
                // Outside sort mode no arrows are shown at all.
                left.setVisibility(View.INVISIBLE);
                right.setVisibility(View.INVISIBLE);
                top.setVisibility(View.INVISIBLE);
                bottom.setVisibility(View.INVISIBLE);
            }

            // Runs in both modes, so the item mover always holds the service at the newly selected
            // position.
            listActivity.itemMover.selectedItem = listActivity.servicesAdapter.getItem(listActivity.selectedPosition);
        }
    }

    @Override
    public void onChildViewHolderSelectedAndPositioned(RecyclerView parent,
                                                       RecyclerView.ViewHolder child,
                                                       int position,
                                                       int subposition) {
        logChildViewHolderSelected(parent, child, position, subposition);

    }

    /**
     * Logs only when the selected item view currently has an animation attached.
     */
    private void logChildViewHolderSelected(RecyclerView parent,
                                            RecyclerView.ViewHolder child,
                                            int position,
                                            int subposition) {
        if (child == null || child.itemView == null) {
            return;
        }
        Animation animation = child.itemView.getAnimation();
        if (animation != null) {
            Logger.d("AllServicesListActivity", "onChildViewHolderSelected: animation" + animation.hasStarted() + " End:" + animation.hasEnded() + "  pos:" + listActivity.selectedPosition);
        }

    }
}
