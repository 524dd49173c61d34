/*
 * Shows a two-level list of columns passed in through the "objectList" extra and lets the user
 * pick one. Picking a column that has no children, or any child, either sends that column's uuid,
 * URL, name and Gson JSON back to the caller as the activity result, or opens its domain with a
 * view intent. In both cases the activity then closes. The list is read in initEventAndData before
 * initView builds the adapter and listeners that index into it.
 */
package cn.com.cynerex.news;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import cn.com.belrovio.base.SimpleActivity;
import cn.com.cynerex.R;
import cn.com.cynerex.adapter.ExpandableListviewAdapter;
import cn.com.cynerex.databinding.ActivityChannelSelectedBinding;
import cn.com.cynerex.obj.ColumnObj;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class HKChannelSelectedActivity extends SimpleActivity<ActivityChannelSelectedBinding> implements View.OnClickListener {

    /**
     * Read once from the intent; both click listeners look entries up in it by group and child
     * position.
     */
    List<ColumnObj> list;

    @Override
    protected int getLayout() {
        return R.layout.activity_channel_selected;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mBinding.topBarInclude.rlTitleBack.setOnClickListener(this);
        mBinding.topBarInclude.title.setText("標簽");
        list = (List<ColumnObj>) getIntent().getSerializableExtra("objectList");
        initView();
    }

    public void initView(){

        // The cast means the serialized extra must actually be an ArrayList, otherwise a
        // ClassCastException is thrown here.
        ExpandableListviewAdapter adapter = new ExpandableListviewAdapter((ArrayList<ColumnObj>) list);
        mBinding.expandListView.setAdapter(adapter);
        mBinding.expandListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
                    long id) {
                if (list.get(groupPosition).getChildren().size() > 0) {
                    //分组不可点击 只展开
                } else {

                    // Without an external domain the selection goes back to the caller, otherwise the domain is opened
                    if (TextUtils.isEmpty(list.get(groupPosition).getDomain())) {
                        // Reuses the incoming intent as the result, so every extra the caller
                        // sent, including objectList, goes back along with the keys added below.
                        Intent result = getIntent();
                        result.putExtra("select_pre_channel_index", list.get(groupPosition).getUuid());
                        // For a top-level column both index extras hold its own uuid, whereas a
                        // child sends its parent id as the pre index.
                        result.putExtra("select_channel_index", list.get(groupPosition).getUuid());
                        result.putExtra("web_view_url", list.get(groupPosition).getUrl());
                        result.putExtra("columnTitle", list.get(groupPosition).getName());
                        result.putExtra("extra_columnobj_json", new Gson().toJson(list.get(groupPosition)));
                        setResult(RESULT_OK, result);
                    } else {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        intent.setData(Uri.parse(list.get(groupPosition).getDomain()));
                        startActivity(intent);
                    }
                    // Runs on both branches, so the picker closes whether it set a result or
                    // launched a viewer.
                    finish();
                }
                // Returning false leaves the default group handling in place, which is what lets
                // groups with children expand and collapse.
                return false;
            }
        });

        mBinding.expandListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                    int childPosition,
                    long id) {

                // Same rule as for groups: an empty or null domain means the choice goes back to
                // the caller.
                if (TextUtils.isEmpty(list.get(groupPosition).getChildren().get(childPosition).getDomain())) {
                    Intent result = getIntent();
                    // The parent id lets the caller know which group the chosen child sits under.
                    result.putExtra("select_pre_channel_index", list.get(groupPosition).getChildren().get(childPosition).getParentId());
                    result.putExtra("select_channel_index", list.get(groupPosition).getChildren().get(childPosition).getUuid());
                    result.putExtra("web_view_url", list.get(groupPosition).getChildren().get(childPosition).getUrl());
                    result.putExtra("columnTitle", list.get(groupPosition).getChildren().get(childPosition).getName());
                    result.putExtra("extra_columnobj_json", new Gson().toJson(list.get(groupPosition).getChildren().get(childPosition)));
                    setResult(RESULT_OK, result);
                } else {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(list.get(groupPosition).getChildren().get(childPosition).getDomain()));
                    startActivity(intent);
                }
                finish();
                // The activity is already finishing, so the return value has no visible effect
                // here.
                return false;
            }
        });


    }

    @Override
    public void onClick(View v) {
        // Only the title bar's back area is registered with this listener, so clicking it just
        // closes without setting a result.
        switch (v.getId()) {
            case R.id.rl_title_back:
                finish();
                break;
        }
    }
}
