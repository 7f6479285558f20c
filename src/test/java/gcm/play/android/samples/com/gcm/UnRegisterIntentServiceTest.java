/*
 * Tests the unregistration service under Robolectric. Each test may first save a token to the
 * app's private "token.txt" and set the topics. It then runs the service synchronously and drains
 * the main looper. Finally it checks the toasts shown and the completion broadcasts counted, and,
 * when a token was saved, that it was read and the file was left closed.
 */
package gcm.play.android.samples.com.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UnRegisterIntentServiceTest {

    /**
     * Counts completion broadcasts; JUnit makes a new instance per test, so it starts at zero each
     * time.
     */
    private int broadcasts;

    private void runService() {
        Application app = RuntimeEnvironment.getApplication();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts++;
            }
        }, new IntentFilter(QuickstartPreferences.UNREGISTRATION_COMPLETE));
        Intent intent = new Intent(app, UnRegisterIntentService.class);
        // handleIntent runs the service's work on the test thread, so it has finished before the
        // looper is idled.
        Robolectric.buildIntentService(UnRegisterIntentService.class, intent).create().handleIntent();
        // LocalBroadcastManager delivers through the main looper, so idling it makes the counter
        // include the broadcast.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void unsubscribesEachTopicFromSavedToken() throws Exception {
        try (FileOutputStream out = RuntimeEnvironment.getApplication().openFileOutput("token.txt", Context.MODE_PRIVATE)) {
            out.write("tok-123".getBytes("UTF-8"));
        }
        // Two topics, so two toasts are expected, one per topic.
        UnRegisterIntentService.setTopics(new String[] {"news", "sports"});
        runService();
        assertEquals("tok-123", UnRegisterIntentService.token);
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.showedToast("Unregistered news"));
        assertTrue(ShadowToast.showedToast("Unregistered sports"));
        assertEquals(1, broadcasts);
        // Lists this process's open file descriptors under Linux /proc; none may still point at
        // token.txt once the service ends.
        for (File fd : new File("/proc/self/fd").listFiles()) {
            assertFalse(fd.getCanonicalPath().endsWith("token.txt"));
        }
    }

    @Test
    public void broadcastsEvenWithoutSavedToken() {
        // No token file is written here, so no toasts are expected, but the broadcast still is.
        runService();
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals(1, broadcasts);
    }
}
