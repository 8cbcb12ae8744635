/*
 * Opens the app by posting the device's ANDROID_ID to "start" without a token. It saves the raw
 * answer, seeds the coin balance and starts MainActivity with the offer and notices re-serialised
 * as JSON extras.
 */
package ir.draralix.cafeeitaa.activities;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.google.gson.Gson;

import ir.draralix.cafeeitaa.*;
import ir.draralix.cafeeitaa.base.BaseActivity;
import ir.draralix.cafeeitaa.models.Splash;
import ir.tapsell.plus.*;

public class SplashActivity extends BaseActivity implements Callback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Request request = new Request(this, "start");
        request.add("android_id", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        request.send(this, null);
    }

    @Override
    public void onFail(String s) { Toast(getString(R.string.server_error)); }

    @Override
    public void onSuccess(String s) {
        // Stored before MainActivity starts, because BaseActivity.onCreate parses this "splash"
        // preference into appData, token included, for every later screen.
        getSharedPreferences("app", MODE_PRIVATE).edit().putString("splash", s).apply();
        Splash splash = new Gson().fromJson(s, Splash.class);
        Coins.get().setCoin(splash.getCoin());
        startActivity(new Intent(this, MainActivity.class).putExtra("offer", new Gson().toJson(splash.getOffer()))
                .putExtra("notices", new Gson().toJson(splash.getNotices())));
        // Finished so that Back in MainActivity does not land on the splash again.
        finish();
    }
}
