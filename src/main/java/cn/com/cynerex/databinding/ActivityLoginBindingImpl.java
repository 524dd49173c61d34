/*
 * Builds the concrete binding for activity_login. The constructor maps the inflated tree into a
 * 27-slot array, hands the slots to the base constructor, links the included top bar binding, and
 * marks everything dirty. The dirty-flag logic matches the live player binding: bit 0 records a
 * change reported by the top bar binding, and bit 1 records a full invalidation. executeBindings
 * clears both bits and then runs the top bar binding, since this layout binds no variables.
 */
package cn.com.cynerex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cynerex.BR;
import cn.com.cynerex.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are 27 slots: slot 0 is the root, slot 1 is the layout_bar binding, and slots 2 to
        // 26 are the 25 id-bearing views below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(27);
        // Slot 0's layout holds the single include; its binding goes into slot 1 and becomes
        // topBarInclude.
        sIncludes.setIncludes(0, 
            new String[] {"layout_bar"},
            new int[] {1},
            new int[] {R.layout.layout_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id's number is its slot in the bindings array. For example, R.id.agreement1 maps to
        // 14, and bindings[14] is the first argument passed to the base constructor.
        sViewsWithIds.put(R.id.iv_login_logo, 2);
        sViewsWithIds.put(R.id.tv_login, 3);
        sViewsWithIds.put(R.id.input_account_edit_text, 4);
        sViewsWithIds.put(R.id.input_password_container, 5);
        sViewsWithIds.put(R.id.input_password_edit_text, 6);
        sViewsWithIds.put(R.id.find_back_password, 7);
        sViewsWithIds.put(R.id.picture_check_code, 8);
        sViewsWithIds.put(R.id.input_picture_code, 9);
        sViewsWithIds.put(R.id.login_btn, 10);
        sViewsWithIds.put(R.id.login_by_phone_check, 11);
        sViewsWithIds.put(R.id.agreement_container, 12);
        sViewsWithIds.put(R.id.checkbox, 13);
        sViewsWithIds.put(R.id.agreement1, 14);
        sViewsWithIds.put(R.id.agreement_service_rule, 15);
        sViewsWithIds.put(R.id.and, 16);
        sViewsWithIds.put(R.id.privacy_policy, 17);
        sViewsWithIds.put(R.id.line, 18);
        sViewsWithIds.put(R.id.other_login_text, 19);
        sViewsWithIds.put(R.id.other_login_image_container, 20);
        sViewsWithIds.put(R.id.login_btn_facebook, 21);
        sViewsWithIds.put(R.id.iv_facebook, 22);
        sViewsWithIds.put(R.id.iv_google, 23);
        sViewsWithIds.put(R.id.iv_wx, 24);
        sViewsWithIds.put(R.id.gradient_trans_white_view, 25);
        sViewsWithIds.put(R.id.more_reletiv_account, 26);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the filled array. An id that is missing from the
        // inflated tree leaves its slot null, and the base field would then be null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's alphabetical order, so the slot numbers jump
        // around; each cast must match the type declared for that slot's view in the layout.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[25]
            , (android.widget.EditText) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[9]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[10]
            , (com.facebook.login.widget.LoginButton) bindings[21]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[17]
            , (cn.com.cynerex.databinding.LayoutBarBinding) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // The root is a RelativeLayout and gets no public field, only this private reference.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Removes the tag that mapBindings used to recognise the root.
        this.mboundView0.setTag(null);
        setContainedBinding(this.topBarInclude);
        // Tags the root with this binding, so looking up the binding for the root view returns
        // this object.
        setRootTag(root);
        // Runs after every field is assigned, because it calls topBarInclude.invalidateAll and
        // would otherwise hit a null field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Also invalidates the included binding, so both layouts rebind together.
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
        // With mDirtyFlags at 0 but topBarInclude dirty, this still returns true.
        if (topBarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included binding so that both follow one lifecycle.
        topBarInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This binding declares no variables, so any id and value are ignored and true is
        // returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Observed field id 0 is the only one, because the local field count is 1; any
                // other id falls through to false.
                return onChangeTopBarInclude((cn.com.cynerex.databinding.LayoutBarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * BR._all means the top bar binding as a whole changed. It sets flag 0 and returns true so a
     * rebind follows. Any other field id is ignored.
     */
    private boolean onChangeTopBarInclude(cn.com.cynerex.databinding.LayoutBarBinding TopBarInclude, int fieldId) {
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
            // Clearing happens before executeBindingsOn, so a change reported during the top bar's
            // run sets fresh bits and leads to another rebind.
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
