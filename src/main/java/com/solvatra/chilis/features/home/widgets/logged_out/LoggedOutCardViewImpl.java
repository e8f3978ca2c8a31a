/*
 * Connects the signed-out card's login and register buttons to its presenter. The constructor
 * creates and attaches the presenter before wiring the clicks. Each button forwards to the
 * matching presenter method, which posts a navigation event to the bus.
 */
package com.solvatra.chilis.features.home.widgets.logged_out;

import android.view.View;
import android.widget.Button;

import com.solvatra.chilis.R;
import com.solvatra.chilis.features.home.widgets.DashboardCardListAdapter;

public class LoggedOutCardViewImpl extends DashboardCardListAdapter.ViewHolder implements LoggedOutCardView {

    // Presenters
    private LoggedOutCardPresenter presenter;

    //---------------------------------------------------------------------------------------------
    // Constructors
    //---------------------------------------------------------------------------------------------

    public LoggedOutCardViewImpl(final View itemView) {
        super(itemView);
        // Must precede the listener setup, since presenter is assigned only here and both click
        // handlers call it.
        initializePresenter();

        //Login Event
        final Button mcrLogginButton = itemView.findViewById(R.id.card_home_logged_out_login);
        mcrLogginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Handle the button click
                presenter.onLoginButtonClicked();
            }
        });
        //Register event
        final Button mcrRegisterButton = itemView.findViewById(R.id.card_home_logged_out_register);
        mcrRegisterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Handle the button click
                presenter.onRegisterButtonClicked();
            }
        });
    }

    //---------------------------------------------------------------------------------------------
    // View Helpers
    //---------------------------------------------------------------------------------------------

    @Override
    public void initializePresenter() {
        presenter = new LoggedOutCardPresenterImpl();
        presenter.attachView(this);
    }

}
