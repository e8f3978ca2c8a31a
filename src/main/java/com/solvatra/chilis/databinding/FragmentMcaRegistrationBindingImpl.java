/*
 * Concrete binding for the registration form that also drives a nested binding for an included
 * progress layout. mapBindings fills nine slots from the include table and the id table, and the
 * private constructor casts them into the parent's fields. setContainedBinding then makes the
 * nested binding this binding's only observed field. Invalidation, pending checks, the lifecycle
 * owner and rebind passes are each forwarded to the nested binding, so the pair behaves as one
 * unit, while this binding's own work is clearing a two-bit dirty mask.
 */
package com.solvatra.chilis.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.solvatra.chilis.R;

public class FragmentMcaRegistrationBindingImpl extends FragmentMcaRegistrationBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include table is sized to the nine slots. Under the root in slot 0, the include
        // tagged progress_circular goes to slot 1 as a binding of R.layout.progress_circular, and
        // the seven ids below take slots 2 to 8; for example, birthdate_edittext lands in slot 7
        // and becomes birthdateEdittext.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"progress_circular"},
            new int[] {1},
            new int[] {R.layout.progress_circular});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.register_scrollview, 2);
        sViewsWithIds.put(R.id.firstname_edittext, 3);
        sViewsWithIds.put(R.id.lastname_edittext, 4);
        sViewsWithIds.put(R.id.email_edittext, 5);
        sViewsWithIds.put(R.id.mobile_phone_edittext, 6);
        sViewsWithIds.put(R.id.birthdate_edittext, 7);
        sViewsWithIds.put(R.id.continue_register_button, 8);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentMcaRegistrationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentMcaRegistrationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observed field that setContainedBinding
        // fills with the nested binding.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (com.solvatra.chilis.databinding.ProgressCircularBinding) bindings[1]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[6]
            , (android.widget.ScrollView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the nested binding as local field 0, so its change notices reach onFieldChange
        // with localFieldId 0.
        setContainedBinding(this.includedProgess);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is this binding's own invalidation flag; assigning it clears bit 0, since
                // the nested binding is invalidated directly on the next line.
                mDirtyFlags = 0x2L;
        }
        includedProgess.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here, so a caller waiting on this
        // binding also waits for the include.
        if (includedProgess.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The lifecycle owner is passed down so that the nested binding shares the parent's owner.
        includedProgess.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedProgess((com.solvatra.chilis.databinding.ProgressCircularBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludedProgess(ProgressCircularBinding IncludedProgess, int fieldId) {
        // Only field id 0 sets bit 0 and reports the change as handled; any other id is ignored
        // and returns false.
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
            mDirtyFlags = 0;
        }
        // Flags are cleared first, then the nested binding runs its own pass inside this one, so a
        // single rebind of the parent also settles the include.
        executeBindingsOn(includedProgess);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includedProgess
        flag 1 (0x2L): null
    flag mapping end*/
}
