package ir.tapsell.plus;

public class X {
    public static String p(String a, String b, String c) { return a + b + c; }
}
