/*
 * Toggles the list activity's edit mode on each click by passing the negation of its current
 * editMode flag to setEditMode.
 */
package app.tvservices.list;

import android.view.View;

import com.ralsadex.tvservices.view.AllServicesListActivity;

public class EditModeClickListener implements View.OnClickListener{
    public final AllServicesListActivity activity;

    public EditModeClickListener(AllServicesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.setEditMode(!activity.editMode);
    }
}
