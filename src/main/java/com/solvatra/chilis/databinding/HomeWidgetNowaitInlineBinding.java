/*
 * Wraps one inflated R.layout.home_widget_nowait_inline tree, whose root is a CardView, in an
 * object whose final fields point straight at its named child views, so callers can reach them
 * without repeated lookups. Either inflate overload builds the tree and hands it to bind. Bind
 * looks up every required child by id, stops at the first absent one and throws; otherwise it
 * passes all of them to the private constructor. The binding holds no other state, and every field
 * is set once, so it stays tied to the one view tree it was bound to.
 */
package com.solvatra.chilis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvatra.chilis.R;
import com.google.android.flexbox.FlexboxLayout;

public final class HomeWidgetNowaitInlineBinding implements ViewBinding {
  /**
   * The CardView passed to bind, which getRoot returns.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Holds the same CardView object as rootView, because bind casts the root itself rather than
   * looking up a child.
   */
  @NonNull
  public final CardView cardHomeNowaitInline;

  @NonNull
  public final FlexboxLayout cardHomeNowaitInlineActions;

  @NonNull
  public final LinearLayout cardHomeNowaitInlineCategory;

  @NonNull
  public final AppCompatTextView cardHomeNowaitInlineCategoryTxt;

  @NonNull
  public final AppCompatTextView cardHomeNowaitInlineContactLabel;

  @NonNull
  public final Button cardHomeNowaitInlineLeaveBtn;

  @NonNull
  public final TextView cardHomeNowaitInlinePartiesAhead;

  /**
   * The five party image views are separate fields, and bind requires all five, from party1
   * through party5, to be present.
   */
  @NonNull
  public final ImageView cardHomeNowaitInlineParty1;

  @NonNull
  public final ImageView cardHomeNowaitInlineParty2;

  @NonNull
  public final ImageView cardHomeNowaitInlineParty3;

  @NonNull
  public final ImageView cardHomeNowaitInlineParty4;

  @NonNull
  public final ImageView cardHomeNowaitInlineParty5;

  @NonNull
  public final LinearLayout cardHomeNowaitInlinePartyIcons;

  @NonNull
  public final AppCompatTextView cardHomeNowaitInlineTitle;

  @NonNull
  public final LinearLayout cardHomeNowaitInlineTxt;

  /**
   * Private, so instances come only from bind, which checks every argument for null first; each
   * parameter is stored unchanged in the field of the same name.
   */
  private HomeWidgetNowaitInlineBinding(@NonNull CardView rootView,
      @NonNull CardView cardHomeNowaitInline, @NonNull FlexboxLayout cardHomeNowaitInlineActions,
      @NonNull LinearLayout cardHomeNowaitInlineCategory,
      @NonNull AppCompatTextView cardHomeNowaitInlineCategoryTxt,
      @NonNull AppCompatTextView cardHomeNowaitInlineContactLabel,
      @NonNull Button cardHomeNowaitInlineLeaveBtn,
      @NonNull TextView cardHomeNowaitInlinePartiesAhead,
      @NonNull ImageView cardHomeNowaitInlineParty1, @NonNull ImageView cardHomeNowaitInlineParty2,
      @NonNull ImageView cardHomeNowaitInlineParty3, @NonNull ImageView cardHomeNowaitInlineParty4,
      @NonNull ImageView cardHomeNowaitInlineParty5,
      @NonNull LinearLayout cardHomeNowaitInlinePartyIcons,
      @NonNull AppCompatTextView cardHomeNowaitInlineTitle,
      @NonNull LinearLayout cardHomeNowaitInlineTxt) {
    this.rootView = rootView;
    this.cardHomeNowaitInline = cardHomeNowaitInline;
    this.cardHomeNowaitInlineActions = cardHomeNowaitInlineActions;
    this.cardHomeNowaitInlineCategory = cardHomeNowaitInlineCategory;
    this.cardHomeNowaitInlineCategoryTxt = cardHomeNowaitInlineCategoryTxt;
    this.cardHomeNowaitInlineContactLabel = cardHomeNowaitInlineContactLabel;
    this.cardHomeNowaitInlineLeaveBtn = cardHomeNowaitInlineLeaveBtn;
    this.cardHomeNowaitInlinePartiesAhead = cardHomeNowaitInlinePartiesAhead;
    this.cardHomeNowaitInlineParty1 = cardHomeNowaitInlineParty1;
    this.cardHomeNowaitInlineParty2 = cardHomeNowaitInlineParty2;
    this.cardHomeNowaitInlineParty3 = cardHomeNowaitInlineParty3;
    this.cardHomeNowaitInlineParty4 = cardHomeNowaitInlineParty4;
    this.cardHomeNowaitInlineParty5 = cardHomeNowaitInlineParty5;
    this.cardHomeNowaitInlinePartyIcons = cardHomeNowaitInlinePartyIcons;
    this.cardHomeNowaitInlineTitle = cardHomeNowaitInlineTitle;
    this.cardHomeNowaitInlineTxt = cardHomeNowaitInlineTxt;
  }

