/*
 * Exercises the recruiter's messaging features under Robolectric, with job seekers' messages
 * injected into the IM layer and the API server's store checked or changed directly. Each test
 * starts from recruiter(), which logs in and waits for the IM account. Seeker traffic goes through
 * seekerWrites or seekerSendsCard, and screens are reached by clicking rows found with row() and
 * following the intent the previous activity started. Tests that change the store, such as company
 * state, package points, common words, extracts or sessions, put it back in finally blocks so the
 * shared data stays as the other tests expect.
 */
package com.fenteno.enterprise;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenteno.enterprise.activity.ChatRecordActivity;
import com.fenteno.enterprise.activity.ContactSearchActivity;
import com.fenteno.enterprise.activity.InterviewInvitationActivity;
import com.fenteno.enterprise.activity.MainActivity;
import com.fenteno.enterprise.activity.ReceivedResumeActivity;
import com.fenteno.enterprise.activity.ResumeDetailActivity;
import com.fenteno.enterprise.activity.SmallTrickActivity;
import com.fenteno.enterprise.im.FileBrowserActivity;
import com.fenteno.enterprise.im.uikit.business.session.activity.P2PMessageActivity;
import com.fenteno.enterprise.im.uikit.custom.CustomAttachParser;
import com.fenteno.enterprise.im.uikit.custom.IMCardDataAttachment;
import com.fenteno.enterprise.im.uikit.custom.IMInvitationAttachment;
import com.fenteno.enterprise.im.uikit.custom.IMResumeDeliveryAttachment;
import com.fenteno.enterprise.im.uikit.custom.IMSayHelloAttachment;
import com.fenteno.enterprise.im.uikit.custom.PhoneRequestAttachment;
import com.fenteno.enterprise.im.uikit.custom.StickerAttachment;
import com.fenteno.enterprise.im.uikit.custom.MultiRetweetAttachment;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.lucene.LuceneService;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The messages tab and chats with job seekers, who write through the IM stand-in. */
@Config(qualifiers = "w360dp-h1600dp")
public class MessagesTest extends AppTest {

    /**
     * Starts the app as a user does (the start loads the system config, whose im_clean_old_msg rules which
     * conversations the tab keeps) and logs lanwan01 in; the IM login follows it (CREATE_USER, then NIM login).
     */
    private static MainActivity recruiter() {
        MainActivity main = logIn(startToLogin(), "lanwan01", "abc123");
        // IM login finishes after the app login, so this wait guarantees getCurrentAccount() is
        // non-null before seekerWrites and seekerSendsCard use it as the recipient.
        waitUntil("IM login", () -> NIMClient.getCurrentAccount() != null);
        return main;
    }

    /**
     * Delivers a P2P text from accid to the logged-in account, so it needs recruiter() to have run
     * first.
     */
    private static void seekerWrites(String accid, String text) {
        NIMClient.receiveMessage(accid, MessageBuilder.createTextMessage(NIMClient.getCurrentAccount(), SessionTypeEnum.P2P, text));
    }

    /** The seeker's app sends a custom message: {"type","data"} as the IM cloud carries it. */
    private static void seekerSendsCard(String accid, String json) {
        // The JSON goes through the same CustomAttachParser the app uses, so which attachment
        // class arrives depends on the type field, as chatCardsAreParsedByTypeAndShown checks.
        NIMClient.receiveMessage(accid, MessageBuilder.createCustomMessage(NIMClient.getCurrentAccount(), SessionTypeEnum.P2P, "",
                new CustomAttachParser().parse(json)));
    }

    /**
     * Scans the recent contacts for accid and returns its unread count. It returns -1 when no
     * conversation exists, so asserting 0 fails for a chat that was never created instead of
     * passing.
     */
    private static int unread(String accid) {
        for (RecentContact r : NIMClient.getService(MsgService.class).queryRecentContactsBlock()) {
            if (r.getContactId().equals(accid)) {
                return r.getUnreadCount();
            }
        }
        return -1;
    }

