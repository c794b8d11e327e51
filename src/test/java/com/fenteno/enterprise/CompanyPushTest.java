/*
 * Drives the company detail screen with its album, grouped jobs and map, and the app's handling of
 * push notifications, using AppTest's login and screen helpers against the test server. Most tests
 * log in, act on a screen, then pop the intents or broadcasts Robolectric recorded, so each
 * getNextStartedActivity call consumes one started screen. Pushes enter either straight through
 * PushMessageReceiver.onReceive or as a system broadcast, while HandleLinkJump is called directly
 * for each link type. A test that edits the server's shared store puts the value back in a finally
 * block, because the server lives for the whole class loader.
 */
package com.fenteno.enterprise;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.fenteno.enterprise.activity.BaiDuMapLabelActivity;
import com.fenteno.enterprise.activity.CompanyDetailActivity;
import com.fenteno.enterprise.activity.H5Activity;
import com.fenteno.enterprise.activity.JobDetailActivity;
import com.fenteno.enterprise.activity.MainActivity;
import com.fenteno.enterprise.activity.ResumeDetailActivity;
import com.fenteno.enterprise.entity.ResumeDetailListSerializable;
import com.fenteno.enterprise.entity.ResumeDetailParamsEntity;
import com.fenteno.enterprise.jpush.PushMessageReceiver;
import com.fenteno.enterprise.wrapperclass.HandleLinkJump;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

import cn.jpush.android.api.NotificationMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The company page, its map, and push notifications with their link jumps. */
public class CompanyPushTest extends AppTest {

    @Test
    public void companyPageShowsProfileReportsAndMap() {
        MainActivity main = logIn("lanwan01", "abc123");
        click(main, R.id.layout_company);
        CompanyDetailActivity detail = follow(nextStarted(main));
        // The company arrives by an asynchronous request, so the report title showing up marks the
        // response as bound before any field is read.
        waitUntil("the company", () -> find(detail.getWindow().getDecorView(), "【北海日报】蓝湾人力举办秋季招聘会") != null);
        assertEquals("蓝湾人力", ((TextView) detail.findViewById(R.id.text_view_brief_name)).getText().toString());
        // A logged-in recruiter sees the contact information.
        assertTrue(detail.findViewById(R.id.layout_contact_information).isShown());
        // The title is a text inside a report row; tap climbs to the nearest ancestor with a click
        // listener and clicks that.
        tap(find(detail.getWindow().getDecorView(), "【北海日报】蓝湾人力举办秋季招聘会"));
        Intent report = nextStarted(detail);
        assertEquals(H5Activity.class.getName(), report.getComponent().getClassName());
        // Only the suffix is checked, because the prefix is the server's URL, whose port is picked
        // freely at start.
        assertTrue(report.getStringExtra("url").endsWith("/wap/report?id=1"));
        click(detail, R.id.layout_address);
        BaiDuMapLabelActivity map = follow(nextStarted(detail));
        TextureMapView view = map.findViewById(R.id.bmapView);
        // The map centers on the company's coordinates and its first overlay is the marker; the
        // tiny delta allows no rounding of either coordinate.
        assertEquals(21.459171, view.getMap().getMapStatus().target.latitude, 1e-9);
        assertEquals(109.134462, ((MarkerOptions) view.getMap().getOverlays().get(0)).getPosition().longitude, 1e-9);
    }

    @Test
    public void companyWithoutGpsGivesTheMessage() {
        // The company record is the store's shared object, so removing gps changes what every
        // later request returns until the finally block restores it.
        JsonObject c = server.store().company("1001");
        // Read before removal so the same value can be put back; this line needs gps to be present
        // when the test starts.
        String gps = c.get("gps").getAsString();
        c.remove("gps");
        try {
            Intent intent = new Intent().putExtra("company_id", "1001");
            logIn("lanwan01", "abc123");
            CompanyDetailActivity detail = launch(CompanyDetailActivity.class, intent);
            // Clicking the address only after the name has loaded makes the click act on the
            // fetched company, which now lacks gps.
            waitUntil("the company", () -> "蓝湾人力".equals(((TextView) detail.findViewById(R.id.text_view_brief_name)).getText().toString()));
            click(detail, R.id.layout_address);
            waitForToast("获取gps信息失败");
        } finally {
            c.addProperty("gps", gps);
        }
    }

