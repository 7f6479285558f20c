// Stand-in for the push-message server's client: it refuses an empty token, as the server
// refuses an unknown one, and logs the rest.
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
