/*
 * Checks the app's start-up and network layer under Robolectric against the local ApiServer kept
 * in the inherited server field. One test walks a first run and then a later start to the login
 * screen, and one stops the server so every start-up request fails. Two more drive
 * OKHttpStringCallback and OKHttpUtils directly. The server-stopping test restarts the server on
 * the same port with the same store in its finally block, so later tests still reach it and see
 * the same data.
 */
package com.fenteno.enterprise;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.fenteno.enterprise.activity.LoginOrBindingWxActivity;
import com.fenteno.enterprise.activity.WelcomeActivity;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.UrlConstants;
import com.lzy.okgo.model.HttpParams;
import com.zalvarel.sdk.network.OKHttpStringCallback;
import com.zalvarel.sdk.network.OKHttpUtils;
import com.zalvarel.sdk.util.JsonData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import apistub.ApiServer;
import okhttp3.Call;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The network layer and the start, from WelcomeActivity to the login screen. */
public class StartTest extends AppTest {

    @Test
    public void firstRunGoesThroughAgreementAndIntroToLogin() {
        startToLogin();
        // The first run must leave the agreement dialog no longer due, because the second launch
        // below relies on that state to skip it.
        assertEquals(false, AppUtil.isShowUserAgreementDialog());

        // Later starts skip the agreement and the intro, and take the config texts from the server.
        Intent next = nextStarted(launch(WelcomeActivity.class));
        assertEquals(LoginOrBindingWxActivity.class.getName(), next.getComponent().getClassName());
        // Both values come from the server's configuration replies, so they show that the later
        // start fetched and stored them, and not only that it reached login.
        assertEquals("参数错误", AppUtil.getNetworkErrorMessage("10001"));
        assertEquals("1", AppUtil.getSystemConfig().getIs_announce());
    }

    @Test
    public void failedChecksStillMoveOnToLogin() throws Exception {
        agreed();
        // The isFirstOpen result is ignored; the call is made only for its effect on the stored
        // first-open state before the launch.
        AppUtil.isFirstOpen();
        // The port is kept so that the replacement server in finally listens where the app's
        // requests are sent.
        int port = server.port();
        server.stop();
        try {
            Intent next = nextStarted(launch(WelcomeActivity.class));
            assertEquals(LoginOrBindingWxActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            // Restarting with the old store keeps the data that other tests rely on, and this runs
            // even when the assertion above fails.
            server = ApiServer.start(port, server.store());
        }
    }

    @Test
    public void loginLostAndOldVersionCodesSendTheBroadcast() {
        Context context = RuntimeEnvironment.getApplication();
        List<String> codes = new ArrayList<>();
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                codes.add(intent.getStringExtra("kick_off_or_low_version_code"));
            }
        }, new IntentFilter("com.fenteno.enterprise.login.lost.action"), Context.RECEIVER_NOT_EXPORTED);
        OKHttpStringCallback callback = new OKHttpStringCallback(context) {
            @Override
            public void onSucceed(String json, Call call, Response response) {
            }
        };
        // Of these five codes, the first three are expected to broadcast and 0 and 10001 are not;
        // each response is fed straight into onSuccess with no call or response objects.
        for (String code : new String[]{"9999", "20119", "91010", "0", "10001"}) {
            callback.onSuccess("{\"code\":\"" + code + "\"}", null, null);
        }
        // Broadcasts arrive asynchronously, so the test waits for three; a broadcast for 0 or
        // 10001 that arrived before the check would make the list longer and fail the equality.
        waitUntil("broadcasts", () -> codes.size() >= 3);
        assertEquals("[9999, 20119, 91010]", codes.toString());
    }

    @Test
    public void okHttpUtilsGetBringsTheBodyBackOnTheMainThread() {
        String[] body = new String[1];
        OKHttpUtils.getInstance(RuntimeEnvironment.getApplication()).get(this, UrlConstants.SYSTEM_CONFIG, new HttpParams(),
                new OKHttpStringCallback(RuntimeEnvironment.getApplication()) {
                    @Override
                    public void onSucceed(String json, Call call, Response response) {
                        // If this check fails inside the callback, body[0] is never set, so the
                        // wait below times out instead.
                        assertEquals(android.os.Looper.getMainLooper(), android.os.Looper.myLooper());
                        body[0] = json;
                    }
                });
        waitUntil("the body", () -> body[0] != null);
        // The callback receives the raw JSON body; data_load_tips is read from the data object of
        // the server's system-config reply.
        assertEquals("没有更多数据了", JsonData.create(body[0]).optJson("data").optString("data_load_tips"));
    }
}
