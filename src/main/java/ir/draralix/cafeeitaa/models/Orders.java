/*
 * Gson model of one order, shown by TrackOrderPage rows and OrderAdapter.
 */
package ir.draralix.cafeeitaa.models;

import lombok.Getter;

@Getter
public class Orders {
    private String orderId, title, status;
}
