/*
 * Lets the user search recent chat partners and message records by keyword, and shows a stored
 * search-history list when the box is empty. Every edit to the search box goes through
 * mTextWatcher. Empty text reloads history into mList. Non-empty text starts a background thread
 * that builds a flat list of section headers and result rows and posts it to mHandler. The handler
 * swaps those rows into mList only if their keyword still equals the box's text, so mList serves
 * both history and results for one adapter. The adapter's onHistoryClick and onItemClick callbacks
 * record the tapped name under the "contact_search_history" key.
 */
package com.fenteno.enterprise.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarel.sdk.util.DisplayUtils;
import com.zalvarel.sdk.view.EmptyView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.search.model.MsgIndexRecord;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.adapter.ContactSearchHistoryAdapter;
import com.fenteno.enterprise.entity.CommonMultiItemEntity;
import com.fenteno.enterprise.entity.ContactSearchChatRecordMultiItemEntity;
import com.fenteno.enterprise.entity.ContactSearchFriendsMultiItemEntity;
import com.fenteno.enterprise.entity.ContactSearchHistoryMultiItemEntity;
import com.fenteno.enterprise.entity.CurrentLinkUpJobEntity;
import com.fenteno.enterprise.entity.SearchSerializable;
import com.fenteno.enterprise.enums.ContactSearchHistoryMultiItemEnum;
import com.fenteno.enterprise.im.uikit.business.contact.core.model.IContact;
import com.fenteno.enterprise.im.uikit.business.contact.core.util.ContactHelper;
import com.fenteno.enterprise.im.uikit.business.uinfo.UserInfoHelper;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.wrapperclass.ContactSearchHistoryData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <B>说明：</B><BR>
 *  联系人,聊天记录搜索界面
 */
