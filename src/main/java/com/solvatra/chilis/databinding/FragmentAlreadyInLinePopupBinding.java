/*
 * Binds the already-in-line popup layout to typed fields. inflate loads the layout resource and
 * passes its root to bind. bind looks up seven required child views by id and either builds the
 * holder or throws, naming the first id it could not find. The root LinearLayout is exposed twice,
 * through getRoot() and as popupBackground, so both refer to one view. The holder keeps no state
 * beyond these final view references.
 */
package com.solvatra.chilis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvatra.chilis.R;

public final class FragmentAlreadyInLinePopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button checkWaitBtn;

  @NonNull
  public final LinearLayout checkWaitBtnContainer;

  @NonNull
  public final EditText checkWaitPhoneField;

  @NonNull
  public final TextView checkWaitPhoneLabel;

  @NonNull
  public final TextView checkWaitSubtitle;

  @NonNull
  public final TextView checkWaitTitle;

  /**
   * Same object as rootView: bind casts the root itself into this field instead of searching for a
   * child.
   */
  @NonNull
  public final LinearLayout popupBackground;

  private FragmentAlreadyInLinePopupBinding(@NonNull LinearLayout rootView,
      @NonNull Button cancelBtn, @NonNull Button checkWaitBtn,
      @NonNull LinearLayout checkWaitBtnContainer, @NonNull EditText checkWaitPhoneField,
      @NonNull TextView checkWaitPhoneLabel, @NonNull TextView checkWaitSubtitle,
      @NonNull TextView checkWaitTitle, @NonNull LinearLayout popupBackground) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.checkWaitBtn = checkWaitBtn;
    this.checkWaitBtnContainer = checkWaitBtnContainer;
    this.checkWaitPhoneField = checkWaitPhoneField;
    this.checkWaitPhoneLabel = checkWaitPhoneLabel;
    this.checkWaitSubtitle = checkWaitSubtitle;
    this.checkWaitTitle = checkWaitTitle;
    this.popupBackground = popupBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlreadyInLinePopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlreadyInLinePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent, and bind gets that root; the parent still supplies layout params. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_already_in_line_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlreadyInLinePopupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // Lookups run in a fixed order, and id is set before each one. When several views are absent,
    // only the first in this order is reported; for example, a missing cancel_btn is named ahead
    // of check_wait_title.
    missingId: {
      id = R.id.cancel_btn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.check_wait_btn;
      Button checkWaitBtn = ViewBindings.findChildViewById(rootView, id);
      if (checkWaitBtn == null) {
        break missingId;
      }

      id = R.id.check_wait_btn_container;
      LinearLayout checkWaitBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkWaitBtnContainer == null) {
        break missingId;
      }

      id = R.id.check_wait_phone_field;
      EditText checkWaitPhoneField = ViewBindings.findChildViewById(rootView, id);
      if (checkWaitPhoneField == null) {
        break missingId;
      }

      id = R.id.check_wait_phone_label;
      TextView checkWaitPhoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (checkWaitPhoneLabel == null) {
        break missingId;
      }

      id = R.id.check_wait_subtitle;
      TextView checkWaitSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (checkWaitSubtitle == null) {
        break missingId;
      }

      id = R.id.check_wait_title;
      TextView checkWaitTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkWaitTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type makes this cast throw
      // ClassCastException rather than the missing-view exception.
      LinearLayout popupBackground = (LinearLayout) rootView;

      return new FragmentAlreadyInLinePopupBinding((LinearLayout) rootView, cancelBtn, checkWaitBtn,
          checkWaitBtnContainer, checkWaitPhoneField, checkWaitPhoneLabel, checkWaitSubtitle,
          checkWaitTitle, popupBackground);
    }
    // Reached only by break. The numeric id becomes its full resource name, in package:type/entry
    // form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
