/*
 * Drives the company-side resume screens through the real UI under Robolectric: received-resume
 * tabs, batch marking, detail pages, collections, contact extraction, interview invitations,
 * remarks and photo paging. Each test seeds records into server.store() with deliver and record,
 * then clicks views and taps dialog labels. It checks either on-screen text or the same JSON
 * records read back from the store, since the server updates those shared objects in place.
 * Several tests put the data back afterwards, either by marking a delivery deleted or by restoring
 * fields in a finally block, so later tests start from the same store. Views are located by
 * visible text: row returns a list item holding the text, and tap presses a label in the dialog on
 * top.
 */
package com.fenteno.enterprise;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenteno.enterprise.activity.JobDetailActivity;
import com.fenteno.enterprise.activity.MainActivity;
import com.fenteno.enterprise.activity.ReceivedResumeActivity;
import com.fenteno.enterprise.activity.ResumeDetailActivity;
import com.fenteno.enterprise.activity.SendInvitationActivity;
import com.fenteno.enterprise.entity.ResumeDetailListSerializable;
import com.fenteno.enterprise.entity.ResumeDetailParamsEntity;
import com.fenteno.enterprise.view.TouchViewPager;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Resumes and interviews, against the API stand-in (tall screen, so whole lists are laid out). */
@Config(qualifiers = "h20000dp")
public class ResumeTest extends AppTest {

    /**
     * The delivery starts on the first tab (page 0). After the batch change it is looked up on the
     * second fragment (page 1), which the processed tab shows.
     */
    @Test
    public void receivedResumesBatchNotSuitableThenDelete() {
        JsonObject d = deliver("5017", "1", null);
        Activity rr = received();
        // Ticking layout_select on the row should raise the first tab's counter to 不合适(1). The
        // wait holds the batch button back until that count is shown.
        click(row(page(rr, 0), "何思琪").findViewById(R.id.layout_select));
        waitUntil("counter", () -> texts(page(rr, 0)).contains("不合适(1)"));
        // text_view_select_number sends the selected rows once 确定 is tapped in its dialog. The
        // change is seen on d itself, because the server writes status into this same store
        // object.
        click(page(rr, 0).findViewById(R.id.text_view_select_number));
        tap("确定");
        waitUntil("not suitable", () -> "3".equals(d.get("status").getAsString()));
        click(rr, R.id.text_view_processed);
        // On the processed tab the same row now offers text_view_delete. Deleting sets the
        // delivery's deleted field to "1" instead of taking the record out of the store, and the
        // row must also leave the list.
        click(row(page(rr, 1), "何思琪").findViewById(R.id.text_view_delete));
        tap("确定");
        waitUntil("deleted", () -> "1".equals(d.get("deleted").getAsString()));
        waitUntil("row gone", () -> !texts(page(rr, 1)).contains("何思琪"));
    }

    @Test
    public void batchSelection() {
        // A second delivery flagged is_new "1" is the case select-all has to skip. It is marked
        // deleted at the end so it drops out of every query that filters deleted records.
        JsonObject fresh = deliver("5017", "0", null);
        fresh.addProperty("is_new", "1");
        Activity rr = received();
        // row only waits for the list to load. Pressing the batch button with nothing ticked must
        // give the 请选择要处理的简历 toast and change nothing.
        row(page(rr, 0), "何思琪");
        click(page(rr, 0).findViewById(R.id.text_view_select_number));
        waitForToast("请选择要处理的简历");
        // Select-all takes only read resumes; a new one is left out.
        long readPending = server.store().where("deliveries", x -> "1001".equals(s(x, "company_id"))
                && !"1".equals(s(x, "deleted")) && ("0".equals(s(x, "status")) || "1".equals(s(x, "status")))
                && "0".equals(s(x, "is_new"))).size();
        // The first tap on layout_select_text selects all, and the counter must equal the store
        // count computed above. For example, four qualifying deliveries give 不合适(4); the new
        // delivery is not counted because its is_new is "1".
        click(page(rr, 0).findViewById(R.id.layout_select_text));
        assertTrue(texts(page(rr, 0)).contains("不合适(" + readPending + ")"));
        // A second tap on the same control clears the selection, so the counter returns to 不合适(0).
        click(page(rr, 0).findViewById(R.id.layout_select_text));
        assertTrue(texts(page(rr, 0)).contains("不合适(0)"));
        fresh.addProperty("deleted", "1");
    }

