/*
 * Gson model of a payment answer; RecyclerActivity parses arrays of the nested Payment directly
 * into history rows.
 */
package ir.draralix.cafeeitaa.models;

import lombok.Getter;

@Getter
public class PaymentResult {
    private Payment payment;
    private int coinBalance;

    @Getter
    public static class Payment {
        private int coin, price;
        private String orderId, date;
    }
}
