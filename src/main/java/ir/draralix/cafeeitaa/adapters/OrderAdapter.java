/*
 * A RowAdapter for orders: each row shows the title, the status and a cancel line. A click reports
 * the order's index in the list and its id to the OrderListener.
 */
package ir.draralix.cafeeitaa.adapters;

import android.app.Activity;

import java.util.List;

import ir.draralix.cafeeitaa.models.Orders;
import ir.draralix.cafeeitaa.server.eitaapi.EitaApi;
import ir.tapsell.plus.*;

public class OrderAdapter extends RowAdapter<Orders> {
    public OrderAdapter(List<Orders> orders, Activity activity, EitaApi eitaApi, OrderListener listener) {
        super(orders, order -> order.getTitle() + " - " + order.getStatus() + "\nلغو سفارش ✕",
                order -> listener.onClick(orders.indexOf(order), order.getOrderId()));
    }
}
