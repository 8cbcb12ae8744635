// Stand-in for the billing client's result: 0 is ok.
package ir.myket.billingclient.util;

public class IabResult {
    public final int a;

    public IabResult(int a) { this.a = a; }
}
