/*
 * Supplies the concrete binding for delivey_search_layout: a static table gives each child id a
 * slot, mapBindings fills an 11-slot array from the view tree, and the private constructor hands
 * those slots to the parent's fields. No variables or observable fields are tracked, so the
 * dirty-flag cycle reduces to setting a flag in invalidateAll and clearing it in executeBindings.
 */
package com.solvatra.chilis.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solvatra.chilis.R;

public class DeliveySearchLayoutBindingImpl extends DeliveySearchLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 10 follow these puts, and slot 0 is left for the root, which is why
        // deliveryLayout reads bindings[0]; for example confirm_btn maps to 9 and becomes
        // confirmBtn.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.no_restaurat_field, 1);
        sViewsWithIds.put(R.id.address_search_section, 2);
        sViewsWithIds.put(R.id.address_text_field, 3);
        sViewsWithIds.put(R.id.search_clear_btn, 4);
        sViewsWithIds.put(R.id.or_label, 5);
        sViewsWithIds.put(R.id.use_current_location_btn, 6);
        sViewsWithIds.put(R.id.error_layout, 7);
        sViewsWithIds.put(R.id.search_icon, 8);
        sViewsWithIds.put(R.id.confirm_btn, 9);
        sViewsWithIds.put(R.id.change_order_btn, 10);
    }

    public DeliveySearchLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DeliveySearchLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[9]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.Button) bindings[6]
            );
        // The tag on deliveryLayout is cleared before setRootTag tags root, and invalidateAll then
        // marks the binding dirty and requests the first rebind.
        this.deliveryLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty bit used; hasPendingBindings reports true until
                // executeBindings sets the flags back to zero.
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
        // Returns true for any variableId without storing the value.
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

    /**
     * Starts with every bit set and is read and written only inside synchronized(this); the
     * constructor's invalidateAll replaces it with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
