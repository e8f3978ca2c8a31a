/*
 * Wraps the home_widget_recent_order_carousel layout in a typed holder whose root is a
 * LinearLayout and which exposes one child LinearLayout. Both inflate overloads end in bind, so a
 * freshly inflated view and a view obtained elsewhere are checked the same way. bind throws a
 * NullPointerException naming the ID when the child is absent.
 */
package com.solvatra.chilis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvatra.chilis.R;

public final class HomeWidgetRecentOrderCarouselBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardHomeRecentOrderCarousel;

  private HomeWidgetRecentOrderCarouselBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardHomeRecentOrderCarousel) {
    this.rootView = rootView;
    this.cardHomeRecentOrderCarousel = cardHomeRecentOrderCarousel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeWidgetRecentOrderCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeWidgetRecentOrderCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view by hand afterwards, so the binding's root is
    // the new view, not the parent. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.home_widget_recent_order_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeWidgetRecentOrderCarouselBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error below.
    int id;
    missingId: {
      id = R.id.card_home_recent_order_carousel;
      LinearLayout cardHomeRecentOrderCarousel = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeRecentOrderCarousel == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other type throws ClassCastException.
      return new HomeWidgetRecentOrderCarouselBinding((LinearLayout) rootView,
          cardHomeRecentOrderCarousel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
