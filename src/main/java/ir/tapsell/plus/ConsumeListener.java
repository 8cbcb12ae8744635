/*
 * Does nothing when a consume finishes, whatever its result.
 */
package ir.tapsell.plus;

import ir.myket.billingclient.IabHelper;
import ir.myket.billingclient.util.*;

public class ConsumeListener implements IabHelper.OnConsumeFinishedListener {
    @Override
    public void a(Purchase purchase, IabResult result) { }
}
