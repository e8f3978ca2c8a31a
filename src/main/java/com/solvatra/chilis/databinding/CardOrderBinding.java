/*
 * Holds typed references to the card_order layout: a CardView root, a FlexboxLayout of actions,
 * date, price and summary text, a product-image row, and details and reorder buttons. inflate
 * builds the tree and calls bind, which resolves seven children by id in order and throws with the
 * resource name of the first absent one. The root card has no public field of its own and is
 * reached only through getRoot.
 */
package com.solvatra.chilis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvatra.chilis.R;
import com.google.android.flexbox.FlexboxLayout;

public final class CardOrderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * A FlexboxLayout from the Google flexbox library, found under the card_home_order_actions id.
   */
  @NonNull
  public final FlexboxLayout cardHomeOrderActions;

  @NonNull
  public final AppCompatTextView cardOrderDate;

  @NonNull
  public final Button cardOrderDetails;

  @NonNull
  public final AppCompatTextView cardOrderPrice;

  /**
   * A LinearLayout here; CardFavoriteBinding reads the same id as a RelativeLayout.
   */
  @NonNull
  public final LinearLayout cardOrderProductImages;

  @NonNull
  public final Button cardOrderReorder;

  @NonNull
  public final AppCompatTextView cardOrderSummary;

  /**
   * Private; bind calls it only after all seven lookups returned views.
   */
  private CardOrderBinding(@NonNull CardView rootView,
      @NonNull FlexboxLayout cardHomeOrderActions, @NonNull AppCompatTextView cardOrderDate,
      @NonNull Button cardOrderDetails, @NonNull AppCompatTextView cardOrderPrice,
      @NonNull LinearLayout cardOrderProductImages, @NonNull Button cardOrderReorder,
      @NonNull AppCompatTextView cardOrderSummary) {
    this.rootView = rootView;
    this.cardHomeOrderActions = cardHomeOrderActions;
    this.cardOrderDate = cardOrderDate;
    this.cardOrderDetails = cardOrderDetails;
    this.cardOrderPrice = cardOrderPrice;
    this.cardOrderProductImages = cardOrderProductImages;
    this.cardOrderReorder = cardOrderReorder;
    this.cardOrderSummary = cardOrderSummary;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never asked to attach, so it returns the card root for bind; attaching is done
   * afterwards and needs a non-null parent.
   */
  @NonNull
  public static CardOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardOrderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id to report it.
    int id;
    missingId: {
      // The root is not cast until the constructor call, so a non-CardView root fails there, and
      // only after all seven children were found.
      id = R.id.card_home_order_actions;
      FlexboxLayout cardHomeOrderActions = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeOrderActions == null) {
        break missingId;
      }

      id = R.id.card_order_date;
      AppCompatTextView cardOrderDate = ViewBindings.findChildViewById(rootView, id);
      if (cardOrderDate == null) {
        break missingId;
      }

      id = R.id.card_order_details;
      Button cardOrderDetails = ViewBindings.findChildViewById(rootView, id);
      if (cardOrderDetails == null) {
        break missingId;
      }

      id = R.id.card_order_price;
      AppCompatTextView cardOrderPrice = ViewBindings.findChildViewById(rootView, id);
      if (cardOrderPrice == null) {
        break missingId;
      }

      id = R.id.card_order_product_images;
      LinearLayout cardOrderProductImages = ViewBindings.findChildViewById(rootView, id);
      if (cardOrderProductImages == null) {
        break missingId;
      }

      id = R.id.card_order_reorder;
      Button cardOrderReorder = ViewBindings.findChildViewById(rootView, id);
      if (cardOrderReorder == null) {
        break missingId;
      }

      // Seventh and last check. If the summary is missing, the six views already found are
      // discarded and the message names card_order_summary.
      id = R.id.card_order_summary;
      AppCompatTextView cardOrderSummary = ViewBindings.findChildViewById(rootView, id);
      if (cardOrderSummary == null) {
        break missingId;
      }

      return new CardOrderBinding((CardView) rootView, cardHomeOrderActions, cardOrderDate,
          cardOrderDetails, cardOrderPrice, cardOrderProductImages, cardOrderReorder,
          cardOrderSummary);
    }
    // id holds whichever lookup broke out of the block, turned here into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
