/*
 * Concrete binding for list_header_restaurant that locates its views once and has no variables or
 * expressions to keep in sync. The constructor has mapBindings walk the view tree into a
 * seven-slot array, with the root in slot 0 and the sViewsWithIds views in slots 1 to 6. It then
 * hands those slots to the parent constructor. Dirty flags follow a simple cycle: invalidateAll
 * sets them and requests a rebind, executeBindings clears them, and hasPendingBindings reports
 * whether any are set.
 */
package com.solvatra.chilis.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solvatra.chilis.R;

public class ListHeaderRestaurantBindingImpl extends ListHeaderRestaurantBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is the index in the bindings array where mapBindings stores the view with
        // that id. The super call below reads the same indices, for example or_label from slot 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.address_search_section, 1);
        sViewsWithIds.put(R.id.address_text_field, 2);
        sViewsWithIds.put(R.id.search_clear_btn, 3);
        sViewsWithIds.put(R.id.search_by_address_btn, 4);
        sViewsWithIds.put(R.id.or_label, 5);
        sViewsWithIds.put(R.id.use_current_location_btn, 6);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ListHeaderRestaurantBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is one more than the highest slot, 6, which leaves index 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ListHeaderRestaurantBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (EditText) bindings[2]
            , (TextView) bindings[5]
            , (Button) bindings[4]
            , (ImageView) bindings[3]
            , (Button) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag on the root view before setRootTag ties this binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the flags end up as 0x1 and a rebind is queued.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // Reports every variable id as set and stores nothing, because there are no variables
            // to hold.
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
    // all bits set until the first rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
