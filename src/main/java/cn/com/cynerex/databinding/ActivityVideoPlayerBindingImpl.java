/*
 * Binds the video player screen, whose LinearLayout root includes a top bar and a news-listen
 * layout and holds four views found by id. The constructor unpacks a seven-slot array from
 * mapBindings into the parent's typed fields, registers both included bindings as contained
 * children and queues the first pass. Refresh, pending checks, lifecycle owner changes and binding
 * passes run on this object and then on viewTopBar and listenLayout. mDirtyFlags, changed only
 * under this object's lock, carries one bit per child plus a full-refresh bit.
 */
package cn.com.cynerex.databinding;
import cn.com.cynerex.R;
import cn.com.cynerex.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
@SuppressWarnings("unchecked")
public class ActivityVideoPlayerBindingImpl extends ActivityVideoPlayerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, 1 and 2 are the two included layouts, and 3 to 6 come from the id
        // table below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"layout_bar", "layout_news_listen"},
            new int[] {1, 2},
            new int[] {R.layout.layout_bar, R.layout.layout_news_listen});
        sViewsWithIds = new android.util.SparseIntArray();
        // player_container is the slot-3 FrameLayout, which the constructor passes as
        // playerContainer.
        sViewsWithIds.put(R.id.player_container, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
        sViewsWithIds.put(R.id.recycle_view, 5);
        sViewsWithIds.put(R.id.fl_content, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityVideoPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityVideoPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 counts the observed children, and local field 0 is listenLayout and 1 is
        // viewTopBar, matching the switch in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[6]
            , (cn.com.cynerex.databinding.LayoutNewsListenBinding) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (cn.com.cynerex.databinding.LayoutBarBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.listenLayout);
        setContainedBinding(this.viewTopBar);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit, kept apart from the child bits 0x1 and 0x2.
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
        if (viewTopBar.hasPendingBindings()) {
            return true;
        }
        // The own-flags check runs first, so any set bit returns true before either child is
        // asked.
        if (listenLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        viewTopBar.setLifecycleOwner(lifecycleOwner);
        listenLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // An unknown localFieldId falls through and returns false, leaving the flags untouched.
        switch (localFieldId) {
            case 0 :
                return onChangeListenLayout((cn.com.cynerex.databinding.LayoutNewsListenBinding) object, fieldId);
            case 1 :
                return onChangeViewTopBar((cn.com.cynerex.databinding.LayoutBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeListenLayout(cn.com.cynerex.databinding.LayoutNewsListenBinding ListenLayout, int fieldId) {
        // For example, after invalidateAll the flags are 0x4; a whole-binding change from
        // listenLayout makes them 0x5, and executeBindings resets them to 0.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewTopBar(cn.com.cynerex.databinding.LayoutBarBinding ViewTopBar, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The snapshot and reset happen under the lock before the children run, so a change
            // they report during the pass sets a new bit.
            mDirtyFlags = 0;
        }
        executeBindingsOn(viewTopBar);
        executeBindingsOn(listenLayout);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listenLayout
        flag 1 (0x2L): viewTopBar
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
