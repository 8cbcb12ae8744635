// Stand-in for the billing client's store: unpaid, unless a test's own call pays the next purchase.
package ir.myket.billingclient.util;

import android.app.Activity;
import android.content.Context;

import java.util.*;

import ir.myket.billingclient.IabHelper;

public class IAB {
    public static final List<Purchase> owned = new ArrayList<>();
    private static boolean payNext;

    public static void payNextPurchase() { payNext = true; }

    public void j(Context context, Activity activity, String sku, IabHelper.OnIabPurchaseFinishedListener listener) {
        Purchase purchase = new Purchase(UUID.randomUUID().toString(), sku, "token");
        if (payNext) owned.add(purchase);
        listener.a(new IabResult(payNext ? 0 : 1), purchase);
        payNext = false;
    }

    public void b(Context context) { }
}
