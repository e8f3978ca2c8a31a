/*
 * Renders the join dashboard card as a list view holder with its own presenter, a wait-time line,
 * and join and already-in-line buttons. Each button only forwards its click to the presenter. The
 * wait text is mapped to one of several display states, and both buttons are hidden whenever
 * joining is not offered.
 */
package com.solvatra.chilis.features.home.widgets.nowait_join;

import android.content.res.Resources;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solvatra.chilis.R;
import com.solvatra.chilis.features.home.widgets.DashboardCardListAdapter;

public class NoWaitJoinCardViewImpl extends DashboardCardListAdapter.ViewHolder implements NoWaitJoinCardView {

    private NoWaitJoinCardPresenter presenter;
    private final Resources resources;

    private final TextView categoryText;
    private final TextView waitTimesText;
    private final Button joinBtn;
    private final Button alreadyInLineBtn;

    /**
     * Sub-View Binder Constructor
     *
     * @param view the subView of a list-binder
     */
    public NoWaitJoinCardViewImpl(final View view) {
        super(view);
        // The presenter is created before the view lookups. It only reaches back into this holder
        // from setModel, after construction.
        initializePresenter();
        resources = view.getResources();

        categoryText = (TextView) view.findViewById(R.id.card_home_nowait_join_category_txt);
        waitTimesText = (TextView) view.findViewById(R.id.card_home_nowait_join_time_txt);

        joinBtn = (Button) view.findViewById(R.id.card_home_nowait_join_btn);
        joinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onJoinLineClicked();
            }
        });
        alreadyInLineBtn = (Button) view.findViewById(R.id.card_home_nowait_already_btn);
        alreadyInLineBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onAlreadyInLineClicked();
            }
        });

    }

    @Override
    public NoWaitJoinCardPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void initializePresenter() {
        presenter = new NoWaitJoinCardPresenterImpl();
        presenter.attachView(this);
    }

    /**
     * The restaurant name is not shown on this card.
     */
    @Override
    public void setCategoryLabel(String categoryName) {
        // No Op
    }

    /**
     * The presenter's open check overrides the wait text. When the restaurant is not open now, the
     * buttons are hidden and the text shows today's hours, or the unavailable string if none can
     * be found, whatever waitTimeText says. An earlier call on this holder may have hidden the
     * buttons, so the branches that offer joining set them back to visible explicitly.
     */
    @Override
    public void setWaitTimes(String waitTimeText) {
        if (!presenter.isRestaurantOpenToday()){
            showButtonTextColor();
            if ( presenter.getRestaurantHoursForToday() == null) {
                waitTimesText.setText(R.string.card_home_nowait_unavailable_text);
            } else {
                String formattedText = resources.getString(R.string.card_home_nowait_closed_text,
                        presenter.getRestaurantHoursForToday());

                waitTimesText.setText(formattedText);
            }
            return;
        }

        // "Now Seating" or "0" means there is no line: both buttons are shown with the no-line
        // text.
        if (NoWaitJoinCardModelImpl.DEFAULT_WAIT_TEXT.equals(waitTimeText)
                || NoWaitJoinCardModelImpl.DEFAULT_WAIT_TIME.equals(waitTimeText)) {
            joinBtn.setVisibility(View.VISIBLE);
            alreadyInLineBtn.setVisibility(View.VISIBLE);
            waitTimesText.setText(R.string.card_home_nowait_join_noline);

        } else if (NoWaitJoinCardModelImpl.CLOSED_WAIT_TIME.equals(waitTimeText)) {
            showButtonTextColor();
            if ( presenter.getRestaurantHoursForToday() == null)
            {
            waitTimesText.setText(R.string.card_home_nowait_unavailable_text);
            } else{
            String formattedText = resources.getString(R.string.card_home_nowait_closed_text,
                    presenter.getRestaurantHoursForToday());

            waitTimesText.setText(formattedText);
            }
        } else if (NoWaitJoinCardModelImpl.UNKNOWN_WAIT_TIME.equals(waitTimeText)) {
            showButtonTextColor();
            waitTimesText.setText(R.string.card_home_nowait_unavailable_text);
        } else {
            // Any other text is taken as an estimate; for example, "15" fills the join-wait format
            // string, which is then parsed as HTML.
            joinBtn.setVisibility(View.VISIBLE);
            alreadyInLineBtn.setVisibility(View.VISIBLE);
            String formattedText = String.format(resources.getString(R.string.card_home_nowait_join_wait),
                    waitTimeText);

            Spanned fText = Html.fromHtml(formattedText);

            waitTimesText.setText(fText);
        }
    }

    /**
     * Hides both line buttons; called from every branch that does not offer joining.
     */
    public void showButtonTextColor() {
        joinBtn.setVisibility(View.GONE);
        alreadyInLineBtn.setVisibility(View.GONE);
    }
}
