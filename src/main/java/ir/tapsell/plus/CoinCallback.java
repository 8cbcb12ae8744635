/*
 * Takes a successful body as the new coin count ("120" sets 120) and asks MainActivity to refresh.
 * A failure leaves the balance unchanged.
 */
package ir.tapsell.plus;

import ir.draralix.cafeeitaa.MainActivity;

public class CoinCallback implements Callback {
    private final MainActivity activity;

    public CoinCallback(MainActivity activity) { this.activity = activity; }

    @Override
    public void onFail(String s) { }

    @Override
    public void onSuccess(String s) {
        Coins.get().setCoin(Integer.parseInt(s));
        activity.updateCoin();
    }
}
