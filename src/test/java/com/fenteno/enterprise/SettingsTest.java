/*
 * Drives the main screen, the Me tab and the settings screens through Robolectric. Most tests
 * start from me(), which runs the welcome screen, logs in and waits for the Me tab. Tests change
 * store records (the lanwan01 account, company 1001, app_version) to set up a case, then read them
 * back to check what the app sent. Most save the old values and restore them in finally. open
 * pairs a tap with following the Activity that tap starts, and pick answers the image picker's
 * Intent with a real PNG file.
 */
package com.fenteno.enterprise;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fenteno.enterprise.activity.AboutUsActivity;
import com.fenteno.enterprise.activity.AppUpdateDialogActivity;
import com.fenteno.enterprise.activity.AuthenticationPhoneActivity;
import com.fenteno.enterprise.activity.ChangePasswordActivity;
import com.fenteno.enterprise.activity.CustomPushSettingActivity;
import com.fenteno.enterprise.activity.DeleteAccountActivity;
import com.fenteno.enterprise.activity.FeedBackActivity;
import com.fenteno.enterprise.activity.H5Activity;
import com.fenteno.enterprise.activity.LoginOrBindingWxActivity;
import com.fenteno.enterprise.activity.MainActivity;
import com.fenteno.enterprise.activity.MemberSetMealActivity;
import com.fenteno.enterprise.activity.PersonInfoActivity;
import com.fenteno.enterprise.activity.SayHelloSettingActivity;
import com.fenteno.enterprise.activity.SettingActivity;
import com.fenteno.enterprise.activity.WelcomeActivity;
import com.fenteno.enterprise.activity.WxUnBindingActivity;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.UrlConstants;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Main screen, Me tab and settings, each from the app's start (logged in) against the API stand-in. */
public class SettingsTest extends AppTest {

    /**
     * Looked up again on each call, so every test reads and writes the store's live account
     * record.
     */
    private static JsonObject account() {
        return server.store().find("accounts", "account", "lanwan01");
    }

    private static JsonObject company() {
        return server.store().company("1001");
    }

    /** Logs in and waits for the Me tab's overview. */
    private static MainActivity me() {
        // The app's start caches the system config (announcement switch...) before the login.
        agreed();
        // agreed() runs before the welcome screen. The Intent the welcome screen starts is
        // consumed, and by then the system config must already be cached.
        nextStarted(launch(WelcomeActivity.class));
        assertNotNull(AppUtil.getSystemConfig());
        MainActivity main = logIn("lanwan01", "abc123");
        // The company name on the Me tab shows that the tab has been filled from the server.
        waitUntil("Me tab", () -> screen(main).contains("蓝湾人力"));
        return main;
    }

    /** Taps a row of the Me tab (or settings) and opens the screen it starts. */
    private static <T extends Activity> T open(Activity from, int id) {
        // The generic return type lets callers assign the started screen without a cast; a wrong
        // type fails at that assignment.
        tap(from, id);
        return follow(nextStarted(from));
    }

    /**
     * A tap after the app's FastClick window: FastClick reads System.currentTimeMillis, which Robolectric
     * answers with the main looper's clock, so that clock is moved past 800 ms first.
     */

    private static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Delivers a picked picture (a small PNG) the way the image picker returns it. */
    private static void pick(Activity activity) throws Exception {
        // The picker's Intent is taken first because receiveResult needs the same Intent to route
        // the result back to this screen.
        Intent picker = nextStarted(activity);
        File png = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // An 8×8 bitmap is written as a real PNG so the upload has a readable file. The temp
            // file is not deleted here.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageItem item = new ImageItem();
        item.path = png.getAbsolutePath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // The picked items come back under ImagePicker.RESULT_CODE_ITEMS and EXTRA_RESULT_ITEMS.
        Shadows.shadowOf(activity).receiveResult(picker, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
    }

    /** Taps the view showing this text in the dialog on top. */
    private static void tapDialog(String label) {
        // The assertion uses the label as its message, so a missing option names itself in the
        // failure.
        View v = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label);
        assertNotNull(label, v);
        tap(v);
    }

