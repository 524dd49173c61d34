/*
 * Fills in the activity_news_slogan binding. A static table maps the layout to a five-slot array,
 * the constructor unpacks that array into the base class fields, and one dirty-flag word tracks
 * whether a rebind is due. Nothing is bound into this layout's own views, so a rebind clears the
 * flags and runs the included bar binding's pending work. The bar binding is watched through local
 * field 0 and follows this binding's lifecycle owner. It is also invalidated and checked for
 * pending work along with this one.
 */
package cn.com.cynerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import cn.com.cynerex.BR;

public class ActivityNewsSloganBindingImpl extends ActivityNewsSloganBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the root, 1 is the included layout_bar, and 2 to 4 are the views with
        // ids listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The include sits under the root at slot 0, and its binding is placed in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_bar"},
            new int[] {1},
            new int[] {cn.com.cynerex.R.layout.layout_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cn.com.cynerex.R.id.progressBar, 2);
        sViewsWithIds.put(cn.com.cynerex.R.id.wv_content, 3);
        sViewsWithIds.put(cn.com.cynerex.R.id.fl_full_screen_play, 4);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityNewsSloganBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the five-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityNewsSloganBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 allocates the single observed slot, which case 0 in onFieldChange handles. Each
        // cast relies on the slot numbers in the static table.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ProgressBar) bindings[2]
            , (cn.com.cynerex.databinding.LayoutBarBinding) bindings[1]
            , (android.webkit.WebView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root, so that setRootTag can store this
        // binding there. setContainedBinding makes this binding the container of the bar binding.
        this.mboundView0.setTag(null);
        setContainedBinding(this.viewTopBar);
        setRootTag(root);
        // This runs after the field initializer, so the all-ones start value becomes 0x2 before
        // any read, and the first bind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 is set only by invalidation, so hasPendingBindings reports true until
                // executeBindings clears it. The child is invalidated outside the lock.
                mDirtyFlags = 0x2L;
        }
        viewTopBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The lock covers only this binding's flags. The child is asked afterwards, and work
            // pending on either side yields true.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing: every variableId gets true and the value is dropped.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        viewTopBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewTopBar((cn.com.cynerex.databinding.LayoutBarBinding) object, fieldId);
        }
        // Other slot ids are unknown here. Returning false means the base class requests no
        // rebind.
        return false;
    }
    private boolean onChangeViewTopBar(cn.com.cynerex.databinding.LayoutBarBinding ViewTopBar, int fieldId) {
        // Only a whole-object change counts, and a single-field id returns false. Example: with
        // flags at 0, BR._all arrives, flags become 0x1, and true makes the base request a rebind.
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
            // Flags are cleared before the child runs, so a change arriving during
            // executeBindingsOn sets a flag again and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(viewTopBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewTopBar
        flag 1 (0x2L): null
    flag mapping end*/
}
