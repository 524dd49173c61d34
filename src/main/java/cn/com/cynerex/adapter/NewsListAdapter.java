/*
 * Binds a mixed news feed into a RecyclerView, choosing one layout per item type and filling it
 * from the entity's nested object. The constructor registers every type's layout. convert then
 * switches on the item type, reads the matching sub-entity and sets text, visibility and images,
 * creating a new GlideLoader on each bind. The scroll, banner and marquee rows build their own
 * child adapters on every bind, and their taps go to ActivityRequest.goDetailsActivity or
 * HKMoreNewsActivity. Marquee rows flip only while attached to the window, and the home notice
 * icon reaches the hosting context through OnListFragmentListener.
 */
package cn.com.cynerex.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.belrovio.logger.JLog;
import cn.com.cynerex.R;
import cn.com.cynerex.entity.NewsListEntity;
import cn.com.cynerex.entity.ScrollMoreEntity;
import cn.com.cynerex.news.HKMoreNewsActivity;
import cn.com.cynerex.obj.StoryObj;
import cn.com.cynerex.tools.manager.ActivityRequest;
import cn.com.cynerex.tools.utils.DateUtil;
import cn.com.cynerex.tools.utils.GlideLoader;
import cn.com.cynerex.tools.utils.StringUtils;
import cn.com.cynerex.view.marqueeview.MarqueeBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lany.banner.BannerAdapter;
import com.lany.banner.BannerView;
import com.xj.marqueeview.MarqueeView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class NewsListAdapter extends BaseMultiItemQuickAdapter<NewsListEntity, BaseViewHolder> {

    /**
     * Context given by the caller, used for the nested list's layout manager and adapter and for
     * string resources, while click handlers use the base adapter's mContext.
     */
    private Context context;

    /**
     * Registers the layout inflated for each item type, so each case in convert may only look up
     * view ids that exist in its own layout.
     */
    public NewsListAdapter(List<NewsListEntity> data, Context context) {
        super(data);
        this.context = context;
        addItemType(NewsListEntity.TYPE_SCROLL, R.layout.item_news_scroll);
        addItemType(NewsListEntity.TYPE_VIDEO, R.layout.item_news_video);
        addItemType(NewsListEntity.TYPE_LEFT, R.layout.item_news_left);
        addItemType(NewsListEntity.TYPE_BIG, R.layout.item_news_big);
        addItemType(NewsListEntity.TYPE_MULTI, R.layout.item_news_multi);
        addItemType(NewsListEntity.TYPE_BANNER, R.layout.item_news_banner);
        addItemType(NewsListEntity.TYPE_NOTICE, R.layout.item_news_notice);
        addItemType(NewsListEntity.TYPE_NOTICE_LIVE, R.layout.item_news_notice_live);
        addItemType(NewsListEntity.TYPE_ADVERTISEMENT, R.layout.item_news_advertisement);
        addItemType(NewsListEntity.TYPE_NOTICE_HOME, R.layout.item_news_home_notice);
        addItemType(NewsListEntity.TYPE_LEFT_EQUILATERAL, R.layout.item_news_left_equilateral);
        addItemType(NewsListEntity.TYPE_ITEM_ADVERTISEMENT, R.layout.item_advertisement);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsListEntity item) {

        // The banner's anonymous adapter captures this loader, so it has to stay effectively
        // final.
        final GlideLoader glideLoader = new GlideLoader();

        switch (item.getItemType()) {
            case NewsListEntity.TYPE_SCROLL:
                final NewsListEntity.ScrollEntity scrollEntity = item.getsClassEntity();
                RecyclerView scrollView = helper.getView(R.id.scroll_view);
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
                mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                scrollView.setLayoutManager(mLayoutManager);
                List<ScrollMoreEntity> more = new ArrayList<>();
                // Caps the nested list at five stories: with 8 stories shownCount is 5 and a sixth
                // "more" tile (type 1) is added below; with 3 stories all three show and no tile
                // is added.
                int shownCount = scrollEntity.getList().size() > 5 ? 5 : scrollEntity.getList().size();
                for (int i = 0; i < shownCount; i++) {
                    // Type 0 marks an ordinary story tile, as opposed to the type 1 "more" tile.
                    ScrollMoreEntity entity = new ScrollMoreEntity(0);
                    entity.setsClassEntity(new ScrollMoreEntity.ScrollEntity(scrollEntity.getList().get(i)));
                    more.add(entity);
                }
                if (scrollEntity.getList().size() > 5) {
                    ScrollMoreEntity moreEntity = new ScrollMoreEntity(1);
                    moreEntity.setmClassEntity(new ScrollMoreEntity.MoreEntity());
                    more.add(moreEntity);
                }
                final VideoScrollAdapter adapter = new VideoScrollAdapter(more, context);
                scrollView.setAdapter(adapter);
                // Tile positions match indexes in the entity's list because the first shownCount
                // stories are copied in their original order.
                adapter.setOnItemClickListener((adapter1, view, position) -> {
                    ActivityRequest.goDetailsActivity(mContext, scrollEntity.getList().get(position));
                });
                // A child-view click in the nested list opens HKMoreNewsActivity and passes the
                // whole scroll entity under the "model" extra.
                adapter.setOnItemChildClickListener((adapter1, view, position) -> {
                    Intent intent = new Intent();
                    intent.setClass(mContext, HKMoreNewsActivity.class);
                    intent.putExtra("model", scrollEntity);
                    mContext.startActivity(intent);
                });
                break;
            case NewsListEntity.TYPE_VIDEO:
                NewsListEntity.VideoEntity entity = item.getvClassEntity();
                TextView titleTv = helper.getView(R.id.tv_title);
                titleTv.setText(entity.getObj().getTitle());
                // Titles from that channel id are drawn with fake bold, and the else branch clears
                // the flag because a recycled TextView's paint keeps it.
                if ("somenewsen".equals(entity.getObj().getChannelId())) {
                    titleTv.getPaint().setFakeBoldText(true);
                } else {
                    titleTv.getPaint().setFakeBoldText(false);
                }
                helper.setText(R.id.tv_time, DateUtil.getNormalByFormat(entity.getObj().getPublishTime()));
                helper.setText(R.id.tv_tag, StringUtils.subLongString(entity.getObj().getColumnName()));
                // The duration label is hidden first and shown only when the stream exists and has
                // a positive duration, so a recycled row never shows an old value.
                helper.setGone(R.id.tv_video_time, false);
                // A live status of "2" shows the review icon, "1" the living icon, and any other
                // non-null value the prevue icon.
                if (entity.getObj().getProperties().getLiveStatus() != null) {
                    if (entity.getObj().getProperties().getLiveStatus().equals("2")) {
                        helper.setImageResource(R.id.iv_status, R.mipmap.icon_video_review);
                    } else if (entity.getObj().getProperties().getLiveStatus().equals("1")) {
                        helper.setImageResource(R.id.iv_status, R.mipmap.icon_living);
                    } else {
                        helper.setImageResource(R.id.iv_status, R.mipmap.icon_video_prevue);
                    }
                }
                if (entity.getObj().getMediaStream() != null && entity.getObj().getMediaStream().getDuration() > 0) {
                    helper.setVisible(R.id.tv_video_time, true);
                    helper.setText(R.id.tv_video_time, DateUtil.convertSecToTimeString(entity.getObj().getMediaStream().getDuration()));
                }
                // Stays empty when there are no thumbnails and is then passed to the loader
                // together with the default drawable.
                String videoImageUrl = "";
                if (entity.getObj().getThumbnails().size() > 0) {
                    videoImageUrl = entity.getObj().getThumbnails().get(0).getUrl();
                }
                glideLoader.loadImage(helper.getView(R.id.iv_icon), videoImageUrl, R.drawable.icon_image_default);
                break;
            case NewsListEntity.TYPE_LEFT:
                NewsListEntity.LeftEntity lEntity = item.getlClassEntity();
                helper.setText(R.id.tv_title, lEntity.getObj().getTitle());
                helper.setText(R.id.tv_time, DateUtil.getNormalByFormat(lEntity.getObj().getPublishTime()));
                helper.setGone(R.id.tv_video_time, false);
                // The play icon is hidden by default and shown only for story type "VIDEO"; equals
                // is called on getStoryType, so that value must not be null here.
                helper.setGone(R.id.iv_play, false);
                helper.setText(R.id.tv_tag, StringUtils.subLongString(lEntity.getObj().getColumnName()));
                if (lEntity.getObj().getStoryType().equals("VIDEO")) {
                    helper.setVisible(R.id.iv_play, true);
                }
                if (lEntity.getObj().getMediaStream() != null && lEntity.getObj().getMediaStream().getDuration() > 0) {
                    helper.setVisible(R.id.tv_video_time, true);
                    helper.setText(R.id.tv_video_time, DateUtil.convertSecToTimeString(lEntity.getObj().getMediaStream().getDuration()));
                }
                String imageUrl = "";
                if (lEntity.getObj().getThumbnails().size() > 0) {
                    imageUrl = lEntity.getObj().getThumbnails().get(0).getUrl();
                }
                // The same URL feeds both the foreground image and a blurred copy in iv_blur_icon.
                glideLoader.loadRangeImage(helper.getView(R.id.iv_icon), imageUrl, R.drawable.icon_image_default);
                glideLoader.loadRectBlurImage(helper.getView(R.id.iv_blur_icon), imageUrl, R.drawable.icon_image_default);
                break;
            case NewsListEntity.TYPE_BIG:
                NewsListEntity.BigEntity bigEntity = item.getBigClassEntity();
                TextView title = helper.getView(R.id.tv_title);
                title.setText(bigEntity.getObj().getTitle());
                if ("somenewsen".equals(bigEntity.getObj().getChannelId())) {
                    title.getPaint().setFakeBoldText(true);
                } else {
                    title.getPaint().setFakeBoldText(false);
                }
                helper.setText(R.id.tv_time, DateUtil.getNormalByFormat(bigEntity.getObj().getPublishTime()));
                helper.setText(R.id.tv_tag, StringUtils.subLongString(bigEntity.getObj().getColumnName()));
                String bigImageUrl = "";
                if (bigEntity.getObj().getThumbnails().size() > 0) {
                    bigImageUrl = bigEntity.getObj().getThumbnails().get(0).getUrl();
                }
                glideLoader.loadRangeImage(helper.getView(R.id.iv_icon), bigImageUrl, R.drawable.icon_image_default);
                glideLoader.loadRectBlurImage(helper.getView(R.id.iv_blur_icon), bigImageUrl, R.drawable.icon_image_default);
                break;
            case NewsListEntity.TYPE_MULTI:
                NewsListEntity.MultiEntity mEntity = item.getmClassEntity();
                helper.setText(R.id.tv_title, mEntity.getObj().getTitle());
                helper.setText(R.id.tv_time, DateUtil.getNormalByFormat(mEntity.getObj().getPublishTime()));
                helper.setText(R.id.tv_tag, StringUtils.subLongString(mEntity.getObj().getColumnName()));
                // This branch indexes thumbnails 0, 1 and 2 directly, so a multi item needs at
                // least three thumbnails.
                glideLoader.loadImage(helper.getView(R.id.iv_left), mEntity.getObj().getThumbnails().get(0).getUrl(), R.drawable.icon_image_default);
                glideLoader.loadImage(helper.getView(R.id.iv_center), mEntity.getObj().getThumbnails().get(1).getUrl(), R.drawable.icon_image_default);
                glideLoader.loadImage(helper.getView(R.id.iv_right), mEntity.getObj().getThumbnails().get(2).getUrl(), R.drawable.icon_image_default);
                break;
            case NewsListEntity.TYPE_BANNER:
                NewsListEntity.BannerEntity bEntity = item.getBannerClassEntity();
                BannerView bannerView = helper.getView(R.id.banner_view);
                // The banner advances every 2000 ms.
                bannerView.setDelayTime(2000);
                // A new BannerAdapter is built over the entity's story list on every bind.
                BannerAdapter<StoryObj> bannerAdapter = new BannerAdapter<StoryObj>(bEntity.getList()) {
                    @Override
                    public void bindImage(ImageView imageView, StoryObj data) {
                        String bannerImageUrl = "";
                        if (data.getThumbnails().size() > 0) {
                            bannerImageUrl = data.getThumbnails().get(0).getUrl();
                        }
                        glideLoader.loadBannerImage(imageView, bannerImageUrl, R.drawable.icon_image_default);
                    }

                    @Override
                    public void bindTitle(TextView title, StoryObj data) {
                        // Writes to the row's tv_title found through the holder rather than the
                        // title parameter; that channel id gets bold text on up to two lines,
                        // other channels get one line.
                        TextView tvTitle = helper.getView(R.id.tv_title);
                        tvTitle.setText(data.getTitle());
                        if ("somenewsen".equals(data.getChannelId())) {//排版
                            tvTitle.getPaint().setFakeBoldText(true);
                            tvTitle.setMaxLines(2);
                        } else {
                            tvTitle.getPaint().setFakeBoldText(false);
                            tvTitle.setMaxLines(1);
                        }
                    }

                    @Override
                    public void onItemClicked(int position, StoryObj data) {
                        // The qualified mContext points to the outer adapter's field from inside
                        // the anonymous class.
                        ActivityRequest.goDetailsActivity(NewsListAdapter.this.mContext, data);
                    }
                };
                bannerView.setAdapter(bannerAdapter);
                break;
            case NewsListEntity.TYPE_NOTICE:
                final NewsListEntity.NoticeEntity nEntity = item.getnClassEntity();
                // The marquee receives only titles, and a click position indexes back into
                // nEntity's list because titles are added in the same order.
                List<String> mlist = new ArrayList<>();
                for (int i = 0; i < nEntity.getList().size(); i++) {
                    mlist.add(nEntity.getList().get(i).getTitle());
                }
                MarqueeView marqueeView = helper.getView(R.id.marqueeView);
                MarqueeNoticeAdapter marqueeNoticeAdapter = new MarqueeNoticeAdapter(mContext, mlist);
                marqueeNoticeAdapter.setOnItemClickListener((position, view) -> {
                    ActivityRequest.goDetailsActivity(mContext, nEntity.getList().get(position));
                });
                marqueeView.setAdapter(marqueeNoticeAdapter);
                break;
            case NewsListEntity.TYPE_NOTICE_LIVE:
                final NewsListEntity.LiveEntity lvEntity = item.getLiveClassEntity();
                List<MarqueeBean> llist = new ArrayList<>();
                for (int i = 0; i < lvEntity.getList().size(); i++) {
                    MarqueeBean marqueeBean = new MarqueeBean();
                    marqueeBean.setContent(lvEntity.getList().get(i).getTitle());
                    // A non-empty live start time is shown with "開始" appended, and a missing one
                    // leaves the bean's time unset.
                    String date = lvEntity.getList().get(i).getProperties().getLiveStartTime();
                    if (!TextUtils.isEmpty(date)) {
                        marqueeBean.setTime(date + "開始");
                    }
                    llist.add(marqueeBean);
                }
                MarqueeView marqueeLiveView = helper.getView(R.id.marqueeView);
                MarqueeNoticeLiveAdapter liveNoticeAdapter = new MarqueeNoticeLiveAdapter(mContext, llist);
                liveNoticeAdapter.setOnItemClickListener((position, view) -> {
                    ActivityRequest.goDetailsActivity(mContext, lvEntity.getList().get(position));
                });
                marqueeLiveView.setAdapter(liveNoticeAdapter);
                // The count badge shows how many live items there are, for example "3" for three
                // entries.
                helper.setText(R.id.tv_count, lvEntity.getList().size() + "");
                break;
            case NewsListEntity.TYPE_LEFT_EQUILATERAL:
                final NewsListEntity.LeftEquilateralEntity leftEquilateralEntity = item.getLeftEquilateralEntity();
                // An isLS object fills the row from title, created time, display count and state,
                // while an isMD object fills it from survey name, create date, answer count and
                // survey state.
                if (leftEquilateralEntity.getObj().isLS()) {
                    helper.setText(R.id.tv_title, leftEquilateralEntity.getObj().getTitle());
                    // The created value becomes a Long and is formatted as yyyy-MM-dd, because
                    // SimpleDateFormat.format treats a Number as epoch milliseconds.
                    helper.setText(R.id.tv_time, new SimpleDateFormat("yyyy-MM-dd").format(Long.valueOf(leftEquilateralEntity.getObj().getCreated())));
                    helper.setText(R.id.tv_people, leftEquilateralEntity.getObj().getDisplayCount() + context.getString(R.string.new_md_people));
                    // States 0, 1 and 2 map to three string resources, and any other value leaves
                    // tv_state as it was.
                    if (leftEquilateralEntity.getObj().getState() == 0) {
                        helper.setText(R.id.tv_state, context.getString(R.string.new_md_state_0));
                    } else if (leftEquilateralEntity.getObj().getState() == 1) {
                        helper.setText(R.id.tv_state, context.getString(R.string.new_md_state_1));
                    } else if (leftEquilateralEntity.getObj().getState() == 2) {
                        helper.setText(R.id.tv_state, context.getString(R.string.new_md_state_2));
                    }
                    glideLoader.loadImage(helper.getView(R.id.iv_icon), leftEquilateralEntity.getObj().getCoverPath(), R.drawable.icon_image_default);
                } else if (leftEquilateralEntity.getObj().isMD()) {
                    helper.setText(R.id.tv_title, leftEquilateralEntity.getObj().getSurveyName());
                    helper.setText(R.id.tv_time, new SimpleDateFormat("yyyy-MM-dd").format(Long.valueOf(leftEquilateralEntity.getObj().getCreateDate())));
                    helper.setText(R.id.tv_people, leftEquilateralEntity.getObj().getAnswerNum() + context.getString(R.string.new_md_people));
                    if (leftEquilateralEntity.getObj().getSurveyState() == 0) {
                        helper.setText(R.id.tv_state, context.getString(R.string.new_md_state_0));
                    } else if (leftEquilateralEntity.getObj().getSurveyState() == 1) {
                        helper.setText(R.id.tv_state, context.getString(R.string.new_md_state_1));
                    } else if (leftEquilateralEntity.getObj().getSurveyState() == 2) {
                        helper.setText(R.id.tv_state, context.getString(R.string.new_md_state_2));
                    }
                    glideLoader.loadImage(helper.getView(R.id.iv_icon), leftEquilateralEntity.getObj().getCoverPath(), R.drawable.icon_image_default);
                }
                break;
            case NewsListEntity.TYPE_NOTICE_HOME:
                // On a tap, mContext is cast to OnListFragmentListener, stored in mListener and
                // told onTopItemClick, so the hosting context must implement that interface or the
                // tap throws ClassCastException.
                helper.getView(R.id.iv_icon).setOnClickListener(view1 ->
                        (mListener = (OnListFragmentListener) mContext).onTopItemClick()
                );
                final NewsListEntity.HomeNoticeEntity nEntity2 = item.getHomeNoticeEntity();
                List<String> mlist2 = new ArrayList<>();
                // With an empty list, no marquee adapter is set on this bind.
                if (nEntity2.getList().size() > 0) {
                    for (int i = 0; i < nEntity2.getList().size(); i++) {
                        mlist2.add(nEntity2.getList().get(i).getTitle());
                    }
                    MarqueeView marqueeView2 = helper.getView(R.id.marqueeView);
                    MarqueeHomeNoticeAdapter marqueeHomeNoticeAdapter = new MarqueeHomeNoticeAdapter(mContext, mlist2);
                    marqueeHomeNoticeAdapter.setOnItemClickListener((position, view) -> {
                        ActivityRequest.goDetailsActivity(mContext, nEntity2.getList().get(position));
                    });
                    marqueeView2.setAdapter(marqueeHomeNoticeAdapter);
                }
                break;
            case NewsListEntity.TYPE_ITEM_ADVERTISEMENT:
                final NewsListEntity.SpecialEntity specialEntity = item.getSpecialEntity();
                // iv_right ends up visible only for content type 2 and hidden for all other types.
                helper.setVisible(R.id.iv_right, true);
                if (specialEntity.getObj().getContentType() == 2) {
                    helper.setVisible(R.id.iv_right, true);
                } else {
                    helper.setGone(R.id.iv_right, false);
                }
                if (specialEntity.getObj().getContentType() == 6) {//6:广告
                    helper.setVisible(R.id.tv_ad, true);
                } else {
                    helper.setGone(R.id.tv_ad, false);
                }
                String specialImageUrl = "";
                if (specialEntity.getObj().getThumbnails().size() > 0) {
                    specialImageUrl = specialEntity.getObj().getThumbnails().get(0).getUrl();
                }
                glideLoader.loadImage(helper.getView(R.id.iv_icon), specialImageUrl, R.drawable.icon_image_default);
                break;
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Only logs the detach and adds nothing to the base behaviour.
        super.onDetachedFromRecyclerView(recyclerView);
        JLog.e("onDetachedFromRecyclerView:");
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Starts the marquee when a notice row comes on screen unless it is already flipping; the
        // type check keeps getView to the layouts that hold marqueeView.
        if (holder.getItemViewType() == NewsListEntity.TYPE_NOTICE || holder.getItemViewType() == NewsListEntity.TYPE_NOTICE_LIVE || holder.getItemViewType() == NewsListEntity.TYPE_NOTICE_HOME) {
            MarqueeView marqueeView = holder.getView(R.id.marqueeView);
            if (!marqueeView.isStart()) {
                marqueeView.startFlip();
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops the marquee when its row leaves the window, so flipping runs only for visible
        // notice rows.
        if (holder.getItemViewType() == NewsListEntity.TYPE_NOTICE || holder.getItemViewType() == NewsListEntity.TYPE_NOTICE_LIVE || holder.getItemViewType() == NewsListEntity.TYPE_NOTICE_HOME) {
            MarqueeView marqueeView = holder.getView(R.id.marqueeView);
            if (marqueeView.isStart()) {
                marqueeView.stopFilp();
            }
        }
    }

    /**
     * 顶部图标点击监听
     */
    public interface OnListFragmentListener {

        /**
         * Called when the icon in the home notice row is tapped.
         */
        void onTopItemClick();

    }

    /**
     * Filled from the cast context on each icon tap, not at construction.
     */
    private OnListFragmentListener mListener = null;
}
