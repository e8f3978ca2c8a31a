/*
 * Binds the delivery screen's layout, which has a CoordinatorLayout root, an app bar, a toolbar
 * and a RelativeLayout that includes a restaurant header layout and a circular progress layout.
 * The class declares no variables of its own. Its work is to hand invalidation, the lifecycle
 * owner and binding runs on to the two included bindings. It records in one bit mask which parts
 * need a rebind: 0x1 for the header, 0x2 for the progress layout and 0x4 for the whole layout.
 */
package com.solvatra.chilis.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class ActivityDeliveryLayoutBindingImpl extends ActivityDeliveryLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The view tree maps into six slots: 0 is the root, 1 is the container, 2 and 3 are the
        // two includes, and 4 and 5 are the app bar and toolbar. setIncludes(1, ...) places both
        // included layouts inside slot 1, the container.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"list_header_restaurant", "progress_circular"},
            new int[] {2, 3},
            new int[] {com.solvatra.chilis.R.layout.list_header_restaurant,
                com.solvatra.chilis.R.layout.progress_circular});
        // These views have ids but no binding expressions, so they are located by id only, in
        // slots 4 and 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.solvatra.chilis.R.id.appbar, 4);
        sViewsWithIds.put(com.solvatra.chilis.R.id.toolbar, 5);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public ActivityDeliveryLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree once and fills a six-element array using the two
        // tables above. The private constructor then casts each slot to its type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityDeliveryLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields, one for each included binding. It matches
        // localFieldId 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.solvatra.chilis.databinding.ProgressCircularBinding) bindings[3]
            , (com.solvatra.chilis.databinding.ListHeaderRestaurantBinding) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            );
        // Clears the tag once the view has been placed in its slot.
        this.container.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers each included binding as contained in this one, so their rebinds are driven
        // from here.
        setContainedBinding(this.progressContainer);
        setContainedBinding(this.restaurantSearchHeader);
        setRootTag(root);
        // Marks everything dirty and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any pending child bits. This is harmless
                // because the children are invalidated directly below.
                mDirtyFlags = 0x4L;
        }
        restaurantSearchHeader.invalidateAll();
        progressContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own flags under the lock first, then asks each child outside the lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (restaurantSearchHeader.hasPendingBindings()) {
            return true;
        }
        if (progressContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so any id is reported as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        restaurantSearchHeader.setLifecycleOwner(lifecycleOwner);
        progressContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the header binding and local field 1 is the progress binding. Any other
        // id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeRestaurantSearchHeader((com.solvatra.chilis.databinding.ListHeaderRestaurantBinding) object, fieldId);
            case 1 :
                return onChangeProgressContainer((com.solvatra.chilis.databinding.ProgressCircularBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRestaurantSearchHeader(ListHeaderRestaurantBinding RestaurantSearchHeader, int fieldId) {
        // Only field id 0, a change to the whole included binding, sets the bit. Any other field
        // id returns false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgressContainer(ProgressCircularBinding ProgressContainer, int fieldId) {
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
            // Clears every flag without reading it, since there are no expressions to evaluate
            // here. The only work is running each child's pending bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(restaurantSearchHeader);
        executeBindingsOn(progressContainer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): restaurantSearchHeader
        flag 1 (0x2L): progressContainer
    flag mapping end*/
}
