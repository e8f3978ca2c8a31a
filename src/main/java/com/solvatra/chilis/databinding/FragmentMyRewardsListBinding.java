/*
 * Gives typed access to the rewards list layout: a RelativeLayout root holding an
 * EmptyRecyclerView and a TextView. inflate builds the tree from R.layout.fragment_my_rewards_list
 * and bind looks up both children by ID. It returns a binding only when both exist and throws
 * otherwise.
 */
package com.solvatra.chilis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvatra.chilis.R;
import com.solvatra.chilis.components.EmptyRecyclerView;

public final class FragmentMyRewardsListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Only looked up here. Nothing in this binding connects it to listEmpty, so any link between the
   * two is set by the code using the binding.
   */
  @NonNull
  public final EmptyRecyclerView cardListView;

  @NonNull
  public final TextView listEmpty;

  private FragmentMyRewardsListBinding(@NonNull RelativeLayout rootView,
      @NonNull EmptyRecyclerView cardListView, @NonNull TextView listEmpty) {
    this.rootView = rootView;
    this.cardListView = cardListView;
    this.listEmpty = listEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyRewardsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyRewardsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so parent only shapes the root's layout params. The manual addView below does
    // the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_rewards_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyRewardsListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID goes into the exception.
    int id;
    missingId: {
      // Checked first, so if both views are missing the message names card_list_view.
      id = R.id.card_list_view;
      EmptyRecyclerView cardListView = ViewBindings.findChildViewById(rootView, id);
      if (cardListView == null) {
        break missingId;
      }

      id = R.id.list_empty;
      TextView listEmpty = ViewBindings.findChildViewById(rootView, id);
      if (listEmpty == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. Another class fails this cast after both lookups
      // succeed.
      return new FragmentMyRewardsListBinding((RelativeLayout) rootView, cardListView, listEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
