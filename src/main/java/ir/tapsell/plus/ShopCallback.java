/*
 * Fills the shop once its product list arrives. Both lists get a RowAdapter with the same row text
 * and the fragment's onClick, the spinner is hidden, and billing setup starts with a new
 * IabHelper.
 */
package ir.tapsell.plus;

import android.view.View;

import com.google.gson.Gson;

import ir.draralix.cafeeitaa.adapters.RowAdapter;
import ir.draralix.cafeeitaa.fragments.*;
import ir.draralix.cafeeitaa.models.Shop;
import ir.myket.billingclient.IabHelper;

public class ShopCallback implements Callback {
    public final ShopFragment shop;

    public ShopCallback(ShopFragment shop) { this.shop = shop; }

    @Override
    public void onFail(String s) { shop.Toast(s); }

    @Override
    public void onSuccess(String s) {
        Shop data = new Gson().fromJson(s, Shop.class);
        ShopFragment.getRecyclerProducts(shop).setAdapter(new RowAdapter<>(data.getProducts().getItems(), ShopCallback::text, shop::onClick));
        ShopFragment.getRecyclerSpecialProducts(shop).setAdapter(new RowAdapter<>(data.getSpecialProducts().getItems(), ShopCallback::text, shop::onClick));
        ShopFragment.getSpinKitView(shop).setVisibility(View.GONE);
        // Stored before setup so that the setup listener can already reach the helper through
        // getIabHelper.
        ShopFragment.setIabHelper(shop, new IabHelper(shop.getActivity()));
        ShopFragment.getIabHelper(shop).setup(new SetupFinishedListener(this));
    }

    /**
     * Title, coins and price on three lines: coin 100 and price 10000 give "title\n100 سکه\n10,000
     * تومان".
     */
    private static String text(Shop.Products.Items items) {
        return items.getTitle() + "\n" + items.getCoin() + " سکه\n" + Gx.b(items.getPrice());
    }
}
