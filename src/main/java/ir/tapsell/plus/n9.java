package ir.tapsell.plus;

public class n9 {
    private static final n9 instance = new n9();
    private int coin;

    public static n9 J() { return instance; }
    public int getCoin() { return coin; }
    public void L(int coin) { this.coin = coin; }
}
