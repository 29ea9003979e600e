package app.tvservices.list;

/**
 * Makes the activity's edit button focusable once the list has items.
 */
public class FocusableRunnable implements Runnable{

    public final ServiceListObserver holder;

    public FocusableRunnable(ServiceListObserver holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.activity.binding.contentLayout.setFocusable(true);
    }
}
