/*
 * Told of a tapped order: its row position and its order id.
 */
package ir.tapsell.plus;

public interface OrderListener {
    void onClick(int pos, String order_id);
}
