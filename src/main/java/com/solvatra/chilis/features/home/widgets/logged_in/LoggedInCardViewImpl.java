/*
 * Binds the signed-in card's layout to its presenter as a list view holder. The constructor
 * creates and attaches the presenter, then looks up the text fields and the offers layout. A tap
 * anywhere on the card goes to the presenter's rewards handler. The presenter later calls the
 * update methods, which only format values into those views. The offers layout is only ever made
 * visible here, never hidden.
 */
package com.solvatra.chilis.features.home.widgets.logged_in;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.solvatra.chilis.R;
import com.solvatra.chilis.features.home.widgets.DashboardCardListAdapter;

public class LoggedInCardViewImpl extends DashboardCardListAdapter.ViewHolder implements LoggedInCardView {

    //Views
    private TextView nameTxt;
    private TextView pointsTxt;
    private TextView offersTxt;
    private LinearLayout bonusOfferLayout;

    // Presenters
    private LoggedInCardPresenter presenter;

    // Run Time Helpers
    private Resources resources;

    //---------------------------------------------------------------------------------------------
    // Constructors
    //---------------------------------------------------------------------------------------------

    public LoggedInCardViewImpl(final View itemView) {
        super(itemView);

        // Runs before the view lookups. attachView only stores this holder, and the presenter
        // writes to the fields only once setModel is called later.
        initializePresenter();

        // Kept so updateName can format the welcome template without looking up resources again.
        resources = itemView.getResources();

        nameTxt = itemView.findViewById(R.id.card_home_logged_in_title);
        pointsTxt = itemView.findViewById(R.id.card_home_logged_in_points);
        offersTxt = itemView.findViewById(R.id.card_home_logged_in_offers);
        bonusOfferLayout = itemView.findViewById(R.id.card_home_logged_in_offer_points);

        CardView card = itemView.findViewById(R.id.card_home_logged_in);
        card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onRewardsButtonClicked();
            }
        });

    }

    //---------------------------------------------------------------------------------------------
    // View Helpers
    //---------------------------------------------------------------------------------------------

    @Override
    public LoggedInCardPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void initializePresenter() {
        presenter = new LoggedInCardPresenterImpl();
        presenter.attachView(this);
    }

    //---------------------------------------------------------------------------------------------
    // Properties
    //---------------------------------------------------------------------------------------------

    @Override
    public void updateName(String name) {
        // The given first name fills the template's single argument, e.g. "User" in the
        // presenter's placeholder case.
        nameTxt.setText(resources.getString(R.string.card_home_logged_in_welcome_template, name));
    }

    @Override
    public void updatePoints(int points) {
        // Plain decimal text with no grouping, e.g. 1250 becomes "1250".
        pointsTxt.setText(String.valueOf(points));
    }

    @Override
    public void updateNumberOfOffers(int offers) {
        offersTxt.setText(String.valueOf(offers));
    }

    @Override
    public void showRewardsOfferLayout() {
        bonusOfferLayout.setVisibility(View.VISIBLE);
    }

}
