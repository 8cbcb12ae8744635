package ir.tapsell.plus;

import android.view.View;

import com.google.gson.Gson;

import ir.draralix.cafeeitaa.adapters.RowAdapter;
import ir.draralix.cafeeitaa.fragments.*;
import ir.draralix.cafeeitaa.models.Shop;
import ir.myket.billingclient.IabHelper;

public class ShopCallback implements Callback {
    public final ShopFragment a;

    public ShopCallback(ShopFragment a) { this.a = a; }

    @Override
    public void onFail(String s) { a.Toast(s); }

    @Override
    public void onSuccess(String s) {
        Shop shop = new Gson().fromJson(s, Shop.class);
        ShopFragment.getRecyclerProducts(a).setAdapter(new RowAdapter<>(shop.getProducts().getItems(), ShopCallback::text, a::onClick));
        ShopFragment.getRecyclerSpecialProducts(a).setAdapter(new RowAdapter<>(shop.getSpecialProducts().getItems(), ShopCallback::text, a::onClick));
        ShopFragment.getSpinKitView(a).setVisibility(View.GONE);
        ShopFragment.setIabHelper(a, new IabHelper(a.getActivity()));
        ShopFragment.getIabHelper(a).setup(new SetupFinishedListener(this));
    }

    private static String text(Shop.Products.Items items) {
        return items.getTitle() + "\n" + items.getCoin() + " سکه\n" + Gx.b(items.getPrice());
    }
}
