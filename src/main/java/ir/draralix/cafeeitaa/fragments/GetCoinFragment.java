/*
 * Shows the coin balance from the Coins singleton in a single TextView.
 */
package ir.draralix.cafeeitaa.fragments;

import android.os.Bundle;
import android.view.*;
import android.widget.TextView;

import ir.draralix.cafeeitaa.base.BaseFragment;
import ir.tapsell.plus.Coins;

public class GetCoinFragment extends BaseFragment {

    private TextView coin_tv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        coin_tv = new TextView(getContext());
        updateCoins();
        return coin_tv;
    }

    /**
     * Can be called before the view exists and then does nothing, because onCreateView fills the
     * text itself; with 777 coins the text ends in " 777".
     */
    public void updateCoins() { if (coin_tv != null) coin_tv.setText("سکه های شما: " + Coins.get().getCoin()); }
}
