/*
 * Concrete binding for activity_news_details, with two included child bindings. It maps the
 * inflated tree once into seven slots, stores the root RelativeLayout, and tracks pending work in
 * a three-bit mask: one bit for each child's change reports and one for general invalidation. The
 * layout has no variables, so a rebind only runs both child bindings. Invalidation, pending checks
 * and the lifecycle owner are passed to each child.
 */
package cn.com.cynerex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.cynerex.BR;
import cn.com.cynerex.R;

public class ActivityNewsDetailsBindingImpl extends ActivityNewsDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is the root, 1 the top bar, 2 the listen layout, and 3 to 6 the views
        // found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Both includes sit inside the root at slot 0; the two arrays pair layout_bar with slot 1
        // and layout_news_listen with slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"layout_bar", "layout_news_listen"},
            new int[] {1, 2},
            new int[] {R.layout.layout_bar, R.layout.layout_news_listen});
        // Each number is the slot that view fills, and the constructor reads the same numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progressBar, 3);
        sViewsWithIds.put(R.id.recycle_view, 4);
        sViewsWithIds.put(R.id.fl_content, 5);
        sViewsWithIds.put(R.id.fl_full_screen_play, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityNewsDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills the seven-slot array that the private constructor
        // reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityNewsDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2: field id 0 is listenLayout and id 1 is viewTopBar, the reverse of
        // their slot order. Slots are read in parameter order, so for example flContent comes from
        // slot 5.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (cn.com.cynerex.databinding.LayoutNewsListenBinding) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (cn.com.cynerex.databinding.LayoutBarBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Both children are registered so their change reports reach onFieldChange under their
        // field ids.
        setContainedBinding(this.listenLayout);
        setContainedBinding(this.viewTopBar);
        setRootTag(root);
        // Sets the first pending state so the next rebind runs executeBindings and both children.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is general invalidation, while 0x1 and 0x2 come from child reports; for
                // example, after the listen layout reports BR._all the mask is 0x4 | 0x1 = 0x5.
                mDirtyFlags = 0x4L;
        }
        viewTopBar.invalidateAll();
        listenLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Either child's unrun work counts as pending here, since executeBindings runs both.
        if (viewTopBar.hasPendingBindings()) {
            return true;
        }
        if (listenLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        viewTopBar.setLifecycleOwner(lifecycleOwner);
        listenLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field id 0 maps to the listen layout and id 1 to the top bar, as registered by the
        // constructor's field count and child order.
        switch (localFieldId) {
            case 0 :
                return onChangeListenLayout((cn.com.cynerex.databinding.LayoutNewsListenBinding) object, fieldId);
            case 1 :
                return onChangeViewTopBar((cn.com.cynerex.databinding.LayoutBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeListenLayout(cn.com.cynerex.databinding.LayoutNewsListenBinding ListenLayout, int fieldId) {
        // Only a change to the whole listen binding sets bit 0x1; a single named field returns
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewTopBar(cn.com.cynerex.databinding.LayoutBarBinding ViewTopBar, int fieldId) {
        // Only a change to the whole bar binding sets bit 0x2 and returns true to request a
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before the children run, so a change reported during their run sets a new
            // bit and is kept.
            mDirtyFlags = 0;
        }
        // The top bar runs first and the listen layout second, the same order used in
        // invalidateAll.
        executeBindingsOn(viewTopBar);
        executeBindingsOn(listenLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listenLayout
        flag 1 (0x2L): viewTopBar
        flag 2 (0x4L): null
    flag mapping end*/
}
