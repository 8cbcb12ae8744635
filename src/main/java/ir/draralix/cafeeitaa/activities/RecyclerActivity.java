/*
 * Shows one of two server lists, chosen by the "type" extra. With "track_order" it fetches orders
 * and puts a TrackOrderPage fragment over the whole content area. Otherwise it fetches payments
 * into the recyclerView of its layout, one row each, such as "history-1 <date> 10,000 تومان". Both
 * requests carry the saved appData token, and the answer comes back through onFail or onSuccess on
 * the main thread.
 */
package ir.draralix.cafeeitaa.activities;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.*;

import ir.draralix.cafeeitaa.R;
import ir.draralix.cafeeitaa.adapters.RowAdapter;
import ir.draralix.cafeeitaa.base.BaseActivity;
import ir.draralix.cafeeitaa.fragments.TrackOrderPage;
import ir.draralix.cafeeitaa.models.*;
import ir.tapsell.plus.*;

public class RecyclerActivity extends BaseActivity implements Callback {

    private boolean trackOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        trackOrder = "track_order".equals(getIntent().getStringExtra("type"));
        if (!trackOrder) setContentView(R.layout.track_order_page);
        new Request(this, trackOrder ? "getOrders" : "getPayments").send(this, appData.getToken());
    }

    @Override
    public void onFail(String s) { Toast(s); }

    @Override
    public void onSuccess(String s) {
        if (trackOrder) {
            Orders[] orders = new Gson().fromJson(s, Orders[].class);
            // The orders are copied into an ArrayList so that cancelled rows can be removed later;
            // a bare Arrays.asList list throws on remove.
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new TrackOrderPage(new ArrayList<>(Arrays.asList(orders)))).commit();
        } else {
            ((RecyclerView) findViewById(R.id.recyclerView)).setAdapter(new RowAdapter<>(Arrays.asList(new Gson().fromJson(s, PaymentResult.Payment[].class)),
                    p -> p.getOrderId() + " " + p.getDate() + " " + Gx.b(p.getPrice()), null));
        }
    }
}
