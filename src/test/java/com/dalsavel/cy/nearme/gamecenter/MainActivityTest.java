/*
 * Robolectric tests of MainActivity that drive it as the game and the user would. Each test builds
 * the activity through launch or firstLaunch, which set the ad mode before setup runs onCreate,
 * then sends callJava commands, taps views or moves the main looper's clock. Results are read from
 * the views under android.R.id.content and R.id.ll_content, the latest dialog and toast, and the
 * lines GameCenterSDK logs under its tag. Robolectric resets preferences for each test, so
 * firstLaunch starts with no consent saved, while launch saves it first.
 */
package com.dalsavel.cy.nearme.gamecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Set by firstLaunch and kept so a test can drive later lifecycle steps, such as pause, stop
     * and destroy, on the same activity.
     */
    private ActivityController<MainActivity> controller;

    // A launch after the user has agreed.
    private MainActivity launch(String ads) {
        // commit writes synchronously, so isLogin is stored before onCreate of the activity built
        // next can read it.
        RuntimeEnvironment.getApplication().getSharedPreferences("save.himi", Context.MODE_PRIVATE)
                .edit().putBoolean("isLogin", true).commit();
        return firstLaunch(ads);
    }

    private MainActivity firstLaunch(String ads) {
        controller = Robolectric.buildActivity(MainActivity.class);
        // Set on the activity before it is created, so the mode is already in place when setup
        // runs onCreate.
        controller.get().boolUpads = ads;
        // setup runs create, start, postCreate, resume and visible in turn, so the returned
        // activity is fully on screen.
        return controller.setup().get();
    }

    private static void idle() {
        // Runs every task already due on the main looper without moving its clock, so posted UI
        // work happens while delayed tasks such as the ad timer stay pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The views laid on android.R.id.content beside the player are the banners.
    private static int banners(MainActivity activity) {
        // The player is always one child, so the player plus one banner gives 1 and the player
        // alone gives 0.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount() - 1;
    }

    private static ViewGroup content(MainActivity activity) {
        // In the tests below, child 0 here is the more-games icon and a native template ad is
        // added after it as child 1.
        return activity.findViewById(R.id.ll_content);
    }

    private static boolean asked(String call) {
        // GameCenterSDK logs each call's name under this tag, so an exact match means the activity
        // made that call during this test.
        return ShadowLog.getLogsForTag("GameCenterSDK").stream().anyMatch(log -> log.msg.equals(call));
    }

    private static boolean dialogShows() {
        // Only the latest dialog is checked; a dismissed one counts as not shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }

    @Test
    public void firstLaunchShowsAgreementAndStartsNothingBeforeConsent() {
        MainActivity activity = firstLaunch("up0");
        TextView text = activity.findViewById(R.id.textView);
        assertTrue(text.getText().toString().contains("感谢您选择我们的游戏"));
        assertTrue(text.getMovementMethod() instanceof LinkMovementMethod);
        URLSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class);
        assertEquals("https://docs.example/doc/user-agreement", links[0].getURL());
        assertEquals("https://docs.example/doc/privacy-policy", links[1].getURL());
        assertFalse(activity.getSharedPreferences("save.himi", Context.MODE_PRIVATE).getBoolean("isLogin", false));
        assertFalse(asked("doLogin"));
        assertFalse(asked("doGetVerifiedInfo"));
        // Commands sent before consent, then 80 s of clock time, the span that fires the ad timer
        // in interstitialAndTimerAlternateWithTemplate, must still leave no banner and no dialog.
        activity.callJava("showBanner");
        activity.callJava("showVideo");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(80));
        assertEquals(0, banners(activity));
        assertFalse(dialogShows());
        // Resume and pause reach the analytics.
        controller.pause().resume();
    }

    @Test
    public void agreeSignsInAndRemovesAgreement() {
        MainActivity activity = firstLaunch("up0");
        // Yes is the only path that signs in here; idle lets any work the click posted run before
        // the checks.
        activity.findViewById(R.id.btn_Yes).performClick();
        idle();
        assertTrue(asked("doLogin"));
        assertTrue(asked("doGetVerifiedInfo"));
        assertEquals(1, banners(activity));
        assertNull(activity.findViewById(R.id.textView));
    }

    @Test
    public void disagreeFinishesAndAsksAgain() {
        MainActivity activity = firstLaunch("up0");
        // No ends the activity without saving isLogin, so the next launch shows the agreement
        // again and still makes no sign-in call.
        activity.findViewById(R.id.btn_No).performClick();
        assertTrue(activity.isFinishing());
        // The first activity is torn down before firstLaunch replaces controller.
        controller.pause().stop().destroy();
        activity = firstLaunch("up0");
        assertTrue(activity.findViewById(R.id.btn_Yes).isShown());
        assertFalse(asked("doLogin"));
    }

    @Test
    public void laterLaunchSignsInWithoutAgreement() {
        MainActivity activity = launch("up0");
        assertNull(activity.findViewById(R.id.textView));
        assertTrue(asked("doLogin"));
    }

    @Test
    public void quitAndBackExit() {
        MainActivity activity = launch("up0");
        // Both the game's Quit command and the Back key end with the activity finishing; each case
        // uses a fresh launch.
        activity.callJava("Quit");
        assertTrue(activity.isFinishing());
        activity = launch("up0");
        // Back goes through dispatchKeyEvent, the route a real key press takes.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void launchShowsMoreIconAndBanner() {
        MainActivity activity = launch("up0");
        assertEquals(1, banners(activity));
        // Child 0 of ll_content is the more-games icon, a 120 by 120 ImageView in its layout
        // params.
        View icon = content(activity).getChildAt(0);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) icon.getLayoutParams();
        assertEquals(120, params.width);
        assertEquals(120, params.height);
        assertTrue(icon instanceof ImageView);
        assertTrue(asked("doGetVerifiedInfo"));
    }

    @Test
    public void moreIconOpensLeisureSubject() {
        MainActivity activity = launch("up0");
        content(activity).getChildAt(0).performClick();
        assertTrue(asked("jumpLeisureSubject"));
    }

    @Test
    public void noAdsModeShowsNoAds() {
        // In up1 no banner appears at launch, a video request only shows a toast, and neither
        // commands nor the ad timer add anything.
        MainActivity activity = launch("up1");
        assertEquals(0, banners(activity));
        activity.callJava("showVideo");
        assertEquals("无广告", ShadowToast.getTextOfLatestToast());
        activity.callJava("showBanner");
        activity.callJava("showInterstitial");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(80));
        assertEquals(0, banners(activity));
        // Only the icon remains in ll_content.
        assertEquals(1, content(activity).getChildCount());
        assertFalse(dialogShows());
    }

    @Test
    public void nativeModeShowsTemplateForVideo() {
        MainActivity activity = launch("up2");
        // In up2 this video command yields a native template, a TextView added after the icon,
        // with no banner and no dialog.
        activity.callJava("showVideo1");
        assertTrue(content(activity).getChildAt(1) instanceof TextView);
        assertEquals(0, banners(activity));
        assertFalse(dialogShows());
    }

    @Test
    public void videoCommandShowsRewardVideo() {
        MainActivity activity = launch("up0");
        // In up0 a video command shows the reward video as a dialog at once.
        activity.callJava("showVideo");
        assertTrue(dialogShows());
    }

    @Test
    public void repeatedBannerAndSupergameKeepOneEach() {
        MainActivity activity = launch("up0");
        // Repeated banner commands and supergame must not stack views: ll_content keeps only the
        // icon and exactly one banner stays.
        activity.callJava("showBanner");
        idle();
        activity.callJava("showBanner");
        activity.callJava("supergame");
        idle();
        assertEquals(1, content(activity).getChildCount());
        assertEquals(1, banners(activity));
    }

    @Test
    public void interstitialAndTimerAlternateWithTemplate() {
        MainActivity activity = launch("up0");
        // The banner is taken down while the interstitial is shown.
        activity.callJava("showInterstitial");
        assertTrue(dialogShows());
        assertEquals(0, banners(activity));
        // Dismissing the dialog reports the close, and once posted work runs the banner is back.
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertEquals(1, banners(activity));

        // 80 s lets the ad timer fire; this time it brings a native template in place of the
        // banner, so interstitial and template take turns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(80));
        View ad = content(activity).getChildAt(1);
        assertTrue(ad instanceof TextView);
        assertEquals(0, banners(activity));
        // A tap on the template closes it: it leaves ll_content, the icon stays shown and the
        // banner comes back.
        ad.performClick();
        idle();
        assertTrue(content(activity).getChildAt(0).isShown());
        assertEquals(1, content(activity).getChildCount());
        assertEquals(1, banners(activity));

        // Clears the latest dialog, so the next check can only pass if a new interstitial is
        // shown.
        ShadowDialog.reset();
        activity.callJava("showInterstitial");
        assertTrue(dialogShows());
    }

    @Test
    public void destroyStopsAdTimer() {
        launch("up0");
        // The test expects destroy to cancel the ad timer, so 80 s later no dialog appears.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(80));
        assertFalse(dialogShows());
    }

    @Test
    public void iconAndNativeadsCommandsShowNothing() {
        MainActivity activity = launch("up0");
        // These two commands are accepted but change neither the overlay, the banner nor the
        // dialogs.
        activity.callJava("showIcon");
        activity.callJava("showNativeads");
        idle();
        assertEquals(1, content(activity).getChildCount());
        assertEquals(1, banners(activity));
        assertFalse(dialogShows());
    }

    @Test
    public void settingsOverlayOpensPagesAndCloses() {
        MainActivity activity = launch("up0");
        // exitSetting with no overlay open must not fail.
        activity.callJava("exitSetting");
        activity.callJava("showSetting");
        activity.findViewById(R.id.btn_register).performClick();
        assertEquals("原生", ShadowToast.getTextOfLatestToast());
        // After btn_close its own view is gone, yet btn_pirvate and btn_user are still found and
        // open the two policy pages as started intents; only exitSetting removes the whole
        // overlay.
        activity.findViewById(R.id.btn_close).performClick();
        assertNull(activity.findViewById(R.id.btn_close));
        activity.findViewById(R.id.btn_pirvate).performClick();
        assertEquals("https://docs.example/doc/privacy-policy", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.btn_user).performClick();
        assertEquals("https://docs.example/doc/user-agreement", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.callJava("exitSetting");
        assertNull(activity.findViewById(R.id.btn_register));
    }
}
