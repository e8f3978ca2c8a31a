/*
 * Wraps the join-line screen's layout so callers reach each of its views through typed final
 * fields instead of repeated lookups. Callers get an instance from inflate, which builds the view
 * tree and hands it to bind, or call bind directly on a tree that is already inflated. bind
 * resolves every required view under the root and only then calls the private constructor. All
 * fields are set once, so an instance stays tied to the one tree it was bound to. A layout that
 * lacks any required ID fails at bind time, not later when a field is used.
 */
package com.solvatra.chilis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvatra.chilis.R;

/**
 * Every public field is non-null after construction, because bind builds an instance only when
 * each lookup has succeeded.
 */
public final class ActivityNowaitJoinLineBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot to meet the ViewBinding contract; it holds the same
   * object as the public rootview field.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final LinearLayout contactInfoFields;

  @NonNull
  public final TextView contactInfoLabel;

  @NonNull
  public final NestedScrollView container;

  @NonNull
  public final TextView estimatedWaitTime;

  @NonNull
  public final LinearLayout estimatedWaitTimeContainer;

  @NonNull
  public final TextView estimatedWaitTimeLabel;

  @NonNull
  public final Button joinLineBtn;

  @NonNull
  public final EditText nameField;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final LinearLayout noWaitMainContainer;

  @NonNull
  public final ImageView nowaitMark;

  @NonNull
  public final TextView nowaitMarkLabel;

  @NonNull
  public final EditText phoneField;

  @NonNull
  public final TextView phoneLabel;

  /**
   * The layout root itself, obtained by a cast rather than a lookup, so it always refers to the
   * same view as rootView.
   */
  @NonNull
  public final CoordinatorLayout rootview;

  /**
   * Seven party-size buttons, each bound to its own ID; bind checks them in order from 1 to 7.
   */
  @NonNull
  public final Button selectPartySize1;

  @NonNull
  public final Button selectPartySize2;

  @NonNull
  public final Button selectPartySize3;

  @NonNull
  public final Button selectPartySize4;

  @NonNull
  public final Button selectPartySize5;

  @NonNull
  public final Button selectPartySize6;

  @NonNull
  public final Button selectPartySize7;

  @NonNull
  public final LinearLayout selectPartySizeContainer;

  @NonNull
  public final TextView selectPartySizeLabel;

  /**
   * Takes the views bind has already resolved, in field declaration order, and does no checking of
   * its own.
   */
  private ActivityNowaitJoinLineBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button cancelBtn, @NonNull LinearLayout contactInfoFields,
      @NonNull TextView contactInfoLabel, @NonNull NestedScrollView container,
      @NonNull TextView estimatedWaitTime, @NonNull LinearLayout estimatedWaitTimeContainer,
      @NonNull TextView estimatedWaitTimeLabel, @NonNull Button joinLineBtn,
      @NonNull EditText nameField, @NonNull TextView nameLabel,
      @NonNull LinearLayout noWaitMainContainer, @NonNull ImageView nowaitMark,
      @NonNull TextView nowaitMarkLabel, @NonNull EditText phoneField, @NonNull TextView phoneLabel,
      @NonNull CoordinatorLayout rootview, @NonNull Button selectPartySize1,
      @NonNull Button selectPartySize2, @NonNull Button selectPartySize3,
      @NonNull Button selectPartySize4, @NonNull Button selectPartySize5,
      @NonNull Button selectPartySize6, @NonNull Button selectPartySize7,
      @NonNull LinearLayout selectPartySizeContainer, @NonNull TextView selectPartySizeLabel) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.contactInfoFields = contactInfoFields;
    this.contactInfoLabel = contactInfoLabel;
    this.container = container;
    this.estimatedWaitTime = estimatedWaitTime;
    this.estimatedWaitTimeContainer = estimatedWaitTimeContainer;
    this.estimatedWaitTimeLabel = estimatedWaitTimeLabel;
    this.joinLineBtn = joinLineBtn;
    this.nameField = nameField;
    this.nameLabel = nameLabel;
    this.noWaitMainContainer = noWaitMainContainer;
    this.nowaitMark = nowaitMark;
    this.nowaitMarkLabel = nowaitMarkLabel;
    this.phoneField = phoneField;
    this.phoneLabel = phoneLabel;
    this.rootview = rootview;
    this.selectPartySize1 = selectPartySize1;
    this.selectPartySize2 = selectPartySize2;
    this.selectPartySize3 = selectPartySize3;
    this.selectPartySize4 = selectPartySize4;
    this.selectPartySize5 = selectPartySize5;
    this.selectPartySize6 = selectPartySize6;
    this.selectPartySize7 = selectPartySize7;
    this.selectPartySizeContainer = selectPartySizeContainer;
    this.selectPartySizeLabel = selectPartySizeLabel;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is not attached anywhere and gets no layout parameters
   * from a container.
   */
  @NonNull
  public static ActivityNowaitJoinLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent, when given, is passed to the inflater only so the root's layout parameters are
   * resolved against it, and attaching happens separately. If attachToParent is true, parent must
   * be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static ActivityNowaitJoinLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root rather than the
    // parent, which is the view bind expects.
    View root = inflater.inflate(R.layout.activity_nowait_join_line, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps the root the same view that is passed to bind.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view by ID in a fixed order and builds the binding only when all are
   * found. The first missing ID ends the search, so only one missing view is reported even if
   * several are absent.
   */
  @NonNull
  public static ActivityNowaitJoinLineBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.cancel_btn;
      // findChildViewById searches the descendants of rootView, not rootView itself. Its return
      // type is inferred from this declaration, so a view with this ID but of another class fails
      // here with ClassCastException instead of giving null.
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.contact_info_fields;
      LinearLayout contactInfoFields = ViewBindings.findChildViewById(rootView, id);
      if (contactInfoFields == null) {
        break missingId;
      }

      id = R.id.contact_info_label;
      TextView contactInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (contactInfoLabel == null) {
        break missingId;
      }

      id = R.id.container;
      NestedScrollView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.estimated_wait_time;
      TextView estimatedWaitTime = ViewBindings.findChildViewById(rootView, id);
      if (estimatedWaitTime == null) {
        break missingId;
      }

      id = R.id.estimated_wait_time_container;
      LinearLayout estimatedWaitTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (estimatedWaitTimeContainer == null) {
        break missingId;
      }

      id = R.id.estimated_wait_time_label;
      TextView estimatedWaitTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (estimatedWaitTimeLabel == null) {
        break missingId;
      }

      id = R.id.join_line_btn;
      Button joinLineBtn = ViewBindings.findChildViewById(rootView, id);
      if (joinLineBtn == null) {
        break missingId;
      }

      id = R.id.name_field;
      EditText nameField = ViewBindings.findChildViewById(rootView, id);
      if (nameField == null) {
        break missingId;
      }

      id = R.id.name_label;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.no_wait_main_container;
      LinearLayout noWaitMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (noWaitMainContainer == null) {
        break missingId;
      }

      id = R.id.nowait_mark;
      ImageView nowaitMark = ViewBindings.findChildViewById(rootView, id);
      if (nowaitMark == null) {
        break missingId;
      }

      id = R.id.nowait_mark_label;
      TextView nowaitMarkLabel = ViewBindings.findChildViewById(rootView, id);
      if (nowaitMarkLabel == null) {
        break missingId;
      }

      id = R.id.phone_field;
      EditText phoneField = ViewBindings.findChildViewById(rootView, id);
      if (phoneField == null) {
        break missingId;
      }

      id = R.id.phone_label;
      TextView phoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneLabel == null) {
        break missingId;
      }

      // The root is not searched for, since the child lookup only looks below it. This cast throws
      // ClassCastException if the layout's root is not a CoordinatorLayout, before any later
      // lookup runs.
      CoordinatorLayout rootview = (CoordinatorLayout) rootView;

      id = R.id.select_party_size_1;
      Button selectPartySize1 = ViewBindings.findChildViewById(rootView, id);
      if (selectPartySize1 == null) {
        break missingId;
      }

      id = R.id.select_party_size_2;
      Button selectPartySize2 = ViewBindings.findChildViewById(rootView, id);
      if (selectPartySize2 == null) {
        break missingId;
      }

      id = R.id.select_party_size_3;
      Button selectPartySize3 = ViewBindings.findChildViewById(rootView, id);
      if (selectPartySize3 == null) {
        break missingId;
      }

      id = R.id.select_party_size_4;
      Button selectPartySize4 = ViewBindings.findChildViewById(rootView, id);
      if (selectPartySize4 == null) {
        break missingId;
      }

      id = R.id.select_party_size_5;
      Button selectPartySize5 = ViewBindings.findChildViewById(rootView, id);
      if (selectPartySize5 == null) {
        break missingId;
      }

      id = R.id.select_party_size_6;
      Button selectPartySize6 = ViewBindings.findChildViewById(rootView, id);
      if (selectPartySize6 == null) {
        break missingId;
      }

      id = R.id.select_party_size_7;
      Button selectPartySize7 = ViewBindings.findChildViewById(rootView, id);
      if (selectPartySize7 == null) {
        break missingId;
      }

      id = R.id.select_party_size_container;
      LinearLayout selectPartySizeContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectPartySizeContainer == null) {
        break missingId;
      }

      id = R.id.select_party_size_label;
      TextView selectPartySizeLabel = ViewBindings.findChildViewById(rootView, id);
      if (selectPartySizeLabel == null) {
        break missingId;
      }

      // The second cast of the same root fills the private rootView field; it cannot fail once the
      // earlier cast has succeeded.
      return new ActivityNowaitJoinLineBinding((CoordinatorLayout) rootView, cancelBtn,
          contactInfoFields, contactInfoLabel, container, estimatedWaitTime,
          estimatedWaitTimeContainer, estimatedWaitTimeLabel, joinLineBtn, nameField, nameLabel,
          noWaitMainContainer, nowaitMark, nowaitMarkLabel, phoneField, phoneLabel, rootview,
          selectPartySize1, selectPartySize2, selectPartySize3, selectPartySize4, selectPartySize5,
          selectPartySize6, selectPartySize7, selectPartySizeContainer, selectPartySizeLabel);
    }
    // For example, if cancel_btn is found but contact_info_fields is not, id still holds
    // R.id.contact_info_fields at the break. The message then names that view, not the first or
    // last ID in the list.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the package-qualified name of the ID, so the exception names the
    // absent view at binding time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
