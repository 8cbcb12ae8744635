/*
 * Ends a store purchase. Only result code a of 0, with the purchase's c equal to the fragment's
 * current sku, shows progress and goes on to sendPayment; anything else shows a failure toast.
 */
package ir.tapsell.plus;

import ir.draralix.cafeeitaa.fragments.ShopFragment;
import ir.myket.billingclient.IabHelper;
import ir.myket.billingclient.util.*;

public class PurchaseListener implements IabHelper.OnIabPurchaseFinishedListener {
    private final ShopFragment fragment;

    public PurchaseListener(ShopFragment fragment) { this.fragment = fragment; }

    @Override
    public void a(IabResult result, Purchase purchase) {
        if (result.a == 0 && purchase.c.equals(ShopFragment.getSku(fragment))) {
            fragment.ShowProgress();
            ShopFragment.sendPayment(fragment, purchase);
        } else {
            fragment.Toast("خرید انجام نشد!");
        }
    }
}
