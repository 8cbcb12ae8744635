package ir.tapsell.plus;

public class Text {
    public static String concat(String a, String b, String c) { return a + b + c; }
}
