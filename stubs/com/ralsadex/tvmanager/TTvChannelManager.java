package com.ralsadex.tvmanager;

import android.content.Context;

/**
 * Stand-in for the TV platform's channel manager (not served anywhere): the system country is the
 * country of the context's locale. Only the members that PlatformUtil calls.
 */
public class TTvChannelManager {
    private final Context context;

    private TTvChannelManager(Context context) {
        this.context = context;
    }

    public static TTvChannelManager getInstance(Context context) {
        return new TTvChannelManager(context);
    }

    public String getSystemCountryCode() {
        return context.getResources().getConfiguration().getLocales().get(0).getCountry();
    }
}
