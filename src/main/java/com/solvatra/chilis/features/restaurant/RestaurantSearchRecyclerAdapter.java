/*
 * Shows restaurants as data-bound rows, one per list entry. Each bind sets every toggled view
 * explicitly, because rows are recycled and would otherwise keep another restaurant's state. The
 * current restaurant gets a label, web-enabled ones get a select button that posts a
 * RestaurantSelectedEvent on the bus, and the rest get a call-to-order label. Curbside, delivery,
 * alcohol and phone indicators are set for every row.
 */
package com.solvatra.chilis.features.restaurant;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.solvatra.chilis.R;
import com.solvatra.chilis.databinding.ListItemRestaurantBinding;
import com.solvatra.chilis.event.RestaurantSelectedEvent;
import com.solvatra.chilis.model.restaurant.Restaurant;
import com.solvatra.chilis.utilities.BusProvider;

import java.util.List;

class RestaurantSearchRecyclerAdapter extends
        RecyclerView.Adapter<RestaurantSearchRecyclerAdapter.ViewHolder> {
  /**
   * Held by reference, not copied; updateRestaurantList swaps in the caller's list.
   */
  private List<Restaurant> restaurantList;
  /**
   * Fixed at construction, so a new result list still marks the same restaurant as current.
   */
  private String currentRestaurantId;

  public static class ViewHolder extends RecyclerView.ViewHolder {
    private ListItemRestaurantBinding binding;

    public ViewHolder(View v) {
      super(v);
      // Binds the inflated row, so the holder can reach its views without lookups.
      binding = DataBindingUtil.bind(v);
    }

    public ListItemRestaurantBinding getBinding() {
      return binding;
    }
  }

  public RestaurantSearchRecyclerAdapter(List<Restaurant> restaurantList, String currentRestaurantId) {
    this.restaurantList = restaurantList;
    this.currentRestaurantId = currentRestaurantId;
  }

  @Override
  public int getItemCount() {
    return restaurantList.size();
  }

  public void updateRestaurantList(List<Restaurant> restaurantList) {
    this.restaurantList = restaurantList;
    // Redraws every row, since the old and new lists are not compared.
    this.notifyDataSetChanged();
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    Restaurant restaurant = restaurantList.get(position);

    holder.getBinding().setRestaurant(restaurant);
    // The current restaurant shows only its label, with no select button or call-to-order label,
    // whether or not it is web-enabled.
    if (restaurant.getId().equals(currentRestaurantId)) {
      holder.getBinding().currentRestaurantLabel.setVisibility(View.VISIBLE);
      holder.getBinding().restaurantSelectBtn.setVisibility(View.GONE);
      holder.getBinding().callToPlaceOrderLabel.setVisibility(View.GONE);
    } else {
      holder.getBinding().currentRestaurantLabel.setVisibility(View.GONE);

      if(restaurant.isWebEnabled()) {
        holder.getBinding().restaurantSelectBtn.setVisibility(View.VISIBLE);
        holder.getBinding().callToPlaceOrderLabel.setVisibility(View.GONE);
        // The listener is set only on web-enabled rows; other rows hide the button, so a listener
        // left over from recycling cannot be tapped.
        holder.getBinding().restaurantSelectBtn.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The anonymous listener captures this row's restaurant, so the event carries the
            // entry bound at this position.
            BusProvider.post(new RestaurantSelectedEvent(restaurant));
          }
        });
      }else {
        holder.getBinding().restaurantSelectBtn.setVisibility(View.GONE);
        holder.getBinding().callToPlaceOrderLabel.setVisibility(View.VISIBLE);
      }
    }

    // Without an amenities object, the restaurant's own curbside flag decides the icon; with one,
    // its curbside pickup value decides.
    if(restaurant.getAmenities() == null) {
      if (restaurant.isCurbsideEnabled()) {
        holder.getBinding().curbsideImage.setVisibility(View.VISIBLE);
      } else {
        holder.getBinding().curbsideImage.setVisibility(View.GONE);
      }
    }else {
      if (restaurant.getAmenities().hasCurbsidePickup()) {
        holder.getBinding().curbsideImage.setVisibility(View.VISIBLE);
      } else {
        holder.getBinding().curbsideImage.setVisibility(View.GONE);
      }
    }

    if (restaurant.isDeliveryEnabled()) {
      holder.getBinding().deliveryImage.setVisibility(View.VISIBLE);
    } else {
      holder.getBinding().deliveryImage.setVisibility(View.GONE);
    }

    // One alcohol icon covers all three modes and shows if pickup, curbside or delivery allows
    // alcohol.
    if(restaurant.alcoholPickupAllowed() || restaurant.alcoholCurbsideAllowed() || restaurant.alcoholDeliveryAllowed()){
      holder.getBinding().alcoholAllowedImage.setVisibility(View.VISIBLE);
    } else {
      holder.getBinding().alcoholAllowedImage.setVisibility(View.GONE);
    }

    // Only visibility is decided here; a null phone hides the number view.
    if (restaurant.getPhone() == null) {
      holder.getBinding().phoneNumber.setVisibility(View.GONE);
    } else {
      holder.getBinding().phoneNumber.setVisibility(View.VISIBLE);
    }

    // Applies the new binding at once instead of on the next frame, so a recycled row does not
    // briefly show the previous restaurant.
    holder.getBinding().executePendingBindings();
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.list_item_restaurant, parent, false);
    return new ViewHolder(v);
  }
}
