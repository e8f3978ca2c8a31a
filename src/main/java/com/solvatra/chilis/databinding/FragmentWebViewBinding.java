/*
 * Declares the typed fields of the web view screen layout for the data binding library, which
 * supplies the concrete subclass that fills them. Every inflate and bind overload ends in a
 * ViewDataBinding helper keyed on R.layout.fragment_web_view. When no binding component is passed,
 * the default one is used. The layout embeds two other layouts, held here as their own bindings
 * next to the web view, a horizontal progress bar and a fragment container.
 */
package com.solvatra.chilis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solvatra.chilis.R;

public abstract class FragmentWebViewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * These two fields are child bindings for included layouts rather than plain views; their views
   * sit inside this layout's tree.
   */
  @NonNull
  public final ProgressCircularBinding includedLayout;

  @NonNull
  public final LocationConfirmationPageBinding includedLocationLayout;

  @NonNull
  public final ProgressBar progressHorizontal;

  @NonNull
  public final WebView webView;

  @NonNull
  public final RelativeLayout webViewFragment;

  /**
   * _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from it;
   * the fields are assigned once here and never change.
   */
  public FragmentWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentContainer, ProgressCircularBinding includedLayout,
      LocationConfirmationPageBinding includedLocationLayout, ProgressBar progressHorizontal,
      WebView webView, RelativeLayout webViewFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.includedLayout = includedLayout;
    this.includedLocationLayout = includedLocationLayout;
    this.progressHorizontal = progressHorizontal;
    this.webView = webView;
    this.webViewFragment = webViewFragment;
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, which is null unless the app has set one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding the library builds for it,
    // attaching to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentWebViewBinding>inflateInternal(inflater, R.layout.fragment_web_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWebViewBinding>inflateInternal(inflater, R.layout.fragment_web_view, null, false, component);
  }

  public static FragmentWebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWebViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class the library builds for an already inflated view.
    return (FragmentWebViewBinding)bind(component, view, R.layout.fragment_web_view);
  }
}
