/*
 * Concrete binding for the fingerprint prompt layout. The constructor maps the inflated tree into
 * an indexed array, passes the typed entries to the base class and attaches itself to the root.
 * The binding has no variables and no observed fields, so its rebind cycle only moves a dirty
 * flag. invalidateAll sets the flag and requests a rebind, hasPendingBindings reports it, and
 * executeBindings clears it. The flag is read and written under the instance's lock.
 */
package com.solvatra.chilis.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvatra.chilis.R;

public class FragmentFingerprintAuthDialogBindingImpl extends FragmentFingerprintAuthDialogBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to a slot in the bindings array. Slot 0 is left for the root layout,
        // so the nine ids fill slots 1 to 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.auth_dialog_title, 1);
        sViewsWithIds.put(R.id.auth_info_text, 2);
        sViewsWithIds.put(R.id.auth_confirm_text, 3);
        sViewsWithIds.put(R.id.icon_layout, 4);
        sViewsWithIds.put(R.id.icon, 5);
        sViewsWithIds.put(R.id.auth_hint_text, 6);
        sViewsWithIds.put(R.id.auth_buttons_layout, 7);
        sViewsWithIds.put(R.id.spacer, 8);
        sViewsWithIds.put(R.id.cancel_button, 9);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public FragmentFingerprintAuthDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gets 10 slots: the root plus the nine mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentFingerprintAuthDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index comes from the map above; for example, bindings[7] is
        // auth_buttons_layout and bindings[9] is cancel_button. Changing an index in one place
        // without the other hands the wrong view to a field. A local field count of 0 matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.legacy.widget.Space) bindings[8]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view so the view can later be mapped back to it.
        setRootTag(root);
        // Marks the binding dirty right away, so a rebind is requested as soon as it is built.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0, because with no variables there is no other state to track.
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
        // Returns true for any variableId without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the flag, because there are no expressions to evaluate.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set. The field initializer runs after the super call, and the
     * constructor's invalidateAll then narrows the value to 0x1 before any rebind runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