    /** The WebView engine's part: the notice's page finished loading (Robolectric loads no page). */
    private static void announcementLoaded(MainActivity main) throws Exception {
        // Reads the private fields mCompanyCenterFragment and then mNoticeDialog by reflection.
        // The notice dialog is only reachable that way.
        Field f = MainActivity.class.getDeclaredField("mCompanyCenterFragment");
        f.setAccessible(true);
        Object me = f.get(main);
        Field d = me.getClass().getDeclaredField("mNoticeDialog");
        d.setAccessible(true);
        // The dialog is created after an asynchronous load, so the field is polled until it is no
        // longer null.
        waitUntil("announcement loading", () -> {
            try {
                return d.get(me) != null;
            } catch (IllegalAccessException e) {
                // The checked exception is wrapped because the lambda passed to waitUntil cannot
                // throw it.
                throw new IllegalStateException(e);
            }
        });
        WebView web = ((Dialog) d.get(me)).findViewById(R.id.web_view);
        // Calls the WebView's own client by hand so the dialog reacts as if its page had finished
        // loading.
        Shadows.shadowOf(web).getWebViewClient().onPageFinished(web, null);
    }

    @Test
    public void mainOpensOnMeWithCappedBadgeAndAnnouncement() throws Exception {
        List<JsonObject> added = new ArrayList<>();
        try {
            MainActivity main = me();
            // Page index 3 of the main pager is the Me tab the app opens on.
            assertEquals(3, ((ViewPager) main.findViewById(R.id.id_viewpager)).getCurrentItem());
            TextView badge = main.findViewById(R.id.text_view_red_dot_news);
            waitUntil("badge", () -> badge.getVisibility() == View.VISIBLE);
            // The current badge count is read first, and the assertion below requires it to be
            // between 1 and 98, so reaching 99+ proves the added notices were counted.
            int before = Integer.parseInt(badge.getText().toString());
            // The 100 copies are added under the store's monitor, and finally removes them under
            // the same monitor.
            synchronized (server.store()) {
                for (int i = 0; i < 100; i++) {
                    // Each copy of the first notice gets a new id and is marked unread. For
                    // example, 5 unread plus 100 added gives 105, which the badge caps as 99+.
                    JsonObject n = server.store().all("push_notices").get(0).deepCopy();
                    n.addProperty("id", "t5-" + i);
                    n.addProperty("is_read", "0");
                    server.store().arr("push_notices").add(n);
                    added.add(n);
                }
            }
            // Leaving the news tab restarts the poll at once: NOTICE_NUM now counts over 99.
            tap(main, R.id.tab_news);
            tap(main, R.id.tab_me);
            waitUntil("99+", () -> "99+".equals(badge.getText().toString()));
            assertTrue(before > 0 && before < 99);

            // The announcement shows once its page has loaded, and is remembered by id for this user.
            announcementLoaded(main);
            waitUntil("announcement", () -> screen(main).contains("平台公告"));
            // The shown notice's id is saved under a key that ends with the current uid, so
            // another account would see the notice again.
            assertEquals("1", AppUtil.sharedPreferencesGetString("preferences_key_notice_idu" + AppUtil.getUid(), null));
        } finally {
            synchronized (server.store()) {
                for (JsonObject n : added) {
                    server.store().remove("push_notices", n);
                }
            }
        }
    }

    @Test
    public void startLoggedInOffersUpdate() {
        // The version field is saved and restored in finally, because raising it affects every
        // later start.
        JsonObject ver = server.store().root.getAsJsonObject("app_version");
        String version = ver.get("version").getAsString();
        try {
            // Logging in first means the next welcome launch goes straight to the main screen.
            me();
            ver.addProperty("version", "9.0.0");
            // With the server version raised to 9.0.0, the Intent from the welcome screen must
            // carry check_prompt.
            Intent main = nextStarted(launch(WelcomeActivity.class));
            assertTrue(main.getBooleanExtra("check_prompt", false));
            // Following that Intent builds MainActivity, which must start the update dialog with
            // the server's update text.
            Intent update = nextStarted(follow(main));
            assertEquals(AppUpdateDialogActivity.class.getName(), update.getComponent().getClassName());
            assertEquals(ver.get("update_text").getAsString(), update.getStringExtra("app_update_dialog_update_text"));
        } finally {
            ver.addProperty("version", version);
        }
    }

