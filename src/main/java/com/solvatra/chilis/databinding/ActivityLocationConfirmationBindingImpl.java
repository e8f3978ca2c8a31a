/*
 * Builds the location confirmation binding by mapping seven views into slots, with the root at 0
 * and six views with ids at 1 to 6. It then hands the views to the base constructor in that
 * constructor's parameter order. The layout has no includes, variables or observed fields, so the
 * dirty flag only records that a first pass is pending, and executeBindings just clears it.
 */
package com.solvatra.chilis.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvatra.chilis.R;

public class ActivityLocationConfirmationBindingImpl extends ActivityLocationConfirmationBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so there are no nested bindings to forward to.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers fix where mapBindings puts each view, and the constructor reads the
        // same numbers back. For example, confirm_btn lands in slot 5 and becomes confirmBtn.
        sViewsWithIds.put(R.id.location_confirm_label, 1);
        sViewsWithIds.put(R.id.location_name_textview, 2);
        sViewsWithIds.put(R.id.location_address_textview, 3);
        sViewsWithIds.put(R.id.location_distance_textview, 4);
        sViewsWithIds.put(R.id.confirm_btn, 5);
        sViewsWithIds.put(R.id.edit_location, 6);
    }

    public ActivityLocationConfirmationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root plus the six views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityLocationConfirmationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order. For example,
        // editLocation takes slot 6 and locationNameTextview takes slot 2.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the root's tag, which mapBindings relied on while walking the tree.
        this.locationConfirmationLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag. Setting it keeps hasPendingBindings true until
                // executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as set even though nothing is stored, since the layout
        // declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever marks this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
