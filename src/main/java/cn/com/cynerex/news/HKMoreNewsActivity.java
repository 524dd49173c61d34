/*
 * Shows a list of stories handed over in the intent, each kept story drawn in a layout chosen from
 * its story type and thumbnail style. initEventAndData reads the serialized entity, setStoryData
 * turns its stories into typed list entries, and initView attaches them to the adapter. Tapping an
 * entry unwraps its story and opens the detail screen. No network call is made; the list holds
 * only what arrived with the intent.
 */
package cn.com.cynerex.news;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.belrovio.base.SimpleActivity;
import cn.com.cynerex.R;
import cn.com.cynerex.adapter.NewsListAdapter;
import cn.com.cynerex.databinding.ActivityMoreNewsBinding;
import cn.com.cynerex.entity.NewsListEntity;
import cn.com.cynerex.obj.StoryObj;
import cn.com.cynerex.tools.manager.ActivityRequest;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class HKMoreNewsActivity extends SimpleActivity<ActivityMoreNewsBinding> implements View.OnClickListener{
    NewsListAdapter mAdapter;
    /**
     * Entries are added before the adapter is created, so no change notification is needed.
     */
    List<NewsListEntity> mList = new ArrayList<>();
    protected LinearLayoutManager mLinearLayoutManager;


    @Override
    protected int getLayout() {
        return R.layout.activity_more_news;
    }

    @Override
    protected void initEventAndData(@Nullable Bundle bundle) {

        mBinding.viewTopBar.title.setText(R.string.main_recommend);
        mBinding.viewTopBar.getRoot().setOnClickListener(this);
        mBinding.viewTopBar.rlTitleBack.setOnClickListener(view -> finish());

        // The caller must put a ScrollEntity under the "model" extra; its story list feeds
        // setStoryData.
        NewsListEntity.ScrollEntity scrollEntity = (NewsListEntity.ScrollEntity) getIntent().getSerializableExtra("model");
        setStoryData(scrollEntity.getList());
        initView();
    }


    /**
     * VIDEO with style 1 becomes a video entry and any other style a left-image entry; COMPO with
     * style 1 becomes a big entry, style 3 a multi-image entry and anything else a left-image
     * entry. Stories of any other type are dropped, so the list can be shorter than the input.
     */
    private void setStoryData(List<StoryObj> stories) {
        for (StoryObj obj : stories) {
            if (obj.getStoryType().equals("VIDEO")) {
                if (obj.getThumbnailStyle() == 1) {
                    NewsListEntity entity = new NewsListEntity(NewsListEntity.TYPE_VIDEO);
                    entity.setvClassEntity(new NewsListEntity.VideoEntity(obj));
                    mList.add(entity);
                } else {
                    NewsListEntity entity = new NewsListEntity(NewsListEntity.TYPE_LEFT);
                    entity.setlClassEntity(new NewsListEntity.LeftEntity(obj));
                    mList.add(entity);
                }
            } else if (obj.getStoryType().equals("COMPO")) {
                switch (obj.getThumbnailStyle()) {
                    case 1:
                        NewsListEntity bigEntity = new NewsListEntity(NewsListEntity.TYPE_BIG);
                        bigEntity.setBigClassEntity(new NewsListEntity.BigEntity(obj));
                        mList.add(bigEntity);
                        break;
                    case 3:
                        NewsListEntity multiEntity = new NewsListEntity(NewsListEntity.TYPE_MULTI);
                        multiEntity.setmClassEntity(new NewsListEntity.MultiEntity(obj));
                        mList.add(multiEntity);
                        break;
                    default:
                        NewsListEntity leftEntity = new NewsListEntity(NewsListEntity.TYPE_LEFT);
                        leftEntity.setlClassEntity(new NewsListEntity.LeftEntity(obj));
                        mList.add(leftEntity);
                        break;
                }
            }
        }

    }

    private void initView() {
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mBinding.recycleView.setLayoutManager(mLinearLayoutManager);
        mAdapter = new NewsListAdapter(mList, mContext);
        mBinding.recycleView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                pushActivity(position);
            }
        });
    }

    /**
     * Each item type keeps its story in its own wrapper, so the getter must match the type; a
     * click on an entry of any other type does nothing.
     */
    private void pushActivity(int position){
        switch (mList.get(position).getItemType()){
            case NewsListEntity.TYPE_VIDEO:
                ActivityRequest.goDetailsActivity(mContext, mList.get(position).getvClassEntity().getObj());
                break;
            case NewsListEntity.TYPE_LEFT:
                ActivityRequest.goDetailsActivity(mContext, mList.get(position).getlClassEntity().getObj());
                break;
            case NewsListEntity.TYPE_BIG:
                ActivityRequest.goDetailsActivity(mContext, mList.get(position).getBigClassEntity().getObj());
                break;
            case NewsListEntity.TYPE_MULTI:
                ActivityRequest.goDetailsActivity(mContext, mList.get(position).getmClassEntity().getObj());
                break;
        }
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_top_bar:
                // A double tap on the top bar scrolls back to the first story.
                if (isDoubleClick())
                    mBinding.recycleView.scrollToPosition(0);
                break;
        }
    }
}
