/*
 * Outcome of a Request, delivered on the main thread: the body on HTTP 200, otherwise the error
 * body or "server_connection".
 */
package ir.tapsell.plus;

public interface Callback {
    void onFail(String s);

    void onSuccess(String s);
}
