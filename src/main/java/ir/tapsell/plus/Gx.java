/*
 * b groups thousands in the default locale, so 10000 gives "10,000 تومان".
 */
package ir.tapsell.plus;

public class Gx {
    public static String a(String s) { return s; }

    public static String b(int price) { return String.format("%,d تومان", price); }
}
