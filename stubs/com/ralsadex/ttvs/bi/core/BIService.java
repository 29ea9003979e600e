/*
 * Stand-in for the device's BI service (another program, package com.ralsadex.ttvs, not served):
 * binds under the action "com.ralsadex.ttvs.bi.services.START" and keeps the events sent to it,
 * in order, for whoever runs it (the start command, tests) to read.
 */
package com.ralsadex.ttvs.bi.core;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import platform.core.api.bi.BiService;

public class BIService extends Service {

    public static final String ACTION = "com.ralsadex.ttvs.bi.services.START";

    public final List<String> events = Collections.synchronizedList(new ArrayList<>());

    private final Binder binder = new Binder();

    private final BiService service = new BiService() {
        @Override
        public void sendEvent(String event) {
            events.add(event);
        }

        @Override
        public IBinder asBinder() {
            return binder;
        }
    };

    public BIService() {
        binder.attachInterface(service, ACTION);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
