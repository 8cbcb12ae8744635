/*
 * Reacts to billing setup finishing for the ShopFragment held by a ShopCallback.
 */
package ir.draralix.cafeeitaa.fragments;

import ir.myket.billingclient.IabHelper;
import ir.myket.billingclient.util.IabResult;
import ir.tapsell.plus.ShopCallback;

public final class SetupFinishedListener implements IabHelper.OnIabSetupFinishedListener {
    public final ShopCallback fragmentHolder;

    public SetupFinishedListener(ShopCallback fragmentHolder) {
        this.fragmentHolder = fragmentHolder;
    }

    @Override
    public final void b(IabResult iabResult) {
        // Result code 0: billing setup succeeded
        if (iabResult.a == 0) {
            // Only on success does the fragment become connected and its inventory listener get
            // passed to the helper. Otherwise connect stays false, and purchase taps show an error
            // toast.
            ShopFragment fragment = fragmentHolder.shop;
            ShopFragment.markConnected(fragment);
            ShopFragment.getIabHelper(fragment).i(fragment.queryInventoryAsync);
        }
    }
}
