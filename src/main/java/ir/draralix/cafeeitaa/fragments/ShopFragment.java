/*
 * Fragment that shows the shop's product lists and runs in-app purchases. On creation it binds its
 * views and requests the product items, and a ShopCallback handles that response. Billing setup,
 * inventory, purchase and consume results come back through listener objects built around this
 * fragment, which reach its private state through the static accessors. A product tap checks for
 * the store app and the connect flag before it launches a purchase, and setPayment reports a
 * purchase to the server with a PaymentRequestCallback.
 */
package ir.draralix.cafeeitaa.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.github.ybq.android.spinkit.SpinKitView;

import ir.draralix.cafeeitaa.R;
import ir.draralix.cafeeitaa.activities.RecyclerActivity;
import ir.draralix.cafeeitaa.base.BaseFragment;
import ir.draralix.cafeeitaa.models.Shop;
import ir.myket.billingclient.IabHelper;
import ir.myket.billingclient.util.IAB;
import ir.myket.billingclient.util.Purchase;
import ir.tapsell.plus.ConsumeListener;
import ir.tapsell.plus.Gx;
import ir.tapsell.plus.InventoryListener;
import ir.tapsell.plus.ProductListener;
import ir.tapsell.plus.PurchaseListener;
import ir.tapsell.plus.Request;
import ir.tapsell.plus.ShopCallback;

public class ShopFragment extends BaseFragment implements ProductListener {

    private RecyclerView recyclerProducts;
    private ViewPager2 recyclerSpecialProducts;
    private SpinKitView spinKitView;


    private IabHelper iabHelper;
    /**
     * Holds the sku of the latest product tapped, and stays empty until the first tap made while
     * connected.
     */
    private String sku = "";
    /**
     * Set true only by markConnected once billing setup succeeds; until then onClick refuses
     * purchases.
     */
    private boolean connect = false;
    /**
     * These listeners are made at construction and hold this fragment, so their callbacks act on
     * it.
     */
    IabHelper.QueryInventoryFinishedListener queryInventoryAsync = new InventoryListener(this);

    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new PurchaseListener(this);

    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new ConsumeListener();


    /**
     * The static accessors let the helper classes in this package read and change private fields.
     */
    public static IabHelper getIabHelper(ShopFragment fragment) {
        return fragment.iabHelper;
    }

    public static RecyclerView getRecyclerProducts(ShopFragment fragment) {
        return fragment.recyclerProducts;
    }

    public static ViewPager2 getRecyclerSpecialProducts(ShopFragment fragment) {
        return fragment.recyclerSpecialProducts;
    }

    public static String getSku(ShopFragment fragment) {
        return fragment.sku;
    }

    public static SpinKitView getSpinKitView(ShopFragment fragment) {
        return fragment.spinKitView;
    }

    public static void markConnected(ShopFragment fragment) {
        fragment.connect = true;
    }

    public static void setIabHelper(ShopFragment fragment, IabHelper iabHelper) {
        fragment.iabHelper = iabHelper;
    }

    public static void sendPayment(ShopFragment fragment, Purchase purchase) {
        fragment.setPayment(purchase);
    }


    @Override
    @SuppressLint("HardwareIds")
    public void onClick(Shop.Products.Items items) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is not installed, which
            // ends the tap with a toast.
            getActivity().getPackageManager().getPackageInfo("com.farsitel.bazaar", 0);
        } catch (PackageManager.NameNotFoundException e) {
            Toast("برای خرید از فروشگاه ابتدا می بایست اپلیکیشن کافه بازار را نصب نمایید");
            return;
        }

        if (connect) {
            // The sku is stored before the flow starts so other classes can read it through
            // getSku.
            sku = items.getSku();
            // Start the purchase flow through the billing service
            iabHelper.a();
            iabHelper.b("launchPurchaseFlow");
            iabHelper.b.j(iabHelper.d, getActivity(), items.getSku(), mPurchaseFinishedListener);
        } else {
            Toast("ارتباط با فروشگاه برقرار نشد!");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop, container, false);
        init(view);
        return view;
    }

    private void getProductItems() {
        // The ShopCallback receives the product list response, and the request carries the user
        // token from appData.
        new Request(getActivity(), Gx.a("Z2V0UHJvZHVjdEl0ZW1zLnBocA==")).send(new ShopCallback(this), appData.getToken());
    }


    private void init(View view) {
        recyclerProducts = view.findViewById(R.id.recyclerProducts);
        recyclerSpecialProducts = view.findViewById(R.id.recyclerSpecialProducts);
        spinKitView = view.findViewById(R.id.spin_kit);
        // Views are bound before the request is sent so the callback can find them through the
        // getters.
        getProductItems();


        view.findViewById(R.id.history).setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), RecyclerActivity.class);
            intent.putExtra("type", "payment_history");
            startActivity(intent);
        });


    }


    @SuppressLint("HardwareIds")
    private void setPayment(Purchase purchase) {
        Request request = new Request(getActivity(), Gx.a("c2V0UGF5bWVudC5waHA="));
        // The purchase's b, c and d fields fill order_id, product_id and token, and the device's
        // ANDROID_ID is added as well.
        request.add("order_id", purchase.b);
        request.add("product_id", purchase.c);
        request.add("android_id", Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID));
        request.add("token", purchase.d);
        request.send(new PaymentRequestCallback(this, purchase), appData.getToken());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because the helper is set only through setIabHelper and may be null. The field
        // is cleared afterwards, so a second call does nothing.
        if (iabHelper != null) {
            // Release the billing service connection
            IAB service = iabHelper.b;
            if (service != null) {
                service.b(iabHelper.d);
            }
            iabHelper.c = true;
            iabHelper.d = null;
            iabHelper = null;
        }
    }

    // The developer payload is not checked
    public boolean verifyDeveloperPayload(Purchase purchase) {
        return true;
    }
}
