package app.tvservices.list;

/**
 * Makes the activity's focusView focusable once the list has items.
 */
public class FocusableRunnable implements Runnable{

    public final ServiceListObserver holder;

    public FocusableRunnable(ServiceListObserver holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.activity.binding.focusView.setFocusable(true);
    }
}
