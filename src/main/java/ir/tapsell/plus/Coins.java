/*
 * One process-wide coin balance, set from the splash answer and CoinCallback and read by the coin
 * page.
 */
package ir.tapsell.plus;

public class Coins {
    private static final Coins instance = new Coins();
    private int coin;

    public static Coins get() { return instance; }
    public int getCoin() { return coin; }
    public void setCoin(int coin) { this.coin = coin; }
}
