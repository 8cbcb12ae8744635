/*
 * Fragment that lists a user's orders from a list given at construction and lets each order be
 * cancelled. When orders are present it attaches an OrderAdapter, which reports taps back through
 * onClick. When there are none it hides the list and shows the empty-state text. A confirmed
 * cancel sends the encrypted order id to the server, and CancelCallback receives the id and the
 * position to act on the result.
 */
package ir.draralix.cafeeitaa.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import ir.draralix.cafeeitaa.R;
import ir.draralix.cafeeitaa.adapters.OrderAdapter;
import ir.draralix.cafeeitaa.base.BaseFragment;
import ir.draralix.cafeeitaa.models.Orders;
import ir.tapsell.plus.Aes;
import ir.tapsell.plus.CancelCallback;
import ir.tapsell.plus.Gx;
import ir.tapsell.plus.OrderListener;
import ir.tapsell.plus.Request;

import java.util.ArrayList;
import java.util.List;

public class TrackOrderPage extends BaseFragment implements OrderListener {

    private AppCompatTextView no_post_tv;
    private RecyclerView recyclerView;
    private final List<Orders> orders;
    private OrderAdapter adapter;

    public TrackOrderPage() {
        // The no-argument form uses an empty list, so the page shows its empty-state text.
        this(new ArrayList<>());
    }

    public TrackOrderPage(List<Orders> ordersList) {
        orders = ordersList;
    }

    /**
     * Returns null when the list was empty, because the adapter is then never created.
     */
    public static OrderAdapter getAdapter(TrackOrderPage page) {
        return page.adapter;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.track_order_page, container, false);
        no_post_tv = view.findViewById(R.id.no_post_tv);
        recyclerView = view.findViewById(R.id.recyclerView);
        // init runs after both views are found, since either branch uses them.
        init();
        return view;
    }

    private void init() {
        if (orders.size() > 0) {
            adapter = new OrderAdapter(orders, getActivity(), eitaApi, this);
            recyclerView.setAdapter(adapter);

        } else {
            recyclerView.setVisibility(View.GONE);
            no_post_tv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(int pos, String order_id) {
        PopUpDialog("لغو سفارش!", "آیا از لغو سفارش با کد پیگیری " + order_id + " اطمینان دارید؟", null, "لغو سفارش", "  بستن  ", view -> {
            ShowProgress();
            Request request = new Request(getActivity(), Gx.a("Y2FuY2VsT3JkZXIucGhw"));
            // The order id is encrypted with Aes, using as key entry 4 of the keys array passed
            // through Gx.a three times.
            request.add("order_id", Aes.encrypt(order_id, Gx.a(Gx.a(Gx.a(getResources().getStringArray(R.array.keys)[4])))));
            request.send(new CancelCallback(this, order_id, pos), appData.getToken());

        }, null, true);

    }

}
