package ir.tapsell.plus;

import android.graphics.BitmapFactory;

import com.google.gson.Gson;

import java.util.Base64;

import ir.draralix.cafeeitaa.MainActivity;
import ir.draralix.cafeeitaa.fragments.ProfileImageUpdater;
import ir.draralix.cafeeitaa.models.CheckOrder;

public class WA implements Callback {
    public final Object a_3;

    public WA(Object a_3) { this.a_3 = a_3; }

    @Override
    public void onFail(String s) { }

    @Override
    public void onSuccess(String s) {
        if (a_3 instanceof MainActivity) {
            CheckOrder checkOrder = new Gson().fromJson(s, CheckOrder.class);
            ((MainActivity) a_3).checkOrders(checkOrder.getOrderType(), checkOrder.getOrders());
        } else {
            byte[] photo = Base64.getDecoder().decode(s);
            new ProfileImageUpdater(this, BitmapFactory.decodeByteArray(photo, 0, photo.length)).run();
        }
    }
}
