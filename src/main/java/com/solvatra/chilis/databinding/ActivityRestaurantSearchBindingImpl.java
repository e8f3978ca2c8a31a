/*
 * Concrete binding for the restaurant search layout. The static block records which array slots
 * come from included layouts and which come from view ids. The public constructor has mapBindings
 * fill a seven-slot array from the root, and the private constructor passes those slots to the
 * superclass. This binding has no variables of its own, so its dirty flags only track the two
 * included bindings. Invalidation, pending checks, lifecycle owner and execution are all forwarded
 * to those bindings.
 */
package com.solvatra.chilis.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvatra.chilis.R;

public class ActivityRestaurantSearchBindingImpl extends ActivityRestaurantSearchBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 7 is the total slot count: 0 is the root CoordinatorLayout, 1 the container, 2 and 3 the
        // included layouts, and 4 to 6 the views found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        // Slot 1, the RelativeLayout container, is the parent of both includes; the header layout
        // fills slot 2 and the progress layout slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"list_header_restaurant", "progress_circular"},
            new int[] {2, 3},
            new int[] {R.layout.list_header_restaurant,
                R.layout.progress_circular});
        // These views are located by id rather than by tag: appbar goes to slot 4, toolbar to 5
        // and restaurant_list to 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.restaurant_list, 6);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public ActivityRestaurantSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's tree once and returns the array that the private
        // constructor reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityRestaurantSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.solvatra.chilis.databinding.ProgressCircularBinding) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.solvatra.chilis.databinding.ListHeaderRestaurantBinding) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            );
        // The tags mapBindings used to find these views are cleared once the array is built.
        this.container.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers each included binding as contained in this one, so rebind requests from it go
        // through this binding.
        setContainedBinding(this.progressContainer);
        setContainedBinding(this.restaurantSearchHeader);
        setRootTag(root);
        // Sets the initial dirty flag and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is flag 2, which maps to no variable and only marks a full invalidation;
                // plain assignment drops any pending 0x1 or 0x2, since the children are
                // invalidated next anyway.
                mDirtyFlags = 0x4L;
        }
        restaurantSearchHeader.invalidateAll();
        progressContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own flags are checked under the lock; the two children are then asked
            // outside it, and either one having work makes the result true.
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
        // Nothing is stored, and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Both included bindings get the same owner, so they observe with the same lifecycle as
        // this binding.
        super.setLifecycleOwner(lifecycleOwner);
        restaurantSearchHeader.setLifecycleOwner(lifecycleOwner);
        progressContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids follow the constructor's count of 2: 0 is the header and 1 the progress binding; any
        // other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeRestaurantSearchHeader((com.solvatra.chilis.databinding.ListHeaderRestaurantBinding) object, fieldId);
            case 1 :
                return onChangeProgressContainer((com.solvatra.chilis.databinding.ProgressCircularBinding) object, fieldId);
        }
        return false;
    }
    // fieldId 0 signals a change of all fields of the included binding
    private boolean onChangeRestaurantSearchHeader(ListHeaderRestaurantBinding RestaurantSearchHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // OR keeps earlier flags set; returning true tells the caller a rebind is
                    // needed.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgressContainer(ProgressCircularBinding ProgressContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Same as the header case, but using flag 1 (0x2).
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the pass, so a change that arrives during it
            // sets a flag again and is not lost.
            mDirtyFlags = 0;
        }
        // With no bindings of its own, the pass only runs the two included bindings, header first.
        executeBindingsOn(restaurantSearchHeader);
        executeBindingsOn(progressContainer);
    }
    /**
     * Starts with every bit set, so the binding counts as dirty until invalidateAll in the
     * constructor replaces the value with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): restaurantSearchHeader
        flag 1 (0x2L): progressContainer
        flag 2 (0x4L): null
    flag mapping end*/
}
