/*
 * Holds the restaurant-not-selected card. It creates and attaches its presenter, then wires the
 * find button so that each tap first logs a button click event named by the find_nearby_chilis
 * string, then asks the presenter to start a restaurant search.
 */
package com.solvatra.chilis.features.home.widgets.restaurant_not_selected;

import android.view.View;
import android.widget.Button;

import com.solvatra.chilis.R;
import com.solvatra.chilis.di.NewRelicUtils;
import com.solvatra.chilis.features.home.widgets.DashboardCardListAdapter;

/**
 * The implementation of the {@link RestaurantNotSelectedCardView}.
 */
public class RestaurantNotSelectedCardViewImpl extends DashboardCardListAdapter.ViewHolder implements RestaurantNotSelectedCardView {

    private RestaurantNotSelectedCardPresenter presenter;

    public RestaurantNotSelectedCardViewImpl(View view) {
        super(view);

        // Creates the presenter that the click handler below calls; the handler reads the field
        // only when the button is tapped.
        initializePresenter();

        // Set button listeners
        Button findChilisBtn = view.findViewById(R.id.card_home_restaurant_not_selected_find);
        findChilisBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the button label from the string resource is passed; the other four
                // arguments are null.
                NewRelicUtils.sendNewRelicButtonClickEvent(
                        v.getContext().getString(R.string.find_nearby_chilis), null, null, null, null);
                presenter.onSearchForRestaurantClicked();
            }
        });
    }

    // region DashboardCardView

    @Override
    public void initializePresenter() {
        presenter = new RestaurantNotSelectedCardPresenterImpl();
        presenter.attachView(this);
    }
    // endregion
}
