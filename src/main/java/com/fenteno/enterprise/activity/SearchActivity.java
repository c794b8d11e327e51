/*
 * Search screen built from an input box, a history list kept in shared preferences under
 * "preferences_key_search_history", and a TalentPoolFragment that shows the results. Empty input
 * shows the history and hides the results. A search does the reverse: it saves the query to
 * history and passes it to the fragment through autoRefresh. History taps and the keyboard's
 * search action take the same path as the search icon. Rx events named "resume_read_on_search" and
 * activity results are passed on to the fragment.
 */
package com.fenteno.enterprise.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.adapter.SearchHistoryAdapter;
import com.fenteno.enterprise.entity.SearchHistoryMultiItemEntity;
import com.fenteno.enterprise.fragment.TalentPoolFragment;
import com.fenteno.enterprise.util.ALogUtil;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.UrlConstants;
import com.fenteno.enterprise.wrapperclass.SearchHistoryData;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SearchActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView mRecyclerView;
    private SearchHistoryAdapter mAdapter;
    /**
     * The adapter holds this same list object, so it is refilled in place and must be followed by
     * notifyDataSetChanged.
     */
    private List<MultiItemEntity> mList = new ArrayList<>();

    private View mLayoutSearch;
    private EditText mEditTextSearch;
    private View mIconTextViewClose;

    /**
     * Holds the results fragment; it is shown or hidden in turn with the history list.
     */
    private View mLayoutTalentPool;
    private TalentPoolFragment mTalentPoolFragment;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        initRxEvents();
    }

    private void initView() {
        mIconTextViewBack.setText(R.string.icon_text_x);
        LinearLayout layoutRight = findViewById(R.id.layout_right);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // The title's right part starts one seventh of the screen width in, e.g. 1080 px wide
        // gives a 154 px left margin.
        params.leftMargin = (int) (AppUtil.getWidthPixels() / 7.0);
        params.rightMargin = DisplayUtils.dp2px(this, 10);
        layoutRight.setLayoutParams(params);
        View viewRight = LayoutInflater.from(this).inflate(R.layout.layout_search_title_right, null, false);
        layoutRight.addView(viewRight);

        mLayoutTalentPool = findViewById(R.id.frame_layout);
        mLayoutSearch = findViewById(R.id.layout_search);
        mEditTextSearch = findViewById(R.id.edit_text_search);
        mIconTextViewClose = findViewById(R.id.icon_text_view_close);

        findViewById(R.id.icon_text_view_search).setOnClickListener(this);
        mIconTextViewClose.setOnClickListener(this);

        mEditTextSearch.addTextChangedListener(mTextWatcher);
        setOnEditorActionListener(mEditTextSearch);
        AppUtil.showSoftInputFromWindow(this);

        mRecyclerView = findViewById(R.id.recycler_view_history);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        mAdapter = new SearchHistoryAdapter(mList) {
            // Picking a history entry fills the box, moves the cursor to the end and searches at
            // once.
            @Override
            public void onItemClick(String s) {
                mEditTextSearch.setText(s);
                Editable etext = mEditTextSearch.getText();
                Selection.setSelection(etext, etext.length());
                search();
            }

            // Deletes the whole stored key, then reloads the list, which now holds what
            // SearchHistoryData returns when nothing is stored.
            @Override
            public void clearHistory() {
                AppUtil.sharedPreferencesRemoveValue("preferences_key_search_history");
                notifySearchHistoryList();
                mAdapter.notifyDataSetChanged();
            }
        };
        setEmptyView(mAdapter);

        mAdapter.setEnableLoadMore(false);
        mRecyclerView.setAdapter(mAdapter);

        notifySearchHistoryList();
        mAdapter.notifyDataSetChanged();

        mRecyclerView.setVisibility(View.VISIBLE);

        // Hides the keyboard on touch-down only; returning false lets the touch pass on to other
        // views.
        findViewById(R.id.view_touch).setOnTouchListener(mTouchListener);

        mTalentPoolFragment = new TalentPoolFragment();
        // The arguments are put into the bundle from getFragmentBundle before the fragment is
        // attached.
        Bundle bundle = getFragmentBundle(mTalentPoolFragment);
        bundle.putString("url", UrlConstants.STORE_LISTS);
        bundle.putString("type", "1");
        bundle.putBoolean("is_slide", true);
        // The fragment is created once here and reused by every later search through autoRefresh.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, mTalentPoolFragment).commitAllowingStateLoss();
    }

    private void setEmptyView(final BaseQuickAdapter adapter) {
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

    private void notifySearchHistoryList() {
        // Clear then addAll keeps the list object that the adapter holds.
        mList.clear();
        mList.addAll(new SearchHistoryData().getList("preferences_key_search_history"));
    }

    private View.OnTouchListener mTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (AppUtil.isSoftShowing(SearchActivity.this)) {
                    AppUtil.hideSoftInput(SearchActivity.this, mEditTextSearch);
                }
            }

            return false;
        }
    };

    private TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Also runs when the close icon sets the text to "", so clearing the box brings the
            // history back.
            if (TextUtils.isEmpty(s.toString())) {
                mIconTextViewClose.setVisibility(View.INVISIBLE);
                notifySearchHistoryList();
                mAdapter.notifyDataSetChanged();
                mRecyclerView.setVisibility(View.VISIBLE);
                mLayoutTalentPool.setVisibility(View.INVISIBLE);
            } else {
                mIconTextViewClose.setVisibility(View.VISIBLE);
            }
        }

    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_text_view_close:
                mEditTextSearch.setText("");
                break;
            case R.id.icon_text_view_search:
                searchOnClick();
                break;
        }
    }

    private void searchOnClick() {
        // Only zero-length text is skipped; a query of spaces still runs.
        if (TextUtils.isEmpty(mEditTextSearch.getText().toString())) {
            return;
        }
        search();
    }

    @Override
    protected void backOnClick() {
        AppUtil.hideSoftInput(this, mEditTextSearch);
        super.backOnClick();
    }

    private void search() {
        AppUtil.hideSoftInput(this, mEditTextSearch);
        // Making the outer layout focusable gives it the focus once the box drops it, so the
        // cursor leaves the box.
        mLayoutSearch.setFocusable(true);
        mLayoutSearch.setFocusableInTouchMode(true);
        mEditTextSearch.clearFocus();
        mRecyclerView.setVisibility(View.INVISIBLE);
        mLayoutTalentPool.setVisibility(View.VISIBLE);
        String s = mEditTextSearch.getText().toString();
        // The query is stored before the fragment is refreshed.
        saveSearchHistory(s, "preferences_key_search_history");

        mAdapter.notifyDataSetChanged();
        mTalentPoolFragment.autoRefresh(s, true);
    }

    private void saveSearchHistory(String name, String preferencesKey) {
        // Reads a fresh copy from preferences; mList is not reloaded from it here.
        List<SearchHistoryMultiItemEntity> searchHistoryData = new SearchHistoryData().getList(preferencesKey);
        Iterator<SearchHistoryMultiItemEntity> iterator = searchHistoryData.iterator();
        // Removes at most one earlier copy of the same name, so a repeated query moves up instead
        // of appearing twice.
        while (iterator.hasNext()) {
            SearchHistoryMultiItemEntity preSearchData = iterator.next();
            if (name.equals(preSearchData.getName())) {
                iterator.remove();
                break;
            }
        }

        // Inserts at index 1, leaving entry 0 in place; this needs at least one stored entry, or
        // add throws.
        searchHistoryData.add(1, new SearchHistoryMultiItemEntity(name));

        // Keeps at most 7 entries. With 7 stored and a new name there are 8, so the last is
        // dropped. With a repeated name one is removed and one added, so no trim is needed.
        if (searchHistoryData.size() > 7) {
            searchHistoryData.remove(searchHistoryData.size() - 1);
        }

        new SearchHistoryData().saveList(preferencesKey, searchHistoryData);
    }

    private void setOnEditorActionListener(EditText editText) {
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; other actions go on to the default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchOnClick();
                    return true;
                }

                return false;
            }
        });
    }

    private void initRxEvents() {
        // Passes the resume id from the event to the fragment, which may not exist yet.
        mRxManager.on("resume_read_on_search", new Consumer<String>() {
            @Override
            public void accept(String resumeRid) throws Exception {
                ALogUtil.d(this.getClass().toString(), "RELEASE_JOB_SUCCESS");
                if (mTalentPoolFragment != null) {
                    mTalentPoolFragment.resumeRead(resumeRid);
                }
            }
        });
    }

    @Override
    protected void onActivityResultSuccess(Intent data) {
        super.onActivityResultSuccess(data);
        // Forwards the result data so the fragment can update its list.
        if (mTalentPoolFragment != null) {
            mTalentPoolFragment.setOnActivityResultSuccess(data);
        }
    }
}
