/*
 * Fills ActivitySystemSettingBinding with views from the inflated settings layout. mapBindings
 * walks the tree once and places each view in one of 48 slots according to the include table and
 * the id table. The private constructor then passes those slots to the superclass in its parameter
 * order. No expressions are evaluated here; the dirty-flag word only records whether the included
 * top bar needs a pass. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * all forward to topBarInclude, whose changes come back through onFieldChange and mark the flags.
 */
package cn.com.cynerex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.cynerex.BR;
import cn.com.cynerex.R;

public class ActivitySystemSettingBindingImpl extends ActivitySystemSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 48 slots: 0 is the root RelativeLayout, 1 the top bar's binding, and 2 to 47 the views
        // listed by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(48);
        // The layout_bar include is a direct child of the root in slot 0, and its binding lands in
        // slot 1.
        sIncludes.setIncludes(0, new String[]{"layout_bar"}, new int[]{1}, new int[]{R.layout.layout_bar});
        // Each id gets a fixed slot that the constructor's casts rely on. Changing a number here
        // without changing the matching cast passes the wrong view or fails the cast at runtime.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_size_name, 2);
        sViewsWithIds.put(R.id.text_size_container, 3);
        sViewsWithIds.put(R.id.text_size, 4);
        sViewsWithIds.put(R.id.progressBar, 5);
        sViewsWithIds.put(R.id.listening_and_news_setting_name, 6);
        sViewsWithIds.put(R.id.listening_and_news_setting_container, 7);
        sViewsWithIds.put(R.id.language_name, 8);
        sViewsWithIds.put(R.id.language_change_radio_group, 9);
        sViewsWithIds.put(R.id.old_chinese, 10);
        sViewsWithIds.put(R.id.simply_chinese, 11);
        sViewsWithIds.put(R.id.line1, 12);
        sViewsWithIds.put(R.id.push_notice_name, 13);
        sViewsWithIds.put(R.id.push_notice_radio_group, 14);
        sViewsWithIds.put(R.id.push_notice_open, 15);
        sViewsWithIds.put(R.id.push_notice_close, 16);
        sViewsWithIds.put(R.id.line2, 17);
        sViewsWithIds.put(R.id.movie_playing_name, 18);
        sViewsWithIds.put(R.id.movie_playing_radio_group, 19);
        sViewsWithIds.put(R.id.movie_playing_open, 20);
        sViewsWithIds.put(R.id.movie_playing_close, 21);
        sViewsWithIds.put(R.id.line3, 22);
        sViewsWithIds.put(R.id.tv_auto_clear_cache, 23);
        sViewsWithIds.put(R.id.rg_auto_clear_cache, 24);
        sViewsWithIds.put(R.id.rb_auto_clear_cache_open, 25);
        sViewsWithIds.put(R.id.rb_auto_clear_cache_close, 26);
        sViewsWithIds.put(R.id.about_name, 27);
        sViewsWithIds.put(R.id.common_setting_container, 28);
        sViewsWithIds.put(R.id.tv_account, 29);
        sViewsWithIds.put(R.id.iv_account, 30);
        sViewsWithIds.put(R.id.line4, 31);
        sViewsWithIds.put(R.id.tv_cancel_account, 32);
        sViewsWithIds.put(R.id.iv_cancel_account, 33);
        // line9 takes slot 34, between the cancel-account and change-password entries. It is still
        // passed after line8's slot 44, because the superclass lists line1 to line9 in that order.
        sViewsWithIds.put(R.id.line9, 34);
        sViewsWithIds.put(R.id.tv_change_password, 35);
        sViewsWithIds.put(R.id.iv_change_password, 36);
        sViewsWithIds.put(R.id.line5, 37);
        sViewsWithIds.put(R.id.tv_clear, 38);
        sViewsWithIds.put(R.id.tv_clear_data, 39);
        sViewsWithIds.put(R.id.line6, 40);
        sViewsWithIds.put(R.id.tv_hot_line, 41);
        sViewsWithIds.put(R.id.line7, 42);
        sViewsWithIds.put(R.id.tv_about_us, 43);
        sViewsWithIds.put(R.id.line8, 44);
        sViewsWithIds.put(R.id.tv_version_container, 45);
        sViewsWithIds.put(R.id.tv_version, 46);
        sViewsWithIds.put(R.id.logout_btn, 47);
    }

    /**
     * Bit 0x1 marks a change reported by topBarInclude and 0x2 a full invalidation. The value -1
     * keeps all bits set until the constructor's invalidateAll sets 0x2.
     */
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivitySystemSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 48 passed here must match the IncludedLayouts size above; the returned array is what
        // the private constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }

    private ActivitySystemSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass constructor, not slot order. For example,
        // tvVersion comes from slot 46 and the following tvVersionContainer from slot 45. The 1
        // means a single local field, topBarInclude at id 0, is observed.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[27]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
                , (android.widget.ImageView) bindings[30]
                , (android.widget.ImageView) bindings[33]
                , (android.widget.ImageView) bindings[36]
                , (android.widget.RadioGroup) bindings[9]
                , (android.widget.TextView) bindings[8]
                , (android.view.View) bindings[12]
                , (android.view.View) bindings[17]
                , (android.view.View) bindings[22]
                , (android.view.View) bindings[31]
                , (android.view.View) bindings[37]
                , (android.view.View) bindings[40]
                , (android.view.View) bindings[42]
                , (android.view.View) bindings[44]
                , (android.view.View) bindings[34]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[47]
                , (android.widget.RadioButton) bindings[21]
                , (android.widget.TextView) bindings[18]
                , (android.widget.RadioButton) bindings[20]
                , (android.widget.RadioGroup) bindings[19]
                , (android.widget.RadioButton) bindings[10]
                , (android.widget.SeekBar) bindings[5]
                , (android.widget.RadioButton) bindings[16]
                , (android.widget.TextView) bindings[13]
                , (android.widget.RadioButton) bindings[15]
                , (android.widget.RadioGroup) bindings[14]
                , (android.widget.RadioButton) bindings[26]
                , (android.widget.RadioButton) bindings[25]
                , (android.widget.RadioGroup) bindings[24]
                , (android.widget.RadioButton) bindings[11]
                , (android.widget.TextView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (cn.com.cynerex.databinding.LayoutBarBinding) bindings[1]
                , (android.widget.TextView) bindings[43]
                , (android.widget.TextView) bindings[29]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[32]
                , (android.widget.TextView) bindings[35]
                , (android.widget.TextView) bindings[38]
                , (android.widget.TextView) bindings[39]
                , (android.widget.TextView) bindings[41]
                , (android.widget.TextView) bindings[46]
                , (android.widget.TextView) bindings[45]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the plain tag that mapBindings used to find the root view.
        this.mboundView0.setTag(null);
        // Marks topBarInclude as contained in this binding. This is done before invalidateAll, so
        // the first pass also reaches it.
        setContainedBinding(this.topBarInclude);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: a pending 0x1 bit is folded into the full-invalidation bit.
            mDirtyFlags = 0x2L;
        }
        topBarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Uses the same lock that onChangeTopBarInclude and executeBindings hold when they
            // touch mDirtyFlags. topBarInclude is asked only when the own flags are clear.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (topBarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The top bar gets the same owner, so any LiveData it observes follows the same lifecycle
        // as this binding.
        topBarInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, topBarInclude, is registered; any other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeTopBarInclude((cn.com.cynerex.databinding.LayoutBarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTopBarInclude(cn.com.cynerex.databinding.LayoutBarBinding TopBarInclude, int fieldId) {
        // Only BR._all sets bit 0. Any other id returns false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports any variable id as set and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before delegating, so a change reported during topBarInclude's pass sets a
            // fresh bit rather than being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(topBarInclude);
    }
}
