/*
 * Wires the order-selection screen's inflated view tree into the abstract binding's view fields,
 * and passes lifecycle, invalidation and rebinding down to the four nested layout bindings it
 * contains. The static tables tell mapBindings which slot of a 25-entry array each view or include
 * lands in, and the private constructor then casts those slots into the superclass fields. A
 * single long of dirty bits, guarded by synchronizing on the binding, is shared by invalidateAll,
 * the onChange handlers and executeBindings. Invalidation or a nested change sets bits, and
 * executeBindings clears them before running each nested binding.
 */
package com.solvatra.chilis.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.solvatra.chilis.R;

public class ActivityOrderSelectionTypeBindingImpl extends ActivityOrderSelectionTypeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 25 matches the slot count passed to mapBindings: slot 0 is the root
        // CoordinatorLayout, 1 is the container, 2 to 5 are the includes and 6 to 24 are the
        // id-mapped views.
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        // Includes directly under the root view (slot 0): the progress layout goes to slot 5,
        // which the constructor casts to ProgressCircularBinding.
        sIncludes.setIncludes(0, 
            new String[] {"progress_circular"},
            new int[] {5},
            new int[] {R.layout.progress_circular});
        // The three includes inside slot 1, the container, land in slots 2, 3 and 4 in the order
        // listed: location is slot 2, delivery search is slot 3 and pickup time is slot 4, and the
        // constructor's casts depend on this order.
        sIncludes.setIncludes(1, 
            new String[] {"activity_location_confirmation", "delivey_search_layout", "pickup_delivery_time"},
            new int[] {2, 3, 4},
            new int[] {R.layout.activity_location_confirmation,
                R.layout.delivey_search_layout,
                R.layout.pickup_delivery_time});
        // Each view found by resource id gets the number here as its slot in the bindings array,
        // so changing a number means changing the matching cast in the constructor too.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.toolbar_layout, 8);
        sViewsWithIds.put(R.id.toolbar_text, 9);
        sViewsWithIds.put(R.id.back_btn, 10);
        sViewsWithIds.put(R.id.order_selection, 11);
        sViewsWithIds.put(R.id.curbside_layout_error, 12);
        sViewsWithIds.put(R.id.curbside_layout, 13);
        sViewsWithIds.put(R.id.curbside_img, 14);
        sViewsWithIds.put(R.id.curbside_text_layout, 15);
        sViewsWithIds.put(R.id.right_arrow, 16);
        sViewsWithIds.put(R.id.carryout_layout, 17);
        sViewsWithIds.put(R.id.carryout_img, 18);
        sViewsWithIds.put(R.id.carryout_text_layout, 19);
        sViewsWithIds.put(R.id.right_arrow_carryout, 20);
        sViewsWithIds.put(R.id.delivery_layout, 21);
        sViewsWithIds.put(R.id.delivery_img, 22);
        sViewsWithIds.put(R.id.delivery_text_layout, 23);
        sViewsWithIds.put(R.id.right_arrow_delivery, 24);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    /**
     * Entry point used when the layout is inflated or bound: mapBindings walks root and fills a
     * 25-slot array from the two tables before the private constructor takes over.
     */
    public ActivityOrderSelectionTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityOrderSelectionTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of locally observed fields, one per nested binding, matching
        // localFieldId cases 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[23]
            , (com.solvatra.chilis.databinding.DeliveySearchLayoutBinding) bindings[3]
            , (com.solvatra.chilis.databinding.ActivityLocationConfirmationBinding) bindings[2]
            , (com.solvatra.chilis.databinding.PickupDeliveryTimeBinding) bindings[4]
            , (android.widget.RelativeLayout) bindings[11]
            , (com.solvatra.chilis.databinding.ProgressCircularBinding) bindings[5]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[24]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        // The container and the root are taken by slot rather than by id, and their tags are
        // cleared once they are mapped.
        this.container.setTag(null);
        // Registering each nested binding ties it to this binding as its containing binding.
        setContainedBinding(this.includedDeliveryLayout);
        setContainedBinding(this.includedLocationLayout);
        setContainedBinding(this.includedPickupDelieveryLayout);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.progressContainer);
        // setRootTag links root back to this binding, and invalidateAll marks everything dirty so
        // the first pass runs executeBindings.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x10 is flag 4, the bit not tied to any nested binding; setting it alone still makes
        // hasPendingBindings return true until executeBindings resets the flags to 0.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // Each nested binding keeps its own dirty state, so each is invalidated as well.
        includedLocationLayout.invalidateAll();
        includedDeliveryLayout.invalidateAll();
        includedPickupDelieveryLayout.invalidateAll();
        progressContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own bits are checked first, under the lock, and then each nested binding
        // is asked in turn; the first one with pending work ends the check with true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedLocationLayout.hasPendingBindings()) {
            return true;
        }
        if (includedDeliveryLayout.hasPendingBindings()) {
            return true;
        }
        if (includedPickupDelieveryLayout.hasPendingBindings()) {
            return true;
        }
        if (progressContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored and true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is passed on to every nested binding, so each one follows the same lifecycle
        // as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        includedLocationLayout.setLifecycleOwner(lifecycleOwner);
        includedDeliveryLayout.setLifecycleOwner(lifecycleOwner);
        includedPickupDelieveryLayout.setLifecycleOwner(lifecycleOwner);
        progressContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the registration order: 0 is location, 1 pickup time, 2 progress
        // and 3 delivery search; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedLocationLayout((com.solvatra.chilis.databinding.ActivityLocationConfirmationBinding) object, fieldId);
            case 1 :
                return onChangeIncludedPickupDelieveryLayout((com.solvatra.chilis.databinding.PickupDeliveryTimeBinding) object, fieldId);
            case 2 :
                return onChangeProgressContainer((com.solvatra.chilis.databinding.ProgressCircularBinding) object, fieldId);
            case 3 :
                return onChangeIncludedDeliveryLayout((com.solvatra.chilis.databinding.DeliveySearchLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludedLocationLayout(com.solvatra.chilis.databinding.ActivityLocationConfirmationBinding IncludedLocationLayout, int fieldId) {
        // Only field id 0 is handled. It ORs in this binding's bit, for example taking the flags
        // from 0x0 to 0x1, and returning true tells the base class that a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludedPickupDelieveryLayout(com.solvatra.chilis.databinding.PickupDeliveryTimeBinding IncludedPickupDelieveryLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgressContainer(com.solvatra.chilis.databinding.ProgressCircularBinding ProgressContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as the other handlers with bit 0x8, so a change here alongside a progress
     * change leaves the flags at 0x4 | 0x8 = 0xC.
     */
    private boolean onChangeIncludedDeliveryLayout(com.solvatra.chilis.databinding.DeliveySearchLayoutBinding IncludedDeliveryLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are reset before the nested bindings run, so a change that arrives while they
        // execute sets a fresh bit and is caught on the next pass instead of being wiped.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The layout has no expressions of its own, so executing means only running each nested
        // binding's pending work.
        executeBindingsOn(includedLocationLayout);
        executeBindingsOn(includedDeliveryLayout);
        executeBindingsOn(includedPickupDelieveryLayout);
        executeBindingsOn(progressContainer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includedLocationLayout
        flag 1 (0x2L): includedPickupDelieveryLayout
        flag 2 (0x4L): progressContainer
        flag 3 (0x8L): includedDeliveryLayout
        flag 4 (0x10L): null
    flag mapping end*/
}