    @Test
    public void receivedResumesStillLoadWhenTheScreenIsRebuilt() {
        JsonObject d = deliver("5017", "1", null);
        try {
            MainActivity main = logIn("lanwan01", "abc123");
            click(main, R.id.tab_news);
            waitUntil("news header", () -> main.findViewById(R.id.layout_received_resume) != null);
            click(main.findViewById(R.id.layout_received_resume));
            // The received screen is built by hand from the Intent MainActivity started. This
            // gives the test an ActivityController, and only through it can recreate be called.
            ActivityController<ReceivedResumeActivity> screen = Robolectric.buildActivity(ReceivedResumeActivity.class, nextStarted(main)).setup();
            row(page(screen.get(), 0), "何思琪");
            // Turning the phone rebuilds the screen around the pages it restores.
            screen.recreate();
            row(page(screen.get(), 0), "何思琪");
        } finally {
            // The delivery is marked deleted in finally so it leaves later lists even when the row
            // lookup fails.
            d.addProperty("deleted", "1");
        }
    }

    @Test
    public void collectedListUnCollect() {
        // record adds company_id "1001", so this collection belongs to the logged-in company and
        // is counted by collected("5018").
        server.store().arr("collections").add(record("rid", "5018", "time", "2099-01-01 00:00"));
        MainActivity main = logIn("lanwan01", "abc123");
        click(main, R.id.tab_me);
        click(main, R.id.layout_resume_collection_num);
        Activity list = follow(nextStarted(main));
        assertTrue(screen(list).contains("已收藏"));
        // The row's text_view_delete plus 确定 removes the collection. Both the store count and the
        // visible list are then expected to drop it.
        click(row(list.getWindow().getDecorView(), "林伟").findViewById(R.id.text_view_delete));
        tap("确定");
        waitUntil("un-collected", () -> collected("5018") == 0);
        waitUntil("row gone", () -> !screen(list).contains("林伟"));
    }

    @Test
    public void resumesDeliveredToOneJob() {
        deliver("5018", "1", null);
        logIn("lanwan01", "abc123");
        // Job 4003 is the job every deliver call uses, so the resume 5018 delivered above must
        // appear in this job's delivered list.
        JobDetailActivity job = launch(JobDetailActivity.class,
                new Intent().putExtra("job_id", "4003"));
        waitUntil("counters", () -> job.findViewById(R.id.layout_manages_num) != null);
        click(job, R.id.layout_manages_num);
        Activity list = follow(nextStarted(job));
        assertTrue(screen(list).contains("投递的简历"));
        row(list.getWindow().getDecorView(), "林伟");
    }

    @Test
    public void resumeDetailCollectAndNotSuitable() {
        // The status starts at "0", and the assertion below expects "1" once the detail has been
        // opened. The extracts record for the same rid is removed again by unExtract in finally.
        JsonObject d = deliver("5008", "0", null);
        server.store().arr("extracts").add(record("id", server.store().newId(), "rid", "5008", "time", "2099-01-01 00:00"));
        try {
            Activity detail = detailFromReceived("赵婷婷");
            assertTrue(screen(detail).contains("赵婷婷"));
            assertEquals("1", s(d, "status"));
            // icon_text_view_right toggles collection. The first tap adds one record and the
            // second removes it, and collected() checks the count after each toast.
            click(detail, R.id.icon_text_view_right);
            waitForToast("已收藏");
            assertEquals(1, collected("5008"));
            click(detail, R.id.icon_text_view_right);
            waitForToast("已取消收藏");
            assertEquals(0, collected("5008"));
            // Marking the resume not suitable goes through a confirm dialog and ends with status
            // "3" on the shared delivery record.
            click(detail, R.id.text_view_inappropriate);
            tap("确定");
            waitUntil("not suitable", () -> "3".equals(s(d, "status")));
            // A turned-down resume offers neither an invitation nor a chat.
            waitUntil("bottom bar hidden", () -> !detail.findViewById(R.id.layout_invitation_interview).isShown()
                    && !detail.findViewById(R.id.text_view_link_up).isShown());
        } finally {
            unExtract("5008");
        }
    }

