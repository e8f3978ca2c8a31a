/*
 * Feeds the home dashboard RecyclerView from a list of DashboardCardModel objects. Each model's
 * getCardViewType number selects both the layout and holder built in onCreateViewHolder and the
 * casts used in onBindViewHolder, where the model is handed to the holder's presenter through
 * setModel. The adapter also serves as a lifecycle presenter: the host's onCreate, onStart,
 * onResume, onPause, onStop, onDestroy and onSaveInstanceState calls are forwarded to the MapView
 * of the latest curbside-not-arrived card (type 61), since a MapView needs these calls forwarded
 * to work. The bundle received in onCreate is kept and passed to the type 21 and 61 holders when
 * they are created.
 */
package com.solvatra.chilis.features.home.widgets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solvatra.chilis.R;
import com.solvatra.chilis.features.home.widgets.curbside_arrived.CurbsideArrivedCardModel;
import com.solvatra.chilis.features.home.widgets.curbside_arrived.CurbsideArrivedCardView;
import com.solvatra.chilis.features.home.widgets.curbside_arrived.CurbsideArrivedCardViewImpl;
import com.solvatra.chilis.features.home.widgets.curbside_error.CurbsideErrorCardModel;
import com.solvatra.chilis.features.home.widgets.curbside_error.CurbsideErrorCardView;
import com.solvatra.chilis.features.home.widgets.curbside_error.CurbsideErrorCardViewImpl;
import com.solvatra.chilis.features.home.widgets.curbside_not_arrived.CurbsideNotArrivedCardModel;
import com.solvatra.chilis.features.home.widgets.curbside_not_arrived.CurbsideNotArrivedCardView;
import com.solvatra.chilis.features.home.widgets.curbside_not_arrived.CurbsideNotArrivedCardViewImpl;
import com.solvatra.chilis.features.home.widgets.curbside_rating.CurbsideRatingCardModel;
import com.solvatra.chilis.features.home.widgets.curbside_rating.CurbsideRatingCardView;
import com.solvatra.chilis.features.home.widgets.curbside_rating.CurbsideRatingCardViewImpl;
import com.solvatra.chilis.features.home.widgets.favorites.FavoritesCardModel;
import com.solvatra.chilis.features.home.widgets.favorites.FavoritesCardView;
import com.solvatra.chilis.features.home.widgets.favorites.FavoritesCardViewImpl;
import com.solvatra.chilis.features.home.widgets.favorites_placeholder.FavoritesPlaceholderCardModel;
import com.solvatra.chilis.features.home.widgets.favorites_placeholder.FavoritesPlaceholderCardView;
import com.solvatra.chilis.features.home.widgets.favorites_placeholder.FavoritesPlaceholderCardViewImpl;
import com.solvatra.chilis.features.home.widgets.logged_in.LoggedInCardModel;
import com.solvatra.chilis.features.home.widgets.logged_in.LoggedInCardView;
import com.solvatra.chilis.features.home.widgets.logged_in.LoggedInCardViewImpl;
import com.solvatra.chilis.features.home.widgets.logged_out.LoggedOutCardViewImpl;
import com.solvatra.chilis.features.home.widgets.nowait_in_line.NoWaitInLineCardModel;
import com.solvatra.chilis.features.home.widgets.nowait_in_line.NoWaitInLineCardView;
import com.solvatra.chilis.features.home.widgets.nowait_in_line.NoWaitInLineCardViewImpl;
import com.solvatra.chilis.features.home.widgets.nowait_join.NoWaitJoinCardModel;
import com.solvatra.chilis.features.home.widgets.nowait_join.NoWaitJoinCardView;
import com.solvatra.chilis.features.home.widgets.nowait_join.NoWaitJoinCardViewImpl;
import com.solvatra.chilis.features.home.widgets.order_togo.OrderToGoCardModel;
import com.solvatra.chilis.features.home.widgets.order_togo.OrderToGoCardView;
import com.solvatra.chilis.features.home.widgets.order_togo.OrderToGoCardViewImpl;
import com.solvatra.chilis.features.home.widgets.promo.PromoCardModel;
import com.solvatra.chilis.features.home.widgets.promo.PromoCardView;
import com.solvatra.chilis.features.home.widgets.promo.PromoCardViewImpl;
import com.solvatra.chilis.features.home.widgets.recent_orders.RecentOrdersCardModel;
import com.solvatra.chilis.features.home.widgets.recent_orders.RecentOrdersCardView;
import com.solvatra.chilis.features.home.widgets.recent_orders.RecentOrdersCardViewImpl;
import com.solvatra.chilis.features.home.widgets.recent_orders_placeholder.RecentOrdersPlaceholderCardModel;
import com.solvatra.chilis.features.home.widgets.recent_orders_placeholder.RecentOrdersPlaceholderCardView;
import com.solvatra.chilis.features.home.widgets.recent_orders_placeholder.RecentOrdersPlaceholderCardViewImpl;
import com.solvatra.chilis.features.home.widgets.restaurant_not_selected.RestaurantNotSelectedCardViewImpl;
import com.solvatra.chilis.features.home.widgets.restaurant_selected.RestaurantSelectedCardModel;
import com.solvatra.chilis.features.home.widgets.restaurant_selected.RestaurantSelectedCardView;
import com.solvatra.chilis.features.home.widgets.restaurant_selected.RestaurantSelectedCardViewImpl;
import com.solvatra.chilis.mvp.Presenter;
import com.google.android.gms.maps.MapView;

