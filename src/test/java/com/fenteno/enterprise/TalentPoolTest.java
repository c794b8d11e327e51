/*
 * Drives the talent-pool screens under Robolectric, logged in as lanwan01, against the inherited
 * ApiServer. A test that needs an opened package first edits company 1001 in the server's store
 * with package_, then sets it back to "0","0" in finally. coversFollowThePackageState depends on
 * that reset, because it expects the unopened cover without setting anything itself. Screens
 * started for a result are built from the recorded intent. Their result is then handed back by
 * hand, and both intents are copied through a parcel. Rows are found with waitForRow, and the
 * resume ids handed to the detail screen are checked with rids.
 */
package com.fenteno.enterprise;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenteno.enterprise.activity.MainActivity;
import com.fenteno.enterprise.activity.ResumeDetailActivity;
import com.fenteno.enterprise.entity.ResumeDetailListSerializable;
import com.fenteno.enterprise.entity.ResumeDetailParamsEntity;
import com.fenteno.enterprise.entity.SearchHistoryMultiItemEntity;
import com.fenteno.enterprise.entity.TalentPoolEntity;
import com.fenteno.enterprise.wrapperclass.SearchHistoryData;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The talent pool (browse, filters, paging, search, viewed lists, who viewed my jobs) and its package gates. */
@Config(qualifiers = "h1200dp")
public class TalentPoolTest extends AppTest {

    @Test
    public void browseFilterAndOpenResume() {
        // Product state 2 with resume_browse 1 is the state in which the list loads rows; the
        // finally block below restores "0","0".
        package_("2", "1");
        try {
            MainActivity main = logIn("lanwan01", "abc123");
            waitForRow(main, "林伟");
            tap((find(main.getWindow().getDecorView(), "筛选")));
            // Robolectric only records a start for a result, so the filter screen is created from
            // the recorded intent and its result is later delivered with receiveResult.
            ShadowActivity.IntentForResult request = Shadows.shadowOf(main).getNextStartedActivityForResult();
            Activity filter = follow(parcelled(request.intent));
            tap((find(filter.getWindow().getDecorView(), "女")));
            click(filter, R.id.text_view_confirm);
            Shadows.shadowOf(main).receiveResult(request.intent, Shadows.shadowOf(filter).getResultCode(),
                    parcelled(Shadows.shadowOf(filter).getResultIntent()));
            // Waiting for the unfiltered row to disappear makes sure the row searched for next
            // belongs to the reloaded list.
            waitUntil("the filtered list", () -> find(main.getWindow().getDecorView(), "林伟") == null);
            RecyclerView list = waitForRow(main, "何思琪");
            tap(find(list, "何思琪"));
            Intent detail = nextStarted(main);
            assertEquals(ResumeDetailActivity.class.getName(), detail.getComponent().getClassName());
            ResumeDetailListSerializable s = (ResumeDetailListSerializable) detail.getSerializableExtra("SERIALIZABLE_OBJECT");
            // The detail screen receives the ids of every loaded row, in list order, not only the
            // tapped one, together with the request params that now carry sex 1 from the filter.
            assertEquals("[5017, 5014, 5011, 5008, 5005, 5002]", rids(s).toString());
            assertEquals("[1]", s.getHttpParams().urlParamsMap.get("sex").toString());
        } finally {
            package_("0", "0");
        }
    }

    @Test
    public void coversFollowThePackageState() {
        MainActivity main = logIn("lanwan01", "abc123");
        View notOpened = main.findViewById(R.id.not_opened_view), overdue = main.findViewById(R.id.expire_view);
        waitUntil("user info refreshed", () -> true);
        // With the default "0","0" package, the not-opened cover shows and no talent rows are
        // loaded.
        assertEquals(View.VISIBLE, notOpened.getVisibility());
        assertTrue(overdue.getVisibility() != View.VISIBLE);
        assertNull(find(main.getWindow().getDecorView(), "林伟"));
        package_("1", "1");
        try {
            // A fresh login builds a new MainActivity, so its covers are set from the changed
            // package state.
            main = logIn("lanwan01", "abc123");
            assertEquals(View.VISIBLE, main.findViewById(R.id.expire_view).getVisibility());
            assertTrue(main.findViewById(R.id.not_opened_view).getVisibility() != View.VISIBLE);
        } finally {
            package_("0", "0");
        }
    }

