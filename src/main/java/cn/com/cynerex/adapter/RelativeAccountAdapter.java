/*
 * Lists linked accounts. Each row shows an icon, a type name and a button whose colour, label and
 * background depend on whether the account is bound. The button is registered as a child click
 * target, so the screen handles it through the base adapter's child-click listener.
 */
package cn.com.cynerex.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import cn.com.cynerex.R;
import cn.com.cynerex.entity.RelativeAccountBean;
import cn.com.cynerex.tools.utils.GlideLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RelativeAccountAdapter extends BaseQuickAdapter<RelativeAccountBean, BaseViewHolder> {

    public RelativeAccountAdapter(List<RelativeAccountBean> data) {
        super(R.layout.item_relative_account, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RelativeAccountBean item) {
        ImageView iconImage = helper.getView(R.id.account_icon);
        TextView typeTextView = helper.getView(R.id.account_type_name);
        TextView stateButton = helper.getView(R.id.account_login);
        // The instagram mipmap is the placeholder for every account icon.
        new GlideLoader().loadImage(iconImage, item.getAccountIcon(), R.mipmap.instagram);
        typeTextView.setText(item.getAccountTypeName());
        helper.addOnClickListener(R.id.account_login);
        // Unbound accounts get a theme-coloured login label and bound accounts a grey bound label;
        // both branches set all three attributes, so a recycled row never keeps the other state.
        if (!item.isBind()) {
            stateButton.setTextColor(mContext.getResources().getColor(R.color.app_theme));
            stateButton.setText(R.string.relative_account_login);
            stateButton.setBackgroundResource(R.drawable.shape_color_253ff0_solid_0_ra);
        } else {
            stateButton.setTextColor(mContext.getResources().getColor(R.color.black_72));
            stateButton.setText(R.string.relative_account_bind);
            stateButton.setBackgroundResource(R.drawable.shape_color_727272_solid_0_ra);
        }
    }
}
