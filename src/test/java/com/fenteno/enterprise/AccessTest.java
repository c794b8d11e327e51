/*
 * Drives the app's access flows under Robolectric: password and SMS-code login, Wx login with
 * account binding, company registration, password recovery, being logged out by another device's
 * login, and the minimum-version prompt. Most tests begin with loginScreen, which logs out and
 * walks from the welcome screen to the login screen. Assertions read and edit the server store,
 * find started activities and dialogs, and locate dialog buttons by their text. Replies arrive
 * asynchronously, so results are awaited with waitUntil and waitForToast. Tests that change shared
 * server records (bound Wx ids, a reset password, version fields) restore them in finally blocks
 * so later tests see the original values.
 */
package com.fenteno.enterprise;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenteno.enterprise.activity.AboutUsActivity;
import com.fenteno.enterprise.activity.AppUpdateDialogActivity;
import com.fenteno.enterprise.activity.ForgetPasswordActivity;
import com.fenteno.enterprise.activity.LoginOrBindingWxActivity;
import com.fenteno.enterprise.activity.MainActivity;
import com.fenteno.enterprise.activity.RegisterActivity;
import com.fenteno.enterprise.activity.ResetResultActivity;
import com.fenteno.enterprise.activity.WelcomeActivity;
import com.fenteno.enterprise.entity.WxUserInfoEntity;
import com.fenteno.enterprise.network.MainInfoNetwork;
import com.fenteno.enterprise.entity.UserInfoEntity;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.wxapi.WXEntryActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Log in (password, SMS code, WeChat), register, recover a password, forced logout. */
public class AccessTest extends AppTest {

