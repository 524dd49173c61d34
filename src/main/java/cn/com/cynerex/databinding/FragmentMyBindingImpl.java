/*
 * Binds fragment_my, whose root is a ScrollView. mapBindings fills a twenty-slot array: slot 0
 * holds the root, and slots 1 to 19 come from the id table. The private constructor turns those
 * slots into the nineteen public fields of the parent, keeps the root privately, tags it and
 * requests a first pass. Pending work is one bit in mDirtyFlags, guarded by this object's lock.
 * executeBindings only resets it, since no variable or observed field exists here.
 */
package cn.com.cynerex.databinding;
import cn.com.cynerex.R;
import cn.com.cynerex.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
@SuppressWarnings("unchecked")
public class FragmentMyBindingImpl extends FragmentMyBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow the order of these entries, top of the screen first. view_header is slot 1,
        // iv_icon slot 2, and tv_version ends at slot 19.
        sViewsWithIds.put(R.id.view_header, 1);
        sViewsWithIds.put(R.id.iv_icon, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.tv_phone, 4);
        sViewsWithIds.put(R.id.tv_message_container, 5);
        sViewsWithIds.put(R.id.tv_zan_container, 6);
        sViewsWithIds.put(R.id.tv_collect_container, 7);
        sViewsWithIds.put(R.id.tv_score_container, 8);
        sViewsWithIds.put(R.id.tv_banned_container, 9);
        sViewsWithIds.put(R.id.tv_account_container, 10);
        sViewsWithIds.put(R.id.tv_change_password_container, 11);
        sViewsWithIds.put(R.id.tv_clear_container, 12);
        sViewsWithIds.put(R.id.tv_feedback_container, 13);
        sViewsWithIds.put(R.id.tv_hot_line_container, 14);
        sViewsWithIds.put(R.id.tv_about_us_container, 15);
        sViewsWithIds.put(R.id.tv_agreement2_container, 16);
        sViewsWithIds.put(R.id.tv_agreement3_container, 17);
        sViewsWithIds.put(R.id.tv_sys_container, 18);
        // The highest slot, 19, sets the array size of 20 used below. Adding an id here means
        // giving it slot 20 and raising that count.
        sViewsWithIds.put(R.id.tv_version, 19);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentMyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 20 is the ScrollView root plus nineteen ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentMyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed in the parent's alphabetical parameter order, not slot order. Slot
        // 2 (ivIcon) comes first and slot 15 (tvAboutUsContainer) second, while slot 1
        // (viewHeader) comes last. Casts of adjacent TextView slots cannot catch a swapped index,
        // so an error here binds the wrong row silently.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            );
        // The ScrollView root is not exposed as a field. Its mapping tag is cleared next.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Links the root view back to this binding, so bind on it returns this instance. Then
        // invalidateAll queues the initial pass.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 exists. The constructor's call replaces the field's all-ones starting
                // value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any invalidateAll until executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Holds no variable, yet reports true for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // An empty switch, so no observed field change leads to a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and zeroes the flags in the same lock used by invalidateAll. The snapshot
            // is never read.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
