/*
 * Fragment that shows one text passed in through its arguments. newInstance stores the text under
 * the key "text", and initData reads it back and sets it on introText only when it is not empty;
 * otherwise the layout's own content stays. The listener and pause/stop hooks do nothing.
 */
package cn.com.cynerex.fragment.live;

import android.os.Bundle;
import android.text.TextUtils;

import cn.com.belrovio.base.SimpleFragment;
import cn.com.cynerex.R;

import cn.com.cynerex.databinding.FragmentIntroBinding;

public class IntroFragment extends SimpleFragment<FragmentIntroBinding> {
    public String text;

    public static IntroFragment newInstance(String text) {
        IntroFragment introFragment = new IntroFragment();
        Bundle bundle = new Bundle();
        bundle.putString("text", text);
        introFragment.setArguments(bundle);
        return introFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_intro;
    }

    @Override
    public void initData() {
        // getArguments() is set only by newInstance, so creating this fragment any other way
        // leaves it without arguments.
        text = getArguments().getString("text");
        if (!TextUtils.isEmpty(text)) {
            ((FragmentIntroBinding) binding).introText.setText(text);
        }
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onPauseFragment() {

    }

    @Override
    public void onStopFragment() {

    }
}
