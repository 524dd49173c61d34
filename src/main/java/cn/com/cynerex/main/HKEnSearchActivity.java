/*
 * Offers a search screen where a submitted keyword, a tapped hot word or a tapped history entry
 * all go through gotoResultActivity. That method moves the word to the front of a history of at
 * most five entries, saves it under search_history_list_key and opens HKEnSearchResultActivity
 * with the word in the search_key_word extra. Hot words are requested from HttpManager when the
 * screen is created, and their list is built only when that request succeeds. The history is read
 * back from storage in every onResume, and the clear-all button shows only while it has entries.
 */
package cn.com.cynerex.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.belrovio.base.SimpleActivity;
import cn.com.belrovio.utils.SPUtil;
import cn.com.cynerex.R;
import cn.com.cynerex.adapter.HotSearchAdapter;
import cn.com.cynerex.adapter.SearchHistoryAdapter;
import cn.com.cynerex.databinding.ActivityEnSearchBinding;
import cn.com.cynerex.tools.manager.HttpManager;
import cn.com.httpbaselibrary.okgo.callback.JsonCallback;
import cn.com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class HKEnSearchActivity extends SimpleActivity<ActivityEnSearchBinding> implements View.OnClickListener{
    /**
     * Filled only by a successful hot-word response, and then handed to HotSearchAdapter.
     */
    private List<String> hotSearchList=new ArrayList<>();
    /**
     * Replaced by the stored list in every onResume; the listeners read this field, so positions
     * refer to the list last given to the adapter.
     */
    private ArrayList<String> searchHistoryList=new ArrayList<>();
    private HotSearchAdapter hotSearchAdapter;
    private SearchHistoryAdapter searchHistoryAdapter;
    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // Keeps the keyboard closed when the screen opens, and pans the window instead of resizing
        // it when the keyboard appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        searchHistoryAdapter = new SearchHistoryAdapter(searchHistoryList);
        // Removing one entry refreshes the list, hides clear-all once nothing is left and saves
        // the shortened history at once.
        searchHistoryAdapter.setOnRemoveHistoryRecordListener(keyWord -> {
            searchHistoryList.remove(keyWord);
            searchHistoryAdapter.refreshList(searchHistoryList);
            if(searchHistoryList.size()==0){
                mBinding.clearAllHistory.setVisibility(View.GONE);
            }
            SPUtil.saveObject(this, "search_history_list_key", searchHistoryList);
        });
        mBinding.searchHistoryList.setLayoutManager(new LinearLayoutManager(this));
        mBinding.searchHistoryList.setAdapter(searchHistoryAdapter);

        searchHistoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            gotoResultActivity(searchHistoryList.get(position));
        });


        mBinding.clearAllHistory.setOnClickListener(this);
        mBinding.rlTitleBack.setOnClickListener(this);

        // Only the search action with non-empty text starts a search; returning false leaves the
        // action unconsumed.
        mBinding.searchKeyWordEditText.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if(actionId == EditorInfo.IME_ACTION_SEARCH){
                String searchKeyWord = mBinding.searchKeyWordEditText.getText().toString();
                if(!TextUtils.isEmpty(searchKeyWord)){
                    gotoResultActivity(searchKeyWord);
                }
            }
            return false;
        });

        // The keyboard is hidden whenever the search box loses focus.
        mBinding.searchKeyWordEditText.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                InputMethodManager imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                if(imm!= null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });
        getHotWords();

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_en_search;
    }

    public void initHotView(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.hotSearchList.setLayoutManager(layoutManager);
        hotSearchAdapter = new HotSearchAdapter(hotSearchList);
        mBinding.hotSearchList.setAdapter(hotSearchAdapter);

        hotSearchAdapter.setOnItemClickListener((adapter, view, position) -> gotoResultActivity(hotSearchList.get(position)));
    }

    /**
     * Example: history [a, b, c, d, e] and new word f gives [f, a, b, c, d, e], then index 5 drops
     * e. Searching c instead gives [c, a, b, d, e] with nothing dropped. The history is saved
     * before the result screen starts.
     */
    public void gotoResultActivity(String searchKeyWord){
        if(searchHistoryList.contains(searchKeyWord)){
            searchHistoryList.remove(searchKeyWord);
        }
        searchHistoryList.add(0, searchKeyWord);
        if(searchHistoryList.size() > 5){
            searchHistoryList.remove(5);
        }
        SPUtil.saveObject(this, "search_history_list_key", searchHistoryList);

        Intent intent = new Intent(mContext, HKEnSearchResultActivity.class);
        intent.putExtra("search_key_word", searchKeyWord);
        mContext.startActivity(intent);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reread on each resume because the result screen writes the same key. A missing value
        // becomes an empty list, and the box is cleared so a return shows an empty query.
        searchHistoryList = (ArrayList<String>) SPUtil.getObject(this, "search_history_list_key");
        mBinding.searchKeyWordEditText.setText("");
        if(searchHistoryList == null){
            searchHistoryList = new ArrayList<>();
            mBinding.clearAllHistory.setVisibility(View.GONE);
        }else if(searchHistoryList.size()==0){
            mBinding.clearAllHistory.setVisibility(View.GONE);
        }else{
            mBinding.clearAllHistory.setVisibility(View.VISIBLE);
        }
        searchHistoryAdapter.refreshList(searchHistoryList);
    }

    @Override
    public void onClick(View view) {
        if(view == mBinding.clearAllHistory){
            // The list is emptied in place and the empty list is saved, so the stored history is
            // cleared too.
            searchHistoryList.clear();
            mBinding.clearAllHistory.setVisibility(View.GONE);
            searchHistoryAdapter.notifyDataSetChanged();
            SPUtil.saveObject(this, "search_history_list_key", searchHistoryList);
        }else if(view == mBinding.rlTitleBack){
            finish();
        }
    }

    public void getHotWords() {
        HttpManager.getInstance().getHotData(new JsonCallback<List<String>>() {
            @Override
            public void onSuccess(Response<List<String>> response) {
                // The hot list adapter and its click handler are created only here, so after an
                // error the hot list has no adapter.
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
