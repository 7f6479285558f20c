/*
 * Reads a saved GCM token from the app-private file "token.txt", unsubscribes it from every topic
 * in a shared static list, then sends a local UNREGISTRATION_COMPLETE broadcast. Callers can swap
 * the topic list with setTopics before the service handles an intent.
 */
package gcm.play.android.samples.com.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.gcm.GcmPubSub;

import java.io.FileInputStream;
import java.io.IOException;

public class UnRegisterIntentService extends IntentService {

    private static final String TAG = "RegIntentService";

    /**
     * Shared by all instances; onHandleIntent uses whichever array setTopics last stored.
     */
    private static String[] TOPICS = {"global"};
    /**
     * Replaced by the file contents on each successful read; a failed read leaves the old value.
     */
    public static String token="";
    public UnRegisterIntentService() {
        super(TAG);
    }
    public static void setTopics(String[] TOPICS){
        UnRegisterIntentService.TOPICS=TOPICS;
    }
    public static String[] getTopics(){
        return UnRegisterIntentService.TOPICS;
    }
    @Override
    protected void onHandleIntent(Intent intent) {

        try (FileInputStream tokenStream = openFileInput("token.txt")) {
            // The buffer length comes from available(), and the whole buffer is decoded as UTF-8.
            byte[] input = new byte[tokenStream.available()];
             tokenStream.read(input, 0, tokenStream.available());
               token  =new String(input, "UTF-8") ;
             Log.e(TAG, "token loaded, length " + token.length());



            Log.i(TAG, "GCM Registration Token loaded");
            // TODO: Implement this method to send any registration to your app's servers.
            sendRegistrationToServer(token);
            unsubscribeTopics(token);
        } catch (Exception e) {
            Log.d(TAG, "Failed to complete token refresh", e);
        }

        // Sent whether or not the try block succeeded.
        Intent unregistrationComplete = new Intent(QuickstartPreferences.UNREGISTRATION_COMPLETE);
        LocalBroadcastManager.getInstance(this).sendBroadcast(unregistrationComplete);
    }

    private void sendRegistrationToServer(String token) {
    }


    private void unsubscribeTopics(String token) throws IOException {
        GcmPubSub pubSub = GcmPubSub.getInstance(this);
        for (String topic : TOPICS) {
            // Each topic name gets a "/topics/" prefix, so "global" becomes "/topics/global".
            pubSub.unsubscribe(token, "/topics/" + topic);
            Toast.makeText(getApplicationContext(),"Unregistered "+topic,5).show();
        }
    }
}
