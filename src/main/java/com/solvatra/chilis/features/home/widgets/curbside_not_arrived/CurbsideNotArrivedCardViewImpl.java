/*
 * Binds the home-screen card for a curbside order whose guest has not yet arrived. The constructor
 * looks up its views, starts the map, logs a display event and wires three buttons. The presenter
 * created in initializePresenter then calls back through the display and update methods to fill in
 * the order, the pickup window and the drive time. The restaurant state comes from the app
 * injector and is shared by the analytics calls and the check-in choice. Whether the main button
 * does a parking check-in or a simple arrival is decided once, in the constructor, from a stored
 * preference and the restaurant's parking flag.
 */
package com.solvatra.chilis.features.home.widgets.curbside_not_arrived;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.R;
import com.solvatra.chilis.di.NewRelicUtils;
import com.solvatra.chilis.features.home.order.OrderCardType;
import com.solvatra.chilis.features.home.order.OrderCardView;
import com.solvatra.chilis.features.home.widgets.DashboardCardListAdapter;
import com.solvatra.chilis.model.order.CurbsideOrder;
import com.solvatra.chilis.service.TealiumManager;
import com.solvatra.chilis.states.RestaurantState;
import com.google.android.gms.maps.MapView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CurbsideNotArrivedCardViewImpl extends DashboardCardListAdapter.ViewHolder implements CurbsideNotArrivedCardView {
    private static final String TAG = CurbsideNotArrivedCardViewImpl.class.getCanonicalName();

    private FrameLayout orderWrapper;
    private Context context;
    private TextView orderPickupTime;
    private MapView mapView;
    public RestaurantState restaurantState;
    private CurbsideNotArrivedCardPresenter presenter;
    private CardView timeToRestaurantWrapper;
    private TextView timeToRestaurant;
    private Button guestArrived;


    /**
     * Builds the holder from an inflated card row; the saved state is passed only to the map's
     * onCreate.
     */
    public CurbsideNotArrivedCardViewImpl(final View itemView, Bundle savedInstanceState) {
        super(itemView);
        // Must run first: it assigns restaurantState, which the event calls just below and the
        // flag lookup dereference.
        initializePresenter();

        TealiumManager.trackEvent("event_curbside_displayed", null);
        NewRelicUtils.sendNewRelicEvent("event_curbside_displayed", null,
                restaurantState.getRestaurantId(), null);


        orderWrapper = itemView.findViewById(R.id.card_home_curbside_not_arrived_order);
        context = itemView.getContext();
        orderPickupTime = itemView.findViewById(R.id.card_home_curbside_not_arrived_pickup_time);

        mapView = itemView.findViewById(R.id.card_home_curbside_map);

        // create the map only when it is not in the middle of a layout pass
        if(mapView != null && !mapView.isInLayout()) {
            mapView.onCreate(savedInstanceState);
        }

        timeToRestaurantWrapper = itemView.findViewById(R.id.time_to_restaurant_wrapper);
        timeToRestaurant = itemView.findViewById(R.id.time_to_restaurant_textview);

        guestArrived = itemView.findViewById(R.id.card_home_curbside_here_btn);//initialize the button
        //reading flags from shared preferences and the restaurant
        String curbsideParking = PreferenceManager.getDefaultSharedPreferences(context).getString("CURBSIDE_PARKING", null);
        String restaurantFlg = restaurantState.getRestaurant().getCurbsideParkingFlag();
        //if have check in button
        if (curbsideParking != null && curbsideParking.equalsIgnoreCase("PARKING") ||
                restaurantFlg != null && restaurantFlg.equalsIgnoreCase("enabled") ) {

            // Check-in mode applies when the preference equals PARKING or the restaurant flag
            // equals enabled, both ignoring case; since && binds tighter than ||, either one alone
            // is enough, e.g. a null preference with flag ENABLED still selects check-in.
            guestArrived.setText(R.string.card_home_curbside_action_check_in);

        }else {//not have the check in button
            guestArrived.setText(R.string.card_home_curbside_action_here);
        }


        // The listener captures the two flag values read above, so a tap uses the mode chosen at
        // construction even if the preference changes later, and the presenter call always matches
        // the button label.
        guestArrived.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TealiumManager.trackEvent("manual_checkin", null);
                NewRelicUtils.sendNewRelicEvent("manual_checkin", null,
                        restaurantState.getRestaurantId(), null);


                //curbside parking check in
                if (curbsideParking != null && curbsideParking.equalsIgnoreCase("PARKING")||
                        restaurantFlg != null && restaurantFlg.equalsIgnoreCase("enabled")) {
                    presenter.onGuestCurbsideCheckIn();
                //Simple Curbside
                }else{
                    presenter.onGuestCheckIn();
                }
            }
        });

        // Both side buttons log the click with the restaurant id and then hand the action to the
        // presenter.
        final Button callCurbsideButton = itemView.findViewById(R.id.card_home_curbside_call_btn);
        callCurbsideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewRelicUtils.sendNewRelicButtonClickEvent(context.getString(R.string.curbside_call),
                        restaurantState.getRestaurantId(), null, null, null);
                presenter.onCallRestaurant();
            }
        });

        final Button directionsCurbsideButton = itemView.findViewById(R.id.card_home_curbside_directions_btn);
        directionsCurbsideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewRelicUtils.sendNewRelicButtonClickEvent(context.getString(R.string.curbside_direction),
                        restaurantState.getRestaurantId(), null, null, null);
                presenter.onCurbsideDirection();
            }
        });
    }


    @Override
    public void displayCurbsideOrder(CurbsideOrder order) {
        // Clearing first keeps a rebind from stacking a second order view; a null order therefore
        // leaves the wrapper empty rather than showing a stale one.
        orderWrapper.removeAllViews();

        if(order == null) {
            return;
        }

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, 1);

        View v = new OrderCardView(order, OrderCardType.CURBSIDE, context);

        // A fully transparent background lets the card's own background show behind the embedded
        // order view.
        v.setBackgroundColor(0x00000000);

        orderWrapper.addView(v, params);
    }

    @Override
    public Context getContext() {
        return this.context;
    }

    @Override
    public void reset() {
        mapView.invalidate();  // force the MapView to re-render
    }

    @Override
    public MapView getMapView() {
        return mapView;
    }

    @Override
    public Button getButtonText() {
        return guestArrived;
    }

    @Override
    public void updateMinutesToRestaurant(Long minutes) {
        // A null value hides the whole badge instead of showing an empty number; any non-null
        // value, including zero, is shown as plain minutes.
        if (minutes != null) {
            timeToRestaurant.setText(String.valueOf(minutes));
            timeToRestaurantWrapper.setVisibility(View.VISIBLE);
        } else {
            timeToRestaurantWrapper.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateOrderReadyTime(String orderReadyDate) {
        if(TextUtils.isEmpty(orderReadyDate)) {
            orderPickupTime.setText(R.string.card_home_order_date_default);
        } else {
            // Input must match yyyyMMdd HH:mm; the output is a five-minute window where only the
            // end carries the AM/PM marker, e.g. a ready time of 18:40 gives 6:40 - 6:45 PM and
            // 11:58 gives 11:58 - 12:03 PM.
            final SimpleDateFormat formatSource = new SimpleDateFormat("yyyyMMdd HH:mm", Locale.getDefault());
            final SimpleDateFormat formatStart = new SimpleDateFormat("h:mm", Locale.getDefault());
            final SimpleDateFormat formatEnd = new SimpleDateFormat("h:mm a", Locale.getDefault());
            try {
                final Date readyDateParsed = formatSource.parse(orderReadyDate);

                final Calendar c = Calendar.getInstance();
                c.setTime(readyDateParsed);
                c.add(Calendar.MINUTE, 5);
                // The end time is formatted and re-parsed with the source pattern, so it keeps
                // only minute precision like the start.
                final Date endDate = formatSource.parse(formatSource.format(c.getTime()));
                final String timeStart = formatStart.format(readyDateParsed);
                final String timeEnd = formatEnd.format(endDate);
                orderPickupTime.setText(timeStart + " - " + timeEnd);
            } catch (Exception e) {
                orderPickupTime.setText(R.string.card_home_order_date_default);
            }

        }
    }

    @Override
    public CurbsideNotArrivedCardPresenter getPresenter() {
        return this.presenter;
    }

    @Override
    public void initializePresenter() {
        // restaurantState is still null while attachView runs, since it is assigned only on the
        // next line.
        presenter = new CurbsideNotArrivedCardPresenterImpl();
        presenter.attachView(this);
        //gets the restaurant state from the app injector
        restaurantState = ChilisApp.getAppInjector().get(RestaurantState.class);
    }
}
