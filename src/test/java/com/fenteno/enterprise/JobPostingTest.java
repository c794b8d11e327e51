/*
 * Covers job postings end to end: the state-filtered lists, publishing and editing with their form
 * checks, the detail screen's actions, groups and sharing. Each test logs in through AppTest,
 * drives screens by clicks and by tapping shown texts, then checks both the UI and the server
 * store's JSON records, which the app's requests change in place, so a test reads the record it
 * holds to see saved values. ownJob clones job 4001 under a fresh id and state for one test, and
 * field reads private members by reflection to reach the job manager's page fragments and other
 * internals. The tall class-wide screen lets lists lay out many rows.
 */
package com.fenteno.enterprise;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenteno.enterprise.activity.EditJobActivity;
import com.fenteno.enterprise.activity.H5Activity;
import com.fenteno.enterprise.activity.JobDetailActivity;
import com.fenteno.enterprise.activity.JobDetailShareActivity;
import com.fenteno.enterprise.activity.JobGroupActivity;
import com.fenteno.enterprise.activity.JobShareActivity;
import com.fenteno.enterprise.activity.MainActivity;
import com.fenteno.enterprise.util.AppUtil;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job postings — lists, publish and edit, detail and its actions, groups, sharing. */
@Config(qualifiers = "w400dp-h1600dp")
public class JobPostingTest extends AppTest {

