/*
 * Concrete binding for activity_my_message. It locates the views of an inflated tree once, then
 * keeps a bit mask of pending work so that a rebind runs only when something is flagged. The
 * layout binds no variables of its own, so each rebind only forwards to the included top bar
 * binding. Invalidation, the lifecycle owner and the pending check are passed down to that child
 * as well, and changes the child reports set a flag here.
 */
package cn.com.cynerex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.cynerex.BR;
import cn.com.cynerex.R;

public class ActivityMyMessageBindingImpl extends ActivityMyMessageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots in the bindings array: index 0 is the root, 1 the included bar, and 2 and 3
        // the views found by id, matching the casts in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Tells mapBindings that the layout_bar include inside the view at index 0 goes to slot 1
        // as a binding object rather than a raw view.
        sIncludes.setIncludes(0, 
            new String[] {"layout_bar"},
            new int[] {1},
            new int[] {R.layout.layout_bar});
        // These views are found by their id; the number put with each id is its slot in the
        // bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sr_layout, 2);
        sViewsWithIds.put(R.id.my_message_list, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityMyMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills the array, so the private constructor can take
        // each view by index without searching again.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityMyMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observed field, id 0, which is the included top bar
        // handled in onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (cn.com.cynerex.databinding.LayoutBarBinding) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the included binding as a child, so its changes arrive at onFieldChange under
        // id 0.
        setContainedBinding(this.topBarInclude);
        setRootTag(root);
        // Marks everything pending, so the first rebind runs executeBindings and with it the
        // child's bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, the general invalidation bit, replacing the all-ones start
                // value; after construction the mask is exactly 0x2 until a rebind clears it.
                mDirtyFlags = 0x2L;
        }
        topBarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, because executeBindings is
        // where that work runs.
        if (topBarInclude.hasPendingBindings()) {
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
        topBarInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTopBarInclude((cn.com.cynerex.databinding.LayoutBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopBarInclude(cn.com.cynerex.databinding.LayoutBarBinding TopBarInclude, int fieldId) {
        // Only BR._all is handled; a change to a single named field of the child returns false and
        // sets no flag.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the child runs, so a change reported while it runs sets a
            // fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(topBarInclude);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): topBarInclude
        flag 1 (0x2L): null
    flag mapping end*/
}