public class ContactSearchActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Backing list owned by mAdapter, holding either history entries or search results; it is
     * changed only from UI callbacks and mHandler, never by the search thread, and each change
     * must be followed by notifyDataSetChanged.
     */
    private List<MultiItemEntity> mList = new ArrayList<MultiItemEntity>();
    private ContactSearchHistoryAdapter mAdapter;
    /**
     * Made focusable in search() so that when the edit text clears its focus there is another
     * focusable view for focus to move to.
     */
    private View mLayoutSearch;
    private EditText mEditTextSearch;
    /**
     * Clear button, shown by afterTextChanged when the box has text and hidden when it is empty.
     */
    private View mIconTextViewClose;
    private RecyclerView mRecyclerView;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_contact_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        LinearLayout layoutRight = (LinearLayout) findViewById(R.id.layout_right);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // Both margins come from dimension values kept as string resources and are converted from
        // dp to pixels before being set on layoutRight.
        params.leftMargin= DisplayUtils.dp2px(ContactSearchActivity.this, AppUtil.getStringDimen(ContactSearchActivity.this,R.string.string_dimen_45));//左边距
        params.rightMargin= DisplayUtils.dp2px(ContactSearchActivity.this, AppUtil.getStringDimen(ContactSearchActivity.this,R.string.string_dimen_10));//右边距
        layoutRight.setLayoutParams(params);
        // Inflated with a null parent, so the inflated root's own layout params are not applied
        // and layoutRight gives it default params when adding it.
        layoutRight.addView(LayoutInflater.from(this).inflate(R.layout.layout_contact_search_title_right, null, false));

        mLayoutSearch=findViewById(R.id.layout_search);
        mEditTextSearch=(EditText)findViewById(R.id.edit_text_search);
        mIconTextViewClose=findViewById(R.id.icon_text_view_close);
        mIconTextViewClose.setOnClickListener(this);
        mEditTextSearch.addTextChangedListener(mTextWatcher);
        setOnEditorActionListener(mEditTextSearch);//设置软键盘回车事件监听器

        mRecyclerView=(RecyclerView)findViewById(R.id.recycler_view_history);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        //设置此RecyclerView布局中项目的顺序
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // The three callbacks feed back into the activity: a history tap re-runs the search for
        // that name, a result tap only records the name, and clear wipes the stored key and
        // reloads history.
        mAdapter=new ContactSearchHistoryAdapter(mList) {

            @Override
            public void onHistoryClick(String name) {
                // Setting the text fires afterTextChanged, which already starts the background
                // search for name; the cursor is then moved to the end of the text.
                mEditTextSearch.setText(name);
                Editable editable = mEditTextSearch.getText();
                Selection.setSelection(editable, editable.length());

                // search() hides the keyboard and moves focus away; it also sets the same text
                // again, which fires a second background search for the same keyword.
                search();
                //把此条项目移到第1位元位置
                saveSearchHistory(name, "contact_search_history");
            }

            @Override
            public void onItemClick(String name) {
                saveSearchHistory(name, "contact_search_history");

            }

            @Override
            public void clearHistory() {
                //清除全部本地缓存
                AppUtil.sharedPreferencesRemoveValue("contact_search_history");
                // Reloads mList from whatever storage now returns for the key before redrawing.
                notifySearchHistoryList();
                mAdapter.notifyDataSetChanged();
            }
        };
        // The empty view appears whenever mList has no rows, for example when a search finds no
        // friend and no message matches and the handler installs an empty list.
        setEmptyView(mAdapter);
        //设置自动加载的状态
        mAdapter.setEnableLoadMore(false);
        mRecyclerView.setAdapter(mAdapter);

        notifySearchHistoryList();//获取搜索历史列表
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 获取搜索历史列表
     */
    private void notifySearchHistoryList() {
        // Replaces the whole contents of mList with stored history but does not redraw, so callers
        // must call notifyDataSetChanged afterwards.
        mList.clear();
        ContactSearchHistoryData contactSearchHistoryData = new ContactSearchHistoryData();
        List<ContactSearchHistoryMultiItemEntity> list = contactSearchHistoryData.getList("contact_search_history");
        mList.addAll(list);
    }

    /**
     * 设置无结果时的空视图
     * @param adapter 列表适配器
     */
    private void setEmptyView(BaseQuickAdapter adapter) {
        // The click listener is empty, so tapping the empty view does nothing; the image is hidden
        // and the title is recoloured to show the no-result text.
        EmptyView emptyView=new EmptyView(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        emptyView.mImageViewPhoto.setVisibility(View.INVISIBLE);
        emptyView.mTextViewTitle.setTextColor(getResources().getColor(R.color.color_999999));
        emptyView.mTextViewTitle.setText("没找到符合条件的结果");
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_text_view_close:
                //清除所有搜索结果，弹出键盘
                mEditTextSearch.setText("");
                // Focus is re-enabled and requested before the keyboard is shown, because search()
                // may have moved focus off the box.
                mEditTextSearch.setFocusable(true);
                mEditTextSearch.setFocusableInTouchMode(true);
                mEditTextSearch.requestFocus();
                AppUtil.showSoftInputFromWindow(mEditTextSearch);
                break;
            default:
                break;
        }
    }

    @Override
    protected void backOnClick() {
        // The keyboard is hidden before the base class handles leaving the screen.
        AppUtil.hideSoftInput(this,mEditTextSearch);
        super.backOnClick();
    }
    /**
     * Entry point for the keyboard's search key; an empty box is ignored, so nothing is hidden or
     * redrawn.
     */
    private void searchOnClick() {
        if (TextUtils.isEmpty(mEditTextSearch.getText().toString())){
            return;
        }
        search();
    }

    /**
     * Runs no query itself, because results come from the text watcher's thread. It hides the
     * keyboard, moves focus off the box and re-sets the same text, which fires afterTextChanged
     * and starts a fresh search for the keyword. It then redraws whatever mList holds at that
     * moment.
     */
    private void search() {
        AppUtil.hideSoftInput(this,mEditTextSearch);
        mLayoutSearch.setFocusable(true);
        mLayoutSearch.setFocusableInTouchMode(true);
        mEditTextSearch.clearFocus();
        String keyword=mEditTextSearch.getText().toString();
        mEditTextSearch.setText(keyword);

        mAdapter.notifyDataSetChanged();
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String keywords=s.toString();
            // An empty box switches back to history at once. Any search still running for older
            // text is then dropped by mHandler, because its keyword, such as "a", no longer equals
            // the empty text.
            if (TextUtils.isEmpty(keywords)){
                mIconTextViewClose.setVisibility(View.INVISIBLE);
                notifySearchHistoryList();
                mAdapter.notifyDataSetChanged();
            }else {
                mIconTextViewClose.setVisibility(View.VISIBLE);
                //开启线程查询联系人和聊天记录
                searchContactAndChatRecord(keywords);

            }
        }
    };

    /**
     * Reads the list stored under key and removes the first entry whose name equals name. It then
     * inserts a new entry at index 1, so whatever sits at index 0 stays first, and drops one entry
     * from the end when the size passes 7. Example: with 7 stored entries, a new name makes 8 and
     * the last is removed. Re-saving an existing name removes it and re-inserts it, leaving the
     * size unchanged.
     */
    private void saveSearchHistory(String name, String key) {
        //保存前检查是不是已经存在。如果存在则把此项目移到第一位置。
        ContactSearchHistoryData contactSearchHistoryData = new ContactSearchHistoryData();
        List<ContactSearchHistoryMultiItemEntity> list = contactSearchHistoryData.getList(key);
        Iterator<ContactSearchHistoryMultiItemEntity> iterator=list.iterator();
        while (iterator.hasNext()){
            String itemEntityName=iterator.next().getName();
            if (name.equals(itemEntityName)){
                iterator.remove();
                break;
            }
        }
        //把此条项目移到第1位元位置
        list.add(1,new ContactSearchHistoryMultiItemEntity(name));
        if (list.size()>7){
            list.remove(list.size()-1);
        }
        //保存数据
        new ContactSearchHistoryData().saveList(key, list);

    }

    /**
     * 搜索联系人和聊天记录
     * @param name 搜索关键字
     */
    private void searchContactAndChatRecord(final String name){
        // Runs off the main thread and touches neither mList nor any view directly; its only
        // output is the message posted to mHandler.
        new Thread(){
            @Override
            public void run() {
                super.run();
                List<MultiItemEntity> list=new ArrayList<MultiItemEntity>();
                List<MultiItemEntity> listFriends=new ArrayList<MultiItemEntity>();//我的好友列表
                List<MultiItemEntity> listChatRecord=new ArrayList<MultiItemEntity>();//聊天记录列表
                List<RecentContact> recentContacts = NIMClient.getService(MsgService.class).queryRecentContactsBlock();
                // A null result skips the friend section entirely; a contact is kept when
                // AppUtil's keyword test matches its display title.
                if (recentContacts!=null){
                    for (RecentContact recentContact:recentContacts){
                        String userTitleName= UserInfoHelper.getUserTitleName(recentContact.getContactId(), recentContact.getSessionType());
                        if(AppUtil.isContainsKeywordIgnoreCase(userTitleName,name)){
                            listFriends.add(new ContactSearchFriendsMultiItemEntity(name, recentContact));
                        }
                    }
                }
                // A header row is added only when its section has rows. With no friend and no
                // message matches, list stays empty and the adapter shows the empty view.
                if (listFriends.size()>0){
                    //加入分隔线：我的好友
                    list.add(new CommonMultiItemEntity(ContactSearchHistoryMultiItemEnum.TYPE_FRIENDS_HEAD.getItemType()));
                    list.addAll(listFriends);
                }

                // 检索消息摘要，并查询招聘信息匹配
                for (MsgIndexRecord record:AppUtil.searchAllSession(name)){
                    IContact contact = ContactHelper.makeContactFromMsgIndexRecord(record);
                    CurrentLinkUpJobEntity currentLinkUpJobEntity= AppUtil.getCurrentLinkUpJobEntity(contact.getContactId());
                    listChatRecord.add(new ContactSearchChatRecordMultiItemEntity(name,contact, record,currentLinkUpJobEntity, ContactSearchHistoryMultiItemEnum.TYPE_SEARCH_CHAT_RECORD.getItemType()));
                }

                if (listChatRecord.size()>0){
                    //加入分隔线
                    list.add(new CommonMultiItemEntity(ContactSearchHistoryMultiItemEnum.TYPE_SEARCH_CHAT_RECORD_HEAD.getItemType()));
                    list.addAll(listChatRecord);
                }
                // The keyword travels with the results so the handler can reject results for text
                // the user has since changed.
                mHandler.sendMessage(mHandler.obtainMessage(SEARCH_SUCCESS,new SearchSerializable(name,list)));

            }
        }.start();
    }

    /**
     * 实现键盘回车搜索功能
     * @param editText 搜索输入框
     */
    private void setOnEditorActionListener(EditText editText){
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed; returning false leaves other actions to
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchOnClick();
                    return true;
                }
                return false;
            }
        });
    }

    private static final int SEARCH_SUCCESS = 1;

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there;
     * it is the only place search results enter mList.
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SEARCH_SUCCESS:
                    // 只显示与当前输入关键字一致的搜索结果
                    SearchSerializable searchSerializable= (SearchSerializable) msg.obj;
                    // Example: typing "ab" then "abc" starts two threads. If the "ab" results
                    // arrive while the box reads "abc", the keyword check rejects them, and only
                    // the "abc" results replace mList.
                    if (searchSerializable!=null&&searchSerializable.getList()!=null
                            &&searchSerializable.getKeyword().equals(mEditTextSearch.getText().toString())){
                        mList.clear();
                        mList.addAll(searchSerializable.getList());
                        mAdapter.notifyDataSetChanged();
                    }
                    break;

                default:
                    break;
            }
        }
    };

}
