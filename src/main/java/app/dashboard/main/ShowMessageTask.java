package app.dashboard.main;

import com.ralsadex.dashboard.MainActivity;

/**
 * Runnable that shows a fixed message when run. The host and the text are both set at construction
 * and never change.
 */
public class ShowMessageTask implements Runnable {

    public final MainActivity.DashboardTaskHost host;
    public final String message;

    public ShowMessageTask(MainActivity.DashboardTaskHost host, String message) {
        this.host = host;
        this.message = message;
    }

    @Override
    public void run() {
        // Runs on behalf of the outer MainActivity of the task host
        MainActivity.showMessage(host.mainActivity, message);
    }
}
