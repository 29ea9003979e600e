/*
 * Forwards a click on an item's more button to the service view's moreBtnListener, passing the
 * item view rather than the clicked button.
 */
package app.tvservices.list;

import android.view.View;

import com.ralsadex.tvservices.view.TVServicesView;

public class MoreButtonClickListener implements View.OnClickListener {
    public final TVServicesView serviceView;
    public final View itemView;

    public MoreButtonClickListener(TVServicesView serviceView, View item) {
        this.serviceView = serviceView;
        this.itemView = item;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the click does nothing.
        if (serviceView.moreBtnListener != null) {
            serviceView.moreBtnListener.onMoreBtnClick(itemView);
        }
    }
}
