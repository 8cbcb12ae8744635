package ir.tapsell.plus;

public interface Rs {
    void onFail(String s);

    void onSuccess(String s);
}