    @Test
    public void meTabShowsPackageStateAndRoutesMemberAndService() {
        // The whole company record is copied, and finally puts back the three fields this test
        // changes.
        JsonObject saved = company().deepCopy();
        try {
            MainActivity main = me();
            // The assertion message is the screen text, so a failure shows what was displayed.
            assertTrue(screen(main), screen(main).contains("蓝湾人力丨招聘经理"));
            // Not opened: the member row opens the H5 member page.
            assertEquals("开通套餐，海量优秀人才等你挑", text(main, R.id.text_view_valid_end_time));
            assertEquals("未开通", text(main, R.id.text_view_used_resume_num));
            assertFalse(main.findViewById(R.id.icon_text_view_close_tips).isShown());
            tap(main, R.id.layout_member);
            assertEquals(UrlConstants.H5_URL_MEMBER, nextStarted(main).getStringExtra("url"));
            tap(main, R.id.layout_customer_service);
            assertEquals(UrlConstants.H5_URL_CONTACT_SERVICE, nextStarted(main).getStringExtra("url"));
            // Expired: "套餐已到期", still the H5 member page.
            company().addProperty("product_state", "1");
            // Each package state needs a fresh login so the Me tab reloads company 1001.
            MainActivity expired = logIn("lanwan01", "abc123");
            waitUntil("expired", () -> "套餐已到期".equals(text(expired, R.id.text_view_valid_end_time)));
            tap(expired, R.id.layout_member);
            assertEquals(UrlConstants.H5_URL_MEMBER, nextStarted(expired).getStringExtra("url"));
            // Open, ending in 5 days: end date, renewal tip to the company's own adviser, in-app package screen.
            company().addProperty("product_state", "2");
            // server 1 makes the renew link use the private-sea service page with cid=1001, and
            // package_expire_notice 1 with end_time_long 5 makes the tip read 5天后.
            company().addProperty("server", 1);
            JsonObject open = company().getAsJsonObject("packages");
            open.addProperty("valid_end_time", "2030-01-10");
            open.addProperty("end_time_long", 5);
            open.addProperty("package_expire_notice", 1);
            open.addProperty("cycle", 2);
            open.addProperty("level_name", "金牌会员");
            open.addProperty("job_num", 10);
            MainActivity paid = logIn("lanwan01", "abc123");
            waitUntil("open", () -> "2030-01-10到期".equals(text(paid, R.id.text_view_valid_end_time)));
            assertEquals("您的套餐将在5天后到期，为了不影响", text(paid, R.id.text_view_tips_1));
            tap(paid, R.id.text_view_to_renew);
            assertEquals(UrlConstants.H5_URL_PRIVATE_SEA_SERVICE + "?cid=1001", nextStarted(paid).getStringExtra("url"));
            // Closing the tip hides the renew link as well.
            tap(paid, R.id.icon_text_view_close_tips);
            assertFalse(paid.findViewById(R.id.text_view_to_renew).isShown());
            // With an open package the member row opens the in-app package screen, which must list
            // the level name and the job count as 10个.
            MemberSetMealActivity meal = open(paid, R.id.layout_member);
            waitUntil("package rows", () -> screen(meal).contains("金牌会员") && screen(meal).contains("10个"));
        } finally {
            for (String k : new String[]{"product_state", "server", "packages"}) {
                company().add(k, saved.get(k));
            }
        }
    }

    @Test
    public void changeAvatarUploadsPickedPicture() throws Exception {
        // The original avatar URL is kept and written back in finally.
        String avatar = account().get("avatar_url").getAsString();
        try {
            MainActivity main = me();
            tap(main, R.id.image_view_user_avatar);
            pick(main);
            // The upload must end with an avatar URL under /files/. The part from /files/ on must
            // name a file the store has kept.
            waitUntil("avatar saved", () -> account().get("avatar_url").getAsString().contains("/files/"));
            String url = account().get("avatar_url").getAsString();
            assertNotNull(server.store().file(url.substring(url.indexOf("/files/"))));
        } finally {
            account().addProperty("avatar_url", avatar);
        }
    }

