/*
 * View binding for a dialog layout with a title, a message, a button row and three buttons.
 * inflate builds R.layout.alertdialog_custom_view detached, and bind gathers six views by id plus
 * the root, throwing as soon as one is missing. The root itself also serves as the dialogRl field,
 * so the layout's root must be a RelativeLayout.
 */
package com.solvatra.chilis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvatra.chilis.R;

public final class AlertdialogCustomViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final TextView chilisAppUpdateMessage;

  @NonNull
  public final Button dialogNegativeBtn;

  @NonNull
  public final Button dialogPositiveBtn;

  /**
   * Refers to the same object as rootView, since bind assigns both from the root.
   */
  @NonNull
  public final RelativeLayout dialogRl;

  @NonNull
  public final TextView dialogTitile;

  @NonNull
  public final Button dialogUpdateBtn;

  private AlertdialogCustomViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnLayout, @NonNull TextView chilisAppUpdateMessage,
      @NonNull Button dialogNegativeBtn, @NonNull Button dialogPositiveBtn,
      @NonNull RelativeLayout dialogRl, @NonNull TextView dialogTitile,
      @NonNull Button dialogUpdateBtn) {
    this.rootView = rootView;
    this.btnLayout = btnLayout;
    this.chilisAppUpdateMessage = chilisAppUpdateMessage;
    this.dialogNegativeBtn = dialogNegativeBtn;
    this.dialogPositiveBtn = dialogPositiveBtn;
    this.dialogRl = dialogRl;
    this.dialogTitile = dialogTitile;
    this.dialogUpdateBtn = dialogUpdateBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertdialogCustomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertdialogCustomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through addView, so bind
    // always receives the layout root.
    View root = inflater.inflate(R.layout.alertdialog_custom_view, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertdialogCustomViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order; the first null stops the rest, and its id is the one reported.
      id = R.id.btn_Layout;
      LinearLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.chilis_app_update_message;
      TextView chilisAppUpdateMessage = ViewBindings.findChildViewById(rootView, id);
      if (chilisAppUpdateMessage == null) {
        break missingId;
      }

      id = R.id.dialog_negative_btn;
      Button dialogNegativeBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogNegativeBtn == null) {
        break missingId;
      }

      id = R.id.dialog_positive_btn;
      Button dialogPositiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogPositiveBtn == null) {
        break missingId;
      }

      // Needs no lookup and cannot break out, but throws ClassCastException if the root is not a
      // RelativeLayout; id keeps the previous value, which is correct because no failure happens
      // here.
      RelativeLayout dialogRl = (RelativeLayout) rootView;

      id = R.id.dialog_titile;
      TextView dialogTitile = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitile == null) {
        break missingId;
      }

      id = R.id.dialog_update_btn;
      Button dialogUpdateBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogUpdateBtn == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as dialogRl.
      return new AlertdialogCustomViewBinding((RelativeLayout) rootView, btnLayout,
          chilisAppUpdateMessage, dialogNegativeBtn, dialogPositiveBtn, dialogRl, dialogTitile,
          dialogUpdateBtn);
    }
    // id is always set before any break, so the message names the failed view; for example, a
    // missing title reports dialog_titile.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
