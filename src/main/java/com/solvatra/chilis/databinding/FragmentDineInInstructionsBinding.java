/*
 * Binds a layout rooted in a RelativeLayout that combines a step list, an animated image view, a
 * map inside its own container, a message text and two included sub-layouts. bind resolves plain
 * views directly. For each included layout, it first finds the layout's root view by id and then
 * passes that view to the layout's own bind, so the returned object holds those bindings as
 * fields. Inflation goes through the same inflate-then-bind route. Construction succeeds only when
 * all eight ids resolve and both nested bind calls return.
 */
package com.solvatra.chilis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvatra.chilis.R;
import com.google.android.gms.maps.MapView;

import pl.droidsonroids.gif.GifImageView;

public final class FragmentDineInInstructionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView DineinStepsRecyclerView;

  @NonNull
  public final GifImageView dineInImageView;

  @NonNull
  public final RelativeLayout dineInMapLayout;

  @NonNull
  public final MapView dineInMapView;

  @NonNull
  public final TextView dineInTopMessageTextView;

  /**
   * Holds a binding for an included layout rather than a single view. The layout's own child views
   * are reached through it.
   */
  @NonNull
  public final DineInJoinTheLineSuccessLayoutBinding joinTheLineSuccessLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ProgressCircularBinding progressContainer;

  private FragmentDineInInstructionsBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView DineinStepsRecyclerView, @NonNull GifImageView dineInImageView,
      @NonNull RelativeLayout dineInMapLayout, @NonNull MapView dineInMapView,
      @NonNull TextView dineInTopMessageTextView,
      @NonNull DineInJoinTheLineSuccessLayoutBinding joinTheLineSuccessLayout,
      @NonNull LinearLayout linearLayout, @NonNull ProgressCircularBinding progressContainer) {
    this.rootView = rootView;
    this.DineinStepsRecyclerView = DineinStepsRecyclerView;
    this.dineInImageView = dineInImageView;
    this.dineInMapLayout = dineInMapLayout;
    this.dineInMapView = dineInMapView;
    this.dineInTopMessageTextView = dineInTopMessageTextView;
    this.joinTheLineSuccessLayout = joinTheLineSuccessLayout;
    this.linearLayout = linearLayout;
    this.progressContainer = progressContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDineInInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDineInInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent, and attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_dine_in_instructions, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDineInInstructionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The block exits early with id set to the first id in this order that is not found.
    missingId: {
      id = R.id.DineinStepsRecyclerView;
      RecyclerView DineinStepsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (DineinStepsRecyclerView == null) {
        break missingId;
      }

      id = R.id.dine_in_image_view;
      GifImageView dineInImageView = ViewBindings.findChildViewById(rootView, id);
      if (dineInImageView == null) {
        break missingId;
      }

      id = R.id.dine_in_map_layout;
      RelativeLayout dineInMapLayout = ViewBindings.findChildViewById(rootView, id);
      if (dineInMapLayout == null) {
        break missingId;
      }

      id = R.id.dine_in_map_view;
      MapView dineInMapView = ViewBindings.findChildViewById(rootView, id);
      if (dineInMapView == null) {
        break missingId;
      }

      id = R.id.dine_in_top_message_text_view;
      TextView dineInTopMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (dineInTopMessageTextView == null) {
        break missingId;
      }

      id = R.id.join_the_line_success_layout;
      // Looked up as a plain View because only the root of the include is needed here. Its
      // children are resolved by the nested bind call that follows.
      View joinTheLineSuccessLayout = ViewBindings.findChildViewById(rootView, id);
      if (joinTheLineSuccessLayout == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups, so any exception it throws surfaces before
      // linearLayout or progress_container are checked.
      DineInJoinTheLineSuccessLayoutBinding binding_joinTheLineSuccessLayout = DineInJoinTheLineSuccessLayoutBinding.bind(joinTheLineSuccessLayout);

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.progress_container;
      View progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }
      // Same pattern as the included layout above: the view found under progress_container becomes
      // the root of a ProgressCircularBinding.
      ProgressCircularBinding binding_progressContainer = ProgressCircularBinding.bind(progressContainer);

      // Passes the nested bindings, not the raw views, so the fields give typed access to the
      // included layouts. The cast requires a RelativeLayout root.
      return new FragmentDineInInstructionsBinding((RelativeLayout) rootView,
          DineinStepsRecyclerView, dineInImageView, dineInMapLayout, dineInMapView,
          dineInTopMessageTextView, binding_joinTheLineSuccessLayout, linearLayout,
          binding_progressContainer);
    }
    // Reports the missing view by its resource name rather than its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
