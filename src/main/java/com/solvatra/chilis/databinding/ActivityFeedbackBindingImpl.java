/*
 * Implements the feedback layout's binding. At construction it maps the view tree into six slots
 * and registers the included app bar binding as contained. It then schedules a first bind. The
 * layout declares no variables or expressions of its own. A rebind clears the dirty bits and runs
 * the app bar binding's pending work. Bit 0x1 tracks a change to the app bar binding, and 0x2
 * marks the whole layout invalid.
 */
package com.solvatra.chilis.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class ActivityFeedbackBindingImpl extends ActivityFeedbackBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root CoordinatorLayout. The app bar layout is included inside it at slot
        // 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"include_app_bar"},
            new int[] {1},
            new int[] {com.solvatra.chilis.R.layout.include_app_bar});
        // Views reachable by id alone occupy slots 2 to 5. The order here differs from the
        // constructor's argument order, so the casts below index by slot, not by position.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.solvatra.chilis.R.id.container, 2);
        sViewsWithIds.put(com.solvatra.chilis.R.id.feedbackInputEmailEditText, 3);
        sViewsWithIds.put(com.solvatra.chilis.R.id.feedbackInputLayout, 4);
        sViewsWithIds.put(com.solvatra.chilis.R.id.feedbackInputEditText, 5);
    }

    public ActivityFeedbackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and fills the six slots. The private constructor then
        // casts each slot to its declared type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityFeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed local field, the app bar binding. It matches localFieldId 0
        // in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (com.solvatra.chilis.databinding.IncludeAppBarBinding) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            );
        // Ties the included app bar binding to this one, so its rebinds run from executeBindings
        // here.
        setContainedBinding(this.includedAppbar);
        // Clears the root's tag after mapping. setRootTag then marks the root with this binding.
        this.rootview.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2, the whole-layout bit, and drops the child bit 0x1, since the child
                // is invalidated directly below.
                mDirtyFlags = 0x2L;
        }
        includedAppbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if this layout's flags are set or the app bar binding has its
            // own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedAppbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist in this layout, so every id returns true and nothing is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedAppbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the app bar binding, is observed. Other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedAppbar((com.solvatra.chilis.databinding.IncludeAppBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludedAppbar(IncludeAppBarBinding IncludedAppbar, int fieldId) {
        // Only field id 0, a change to the whole included binding, sets bit 0x1 and requests a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears all flags before running the child. Nothing here reads the flags, since the
            // only work is executing the app bar's pending bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includedAppbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includedAppbar
    flag mapping end*/
}
