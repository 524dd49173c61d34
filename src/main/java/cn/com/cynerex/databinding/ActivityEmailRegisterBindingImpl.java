/*
 * Binds the activity_email_register layout. mapBindings fills a 21-slot array from the view tree,
 * the private constructor casts each slot into the parent's twenty fields, and the root
 * ConstraintLayout is kept apart. The included top bar is the one observed field, at local id 0.
 * With no variables, dirty state is a two-bit mask, 0x1 when the include reports a whole change
 * and 0x2 after invalidateAll, read and written under the instance lock. executeBindings clears
 * the mask and runs only the include's pending bindings.
 */
package cn.com.cynerex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cynerex.BR;

public class ActivityEmailRegisterBindingImpl extends ActivityEmailRegisterBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 21 is the root in slot 0, the layout_bar include inside it in slot 1, and the nineteen
        // ids below in slots 2 to 20.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(0, 
            new String[] {"layout_bar"},
            new int[] {1},
            new int[] {cn.com.cynerex.R.layout.layout_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each number is a slot read by the private constructor's casts. Adding a view needs a new
        // slot here, both counts of 21 raised, and a cast in the right place.
        sViewsWithIds.put(cn.com.cynerex.R.id.input_email, 2);
        sViewsWithIds.put(cn.com.cynerex.R.id.line1, 3);
        sViewsWithIds.put(cn.com.cynerex.R.id.input_email_edit_text, 4);
        sViewsWithIds.put(cn.com.cynerex.R.id.input_password_edit_text, 5);
        sViewsWithIds.put(cn.com.cynerex.R.id.line2, 6);
        sViewsWithIds.put(cn.com.cynerex.R.id.input_password_again_edit_text, 7);
        sViewsWithIds.put(cn.com.cynerex.R.id.line3, 8);
        sViewsWithIds.put(cn.com.cynerex.R.id.picture_check_code, 9);
        sViewsWithIds.put(cn.com.cynerex.R.id.getcheckcode_btn, 10);
        sViewsWithIds.put(cn.com.cynerex.R.id.input_picture_code, 11);
        sViewsWithIds.put(cn.com.cynerex.R.id.half_line, 12);
        sViewsWithIds.put(cn.com.cynerex.R.id.voteCategory_text_view, 13);
        sViewsWithIds.put(cn.com.cynerex.R.id.voteCategory_spinner, 14);
        sViewsWithIds.put(cn.com.cynerex.R.id.login_btn, 15);
        sViewsWithIds.put(cn.com.cynerex.R.id.agreement_container, 16);
        sViewsWithIds.put(cn.com.cynerex.R.id.agreement1, 17);
        sViewsWithIds.put(cn.com.cynerex.R.id.agreement_service_rule, 18);
        sViewsWithIds.put(cn.com.cynerex.R.id.and, 19);
        sViewsWithIds.put(cn.com.cynerex.R.id.privacy_policy, 20);
    }
    /**
     * Root view from slot 0; used only to clear its tag.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityEmailRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Both tables drive one walk of the tree, so the array is filled before the private
        // constructor reads any slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityEmailRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameters, not slot order: agreement1 from
        // slot 17 comes first, the include from slot 1 is third from last, and
        // voteCategory_text_view from slot 13 is last.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[11]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[20]
            , (cn.com.cynerex.databinding.LayoutBarBinding) bindings[1]
            , (cn.com.cynerex.view.agespinner.AgeSpinner) bindings[14]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the include's container, so rebind requests from the include pass
        // through here.
        setContainedBinding(this.topBarInclude);
        setRootTag(root);
        // Runs after the field initializer, replacing the all-ones start mask with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-invalidation bit, dropping any pending include bit; the
                // include is invalidated separately.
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
        if (topBarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is accepted and its value dropped.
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
        // Only BR._all marks bit 0x1 and returns true, which asks for a rebind; a single-field
        // change in the include returns false.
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
            // Cleared before the include runs, so a bit set during that run stays for the next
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
