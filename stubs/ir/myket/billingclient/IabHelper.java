// Stand-in for the Myket/Bazaar billing client (see IAB).
package ir.myket.billingclient;

import android.content.Context;

import java.util.*;

import ir.myket.billingclient.util.*;

public class IabHelper {
    public IAB b = new IAB();
    public boolean c;
    public Context d;
    private boolean setupDone;

    public interface OnIabSetupFinishedListener { void b(IabResult result); }
    public interface QueryInventoryFinishedListener { void a(IabResult result, List<Purchase> owned); }
    public interface OnIabPurchaseFinishedListener { void a(IabResult result, Purchase purchase); }
    public interface OnConsumeFinishedListener { void a(Purchase purchase, IabResult result); }

    public IabHelper(Context context) { d = context; }

    public void a() { if (c) throw new IllegalStateException(); }

    public void b(String operation) { if (!setupDone) throw new IllegalStateException(operation); }

    /**
     * Reports success at once on the caller's thread, unlike the real client, which first binds
     * the store's billing service.
     */
    public void setup(OnIabSetupFinishedListener listener) {
        setupDone = true;
        listener.b(new IabResult(0));
    }

    public void i(QueryInventoryFinishedListener listener) { listener.a(new IabResult(0), new ArrayList<>(IAB.owned)); }

    public void d(Purchase purchase, OnConsumeFinishedListener listener) {
        IAB.owned.remove(purchase);
        listener.a(purchase, new IabResult(0));
    }
}
