/*
 * Gives typed access to the views of the table-association success layout: a LinearLayout root
 * holding a table number, its container and a rewards error message. bind resolves the three
 * required children by id, in order, and throws a NullPointerException naming the first one
 * absent. The inflate overloads only create the view tree and pass its root to bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvatra.chilis.R;

public final class FragmentTableAssociationSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All three children are required, and bind returns none of them unless all three exist.
   */
  @NonNull
  public final TextView tableAssociationRewardsErrorMsg;

  @NonNull
  public final TextView tableAssociationSuccessTableNumber;

  @NonNull
  public final RelativeLayout tableAssociationSuccessTableNumberLayout;

  /**
   * Called only from bind, once every lookup has succeeded.
   */
  private FragmentTableAssociationSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tableAssociationRewardsErrorMsg,
      @NonNull TextView tableAssociationSuccessTableNumber,
      @NonNull RelativeLayout tableAssociationSuccessTableNumberLayout) {
    this.rootView = rootView;
    this.tableAssociationRewardsErrorMsg = tableAssociationRewardsErrorMsg;
    this.tableAssociationSuccessTableNumber = tableAssociationSuccessTableNumber;
    this.tableAssociationSuccessTableNumberLayout = tableAssociationSuccessTableNumberLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTableAssociationSuccessBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTableAssociationSuccessBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so bind gets the layout root; with attachToParent true it is added by
    // hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_table_association_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTableAssociationSuccessBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id holding the missing view's id, which the code after the block turns into
    // the error message.
    missingId: {
      id = R.id.table_association_rewards_error_msg;
      TextView tableAssociationRewardsErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (tableAssociationRewardsErrorMsg == null) {
        break missingId;
      }

      // The number text and its layout are looked up and checked separately, and either one
      // missing stops the bind.
      id = R.id.table_association_success_table_number;
      TextView tableAssociationSuccessTableNumber = ViewBindings.findChildViewById(rootView, id);
      if (tableAssociationSuccessTableNumber == null) {
        break missingId;
      }

      id = R.id.table_association_success_table_number_layout;
      RelativeLayout tableAssociationSuccessTableNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (tableAssociationSuccessTableNumberLayout == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here instead of the
      // missing-view error.
      return new FragmentTableAssociationSuccessBinding((LinearLayout) rootView,
          tableAssociationRewardsErrorMsg, tableAssociationSuccessTableNumber,
          tableAssociationSuccessTableNumberLayout);
    }
    // getResourceName gives package:type/name. Example message: "Missing required view with ID:
    // com.solvatra.chilis:id/table_association_success_table_number".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
