/*
 * Binds the order-to-go card layout as a dashboard list view holder that owns its own presenter.
 * The constructor creates and attaches the presenter first, then sets the card to its carry-out
 * look with the curbside text hidden, and forwards button taps to the presenter. Later visibility
 * updates from the presenter change the text and the icon together.
 */
package com.solvatra.chilis.features.home.widgets.order_togo;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvatra.chilis.R;
import com.solvatra.chilis.features.home.widgets.DashboardCardListAdapter;

public class OrderToGoCardViewImpl extends DashboardCardListAdapter.ViewHolder implements OrderToGoCardView {

    private OrderToGoCardPresenter presenter;

    private TextView curbsideTextView;
    private ImageView toGoImageView;

    public OrderToGoCardViewImpl(View itemView) {
        super(itemView);

        // The presenter is created before the click listener is set, so a tap always has a
        // presenter to call.
        initializePresenter();

        curbsideTextView = itemView.findViewById(R.id.card_home_order_togo_curbside);
        // The card starts in the no-curbside state until the presenter reports otherwise.
        curbsideTextView.setVisibility(View.GONE);

        toGoImageView = itemView.findViewById(R.id.card_home_order_togo_img);
        toGoImageView.setImageResource(R.drawable.ic_carryout);

        Button ctaButton = itemView.findViewById(R.id.card_home_order_togo_btn);
        ctaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onStartOrderButtonClicked();
            }
        });
    }

    @Override
    public OrderToGoCardPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void initializePresenter() {
        presenter = new OrderToGoCardPresenterImpl();
        presenter.attachView(this);
    }

    @Override
    public void setCurbsideAmenityVisibility(int visibility) {
        curbsideTextView.setVisibility(visibility);

        // Only VISIBLE selects the curbside icon; GONE and INVISIBLE both fall back to the
        // carry-out icon.
        if(visibility == View.VISIBLE) {
            toGoImageView.setImageResource(R.drawable.ic_curbside);
        } else {
            toGoImageView.setImageResource(R.drawable.ic_carryout);
        }
    }
}
