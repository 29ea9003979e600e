/*
 * Base broadcast receiver that accepts only one fixed action and passes the intent's "appdata"
 * string extra to subclasses. A missing or empty extra becomes an empty string, so
 * onMessageReceived never gets null.
 */
package com.ralsadex.messageforthird;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

public abstract class MessageReceiver extends BroadcastReceiver {
    public MessageReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent or any other action is dropped without calling the subclass.
        if(intent != null && "com.ralsadex.messagebox.messageforThird".equals(intent.getAction())){
            String data = intent.getStringExtra("appdata");
            // The payload is logged before the empty check, so null shows up as "data:null".
            Log.d("MessageForThird","data:" + data);
            if(!TextUtils.isEmpty(data)){
                onMessageReceived(data);
            }else{
                onMessageReceived("");
            }

        }
    }

    /**
     * Called on the receiver's onReceive thread with the payload, or with "" when the extra is
     * absent or empty.
     */
    public abstract void onMessageReceived(String data);
}
