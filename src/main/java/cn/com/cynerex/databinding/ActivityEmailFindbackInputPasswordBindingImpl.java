/*
 * Binds one screen layout to typed view fields. mapBindings fills a ten-slot array from the view
 * tree, the private constructor casts those slots into the parent's fields, and the included top
 * bar binding is the one observed field. No variables are bound, so the dirty state is a two-bit
 * mask: 0x1 for a change reported by the include and 0x2 for a full invalidation. Every method
 * that touches the mask does so under the instance lock, and executeBindings only passes work on
 * to the include.
 */
package cn.com.cynerex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cynerex.BR;

public class ActivityEmailFindbackInputPasswordBindingImpl extends ActivityEmailFindbackInputPasswordBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots, the same count given to mapBindings: the root goes in slot 0, the layout_bar
        // include found inside it in slot 1, and the eight ids below in slots 2 to 9.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"layout_bar"},
            new int[] {1},
            new int[] {cn.com.cynerex.R.layout.layout_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id names the slot the private constructor casts; next_btn, for instance, fills slot
        // 9 and becomes the last TextView argument.
        sViewsWithIds.put(cn.com.cynerex.R.id.change_password_title, 2);
        sViewsWithIds.put(cn.com.cynerex.R.id.line1, 3);
        sViewsWithIds.put(cn.com.cynerex.R.id.check_code_edit_text, 4);
        sViewsWithIds.put(cn.com.cynerex.R.id.input_password_edit_text, 5);
        sViewsWithIds.put(cn.com.cynerex.R.id.line2, 6);
        sViewsWithIds.put(cn.com.cynerex.R.id.input_password_again_edit_text, 7);
        sViewsWithIds.put(cn.com.cynerex.R.id.line3, 8);
        sViewsWithIds.put(cn.com.cynerex.R.id.next_btn, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityEmailFindbackInputPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityEmailFindbackInputPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: slot 2 comes first and
        // the include from slot 1 comes last.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[5]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (cn.com.cynerex.databinding.LayoutBarBinding) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.topBarInclude);
        setRootTag(root);
        // Runs after the field initializer, so the all-ones start value becomes 0x2 and a first
        // bind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Asked outside the lock and after the own mask, so work pending only in the include still
        // counts.
        if (topBarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The value is ignored and true is returned for every id.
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
        // Only a whole-binding change (BR._all) sets bit 0x1 and returns true to ask for a rebind;
        // other field ids report no change.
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
            // Cleared before the include runs, so a bit set during that run survives for the next
            // pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(topBarInclude);
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): topBarInclude
        flag 1 (0x2L): null
    flag mapping end*/
}