    @Test
    public void withdrawnResume() {
        // This delivery has status "7" and a retract reason; the screen must show that reason
        // after 撤回原因：.
        JsonObject d = deliver("5010", "7", null);
        d.addProperty("retract_reason", "已入职");
        logIn("lanwan01", "abc123");
        // The detail screen is opened directly, without going through a list. Its list holds one
        // params entity carrying both the resume id and this delivery's urid.
        ResumeDetailParamsEntity p = new ResumeDetailParamsEntity("5010");
        p.setuRid(s(d, "urid"));
        ResumeDetailActivity detail = launch(ResumeDetailActivity.class, new Intent().putExtra("SERIALIZABLE_OBJECT",
                new ResumeDetailListSerializable(Collections.singletonList(p), 0, null, 0, false)));
        waitUntil("withdrawn", () -> screen(detail).contains("撤回原因：已入职"));
    }

    @Test
    public void contactDetailsNeedAnOpenPackageWithPoints() {
        deliver("5007", "1", null);
        // The company record and its package record are edited in place to step through the access
        // cases. finally puts both back and drops the extract the last step creates.
        JsonObject c = server.store().company("1001");
        JsonObject p = server.store().packages(c);
        Activity detail = detailFromReceived("黄俊杰");
        try {
            click(detail, R.id.text_view_contact_information);
            // With product_state unchanged, the tap must toast the store's message for code 40001.
            // It still does after product_state becomes "1", so the toasts are cleared between
            // tries.
            waitForToast(server.store().message("40001"));
            org.robolectric.shadows.ShadowToast.reset();
            c.addProperty("product_state", "1");
            click(detail, R.id.text_view_contact_information);
            waitForToast(server.store().message("40001"));
            // With product_state "2" the tap opens a job picker. After picking Java工程师 the message
            // for 40005 appears while allow_resume_num still holds its original value.
            c.addProperty("product_state", "2");
            click(detail, R.id.text_view_contact_information);
            tap("Java工程师");
            waitForToast(server.store().message("40005"));
            // With three points available, the dialog states a cost of 1. After choosing the job
            // the phone number is shown, and allow_resume_num drops from "3" to "2".
            p.addProperty("allow_resume_num", "3");
            click(detail, R.id.text_view_contact_information);
            waitUntil("points shown", () -> screen(detail).contains("本次将消耗提取简历点数：1"));
            tap("Java工程师");
            waitUntil("phone shown", () -> screen(detail).contains("13977001222"));
            assertEquals("2", s(p, "allow_resume_num"));
            // layout_call_up opens a dial dialog that repeats the number just revealed.
            click(detail, R.id.layout_call_up);
            waitUntil("dial dialog", () -> screen(detail).contains("拨打电话：13977001222"));
        } finally {
            c.addProperty("product_state", "0");
            p.addProperty("allow_resume_num", "0");
            unExtract("5007");
        }
    }

