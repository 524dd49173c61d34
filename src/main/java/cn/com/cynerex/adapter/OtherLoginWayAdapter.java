/*
 * Shows a list of image URLs as login-option logos, one item_other_login row each. Every URL is
 * loaded into login_way_logo with the default drawable as placeholder.
 */
package cn.com.cynerex.adapter;

import android.widget.ImageView;

import cn.com.cynerex.R;
import cn.com.cynerex.tools.utils.GlideLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OtherLoginWayAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public OtherLoginWayAdapter(List<String> data) {
        super(R.layout.item_other_login, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView logoImage = helper.getView(R.id.login_way_logo);
        new GlideLoader().loadImage(logoImage, item, R.drawable.icon_image_default);
    }
}
