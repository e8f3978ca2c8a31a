/*
 * Binds the register screen layout, which embeds three other layouts, and keeps their bindings in
 * step with this one. A static table tells mapBindings where each included layout and each view
 * with an id sits in an eight-slot array, and the constructor hands those slots to the superclass
 * fields. Dirty-flag bits record which included binding changed: invalidateAll and onFieldChange
 * set them, and executeBindings clears them and runs the three children. The layout has no
 * variables or expressions of its own, so all real binding work is left to the included bindings.
 */
package com.solvatra.chilis.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentRegisterBindingImpl extends FragmentRegisterBinding  {

    /**
     * Tells mapBindings which slots hold included layouts; it is filled once in the static block,
     * before any constructor runs, and every instance shares it.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight is the total number of binding slots, matching the 8 passed to mapBindings and the
        // indices 0 to 7 read in the constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // Slot 0, the root layout, holds one include whose binding goes into slot 4.
        sIncludes.setIncludes(0, 
            new String[] {"progress_circular"},
            new int[] {4},
            new int[] {com.solvatra.chilis.R.layout.progress_circular});
        // Slot 1 holds two includes, stored in slots 2 and 3; the name, slot and layout arrays
        // must line up index by index.
        sIncludes.setIncludes(1, 
            new String[] {"include_join_chilis_title", "include_location_search_widget"},
            new int[] {2, 3},
            new int[] {com.solvatra.chilis.R.layout.include_join_chilis_title,
                com.solvatra.chilis.R.layout.include_location_search_widget});
        // Views found by id rather than by tag: the label goes in slot 5, the phone field in slot
        // 6 and the button in slot 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.solvatra.chilis.R.id.register_mobile_phone_label, 5);
        sViewsWithIds.put(com.solvatra.chilis.R.id.mobile_phone_edittext, 6);
        sViewsWithIds.put(com.solvatra.chilis.R.id.continue_register_button, 7);
    }

    public FragmentRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the tree under root once to fill all eight slots, then passes them to the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the count of observed local fields, the three included bindings, which become ids
        // 0, 1 and 2 in onFieldChange. A slot holding a view of another class throws
        // ClassCastException here.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[7]
            , (com.solvatra.chilis.databinding.IncludeJoinChilisTitleBinding) bindings[2]
            , (com.solvatra.chilis.databinding.IncludeLocationSearchWidgetBinding) bindings[3]
            , (com.solvatra.chilis.databinding.ProgressCircularBinding) bindings[4]
            , (android.widget.EditText) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        // Marks this binding as the container of each child, so a rebind the child requests is
        // handled through this one.
        setContainedBinding(this.includedHeader);
        setContainedBinding(this.includedLocationsearch);
        setContainedBinding(this.includedProgress);
        this.registerFragment.setTag(null);
        this.registerLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks everything pending so the first frame runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 is the whole-layout bit, and the per-child bits are
                // not needed because each child is invalidated directly below.
                mDirtyFlags = 0x8L;
        }
        includedHeader.invalidateAll();
        includedLocationsearch.invalidateAll();
        includedProgress.invalidateAll();
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock guards mDirtyFlags because onFieldChange sets bits that executeBindings resets.
        // The children are asked only when no bit of this binding is set, and the first child with
        // pending work ends the check.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedHeader.hasPendingBindings()) {
            return true;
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
        // The layout declares no variables, so any id is accepted, the value is dropped and true
        // is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to all three children.
        super.setLifecycleOwner(lifecycleOwner);
        includedHeader.setLifecycleOwner(lifecycleOwner);
        includedLocationsearch.setLifecycleOwner(lifecycleOwner);
        includedProgress.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to each included binding: 0 header, 1 location search, 2
        // progress. Any other index reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedHeader((com.solvatra.chilis.databinding.IncludeJoinChilisTitleBinding) object, fieldId);
            case 1 :
                return onChangeIncludedLocationsearch((com.solvatra.chilis.databinding.IncludeLocationSearchWidgetBinding) object, fieldId);
            case 2 :
                return onChangeIncludedProgress((com.solvatra.chilis.databinding.ProgressCircularBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludedHeader(com.solvatra.chilis.databinding.IncludeJoinChilisTitleBinding IncludedHeader, int fieldId) {
        // fieldId 0 means the whole child binding changed. Only then is bit 0x1 set and true
        // returned, which asks for a rebind; mDirtyFlags then stays 0x1 until executeBindings
        // clears it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludedLocationsearch(com.solvatra.chilis.databinding.IncludeLocationSearchWidgetBinding IncludedLocationsearch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludedProgress(com.solvatra.chilis.databinding.ProgressCircularBinding IncludedProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run, so a change that arrives during execution
            // sets a fresh bit and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includedHeader);
        executeBindingsOn(includedLocationsearch);
        executeBindingsOn(includedProgress);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includedHeader
        flag 1 (0x2L): includedLocationsearch
        flag 2 (0x4L): includedProgress
        flag 3 (0x8L): null
    flag mapping end*/
}