    @Test
    public void inviteToInterview() {
        deliver("5009", "1", null);
        server.store().arr("extracts").add(record("id", server.store().newId(), "rid", "5009", "time", "2099-01-01 00:00"));
        try {
            Activity detail = detailFromReceived("吴子轩");
            // The first pass sends a new invitation through 邀请面试. Once that result is returned,
            // the detail screen offers 修改邀请, and the second pass edits the same invitation.
            for (String button : new String[]{"邀请面试", "修改邀请"}) {
                waitUntil(button, () -> screen(detail).contains(button));
                // Toasts are cleared each round so the second waitForToast cannot match the toast
                // left over from the first send.
                org.robolectric.shadows.ShadowToast.reset();
                click(detail, R.id.layout_invitation_interview);
                Intent invite = nextStarted(detail);
                SendInvitationActivity send = follow(invite);
                waitUntil("form", () -> screen(send).contains("Java工程师"));
                // Opening layout_time and tapping 完成 accepts the time picker's value. The send
                // button is icon_text_view_right.
                click(send, R.id.layout_time);
                tap("完成");
                click(send, R.id.icon_text_view_right);
                waitForToast("面试邀请发送成功");
                // Robolectric does not carry results between activities by itself. The send
                // screen's result intent is handed to the detail screen as RESULT_OK, against the
                // Intent that started it, so the detail can refresh to 修改邀请.
                Shadows.shadowOf(detail).receiveResult(invite, Activity.RESULT_OK, Shadows.shadowOf(send).getResultIntent());
            }
            // 修改邀请 changes the invitation: one active for the delivery.
            assertEquals(1, server.store().where("meets", m -> "5009".equals(s(m, "rid")) && "0".equals(s(m, "state"))).size());
        } finally {
            unExtract("5009");
        }
    }

    @Test
    public void invitationTimeMustBeTwoHoursAhead() {
        // deliver also creates a meets record dated 2020-01-01, which is found again by the
        // delivery's urid to give the mid for editing.
        JsonObject d = deliver("5010", "2", "2020-01-01");
        JsonObject m = server.store().find("meets", "urid", s(d, "urid"));
        logIn("lanwan01", "abc123");
        // The invitation form opens straight in edit mode, with mid, rid, urid and job_id as
        // extras, and must show the stored date.
        SendInvitationActivity send = launch(SendInvitationActivity.class, new Intent().putExtra("mid", s(m, "mid"))
                .putExtra("rid", "5010").putExtra("urid", s(d, "urid")).putExtra("job_id", "4003"));
        waitUntil("form", () -> screen(send).contains("2020-01-01"));
        click(send, R.id.layout_time);
        tap("完成");
        // Confirming a time in the picker brings up the two-hour warning. The picker dialog is
        // then dismissed by hand so the send button can be reached.
        waitForToast("邀请时间应当在当前时间2小时之后");
        ShadowDialog.getLatestDialog().dismiss();
        click(send, R.id.icon_text_view_right);
        // Sending anyway is refused with a second toast, and the stored meet_date must stay
        // 2020-01-01.
        waitForToast("啊哦，应聘者不可能按照这个时间到达的~");
        assertEquals("2020-01-01", s(m, "meet_date"));
    }

    @Test
    public void viewAndCancelInvitation() {
        // The invitation date is far ahead, so the cancel action is available from the interview
        // letter.
        JsonObject d = deliver("5018", "2", "2099-06-18");
        JsonObject m = server.store().find("meets", "urid", s(d, "urid"));
        MainActivity main = logIn("lanwan01", "abc123");
        click(main, R.id.tab_news);
        waitUntil("news header", () -> main.findViewById(R.id.layout_interview) != null);
        click(main.findViewById(R.id.layout_interview));
        Activity list = follow(nextStarted(main));
        click(row(list.getWindow().getDecorView(), "林伟").findViewById(R.id.item));
        Activity letter = follow(nextStarted(list));
        waitUntil("letter", () -> screen(letter).contains("林伟，你好"));
        click(letter, R.id.text_view_cancel_interview);
        tap("确定");
        waitForToast("取消面试成功");
        // Cancelling through 确定 sets the meets record's state from "0" to "2".
        assertEquals("2", s(m, "state"));
    }

