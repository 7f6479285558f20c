/*
 * String constants shared as keys; UNREGISTRATION_COMPLETE is the action of the local broadcast
 * sent after unsubscribing from topics.
 */
package gcm.play.android.samples.com.gcm;

public class QuickstartPreferences {

    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    public static final String UNREGISTRATION_COMPLETE = "unregistrationComplete";
}
