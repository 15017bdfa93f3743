/*
 * Drives MainActivity through Robolectric against the local Backend. It checks what the home
 * screen shows, which screens and links the buttons open, and how the ad flows pay bonuses. Each
 * test starts through home() or launch(), so Splash has set MainActivity's static settings first.
 * A test that changes a setting does it after Splash: either before building MainActivity, or
 * before the click that reads it. Server-side changes are made straight in backend.users. Requests
 * are waited on with await, or with settle when no view changes.
 */
package com.bririnia.statussaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import backend.Backend;
import com.bririnia.statussaver.utils.preff;
import com.mopub.mobileads.MoPubInterstitial.MoPubActivity;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTest {
    /**
     * The prompt that Spin is expected to show when clickInter is yes and done is still as Splash
     * saved it.
     */
    static final String INSTALL = "Install App by Clicking on FullAd to get extra bonus";

    @Test
    public void startShowsTheBalanceAndGamesFromTheBackend() throws Exception {
        MainActivity main = launch().get();
        // Money is coins over 100, so the starting 100 coins read as ₹1.0.
        assertEquals("₹1.0", text(main, R.id.money));
        assertEquals("100", text(main, R.id.coin));
        assertEquals("Quiz Master", text(main, R.id.game1name));
        assertEquals("Partner Game", text(main, R.id.game2name));
        assertEquals(View.VISIBLE, main.findViewById(R.id.offerwall).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.playtime).getVisibility());
    }

    @Test
    public void startSettingsHideTheOfferwallAndShowPlaytime() throws Exception {
        // home() has already let Splash set the statics. Changing live and playtimeshow after it,
        // and before MainActivity is built, is what keeps the change from being overwritten.
        Intent home = home();
        MainActivity.live = "no";
        MainActivity.playtimeshow = "yes";
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        assertEquals(View.GONE, main.findViewById(R.id.offerwall).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.quiz).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.playtime).getVisibility());
    }

    @Test
    public void balanceRefreshesAfterAnOfferwall() throws Exception {
        ActivityController<MainActivity> home = launch();
        MainActivity main = home.get();
        click(main, "More Offers");
        // The balance changes only on the server. pause then resume must fetch it again, because
        // nothing else tells the app.
        backend.users.get(email).put("wallet", "900");
        home.pause().resume();
        // await is needed because the refresh is a Volley request. Both views and the saved preff
        // value must follow, and 900 coins show as ₹9.0.
        await(() -> text(main, R.id.coin).equals("900"));
        assertEquals("₹9.0", text(main, R.id.money));
        assertEquals("900", preff.getString("wallet", app));
    }

    @Test
    public void backendFailuresChangeNothing() throws Exception {
        int port = backend.port();
        backend.stop();
        // With the server stopped, Splash gets a Volley error. It shows the toast and starts no
        // screen.
        Robolectric.buildActivity(Splash.class).setup();
        await(() -> "Check your internet connection".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(app).getNextStartedActivity());
        // The same port keeps the ApiKey property from startBackend valid. The new Backend's users
        // map is empty, so the user is made again.
        backend = new Backend(port, "stubs/backend/data.properties");

        ActivityController<MainActivity> home = launch();
        MainActivity.clickInter = "yes";
        click(home.get(), "Spin");
        MoPubActivity ad = ad();
        click(ad, "Ad");
        install();
        // installBonus is removed after install() but before the ad closes. That makes credit's
        // Integer.parseInt fail when install.php arrives, before any answer is sent. The app must
        // then save done as no and show an Error toast.
        backend.users.get(email).remove("installBonus");
        ad.finish();
        await(() -> "no".equals(preff.getString("done", app)) && ShadowToast.getTextOfLatestToast().contains("Error"));
        click(home.get(), "AdGem");
        // With no wallet key in the getdata.php answer, the refresh must leave the shown 100.
        // settle is used because no view changes.
        backend.users.get(email).remove("wallet");
        home.pause().resume();
        settle();
        assertEquals("100", text(home.get(), R.id.coin));
    }

    @Test
    public void spinShowsTheAdThenOpensSpinAct() throws Exception {
        click(launch().get(), "Spin");
        // The progress dialog stays up while the ad is open. It goes once MoPubActivity's finish
        // dismisses the ad.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        ad().finish();
        assertFalse(progress.isShowing());
        assertEquals(spinAct.class.getName(), opened().getComponent().getClassName());
    }

    @Test
    public void spinWithoutFillShowsTheVideo() throws Exception {
        MainActivity main = launch().get();
        // An empty ad unit makes MoPubInterstitial report NO_FILL. The app must then play the
        // Mintegral video, which logs the line checked below.
        MainActivity.inter = "";
        click(main, "Spin");
        assertEquals(spinAct.class.getName(), opened().getComponent().getClassName());
        assertEquals("video shown", ShadowLog.getLogsForTag("Mintegral").get(0).msg);
    }

    @Test
    public void installBonusCreditsTheWallet() throws Exception {
        MainActivity main = launch().get();
        // With clickInter yes, Spin asks for an install. A tap on the ad counts as a click,
        // install() makes the partner package visible, and closing the ad is when the app checks
        // for it.
        MainActivity.clickInter = "yes";
        click(main, "Spin");
        assertEquals(INSTALL, ShadowToast.getTextOfLatestToast());
        MoPubActivity ad = ad();
        click(ad, "Ad");
        install();
        ad.finish();
        assertEquals("Install Success", ShadowToast.getTextOfLatestToast());
        assertEquals("yes", preff.getString("done", app));
        // credit adds installBonus to wallet, so 600 means the starting 100 plus a bonus of 500.
        await(() -> "600".equals(wallet()));
    }

    @Test
    public void clickBonusCreditsTheWalletAfterThirtySeconds() throws Exception {
        MainActivity main = launch().get();
        MainActivity.clickInter = "yes";
        // Setting done to task switches Spin to the click-and-wait task.
        preff.setString("done", "task", app);
        click(main, "Spin");
        assertEquals("Click on ad and wait 60Seconds", ShadowToast.getTextOfLatestToast());
        MoPubActivity ad = ad();
        click(ad, "Ad");
        // Advances the main looper's clock by 30 seconds, not real time, and the success toast
        // must appear within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("Click Success", ShadowToast.getTextOfLatestToast());
        ad.finish();
        // 200 is the starting 100 plus a click bonus of 100.
        await(() -> "200".equals(wallet()));
        assertEquals("yes", preff.getString("done", app));
    }

    @Test
    public void bonusesFailWithoutAnInstallOrTheWaitAndPostNothingUnderVpn() throws Exception {
        MainActivity main = launch().get();
        MainActivity.clickInter = "yes";
        click(main, "Spin");
        MoPubActivity ad = ad();
        click(ad, "Ad");
        // The ad was clicked but nothing was installed, so closing it fails the task.
        ad.finish();
        assertEquals("Install Failed", ShadowToast.getTextOfLatestToast());
        click(main, "Spin");
        ad().finish();
        // When the ad closes without a click, the install prompt must still be the latest toast.
        assertEquals(INSTALL, ShadowToast.getTextOfLatestToast());

        // From here App.vpn() is true. The success toast below still appears, but no request may
        // credit the wallet.
        vpn();
        click(main, "Spin");
        ad = ad();
        click(ad, "Ad");
        install();
        ad.finish();
        assertEquals("Install Success", ShadowToast.getTextOfLatestToast());

        preff.setString("done", "task", app);
        click(main, "Spin");
        ad = ad();
        click(ad, "Ad");
        ad.finish();
        // There was no wait after the click, so the task is not complete.
        assertEquals("Wait 60Seconds to complete", ShadowToast.getTextOfLatestToast());
        // Gives any stray request time to arrive before checking that the wallet is still the
        // starting 100.
        settle();
        assertEquals("100", wallet());
    }

    @Test
    public void offerwallsOpenWithTheUsersIds() throws Exception {
        MainActivity main = launch().get();
        click(main, "More Offers");
        // Each offerwall link must carry the user, by id or, for CPALead, by email. Monlix goes
        // through AyetSdk's logged showOfferwall.
        assertEquals("https://wall.adgaterewards.com/YOUR_WALL_CODE/1", opened().getDataString());
        click(main, "AdGem");
        assertEquals("https://www.offertoro.com/ifr/show/YOUR_PUB_ID/1/YOUR_APP_ID", opened().getDataString());
        click(main, "CPALead");
        assertEquals("https://viral782.com/list/YOUR_LIST_ID/&subid=" + email, opened().getDataString());
        click(main, "Monlix");
        assertEquals("showOfferwall Status", ShadowLog.getLogsForTag("AyetSdk").get(0).msg);
    }

    @Test
    public void monlixNeedsAnInitializedSdkAndNoVpn() throws Exception {
        // An empty email makes AyetSdk's init fail, so Monlix finds the SDK not ready.
        preff.setString("email", "", app);
        click(launch().get(), "Monlix");
        assertEquals("At Offer not ready!", ShadowToast.getTextOfLatestToast());

        preff.setString("email", email, app);
        MainActivity main = launch().get();
        // The VPN is set after launch, so the SDK is ready and only the VPN check can stop the
        // offerwall.
        vpn();
        click(main, "Monlix");
        assertTrue(ShadowLog.getLogsForTag("AyetSdk").stream().noneMatch(log -> log.msg.startsWith("showOfferwall")));
    }

    @Test
    public void linksOpenTheirPages() throws Exception {
        Intent home = home();
        // Set between Splash and MainActivity, so Splash cannot overwrite it and MainActivity
        // reads it at start.
        MainActivity.playtimeshow = "yes";
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        String quiz = "https://backend.example/quiz/", store = "https://play.google.com/store/apps/details?id=";
        // Each row is a view id or a visible text, then the address its click must open. game1 and
        // quiz share one address, and game2 and playtime another.
        Object[][] links = {{R.id.game1icon, quiz}, {R.id.quiz, quiz}, {R.id.game2icon, store + "com.example.partnerapp"},
                {R.id.playtime, store + "com.example.partnerapp"}, {"How?", "https://backend.example/playtime/"},
                {"Telegram", "https://t.me/example_channel"}, {"YouTube", "https://www.youtube.com/@example"},
                {"Privacy Policy", "https://backend.example/policy.php"}, {"Rate Us", store + "com.bririnia.statussaver"},
                {R.id.play_img, "https://backend.example/offer/"}};
        for (Object[] link : links) {
            // Integer rows are looked up by id, and String rows by text through find.
            View view = link[0] instanceof Integer ? main.findViewById((Integer) link[0]) : find(main, (String) link[0]);
            view.performClick();
            assertEquals(link[1], opened().getDataString());
        }
    }

    @Test
    public void screensOpenFromTheHomeScreen() throws Exception {
        MainActivity main = launch().get();
        click(main, "Withdraw");
        // Builds the wallet screen from the intent that Withdraw started. find throws if no view
        // shows 100 coins as ₹1.0, so that is the assertion.
        find(Robolectric.buildActivity(wallet.class, opened()).setup().get(), "100 coins = ₹1.0");
        click(main, "Refer");
        assertEquals(refer.class.getName(), opened().getComponent().getClassName());
        click(main, "History");
        assertEquals(transaction.class.getName(), opened().getComponent().getClassName());
    }

    @Test
    public void quizFlipsAgainEveryFiveSecondsUntilClosed() throws Exception {
        ActivityController<MainActivity> home = launch();
        View quiz = home.get().findViewById(R.id.quiz);
        // Launch already ran one flip to 360. Resetting to 0 makes the next flip, five seconds
        // later, visible. After destroy the value must stay 0, so the repeat stops with the
        // activity.
        assertEquals(360, quiz.getRotationY(), 0);
        quiz.setRotationY(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(360, quiz.getRotationY(), 0);
        home.destroy();
        quiz.setRotationY(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(0, quiz.getRotationY(), 0);
    }

    /**
     * findViewsWithText matches text that contains the string, ignoring case, and the first view
     * in tree order wins. If there is none, get(0) throws and the test fails.
     */
    static View find(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    static void click(Activity activity, String text) {
        find(activity, text).performClick();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Takes and removes the next started intent, or null when none is left, so each opened screen
     * is checked once.
     */
    Intent opened() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Must come right after the click that shows the ad, because it builds MoPubActivity from
     * whatever intent is next in the queue.
     */
    MoPubActivity ad() {
        return Robolectric.buildActivity(MoPubActivity.class, opened()).setup().get();
    }

    /**
     * Reads the server-side balance directly. It is null if this Backend never made the user.
     */
    String wallet() {
        return backend.users.get(email).get("wallet");
    }

    /**
     * Registers the partner package with the shadow package manager, so install checks see it for
     * the rest of the test.
     */
    void install() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.partnerapp";
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /**
     * Gives the active network VPN transport, which makes App.vpn() true.
     */
    void vpn() {
        ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    /** Gives a request that changes nothing on screen the time to come back. */
    static void settle() throws InterruptedException {
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
