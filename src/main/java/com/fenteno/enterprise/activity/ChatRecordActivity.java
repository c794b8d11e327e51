/*
 * Shows the chat messages in one peer-to-peer session that match a search query. start packs the
 * query and session id into the Intent, and onIntentExtra stores them for loadData. loadData runs
 * the NIM Lucene search on a background thread and turns each hit into a contact plus its current
 * linked job, wrapped as a chat-record item. The finished list is posted to mHandler, which
 * replaces the adapter data on the main thread and ends the loading state.
 */
package com.fenteno.enterprise.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarel.sdk.view.EmptyView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.lucene.LuceneService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.search.model.MsgIndexRecord;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.adapter.ChatRecordAdapter;
import com.fenteno.enterprise.entity.ContactSearchChatRecordMultiItemEntity;
import com.fenteno.enterprise.entity.CurrentLinkUpJobEntity;
import com.fenteno.enterprise.entity.SearchSerializable;
import com.fenteno.enterprise.enums.ContactSearchHistoryMultiItemEnum;
import com.fenteno.enterprise.im.uikit.business.contact.core.model.IContact;
import com.fenteno.enterprise.im.uikit.business.contact.core.util.ContactHelper;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.view.refresh.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ChatRecordActivity extends BaseActivity {

    private RecyclerView mRecyclerView;

    private ChatRecordAdapter mAdapter;
    /**
     * Backing list shared with the adapter; it is changed only inside mHandler on the main thread,
     * while the background thread builds a separate list and hands it over.
     */
    private List<MultiItemEntity> mList = new ArrayList<MultiItemEntity>();

    private String mSessionId;
    private String mQuery;

    /**
     * The extra keys "query" and "session_id" must match the ones read back in onIntentExtra.
     */
    public static void start(Context context,String query,String sessionId) {
        Intent intent = new Intent(context, ChatRecordActivity.class);
        intent.putExtra("query", query);
        intent.putExtra("session_id", sessionId);
        context.startActivity(intent);
    }

    @Override
    protected void onIntentExtra(Intent intent) {
        super.onIntentExtra(intent);
        this.mQuery = intent.getStringExtra("query");
        this.mSessionId = intent.getStringExtra("session_id");
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_common_refresh;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        loadData();
    }

    private void initView() {
        setTitle("聊天记录");

        SwipeRefreshLayout mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.common_swipe_refresh_layout);
        // Pull-to-refresh is disabled; the list is filled only by the single loadData call from
        // onCreate.
        mSwipeRefreshLayout.setEnabled(false);

        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        mAdapter = new ChatRecordAdapter(mList);
        setEmptyView(mAdapter);
        // No paging: loadData puts every search hit into the list in one pass.
        mAdapter.setEnableLoadMore(false);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * The empty view's click listener does nothing and its image is hidden, so an empty result
     * shows only the grey "no matching results" text.
     */
    private void setEmptyView(BaseQuickAdapter adapter) {
        EmptyView emptyView = new EmptyView(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        emptyView.mImageViewPhoto.setVisibility(View.INVISIBLE);
        emptyView.mTextViewTitle.setTextColor(getResources().getColor(R.color.color_999999));
        emptyView.mTextViewTitle.setText("没找到符合条件的结果");
        adapter.setEmptyView(emptyView);
    }

    private void loadData(){
        showLoading();

        // The search runs off the main thread; no views are touched here, and the results travel
        // back through mHandler.
        new Thread(){
            @Override
            public void run() {
                super.run();

                List<MultiItemEntity> searchList = new ArrayList<>();

                // If this returns null or an empty list, the loop is skipped and an empty list is
                // still posted, so the loading state is ended either way.
                List<MsgIndexRecord> list = NIMClient.getService(LuceneService.class).searchSessionBlock(mQuery, SessionTypeEnum.P2P, mSessionId);

                if(list != null && list.size() > 0) {

                    for (MsgIndexRecord record : list) {

                        IContact contact = ContactHelper.makeContactFromMsgIndexRecord(record);

                        // Looks up the current linked job by the contact id of each hit; the
                        // result is stored in the item unchanged.
                        CurrentLinkUpJobEntity currentLinkUpJobEntity = AppUtil.getCurrentLinkUpJobEntity(contact.getContactId());

                        searchList.add(new ContactSearchChatRecordMultiItemEntity(mQuery,contact,record, currentLinkUpJobEntity, ContactSearchHistoryMultiItemEnum.TYPE_CHAT_RECORD.getItemType()));
                    }

                }

                // Uses what code 1, the only case mHandler handles. The wrapper's first argument
                // is null because only its list is read.
                mHandler.sendMessage(mHandler.obtainMessage(1,new SearchSerializable(null,searchList)));
            }
        }.start();

    }

    /**
     * Created during activity construction on the main thread, so handleMessage runs there and can
     * safely update the adapter and the loading view.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    SearchSerializable searchSerializable = (SearchSerializable) msg.obj;
                    // A null wrapper or list keeps the old items, but notifyDataSetChanged and
                    // dismissLoading still run, so the loading state ends.
                    if(searchSerializable != null && searchSerializable.getList() != null) {
                        mList.clear();
                        mList.addAll(searchSerializable.getList());
                    }
                    mAdapter.notifyDataSetChanged();
                    dismissLoading();
                    break;
            }
        }
    };
}