    private static View row(RecyclerView list, String text) {
        // Waits first because rows bind asynchronously. The unbounded scan below relies on this
        // wait having shown the text somewhere in the list, and it returns the first child row
        // that contains it.
        waitUntil("row " + text, () -> texts(list).contains(text));
        for (int i = 0; ; i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
    }

    /** Messages tab, then the chat row of accid (shown under its name). */
    private static P2PMessageActivity openChat(MainActivity main, String name) {
        click(main, R.id.tab_news);
        // The row is matched by the seeker's display name, so a conversation with that seeker must
        // already exist, for example through seekerWrites; otherwise row() waits in vain.
        click(row(main.findViewById(R.id.news_recycler_view), name).findViewById(R.id.item));
        // nextStarted(main) reads the intent the click fired, and follow turns it into the running
        // chat activity.
        return follow(nextStarted(main));
    }

    /**
     * Depth-first search for the first TextView whose whole text equals text; it returns null when
     * none matches. It is used on dialog decor views, where buttons are picked by their label.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = withText(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }


    private static void assertStarts(Activity from, Class<?> type) {
        // Checks only the target class of the next intent started from the activity, without
        // launching that activity.
        assertEquals(type.getName(), nextStarted(from).getComponent().getClassName());
    }

    @Test
    public void messagesTabListsTheChatAndItsUnreadCountAndOpensIt() {
        MainActivity main = recruiter();
        seekerWrites("js_6001", "你好，我想应聘");
        click(main, R.id.tab_news);
        View row = row(main.findViewById(R.id.news_recycler_view), "王俊杰");
        // The expected badge number is read from the IM layer at assertion time rather than fixed,
        // so the row must show whatever the current unread count is.
        assertTrue(texts(row).toString(), texts(row).containsAll(List.of("你好，我想应聘", "" + unread("js_6001"))));
        click(main.findViewById(R.id.layout_received_resume));
        assertStarts(main, ReceivedResumeActivity.class);

        P2PMessageActivity chat = openChat(main, "王俊杰");
        // Opening the chat marks the session read, so its unread count falls to 0.
        assertEquals(0, unread("js_6001"));
        assertTrue(screen(chat), screen(chat).contains("你好，我想应聘"));
    }

    @Test
    public void chatSendsWhatIsTypedAndShowsWhatArrives() {
        MainActivity main = recruiter();
        seekerWrites("js_6003", "请问还招人吗");
        P2PMessageActivity chat = openChat(main, "张子轩");
        type(chat, R.id.nim_edit_text_message, "招的，明天来面试吧");
        click(chat, R.id.nim_button_send);
        // A successful send empties the input field.
        assertEquals("", ((TextView) chat.findViewById(R.id.nim_edit_text_message)).getText().toString());
        seekerWrites("js_6003", "好的，谢谢");
        // Incoming messages are rendered asynchronously, so the test waits for the reply to show
        // before checking the sent text.
        waitUntil("reply shown", () -> screen(chat).contains("好的，谢谢"));
        assertTrue(screen(chat), screen(chat).contains("招的，明天来面试吧"));
        // Stored in the session, and what arrives while the chat is open is read at once.
        assertEquals(1, NIMClient.getService(LuceneService.class).searchSessionBlock("明天来面试", SessionTypeEnum.P2P, "js_6003").size());
        assertEquals(0, unread("js_6003"));
    }

    @Test
    public void unreadCountsFollowArrivalsAndClearWhenRead() {
        recruiter();
        MsgService msg = NIMClient.getService(MsgService.class);
        // A baseline is taken because other sessions may already hold unread messages. Here
        // js_6004 gets 2 and js_6005 gets 1, so the total rises by 3; clearing js_6004 removes its
        // 2 and leaves before + 1.
        int before = msg.getTotalUnreadCount();
        seekerWrites("js_6004", "一");
        seekerWrites("js_6004", "二");
        seekerWrites("js_6005", "三");
        assertEquals(2, unread("js_6004"));
        assertEquals(before + 3, msg.getTotalUnreadCount());
        msg.clearUnreadCount("js_6004", SessionTypeEnum.P2P);
        assertEquals(0, unread("js_6004"));
        assertEquals(before + 1, msg.getTotalUnreadCount());
    }

    @Test
    public void chatButtonsOpenTheResumeAndGateInvitationAndCallOnThePackage() {
        MainActivity main = recruiter();
        seekerWrites("js_6006", "您好");
        P2PMessageActivity chat = openChat(main, "杨志远");
        click(chat, R.id.layout_look_resume);
        assertStarts(chat, ResumeDetailActivity.class);
        click(chat, R.id.layout_resume);
        // The company has jobs in use; inviting needs the resume extracted: the confirm spends points,
        // which the unpaid package refuses.
        waitUntil("extract dialog", () -> screen(chat).contains("本次将消耗提取简历点数"));
        // The confirm button is found by its label "确定" in the latest dialog's view tree.
        tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // The refusal is seen only as the toast, which must equal the store's message for code
        // 40001.
        waitUntil("refused", () -> server.store().message("40001").equals(latestToast()));
    }

    @Test
    public void chatStartsFromAResumeOnceExtractedForAJob() {
        JsonObject c = server.store().company("1001"), p = server.store().packages(c);
        c.addProperty("product_state", "2");
        p.addProperty("allow_resume_num", "1");
        try {
            MainActivity main = recruiter();
            click(main, R.id.layout_resume_browse_num);
            Activity browse = follow(nextStarted(main));
            click(row(browse.findViewById(R.id.recycler_view), "张子轩").findViewById(R.id.item));
            Activity detail = follow(nextStarted(browse));
            waitUntil("resume", () -> screen(detail).contains("张子轩"));
            click(detail, R.id.text_view_link_up);
            waitUntil("job choice", () -> screen(detail).contains("本次将消耗提取简历点数：1"));
            // Choosing the job in the dialog both confirms the extraction and starts the chat with
            // that seeker.
            tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Java工程师"));
            Intent chat = nextStarted(detail);
            assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
            // The chat intent carries the seeker's IM account under the "account" extra.
            assertEquals("js_6003", chat.getStringExtra("account"));
            P2PMessageActivity chatScreen = follow(chat);
            assertEquals("张子轩", ((TextView) chatScreen.findViewById(R.id.text_view_title)).getText().toString());
            assertEquals("0", p.get("allow_resume_num").getAsString());
            // The server records the session for resume 5003 together with job 4003.
            assertEquals("4003", server.store().find("sessions", "rid", "5003").get("job_id").getAsString());
        } finally {
            // Resets the package and removes the extract and session made for resume 5003, so a
            // later run can extract that resume again.
            c.addProperty("product_state", "0");
            p.addProperty("allow_resume_num", "0");
            server.store().remove("extracts", server.store().find("extracts", "rid", "5003"));
            server.store().remove("sessions", server.store().find("sessions", "rid", "5003"));
        }
    }

    @Test
    public void chatCardsAreParsedByTypeAndShown() {
        CustomAttachParser parser = new CustomAttachParser();
        // The parser picks the attachment class from the "type" field.
        assertTrue(parser.parse("{type:100,data:{card_type:'2'}}") instanceof IMCardDataAttachment);
        assertTrue(parser.parse("{type:101,data:{}}") instanceof IMResumeDeliveryAttachment);
        assertTrue(parser.parse("{type:102,data:{}}") instanceof IMInvitationAttachment);
        // With action 'apply_phone', type 102 yields PhoneRequestAttachment instead of an
        // invitation, so a data field can override the type.
        assertTrue(parser.parse("{type:102,data:{action:'apply_phone'}}") instanceof PhoneRequestAttachment);
        assertTrue(parser.parse("{type:103,data:{}}") instanceof IMSayHelloAttachment);
        assertTrue(parser.parse("{type:104,data:{}}") instanceof PhoneRequestAttachment);
        assertTrue(parser.parse("{type:3,data:{}}") instanceof StickerAttachment);
        assertTrue(parser.parse("{type:15,data:{}}") instanceof MultiRetweetAttachment);
        // An unknown type and text that is not JSON both give null rather than an exception.
        assertNull(parser.parse("{type:99,data:{}}"));
        assertNull(parser.parse("not json"));

        MainActivity main = recruiter();
        seekerSendsCard("js_6002", "{type:100,data:{card_type:'1',job_info:{job_id:'4002',appointment:'销售经理',salary:'5000-8000'},"
                + "resume_info:{rid:'5002',name:'李雨桐',sex_text:'女'}}}");
        seekerSendsCard("js_6002", "{type:101,data:{content:'李雨桐投递了您的职位',rid:'5002',urid:'7003',job_id:'4002'}}");
        seekerSendsCard("js_6002", "{type:102,data:{content:'已接受面试邀请',mid:'8001',job_id:'4003',rid:'5012'}}");
        seekerSendsCard("js_6002", "{type:103,data:{msg:'打招呼',content:'您好',job_id:'4002'}}");
        seekerSendsCard("js_6002", "{type:104,data:{content:'对方请求交换电话',job_id:'4002',rid:'5002'}}");
        P2PMessageActivity chat = openChat(main, "李雨桐");
        assertTrue(screen(chat), texts(chat.getWindow().getDecorView()).containsAll(
                List.of("销售经理", "5000-8000", "李雨桐投递了您的职位", "已接受面试邀请", "打招呼", "对方请求交换电话")));
        RecyclerView list = chat.findViewById(R.id.nim_message_list);
        // On the delivery card, the "to see" link opens the resume; on the accepted-invitation
        // card, the same link id opens the interview invitation.
        click(row(list, "李雨桐投递了您的职位").findViewById(R.id.text_view_to_see));
        assertStarts(chat, ResumeDetailActivity.class);
        click(row(list, "已接受面试邀请").findViewById(R.id.text_view_to_see));
        assertStarts(chat, InterviewInvitationActivity.class);
    }

    @Test
    public void commonPhrasesFillTheInputAndStopAtTen() {
        // Collects every row this test inserts, so the finally block can remove them even when an
        // assertion fails.
        List<JsonObject> added = new java.util.ArrayList<>();
        try {
            for (int i = 0; i < 6; i++) {
                JsonObject w = new JsonObject();
                w.addProperty("id", "test-word-" + i);
                w.addProperty("uid", "2001");
                w.addProperty("words", "测试常用语" + i);
                w.addProperty("sort", 10 + i);
                server.store().arr("common_words").add(w);
                added.add(w);
            }
            MainActivity main = recruiter();
            seekerWrites("js_6007", "在吗");
            P2PMessageActivity chat = openChat(main, "黄俊杰");
            click(chat, R.id.nim_button_common_words);
            RecyclerView words = chat.findViewById(R.id.nim_common_words_view).findViewById(R.id.recycler_view);
            // Tapping a phrase copies its text into the message input rather than sending it.
            click(row(words, "测试常用语0").findViewById(R.id.item));
            assertEquals("测试常用语0", ((EditText) chat.findViewById(R.id.nim_edit_text_message)).getText().toString());

            click(chat, R.id.nim_button_common_words);
            click(chat, R.id.text_view_add);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Confirming with an empty field is rejected with a prompt, and the dialog stays open
            // for the retry below.
            click(dialog.findViewById(R.id.text_view_ok));
            waitForToast("请输入您要设置的常用语");
            ((EditText) dialog.findViewById(R.id.edit_text_words)).setText("第十条常用语");
            click(dialog.findViewById(R.id.text_view_ok));
            waitForToast("添加常用语成功");
            assertEquals(10, server.store().where("common_words", w -> "2001".equals(w.get("uid").getAsString())).size());
            // With ten phrases stored, tapping add is refused at once with the limit toast.
            click(chat, R.id.text_view_add);
            waitForToast("常用语只能添加10个");
            // The phrase added through the UI is found by its text, so cleanup removes it as well.
            added.add(server.store().find("common_words", "words", "第十条常用语"));
        } finally {
            for (JsonObject w : added) {
                server.store().remove("common_words", w);
            }
        }
    }

    @Test
    public void fileChosenInTheBrowserIsSent() throws Exception {
        MainActivity main = recruiter();
        seekerWrites("js_6008", "简历附件发您");
        P2PMessageActivity chat = openChat(main, "赵婷婷");
        click(chat, R.id.nim_button_more);
        // The first child of the actions panel is the action that opens FileBrowserActivity, as
        // the next assertion checks.
        tap(((android.view.ViewGroup) chat.findViewById(R.id.nim_layout_actions)).getChildAt(0));
        Intent browse = nextStarted(chat);
        assertEquals(FileBrowserActivity.class.getName(), browse.getComponent().getClassName());
        File file = File.createTempFile("offer", ".txt");
        Files.write(file.toPath(), "offer".getBytes());
        // Hands the chat the browser's result as if a file had been picked, with the path in
        // EXTRA_DATA_PATH.
        Shadows.shadowOf(chat).receiveResult(browse, Activity.RESULT_OK,
                new Intent().putExtra("EXTRA_DATA_PATH", file.getAbsolutePath()));
        waitUntil("file message", () -> {
            // Index 0 is the most recent contact; it must be this seeker, with a file message as
            // the latest message.
            RecentContact r = NIMClient.getService(MsgService.class).queryRecentContactsBlock().get(0);
            return r.getContactId().equals("js_6008") && r.getMsgType() == MsgTypeEnum.file;
        });
    }

    @Test
    public void notificationsListOpensFromTheMessagesTabAndMarksTheOpenedOne() {
        MainActivity main = recruiter();
        click(main, R.id.tab_news);
        TextView count = main.findViewById(R.id.news_notice_number);
        // The badge is filled asynchronously and must show 4 unread notices.
        waitUntil("unread notices counted", () -> count.isShown() && "4".equals(count.getText().toString()));
        click(main, R.id.news_layout_notice);
        SmallTrickActivity notices = follow(nextStarted(main));
        click(row(notices.findViewById(R.id.recycler_view), "及时处理简历").findViewById(R.id.layout_item));
        // Opening a notice sets open_count on its store record, here notice 9403.
        waitUntil("opened", () -> server.store().find("push_notices", "id", "9403").get("open_count") != null);
        // Back on the messages tab, the notices read in the list are no longer counted.
        click(main, R.id.tab_news);
        // After returning to the tab, no unread notices are counted, so the badge is hidden.
        waitUntil("count cleared", () -> !count.isShown());
    }

    @Test
    public void searchFindsContactsAndChatHistory() {
        MainActivity main = recruiter();
        // Registers the seeker's display name, so that the contact search can match it.
        NIMClient.saveUserInfo("js_6009", "赵面试", "", "");
        seekerWrites("js_6009", "关于薪资待遇想了解一下");
        seekerWrites("js_6009", "薪资待遇可以谈吗");
        click(main, R.id.tab_news);
        click(main, R.id.news_search);
        ContactSearchActivity search = follow(nextStarted(main));
        type(search, R.id.edit_text_search, "赵面试");
        waitUntil("contact hit", () -> screen(search).contains("我的好友"));
        type(search, R.id.edit_text_search, "薪资待遇");
        RecyclerView results = search.findViewById(R.id.recycler_view_history);
        // Two messages contain the phrase, so the history section sums them up in a single row
        // with the count 2.
        waitUntil("record hit", () -> screen(search).contains("聊天记录") && screen(search).contains("共有2条相关信息"));
        click(row(results, "共有2条相关信息").findViewById(R.id.item));
        ChatRecordActivity records = follow(nextStarted(search));
        waitUntil("both messages", () -> screen(records).contains("薪资待遇可以谈吗") && screen(records).contains("关于薪资待遇想了解一下"));
        // The search activity is still alive behind the record screen, so typing into it again
        // re-runs the search, and an unmatched query shows the empty-result text.
        type(search, R.id.edit_text_search, "没有这句话");
        waitUntil("empty", () -> screen(search).contains("没找到符合条件的结果"));
    }
}
