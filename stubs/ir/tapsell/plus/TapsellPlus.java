// Stand-in for the Tapsell Plus ad SDK: it reports initialisation and keeps the consent.
package ir.tapsell.plus;

import android.app.Activity;
import android.content.Context;

import ir.tapsell.plus.model.*;

public class TapsellPlus {
    public static String appKey;
    public static boolean gdprConsent;

    public static void initialize(Context context, String key, TapsellPlusInitListener listener) {
        appKey = key;
        listener.onInitializeSuccess(new AdNetworks());
    }

    public static void setGDPRConsent(Activity activity, boolean consent) { gdprConsent = consent; }
}
