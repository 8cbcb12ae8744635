package ir.draralix.cafeeitaa.server.eitaapi;

import ir.tapsell.plus.Callback;

// Callback whose results are deliberately ignored.
class ConnectionsManagerCallback implements Callback {
    /**
     * The failure text is dropped, so nothing is logged or retried.
     */
    @Override
    public void onFail(String s) {}

    @Override
    public void onSuccess(String s) {}
}
