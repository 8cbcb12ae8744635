/*
 * Answers an order-cancel request. Both outcomes hide the progress; a failure toasts the message
 * and a success removes row pos. So pos must still be that order's row when the answer arrives.
 */
package ir.tapsell.plus;

import ir.draralix.cafeeitaa.fragments.TrackOrderPage;

public class CancelCallback implements Callback {
    private final TrackOrderPage page;
    private final int pos;

    public CancelCallback(TrackOrderPage page, String orderId, int pos) {
        this.page = page;
        this.pos = pos;
    }

    @Override
    public void onFail(String s) {
        page.HideProgress();
        page.Toast(s);
    }

    @Override
    public void onSuccess(String s) {
        page.HideProgress();
        TrackOrderPage.getAdapter(page).remove(pos);
    }
}
