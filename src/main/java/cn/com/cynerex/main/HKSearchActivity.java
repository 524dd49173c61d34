/*
 * Runs the search entry screen: it shows the saved recent searches and a list of hot words fetched
 * from the server. A search starts when the user presses the keyboard's search key with text in
 * the box, taps a history row or taps a hot-word row, and all three routes go through
 * gotoResultActivity. That method reports the keyword, moves it to the front of the saved history,
 * trims the history to five entries, stores it under "search_history_list_key" and opens
 * HKSearchResultActivity. The history is read back from storage in onResume, so searches made on
 * the result screen under the same key appear when the user returns here.
 */
package cn.com.cynerex.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.belrovio.base.SimpleActivity;
import cn.com.belrovio.utils.SPUtil;
import cn.com.cynerex.R;
import cn.com.cynerex.adapter.HotSearchAdapter;
import cn.com.cynerex.adapter.SearchHistoryAdapter;
import cn.com.cynerex.databinding.ActivitySearchBinding;
import cn.com.cynerex.tools.manager.HttpManager;
import cn.com.cynerex.tools.utils.NewCIUtils;
import cn.com.httpbaselibrary.okgo.callback.JsonCallback;
import cn.com.lzy.okgo.model.Response;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HKSearchActivity extends SimpleActivity<ActivitySearchBinding> implements View.OnClickListener {
    /**
     * Filled only when the hot-word request succeeds; item taps read from it by position, so it
     * must stay in the order the adapter shows.
     */
    private List<String> hotSearchList = new ArrayList<>();
    private HotSearchAdapter hotSearchAdapter;
    private SearchHistoryAdapter searchHistoryAdapter;
    /**
     * Most recent keyword first, at most five after a search; onResume swaps in the stored copy,
     * so the listeners read this field instead of keeping their own reference.
     */
    private ArrayList<String> searchHistoryList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void initEventAndData(@Nullable Bundle savedInstanceState) {
        //防止输入法顶上去
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The adapter starts on the empty initial list and gets the stored history from onResume,
        // which uses this adapter and so relies on this method having run first.
        searchHistoryAdapter = new SearchHistoryAdapter(searchHistoryList);
        searchHistoryAdapter.setOnRemoveHistoryRecordListener(new SearchHistoryAdapter.OnRemoveHistoryRecordListener() {
            @Override
            public void onRemove(String s) {
                // The history is saved right after the removal so storage matches the screen, and
                // the clear-all button is hidden once the last entry is gone.
                searchHistoryList.remove(s);
                searchHistoryAdapter.refreshList(searchHistoryList);
                if (searchHistoryList.size() == 0) {
                    mBinding.clearAllHistory.setVisibility(View.GONE);
                }
                SPUtil.saveObject(HKSearchActivity.this, "search_history_list_key", searchHistoryList);
            }
        });
        mBinding.searchHistoryList.setLayoutManager(new LinearLayoutManager(this));
        mBinding.searchHistoryList.setAdapter(searchHistoryAdapter);
        searchHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes searchHistoryList directly, which assumes the adapter shows
                // that list in the same order.
                gotoResultActivity(searchHistoryList.get(position));
            }
        });
        mBinding.clearAllHistory.setOnClickListener(this);
        mBinding.rlTitleBack.setOnClickListener(this);
        mBinding.searchKeyWordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search, and an empty box does
                // nothing; returning false leaves the key event to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyStr = mBinding.searchKeyWordEditText.getText().toString();
                    if (!TextUtils.isEmpty(keyStr)) {
                        gotoResultActivity(keyStr);
                    }
                }
                return false;
            }
        });
        mBinding.searchKeyWordEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Hides the keyboard as soon as the box loses focus.
                if (!hasFocus) {
                    InputMethodManager imm = (InputMethodManager)
                            mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        });
        // Hot words are requested once when the screen is set up; until the response arrives the
        // hot list has no adapter and shows nothing.
        getHotWords();
    }

    /**
     * Called from the hot-word success callback after the words are added, and it builds a new
     * adapter and click listener on each call.
     */
    public void initHotView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.hotSearchList.setLayoutManager(linearLayoutManager);
        hotSearchAdapter = new HotSearchAdapter(hotSearchList);
        mBinding.hotSearchList.setAdapter(hotSearchAdapter);
        hotSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                gotoResultActivity(hotSearchList.get(position));
            }
        });
    }

    public void gotoResultActivity(String s) {

        Map<String, String> thirdReportParams = new HashMap<String, String>();
        thirdReportParams.put("keywords", s);
        Gson gson = new Gson();
        String thirdData = gson.toJson(thirdReportParams);
        // The keyword is reported as a JSON object with a single "keywords" entry before the
        // history is touched.
        NewCIUtils.miniCiReport(this, "search", "search_keyword", thirdData, NewCIUtils.getTraceId());
        // Removing an existing copy first keeps each keyword once: with [a,b,c,d,e], searching c
        // gives [c,a,b,d,e]; searching f gives [f,a,b,c,d,e], and removing index 5 drops e.
        if (searchHistoryList.contains(s)) {
            searchHistoryList.remove(s);
        }
        searchHistoryList.add(0, s);
        if (searchHistoryList.size() > 5) {
            searchHistoryList.remove(5);
        }
        // Saved before the result screen starts, since that screen reads and writes the same key.
        SPUtil.saveObject(this, "search_history_list_key", searchHistoryList);
        Intent intent = new Intent(mContext, HKSearchResultActivity.class);
        intent.putExtra("search_key_word", s);
        mContext.startActivity(intent);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Returns null when nothing has been stored yet, which the branch below replaces with an
        // empty list.
        searchHistoryList = (ArrayList<String>) SPUtil.getObject(this, "search_history_list_key");
        // The box is emptied on each return so the previous keyword is not left in it.
        mBinding.searchKeyWordEditText.setText("");
        if (searchHistoryList == null) {
            searchHistoryList = new ArrayList<>();
            mBinding.clearAllHistory.setVisibility(View.GONE);
        } else {
            if (searchHistoryList.size() == 0) {
                mBinding.clearAllHistory.setVisibility(View.GONE);
            } else {
                mBinding.clearAllHistory.setVisibility(View.VISIBLE);
            }
        }
        searchHistoryAdapter.refreshList(searchHistoryList);
    }

    @Override
    public void onClick(View v) {
        // Clears the list in place, hides the button and stores the empty list so the next
        // onResume also shows none.
        if (v == mBinding.clearAllHistory) {
            searchHistoryList.clear();
            mBinding.clearAllHistory.setVisibility(View.GONE);
            searchHistoryAdapter.notifyDataSetChanged();
            SPUtil.saveObject(this, "search_history_list_key", searchHistoryList);
        } else if (v == mBinding.rlTitleBack) {
            finish();
        }
    }


    public void getHotWords() {
        HttpManager.getInstance().getHotData(new JsonCallback<List<String>>() {
            @Override
            public void onSuccess(Response<List<String>> response) {
                // The returned words are appended after any already in the list.
                hotSearchList.addAll(response.body());
                initHotView();
            }

            @Override
            public void onError(Response<List<String>> response) {
                super.onError(response);
            }
        });
    }
}