import java.lang.ref.SoftReference;
import java.util.List;

public class DashboardCardListAdapter extends RecyclerView.Adapter<DashboardCardListAdapter.ViewHolder> implements Presenter.WithLifecycle {
    public static final String TAG = "com.solvatra.chilis.features.home.widgets.DashboardCardListAdapter";

    /**
     * Map of the most recently created type 61 holder. It starts as an empty reference, so every
     * forwarder does nothing until such a card exists. Because the reference is soft, the
     * collector may clear it under memory pressure, and after that forwarding stops.
     */
    private SoftReference<MapView> restaurantMapView = new SoftReference<>(null);

    /**
     * Kept from onCreate for holders created later. If holders are built before onCreate runs,
     * types 21 and 61 receive null.
     */
    private Bundle savedInstanceState;
    /**
     * The caller's list, held by reference and null until updateDataSet runs. Its order is the
     * display order.
     */
    private List<DashboardCardModel> dataSet;

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is shown before the first update.
        return dataSet == null ? 0 : dataSet.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the model's own type number, which must match a case in onCreateViewHolder.
        // RecyclerView only asks for positions below getItemCount, so the null list is never read
        // here.
        return dataSet.get(position).getCardViewType();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Stored even when no map exists yet, because type 21 and 61 holders created afterwards
        // are given it.
        this.savedInstanceState = savedInstanceState;

