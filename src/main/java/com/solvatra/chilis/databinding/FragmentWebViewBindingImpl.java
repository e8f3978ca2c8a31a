/*
 * Binds the web view fragment layout by scanning its root into six slots: 0 is the root
 * RelativeLayout, 1 and 2 are two included layouts, and 3 to 5 are the web view, the horizontal
 * progress bar and the container. It keeps no variables of its own. mDirtyFlags marks changes in
 * the two included bindings (0x1, 0x2) plus a self bit (0x4). Invalidation, pending checks, the
 * lifecycle owner and execution are all forwarded to those two children.
 */
package com.solvatra.chilis.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentWebViewBindingImpl extends FragmentWebViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the six binding slots that mapBindings fills, matching the count passed in the
        // constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // Root slot 0 owns two include tags: location_confirmation_page lands in slot 1 and
        // progress_circular in slot 2, which the constructor casts to their binding types.
        sIncludes.setIncludes(0, 
            new String[] {"location_confirmation_page", "progress_circular"},
            new int[] {1, 2},
            new int[] {com.solvatra.chilis.R.layout.location_confirmation_page,
                com.solvatra.chilis.R.layout.progress_circular});
        // Views that have ids but no expressions get fixed slots 3, 4 and 5; the casts in the
        // private constructor depend on these exact indices.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.solvatra.chilis.R.id.web_view, 3);
        sViewsWithIds.put(com.solvatra.chilis.R.id.progress_horizontal, 4);
        sViewsWithIds.put(com.solvatra.chilis.R.id.fragment_container, 5);
    }

    public FragmentWebViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentWebViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 matches the two local field ids, 0 and 1, that onFieldChange routes to the
        // included bindings.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[5]
            , (com.solvatra.chilis.databinding.ProgressCircularBinding) bindings[2]
            , (com.solvatra.chilis.databinding.LocationConfirmationPageBinding) bindings[1]
            , (android.widget.ProgressBar) bindings[4]
            , (android.webkit.WebView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            );
        setContainedBinding(this.includedLayout);
        setContainedBinding(this.includedLocationLayout);
        this.webViewFragment.setTag(null);
        setRootTag(root);
        // Runs last, once every field is set, because invalidateAll touches both included
        // bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier bits, such as the initial all-ones
                // value, collapse to just the self bit 0x4.
                mDirtyFlags = 0x4L;
        }
        includedLocationLayout.invalidateAll();
        includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are read under the lock; the children are then asked in turn, and any one
            // of them pending makes the answer true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedLocationLayout.hasPendingBindings()) {
            return true;
        }
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No id is matched and nothing is stored, so every call returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedLocationLayout.setLifecycleOwner(lifecycleOwner);
        includedLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the location layout and 1 is the progress layout; any other id reports
        // no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedLocationLayout((com.solvatra.chilis.databinding.LocationConfirmationPageBinding) object, fieldId);
            case 1 :
                return onChangeIncludedLayout((com.solvatra.chilis.databinding.ProgressCircularBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludedLocationLayout(com.solvatra.chilis.databinding.LocationConfirmationPageBinding IncludedLocationLayout, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    // OR keeps other pending bits: with 0x4 already set, a location change makes
                    // the flags 0x5.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludedLayout(com.solvatra.chilis.databinding.ProgressCircularBinding IncludedLayout, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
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
            // Flags are cleared first; the only work left is running the two included bindings'
            // pending updates.
            mDirtyFlags = 0;
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(includedLocationLayout);
        androidx.databinding.ViewDataBinding.executeBindingsOn(includedLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includedLocationLayout
        flag 1 (0x2L): includedLayout
        flag 2 (0x4L): null
    flag mapping end*/
}