  /**
   * Returns the root stored at construction, narrowed to CardView from the View type that the
   * ViewBinding interface declares.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and stays
   * detached; this is the same as inflate(inflater, null, false).
   */
  @NonNull
  public static HomeWidgetNowaitInlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is then called on it
   * directly.
   */
  @NonNull
  public static HomeWidgetNowaitInlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent while leaving the
    // root detached; the explicit addView below does the attaching instead.
    View root = inflater.inflate(R.layout.home_widget_nowait_inline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so if bind throws, the root has already been added to parent
    // whenever attachToParent was true.
    return bind(root);
  }

  /**
   * Accepts any view whose tree came from this layout, not only one made by inflate; rootView must
   * be a CardView or the cast below throws ClassCastException.
   */
  @NonNull
  public static HomeWidgetNowaitInlineBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, when a lookup breaks out of the block, it still names
    // the view that was not found.
    int id;
    missingId: {
      // The root cast runs first here, so a root that is not a CardView fails before any child
      // lookup.
      CardView cardHomeNowaitInline = (CardView) rootView;

      id = R.id.card_home_nowait_inline_actions;
      // The generic return type is taken from the declared local, so a view with this id but
      // another class fails with ClassCastException at this assignment instead of reading as
      // missing.
      FlexboxLayout cardHomeNowaitInlineActions = ViewBindings.findChildViewById(rootView, id);
      // A null result leaves the block at once and later ids are never checked, so the exception
      // reports only the first absent view in this order.
      if (cardHomeNowaitInlineActions == null) {
        break missingId;
      }

      id = R.id.card_home_nowait_inline_category;
      LinearLayout cardHomeNowaitInlineCategory = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeNowaitInlineCategory == null) {
        break missingId;
      }

      id = R.id.card_home_nowait_inline_category_txt;
      AppCompatTextView cardHomeNowaitInlineCategoryTxt = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeNowaitInlineCategoryTxt == null) {
        break missingId;
      }

      id = R.id.card_home_nowait_inline_contact_label;
      AppCompatTextView cardHomeNowaitInlineContactLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeNowaitInlineContactLabel == null) {
        break missingId;
      }

      id = R.id.card_home_nowait_inline_leave_btn;
      Button cardHomeNowaitInlineLeaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeNowaitInlineLeaveBtn == null) {
        break missingId;
      }

      id = R.id.card_home_nowait_inline_parties_ahead;
      TextView cardHomeNowaitInlinePartiesAhead = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeNowaitInlinePartiesAhead == null) {
        break missingId;
      }

      id = R.id.card_home_nowait_inline_party1;
      ImageView cardHomeNowaitInlineParty1 = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeNowaitInlineParty1 == null) {
        break missingId;
      }

      id = R.id.card_home_nowait_inline_party2;
      ImageView cardHomeNowaitInlineParty2 = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeNowaitInlineParty2 == null) {
        break missingId;
      }

      id = R.id.card_home_nowait_inline_party3;
      ImageView cardHomeNowaitInlineParty3 = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeNowaitInlineParty3 == null) {
        break missingId;
      }

      id = R.id.card_home_nowait_inline_party4;
      ImageView cardHomeNowaitInlineParty4 = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeNowaitInlineParty4 == null) {
        break missingId;
      }

      id = R.id.card_home_nowait_inline_party5;
      ImageView cardHomeNowaitInlineParty5 = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeNowaitInlineParty5 == null) {
        break missingId;
      }

      id = R.id.card_home_nowait_inline_party_icons;
      LinearLayout cardHomeNowaitInlinePartyIcons = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeNowaitInlinePartyIcons == null) {
        break missingId;
      }

      id = R.id.card_home_nowait_inline_title;
      AppCompatTextView cardHomeNowaitInlineTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeNowaitInlineTitle == null) {
        break missingId;
      }

      id = R.id.card_home_nowait_inline_txt;
      LinearLayout cardHomeNowaitInlineTxt = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeNowaitInlineTxt == null) {
        break missingId;
      }

      // Reached only when all fourteen child lookups succeed; the second cast of rootView cannot
      // fail, since the same cast already ran above.
      return new HomeWidgetNowaitInlineBinding((CardView) rootView, cardHomeNowaitInline,
          cardHomeNowaitInlineActions, cardHomeNowaitInlineCategory,
          cardHomeNowaitInlineCategoryTxt, cardHomeNowaitInlineContactLabel,
          cardHomeNowaitInlineLeaveBtn, cardHomeNowaitInlinePartiesAhead,
          cardHomeNowaitInlineParty1, cardHomeNowaitInlineParty2, cardHomeNowaitInlineParty3,
          cardHomeNowaitInlineParty4, cardHomeNowaitInlineParty5, cardHomeNowaitInlinePartyIcons,
          cardHomeNowaitInlineTitle, cardHomeNowaitInlineTxt);
    }
    // Runs only after a break; getResourceName turns the stored int id into its full resource name
    // so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
