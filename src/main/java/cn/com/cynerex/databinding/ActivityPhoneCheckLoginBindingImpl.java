/*
 * Binds the activity_phone_check_login layout. A static table fixes a twenty-slot view array, the
 * constructor unpacks it into the base class fields, and one dirty-flag word tracks pending work.
 * Nothing is written into this layout's own views, so a rebind just clears the flags and executes
 * the included bar binding. That binding is observed through local field 0 and shares this
 * binding's lifecycle owner. It is also invalidated and checked for pending work together with
 * this one.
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

public class ActivityPhoneCheckLoginBindingImpl extends ActivityPhoneCheckLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twenty slots: 0 is the root, 1 is the included layout_bar, and 2 to 19 are the eighteen
        // views with ids below.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        // The include belongs to the root at slot 0, and its binding lands in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_bar"},
            new int[] {1},
            new int[] {cn.com.cynerex.R.layout.layout_bar});
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the casts in the private constructor. A mismatch puts the
        // wrong view in a field or throws ClassCastException.
        sViewsWithIds.put(cn.com.cynerex.R.id.input_phone, 2);
        sViewsWithIds.put(cn.com.cynerex.R.id.more, 3);
        sViewsWithIds.put(cn.com.cynerex.R.id.area_code, 4);
        sViewsWithIds.put(cn.com.cynerex.R.id.line1, 5);
        sViewsWithIds.put(cn.com.cynerex.R.id.input_phone_edit_text, 6);
        sViewsWithIds.put(cn.com.cynerex.R.id.line2, 7);
        sViewsWithIds.put(cn.com.cynerex.R.id.getcheckcode_btn, 8);
        sViewsWithIds.put(cn.com.cynerex.R.id.check_code_edit_text, 9);
        sViewsWithIds.put(cn.com.cynerex.R.id.line3, 10);
        sViewsWithIds.put(cn.com.cynerex.R.id.picture_check_code, 11);
        sViewsWithIds.put(cn.com.cynerex.R.id.input_picture_code, 12);
        sViewsWithIds.put(cn.com.cynerex.R.id.half_line, 13);
        sViewsWithIds.put(cn.com.cynerex.R.id.login_btn, 14);
        sViewsWithIds.put(cn.com.cynerex.R.id.agreement_container, 15);
        sViewsWithIds.put(cn.com.cynerex.R.id.agreement1, 16);
        sViewsWithIds.put(cn.com.cynerex.R.id.agreement_service_rule, 17);
        sViewsWithIds.put(cn.com.cynerex.R.id.and, 18);
        sViewsWithIds.put(cn.com.cynerex.R.id.privacy_policy, 19);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityPhoneCheckLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings makes one pass over the view tree and returns the 20-slot array that the
        // private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityPhoneCheckLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class's field-name order, not slot order. For example,
        // agreement1 comes from slot 16, areaCode from slot 4, and the bar binding from slot 1
        // last. The 1 allocates the single observed slot used by case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[12]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[19]
            , (cn.com.cynerex.databinding.LayoutBarBinding) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used for the root, so that setRootTag can store this
        // binding on the root view. Before that, setContainedBinding makes this binding the bar
        // binding's container.
        this.mboundView0.setTag(null);
        setContainedBinding(this.topBarInclude);
        setRootTag(root);
        // The last step of the constructor replaces the all-ones field initializer with flag 1 and
        // schedules the first bind after the child is linked.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 is set only here, so hasPendingBindings stays true until executeBindings
                // clears it. The child is then invalidated outside the lock, and requestRebind
                // schedules one pass.
                mDirtyFlags = 0x2L;
        }
        topBarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's own flags under the lock, then the child's state, and returns
            // true if either has work.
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
        // No variable is stored: every variableId gets true and the value is dropped.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included binding on the same lifecycle owner, including when the owner is
        // null.
        topBarInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the bar binding. Any other id returns false, so no rebind is requested.
            case 0 :
                return onChangeTopBarInclude((cn.com.cynerex.databinding.LayoutBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopBarInclude(cn.com.cynerex.databinding.LayoutBarBinding TopBarInclude, int fieldId) {
        // Only BR._all sets flag 0, and a single-field id returns false. Example: flags are 0,
        // then _all arrives, flags become 0x1, and true leads to a rebind.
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
            // executeBindingsOn sets a flag again and triggers another pass.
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
