/*
 * Concrete binding for the continue-register layout. At construction it maps the inflated view
 * tree into a 13-slot array, pulls typed views and two nested layout bindings out of it by index,
 * and hands them to the abstract parent. executeBindings sets no view properties itself; its
 * rebind work is to pass invalidation, the lifecycle owner and execution on to the two nested
 * bindings. A single long of dirty flags, guarded by synchronized(this), records whether a rebind
 * is pending, and change notifications from the nested progress binding set a bit in it.
 */
package com.solvatra.chilis.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentContinueMcaRegisterBindingImpl extends FragmentContinueMcaRegisterBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and slot 1 is continueRegisterLayout. Each setIncludes call records
        // that the view at that slot contains an included layout and names the slot its binding
        // goes into: progress_circular into slot 3 and include_join_chilis_title into slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"progress_circular"},
            new int[] {3},
            new int[] {com.solvatra.chilis.R.layout.progress_circular});
        sIncludes.setIncludes(1, 
            new String[] {"include_join_chilis_title"},
            new int[] {2},
            new int[] {com.solvatra.chilis.R.layout.include_join_chilis_title});
        // Views that have ids but no expressions get fixed slots 4 through 12. The constructor's
        // casts read these same indices, so the two tables and the casts must change together.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.solvatra.chilis.R.id.continue_register_scrollview, 4);
        sViewsWithIds.put(com.solvatra.chilis.R.id.password_label, 5);
        sViewsWithIds.put(com.solvatra.chilis.R.id.password_edittext, 6);
        sViewsWithIds.put(com.solvatra.chilis.R.id.confirm_password_label, 7);
        sViewsWithIds.put(com.solvatra.chilis.R.id.confirm_password_edittext, 8);
        sViewsWithIds.put(com.solvatra.chilis.R.id.marketing_consent_checkbox, 9);
        sViewsWithIds.put(com.solvatra.chilis.R.id.marketing_consent_textview, 10);
        sViewsWithIds.put(com.solvatra.chilis.R.id.agree_submit_textview, 11);
        sViewsWithIds.put(com.solvatra.chilis.R.id.agree_submit_button, 12);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @Nullable
    private final com.solvatra.chilis.databinding.IncludeJoinChilisTitleBinding mboundView01;

    public FragmentContinueMcaRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills 13 slots using both static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentContinueMcaRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields. Only includedProgress, local field 0, is
        // watched, as onFieldChange shows.
        super(bindingComponent, root, 1, (android.widget.Button) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.EditText) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ScrollView) bindings[4]
            , (com.solvatra.chilis.databinding.ProgressCircularBinding) bindings[3]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tag the mapping step used to find this view.
        this.continueRegisterLayout.setTag(null);
        // Registers the nested binding so it is rebound and lifecycle-managed together with this
        // one.
        setContainedBinding(this.includedProgress);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView01 = (com.solvatra.chilis.databinding.IncludeJoinChilisTitleBinding) bindings[2];
        setContainedBinding(this.mboundView01);
        // Tags root with this binding, so a later lookup of the binding on the same view returns
        // this instance instead of mapping again.
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) stands for a full invalidation; it is assigned, replacing any
                // earlier bits rather than being OR-ed in.
                mDirtyFlags = 0x2L;
        }
        // Passes the invalidation on, so both nested bindings also have pending work when this one
        // rebinds.
        mboundView01.invalidateAll();
        includedProgress.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own flags under the lock, then asks each nested binding, so pending work
            // anywhere makes the result true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        if (includedProgress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports true for every variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner down, so both nested bindings follow the same lifecycle as this
        // one.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
        includedProgress.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 (includedProgress) is observed; any other id returns false, so no
        // rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedProgress((com.solvatra.chilis.databinding.ProgressCircularBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludedProgress(com.solvatra.chilis.databinding.ProgressCircularBinding IncludedProgress, int fieldId) {
        // Field id 0 means the whole included binding changed.
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets bit 0 under the lock; returning true tells the runtime to schedule a
                    // rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the nested bindings run, so a change that arrives during
            // execution sets a bit again and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView01);
        executeBindingsOn(includedProgress);
    }
    /**
     * Starts with every bit set. Instance initializers run after super() and before the rest of
     * the constructor body, so the constructor's invalidateAll then narrows the value to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includedProgress
        flag 1 (0x2L): null
    flag mapping end*/
}