    @Test
    public void feedbackWithScreenshotIsKept() throws Exception {
        MainActivity main = me();
        FeedBackActivity feedback = open(main, R.id.layout_feed_back);
        waitUntil("types", () -> screen(feedback).contains("页面问题"));
        tap(find(feedback.getWindow().getDecorView(), "页面问题"));
        // One character is too short: the app asks for at least five.
        type(feedback, R.id.edit_text_content, "短");
        tap(feedback, R.id.text_view_submit);
        waitForToast("内容不能少于5个字哦！");
        // nanoTime makes the content unique, so find can pick this test's feedback out of any
        // earlier ones.
        String content = "列表页偶尔显示空白，截图如下 " + System.nanoTime();
        type(feedback, R.id.edit_text_content, content);
        tap(feedback, R.id.view_add);
        pick(feedback);
        // image_view only exists once the picked picture has been added to the grid.
        waitUntil("picture in grid", () -> feedback.findViewById(R.id.image_view) != null);
        tap(feedback, R.id.text_view_submit);
        waitForToast("提交成功，感谢您的反馈建议，我们会尽快核实跟进！");
        JsonObject kept = server.store().find("feedbacks", "content", content);
        assertNotNull(kept);
        // The kept record must reference the uploaded screenshot under /files/, and feedback_type
        // must be "2" for the 页面问题 type that was tapped.
        assertTrue(kept.toString(), kept.toString().contains("/files/"));
        assertEquals("2", kept.get("feedback_type").getAsString());
    }