    /**
     * Gives the class of the next activity started from this one, so asserts can compare classes
     * directly; a class name that cannot be loaded fails the test with IllegalStateException.
     */
    private static Class<?> started(Activity from) {
        try {
            return Class.forName(nextStarted(from).getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * tick taps the agreement box; without it a login attempt only gets the agreement toast, as
     * inputChecks shows.
     */
    private static LoginOrBindingWxActivity loginScreen(boolean tick) {
        // Each run starts logged out (an earlier test's login lives on in static fields).
        AppUtil.exitLogin(RuntimeEnvironment.getApplication());
        agreed();
        AppUtil.isFirstOpen();
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        LoginOrBindingWxActivity login = follow(nextStarted(welcome.get()));
        welcome.pause(); // as Android pauses it when the login screen comes up

        if (tick) {
            click(login, R.id.icon_text_view_select);
        }
        return login;
    }

    /**
     * Logs in through the password form and also waits for the user info to be stored, since it
     * arrives after the main screen has been started.
     */
    private static MainActivity enter(String account, String password) {
        LoginOrBindingWxActivity login = loginScreen(true);
        type(login, R.id.edit_text_phone_login_password, account);
        type(login, R.id.edit_text_new_password, password);
        click(login, R.id.text_view_login_password);
        MainActivity main = follow(nextStarted(login));
        waitUntil("user info", () -> AppUtil.getUserInfo() != null);
        return main;
    }

    /** Taps a dialog's button (they carry no id). */
    private static void tap(Dialog dialog, String text) {
        // performClick is true only when a click listener ran; idling the main looper then runs
        // whatever the listener posted, such as a dismiss or an activity start.
        assertTrue(withText(dialog.getWindow().getDecorView(), text).performClick());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static JsonObject account(String name) {
        return server.store().find("accounts", "account", name);
    }

    /** The view in a tree showing exactly this text. */
    private static View withText(View root, String text) {
        // Depth-first search in child order that returns the first match, or null when no view
        // shows exactly this text.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    private static Dialog dialog() {
        // Requiring isShowing keeps an earlier, already dismissed dialog from being taken as the
        // new one.
        waitUntil("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static String smsCode(String purpose, String phone) {
        // Codes are keyed as purpose and phone joined by a colon, for example "login:13800000001".
        waitUntil("an SMS code", () -> server.store().smsCodes.containsKey(purpose + ":" + phone));
        return server.store().smsCodes.get(purpose + ":" + phone).code;
    }

    @Test
    public void passwordLoginChecksThePasswordThenOpensMain() {
        LoginOrBindingWxActivity login = loginScreen(true);
        type(login, R.id.edit_text_phone_login_password, "lanwan01");
        type(login, R.id.edit_text_new_password, "wrong1");
        click(login, R.id.text_view_login_password);
        // A wrong password only shows the error toast and leaves the app logged out.
        waitForToast("账号或密码错误");
        assertFalse(AppUtil.isLogin());

        type(login, R.id.edit_text_new_password, "abc123");
        click(login, R.id.text_view_login_password);
        assertEquals(MainActivity.class, started(login));
        waitUntil("user info", () -> AppUtil.getUserInfo() != null);
        assertEquals("1001", AppUtil.getUserInfo().getBase().getCompany_id());
        // The server maps each token to a uid, so this checks that the stored token belongs to the
        // user whose info was saved.
        assertEquals(server.store().tokens.get(AppUtil.getToken()), AppUtil.getUserInfo().getBase().getUid());
    }

    @Test
    public void smsCodeLoginSendsACodeAndRefusesAWrongOne() {
        LoginOrBindingWxActivity login = loginScreen(true);
        click(login, R.id.text_view_to_login_verification_code);
        // One login mode at a time: the password form goes.
        assertFalse(login.findViewById(R.id.edit_text_new_password).isShown());
        type(login, R.id.edit_text_phone_login, "13800000001");
        // Dropping any older code makes smsCode wait for the one this click sends rather than
        // return a stale one.
        server.store().smsCodes.remove("login:13800000001");
        TextView send = login.findViewById(R.id.text_view_verification_code_login);
        click(send);
        String code = smsCode("login", "13800000001");
        // The send button's text starts with digits while the countdown runs, and the button is
        // disabled meanwhile.
        waitUntil("the countdown", () -> send.getText().toString().matches("\\d+.*"));
        assertFalse(send.isEnabled());

        // Picks a wrong code that cannot equal the real one: if the real code is 000000 it types
        // 111111, otherwise 000000.
        type(login, R.id.edit_text_verification_code, code.equals("000000") ? "111111" : "000000");
        click(login, R.id.text_view_login);
        waitForToast("验证码错误或已过期");

        type(login, R.id.edit_text_verification_code, code);
        click(login, R.id.text_view_login);
        assertEquals(MainActivity.class, started(login));
        assertEquals("13800000001", AppUtil.getUserInfo() == null ? null : AppUtil.getUserInfo().getBase().getPhone());
    }

    @Test
    public void unboundWechatLogsInByBindingAnAccount() throws Exception {
        LoginOrBindingWxActivity login = loginScreen(false);
        // No WeChat app here: the WeChat row is not offered.
        assertEquals(View.GONE, login.findViewById(R.id.layout_wx_login).getVisibility());
        // nanoTime makes the unionid new on every run, so no earlier binding can match it.
        String unionid = "wx-access-" + System.nanoTime();
        // Gson reads this JSON leniently, accepting single quotes and unquoted names.
        WxUserInfoEntity wx = new Gson().fromJson("{unionid:'" + unionid + "',openid:'o1',nickname:'微信用户',headimgurl:''}",
                WxUserInfoEntity.class);
        try {
            // WXEntryActivity from the point after WeChat's own token/user-info exchange (api.weixin.qq.com is not called).
            afterWechatAuth(wx);
            // An unbound unionid sends the app back to the login screen with the wx_binding extra
            // set.
            Intent binding = nextStarted(login);
            assertTrue(binding.getBooleanExtra("wx_binding", false));
            LoginOrBindingWxActivity bind = follow(binding);
            assertTrue(screen(bind), screen(bind).contains("微信绑定") && screen(bind).contains("登录并绑定账号"));
            click(bind, R.id.icon_text_view_select);
            type(bind, R.id.edit_text_phone_login_password, "lanwan01");
            type(bind, R.id.edit_text_new_password, "abc123");
            click(bind, R.id.text_view_login_password);
            waitUntil("the binding result", bind::isFinishing);
            assertEquals(unionid, account("lanwan01").get("wx_unionid").getAsString());
            // Robolectric does not deliver activity results by itself, so the binding screen's
            // result is handed to the login screen, which then opens the main screen.
            Shadows.shadowOf(login).receiveResult(binding, Activity.RESULT_OK, Shadows.shadowOf(bind).getResultIntent());
            assertEquals(MainActivity.class, started(login));

            // Once bound, the same WeChat account logs straight in.
            AppUtil.exitLogin(login);
            // After binding, the same unionid starts the main screen straight from the entry
            // activity.
            assertEquals(MainActivity.class, started(afterWechatAuth(wx)));
            assertTrue(AppUtil.isLogin());
        } finally {
            // Blanking these fields leaves lanwan01 unbound for any later test.
            for (String k : new String[]{"wx_unionid", "wx_openid", "wx_name", "wx_headimgurl"}) {
                account("lanwan01").addProperty(k, "");
            }
        }
    }

    private static WXEntryActivity afterWechatAuth(WxUserInfoEntity wx) throws Exception {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        // The private method is called by reflection to enter the flow after the token and
        // user-info exchange.
        Method m = WXEntryActivity.class.getDeclaredMethod("unionidIdLogin", WxUserInfoEntity.class);
        m.setAccessible(true);
        m.invoke(entry, wx);
        return entry;
    }

    @Test
    public void registerACompanyThenLogInWithIt() {
        RegisterActivity reg = follow(clickRegister());
        // Waits for the district list to load, signalled by the loading view going away.
        waitUntil("the districts", () -> reg.findViewById(R.id.view_loading).getVisibility() == View.GONE);
        // n is nanoTime's last eight digits, zero-padded: 123456789012 gives 56789012. It keeps
        // the company name, account and phone unique per run, and "139" plus n is an 11-digit
        // phone.
        String n = String.format("%08d", System.nanoTime() % 100000000);
        EditText name = reg.findViewById(R.id.edit_text_enterprise_name), account = reg.findViewById(R.id.edit_text_account);
        // Leaving a field checks it: a registered company name gets the dialog, a taken account its toast.
        name.setText(server.store().company("1001").get("companyname").getAsString());
        // Moving focus away from a field triggers its check, so focusing the account field checks
        // the company name just typed.
        name.requestFocus();
        account.requestFocus();
        // The dialog must show this exact text; on failure the message lists every text found in
        // it.
        assertTrue(texts(dialog().getWindow().getDecorView()).toString(), withText(dialog().getWindow().getDecorView(), "0000-0000000") != null);
        dialog().dismiss();
        account.setText("lanwan01");
        account.requestFocus();
        // Focus goes back to the name field so the account field is checked.
        name.requestFocus();
        waitForToast("账号已注册");

        name.setText("测试企业" + n);
        click(reg, R.id.layout_area);
        // Finishing the area picker unchanged keeps its default choice, which the next line
        // expects.
        click(dialog().findViewById(R.id.tv_finish));
        assertEquals("广西北海", ((TextView) reg.findViewById(R.id.text_view_area)).getText().toString());
        type(reg, R.id.edit_text_contacts_name, "张三");
        String phone = "139" + n;
        type(reg, R.id.edit_text_phone, phone);
        click(reg, R.id.text_view_get_verification_code);
        type(reg, R.id.edit_text_verification_code, smsCode("register", phone));
        account.setText("reg" + n);
        type(reg, R.id.edit_text_password, "abc123");
        click(reg, R.id.icon_text_view_select);
        click(reg, R.id.text_view_ok);
        assertEquals(MainActivity.class, started(reg));
        JsonObject acc = account("reg" + n);
        // The chosen area is saved on the new company as its city_code.
        assertEquals("450000", server.store().company(acc.get("company_id").getAsString()).get("city_code").getAsString());

        // The new account logs in; its company is not licensed yet, so the reminder comes first (once a day).
        LoginOrBindingWxActivity login = loginScreen(true);
        type(login, R.id.edit_text_phone_login_password, "reg" + n);
        type(login, R.id.edit_text_new_password, "abc123");
        click(login, R.id.text_view_login_password);
        View reminder = login.findViewById(R.id.login_reminder_view);
        waitUntil("the reminder", () -> reminder.getVisibility() == View.VISIBLE);
        // While the reminder is visible no activity has been started yet.
        assertEquals(null, Shadows.shadowOf(login).getNextStartedActivity());
        click(reminder.findViewById(R.id.text_view_ok));
        assertEquals(MainActivity.class, started(login));
        assertEquals("测试企业" + n, AppUtil.getUserInfo().getBase().getCompanyname());
        // The reminder setting is stored under a key prefixed with the uid, which is how it is
        // shown only once a day per user.
        assertNotNull(AppUtil.sharedPreferencesGetString(AppUtil.getUid() + "login_reminder_setting", null));
    }

    private static Intent clickRegister() {
        LoginOrBindingWxActivity login = loginScreen(false);
        click(login, R.id.icon_text_view_right);
        return nextStarted(login);
    }

    @Test
    public void forgottenPasswordIsResetAndSent() {
        LoginOrBindingWxActivity login = loginScreen(false);
        click(login, R.id.text_view_forget_the_password);
        ForgetPasswordActivity forget = follow(nextStarted(login));
        // Each click checks one field in turn: first the empty company name, then the phone, then
        // whether company and phone match.
        click(forget, R.id.text_view_ok);
        waitForToast("请输入营业执照上的企业名称");
        type(forget, R.id.edit_text_company, server.store().company("1002").get("companyname").getAsString());
        click(forget, R.id.text_view_ok);
        waitForToast("请输入已绑定的手机号");
        type(forget, R.id.edit_text_phone, "13800000001");
        click(forget, R.id.text_view_ok);
        // Company 1002's name with this phone is refused as not matching.
        waitForToast("企业名称与手机号不匹配");

        JsonObject acc = account("lanwan01");
        try {
            type(forget, R.id.edit_text_company, server.store().company("1001").get("companyname").getAsString());
            click(forget, R.id.text_view_ok);
            Intent result = nextStarted(forget);
            assertEquals(ResetResultActivity.class.getName(), result.getComponent().getClassName());
            // The server has replaced the password, and the last SMS sent must carry both the
            // phone and the new password.
            String pwd = acc.get("password").getAsString();
            assertFalse("abc123".equals(pwd));
            String sms = server.store().smsLog.get(server.store().smsLog.size() - 1);
            assertTrue(sms, sms.contains("13800000001") && sms.contains(pwd));

            ResetResultActivity done = follow(result);
            click(done, R.id.text_view_ok);
            assertTrue(done.isFinishing());
            // The result of the reset screen is passed back by hand; receiving it finishes the
            // forgot-password screen too.
            Shadows.shadowOf(forget).receiveResult(result, Activity.RESULT_OK, Shadows.shadowOf(done).getResultIntent());
            assertTrue(forget.isFinishing());
        } finally {
            // Restoring the password lets other tests keep logging in with it.
            acc.addProperty("password", "abc123");
        }
    }

    @Test
    public void loggedInElsewhereIsLoggedOutAndOldVersionIsOfferedTheUpdateInAboutUs() {
        MainActivity main = enter("lanwan01", "abc123");
        // Another device logs in to the same account: this one's next request is answered 9999.
        server.store().issueToken(account("lanwan01"));
        // The callbacks are empty; the request only has to reach the server with the old token to
        // provoke the logout dialog.
        new MainInfoNetwork() {
            @Override
            public void onFail(String message) {
            }

            @Override
            public void onOK(UserInfoEntity userInfoEntity) {
            }
        }.request(main);
        Dialog kick = dialog();
        assertNotNull(withText(kick.getWindow().getDecorView(), "您的账号已在其他设备登录，请重新登录"));
        tap(kick, "确定");
        // Confirming the dialog clears the login and opens the login screen.
        assertEquals(LoginOrBindingWxActivity.class, started(main));
        assertFalse(AppUtil.isLogin());

        enter("lanwan01", "abc123");
        // The server now wants (and offers) a newer app: after the start's update check, other requests get 91010.
        JsonObject offer = server.store().root.getAsJsonObject("app_version");
        server.store().root.addProperty("min_version", "99.0.0");
        offer.addProperty("version", "99.0.0");
        try {
            // A fresh launch of the welcome screen runs the start-up update check against the
            // raised versions.
            main = follow(nextStarted(launch(WelcomeActivity.class)));
            Dialog old = dialog();
            assertNotNull(withText(old.getWindow().getDecorView(), "当前版本过低，请升级到最新版本"));
            tap(old, "确定");
            Intent next = nextStarted(main);
            // Other activities may be started first, so intents are skipped until the About Us
            // screen is reached.
            while (!AboutUsActivity.class.getName().equals(next.getComponent().getClassName())) {
                next = nextStarted(main);
            }
            // The old-version prompt leaves the user logged in.
            assertTrue(AppUtil.isLogin());
            AboutUsActivity about = follow(next);
            click(about, R.id.text_view_check_update);
            Intent update = nextStarted(about);
            assertEquals(AppUpdateDialogActivity.class.getName(), update.getComponent().getClassName());
            assertEquals(offer.get("update_text").getAsString(),
                    ((TextView) follow(update).findViewById(R.id.text_view_update_text)).getText().toString());
        } finally {
            // Restores the version values these asserts changed, for the tests that follow.
            server.store().root.addProperty("min_version", "3.0.0");
            offer.addProperty("version", "3.1.9");
        }
    }

    @Test
    public void inputChecks() {
        LoginOrBindingWxActivity login = loginScreen(false);
        type(login, R.id.edit_text_phone_login_password, "lanwan01");
        type(login, R.id.edit_text_new_password, "abc123");
        click(login, R.id.text_view_login_password);
        // Without the agreement box ticked, only the agreement toast appears.
        waitForToast("请先阅读并同意用户协议");
        click(login, R.id.icon_text_view_select);
        type(login, R.id.edit_text_phone_login_password, "");
        click(login, R.id.text_view_login_password);
        waitForToast("请输入正确的账号或手机号");
        click(login, R.id.text_view_to_login_verification_code);
        // A 10-digit number starting with 2 is refused as a phone number before any code is sent.
        type(login, R.id.edit_text_phone_login, "2380000000");
        click(login, R.id.text_view_verification_code_login);
        waitForToast("请输入正确的手机号");

        RegisterActivity reg = follow(clickRegister());
        click(reg, R.id.icon_text_view_select);
        click(reg, R.id.text_view_ok);
        waitForToast("请填写企业名称");
        type(reg, R.id.edit_text_enterprise_name, "某某企业");
        click(reg, R.id.text_view_ok);
        waitForToast("请选择企业所在地");
        ((TextView) reg.findViewById(R.id.text_view_area)).setText("广西北海");
        type(reg, R.id.edit_text_contacts_name, "张三");
        type(reg, R.id.edit_text_phone, "13912345678");
        type(reg, R.id.edit_text_verification_code, "123456");
        type(reg, R.id.edit_text_account, "someone");
        type(reg, R.id.edit_text_password, "abcdefg");
        click(reg, R.id.text_view_ok);
        // Seven letters with no digit fails the password rule.
        waitForToast("请设置6-18位字母或数字组合的密码");
    }
}
