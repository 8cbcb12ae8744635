/*
 * Runs the main screen: a bottom navigation bar tied to a three-page ViewPager, plus startup work
 * driven by the launching intent. Intent extras can open an offer dialog and notice pop-ups, and a
 * data URI with a status query either restarts at the splash screen or shows a failure toast. Ad
 * SDK setup runs on a handler thread, and when the config enables it, orders are requested from
 * the server. checkOrders verifies each order through eitaApi, writes a status onto each order,
 * and sends the whole list back once every order has a status.
 */
package ir.draralix.cafeeitaa;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;

import ir.draralix.cafeeitaa.activities.SplashActivity;
import ir.draralix.cafeeitaa.adapters.ViewPagerAdapter;
import ir.draralix.cafeeitaa.base.BaseActivity;
import ir.draralix.cafeeitaa.fragments.GetCoinFragment;
import ir.draralix.cafeeitaa.fragments.HomeFragment;
import ir.draralix.cafeeitaa.fragments.ShopFragment;
import ir.draralix.cafeeitaa.models.CheckOrder;
import ir.draralix.cafeeitaa.models.Result;
import ir.draralix.cafeeitaa.models.Splash;
import ir.draralix.cafeeitaa.server.eitaapi.TLRPC;
import ir.tapsell.plus.CoinCallback;
import ir.tapsell.plus.Gx;
import ir.tapsell.plus.OwnerCallback;
import ir.tapsell.plus.Request;
import ir.tapsell.plus.TapsellPlus;
import ir.tapsell.plus.TapsellPlusInitListener;
import ir.tapsell.plus.model.AdNetworkError;
import ir.tapsell.plus.model.AdNetworks;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {

    /**
     * Kept in step with viewPager: a nav selection moves the pager, and the offer dialog's pay
     * button moves the pager and checks the matching nav item by hand.
     */
    private BottomNavigationView navigationView;
    private ViewPager viewPager;
    private Handler handler;
    private HandlerThread handlerThread;

    /**
     * super is never called, so the back press only asks; the activity closes only through
     * finish() in the "yes" button's listener.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        PopUpDialog("خروج!", "آیا قصد خروج از برنامه را دارید ؟", null, "  بله  ", "  خیر  ", view -> finish()
                , null, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before findViewById and initViewPager, since both look up views
        // inside it.
        setContentView(R.layout.activity_main);
        navigationView = findViewById(R.id.bottomNav);
        initViewPager();

        Intent intent = getIntent();

        if (intent.hasExtra("offer")) {
            showOffers(intent.getStringExtra("offer"));
        }

        if (intent.hasExtra("notices")) {
            showNotice(intent.getStringExtra("notices"));
        }

        try
        {
            Uri data = getIntent().getData();

            if(data != null && !TextUtils.isEmpty(data.getQuery()))
            {
                // Splitting on "status=" keeps everything after it, so a query "status=ok" gives
                // ["", "ok"] and succeeds, but "status=ok&x=1" gives "ok&x=1" and shows the
                // failure toast; a query without "status=" throws ArrayIndexOutOfBoundsException,
                // which the catch below swallows.
                String status = data.getQuery().split("status=")[1];
                if(status.equals("ok"))
                {

                    // Finishing after starting the splash screen removes this screen from the back
                    // stack.
                    startActivity(new Intent(this, SplashActivity.class));

                    finish();

                }
                else
                {
                    Toast("پرداخت ناموفق!");
                }
            }

        }
        catch (Exception ignored) { }

        // Initializes Tapsell on a background handler thread.
        new Thread(() -> {
            handlerThread = new HandlerThread("runTryBazar");
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
            handler.post(this::setTapSell);
            // quitSafely still delivers messages already due in the queue, so the posted
            // setTapSell runs once before the looper stops.
            handlerThread.quitSafely();
        }).start();

        // Orders are fetched only when the server config turns the check on.
        if (appData.getConfig().isOrderCheckEnabled()) {

            getOrdersForCheck();

        }
    }

    private void getOrdersForCheck() {

        // The user's token goes with the request, and the response is handed to an OwnerCallback
        // bound to this activity.
        new Request(this, Gx.a("Z2V0T3JkZXJzVG9DaGVjay5waHA=")).send(new OwnerCallback(this), appData.getToken());

    }

    @SuppressLint("NonConstantResourceId")
    private void initViewPager() {

        navigationView.setOnNavigationItemSelectedListener(this::handleNavItemSelected);

        viewPager = findViewById(R.id.viewPager);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(new HomeFragment(), "خانه");
        adapter.addFrag(new GetCoinFragment(), "سکه بگیر");
        adapter.addFrag(new ShopFragment(), "فروشگاه");
        viewPager.setAdapter(adapter);
        // A limit of count minus one keeps every page alive; with three pages the limit is 2, so
        // no fragment is destroyed when switching tabs.
        viewPager.setOffscreenPageLimit(adapter.getCount() > 1 ? adapter.getCount() - 1 : 1);

    }

    @Override
    public void onResume() {

        super.onResume();

        updateCoin();

    }

    /**
     * Calls onResume on every attached fragment, and also updateCoins on any fragment whose exact
     * class is GetCoinFragment; the name comparison does not match subclasses.
     */
    public void updateCoin() {

        for (int s = 0; s < getSupportFragmentManager().getFragments().size(); s++) {
            getSupportFragmentManager().getFragments().get(s).onResume();

            if (getSupportFragmentManager().getFragments().get(s).getClass().getName().equals(GetCoinFragment.class.getName())) {
                ((GetCoinFragment) getSupportFragmentManager().getFragments().get(s)).updateCoins();
            }
        }

    }

    private void showOffers(String offer) {
        // Payloads of ten characters or fewer are skipped, so values such as "{}" or "null" open
        // no dialog.
        if (offer.length() > 10) {
            Splash.Offers offers = new Gson().fromJson(offer, Splash.Offers.class);
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.offer_dialog);
            dialog.setCancelable(true);
            Window window = dialog.getWindow();
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ((AppCompatTextView) dialog.findViewById(R.id.title_tv)).setText(offers.getTitle());
            ((TextView) dialog.findViewById(R.id.coin_discount_des_tv)).setText(offers.getDescription());
            dialog.findViewById(R.id.pay_bt).setOnClickListener(view -> {
                dialog.dismiss();
                // Page index 2 is ShopFragment, following the addFrag order; setCurrentItem does
                // not update the nav bar, so item 2 is checked here directly.
                viewPager.setCurrentItem(2);
                navigationView.getMenu().getItem(2).setChecked(true);
            });
            dialog.findViewById(R.id.close_bt).setOnClickListener(view -> dialog.dismiss());
            dialog.show();
        }
    }

    private boolean handleNavItemSelected(@NonNull MenuItem item) {
        // Menu ids map to pages 0 to 2 in the order the fragments were added; an unknown id
        // returns false, so that item is not shown as selected.
        switch (item.getItemId()) {
            case R.id.home:
                viewPager.setCurrentItem(0);
                return true;
            case R.id.getCoin:
                viewPager.setCurrentItem(1);
                return true;
            case R.id.shop:
                viewPager.setCurrentItem(2);
                return true;
        }
        return false;
    }

    private void showNotice(String notice) {
        if (notice != null) {
            try {

                // Any parse failure, in the array or in any element, jumps to the outer catch and
                // drops the remaining notices.
                final JSONArray noticesArray = new JSONArray(notice);
                for (int i = 0; i < noticesArray.length(); i++) {

                    Splash.Notices notices = new Gson().fromJson(noticesArray.get(i).toString(), Splash.Notices.class);
                    // Only notices for the "main" page are shown here; each matching notice opens
                    // its own pop-up.
                    if (notices.getPage().equals("main")) {

                        String description;
                        // An empty description is passed to PopUpDialog as null.
                        if (notices.getDescription().isEmpty()) {
                            description = null;
                        } else {
                            description = notices.getDescription();
                        }

                        String cancelText;
                        // A non-cancelable notice gets null for its cancel text instead of the
                        // close label.
                        if (notices.isCancelable()) cancelText = getString(R.string.close);
                        else cancelText = null;

                        PopUpDialog(notices.getTitle(), notices.getMessage(), description, notices.getButtonText(), cancelText,
                                view -> {
                                    // Only "link" notices act on the button; a failed launch, such
                                    // as a malformed link or no app to handle it, is ignored.
                                    if (notices.getType().equals("link")) {
                                        try {
                                            startActivity(new Intent(Intent.ACTION_VIEW
                                                    , Uri.parse(notices.getLink())));
                                        } catch (Exception ignored) {
                                        }
                                    }
                                }, null, notices.isCancelable());

                    }
                }

            } catch (Exception ignored) {
            }
        }
    }

    private void sendCheckedOrders(String orderType, List<CheckOrder.orders> orders) {

        Request request = new Request(this, Gx.a("b3JkZXJzQ2hlY2tlZC5waHA="));
        request.add("order_type", orderType);
        // The whole list, with the status and success flag set by the apply methods, is sent as
        // one JSON string.
        request.add("orders", new Gson().toJson(orders));
        request.send(new CoinCallback(this), appData.getToken());

    }

    private void sendWhenChecked(String orderType, List<CheckOrder.orders> orders) {
        // Each check's callback calls this, and the order list is sent once, when a callback finds
        // every status non-null; with three orders, the first two callbacks return and the last
        // one sends.
        if (orders.stream().allMatch(order -> order.getStatus() != null)) sendCheckedOrders(orderType, orders);
    }

    /**
     * One asynchronous check is started per order; an orderType other than "channel_member" or
     * "group_member" starts none, so nothing is sent.
     */
    public void checkOrders(String orderType, List<CheckOrder.orders> orders) {

        for (CheckOrder.orders order : orders) {

            switch (orderType) {
                case "channel_member":
                    // Channel orders without a stored channel id are checked by invite link; those
                    // with one are checked by hash and id.
                    if (order.getChannelId() == null) {

                        eitaApi.checkInviteLink(this, "https://eitaa.com/joinchat/" + order.getInviteHash(),
                                result -> { applyCheckResult(order, result); sendWhenChecked(orderType, orders); });

                    } else {

                        eitaApi.checkChannel(this, order.getInviteHash(), order.getChannelId(),
                                result -> { applyChannelJsonResult(order, result); sendWhenChecked(orderType, orders); });

                    }
                    break;

                case "group_member": {

                    eitaApi.checkInviteLink(this, "https://eitaa.com/joinchat/" + order.getInviteHash(),
                            result -> { applyGroupCheckResult(order, result); sendWhenChecked(orderType, orders); });


                    break;
                }
            }

        }

    }

    /**
     * An "ok" result whose data is a ChatInvite means the user is not a member ("left"); any other
     * data means "joined".
     */
    private static void applyCheckResult(CheckOrder.orders o, Result res) {
        o.setSuccess(true);
        if (res.getStatus().equals("ok")) {

            o.setSuccess(true);
            if ((res.getData() instanceof TLRPC.ChatInvite)) {

                o.setStatus("left");

            } else {

                o.setStatus("joined");

            }

        } else {

            // A "fail" with code 513 marks the channel invalid; every other failure stores the
            // result data's string as the status.
            if (res.getStatus().equals("fail") && res.getCode() == 513) {
                o.setSuccess(false);
                o.setStatus("channel_invalid");

            } else {

                o.setSuccess(false);
                o.setStatus(res.getData().toString());

            }

        }
    }

    /**
     * The result data is turned into JSON with Gson and its "left" flag is read; a missing or
     * non-boolean "left" throws JSONException and marks the channel invalid.
     */
    private static void applyChannelJsonResult(CheckOrder.orders o, Result res) {
        if (res.getStatus().equals("ok")) {
            o.setSuccess(true);
            try {
                JSONObject obj = new JSONObject(new Gson().toJson(res.getData()));
                if (obj.getBoolean("left")) {
                    o.setStatus("left");
                } else {
                    o.setStatus("joined");
                }
            } catch (JSONException e) {
                o.setSuccess(false);
                o.setStatus("channel_invalid");
            }
        } else {

            o.setSuccess(false);
            o.setStatus(res.getData().toString());

        }
    }

    /**
     * Same rules as applyCheckResult, except membership is judged by TL_chatInvite_layer84 data
     * and code 513 yields "group_invalid".
     */
    private static void applyGroupCheckResult(CheckOrder.orders o, Result res) {
        if (res.getStatus().equals("ok")) {
            o.setSuccess(true);
            if (res.getData() instanceof TLRPC.TL_chatInvite_layer84) {
                o.setStatus("left");
            } else {
                o.setStatus("joined");
            }
        } else {

            if (res.getStatus().equals("fail") && res.getCode() == 513) {
                o.setSuccess(false);
                o.setStatus("group_invalid");

            } else {

                o.setSuccess(false);
                o.setStatus(res.getData().toString());
            }
        }
    }

    //////////////////////////////// TAP SELL

    private void setTapSell() {

        // The key comes from the server config; GDPR consent is set only after initialization
        // succeeds, and failures are ignored.
        TapsellPlus.initialize(this, appData.getConfig().getTapsellKey(), new TapsellPlusInitListener() {
            @Override
            public void onInitializeSuccess(AdNetworks adNetworks) {

                TapsellPlus.setGDPRConsent(MainActivity.this, true);

            }

            @Override
            public void onInitializeFailed(AdNetworks adNetworks, AdNetworkError adNetworkError) {

            }
        });

    }

}
