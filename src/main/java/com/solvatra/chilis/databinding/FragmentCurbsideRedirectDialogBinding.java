/*
 * Gives typed access to a dialog layout rooted in a LinearLayout: a dismiss button, an image, a
 * progress bar and a text view. It follows the same path as the bottom-sheet binding. inflate
 * creates the view tree, optionally adds it to a parent, and delegates to bind. bind checks that
 * each of the four ids resolves before constructing the object.
 */
package com.solvatra.chilis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvatra.chilis.R;

public final class FragmentCurbsideRedirectDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button curbsideRedirectDismissButton;

  @NonNull
  public final ImageView curbsideRedirectImageview;

  @NonNull
  public final ProgressBar curbsideRedirectProgressbar;

  @NonNull
  public final TextView curbsideRedirectTextview;

  private FragmentCurbsideRedirectDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button curbsideRedirectDismissButton, @NonNull ImageView curbsideRedirectImageview,
      @NonNull ProgressBar curbsideRedirectProgressbar, @NonNull TextView curbsideRedirectTextview) {
    this.rootView = rootView;
    this.curbsideRedirectDismissButton = curbsideRedirectDismissButton;
    this.curbsideRedirectImageview = curbsideRedirectImageview;
    this.curbsideRedirectProgressbar = curbsideRedirectProgressbar;
    this.curbsideRedirectTextview = curbsideRedirectTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCurbsideRedirectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCurbsideRedirectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater. A true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_curbside_redirect_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCurbsideRedirectDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If any of the four lookups returns null, control jumps past the block with id set to that
    // view's id. For example, a missing progress bar leaves id at
    // R.id.curbside_redirect_progressbar, and the text view is never searched.
    missingId: {
      id = R.id.curbside_redirect_dismiss_button;
      Button curbsideRedirectDismissButton = ViewBindings.findChildViewById(rootView, id);
      if (curbsideRedirectDismissButton == null) {
        break missingId;
      }

      id = R.id.curbside_redirect_imageview;
      ImageView curbsideRedirectImageview = ViewBindings.findChildViewById(rootView, id);
      if (curbsideRedirectImageview == null) {
        break missingId;
      }

      id = R.id.curbside_redirect_progressbar;
      ProgressBar curbsideRedirectProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (curbsideRedirectProgressbar == null) {
        break missingId;
      }

      id = R.id.curbside_redirect_textview;
      TextView curbsideRedirectTextview = ViewBindings.findChildViewById(rootView, id);
      if (curbsideRedirectTextview == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind only accepts a view tree whose top view is of
      // that type.
      return new FragmentCurbsideRedirectDialogBinding((LinearLayout) rootView,
          curbsideRedirectDismissButton, curbsideRedirectImageview, curbsideRedirectProgressbar,
          curbsideRedirectTextview);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