    @Test
    public void searchKeepsSevenDistinctEntries() {
        package_("2", "1");
        try {
            MainActivity main = logIn("lanwan01", "abc123");
            click(main, R.id.bar_right);
            Activity search = follow(nextStarted(main));
            List<SearchHistoryMultiItemEntity> history = new SearchHistoryData().getList(HISTORY);
            for (String k : new String[]{"a", "b", "c", "d", "e", "f"}) {
                history.add(new SearchHistoryMultiItemEntity(k));
            }
            // Six entries are appended to the stored history before a search with an empty box.
            new SearchHistoryData().saveList(HISTORY, history);
            click(search, R.id.icon_text_view_search);
            // After the empty search the stored list holds seven entries, and the results frame
            // stays hidden.
            assertEquals(7, new SearchHistoryData().getList(HISTORY).size());
            assertTrue(search.findViewById(R.id.frame_layout).getVisibility() != View.VISIBLE);
            type(search, R.id.edit_text_search, "销售");
            click(search, R.id.icon_text_view_search);
            // The first-page row disappearing shows that the keyword's reply has replaced the
            // list.
            waitUntil("the results for the keyword", () -> find(search.getWindow().getDecorView(), "林伟") == null);
            waitForRow(search, "胡伟");
            type(search, R.id.edit_text_search, "c");
            click(search, R.id.icon_text_view_search);
            List<String> names = new ArrayList<>();
            for (SearchHistoryMultiItemEntity e : new SearchHistoryData().getList(HISTORY)) {
                names.add(e.getName());
            }
            // The null-named first entry keeps its place. After the search for 销售 the list is
            // [null, 销售, a, b, c, d, e], with f dropped to keep seven. Searching c again moves it
            // up instead of adding it twice, giving this order.
            assertEquals("[null, c, 销售, a, b, d, e]", names.toString());
        } finally {
            package_("0", "0");
        }
    }

    @Test
    public void viewedResumesOpenTheResume() {
        MainActivity main = logIn("lanwan01", "abc123");
        click(main, R.id.layout_resume_browse_num);
        Activity browse = follow(nextStarted(main));
        // The viewed-resumes row opens the detail screen with only its own resume id.
        RecyclerView list = waitForRow(browse, "张子轩");
        tap(find(list, "张子轩"));
        ResumeDetailListSerializable s = (ResumeDetailListSerializable) nextStarted(browse).getSerializableExtra("SERIALIZABLE_OBJECT");
        assertEquals("[5003]", rids(s).toString());
    }

    @Test
    public void whoViewedMyJobsOpensTheResume() {
        MainActivity main = logIn("lanwan01", "abc123");
        click(main, R.id.layout_browse);
        Activity browseMe = follow(nextStarted(main));
        RecyclerView list = waitForRow(browseMe, "吴子轩");
        tap(find(list, "吴子轩"));
        ResumeDetailListSerializable s = (ResumeDetailListSerializable) nextStarted(browseMe).getSerializableExtra("SERIALIZABLE_OBJECT");
        assertEquals("[5009]", rids(s).toString());
    }

    @Test
    @Config(qualifiers = "h640dp")
    public void scrollingToTheEndAppendsPageTwo() {
        package_("2", "1");
        try {
            // The h640dp qualifier replaces the class-wide tall screen for this test only.
            RecyclerView list = waitForRow(logIn("lanwan01", "abc123"), "林伟");
            BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
            // Page one holds 10 rows; scrolling to the last one makes the adapter load page two.
            // That adds 8 rows for 18, with page one kept at the front.
            assertEquals(10, adapter.getData().size());
            list.scrollToPosition(adapter.getItemCount() - 1);
            waitUntil("page 2 appended", () -> adapter.getData().size() == 18);
            assertEquals("林伟", ((TalentPoolEntity) adapter.getData().get(0)).getName());
            assertEquals("王俊杰", ((TalentPoolEntity) adapter.getData().get(17)).getName());
        } finally {
            package_("0", "0");
        }
    }

