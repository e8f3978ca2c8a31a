/*
 * Wraps the terms and conditions layout, exposing its WebView and text view beside the
 * RelativeLayout root. bind checks the web view first, then the text view, and throws a
 * NullPointerException naming whichever id is missing first. inflate creates the tree unattached
 * and hands it to bind.
 */
package com.solvatra.chilis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvatra.chilis.R;

public final class FragmentTermsAndConditionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView smsWebview;

  @NonNull
  public final TextView termsAndConditionsTextview;

  private FragmentTermsAndConditionsBinding(@NonNull RelativeLayout rootView,
      @NonNull WebView smsWebview, @NonNull TextView termsAndConditionsTextview) {
    this.rootView = rootView;
    this.smsWebview = smsWebview;
    this.termsAndConditionsTextview = termsAndConditionsTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; with attachToParent true the root is added by hand,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_terms_and_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTermsAndConditionsBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id still names the view that was not found, and the error message below uses
    // it.
    missingId: {
      id = R.id.sms_webview;
      WebView smsWebview = ViewBindings.findChildViewById(rootView, id);
      if (smsWebview == null) {
        break missingId;
      }

      id = R.id.terms_and_conditions_textview;
      TextView termsAndConditionsTextview = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionsTextview == null) {
        break missingId;
      }

      // The root view is cast to RelativeLayout, so any other root type throws ClassCastException.
      return new FragmentTermsAndConditionsBinding((RelativeLayout) rootView, smsWebview,
          termsAndConditionsTextview);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
