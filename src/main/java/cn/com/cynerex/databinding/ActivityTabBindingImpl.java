/*
 * Fills ActivityTabBinding from a four-slot map of the inflated tab layout: the root, the bottom
 * bar's binding, and two views found by id. Its dirty flags only track whether the included bottom
 * bar needs a pass. Refreshes, pending checks, lifecycle changes and executeBindings are therefore
 * forwarded to viewBottomBar, whose changes return through onFieldChange.
 */
package cn.com.cynerex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.cynerex.BR;
import cn.com.cynerex.R;

public class ActivityTabBindingImpl extends ActivityTabBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four slots: 0 is the root RelativeLayout, 1 the tab_bottom_bar binding, 2
        // iv_launch_cache and 3 content.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include sits directly under the root in slot 0.
        sIncludes.setIncludes(0, new String[]{"tab_bottom_bar"}, new int[]{1}, new int[]{R.layout.tab_bottom_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_launch_cache, 2);
        sViewsWithIds.put(R.id.content, 3);
    }

    /**
     * Bit 0x1 marks a change from viewBottomBar and 0x2 a full invalidation. The value -1 holds
     * until the constructor's invalidateAll sets 0x2.
     */
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed local field, viewBottomBar at id 0. The casts follow the
        // superclass order, so slot 3 becomes content and slot 2 ivLaunchCache.
        super(bindingComponent, root, 1
                , (android.widget.FrameLayout) bindings[3]
                , (android.widget.ImageView) bindings[2]
                , (cn.com.cynerex.databinding.TabBottomBarBinding) bindings[1]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registered before invalidateAll, so the first pass also invalidates the bottom bar.
        setContainedBinding(this.viewBottomBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Example: flags go to 0x2 here, and a later BR._all from the bar ORs in 0x1, giving 0x3.
        viewBottomBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Consulted only when this binding's own flags are zero.
        if (viewBottomBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        viewBottomBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewBottomBar((cn.com.cynerex.databinding.TabBottomBarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewBottomBar(cn.com.cynerex.databinding.TabBottomBarBinding ViewBottomBar, int fieldId) {
        // Only BR._all dirties this binding.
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
        // Any id is reported as set; nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before delegating, so a change reported during the bottom bar's pass is kept
            // as a fresh bit.
            mDirtyFlags = 0;
        }
        executeBindingsOn(viewBottomBar);
    }
}
