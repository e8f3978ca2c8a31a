/*
 * Concrete binding for a pickup or delivery time form that locates ten views plus the root by id
 * and passes all eleven to its parent class. Unlike the other bindings it keeps no root field of
 * its own: the view from slot 0 goes to the parent with the rest, and the constructor clears the
 * tag on pickupDeliveryTimeLayout. With no variables or observed fields, each rebind pass only
 * clears one dirty bit.
 */
package com.solvatra.chilis.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvatra.chilis.R;

public class PickupDeliveryTimeBindingImpl extends PickupDeliveryTimeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The root is slot 0 and these ten ids take slots 1 to 10, hence 11 in the mapBindings
        // call; for example, the view with id time_spinner lands in slot 8 and is cast to
        // AppCompatSpinner as the last constructor argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.prefered_time_label, 1);
        sViewsWithIds.put(R.id.date_label_textview, 2);
        sViewsWithIds.put(R.id.calender_layout, 3);
        sViewsWithIds.put(R.id.favorite_chilis_spinner, 4);
        sViewsWithIds.put(R.id.calender_icon, 5);
        sViewsWithIds.put(R.id.time_label_textview, 6);
        sViewsWithIds.put(R.id.time_layout, 7);
        sViewsWithIds.put(R.id.time_spinner, 8);
        sViewsWithIds.put(R.id.down_arrow, 9);
        sViewsWithIds.put(R.id.continue_btn, 10);
    }

    public PickupDeliveryTimeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private PickupDeliveryTimeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: slot 5 comes first as an
        // ImageView, and slot 0, the root RelativeLayout, is seventh.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.Button) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[8]
            );
        this.pickupDeliveryTimeLayout.setTag(null);
        // Stores this binding on the root view so that a later bind of that view can return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is defined, so it is assigned outright before the rebind request.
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