    @Test
    public void jobCategoryFilterReloadsTheList() {
        package_("2", "1");
        try {
            MainActivity main = logIn("lanwan01", "abc123");
            click(main, R.id.bar_right);
            Activity search = follow(nextStarted(main));
            type(search, R.id.edit_text_search, "销售");
            click(search, R.id.icon_text_view_search);
            waitForRow(search, "胡伟");
            tap(find(search.getWindow().getDecorView(), "职位类别"));
            ShadowActivity.IntentForResult request = Shadows.shadowOf(search).getNextStartedActivityForResult();
            Activity spinner = follow(parcelled(request.intent));
            tap(find(spinner.getWindow().getDecorView(), "销售|客服"));
            tap(find(spinner.getWindow().getDecorView(), "电话销售"));
            // Picking a category and then a subcategory finishes the spinner screen on its own,
            // with no confirm step.
            assertTrue(spinner.isFinishing());
            Shadows.shadowOf(search).receiveResult(request.intent, Shadows.shadowOf(spinner).getResultCode(),
                    parcelled(Shadows.shadowOf(spinner).getResultIntent()));
            waitUntil("the category's list", () -> find(search.getWindow().getDecorView(), "胡伟") == null);
            tap(find(waitForRow(search, "王俊杰"), "王俊杰"));
            ResumeDetailListSerializable s = (ResumeDetailListSerializable) nextStarted(search).getSerializableExtra("SERIALIZABLE_OBJECT");
            assertEquals("[5011, 5001]", rids(s).toString());
            // The request params now carry cates 112 from the pick, and the detail screen gets the
            // two rids of the category's list.
            assertEquals("[112]", s.getHttpParams().urlParamsMap.get("cates").toString());
        } finally {
            package_("0", "0");
        }
    }

    @Test
    public void aViewerWithoutAResumeShowsTheTip() {
        MainActivity main = logIn("lanwan01", "abc123");
        click(main, R.id.layout_browse);
        Activity browseMe = follow(nextStarted(main));
        RecyclerView list = waitForRow(browseMe, "吴子轩");
        // The viewer without a resume sits further down, and RecyclerView makes views only for
        // rows laid out, so the list is scrolled first.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        tap(find(waitForRow(browseMe, "郑先生"), "郑先生"));
        waitForToast("该求职者还没有创建简历");
        // Tapping such a row only shows the toast and starts no screen.
        assertNull(Shadows.shadowOf(browseMe).getNextStartedActivity());
    }

    /**
     * The preferences key under which SearchHistoryData stores the search history, read and
     * written directly by the search test.
     */
    private static final String HISTORY = "preferences_key_search_history";

    /** Sets the company's package state among the tests (the app has no way to do it). */
    private static void package_(String productState, String resumeBrowse) {
        // Edits the server's stored company record in place, so later requests for company 1001,
        // the one lanwan01 belongs to, see the new state.
        JsonObject c = server.store().company("1001");
        c.addProperty("product_state", productState);
        c.getAsJsonObject("packages").addProperty("resume_browse", resumeBrowse);
    }

    /** An intent as another screen receives it: its extras copied through a parcel, as between activities. */
    private static Intent parcelled(Intent intent) {
        Parcel p = Parcel.obtain();
        intent.writeToParcel(p, 0);
        // The read position must go back to 0 after writing, or createFromParcel would start
        // reading at the end; recycle then returns the parcel to its pool.
        p.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(p);
        p.recycle();
        return copy;
    }

    private static List<String> rids(ResumeDetailListSerializable s) {
        List<String> out = new ArrayList<>();
        for (ResumeDetailParamsEntity e : s.getResumeDetailParamsList()) {
            out.add(e.getRid());
        }
        return out;
    }

    /** Waits for a list row showing the name and returns its list. */
    private static RecyclerView waitForRow(Activity activity, String name) {
        // The one-element array carries the match out of the lambda passed to waitUntil.
        RecyclerView[] found = new RecyclerView[1];
        waitUntil("a list row " + name, () -> {
            // Walks up from the view showing the name to its nearest RecyclerView ancestor; a
            // match that sits outside any list keeps the wait going.
            for (View p = find(activity.getWindow().getDecorView(), name); p != null; p = (View) p.getParent()) {
                if (p instanceof RecyclerView) {
                    found[0] = (RecyclerView) p;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }


}
