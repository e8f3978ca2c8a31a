/*
 * Binds the table-number entry screen's inflated layout to typed references, with one final field
 * per view the screen code uses. Both inflate overloads turn the layout resource into a view tree
 * and hand it to bind. bind looks up each required child by id in a fixed order, wraps the
 * progress include in its own nested binding, and builds the instance through the private
 * constructor. The root is reachable both through getRoot and through the public rootView field,
 * which hold the same RelativeLayout. If any looked-up id is absent, bind throws rather than
 * returning a binding with null fields.
 */
package com.solvatra.chilis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvatra.chilis.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * Holds views found once at bind time, so callers avoid repeated findViewById calls; every field
 * is set in the constructor and never reassigned.
 */
public final class DineInTableNumberEntryFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final NestedScrollView container;

  @NonNull
  public final TextView dineInOrderTitle;

  @NonNull
  public final View dividerSubLine;

  @NonNull
  public final View dividerSubLine1;

  @NonNull
  public final TextView enterTableNumber;

  @NonNull
  public final ImageButton expandCollapseButton;

  @NonNull
  public final RelativeLayout expandCollapseLayout;

  @NonNull
  public final RelativeLayout howToCheckInLayout;

  @NonNull
  public final LinearLayout manualTableEntryLayout;

  @NonNull
  public final TextView orText;

  @NonNull
  public final LinearLayout orderDetailsEcLayout;

  @NonNull
  public final RecyclerView orderItemsRecyclerView;

  @NonNull
  public final TextView orderSubTotal;

  @NonNull
  public final TextView orderSubTotalValueTextView;

  /**
   * A nested binding for the included progress layout rather than a raw view, so that layout's own
   * children are reached through it.
   */
  @NonNull
  public final ProgressCircularBinding progressContainer;

  /**
   * This is the root itself, not a child: bind casts the root view instead of searching for it, so
   * this field and getRoot return the same object.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button scanButton;

  @NonNull
  public final RelativeLayout scanButtonLayout;

  @NonNull
  public final TextView scanInst;

  @NonNull
  public final GifImageView scanQrCodeGifImageView;

  @NonNull
  public final TextView showHideTextView;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final Button tableEntryEditOrderButton;

  @NonNull
  public final TextView tableEntryErrorMsgTextView;

  @NonNull
  public final EditText tableNumberValue;

  @NonNull
  public final TextView tablePageTitle;

  @NonNull
  public final RelativeLayout textWithLine;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found and is non-null.
   */
  private DineInTableNumberEntryFragmentBinding(@NonNull RelativeLayout rootLayout,
      @NonNull NestedScrollView container, @NonNull TextView dineInOrderTitle,
      @NonNull View dividerSubLine, @NonNull View dividerSubLine1, @NonNull TextView enterTableNumber,
      @NonNull ImageButton expandCollapseButton, @NonNull RelativeLayout expandCollapseLayout,
      @NonNull RelativeLayout howToCheckInLayout, @NonNull LinearLayout manualTableEntryLayout,
      @NonNull TextView orText, @NonNull LinearLayout orderDetailsEcLayout,
      @NonNull RecyclerView orderItemsRecyclerView, @NonNull TextView orderSubTotal,
      @NonNull TextView orderSubTotalValueTextView, @NonNull ProgressCircularBinding progressContainer,
      @NonNull RelativeLayout rootView, @NonNull Button scanButton,
      @NonNull RelativeLayout scanButtonLayout, @NonNull TextView scanInst,
      @NonNull GifImageView scanQrCodeGifImageView, @NonNull TextView showHideTextView,
      @NonNull Button submitButton, @NonNull Button tableEntryEditOrderButton,
      @NonNull TextView tableEntryErrorMsgTextView, @NonNull EditText tableNumberValue,
      @NonNull TextView tablePageTitle, @NonNull RelativeLayout textWithLine) {
    this.rootLayout = rootLayout;
    this.container = container;
    this.dineInOrderTitle = dineInOrderTitle;
    this.dividerSubLine = dividerSubLine;
    this.dividerSubLine1 = dividerSubLine1;
    this.enterTableNumber = enterTableNumber;
    this.expandCollapseButton = expandCollapseButton;
    this.expandCollapseLayout = expandCollapseLayout;
    this.howToCheckInLayout = howToCheckInLayout;
    this.manualTableEntryLayout = manualTableEntryLayout;
    this.orText = orText;
    this.orderDetailsEcLayout = orderDetailsEcLayout;
    this.orderItemsRecyclerView = orderItemsRecyclerView;
    this.orderSubTotal = orderSubTotal;
    this.orderSubTotalValueTextView = orderSubTotalValueTextView;
    this.progressContainer = progressContainer;
    this.rootView = rootView;
    this.scanButton = scanButton;
    this.scanButtonLayout = scanButtonLayout;
    this.scanInst = scanInst;
    this.scanQrCodeGifImageView = scanQrCodeGifImageView;
    this.showHideTextView = showHideTextView;
    this.submitButton = submitButton;
    this.tableEntryEditOrderButton = tableEntryEditOrderButton;
    this.tableEntryErrorMsgTextView = tableEntryErrorMsgTextView;
    this.tableNumberValue = tableNumberValue;
    this.tablePageTitle = tablePageTitle;
    this.textWithLine = textWithLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DineInTableNumberEntryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout root gets no parent layout params and is not
    // attached; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DineInTableNumberEntryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand below, so the returned view is the
    // inflated root; passing true would make the inflater return parent, and bind would then
    // search from the wrong view.
    View root = inflater.inflate(R.layout.dine_in_table_number_entry_fragment, parent, false);
    // A non-null parent is required when attachToParent is true; with a null parent only false is
    // valid.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DineInTableNumberEntryFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Any failed lookup breaks out of this labeled block with id still holding the id that failed;
    // if every lookup succeeds, the method returns from inside the block and never reaches the
    // error below.
    missingId: {
      // Lookups run in this order, so if scanButton and submitButton were both absent, the
      // exception would name scanButton, which is checked first.
      id = R.id.container;
      // findChildViewById searches the root's descendants rather than the root itself, so a view
      // is found at any depth below the root.
      NestedScrollView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dineInOrderTitle;
      TextView dineInOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (dineInOrderTitle == null) {
        break missingId;
      }

      id = R.id.dividerSubLine;
      View dividerSubLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerSubLine == null) {
        break missingId;
      }

      id = R.id.dividerSubLine1;
      View dividerSubLine1 = ViewBindings.findChildViewById(rootView, id);
      if (dividerSubLine1 == null) {
        break missingId;
      }

      id = R.id.enterTableNumber;
      TextView enterTableNumber = ViewBindings.findChildViewById(rootView, id);
      if (enterTableNumber == null) {
        break missingId;
      }

      id = R.id.expandCollapseButton;
      ImageButton expandCollapseButton = ViewBindings.findChildViewById(rootView, id);
      if (expandCollapseButton == null) {
        break missingId;
      }

      id = R.id.expandCollapseLayout;
      RelativeLayout expandCollapseLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandCollapseLayout == null) {
        break missingId;
      }

      id = R.id.howToCheckInLayout;
      RelativeLayout howToCheckInLayout = ViewBindings.findChildViewById(rootView, id);
      if (howToCheckInLayout == null) {
        break missingId;
      }

      id = R.id.manualTableEntryLayout;
      LinearLayout manualTableEntryLayout = ViewBindings.findChildViewById(rootView, id);
      if (manualTableEntryLayout == null) {
        break missingId;
      }

      id = R.id.orText;
      TextView orText = ViewBindings.findChildViewById(rootView, id);
      if (orText == null) {
        break missingId;
      }

      id = R.id.orderDetailsEcLayout;
      LinearLayout orderDetailsEcLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsEcLayout == null) {
        break missingId;
      }

      id = R.id.orderItemsRecyclerView;
      RecyclerView orderItemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (orderItemsRecyclerView == null) {
        break missingId;
      }

      id = R.id.orderSubTotal;
      TextView orderSubTotal = ViewBindings.findChildViewById(rootView, id);
      if (orderSubTotal == null) {
        break missingId;
      }

      id = R.id.orderSubTotalValueTextView;
      TextView orderSubTotalValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (orderSubTotalValueTextView == null) {
        break missingId;
      }

      id = R.id.progressContainer;
      // Looked up as a plain View because only the nested binding built next needs its concrete
      // type.
      View progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }
      // Built only after the null check above, so the nested binding always receives a found view.
      ProgressCircularBinding binding_progressContainer = ProgressCircularBinding.bind(progressContainer);

      // The root is cast rather than looked up, because findChildViewById never returns the root
      // itself; a root that is not a RelativeLayout fails here with ClassCastException, not with
      // the missing-view exception.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.scanButton;
      Button scanButton = ViewBindings.findChildViewById(rootView, id);
      if (scanButton == null) {
        break missingId;
      }

      id = R.id.scanButtonLayout;
      RelativeLayout scanButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (scanButtonLayout == null) {
        break missingId;
      }

      id = R.id.scanInst;
      TextView scanInst = ViewBindings.findChildViewById(rootView, id);
      if (scanInst == null) {
        break missingId;
      }

      id = R.id.scanQrCodeGifImageView;
      GifImageView scanQrCodeGifImageView = ViewBindings.findChildViewById(rootView, id);
      if (scanQrCodeGifImageView == null) {
        break missingId;
      }

      id = R.id.showHideTextView;
      TextView showHideTextView = ViewBindings.findChildViewById(rootView, id);
      if (showHideTextView == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.tableEntryEditOrderButton;
      Button tableEntryEditOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (tableEntryEditOrderButton == null) {
        break missingId;
      }

      id = R.id.tableEntryErrorMsgTextView;
      TextView tableEntryErrorMsgTextView = ViewBindings.findChildViewById(rootView, id);
      if (tableEntryErrorMsgTextView == null) {
        break missingId;
      }

      id = R.id.tableNumberValue;
      EditText tableNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (tableNumberValue == null) {
        break missingId;
      }

      id = R.id.tablePageTitle;
      TextView tablePageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tablePageTitle == null) {
        break missingId;
      }

      id = R.id.textWithLine;
      RelativeLayout textWithLine = ViewBindings.findChildViewById(rootView, id);
      if (textWithLine == null) {
        break missingId;
      }

      // rootView_ is passed twice, once as rootLayout for getRoot and once as the public rootView
      // field.
      return new DineInTableNumberEntryFragmentBinding(rootView_, container, dineInOrderTitle,
          dividerSubLine, dividerSubLine1, enterTableNumber, expandCollapseButton,
          expandCollapseLayout, howToCheckInLayout, manualTableEntryLayout, orText,
          orderDetailsEcLayout, orderItemsRecyclerView, orderSubTotal, orderSubTotalValueTextView,
          binding_progressContainer, rootView_, scanButton, scanButtonLayout, scanInst,
          scanQrCodeGifImageView, showHideTextView, submitButton, tableEntryEditOrderButton,
          tableEntryErrorMsgTextView, tableNumberValue, tablePageTitle, textWithLine);
    }
    // Reached only through a break, so id holds the first id whose lookup returned null; an int
    // with no resource entry would make getResourceName throw NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the full resource name, for example "com.solvatra.chilis:id/scanButton", rather than
    // the raw int.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