        // A map that already exists gets the same bundle so it can restore its state.
        MapView mapView = restaurantMapView.get();
        if (mapView != null) {
            mapView.onCreate(this.savedInstanceState);
        }
    }

    @Override
    public void onDestroy() {
        // Every lifecycle forwarder follows this pattern: read the soft reference and skip the
        // call when it is empty or has been cleared.
        MapView mapView = restaurantMapView.get();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onPause() {
        // Pauses only the stored map; a map from an earlier type 61 holder is no longer reachable
        // here.
        MapView mapView = restaurantMapView.get();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onResume() {
        MapView mapView = restaurantMapView.get();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Lets the map add its own state to the host's outgoing bundle, which a later onCreate can
        // hand back.
        MapView mapView = restaurantMapView.get();
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onStart() {
        MapView mapView = restaurantMapView.get();
        if (mapView != null) {
            mapView.onStart();
        }
    }

    @Override
    public void onStop() {
        MapView mapView = restaurantMapView.get();
        if (mapView != null) {
            mapView.onStop();
        }
    }

    /**
     * Swaps in the given list without copying it and refreshes every card through
     * notifyDataSetChanged, so positions and view types are recomputed from the new list.
     */
    public void updateDataSet(List<DashboardCardModel> dataSet) {
        this.dataSet = dataSet;
        notifyDataSetChanged();
    }

    // View types are the values returned by DashboardCardModel.getCardViewType()
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Dispatches on the holder's type, which equals the model type at this position, so both
        // casts agree with the mapping in onCreateViewHolder. Types 10 and 20 have no case here,
        // so their holders never receive a model.
        switch (holder.getItemViewType()) {
            case 11: {
                LoggedInCardModel model = (LoggedInCardModel) dataSet.get(position);
                ((LoggedInCardView) holder).getPresenter().setModel(model);
                break;
            }

            case 21: {
                RestaurantSelectedCardModel model = (RestaurantSelectedCardModel) dataSet.get(position);
                ((RestaurantSelectedCardView) holder).getPresenter().setModel(model);
                break;
            }

            case 80: {
                PromoCardModel model = (PromoCardModel) dataSet.get(position);
                ((PromoCardView) holder).getPresenter().setModel(model);
                break;
            }

            case 30: {
                NoWaitInLineCardModel model = (NoWaitInLineCardModel) dataSet.get(position);
                ((NoWaitInLineCardView) holder).getPresenter().setModel(model);
                break;
            }

            case 31: {
                OrderToGoCardModel model = (OrderToGoCardModel) dataSet.get(position);
                ((OrderToGoCardView) holder).getPresenter().setModel(model);
                break;
            }

            case 32: {
                NoWaitJoinCardModel model = (NoWaitJoinCardModel) dataSet.get(position);
                ((NoWaitJoinCardView) holder).getPresenter().setModel(model);
                break;
            }

            case 50: {
                RecentOrdersCardModel model = (RecentOrdersCardModel) dataSet.get(position);
                ((RecentOrdersCardView) holder).getPresenter().setModel(model);
                break;
            }

            case 51: {
                RecentOrdersPlaceholderCardModel model = (RecentOrdersPlaceholderCardModel) dataSet.get(position);
                ((RecentOrdersPlaceholderCardView) holder).getPresenter().setModel(model);
                break;
            }

            case 55: {
                FavoritesCardModel model = (FavoritesCardModel) dataSet.get(position);
                ((FavoritesCardView) holder).getPresenter().setModel(model);
                break;
            }

            case 56: {
                FavoritesPlaceholderCardModel model = (FavoritesPlaceholderCardModel) dataSet.get(position);
                ((FavoritesPlaceholderCardView) holder).getPresenter().setModel(model);
                break;
            }

            case 60: {
                CurbsideArrivedCardModel model = (CurbsideArrivedCardModel) dataSet.get(position);
                ((CurbsideArrivedCardView) holder).getPresenter().setModel(model);
                break;
            }

            case 61: {
                CurbsideNotArrivedCardModel model = (CurbsideNotArrivedCardModel) dataSet.get(position);
                ((CurbsideNotArrivedCardView) holder).getPresenter().setModel(model);

                // Every bind of this card also resumes the stored map, separately from the host's
                // onResume. If the reference has been cleared, nothing happens.
                MapView mapView = restaurantMapView.get();
                if (mapView != null) {
                    mapView.onResume();
                }

                break;
            }

            case 63: {
                CurbsideRatingCardModel model = (CurbsideRatingCardModel) dataSet.get(position);
                ((CurbsideRatingCardView) holder).getPresenter().setModel(model);
                break;
            }

            case 62: {
                CurbsideErrorCardModel model = (CurbsideErrorCardModel) dataSet.get(position);
                ((CurbsideErrorCardView) holder).getPresenter().setModel(model);
                break;
            }
        }
    }

    /**
     * Inflates each layout with attachToRoot false, since RecyclerView attaches the item view
     * itself, then wraps it in the matching holder. An unknown type reaches default and returns
     * null.
     */
    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        ViewHolder viewHolder;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ViewGroup viewGroup;

        switch (viewType) {
            case 11: {
                viewGroup = (ViewGroup) layoutInflater.inflate(R.layout.home_widget_logged_in, parent, false);
                viewHolder = new LoggedInCardViewImpl(viewGroup);
                break;
            }

            case 10: {
                viewGroup = (ViewGroup) layoutInflater.inflate(R.layout.home_widget_logged_out, parent, false);
                viewHolder = new LoggedOutCardViewImpl(viewGroup);
                break;
            }

            case 20: {
                viewGroup = (ViewGroup) layoutInflater.inflate(R.layout.home_widget_restaurant_not_selected, parent, false);
                viewHolder = new RestaurantNotSelectedCardViewImpl(viewGroup);
                break;
            }

            case 21: {
                viewGroup = (ViewGroup) layoutInflater.inflate(R.layout.home_widget_restaurant_selected, parent, false);
                // This holder also receives the saved bundle, but nothing from it is kept for
                // lifecycle forwarding.
                viewHolder = new RestaurantSelectedCardViewImpl(viewGroup, savedInstanceState);
                break;
            }

            case 80: {
                viewGroup = (ViewGroup) layoutInflater.inflate(R.layout.home_widget_promo, parent, false);
                viewHolder = new PromoCardViewImpl(viewGroup);
                break;
            }

            case 30: {
                viewGroup = (ViewGroup) layoutInflater.inflate(R.layout.home_widget_nowait_inline, parent, false);
                viewHolder = new NoWaitInLineCardViewImpl(viewGroup);
                break;
            }

            case 31: {
                viewGroup = (ViewGroup) layoutInflater.inflate(R.layout.home_widget_order_togo, parent, false);
                viewHolder = new OrderToGoCardViewImpl(viewGroup);
                break;
            }

            case 32: {
                viewGroup = (ViewGroup) layoutInflater.inflate(R.layout.home_widget_nowait_join, parent, false);
                viewHolder = new NoWaitJoinCardViewImpl(viewGroup);
                break;
            }

            case 50: {
                viewGroup = (ViewGroup) layoutInflater.inflate(R.layout.home_widget_recent_order_carousel, parent, false);
                viewHolder = new RecentOrdersCardViewImpl(viewGroup);
                break;
            }

            case 51: {
                viewGroup = (ViewGroup) layoutInflater.inflate(R.layout.home_widget_recent_order_placeholder, parent, false);
                viewHolder = new RecentOrdersPlaceholderCardViewImpl(viewGroup);
                break;
            }

            case 55: {
                viewGroup = (ViewGroup) layoutInflater.inflate(R.layout.home_widget_favorites_carousel, parent, false);
                viewHolder = new FavoritesCardViewImpl(viewGroup);
                break;
            }

            case 56: {
                viewGroup = (ViewGroup) layoutInflater.inflate(R.layout.home_widget_favorites_placeholder, parent, false);
                viewHolder = new FavoritesPlaceholderCardViewImpl(viewGroup);
                break;
            }

            case 60: {
                viewGroup = (ViewGroup) layoutInflater.inflate(R.layout.home_widget_curbside_arrived, parent, false);
                viewHolder = new CurbsideArrivedCardViewImpl(viewGroup);
                break;
            }

            case 61: {
                viewGroup = (ViewGroup) layoutInflater.inflate(R.layout.home_widget_curbside_not_arrived, parent, false);
                CurbsideNotArrivedCardViewImpl cardViewImpl = new CurbsideNotArrivedCardViewImpl(viewGroup, savedInstanceState);
                // Replaces the forwarding target. If a second type 61 holder is created, only its
                // map gets lifecycle calls from then on.
                restaurantMapView = new SoftReference<>(cardViewImpl.getMapView());
                viewHolder = cardViewImpl;
                break;
            }

            case 63: {
                viewGroup = (ViewGroup) layoutInflater.inflate(R.layout.home_widget_curbside_rating, parent, false);
                viewHolder = new CurbsideRatingCardViewImpl(viewGroup);
                break;
            }

            case 62: {
                viewGroup = (ViewGroup) layoutInflater.inflate(R.layout.home_widget_curbside_error, parent, false);
                viewHolder = new CurbsideErrorCardViewImpl(viewGroup);
                break;
            }

            default:
                // Reached for any number without a case, including a model type added without a
                // matching layout here.
                viewHolder = null;
                break;
        }

        return viewHolder;
    }

    /**
     * Base type for every card holder here. The concrete Impl classes extend it, and binding casts
     * them to their card view interfaces to reach the presenter.
     */
    public static abstract class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
