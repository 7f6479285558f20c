// Stand-in for the client of the push-message server, which can't be had here: it refuses an
// empty token as the server refuses an unknown registration, and logs each unsubscription.
package com.google.android.gms.gcm;

import android.content.Context;
import android.util.Log;

import java.io.IOException;

public class GcmPubSub {

    public static GcmPubSub getInstance(Context context) {
        return new GcmPubSub();
    }

    public void unsubscribe(String token, String topic) throws IOException {
        if (token == null || token.isEmpty()) {
            throw new IOException("unknown registration token");
        }
        Log.i("GcmPubSub", "unsubscribed from " + topic);
    }
}
