/*
 * Concrete binding for the add-visit layout. It maps the inflated tree once into a 13-slot array,
 * passes those slots to the abstract parent, and registers the two included bindings as children.
 * The layout has no variables or expressions of its own, so its dirty flags only decide when the
 * children are rebound. invalidateAll, onFieldChange and executeBindings all read or reset the
 * same mDirtyFlags field under the instance lock.
 */
package com.solvatra.chilis.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.solvatra.chilis.BR;
import com.solvatra.chilis.R;

public class FragmentAddMyVisitBindingImpl extends FragmentAddMyVisitBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 13 is the total slot count and matches the count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // Slot 0, the root LinearLayout, includes progress_circular, whose binding lands in slot
        // 3.
        sIncludes.setIncludes(0, 
            new String[] {"progress_circular"},
            new int[] {3},
            new int[] {com.solvatra.chilis.R.layout.progress_circular});
        // Slot 1, visitLayout, includes the location search widget, whose binding lands in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"include_location_search_widget"},
            new int[] {2},
            new int[] {com.solvatra.chilis.R.layout.include_location_search_widget});
        // Views with plain ids take slots 4 to 12; these are the indexes the constructor reads
        // from bindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nested_scrollview, 4);
        sViewsWithIds.put(R.id.visit_date_label, 5);
        sViewsWithIds.put(R.id.visitdate_edittext, 6);
        sViewsWithIds.put(R.id.receipt_check_number_label, 7);
        sViewsWithIds.put(R.id.receipt_check_button, 8);
        sViewsWithIds.put(R.id.receipt_check_number_edittext, 9);
        sViewsWithIds.put(R.id.subtotal_label, 10);
        sViewsWithIds.put(R.id.subtotal_edittext, 11);
        sViewsWithIds.put(R.id.submit_button, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentAddMyVisitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentAddMyVisitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of local observable fields, namely the two included bindings, which
        // onFieldChange sees as ids 0 and 1; the casts follow the slot numbers, so slot 8 is the
        // receipt check ImageButton.
        super(bindingComponent, root, 2
            , (com.solvatra.chilis.databinding.IncludeLocationSearchWidgetBinding) bindings[2]
            , (com.solvatra.chilis.databinding.ProgressCircularBinding) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Button) bindings[12]
            , (android.widget.EditText) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.EditText) bindings[6]
            );
        // Links each included binding to this one as its container.
        setContainedBinding(this.includedLocationsearch);
        setContainedBinding(this.includedProgress);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags on the root and visitLayout, the two views mapped without an id entry in
        // sViewsWithIds.
        this.mboundView0.setTag(null);
        this.visitLayout.setTag(null);
        // Stores this binding on the root, so later lookups of the root's binding find this
        // object.
        setRootTag(root);
        // Runs after the field initializer, so mDirtyFlags changes from all bits set to 0x4 before
        // the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-invalidate bit is set; the children's bits 0x1 and 0x2 stay clear
                // because the children are invalidated directly below.
                mDirtyFlags = 0x4L;
        }
        includedLocationsearch.invalidateAll();
        includedProgress.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The own flags are read under the lock and the children are asked afterwards, so
            // pending work in either included layout also counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedLocationsearch.hasPendingBindings()) {
            return true;
        }
        if (includedProgress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the same owner on to both included bindings.
        super.setLifecycleOwner(lifecycleOwner);
        includedLocationsearch.setLifecycleOwner(lifecycleOwner);
        includedProgress.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the location search binding and field 1 is the progress binding; any other id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedLocationsearch((com.solvatra.chilis.databinding.IncludeLocationSearchWidgetBinding) object, fieldId);
            case 1 :
                return onChangeIncludedProgress((com.solvatra.chilis.databinding.ProgressCircularBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludedLocationsearch(com.solvatra.chilis.databinding.IncludeLocationSearchWidgetBinding IncludedLocationsearch, int fieldId) {
        // Only a whole-object change (BR._all) sets the child's bit and returns true; other field
        // ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludedProgress(com.solvatra.chilis.databinding.ProgressCircularBinding IncludedProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run, so a change that arrives during execution
            // sets its bit again and is not lost.
            mDirtyFlags = 0;
        }
        // No expressions are bound here, so executing the two children is the whole binding pass.
        executeBindingsOn(includedLocationsearch);
        executeBindingsOn(includedProgress);
    }

    // dirty flag values
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includedLocationsearch
        flag 1 (0x2L): includedProgress
        flag 2 (0x4L): null
    flag mapping end*/
}
