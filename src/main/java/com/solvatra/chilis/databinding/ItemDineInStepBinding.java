/*
 * Holds typed references to the views of the item_dine_in_step layout, whose root is a
 * RelativeLayout. Both inflate overloads inflate the layout detached, add it to the parent only
 * when asked, and then pass the root to bind. bind looks up ten child views by id and hands them
 * to the private constructor. A binding therefore exists only when every view was found; otherwise
 * bind throws before any object is built. Callers place the layout through getRoot and fill in the
 * step's title, address, button and tick image through the public fields.
 */
package com.solvatra.chilis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvatra.chilis.R;

public final class ItemDineInStepBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is typed as RelativeLayout because bind
   * casts the root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout joinLineLayout;

  @NonNull
  public final FrameLayout leftLayout;

  @NonNull
  public final RelativeLayout stepAddressLayout;

  @NonNull
  public final TextView stepAddressTextView;

  @NonNull
  public final View stepDividerView;

  @NonNull
  public final Button stepJoinLineButton;

  @NonNull
  public final TextView stepSkipWaitTextView;

  @NonNull
  public final RelativeLayout stepTextLayout;

  @NonNull
  public final TextView stepTitleTextView;

  @NonNull
  public final ImageView tickImage;

  private ItemDineInStepBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout joinLineLayout, @NonNull FrameLayout leftLayout,
      @NonNull RelativeLayout stepAddressLayout, @NonNull TextView stepAddressTextView,
      @NonNull View stepDividerView, @NonNull Button stepJoinLineButton,
      @NonNull TextView stepSkipWaitTextView, @NonNull RelativeLayout stepTextLayout,
      @NonNull TextView stepTitleTextView, @NonNull ImageView tickImage) {
    this.rootView = rootView;
    this.joinLineLayout = joinLineLayout;
    this.leftLayout = leftLayout;
    this.stepAddressLayout = stepAddressLayout;
    this.stepAddressTextView = stepAddressTextView;
    this.stepDividerView = stepDividerView;
    this.stepJoinLineButton = stepJoinLineButton;
    this.stepSkipWaitTextView = stepSkipWaitTextView;
    this.stepTextLayout = stepTextLayout;
    this.stepTitleTextView = stepTitleTextView;
    this.tickImage = tickImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDineInStepBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach means the root gets no layout params from a parent and comes
    // back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDineInStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when a parent is given. The parent still supplies layout params, and
    // the call returns the layout's own root instead of the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.item_dine_in_step, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDineInStepBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The first missing view breaks out of this block and skips the constructor. id then holds
    // that view's id, and the ids after it are never checked.
    missingId: {
      id = R.id.joinLineLayout;
      // findChildViewById searches below rootView, so these ids never match the root itself.
      RelativeLayout joinLineLayout = ViewBindings.findChildViewById(rootView, id);
      if (joinLineLayout == null) {
        break missingId;
      }

      id = R.id.leftLayout;
      FrameLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.stepAddressLayout;
      RelativeLayout stepAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (stepAddressLayout == null) {
        break missingId;
      }

      id = R.id.stepAddressTextView;
      TextView stepAddressTextView = ViewBindings.findChildViewById(rootView, id);
      if (stepAddressTextView == null) {
        break missingId;
      }

      id = R.id.stepDividerView;
      View stepDividerView = ViewBindings.findChildViewById(rootView, id);
      if (stepDividerView == null) {
        break missingId;
      }

      id = R.id.stepJoinLineButton;
      Button stepJoinLineButton = ViewBindings.findChildViewById(rootView, id);
      if (stepJoinLineButton == null) {
        break missingId;
      }

      id = R.id.stepSkipWaitTextView;
      TextView stepSkipWaitTextView = ViewBindings.findChildViewById(rootView, id);
      if (stepSkipWaitTextView == null) {
        break missingId;
      }

      id = R.id.stepTextLayout;
      RelativeLayout stepTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (stepTextLayout == null) {
        break missingId;
      }

      id = R.id.stepTitleTextView;
      TextView stepTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (stepTitleTextView == null) {
        break missingId;
      }

      id = R.id.tickImage;
      ImageView tickImage = ViewBindings.findChildViewById(rootView, id);
      if (tickImage == null) {
        break missingId;
      }

      // The cast needs rootView to be a RelativeLayout; any other root type throws
      // ClassCastException here even after all ten views are found.
      return new ItemDineInStepBinding((RelativeLayout) rootView, joinLineLayout, leftLayout,
          stepAddressLayout, stepAddressTextView, stepDividerView, stepJoinLineButton,
          stepSkipWaitTextView, stepTextLayout, stepTitleTextView, tickImage);
    }
    // getResourceName returns the full resource name, so a missing tick image is reported with a
    // name ending in id/tickImage.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so a layout that only partly matches never yields a
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
