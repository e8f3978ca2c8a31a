/*
 * Exposes typed handles to three views of the fragment_home layout and the static entry points
 * that produce a binding for it. Every inflate and bind overload ends in a library call carrying
 * R.layout.fragment_home. The library supplies the concrete subclass, which fills these final
 * fields through the constructor. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated ones that take it explicitly.
 */
package com.solvatra.chilis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solvatra.chilis.R;

public abstract class FragmentHomeBinding extends ViewDataBinding {

    @NonNull
    public final com.solvatra.chilis.components.EmptyRecyclerView cardListView;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout homeSwipeRefreshLayout;
    @NonNull
    public final android.widget.TextView listEmpty;

    /**
     * Receives views the subclass has already found in the inflated tree; because the fields are
     * final, they are assigned only here and stay fixed for the binding's lifetime.
     */
    public FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.solvatra.chilis.components.EmptyRecyclerView cardListView
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout homeSwipeRefreshLayout
        , android.widget.TextView listEmpty
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardListView = cardListView;
        this.homeSwipeRefreshLayout = homeSwipeRefreshLayout;
        this.listEmpty = listEmpty;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The parent root is passed even when attachToRoot is false, so the inflater can still
        // give the new root the parent's layout parameters.
        return androidx.databinding.ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root view is inflated detached and without parent layout parameters.
        return androidx.databinding.ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
    }

    public static FragmentHomeBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentHomeBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast narrows the library's general ViewDataBinding result; the view is expected to
        // be the root of a tree inflated from fragment_home.
        return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
    }
}
