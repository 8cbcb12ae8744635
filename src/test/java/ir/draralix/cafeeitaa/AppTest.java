/*
 * Runs the app under Robolectric against StubServer. Before each test the splash activity runs,
 * and its next started intent builds MainActivity, whose pages, dialogs and lists are then driven
 * by clicks. Server answers are posted to the main looper, so the tests wait with waitFor, which
 * idles that looper until a value appears. page, dialog and row find the views to assert on.
 */
package ir.draralix.cafeeitaa;

import static android.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.concurrent.locks.LockSupport;
import java.util.function.Supplier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

import ir.draralix.cafeeitaa.activities.*;
import ir.draralix.cafeeitaa.fragments.*;
import ir.myket.billingclient.util.*;
import ir.tapsell.plus.*;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    MainActivity main;

    /**
     * Polls up to 300 times, about 20 ms apart (roughly 6 seconds), running posted main-thread
     * tasks on each pass. It returns the first value that is neither null nor false; an autoboxed
     * false is the cached Boolean.FALSE, so the identity check catches it.
     */
    static <T> T waitFor(Supplier<T> value) {
        for (int i = 0; i < 300; i++) {
            LockSupport.parkNanos(20000000);
            shadowOf(Looper.getMainLooper()).idle();
            T t = value.get();
            if (t != null && t != Boolean.FALSE) return t;
        }
        throw new AssertionError("timed out");
    }

    static Intent splash() throws Exception {
        StubServer.start();
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        return waitFor(() -> shadowOf(splash).getNextStartedActivity());
    }

    @Before
    public void start() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class, splash()).setup().get();
    }

    @After // late answers land before the next test
    public void drain() {
        // Each waitFor(() -> true) idles once, so twenty rounds give pending answers about 400 ms.
        // Consent is reset because TapsellPlus keeps it in a static field.
        for (int i = 0; i < 20; i++) waitFor(() -> true);
        TapsellPlus.gdprConsent = false;
    }

    /**
     * Fragments in the manager's order; the tests cast page 0 to HomeFragment and page 2 to
     * ShopFragment.
     */
    Fragment page(int position) { return main.getSupportFragmentManager().getFragments().get(position); }

    static String text(View view) { return ((TextView) view).getText().toString(); }

    /**
     * Finds a shown dialog whose view with that id has text starting with the prefix, or returns
     * null, so waitFor keeps polling until it opens.
     */
    static View dialog(int viewId, String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View view = dialog.getWindow().getDecorView();
            if (view.findViewById(viewId) != null && text(view.findViewById(viewId)).startsWith(text)) return view;
        }
        return null;
    }

    static void click(View root, int id) { root.findViewById(id).performClick(); }

    /**
     * Lays the list out at 900 by 2000 first, since view holders exist only after layout.
     */
    static View row(RecyclerView list, int position) {
        list.layout(0, 0, 900, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    Intent started() { return shadowOf(main).getNextStartedActivity(); }

    ShopFragment shop() {
        ShopFragment shop = (ShopFragment) page(2);
        waitFor(() -> ShopFragment.getRecyclerProducts(shop).getAdapter());
        return shop;
    }

    @Test
    public void startKeepsTokenAndGivesOfferAndNotices() throws Exception {
        Intent intent = splash();
        assertTrue(intent.getStringExtra("offer").length() > 10 && intent.getStringExtra("notices").contains("main"));
    }

    @Test
    public void navigationShowsEachPage() {
        // Goes from shop back to home, so every selection changes the page.
        int[] items = {R.id.home, R.id.getCoin, R.id.shop};
        for (int i = 2; i >= 0; i--) {
            ((BottomNavigationView) main.findViewById(R.id.bottomNav)).setSelectedItemId(items[i]);
            assertEquals(i, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        }
    }

    @Test
    public void backPressAsksAndYesFinishes() {
        main.onBackPressed();
        // button1 is Android's positive dialog button.
        click(dialog(message, "آیا قصد"), button1);
        waitFor(main::isFinishing);
    }

    @Test
    public void offerPayOpensShop() {
        click(dialog(R.id.title_tv, "پیشنهاد"), R.id.pay_bt);
        assertEquals(2, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void mainNoticeShowsAndOpensItsLink() {
        click(dialog(message, "کانال ما"), button1);
        assertEquals("https://eitaa.com/", waitFor(this::started).getDataString());
    }

    @Test
    public void paidReturnRestartsThroughSplash() {
        // A return link with status=ok instead of the splash intent; MainActivity must restart
        // through SplashActivity.
        main = Robolectric.buildActivity(MainActivity.class, new Intent(null, Uri.parse("cafeeitaa://?status=ok"))).setup().get();
        assertEquals(SplashActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void adsStartWithConfigKeyAndConsent() {
        waitFor(() -> TapsellPlus.gdprConsent);
        assertEquals("tapsell-key", TapsellPlus.appKey);
    }

    @Test
    public void checkedOrdersAreSentWithTheirStatuses() throws Exception {
        int sent = StubServer.checked.size();
        // A second start builds a new MainActivity, and only entries added after sent are checked.
        start();
        String orders = waitFor(() -> StubServer.checked.size() > sent ? StubServer.checked.get(sent).toString() : null);
        assertTrue(orders.matches(".*joined.*left.*channel_invalid.*left.*"));
    }

    @Test
    public void coinPageShowsTheBalance() {
        Coins.get().setCoin(777);
        main.updateCoin();
        assertTrue(text(page(1).getView()).endsWith(" 777"));
    }

    @Test
    public void purchaseCreditsOnlyWhenPaid() {
        // Installs the store app's package so that the purchase path runs. The first click stays
        // unpaid and only the click after payNextPurchase is paid, so the balance must rise by
        // exactly 100.
        shadowOf(main.getPackageManager()).installPackage(new android.content.pm.PackageInfo() {{ packageName = "com.farsitel.bazaar"; }});
        View product = row(ShopFragment.getRecyclerProducts(shop()), 0);
        int coins = Coins.get().getCoin();
        product.performClick();
        IAB.payNextPurchase();
        product.performClick();
        waitFor(() -> dialog(R.id.price_tv, "10,000"));
        assertEquals(coins + 100, Coins.get().getCoin());
    }

    @Test
    public void shopResendsAnOwnedPurchaseThatTheHistoryLists() throws Exception {
        // Owned before start, so the shop's inventory query resends it and the payment history
        // must end with it.
        IAB.owned.add(new Purchase("history-1", "coin_1200", "t"));
        start();
        assertEquals(View.GONE, ShopFragment.getSpinKitView(shop()).getVisibility());
        click(shop().getView(), R.id.history);
        waitFor(() -> dialog(R.id.order_id_tv, "history-1"));
        RecyclerView list = Robolectric.buildActivity(RecyclerActivity.class, started()).setup().get().findViewById(R.id.recyclerView);
        assertTrue(text(row(list, waitFor(list::getAdapter).getItemCount() - 1)).startsWith("history-1"));
    }

    @Test
    public void trackOrdersListAndCancel() {
        click(page(0).getView(), R.id.track_orders);
        var orders = Robolectric.buildActivity(RecyclerActivity.class, started()).setup();
        waitFor(() -> orders.get().findViewById(R.id.recyclerView));
        // The adapter is awaited again because recreate builds a new activity that fetches its
        // list anew.
        orders.recreate(); // a rotation
        waitFor(() -> ((RecyclerView) orders.get().findViewById(R.id.recyclerView)).getAdapter());
        RecyclerView list = orders.get().findViewById(R.id.recyclerView);
        int count = list.getAdapter().getItemCount();
        row(list, 0).performClick();
        // Confirming the cancel dialog must remove exactly one row.
        click(dialog(message, "آیا از لغو"), button1);
        waitFor(() -> list.getAdapter().getItemCount() == count - 1);
    }

    @Test
    public void homeShowsProfilePhoto() {
        waitFor(() -> ((HomeFragment) page(0)).iv_profile.getDrawable());
    }
}
