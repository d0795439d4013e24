/*
 * Launches the activity, then for each step resets found and searches the showing dialog's decor
 * view, or else the activity content, so while a dialog is up a step matches only views inside it.
 * After every step the main looper is idled, so posted work runs before the next step. find and
 * print walk the view tree depth first and skip views that are not VISIBLE together with their
 * children. name turns a view id into its resource entry name for both matching and output.
 */
package com.dalsavel.cy.nearme.gamecenter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Start example: launches MainActivity under Robolectric as Android would, with the ad mode of
 * -Dads, and plays the comma-separated steps of -Dsteps. A step taps the newest shown view whose id
 * name or class is the step or whose text begins with it; "back" presses Back, "wait" lets 80 s
 * pass, "relaunch" starts the app again; any other step is sent to callJava as the game would.
 * Then it prints what is on screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * Written by find: the last match in depth-first order, so a child wins over its parent and a
     * later sibling over an earlier one.
     */
    private View found;

    @Test
    public void start() {
        // Sends Log output, including the names of GameCenterSDK calls, to standard output as it
        // happens.
        ShadowLog.stream = System.out;
        ActivityController<MainActivity> controller = launch();
        // With no property the list is just "", which the empty check skips; ",," gives empty
        // steps that are skipped too.
        for (String step : System.getProperty("steps", "").split(",")) {
            if (step.isEmpty()) {
                continue;
            }
            System.out.println("> " + step);
            // Read again on each step because relaunch replaces controller.
            MainActivity activity = controller.get();
            found = null;
            Dialog dialog = shownDialog();
            find(dialog != null ? dialog.getWindow().getDecorView() : activity.findViewById(android.R.id.content), step);
            // A matching view wins over the keywords, so a button whose text begins with "back" or
            // "wait" is tapped instead.
            if (found != null) {
                found.performClick();
            } else if (step.equals("back")) {
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            } else if (step.equals("wait")) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(80));
            } else if (step.equals("relaunch")) {
                controller.pause().stop().destroy();
                controller = launch();
            } else {
                // Any unmatched step goes to the game command handler.
                activity.callJava(step);
            }
            // Runs only tasks due now; only "wait" moves the clock forward.
            shadowOf(Looper.getMainLooper()).idle();
        }
        MainActivity activity = controller.get();
        print(activity.findViewById(android.R.id.content), "");
        Dialog dialog = shownDialog();
        if (dialog != null) {
            System.out.println("dialog:");
            print(dialog.getWindow().getDecorView(), "  ");
        }
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        // peek leaves the intent queued and gives null when no activity was started.
        Intent intent = shadowOf(activity).peekNextStartedActivity();
        System.out.println("started: " + (intent == null ? null : intent.getAction() + " " + intent.getData()));
        System.out.println("finishing: " + activity.isFinishing());
    }

    private static ActivityController<MainActivity> launch() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        // With no -Dads the activity keeps the value its field starts with.
        controller.get().boolUpads = System.getProperty("ads", controller.get().boolUpads);
        return controller.setup();
    }

    private static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private void find(View view, String step) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Every TextView's text begins with "", which is why start skips empty steps before
        // calling find.
        if (step.equals(name(view)) || step.equals(view.getClass().getSimpleName())
                || view instanceof TextView && ((TextView) view).getText().toString().startsWith(step)) {
            found = view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), step);
            }
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Quotes the text so empty text still shows as a pair of quotes.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + " " + name(view) + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    private static String name(View view) {
        try {
            return view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
