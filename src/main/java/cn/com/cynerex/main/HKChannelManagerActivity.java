/*
 * Lets the user split channels between a selected grid and an unselected grid, and edit that
 * split. initData wires up the title bar, builds both grids over empty lists, then restores both
 * lists from preferences or loads them from the server, where types 0 and 1 start selected. In
 * edit mode, the callbacks move a selected type-2 item to the unselected list, or any unselected
 * item to the selected list. The action button toggles edit mode and saves both lists when leaving
 * it; the back button finishes, first opening HKTabActivity when the launch extra marks a first
 * visit.
 */
package cn.com.cynerex.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import cn.com.cynerex.R;
import cn.com.cynerex.obj.ColumnObj;
import cn.com.httpbaselibrary.okgo.model.LzyResponse;

import cn.com.belrovio.storage.PreferenceUtils;
import cn.com.belrovio.ui.BaseActivity;
import cn.com.belrovio.ui.GridSpaceDecoration;
import cn.com.cynerex.adapter.ChannelAdapter;
import cn.com.cynerex.databinding.ActivityChannelManagerBinding;
import cn.com.cynerex.network.api.RequestManager;
import cn.com.http.request.callback.JsonCallback;
import cn.com.httpclient.core.model.HttpResponse;

import e.f.a.b.a.c_2;

import java.util.ArrayList;
import java.util.List;

public class HKChannelManagerActivity extends BaseActivity<ActivityChannelManagerBinding> implements View.OnClickListener {
    /**
     * Read from the "first_time_to_channel_manager" extra, defaulting to false, and used only by
     * the back button.
     */
    public boolean isFirstTime;
    public ArrayList<ColumnObj> allChannels;
    public ArrayList<ColumnObj> selectedChannels;
    public ArrayList<ColumnObj> unselectedChannels;
    public ChannelAdapter selectedAdapter;
    public ChannelAdapter unselectedAdapter;
    /**
     * Gates both move callbacks, so positions passed to them change nothing until edit mode is on.
     */
    public boolean isEditing = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_channel_manager;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        isFirstTime = getIntent().getBooleanExtra("first_time_to_channel_manager", false);
        ((ActivityChannelManagerBinding) binding).titleBar.actionText.setText(R.string.edit);
        ((ActivityChannelManagerBinding) binding).titleBar.titleText.setText(R.string.all_channel);
        ((ActivityChannelManagerBinding) binding).titleBar.actionButton.setOnClickListener(this);
        ((ActivityChannelManagerBinding) binding).titleBar.backButton.setOnClickListener(this);

        // initViews must run first, because both branches below use the adapters it creates.
        initViews();

