/*
 * Stand-in for the account SDK's page navigator (a sign-in service, not rebuilt): the account page
 * lives in the user-center app, which does not run here, so opening it only logs the request.
 */
package app.account.sdk.page;

import android.app.Activity;
import android.util.Log;

public final class AccountNavigator {

    private AccountNavigator() {
    }

    public static void openAccount(Activity activity) {
        Log.i("AccountNavigator", "openAccount: no user-center app to open");
    }
}
