package com.fenteno.enterprise;

import android.app.Activity;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.fenteno.enterprise.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command (not part of the test suite): starts the API stand-in, launches the app from its
 * launcher activity under Robolectric, pointed at it, and prints each screen it reaches as a new user goes on:
 * agreeing to the agreement, then leaving the intro pages from their last page.
 */
public class LaunchApp extends AppTest {

    @Test
    public void launch() {
        System.out.println("API stand-in: " + server.url());
        Activity screen = launch(WelcomeActivity.class);
        System.out.println("SCREEN " + screen(screen));
        while (!screen.getClass().getSimpleName().startsWith("Login") && !screen.getClass().getSimpleName().startsWith("Main")) {
            Activity previous = screen;
            screen = follow(nextStarted(previous));
            System.out.println("SCREEN " + screen(screen));
            ViewPager pager = screen.findViewById(R.id.view_pager);
            if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.text_view_agree) != null) {
                System.out.println("(tap 同意)");
                ShadowDialog.getLatestDialog().findViewById(R.id.text_view_agree).performClick();
                ShadowDialog.reset();
            } else if (pager != null && screen.getClass().getSimpleName().startsWith("Introduce")) {
                System.out.println("(last intro page, tap its button)");
                pager.setCurrentItem(pager.getAdapter().getCount() - 1);
                View button = null;
                for (int i = 0; i < pager.getChildCount(); i++) {
                    button = pager.getChildAt(i).findViewById(R.id.view_experience_it_now);
                }
                click(button);
            }
        }
    }
}