        // Only the presence of "selected_channel" is checked; the unselected key is read without a
        // check, because onClick always saves the two keys together.
        if (PreferenceUtils.contains(this, "selected_channel")) {
            selectedChannels = (ArrayList<ColumnObj>) PreferenceUtils.getObject(this, "selected_channel");
            unselectedChannels = (ArrayList<ColumnObj>) PreferenceUtils.getObject(this, "unselected_channel");
            selectedAdapter.b(selectedChannels);
            unselectedAdapter.b(unselectedChannels);
        } else {
            loadChannels();
        }
    }

    private void initViews() {
        allChannels = new ArrayList<>();
        selectedChannels = new ArrayList<>();
        unselectedChannels = new ArrayList<>();

        selectedAdapter = new ChannelAdapter(selectedChannels);
        unselectedAdapter = new ChannelAdapter(unselectedChannels);

        ((ActivityChannelManagerBinding) binding).selectedRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        ((ActivityChannelManagerBinding) binding).unselectedRecycler.setLayoutManager(new GridLayoutManager(this, 3));

        ((ActivityChannelManagerBinding) binding).selectedRecycler.addItemDecoration(new GridSpaceDecoration.Builder(this).setHorizontalSpan(R.dimen.dimen_21).setVerticalSpan(R.dimen.dimen_14).setColorResource(R.color.transparent).setShowLastLine(false).build());
        ((ActivityChannelManagerBinding) binding).unselectedRecycler.addItemDecoration(new GridSpaceDecoration.Builder(this).setHorizontalSpan(R.dimen.dimen_21).setVerticalSpan(R.dimen.dimen_14).setColorResource(R.color.transparent).setShowLastLine(false).build());

        ((ActivityChannelManagerBinding) binding).selectedRecycler.setAdapter(selectedAdapter);
        ((ActivityChannelManagerBinding) binding).unselectedRecycler.setAdapter(unselectedAdapter);

        selectedAdapter.a(new c_2.k_2() {
            @Override
            public void a(c_2 adapter, View view, int position) {
                // Only type-2 channels can leave the selected list, so items of other types stay
                // selected even in edit mode.
                if (isEditing && selectedChannels.get(position).getType() == 2) {
                    // The item is read and added before remove(position), because removal shifts
                    // later items down by one index.
                    unselectedChannels.add(selectedChannels.get(position));
                    selectedChannels.remove(position);
                    selectedAdapter.b(selectedChannels);
                    unselectedAdapter.b(unselectedChannels);
                }
            }
        });

        unselectedAdapter.a(new c_2.k_2() {
            @Override
            public void a(c_2 adapter, View view, int position) {
                if (isEditing) {
                    // The same add-then-remove order as above keeps position pointing at the moved
                    // item.
                    selectedChannels.add(unselectedChannels.get(position));
                    unselectedChannels.remove(position);
                    selectedAdapter.b(selectedChannels);
                    unselectedAdapter.b(unselectedChannels);
                }
            }
        });

    }

    private void loadChannels() {
        RequestManager.getInstance().getColumns(new JsonCallback<LzyResponse<List<ColumnObj>>>() {

            @Override
            public void onSuccess(HttpResponse<LzyResponse<List<ColumnObj>>> response) {
                // allChannels only grows here, so each successful load appends the server list to
                // it.
                allChannels.addAll(response.body().data);

                for (ColumnObj columnObj : allChannels) {
                    // Example: channel types [0, 2, 1, 3] give selected [0, 1] and unselected [2,
                    // 3], in server order.
                    if (columnObj.getType() == 0 || columnObj.getType() == 1) {
                        selectedChannels.add(columnObj);
                    } else {
                        unselectedChannels.add(columnObj);
                    }
                    // These calls sit inside the loop, so they run once for each channel rather
                    // than once at the end.
                    selectedAdapter.b(selectedChannels);
                    unselectedAdapter.b(unselectedChannels);
                }
            }

            @Override
            public void onError(HttpResponse<LzyResponse<List<ColumnObj>>> response) {
                super.onError(response);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the title-bar views bound in initData.
        if (v == ((ActivityChannelManagerBinding) binding).titleBar.backButton) {
            if (isFirstTime) {
                startActivity(new Intent(this, HKTabActivity.class));
            }
            finish();
        } else if (v == ((ActivityChannelManagerBinding) binding).titleBar.actionButton) {
            if (isEditing) {
                ((ActivityChannelManagerBinding) binding).titleBar.actionText.setText(R.string.edit);
                // Old values are removed before the new lists are stored under the same keys. With
                // no channel loaded (the request failed) nothing is stored, so the next visit asks
                // the server again.
                if (!selectedChannels.isEmpty() || !unselectedChannels.isEmpty()) {
                    PreferenceUtils.remove(this, "selected_channel");
                    PreferenceUtils.remove(this, "unselected_channel");
                    PreferenceUtils.putObject(this, "selected_channel", selectedChannels);
                    PreferenceUtils.putObject(this, "unselected_channel", unselectedChannels);
                }
                isEditing = false;
                // Both adapters get the new mode, so the grids switch together with the title
                // text.
                unselectedAdapter.setEditMode(isEditing);
                selectedAdapter.setEditMode(isEditing);
            } else {
                ((ActivityChannelManagerBinding) binding).titleBar.actionText.setText(R.string.done);
                isEditing = true;
                unselectedAdapter.setEditMode(isEditing);
                selectedAdapter.setEditMode(isEditing);
            }
        }
    }
}
