/*
 * Binds the activity_phone_findback_password layout. A static table describes a twelve-slot view
 * array, the constructor unpacks it into the base class fields, and one dirty-flag word records
 * pending work. Nothing is bound into this layout's own views, so a rebind clears the flags and
 * executes the included bar binding. That binding is observed through local field 0 and follows
 * this binding's lifecycle owner. It is also invalidated and checked for pending work together
 * with this one.
 */
package cn.com.cynerex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import cn.com.cynerex.BR;

public class ActivityPhoneFindbackPasswordBindingImpl extends ActivityPhoneFindbackPasswordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots: 0 is the root, 1 is the included layout_bar, and 2 to 11 are the ten views
        // with ids below.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The include hangs under the root at slot 0, and its binding is placed in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_bar"},
            new int[] {1},
            new int[] {cn.com.cynerex.R.layout.layout_bar});
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the casts in the private constructor. For example, area_code is
        // slot 5 and is cast to TextView for areaCode.
        sViewsWithIds.put(cn.com.cynerex.R.id.input_phone, 2);
        sViewsWithIds.put(cn.com.cynerex.R.id.line1, 3);
        sViewsWithIds.put(cn.com.cynerex.R.id.more, 4);
        sViewsWithIds.put(cn.com.cynerex.R.id.area_code, 5);
        sViewsWithIds.put(cn.com.cynerex.R.id.input_phone_edit_text, 6);
        sViewsWithIds.put(cn.com.cynerex.R.id.line2, 7);
        sViewsWithIds.put(cn.com.cynerex.R.id.send_check_code, 8);
        sViewsWithIds.put(cn.com.cynerex.R.id.check_code_edit_text, 9);
        sViewsWithIds.put(cn.com.cynerex.R.id.line3, 10);
        sViewsWithIds.put(cn.com.cynerex.R.id.next_btn, 11);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityPhoneFindbackPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills the 12-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityPhoneFindbackPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in base class field order: slot 5 first, then 9, 2 and 6, and so on, with
        // the bar binding from slot 1 last. The 1 allocates the single observed slot handled by
        // case 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[6]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (cn.com.cynerex.databinding.LayoutBarBinding) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to locate the root, so that setRootTag can store
        // this binding there. setContainedBinding first makes this binding the bar binding's
        // container.
        this.mboundView0.setTag(null);
        setContainedBinding(this.topBarInclude);
        setRootTag(root);
        // Coming after the field initializer, this replaces the all-ones start value with 0x2 and
        // schedules the first bind once the child is linked.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 is set only on invalidation and keeps hasPendingBindings true until
                // executeBindings runs. The child is invalidated outside the lock.
                mDirtyFlags = 0x2L;
        }
        topBarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks own flags under the lock first, then asks the child. Work pending on either
            // side gives true.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored: each variableId gets true and the value is discarded.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner, including null, to the included binding so both observe on the
        // same lifecycle.
        topBarInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 exists. Any other id returns false and no rebind is requested.
                return onChangeTopBarInclude((cn.com.cynerex.databinding.LayoutBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopBarInclude(cn.com.cynerex.databinding.LayoutBarBinding TopBarInclude, int fieldId) {
        // Only BR._all marks flag 0. Example: with flags at 0, _all arrives, flags become 0x1, and
        // the true result makes the base request a rebind. A single-field id returns false.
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
            // Flags are cleared before the child executes, so a change made during
            // executeBindingsOn sets a flag again and is not lost.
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
