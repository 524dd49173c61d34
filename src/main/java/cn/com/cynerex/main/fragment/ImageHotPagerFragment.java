/*
 * Builds one guide page from a GuideWelcomeEntity. newInstance stores the entity in the arguments
 * bundle under "entity", and initEventAndData reads it back and loads its image into ivImage, with
 * a default icon as placeholder.
 */
package cn.com.cynerex.main.fragment;

import android.os.Bundle;

import cn.com.belrovio.base.SimpleFragment;
import cn.com.cynerex.R;
import cn.com.cynerex.databinding.HotNewsPageLayoutBinding;
import cn.com.cynerex.main.obj.GuideWelcomeEntity;
import cn.com.cynerex.tools.utils.GlideLoader;

/**
 * One page of the guide: its picture. The guide screen shows the title itself.
 */
public class ImageHotPagerFragment extends SimpleFragment<HotNewsPageLayoutBinding> {

    public static ImageHotPagerFragment newInstance(GuideWelcomeEntity entity) {
        ImageHotPagerFragment fragment = new ImageHotPagerFragment();
        Bundle args = new Bundle();
        // Keeping the entity in the arguments rather than in a field means it survives when the
        // system recreates the fragment.
        args.putSerializable("entity", entity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hot_news_page_layout;
    }

    @Override
    protected void initEventAndData() {
        // The fragment must be created through newInstance; otherwise getArguments returns null
        // here.
        GuideWelcomeEntity entity = (GuideWelcomeEntity) getArguments().getSerializable("entity");
        new GlideLoader().loadImage(mBinding.ivImage, entity.getImageUrl(), R.drawable.icon_image_default);
    }

    /**
     * The page is static, so it needs no listeners and the show and hide hooks do nothing.
     */
    @Override
    protected void registerListener() {

    }

    @Override
    protected void showFragmentData() {

    }

    @Override
    protected void hideFragmentData() {

    }
}
