/*
 * Binds the selected-restaurant card layout as a list-adapter view holder and owns its presenter.
 * The presenter is created in the constructor before any widgets are looked up. Each of the three
 * buttons forwards its click to the presenter, which posts navigation events. Name and address are
 * kept in fields and merged into one text line whenever either changes, so the presenter may call
 * the updates in any order.
 */
package com.solvatra.chilis.features.home.widgets.restaurant_selected;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solvatra.chilis.R;
import com.solvatra.chilis.features.home.widgets.DashboardCardListAdapter;

public class RestaurantSelectedCardViewImpl extends DashboardCardListAdapter.ViewHolder implements RestaurantSelectedCardView {

    private RestaurantSelectedCardPresenter presenter;

    private String name = "";
    private String address = "";

    private TextView restaurantTxt;
    private Float distance;
    private Button changeRestaurantBtn;

    public RestaurantSelectedCardViewImpl(View v, Bundle params) {
        super(v);
        // The presenter is created first so that the click listeners set up below find it already
        // attached to this view.
        this.initializePresenter();

        this.restaurantTxt = (TextView) v.findViewById(R.id.card_home_restaurant_selected_address);

        Button restaurantDetailsBtn = (Button) v.findViewById(R.id.card_home_restaurant_selected_details);
        restaurantDetailsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RestaurantSelectedCardViewImpl.getPresenterFrom(RestaurantSelectedCardViewImpl.this).onRestaurantDetailsClicked();
            }
        });

        Button restaurantMenuBtn = (Button) v.findViewById(R.id.card_home_restaurant_selected_menu);
        restaurantMenuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RestaurantSelectedCardViewImpl.getPresenterFrom(RestaurantSelectedCardViewImpl.this).onRestaurantMenuClicked();
            }
        });

        this.changeRestaurantBtn = (Button) v.findViewById(R.id.card_home_restaurant_selected_change);
        this.changeRestaurantBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RestaurantSelectedCardViewImpl.getPresenterFrom(RestaurantSelectedCardViewImpl.this).onChangeRestaurantClicked();
            }
        });
    }

    /**
     * Static accessor that the anonymous click listeners use to reach this holder's presenter.
     */
    public static RestaurantSelectedCardPresenter getPresenterFrom(RestaurantSelectedCardViewImpl view) {
        return view.presenter;
    }

    private void refreshAddressString() {
        // The fields start as empty strings, so a partial update still renders. For example, the
        // name "Main St" with no address yet shows "MAIN ST - ".
        String addressString = this.name.toUpperCase() + " - " + this.address;

        this.restaurantTxt.setText(addressString);
    }

    @Override
    public void enableChangeLocationAction(boolean visible) {
        // GONE removes the button from the layout, so it leaves no empty gap, unlike INVISIBLE.
        changeRestaurantBtn.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public RestaurantSelectedCardPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void initializePresenter() {
        this.presenter = new RestaurantSelectedCardPresenterImpl();
        this.presenter.attachView(this);
    }

    @Override
    public void updateAddress(String address) {
        this.address = address;
        refreshAddressString();
    }

    @Override
    public void updateDistance(float distance) {
        this.distance = distance;
        refreshAddressString();
    }

    @Override
    public void updateName(String name) {
        this.name = name;
        refreshAddressString();
    }

}