    @Test
    public void jobListsShowEachState() {
        MainActivity main = logIn("lanwan01", "abc123");
        click(main, R.id.tab_job);
        // Reflection reaches the job manager fragment's private list of pages; index 0 lists all
        // the company's jobs and index 1 those in state 2, as the counts in this test and the next
        // show.
        List<?> pages = (List<?>) field(field(main, "mJobManageFragment"), "mFragments");
        // Each page loads on its own, so the wait holds until pages 3 and 1 both show a job known
        // to belong there.
        waitUntil("four lists", () -> texts(page(pages, 3)).contains("前台接待") && texts(page(pages, 1)).contains("电话销售专员"));
        assertTrue(texts(page(pages, 1)).containsAll(List.of("销售经理", "Java工程师")));
        assertFalse(texts(page(pages, 1)).contains("前台接待"));
        assertTrue(texts(page(pages, 2)).contains("Android工程师"));
        RecyclerView all = page(pages, 0).findViewById(R.id.recycler_view);
        // Page 0 shows every job of company 1001 whatever its state: its adapter's count must
        // equal the store's count for that company.
        assertEquals(server.store().where("jobs", j -> "1001".equals(j.get("company_id").getAsString())).size(), ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) all.getAdapter()).getData().size());
    }

    @Test
    public void liveJobListLoadsPastItsFirstPage() {
        // Counts the store's live (state 2) jobs of company 1001 on each call, so it follows both
        // the clones added here and the app's own changes.
        java.util.function.Supplier<Integer> live = () -> server.store().where("jobs",
                j -> "1001".equals(j.get("company_id").getAsString()) && "2".equals(j.get("state").getAsString())).size();
        List<JsonObject> added = new java.util.ArrayList<>();
        // Clones are added until at least 22 jobs are live, so the list must load a second page,
        // as the wait below checks.
        while (live.get() < 22) {
            added.add(ownJob("2"));
        }
        try {
            MainActivity main = logIn("lanwan01", "abc123");
            click(main, R.id.tab_job);
            List<?> pages = (List<?>) field(field(main, "mJobManageFragment"), "mFragments");
            // The page's view and its adapter exist only after the fragment is created and set up,
            // so both are awaited.
            waitUntil("first page", () -> page(pages, 1) != null
                    && ((RecyclerView) page(pages, 1).findViewById(R.id.recycler_view)).getAdapter() != null);
            RecyclerView list = page(pages, 1).findViewById(R.id.recycler_view);
            BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
            // Scrolled to the end as a user would, again if a refresh still on its way sends the list back to the top.
            waitUntil("page 2 appended", () -> {
                // Scrolling to the last row prompts the next page; the wait ends once the adapter
                // holds every live job.
                list.scrollToPosition(adapter.getItemCount() - 1);
                return adapter.getData().size() == live.get();
            });
        } finally {
            // Only the clones are removed, leaving the other live jobs as they were.
            added.forEach(j -> server.store().remove("jobs", j));
        }
    }

    @Test
    public void companyRefreshFollowsQuota() {
        // Company and package records are shared store objects; the finally block sets every field
        // this test touches back to 0.
        JsonObject company = server.store().company("1001");
        JsonObject packages = server.store().packages(company);
        try {
            // With product_state 1 the refresh button opens an H5Activity page instead of
            // refreshing.
            company.addProperty("product_state", "1");
            MainActivity main = logIn("lanwan01", "abc123");
            click(main, R.id.text_view_refresh);
            assertEquals(H5Activity.class.getName(), nextStarted(main).getComponent().getClassName());

            company.addProperty("product_state", "2");
            // Each store change is followed by a fresh login and main screen before the button is
            // clicked again.
            main = logIn("lanwan01", "abc123");
            click(main, R.id.text_view_refresh);
            // With product_state 2 and all counts at 0 the dialog states one refresh a day, none
            // left today and a total of 0 with 0 used; the texts are the failure message, so a
            // mismatch shows what the dialog said.
            assertTrue(texts(dialog()).toString(), texts(dialog()).contains("每天可刷新1次\n您今天的刷新次数已用完\n总刷新次数：0(已用0)"));

            packages.addProperty("today_enable_num", "1");
            packages.addProperty("allow_refresh_num", "3");
            main = logIn("lanwan01", "abc123");
            click(main, R.id.text_view_refresh);
            // With 1 refresh allowed today and 3 points, the first text ends with 3 remaining;
            // confirming spends one of each, leaving 3 − 1 = 2 points and 1 − 1 = 0 for today.
            assertTrue(texts(dialog()).toString(), texts(dialog()).get(0).endsWith("刷新剩余点数：3"));
            tap(dialog(), "确定");
            waitForToast("刷新成功");
            assertEquals("2", packages.get("allow_refresh_num").getAsString());
            assertEquals("0", packages.get("today_enable_num").getAsString());
        } finally {
            company.addProperty("product_state", "0");
            packages.addProperty("today_enable_num", "0");
            packages.addProperty("allow_refresh_num", "0");
            packages.addProperty("used_refresh_num", "0");
        }
    }

    @Test
    public void publishNewJob() {
        MainActivity main = logIn("lanwan01", "abc123");
        click(main, R.id.text_view_add_job);
        EditJobActivity edit = follow(nextStarted(main));
        // Waiting for the popup field means the later click on the category has a popup window to
        // show.
        waitUntil("form", () -> field(edit, "mJobClassPopupWindow") != null);
        waitUntil("experience preset", () -> "经验不限".equals(text(edit, R.id.text_view_working_life)));
        click(edit, R.id.layout_job_contact);
        tap(dialog(), "李海燕 13800000001");
        click(edit, R.id.layout_team);
        tap(dialog(), "技术部");
        click(edit, R.id.layout_class);
        // The category picker is a popup window of three levels, tapped from the top down and
        // confirmed with dialog_right.
        View popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(popup, "销售|客服");
        tap(popup, "客服");
        tap(popup, "客服主管");
        click(popup.findViewById(R.id.dialog_right));
        type(edit, R.id.edit_text_appointment, "客服组长");
        type(edit, R.id.edit_text_salary, "5000");
        type(edit, R.id.edit_text_max_salary, "7000");
        type(edit, R.id.edit_text_people_number, "2");
        click(edit, R.id.layout_job_style);
        tap(dialog(), "全职");
        click(edit, R.id.layout_working_life);
        tap(dialog(), "1年以上");
        type(edit, R.id.edit_text_job_desc, "带领客服团队");
        type(edit, R.id.edit_text_needs, "两年客服经验");
        click(edit, R.id.text_view_ok);
        waitForToast("保存成功");
        JsonObject job = server.store().find("jobs", "appointment", "客服组长");
        // Each chosen label is saved as its id: the group 技术部 as team 3002, the three category
        // levels as 122, 12 and 1, the contact as 2001, full-time as style 1 and the experience
        // choice as 2.
        assertEquals("3002 122 12 1 2001 1 2", String.join(" ", job.get("team_id").getAsString(), job.get("t_class_id").getAsString(),
                job.get("s_class_id").getAsString(), job.get("f_class_id").getAsString(), job.get("contact_uid").getAsString(),
                job.get("job_style").getAsString(), job.get("working_life").getAsString()));
        List<?> pages = (List<?>) field(field(main, "mJobManageFragment"), "mFragments");
        RecyclerView live = page(pages, 1).findViewById(R.id.recycler_view);
        // The live page's list updates asynchronously, so the new job is awaited there by its
        // title.
        waitUntil("new job listed", () -> ((com.fenteno.enterprise.adapter.JobAdapter) live.getAdapter()).getData().stream()
                .anyMatch(j -> "客服组长".equals(j.getAppointment())));
        // The new record is removed so later tests see the store's jobs as before.
        server.store().remove("jobs", job);
    }

    @Test
    public void editJobChecksInOrderThenSaves() {
        // The clone of job 4001 starts with salary 4000 and category 电话销售, which the form shows
        // once loaded.
        JsonObject job = ownJob("2");
        logIn("lanwan01", "abc123");
        EditJobActivity edit = launch(EditJobActivity.class, new Intent().putExtra("job_id", job.get("job_id").getAsString()));
        waitUntil("form filled", () -> "4000".equals(text(edit, R.id.edit_text_salary)) && "电话销售".equals(text(edit, R.id.text_view_class)));
        // Taking the category off and cancelling keeps it.
        click(edit, R.id.layout_class);
        View popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Tapping the chosen category clears it and dialog_back cancels; reopening and confirming
        // must keep the original. The content view found on the first opening is used again for
        // the second.
        tap(popup, "电话销售");
        click(popup.findViewById(R.id.dialog_back));
        click(edit, R.id.layout_class);
        click(popup.findViewById(R.id.dialog_right));
        assertEquals("电话销售", text(edit, R.id.text_view_class));
        // Each case breaks one rule while passing those checked before it, so its toast names that
        // rule: with a minimum of 4000 the maximum must lie from 4000 to 2 × 4000 = 8000, so 3999
        // and 8001 fail and 8000 passes.
        String[][] cases = {{"", "4000", "8000", "请填写职位名称"}, {"A", "4000", "", "请填写最高工资"},
                {"A", "4000", "3999", "最高工资不能低于最低工资"}, {"A", "4000", "8001", "最高工资不能超过最低工资的两倍"}};
        for (String[] c : cases) {
            type(edit, R.id.edit_text_appointment, c[0]);
            type(edit, R.id.edit_text_salary, c[1]);
            type(edit, R.id.edit_text_max_salary, c[2]);
            click(edit, R.id.text_view_ok);
            // Validation happens before any request, so the latest toast is read at once, with no
            // wait.
            assertEquals(c[3], latestToast());
        }
        type(edit, R.id.edit_text_max_salary, "8000");
        // Base pay follows the same pairing: a minimum of 2000 needs a maximum, 4500 exceeds 2 ×
        // 2000 = 4000, and 3000 passes.
        type(edit, R.id.edit_text_min_basicsalary, "2000");
        click(edit, R.id.text_view_ok);
        assertEquals("请填写最高底薪", latestToast());
        type(edit, R.id.edit_text_max_basicsalary, "4500");
        click(edit, R.id.text_view_ok);
        assertEquals("最高底薪不能超过最低底薪的两倍", latestToast());
        type(edit, R.id.edit_text_max_basicsalary, "3000");
        click(edit, R.id.text_view_ok);
        waitForToast("保存成功");
        // The save updated the clone object itself, so its fields show the stored values; 112 is
        // the category kept after the cancelled change above.
        assertEquals("A 8000 3000 112", job.get("appointment").getAsString() + " " + job.get("max_salary").getAsString() + " "
                + job.get("max_basicsalary").getAsString() + " " + job.get("t_class_id").getAsString());
        assertTrue(edit.isFinishing());
        server.store().remove("jobs", job);
    }

    @Test
    public void jobDetailActions() {
        JsonObject job = ownJob("2");
        logIn("lanwan01", "abc123");
        JobDetailActivity detail = launch(JobDetailActivity.class, new Intent().putExtra("job_id", job.get("job_id").getAsString()));
        TextView shelf = detail.findViewById(R.id.text_view_lower_shelf);
        // A live job's button reads 下架职位 (take down) once the detail has loaded.
        waitUntil("detail", () -> "下架职位".equals(shelf.getText().toString()));
        click(shelf);
        tap(dialog(), "确定");
        // Both the new label and the button being enabled again are awaited before the next click;
        // the store then holds state 3 and the share icon is hidden.
        waitUntil("taken down", () -> "发布职位".equals(shelf.getText().toString()) && shelf.isEnabled());
        assertEquals("3", job.get("state").getAsString());
        assertFalse(detail.findViewById(R.id.icon_text_view_share).isShown());
        click(shelf);
        tap(dialog(), "确定");
        waitUntil("published", () -> "下架职位".equals(shelf.getText().toString()));
        assertEquals("2", job.get("state").getAsString());

        click(detail, R.id.layout_more);
        // The more menu is a popup window whose entries are tapped by their text; pinning sets a
        // positive top_time.
        tap(popup(), "置顶");
        waitForToast("置顶成功");
        assertTrue(job.get("top_time").getAsLong() > 0);

        click(detail, R.id.layout_more);
        tap(popup(), "修改分组");
        // The group is chosen in a dialog and saved with its positive button; 技术部 is team 3002.
        tap(dialog(), "技术部");
        click(dialog().findViewById(R.id.positiveButton));
        waitForToast("修改成功");
        assertEquals("3002", job.get("team_id").getAsString());

        click(detail, R.id.layout_more);
        tap(popup(), "删除");
        tap(dialog(), "确定");
        waitForToast("删除成功");
        // Deletion removes the record from the store and closes the detail screen.
        assertNull(server.store().job(job.get("job_id").getAsString()));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void jobDetailButtonFollowsState() {
        logIn("lanwan01", "abc123");
        // Each case is a state, the expected label and whether the button is enabled: state 1
        // shows publish but disabled, 3 and 5 show publish enabled, and -1 shows take down
        // enabled.
        String[][] cases = {{"1", "发布职位", "false"}, {"3", "发布职位", "true"}, {"5", "发布职位", "true"}, {"-1", "下架职位", "true"}};
        for (String[] c : cases) {
            JsonObject job = ownJob(c[0]);
            JobDetailActivity detail = launch(JobDetailActivity.class, new Intent().putExtra("job_id", job.get("job_id").getAsString()));
            TextView shelf = detail.findViewById(R.id.text_view_lower_shelf);
            // The wait ends once the label reads anything but 下架.
            waitUntil("detail of state " + c[0], () -> !"下架".contentEquals(shelf.getText()));
            // The state is the failure message; label and enabled flag are compared as one string,
            // such as 发布职位false for state 1.
            assertEquals(c[0], c[1] + c[2], shelf.getText().toString() + shelf.isEnabled());
            server.store().remove("jobs", job);
        }
    }

    @Test
    public void manageJobGroups() {
        logIn("lanwan01", "abc123");
        JobGroupActivity groups = launch(JobGroupActivity.class);
        waitUntil("groups", () -> texts(groups.getWindow().getDecorView()).contains("销售部"));
        click(groups, R.id.text_view_add);
        // Saving with an empty name is refused at once with a toast.
        click(dialog().findViewById(R.id.positiveButton));
        assertEquals("请填写分组名称", latestToast());
        ((TextView) dialog().findViewById(R.id.edit_text_name)).setText("行政部");
        click(dialog().findViewById(R.id.positiveButton));
        waitForToast("保存成功");
        JsonObject team = server.store().find("teams", "team_name", "行政部");
        RecyclerView list = groups.findViewById(R.id.recycler_view);
        waitUntil("new group listed", () -> texts(list).contains("行政部"));

        click(groups, R.id.icon_text_view_right);
        // Positions 1 and 3 are the rows to move onto and to move, the new group ending at
        // position 1; onMove on the touch helper's callback stands in for dragging the last row
        // onto the first.
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(1);
        RecyclerView.ViewHolder last = list.findViewHolderForAdapterPosition(3);
        Object callback = field(field(groups, "itemTouchHelper"), "mCallback");
        ((androidx.recyclerview.widget.ItemTouchHelper.Callback) callback).onMove(list, last, first);
        // The adding step already showed 保存成功, so toasts are reset; otherwise the wait below would
        // pass on that old toast.
        org.robolectric.shadows.ShadowToast.reset();
        click(groups, R.id.icon_text_view_right);
        waitForToast("保存成功");
        // Saving the order gives the moved group sort 1.
        assertEquals(1, team.get("sort").getAsInt());

        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(texts(row).contains("行政部"));
        click(row.findViewById(R.id.icon_text_view_delete));
        tap(dialog(), "确定");
        waitForToast("删除成功");
        assertNull(server.store().find("teams", "team_name", "行政部"));
        // The reorder changed sorts in the store; teams 3001 and 3002 are set back to 1 and 2.
        server.store().find("teams", "team_id", "3001").addProperty("sort", 1);
        server.store().find("teams", "team_id", "3002").addProperty("sort", 2);
    }

    @Test
    public void shareJobAndPosters() {
        logIn("lanwan01", "abc123");
        JobDetailActivity detail = launch(JobDetailActivity.class, new Intent().putExtra("job_id", "4001"));
        waitUntil("share shown", () -> detail.findViewById(R.id.icon_text_view_share).isShown());
        click(detail, R.id.icon_text_view_share);
        // This target copies the job link, marked isshare=1, to the clipboard and writes the share
        // image to the path AppUtil gives.
        tap(dialog(), "QQ空间");
        waitForToast("复制成功");
        ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(server.url() + "/wap/job-detail?id=4001&isshare=1", clip.getText().toString());
        assertTrue(new File(AppUtil.getShareBitmapPath(detail)).isFile());

        click(detail, R.id.icon_text_view_share);
        click(dialog().findViewById(R.id.poster));
        JobShareActivity poster = follow(nextStarted(detail));
        // The poster shows the company's hiring line for the job and its 4000-8000 salary; screen
        // gives the failure message.
        assertTrue(screen(poster), texts(poster.getWindow().getDecorView()).containsAll(List.of("蓝湾人力诚聘电话销售专员", "4000-8000")));
        // The ✕ closes the screen; it is not drawn into the poster (layout_content).
        assertNull(poster.findViewById(R.id.layout_content).findViewById(R.id.icon_text_view_close));
        click(poster, R.id.text_view_save);
        waitForToast("海报已保存");
        // Saved where the gallery shows it: the camera folder, handed to the media scanner.
        String saved = ShadowMediaScannerConnection.getSavedPaths().iterator().next();
        // The scanned path must sit in the camera folder under a poster_ prefix and exist as a
        // file.
        assertTrue(saved, saved.startsWith(AppUtil.getCameraPath() + "/poster_") && new File(saved).isFile());

        click(detail, R.id.layout_save_poster);
        JobDetailShareActivity longImage = follow(nextStarted(detail));
        assertTrue(screen(longImage), texts(longImage.getWindow().getDecorView()).contains("电话销售专员"));
        assertNull(longImage.findViewById(R.id.layout_content).findViewById(R.id.icon_text_view_close));
    }

    /** A job of the test company in the given state, made in the stand-in for one test. */
    private static JsonObject ownJob(String state) {
        // A deep copy, so edits to the clone leave job 4001 alone, given a new id so the app can
        // load it as its own record.
        JsonObject job = server.store().job("4001").deepCopy();
        job.addProperty("job_id", server.store().newId());
        job.addProperty("state", state);
        // Appended straight to the jobs array, so every request lists it until the test removes
        // it.
        server.store().arr("jobs").add(job);
        return job;
    }

    private static View page(List<?> pages, int index) {
        // A page fragment's root view, null until the fragment has created it.
        return ((androidx.fragment.app.Fragment) pages.get(index)).getView();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View dialog() {
        // The most recently created dialog, which may already be dismissed; tests call it right
        // after the click that opens one.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static View popup() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Taps the view showing the text (or the clickable view around it). */
    private static void tap(View root, String text) {
        View view = find(root, text);
        assertTrue("no view showing " + text + " in " + texts(root), view != null);
        // Unlike AppTest.tap this also stops at a view marked clickable even without a click
        // listener.
        while (!view.hasOnClickListeners() && !view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        try {
            Thread.sleep(850); // FastClick spacing, as AppTest.click
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        // A CompoundButton toggles on performClick and returns false when no listener runs, so
        // that case passes too.
        assertTrue(text, view.performClick() || view instanceof android.widget.CompoundButton);
        // Idles the main looper without advancing its clock, running what the click posted.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }


    private static Object field(Object owner, String name) {
        // Walks up from the runtime class so fields declared on a superclass are found; the first
        // class declaring the name wins.
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        // No class in the chain declares the field.
        throw new IllegalArgumentException(name);
    }
}