    @Test
    public void settingsShowAccountClearCacheAndLogOut() {
        MainActivity main = me();
        SettingActivity settings = open(main, R.id.layout_setting);
        // The bound phone comes from the account record, and the WeChat row shows the unbound
        // prompt.
        waitUntil("phone", () -> "13800000001".equals(text(settings, R.id.text_view_phone_bind)));
        assertEquals("绑定后可直接用微信登录", text(settings, R.id.text_view_wx_bind));
        tap(settings, R.id.layout_wx_bind);
        // Tapping the WeChat row toasts 您未安装微信 here, because WeChat is not installed under
        // Robolectric.
        waitForToast("您未安装微信");
        tap(settings, R.id.layout_clear_cache);
        waitForToast("缓存清除成功");
        tap(settings, R.id.text_view_logout);
        // Logging out starts the login screen and clears the logged-in state before that screen is
        // checked.
        assertEquals(LoginOrBindingWxActivity.class.getName(), nextStarted(settings).getComponent().getClassName());
        assertFalse(AppUtil.isLogin());
        // EXIT_APP on the RxBus closes the main screen too.
        waitUntil("main closed", main::isFinishing);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void bindPhoneWithSmsCode() {
        String phone = account().get("phone").getAsString();
        try {
            SettingActivity settings = open(me(), R.id.layout_setting);
            AuthenticationPhoneActivity bind = open(settings, R.id.layout_phone_bind);
            // A seven-digit phone number is rejected with the enter_correct_phone message even
            // though a code has been typed.
            type(bind, R.id.edit_text_phone, "1390000");
            type(bind, R.id.edit_text_verification_code, "123456");
            tap(bind, R.id.text_view_ok);
            waitForToast(bind.getString(R.string.enter_correct_phone));
            type(bind, R.id.edit_text_phone, "13900000055");
            tap(bind, R.id.text_view_verification_code);
            // The store keeps sent codes under "verify:" plus the phone number. The test reads the
            // code from there instead of guessing it.
            waitUntil("code sent", () -> server.store().smsCodes.containsKey("verify:13900000055"));
            type(bind, R.id.edit_text_verification_code, server.store().smsCodes.get("verify:13900000055").code);
            tap(bind, R.id.text_view_ok);
            // Success closes the bind screen, and the account's phone is then the new number;
            // finally puts the old one back.
            waitUntil("bound", () -> bind.isFinishing());
            assertEquals("13900000055", account().get("phone").getAsString());
        } finally {
            account().addProperty("phone", phone);
        }
    }

    @Test
    public void changedPasswordWorksAtNextLogin() {
        try {
            SettingActivity settings = open(me(), R.id.layout_setting);
            ChangePasswordActivity change = open(settings, R.id.layout_change_password);
            // With every field empty, the first check is the old password.
            tap(change, R.id.text_view_ok);
            waitForToast(change.getString(R.string.old_password));
            type(change, R.id.edit_text_phone, "abc123");
            // A new password of 123456 is refused with the new_password message, and a different
            // one is then accepted.
            type(change, R.id.edit_text_new_password, "123456");
            tap(change, R.id.text_view_ok);
            waitForToast(change.getString(R.string.new_password));
            type(change, R.id.edit_text_new_password, "xyz789");
            tap(change, R.id.text_view_ok);
            // The success dialog shows up in the screen text with a dialog: [ prefix.
            waitUntil("success dialog", () -> screen(change).contains("dialog: [密码修改成功"));
            assertEquals("xyz789", account().get("password").getAsString());
            // Logging out and back in with the new password checks what the server stored, not
            // only the dialog.
            AppUtil.exitLogin(change);
            logIn("lanwan01", "xyz789");
            assertTrue(AppUtil.isLogin());
        } finally {
            // The password is reset to abc123 so the other tests can still log in.
            account().addProperty("password", "abc123");
        }
    }

    @Test
    public void pushAndGreetingSwitchesFlip() {
        String push = account().get("is_custom_push").getAsString(), hello = account().get("is_greetings").getAsString();
        try {
            SettingActivity settings = open(me(), R.id.layout_setting);
            CustomPushSettingActivity pushScreen = open(settings, R.id.layout_custom_push_setting);
            // The expected toast and JPush tag depend on the starting value, so the test works
            // from either state.
            boolean on = "1".equals(push);
            tap(pushScreen, R.id.image_view_open);
            waitUntil("push switched", () -> on != "1".equals(account().get("is_custom_push").getAsString()));
            waitForToast(on ? "已关闭" : "已开启");
            // The app_recommend JPush tag is present exactly when custom push has just been turned
            // on.
            assertEquals(!on, JPushInterface.getTags().contains("app_recommend"));
            // The settings screen is still open under the push screen, so the greeting screen is
            // opened from it too.
            SayHelloSettingActivity helloScreen = open(settings, R.id.layout_say_hello_setting);
            boolean greet = "1".equals(hello);
            tap(helloScreen, R.id.image_view_open);
            waitUntil("greeting switched", () -> (greet ? "0" : "1").equals(account().get("is_greetings").getAsString()));
            waitForToast(greet ? "已关闭" : "已开启");
        } finally {
            account().addProperty("is_custom_push", push);
            account().addProperty("is_greetings", hello);
        }
    }

    @Test
    public void personInfoSaved() {
        String name = account().get("real_name").getAsString(), sex = account().get("sex").getAsString();
        try {
            SettingActivity settings = open(me(), R.id.layout_setting);
            PersonInfoActivity info = open(settings, R.id.layout_person_info);
            // The screen must have loaded real data before fields are cleared; the assertion
            // message is the screen text.
            assertFalse(screen(info), screen(info).contains("暂无数据"));
            type(info, R.id.edit_text_real_name, "");
            tap(info, R.id.icon_text_view_right);
            // An empty real name is refused with a toast that repeats the field's hint.
            waitForToast(((EditText) info.findViewById(R.id.edit_text_real_name)).getHint().toString());
            type(info, R.id.edit_text_real_name, "王晓");
            tap(info, R.id.layout_sex);
            tapDialog("女");
            // 12345 is refused as a contact phone, while a landline with an area code is saved.
            type(info, R.id.edit_text_contact_phone, "12345");
            tap(info, R.id.icon_text_view_right);
            waitForToast("请输入正确的联系电话");
            type(info, R.id.edit_text_contact_phone, "0551-62345678");
            tap(info, R.id.icon_text_view_right);
            waitForToast("保存成功");
            assertEquals("王晓", account().get("real_name").getAsString());
            assertEquals("0551-62345678", account().get("contact_phone").getAsString());
        } finally {
            account().addProperty("real_name", name);
            account().addProperty("sex", sex);
            // contact_phone is put back to a fixed number rather than a saved copy.
            account().addProperty("contact_phone", "13800000001");
        }
    }

    @Test
    public void unbindWeChat() {
        try {
            // A union id and a WeChat name are set before Settings opens, so the row reads 已绑定 and
            // the unbinding screen shows that name.
            account().addProperty("wx_unionid", "union-t5");
            account().addProperty("wx_name", "微信张三");
            SettingActivity settings = open(me(), R.id.layout_setting);
            waitUntil("bound", () -> "已绑定".equals(text(settings, R.id.text_view_wx_bind)));
            WxUnBindingActivity unbind = open(settings, R.id.layout_wx_bind);
            waitUntil("wx info", () -> "微信张三".equals(text(unbind, R.id.text_view_wx_user_name)));
            tap(unbind, R.id.text_view_un_binding_wx);
            tapDialog("确定解绑");
            waitUntil("unbound", () -> unbind.isFinishing());
            // Confirming 确定解绑 closes the screen and clears the stored union id.
            assertEquals("", account().get("wx_unionid").getAsString());
        } finally {
            account().addProperty("wx_unionid", "");
            account().addProperty("wx_name", "");
        }
    }

    @Test
    public void deleteAccountCallsService() {
        SettingActivity settings = open(me(), R.id.layout_setting);
        DeleteAccountActivity delete = open(settings, R.id.layout_delete_account);
        tap(delete, R.id.text_view_ok);
        // The call permission is asked first; once granted, the call goes on by itself.
        assertEquals(100, Shadows.shadowOf(delete).getLastRequestedPermission().requestCode);
        Shadows.shadowOf((Application) delete.getApplicationContext()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The permission result is delivered by hand with request code 100, after the shadow
        // application has granted CALL_PHONE.
        delete.onRequestPermissionsResult(100, new String[]{Manifest.permission.CALL_PHONE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // Once the permission is granted, the screen starts an ACTION_CALL Intent to the service
        // number.
        Intent call = nextStarted(delete);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:05550123456", call.getDataString());
    }

    @Test
    public void aboutUsChecksUpdateAndDownloads() throws Exception {
        JsonObject ver = server.store().root.getAsJsonObject("app_version");
        String version = ver.get("version").getAsString();
        try {
            AboutUsActivity about = open(me(), R.id.layout_about_us);
            // The label shows version： followed by the app's own version name.
            assertEquals("version：" + AppUtil.getVersionName(), text(about, R.id.text_view_version));
            tap(about, R.id.text_view_check_update);
            // With the stored version unchanged the check reports no update. After raising it to
            // 9.0.0 the same button opens the update dialog.
            waitForToast("当前APP已是最新版本");
            ver.addProperty("version", "9.0.0");
            tap(about, R.id.text_view_check_update);
            AppUpdateDialogActivity dialog = follow(nextStarted(about));
            assertEquals(ver.get("update_text").getAsString(), text(dialog, R.id.text_view_update_text));
            tap(dialog, R.id.text_view_update);
            // Pressing update queues exactly one DownloadManager request and toasts that the
            // download runs in the background.
            waitForToast("正在后台下载新版本…");
            DownloadManager dm = (DownloadManager) dialog.getSystemService(Context.DOWNLOAD_SERVICE);
            assertEquals(1, Shadows.shadowOf(dm).getRequestCount());
            // The package is there to fetch at the address the update gives.
            String apk = Shadows.shadowOf(Shadows.shadowOf(dm).getRequest(0)).getUri().toString();
            // The request must point at enterprise.apk under the server's /static path, and a
            // plain HTTP request to it must return 200.
            assertEquals(server.url() + "/static/enterprise.apk", apk);
            assertEquals(200, ((java.net.HttpURLConnection) new java.net.URL(apk).openConnection()).getResponseCode());
            // The privacy policy opens in the web page screen, which loads it with fromapp=1.
            H5Activity h5 = open(about, R.id.layout_privacy_policy);
            WebView web = h5.findViewById(R.id.web_view);
            // An agreement page is left through 确定; other pages show none.
            assertTrue(h5.findViewById(R.id.text_view_ok).isShown());
            // The instructions page is opened from About as well, while the privacy policy screen
            // is still open below it.
            H5Activity instructions = open(about, R.id.layout_instructions);
            assertFalse(instructions.findViewById(R.id.text_view_ok).isShown());
            // A key other than back leaves a normal page open.
            instructions.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
            assertFalse(instructions.isFinishing());
            // The first screen's WebView must not show the load-failure text, and its last loaded
            // URL must begin with the privacy-policy path and fromapp=1.
            assertFalse(screen(h5), screen(h5).contains("页面加载失败"));
            assertTrue(Shadows.shadowOf(web).getLastLoadedUrl(),
                    Shadows.shadowOf(web).getLastLoadedUrl().startsWith(server.url() + "/wap/privacy-policy?fromapp=1"));
        } finally {
            // The version is restored even if an assertion fails, so later starts do not offer an
            // update.
            ver.addProperty("version", version);
        }
    }
}
