/*
 * Builds the member message form binding, whose tree has 33 recorded slots: the ConstraintLayout
 * root in 0, the included layout_bar binding in 1, and slots 2 to 32 from sViewsWithIds. The
 * private constructor casts each slot to its widget type and hands all of them to the base
 * constructor at once. Only the include is observed, as local field 0. Bit 0x1 marks a change that
 * the include reports, and bit 0x2 marks invalidate-all. Invalidation, pending checks, the
 * lifecycle owner and execution are all forwarded to topBarInclude.
 */
package cn.com.cynerex.databinding;
import cn.com.cynerex.R;
import cn.com.cynerex.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
@SuppressWarnings("unchecked")
public class ActivityMemberMessageBindingImpl extends ActivityMemberMessageBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array is sized to the full slot count; only index 0, the root, holds an include.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(33);
        sIncludes.setIncludes(0, 
            new String[] {"layout_bar"},
            new int[] {1},
            new int[] {R.layout.layout_bar});
        // Each id maps to one slot, and every slot number must equal an index the constructor
        // reads. For example, age_spinner goes to slot 18, which is cast to AgeSpinner and passed
        // as the first argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.must_fill_text_view, 2);
        sViewsWithIds.put(R.id.show_name_text_view, 3);
        sViewsWithIds.put(R.id.show_name_edit_text, 4);
        sViewsWithIds.put(R.id.line1, 5);
        sViewsWithIds.put(R.id.family_name_text_view, 6);
        sViewsWithIds.put(R.id.family_name_edit_text, 7);
        sViewsWithIds.put(R.id.line2, 8);
        sViewsWithIds.put(R.id.self_name_text_view, 9);
        sViewsWithIds.put(R.id.self_name_edit_text, 10);
        sViewsWithIds.put(R.id.line3, 11);
        sViewsWithIds.put(R.id.sex_text_view, 12);
        // The radio group at slot 13 and its three buttons at slots 14 to 16 become separate
        // fields, so each button is reachable directly.
        sViewsWithIds.put(R.id.sex_change_radio_group, 13);
        sViewsWithIds.put(R.id.male_radio, 14);
        sViewsWithIds.put(R.id.female_radio, 15);
        sViewsWithIds.put(R.id.secret_radio, 16);
        sViewsWithIds.put(R.id.age_text_view, 17);
        sViewsWithIds.put(R.id.age_spinner, 18);
        sViewsWithIds.put(R.id.voteCategory_text_view, 19);
        // The vote category control in slot 20 is cast to the same AgeSpinner type as slot 18.
        sViewsWithIds.put(R.id.voteCategory_spinner, 20);
        sViewsWithIds.put(R.id.line4, 21);
        sViewsWithIds.put(R.id.phone_text_view, 22);
        sViewsWithIds.put(R.id.phone_edit_text, 23);
        sViewsWithIds.put(R.id.email_text_view, 24);
        sViewsWithIds.put(R.id.email_edit_text, 25);
        sViewsWithIds.put(R.id.line5, 26);
        sViewsWithIds.put(R.id.refresh_btn, 27);
        sViewsWithIds.put(R.id.agreement_container, 28);
        sViewsWithIds.put(R.id.agreement1, 29);
        sViewsWithIds.put(R.id.agreement_service_rule, 30);
        sViewsWithIds.put(R.id.and, 31);
        sViewsWithIds.put(R.id.privacy_policy, 32);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityMemberMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 33 covers the root, the include and the 31 table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private ActivityMemberMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. Slots 5, 8, 11, 21 and 26
        // arrive as plain View, and the LayoutBarBinding in bindings[1] is second to last. A slot
        // index that points at a different widget type fails with ClassCastException while the
        // binding is created.
        super(bindingComponent, root, 1
            , (cn.com.cynerex.view.agespinner.AgeSpinner) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[29]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.EditText) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.EditText) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RadioButton) bindings[15]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[26]
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[27]
            , (android.widget.RadioButton) bindings[16]
            , (android.widget.EditText) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RadioGroup) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (cn.com.cynerex.databinding.LayoutBarBinding) bindings[1]
            , (cn.com.cynerex.view.agespinner.AgeSpinner) bindings[20]
            , (android.widget.TextView) bindings[19]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // This must run after super has stored topBarInclude, because it reads that field.
        setContainedBinding(this.topBarInclude);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set here; any pending include bit 0x1 is dropped, because the
                // include itself is invalidated on the next line.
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
        // The form reports pending work while the bar has any, even if the form's own flags are
        // zero.
        if (topBarInclude.hasPendingBindings()) {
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
        // The base owner is set first, and then the same owner goes to the bar.
        topBarInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the include, which matches the one field declared in the
                // constructor.
                return onChangeTopBarInclude((cn.com.cynerex.databinding.LayoutBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopBarInclude(cn.com.cynerex.databinding.LayoutBarBinding TopBarInclude, int fieldId) {
        // A notification for any specific field id of the bar returns false and leaves the flags
        // alone.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are cleared under the lock before the bar is executed, so a change
            // reported during that work schedules another pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(topBarInclude);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): topBarInclude
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