    @Test
    public void resumeRemarks() {
        deliver("5018", "1", null);
        // A remark for resume 5018 is seeded and must be deletable from the remarks screen, which
        // lists its rows inside layout_remarks.
        JsonObject old = record("id", server.store().newId(), "rid", "5018", "content", "旧备注", "edit_time", "2024-01-01 00:00");
        server.store().arr("remarks").add(old);
        Activity detail = detailFromReceived("林伟");
        click(detail, R.id.layout_add_remarks);
        Activity remarks = follow(nextStarted(detail));
        click(row(remarks.getWindow().getDecorView(), "旧备注").findViewById(R.id.text_view_delete));
        waitUntil("deleted", () -> server.store().find("remarks", "id", s(old, "id")) == null);
        // Pressing OK with no content must toast 请填写备注 before any label is chosen.
        click(remarks, R.id.text_view_ok);
        waitForToast("请填写备注");
        // Tapping label 1 fills the content with that label's text. That text is read back so the
        // saved remark can be matched in the store.
        click(remarks, R.id.text_view_label_1);
        String label = ((TextView) remarks.findViewById(R.id.text_view_label_1)).getText().toString();
        click(remarks, R.id.text_view_ok);
        waitUntil("saved", () -> !server.store().where("remarks", x -> "5018".equals(s(x, "rid"))
                && label.equals(s(x, "content"))).isEmpty());
    }

    @Test
    public void candidatePhotoFullScreen() {
        deliver("5018", "1", null);
        Activity detail = detailFromReceived("林伟");
        click(detail, R.id.circle_image_view_head);
        Activity photo = follow(nextStarted(detail));
        // The full-screen photo screen shows a page counter that starts at 1/.
        assertTrue(screen(photo).contains("1/"));
    }

