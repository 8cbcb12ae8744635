/*
 * Gson model of the order-check answer that OwnerCallback hands to MainActivity.checkOrders: an
 * order type plus per-channel entries.
 */
package ir.draralix.cafeeitaa.models;

import java.util.List;

import lombok.*;

@Getter
public class CheckOrder {
    private String orderType;
    private List<orders> orders;

    @Getter
    @Setter
    public static class orders {
        private String inviteHash, channelId, status;
        private boolean success;
    }
}
