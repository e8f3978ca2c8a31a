/*
 * Wires the activity_base layout to its binding. The constructor maps the root and the included
 * app bar into slots, stores them, and marks the binding dirty so a first rebind runs. Dirty state
 * lives in mDirtyFlags and is guarded by synchronized(this). A change reported by the app bar sets
 * bit 0x1, invalidateAll sets 0x2, and executeBindings clears the flags and forwards to the app
 * bar's bindings.
 */
package com.solvatra.chilis.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.solvatra.chilis.R;

public class ActivityBaseBindingImpl extends ActivityBaseBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // IncludedLayouts(2) covers both slots. The setIncludes call records that the root at slot
        // 0 contains include_app_bar, whose binding goes into slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"include_app_bar"},
            new int[] {1},
            new int[] {R.layout.include_app_bar});
        sViewsWithIds = null;
    }

    public ActivityBaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and returns an array of 2: slot 0 holds the root
        // LinearLayout and slot 1 holds the app bar's binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityBaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.solvatra.chilis.databinding.IncludeAppBarBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clears the root's tag, which mapBindings relied on while walking the tree.
        this.rootview.setTag(null);
        // Links the app bar to this binding, so a rebind the app bar requests is scheduled through
        // this binding.
        setContainedBinding(this.appbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so 0x2 replaces a pending 0x1. Either bit makes
                // hasPendingBindings true.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the app bar as well, so a full refresh also reaches the included views.
        appbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the app bar counts as pending here even when this binding's own flags
        // are 0.
        if (appbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is reported as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        appbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAppbar((com.solvatra.chilis.databinding.IncludeAppBarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change to the whole app bar binding, sets bit 0x1 and returns true. Any
     * other field id is ignored.
     */
    private boolean onChangeAppbar(IncludeAppBarBinding Appbar, int fieldId) {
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
            // The flags are cleared under the lock before the app bar is bound, so a change that
            // arrives during that rebind sets a fresh flag instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(appbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appbar
        flag 1 (0x2L): null
    flag mapping end*/
}