    /**
     * Overrides the class-wide h20000dp qualifier for this test only, so the main list and the
     * pager are measured at a normal height.
     */
    @Test
    @Config(qualifiers = "h640dp")
    public void swipingThroughPoolResumesLoadsMoreIds() {
        JsonObject c = server.store().company("1001"), p = server.store().packages(c);
        // The company is set to product_state "2" with resume_browse "1" before login, and finally
        // sets both back to "0".
        c.addProperty("product_state", "2");
        p.addProperty("resume_browse", "1");
        try {
            MainActivity main = logIn("lanwan01", "abc123");
            click(row(main.getWindow().getDecorView(), "林伟").findViewById(R.id.item));
            ResumeDetailActivity detail = follow(nextStarted(main));
            TouchViewPager pager = detail.findViewById(R.id.view_pager);
            // The pager starts with 10 resume ids taken from the row that was opened.
            assertEquals(10, pager.getAdapter().getCount());
            int w = pager.getWidth();
            // A hand-made drag from near the right edge to x = 10 within 40 ms turns the pager to
            // the next page.
            pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, w - 10, 100, 0));
            pager.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, w / 2, 100, 0));
            pager.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_UP, 10, 100, 0));
            // After the swipe the adapter must grow to the whole seekers pool. For example, with
            // 25 seekers in the store the count moves from 10 to 25.
            int pool = server.store().all("seekers").size();
            waitUntil("more ids", () -> pager.getAdapter().getCount() == pool);
        } finally {
            c.addProperty("product_state", "0");
            p.addProperty("resume_browse", "0");
        }
    }

    // ---- helpers ----

    private static String s(JsonObject o, String key) {
        // Returns "" for a missing key or a JSON null, so comparisons such as "1".equals(s(x,
        // "status")) never throw.
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /**
     * company_id "1001" is set first, and a later pair with the same key overwrites it. For
     * example, record("rid", "5018") gives {"company_id":"1001","rid":"5018"}. An odd number of
     * arguments throws on kv[i + 1].
     */
    private static JsonObject record(String... kv) {
        JsonObject o = new JsonObject();
        o.addProperty("company_id", "1001");
        for (int i = 0; i < kv.length; i += 2) {
            o.addProperty(kv[i], kv[i + 1]);
        }
        return o;
    }

    /** A fresh delivery of a resume to job 4003 (newest first in lists), with an invitation on meetDate if given. */
    private static JsonObject deliver(String rid, String status, String meetDate) {
        // Each delivery gets a new urid from newId, and is_new, deleted and retract_reason are
        // given explicit defaults so every filter in these tests can read them.
        JsonObject d = record("urid", server.store().newId(), "rid", rid, "job_id", "4003", "status", status,
                "is_new", "0", "deleted", "0", "retract_reason", "", "ctime", "2099-01-01 00:00");
        server.store().arr("deliveries").add(d);
        if (meetDate != null) {
            // The invitation is linked to the delivery by urid and rid, for job 4003, with state
            // "0". Tests find it again with find("meets", "urid", ...).
            server.store().arr("meets").add(record("mid", server.store().newId(), "urid", s(d, "urid"), "rid", rid,
                    "job_id", "4003", "meet_date", meetDate, "meet_noon", "0", "meet_hour", "9:30", "meet_date_text", "09:30",
                    "meet_address", "北海", "linker", "李海燕", "linkphone", "13800000001", "material", "", "state", "0",
                    "ctime", "2099-01-01 00:00"));
        }
        return d;
    }

    private static int collected(String rid) {
        // Counts only company 1001's collections for this rid, so each toggle moves the result
        // between 0 and 1.
        return server.store().where("collections", x -> "1001".equals(s(x, "company_id")) && rid.equals(s(x, "rid"))).size();
    }

    private static void unExtract(String rid) {
        // Removes every extracts record of company 1001 for this rid, including ones the app
        // created during the test.
        for (JsonObject x : server.store().where("extracts", x -> "1001".equals(s(x, "company_id")) && rid.equals(s(x, "rid")))) {
            server.store().remove("extracts", x);
        }
    }

    /** Logs in and opens the received resumes from the Messages tab header. */
    private static Activity received() {
        MainActivity main = logIn("lanwan01", "abc123");
        click(main, R.id.tab_news);
        waitUntil("news header", () -> main.findViewById(R.id.layout_received_resume) != null);
        click(main.findViewById(R.id.layout_received_resume));
        return follow(nextStarted(main));
    }

    private static Activity detailFromReceived(String name) {
        // Each call logs in again and opens the received list from the Messages tab, then opens
        // the row's item.
        Activity rr = received();
        click(row(page(rr, 0), name).findViewById(R.id.item));
        Activity detail = follow(nextStarted(rr));
        // The user-name field must equal the name exactly, which shows the detail for this resume
        // has loaded, not only that the screen exists.
        waitUntil("detail", () -> name.equals(((TextView) detail.findViewById(R.id.text_view_user_name)).getText().toString()));
        return detail;
    }

    /** The view of the n-th fragment of a screen (the received resumes' tabs). */
    private static View page(Activity a, int n) {
        // Fragments are indexed in the order the fragment manager lists them: 0 is the first tab,
        // and 1 is the one shown by the processed tab.
        return ((FragmentActivity) a).getSupportFragmentManager().getFragments().get(n).getView();
    }

    /** Taps the view showing a text in the dialog on top. */
    private static void tap(String text) {
        // The one-element array lets the lambda pass the found view out, because a lambda can only
        // capture effectively final locals.
        View[] found = new View[1];
        waitUntil("dialog with " + text, () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Only the latest dialog is searched, and only while it is showing, so a label left in
            // a dismissed dialog is never tapped.
            return dialog != null && dialog.isShowing()
                    && (found[0] = find(dialog.getWindow().getDecorView(), text, false)) != null;
        });
        found[0].performClick();
        waitUntil("tap", () -> true);
    }

    /** The list row under root showing a text. */
    private static View row(View root, String text) {
        View[] found = new View[1];
        waitUntil("row " + text, () -> (found[0] = find(root, text, true)) != null);
        return found[0];
    }

    /**
     * Depth-first search that skips every subtree whose root is not VISIBLE and returns the first
     * match in child order.
     */
    private static View find(View v, String text, boolean row) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // In row mode a match must be a direct child of a RecyclerView or of layout_remarks, so
        // the whole item is returned rather than the TextView inside it.
        boolean item = v.getParent() instanceof RecyclerView
                || v.getParent() instanceof View && ((View) v.getParent()).getId() == R.id.layout_remarks;
        // Row mode tests texts(v) for the text, while dialog mode needs a TextView whose text
        // equals it exactly.
        if (row ? item && texts(v).contains(text)
                : v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text, row);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
