/*
 * Starts the launcher activity under Robolectric and prints what it shows, as a run to watch
 * rather than a check: it has no assertions. It names the running application's parent class and
 * the mock server's address, then runs LoadingActivity through its whole start. If the start
 * throws, it prints the innermost cause instead of failing. Either way it goes on to print the
 * window's view tree, the latest dialog, and the screen that the activity asked to open next.
 */
package com.bellalor.reward.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellalor.reward.ui.page.LoadingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The program's start (README): the application, then the launcher activity, printing what the window and any
 * dialog show. Run it with `mvn test -Dtest=StartLauncher`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartLauncher {

    @Test
    public void start() {
        // getSuperclass names the class one level above the running application, so the line shows
        // which program class the test application extends.
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getSuperclass().getName()
                + " started, server setting " + TestRewardApplication.server.url("/"));
        ActivityController<LoadingActivity> launcher = Robolectric.buildActivity(LoadingActivity.class);
        // setup runs create, start, resume and making the window visible in one call, so a throw
        // anywhere stops the steps after it.
        try {
            launcher.setup();
            System.out.println("launcher: " + LoadingActivity.class.getName() + " is shown");
        } catch (RuntimeException e) {
            // Walks down the chain of causes to the innermost one. For example, A caused by B
            // caused by C prints C, which is where the start stopped.
            Throwable cause = e;
            while (cause.getCause() != null) {
                cause = cause.getCause();
            }
            System.out.println("launcher: " + LoadingActivity.class.getName() + " stopped: " + cause);
            System.out.println("  at " + cause.getStackTrace()[0]);
        }
        // The controller holds the activity even when setup stopped partway, so the window and
        // started intents can still be read.
        Activity activity = launcher.get();
        System.out.println("window:");
        print(activity.getWindow().getDecorView(), "  ");
        // Gives the last dialog shown in this run, or null when none was shown; null prints
        // "none".
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("dialog: " + (dialog == null ? "none" : dialog.getClass().getName()));
        if (dialog != null) {
            print(dialog.getWindow().getDecorView(), "  ");
        }
        // Takes the first intent that the activity started off Robolectric's queue, or null if
        // startActivity was never called.
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        System.out.println("next screen: " + (next == null ? "none" : next.getComponent().getClassName()));
    }

    /**
     * Prints the tree depth first, two more spaces per level. A decor view at "  " puts its
     * children at "    ". TextViews, and so Buttons, add their text in quotes, and any view that
     * is not VISIBLE is marked hidden.
     */
    private static void print(View view, String indent) {
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)") + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