    @Test
    public void openingAPushBringsMainThenTheLinkedScreen() {
        MainActivity main = logIn("lanwan01", "abc123");
        // Type 3 links to a job and carries the job id in url; opening the notification should
        // start the linked job screen along with MainActivity.
        push("notification_opened", "{\"push_type\":3,\"url\":\"4001\",\"push_id\":\"\"}");
        // Robolectric hands back the screens started, latest first.
        Intent linked = Shadows.shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(JobDetailActivity.class.getName(), linked.getComponent().getClassName());
        assertEquals("4001", linked.getStringExtra("job_id"));
        // The second pop is MainActivity, started before the linked screen.
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(main.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void linkTypesOpenTheirScreensAndType13AnnouncesADelivery() {
        MainActivity main = logIn("lanwan01", "abc123");
        // Each row pairs a link type with the simple name of the activity it should start; every
        // jump gets the same other arguments, so only the type decides the screen.
        String[][] table = {{"1", "H5Activity"}, {"3", "JobDetailActivity"}, {"4", "ReceivedResumeActivity"},
                {"5", "ResumeDetailActivity"}, {"6", "InterviewInvitationActivity"}, {"7", "SmallTrickActivity"},
                {"8", "MemberSetMealActivity"}, {"9", "BrowseMeActivity"}, {"10", "CompanyDetailActivity"}, {"11", "MainActivity"}};
        for (String[] row : table) {
            new HandleLinkJump().jump(main, Integer.parseInt(row[0]), "http://x/1", "", "", false, "-1", 0, "5001", "");
            // The short class name may be the full name or one starting with a dot, so everything
            // up to the last dot is stripped, turning com.fenteno.enterprise.activity.H5Activity
            // into H5Activity. Each pop takes one intent, so a jump starting two screens would
            // shift the rows after it.
            assertEquals(row[1], Shadows.shadowOf(main).getNextStartedActivity().getComponent().getShortClassName().replaceAll(".*\\.", ""));
        }
        new HandleLinkJump().jump(main, 12, "u", "", "", false, "-1", 0, "", "");
        // Type 12 starts nothing; the null also shows the table loop left no intent unconsumed.
        assertEquals(null, Shadows.shadowOf(main).getNextStartedActivity());
        // Type 13 on arrival, not on opening, is answered with a broadcast instead of a screen.
        push("notification_arrived", "{\"push_type\":13}");
        // getBroadcastIntents keeps every broadcast sent so far, including those from login, hence
        // a search rather than a look at the last one.
        assertTrue(Shadows.shadowOf(main.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.fenteno.enterprise.delivery.new.action".equals(i.getAction())));
    }

    /**
     * The tall screen gives the scrolling page room to lay out the album and job rows as views,
     * which find can only reach once they exist.
     */
    @Test
    @Config(qualifiers = "h1200dp")
    public void albumOpensThePictureViewAndAGroupedJobItsDetail() {
        MainActivity main = logIn("lanwan01", "abc123");
        click(main, R.id.layout_company);
        CompanyDetailActivity detail = follow(nextStarted(main));
        waitUntil("the album", () -> find(detail.getWindow().getDecorView(), "公司风采") != null);
        // The album's image is looked up inside the title's parent, the section holding both, not
        // across the whole page.
        tap(((View) find(detail.getWindow().getDecorView(), "公司风采").getParent()).findViewById(R.id.image_view));
        PopupWindow popup = Shadows.shadowOf(detail.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The index reads position over count, so 1/1 means a single picture with the first one
        // shown.
        assertEquals("1/1", ((TextView) popup.getContentView().findViewById(R.id.text_view_index)).getText().toString());
        popup.dismiss();
        // This tab lists jobs under their groups; the group header appearing marks the grouped
        // list as loaded.
        tap(find(detail.getWindow().getDecorView(), "热招职位"));
        waitUntil("the grouped jobs", () -> find(detail.getWindow().getDecorView(), "销售部") != null);
        tap(find(detail.getWindow().getDecorView(), "销售经理"));
        Intent job = nextStarted(detail);
        assertEquals(JobDetailActivity.class.getName(), job.getComponent().getClassName());
        assertEquals("4002", job.getStringExtra("job_id"));
    }

    @Test
    public void openedNotificationBroadcastOpensTheLinkedResume() {
        MainActivity main = logIn("lanwan01", "abc123");
        // The opened action with the package as category is what a manifest receiver for the push
        // library's notifications matches; the extras JSON names a resume link (type 5) and its
        // rid.
        main.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").addCategory(main.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", "{\"push_type\":5,\"rid\":\"5001\",\"urid\":\"\"}"));
        // With a condition already true, waitUntil skips its loop and idles the main looper once,
        // running the delivery and any work it posted.
        waitUntil("the broadcast", () -> true);
        Intent linked = Shadows.shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(ResumeDetailActivity.class.getName(), linked.getComponent().getClassName());
        // The resume screen receives a serializable list of params; its first entry carries the
        // pushed rid and the flag marking it as entered from a push.
        ResumeDetailParamsEntity p = ((ResumeDetailListSerializable) linked.getSerializableExtra("SERIALIZABLE_OBJECT")).getResumeDetailParamsList().get(0);
        assertEquals("5001", p.getRid());
        assertTrue(p.isjPushIn());
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(main.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void badgeShowsTheUnreadNotices() {
        // A launcher taking the default badge broadcast, so ShortcutBadger has somewhere to send it.
        ComponentName launcher = new ComponentName("launcher", "launcher.Badge");
        ShadowPackageManager pm = Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addReceiverIfNotPresent(launcher);
        pm.addIntentFilterForReceiver(launcher, new IntentFilter("android.intent.action.BADGE_COUNT_UPDATE"));
        MainActivity main = logIn("lanwan01", "abc123");
        // A one-element array lets the lambda store the count; -1 stays if no badge broadcast is
        // found or it lacks the extra.
        int[] badge = {-1};
        // Every recorded badge broadcast is scanned and the last one wins, so the wait goes on
        // until the newest count is above zero.
        waitUntil("the badge", () -> {
            for (Intent i : Shadows.shadowOf(main.getApplication()).getBroadcastIntents()) {
                if ("android.intent.action.BADGE_COUNT_UPDATE".equals(i.getAction())) {
                    badge[0] = i.getIntExtra("badge_count", -1);
                }
            }
            return badge[0] > 0;
        });
        // The unread of the notices list (通知) that the messages tab opens.
        assertEquals(4, badge[0]);
    }

    /**
     * Delivers a notification by calling the app's receiver directly with the push library's
     * message intent: type names the event, arrived or opened, and the message carries the extras
     * JSON.
     */
    private static void push(String type, String extras) {
        NotificationMessage m = new NotificationMessage();
        m.notificationExtras = extras;
        new PushMessageReceiver().onReceive(org.robolectric.RuntimeEnvironment.getApplication(),
                new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").putExtra("type", type).putExtra("message", m));
        // An always-true condition idles the main looper once, so work the receiver posted runs
        // before the caller checks.
        waitUntil("the push", () -> true);
    }


}
