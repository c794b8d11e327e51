package com.fenteno.enterprise;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fenteno.enterprise.activity.AgreementActivity;
import com.fenteno.enterprise.activity.IntroduceActivity;
import com.fenteno.enterprise.activity.LoginOrBindingWxActivity;
import com.fenteno.enterprise.activity.MainActivity;
import com.fenteno.enterprise.activity.WelcomeActivity;
import com.fenteno.enterprise.util.AppUtil;
import com.lzy.okgo.OkGo;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import apistub.ApiServer;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Base of the app's tests: runs the app under Robolectric against the API stand-in, started once per
 * test class loader on a free port, with UrlConstants' prefixes pointed at it before any app class reads them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static ApiServer server;

    static {
        try {
            server = ApiServer.start(0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("fenteno.api.prefix", server.url());
        System.setProperty("fenteno.domain.prefix", server.url());
        System.setProperty("fenteno.h5.prefix", server.url() + "/company");
    }

    /**
     * Requests still on their way when a test ends are cancelled, so their answers are not delivered into the
     * next test (the stand-in's callbacks skip cancelled calls).
     */
    @After
    public void cancelRequests() {
        OkGo.getInstance().getOkHttpClient().dispatcher().cancelAll();
    }

    /** Runs the main looper (and its delayed tasks) until the condition holds or ten seconds pass. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Waits for the activity to start another screen and returns that intent. */
    protected static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitUntil("a screen started from " + activity.getClass().getSimpleName(),
                () -> (next[0] = Shadows.shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Launches the screen an intent names (as Android would after startActivity). */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static long lastClick;

    /**
     * Clicks a view as a person would: FastClick ignores taps closer than 800 ms, so taps are spaced in real
     * time and on the clock Robolectric keeps.
     */
    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void click(View view) {
        long wait = lastClick + 850 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        lastClick = System.currentTimeMillis();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(900, TimeUnit.MILLISECONDS);
        assertTrue("clickable view " + view, view.performClick());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view, or its nearest ancestor that takes clicks (list rows, dialog buttons). */
    protected static void tap(View view) {
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** The visible view in a tree showing exactly this text, or null. */
    protected static View find(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void waitForToast(String text) {
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The visible texts of a view tree, in layout order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** What a person sees: the activity, its visible texts and those of a dialog on top. */
    protected static String screen(Activity activity) {
        StringBuilder sb = new StringBuilder(activity.getClass().getSimpleName()).append(": ")
                .append(texts(activity.getWindow().getDecorView()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            sb.append(" | dialog: ").append(texts(dialog.getWindow().getDecorView()));
        }
        return sb.toString();
    }

    /** Accepts the agreement the way its dialog does, so the start goes on past it. */
    protected static void agreed() {
        AppUtil.sharedPreferencesPutString("preferences_key_user_agreement", "1");
    }

    /** Starts the app as a user does: WelcomeActivity, the agreement (同意), the intro pages, the login screen. */
    protected static LoginOrBindingWxActivity startToLogin() {
        AppUtil.exitLogin(RuntimeEnvironment.getApplication());
        AgreementActivity agreement = follow(nextStarted(launch(WelcomeActivity.class)));
        ShadowDialog.getLatestDialog().findViewById(R.id.text_view_agree).performClick();
        IntroduceActivity intro = follow(nextStarted(follow(nextStarted(agreement))));
        ViewPager pager = intro.findViewById(R.id.view_pager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        View button = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            button = pager.getChildAt(i).findViewById(R.id.view_experience_it_now);
        }
        click(button);
        return follow(nextStarted(intro));
    }

    /** Logs in through the login screen with account and password; returns the main screen reached. */
    protected static MainActivity logIn(String account, String password) {
        agreed();
        return logIn(launch(LoginOrBindingWxActivity.class), account, password);
    }

    protected static MainActivity logIn(LoginOrBindingWxActivity login, String account, String password) {
        click(login, R.id.icon_text_view_select);
        type(login, R.id.edit_text_phone_login_password, account);
        type(login, R.id.edit_text_new_password, password);
        click(login, R.id.text_view_login_password);
        MainActivity main = follow(nextStarted(login));
        waitUntil("user info", () -> AppUtil.getUserInfo() != null);
        return main;
    }
}
