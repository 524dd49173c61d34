/*
 * Binds the special-news screen. It resolves eight view slots from the inflated tree, hands them
 * to the superclass, and keeps a dirty-flag word that records whether a rebind is pending. The
 * only bound content is the included layout_bar binding, so refreshes, pending checks and
 * lifecycle changes are all forwarded to viewTopBar. Changes reported by viewTopBar arrive through
 * onFieldChange and set a bit. The next executeBindings clears the flags and runs the included
 * binding's pass.
 */
package cn.com.cynerex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.cynerex.BR;
import cn.com.cynerex.R;

public class ActivitySpecialNewsBindingImpl extends ActivitySpecialNewsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eight slots: index 0 is the root, 1 the app bar, 2 the included bar's binding, and 3 to
        // 7 the views found by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The layout_bar include sits inside the view at slot 1, and its binding is stored in slot
        // 2.
        sIncludes.setIncludes(1, new String[]{"layout_bar"}, new int[]{2}, new int[]{R.layout.layout_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_tab, 3);
        sViewsWithIds.put(R.id.rl_pre, 4);
        sViewsWithIds.put(R.id.rl_next, 5);
        sViewsWithIds.put(R.id.tab_layout, 6);
        sViewsWithIds.put(R.id.view_pager, 7);
    }

    /**
     * Bit 0x1 marks a change reported by viewTopBar and bit 0x2 a full invalidation. Starting at
     * -1 keeps every bit set until the constructor's invalidateAll replaces the value with 0x2.
     */
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final com.google.android.material.appbar.AppBarLayout mboundView1;

    public ActivitySpecialNewsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivitySpecialNewsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: only viewTopBar, at id 0. The casts pick
        // views by slot, so bindings[5] is the view with id rl_next according to the table above.
        super(bindingComponent, root, 1
                , (android.widget.RelativeLayout) bindings[5]
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.RelativeLayout) bindings[3]
                , (com.flyco.tablayout.SlidingTabLayout) bindings[6]
                , (androidx.viewpager.widget.ViewPager) bindings[7]
                , (cn.com.cynerex.databinding.LayoutBarBinding) bindings[2]
        );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the plain tag that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.appbar.AppBarLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registers viewTopBar as contained in this binding before the first invalidateAll, which
        // then reaches it as well.
        setContainedBinding(this.viewTopBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 bit is folded into the full-invalidation
            // bit.
            mDirtyFlags = 0x2L;
        }
        viewTopBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own flags are checked first under the lock; the included bar is asked only when they
            // are zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (viewTopBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        viewTopBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewTopBar((cn.com.cynerex.databinding.LayoutBarBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Example: after invalidateAll the flags are 0x2. A BR._all change from the bar ORs in 0x1,
     * giving 0x3, and returning true tells the library to schedule a rebind.
     */
    private boolean onChangeViewTopBar(cn.com.cynerex.databinding.LayoutBarBinding ViewTopBar, int fieldId) {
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
        // Accepts any variable id and stores nothing, so the caller always sees success.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before delegating, so a change reported while viewTopBar's pass
            // runs sets a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(viewTopBar);
    }
}
