/*
 * Binds the placeholder card layout. It finds the subtitle, message and action button in the
 * inflated view. When told whether the user is logged out, it fills them with one of two text sets
 * and points the button at the matching presenter action. The presenter is created and attached in
 * the constructor, before the widgets are looked up, so the presenter can call back into a fully
 * built view once construction finishes.
 */
package com.solvatra.chilis.features.home.widgets.recent_orders_placeholder;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.solvatra.chilis.R;
import com.solvatra.chilis.features.home.widgets.DashboardCardListAdapter;

/**
 * The implementation of the {@link RecentOrdersPlaceholderCardView}.
 */
public class RecentOrdersPlaceholderCardViewImpl extends DashboardCardListAdapter.ViewHolder implements RecentOrdersPlaceholderCardView {
    private TextView subtitle;
    private TextView message;
    private Button actionBtn;

    private Context context;
    private DisplayMetrics metrics;

    private RecentOrdersPlaceholderCardPresenter presenter;

    public RecentOrdersPlaceholderCardViewImpl(View view) {
        super(view);

        initializePresenter();

        subtitle = view.findViewById(R.id.card_home_order_placeholder_subtitle);
        message = view.findViewById(R.id.card_home_order_placeholder_message);
        actionBtn = view.findViewById(R.id.card_home_order_placeholder_action);

        context = view.getContext();

        // Reads the default display's metrics into a fresh DisplayMetrics, which gives the screen
        // size in pixels.
        metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
    }

    // region DashboardCardView

    @Override
    public RecentOrdersPlaceholderCardPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void initializePresenter() {
        presenter = new RecentOrdersPlaceholderCardPresenterImpl();
        presenter.attachView(this);
    }

    // endregion

    // region RecentOrdersPlaceholderCardView

    @Override
    public void displayRecentOrdersMessage(boolean isLoggedOut) {
        // Each call replaces all three texts and the click listener, so calling it again with the
        // other flag fully switches the card to the other variant.
        if(isLoggedOut) {
            subtitle.setText(R.string.card_home_order_loggedout_subtitles);
            message.setText(R.string.card_home_order_loggedout_message);
            actionBtn.setText(R.string.card_home_order_loggedout_action_login);
            actionBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Login action for users who are logged out; the else branch offers starting
                    // an order instead.
                    presenter.onLoginButtonClicked();
                }
            });
        } else {
            subtitle.setText(R.string.card_home_order_noorders_subtitles);
            message.setText(R.string.card_home_order_noorders_message);
            actionBtn.setText(R.string.card_home_order_noorders_action_togo);
            actionBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.onStartOrderClicked();
                }
            });
        }
    }
    // endregion
}
