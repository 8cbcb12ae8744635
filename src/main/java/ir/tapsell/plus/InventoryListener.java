/*
 * After the store's inventory query, passes each purchase still listed as owned to
 * ShopFragment.sendPayment, in list order; an empty list sends nothing.
 */
package ir.tapsell.plus;

import java.util.List;

import ir.draralix.cafeeitaa.fragments.ShopFragment;
import ir.myket.billingclient.IabHelper;
import ir.myket.billingclient.util.*;

public class InventoryListener implements IabHelper.QueryInventoryFinishedListener {
    private final ShopFragment fragment;

    public InventoryListener(ShopFragment fragment) { this.fragment = fragment; }

    @Override
    public void a(IabResult result, List<Purchase> owned) { for (Purchase purchase : owned) ShopFragment.sendPayment(fragment, purchase); }
}
