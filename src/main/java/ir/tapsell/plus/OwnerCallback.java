/*
 * Handles two kinds of answer, chosen by the owner's type. For a MainActivity the body is an
 * order-check list that goes to checkOrders. For any other owner, such as HomeFragment, the body
 * is a Base64 image, decoded into a Bitmap and handed with this callback to ProfileImageUpdater.
 * Failures are dropped silently.
 */
package ir.tapsell.plus;

import android.graphics.BitmapFactory;

import com.google.gson.Gson;

import java.util.Base64;

import ir.draralix.cafeeitaa.MainActivity;
import ir.draralix.cafeeitaa.fragments.ProfileImageUpdater;
import ir.draralix.cafeeitaa.models.CheckOrder;

public class OwnerCallback implements Callback {
    public final Object owner;

    public OwnerCallback(Object owner) { this.owner = owner; }

    @Override
    public void onFail(String s) { }

    @Override
    public void onSuccess(String s) {
        if (owner instanceof MainActivity) {
            CheckOrder checkOrder = new Gson().fromJson(s, CheckOrder.class);
            ((MainActivity) owner).checkOrders(checkOrder.getOrderType(), checkOrder.getOrders());
        } else {
            byte[] photo = Base64.getDecoder().decode(s);
            new ProfileImageUpdater(this, BitmapFactory.decodeByteArray(photo, 0, photo.length)).run();
        }
    }
}
