/*
 * Exposes the activity_login views as typed fields. They are the included app bar as its own
 * binding, username and password fields, a remember-me checkbox, login, register and
 * forgot-password controls, and the root linear layout. Every inflate and bind overload reaches
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_login. When no component is
 * passed, they use DataBindingUtil's default component. ActivityLoginBindingImpl fills the final
 * fields once, in the constructor's parameter order.
 */
package com.solvatra.chilis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solvatra.chilis.R;

public abstract class ActivityLoginBinding extends ViewDataBinding {

    /**
     * This is a nested binding for include_app_bar. The concrete binding forwards the lifecycle
     * owner and rebinds to it.
     */
    @NonNull
    public final com.solvatra.chilis.databinding.IncludeAppBarBinding appbar;
    @NonNull
    public final android.widget.TextView forgotPasswordLink;
    @NonNull
    public final android.widget.Button loginBtn;
    /**
     * The binding holds only the view. Text entered here is read from the EditText itself, because
     * no variable carries it.
     */
    @NonNull
    public final android.widget.EditText loginPasswordField;
    @NonNull
    public final android.widget.EditText loginUsernameField;
    @NonNull
    public final android.widget.Button registerBtn;
    /**
     * The checked state is read from the view, because no variable tracks it.
     */
    @NonNull
    public final android.widget.CheckBox rememberMeCheckbox;
    /**
     * This is the same view as getRoot(), the root of the layout.
     */
    @NonNull
    public final android.widget.LinearLayout rootview;

    /**
     * The concrete binding fills these parameters from its slots, for example loginUsernameField
     * from slot 2 and rootview from slot 0.
     */
    public ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.solvatra.chilis.databinding.IncludeAppBarBinding appbar
        , android.widget.TextView forgotPasswordLink
        , android.widget.Button loginBtn
        , android.widget.EditText loginPasswordField
        , android.widget.EditText loginUsernameField
        , android.widget.Button registerBtn
        , android.widget.CheckBox rememberMeCheckbox
        , android.widget.LinearLayout rootview
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.forgotPasswordLink = forgotPasswordLink;
        this.loginBtn = loginBtn;
        this.loginPasswordField = loginPasswordField;
        this.loginUsernameField = loginUsernameField;
        this.registerBtn = registerBtn;
        this.rememberMeCheckbox = rememberMeCheckbox;
        this.rootview = rootview;
    }

    /**
     * When attachToRoot is true, the inflated view is added to root. When it is false, root only
     * supplies layout params for the inflated root.
     */
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Delegates to the library, which builds the binding registered for this layout id.
        return androidx.databinding.ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the caller adds getRoot() to a view tree.
     */
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
    }

    /**
     * The view must be the root of an activity_login inflation, or the tag lookup rejects it.
     */
    public static ActivityLoginBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityLoginBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
    }
}
