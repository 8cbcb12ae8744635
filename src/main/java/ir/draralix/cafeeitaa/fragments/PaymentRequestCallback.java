/*
 * Handles the server's reply to a payment report built from a store purchase.
 * ShopFragment.setPayment sends that request with this callback. On failure it shows a login
 * notice, offers a retry that resends the same purchase, or toasts the message. On success it
 * hands the purchase and the fragment's consume listener to the billing helper, shows a receipt
 * dialog filled from the parsed JSON, and stores the new coin balance.
 */
package ir.draralix.cafeeitaa.fragments;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

import ir.draralix.cafeeitaa.MainActivity;
import ir.draralix.cafeeitaa.R;
import ir.draralix.cafeeitaa.models.PaymentResult;
import ir.myket.billingclient.util.Purchase;
import ir.tapsell.plus.Callback;
import ir.tapsell.plus.Coins;
import ir.tapsell.plus.Gx;

public final class PaymentRequestCallback implements Callback {
    public final ShopFragment fragment;
    /**
     * The purchase is kept so that a retry resends exactly the same order.
     */
    public final Purchase purchase;

    public PaymentRequestCallback(ShopFragment fragment, Purchase purchase) {
        this.fragment = fragment;
        this.purchase = purchase;
    }

    @Override
    public void onFail(String error) {
        fragment.HideProgress();
        // error must be non-null, since equals is called on it, and the match is exact and
        // case-sensitive.
        if (error.equals("login_required")) {
            fragment.PopUpDialog(fragment.getString(R.string.error), fragment.getString(R.string.login_required), null, fragment.getString(R.string.re_login), fragment.getString(R.string.close), view -> {
                fragment.Toast(fragment.getString(R.string.login_required));
            }, null, false);
        } else if (error.equals("server_connection")) {
            fragment.PopUpDialog(fragment.getString(R.string.error), fragment.getString(R.string.server_error), null, fragment.getString(R.string.retry), fragment.getString(R.string.close), view -> {
                // Retry goes back through setPayment, which builds a fresh request and a new
                // callback of this class.
                ShopFragment.sendPayment(fragment, purchase);
            }, view -> {
            }, true);
        } else {
            fragment.Toast(error);
        }
    }

    @Override
    public void onSuccess(String result) {
        fragment.HideProgress();
        ShopFragment.getIabHelper(fragment).d(purchase, fragment.mConsumeFinishedListener);
        // Gson maps the result string onto PaymentResult, and the lines below read its payment and
        // coin balance fields.
        PaymentResult response = new com.google.gson.Gson().fromJson(result, PaymentResult.class);

        final Dialog dialog = new Dialog(fragment.getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog is not cancelable, so back presses and outside taps do nothing and only the
        // close button dismisses it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.payment_dialog);
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ((AppCompatTextView) dialog.findViewById(R.id.market_type_tv)).setText("از طریق کافه بازار");

        ((AppCompatTextView) dialog.findViewById(R.id.coin_tv)).setText(String.valueOf(response.getPayment().getCoin()));
        ((AppCompatTextView) dialog.findViewById(R.id.price_tv)).setText(Gx.b(response.getPayment().getPrice()));
        ((AppCompatTextView) dialog.findViewById(R.id.order_id_tv)).setText(response.getPayment().getOrderId());
        ((AppCompatTextView) dialog.findViewById(R.id.date_tv)).setText(response.getPayment().getDate());

        dialog.findViewById(R.id.close_bt).setOnClickListener(v -> {
            dialog.cancel();
        });
        dialog.show();
        // The balance from the response replaces the shared Coins value. The host activity then
        // refreshes its coin display, and it must be a MainActivity or the cast throws.
        Coins.get().setCoin(response.getCoinBalance());
        ((MainActivity) fragment.getActivity()).updateCoin();
    }
}
