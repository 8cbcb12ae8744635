// Stand-in for the billing client's purchase.
package ir.myket.billingclient.util;

public class Purchase {
    public final String b, c, d;

    public Purchase(String orderId, String sku, String token) {
        b = orderId;
        c = sku;
        d = token;
    }
}
