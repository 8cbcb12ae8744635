package ir.tapsell.plus;

public interface Qo {
    void onClick(int pos, String order_id);
}
