/*
 * Holds the curbside rating card's views in a dashboard list row and creates its own presenter.
 * Star changes on the RatingBar are rounded up to whole stars and handed to the presenter, which
 * may call back into showLowRatingDialog, reset or setRatingBarReadOnly. The low-rating dialog
 * logs analytics events and then either posts a navigation event to collect detailed feedback or
 * submits the rating as it stands.
 */
package com.solvatra.chilis.features.home.widgets.curbside_rating;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.RatingBar;

import androidx.annotation.NonNull;

import com.solvatra.chilis.R;
import com.solvatra.chilis.di.NewRelicUtils;
import com.solvatra.chilis.event.navigation.NavCurbsideFeedbackEvent;
import com.solvatra.chilis.features.home.widgets.DashboardCardListAdapter;
import com.solvatra.chilis.utilities.BusProvider;

import java.util.HashMap;

public class CurbsideRatingCardViewImpl extends DashboardCardListAdapter.ViewHolder implements CurbsideRatingCardView {

    private static final String TAG = CurbsideRatingCardViewImpl.class.getName();

    // Must be @NonNull
    private Context context;

    // Must be @NonNull
    private CurbsideRatingCardPresenter presenter;

    // Must be @NonNull
    private RatingBar ratingBar;

    public CurbsideRatingCardViewImpl(View itemView) {
        super(itemView);

        // The presenter is created and attached before the listener is set, so the listener always
        // has one to call.
        initializePresenter();

        context = itemView.getContext();
        ratingBar = itemView.findViewById(R.id.card_home_curbside_rating_bar);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean isChanged) {
                // need to make sure the rating is either an integer or ZERO
                int rating = (int) Math.ceil(v);
                // ceil rounds a partial star up, e.g. 2.5 becomes 3. Only the false-flag path with
                // a non-zero rating reaches the presenter; otherwise the bar is snapped to the
                // rounded value. The zero check keeps reset's setRating(0) from submitting
                // anything.
                if (!isChanged && rating != 0) {
                    presenter.onRatingSelected(rating);
                } else {
                    ratingBar.setRating(rating);
                }
            }
        });

    }

    @Override
    public CurbsideRatingCardPresenter getPresenter() {
        return this.presenter;
    }

    @Override
    public void initializePresenter() {
        presenter = new CurbsideRatingCardPresenterImpl();
        presenter.attachView(this);
    }

    @Override
    public void reset() {
        ratingBar.setRating(0.0f);
        // Clearing the indicator flag makes the bar editable again after
        // setRatingBarReadOnly(true).
        ratingBar.setIsIndicator(false);
    }

    @Override
    public void setRatingBarReadOnly(boolean value) {
        ratingBar.setIsIndicator(value);
    }

    @Override
    public void showLowRatingDialog(@NonNull final String phone,
                                    @NonNull final String orderId,
                                    final int rating) {

        final HashMap<String, String> dialogData = new HashMap<>();
        dialogData.put("alert_dialog", context.getString(R.string.curbside_rating));
        // An analytics event records that the dialog is being shown before it appears.
        NewRelicUtils.sendNewRelicEvent("event_alert_dialog", dialogData, null , null);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The dialog can't be cancelled, so it closes only through one of its two buttons.
        builder.setTitle(R.string.card_home_curbside_rating_dialog_low_title)
                .setMessage(R.string.card_home_curbside_rating_dialog_low_message)
                .setPositiveButton(R.string.card_home_curbside_rating_dialog_low_positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        NewRelicUtils.sendNewRelicButtonClickEvent(context.getString(R.string.curbside_rating_dialog_low_message_yes),
                                null, orderId, null, null);
                        // Choosing to give details posts a navigation event with the phone, order
                        // and rating, and nothing is submitted from here.
                        BusProvider.post(new NavCurbsideFeedbackEvent(phone, orderId, rating));
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.card_home_curbside_rating_dialog_low_negative, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        NewRelicUtils.sendNewRelicButtonClickEvent(context.getString(R.string.curbside_rating_dialog_low_message_no),
                                null, orderId, null, null);
                        // Declining submits the rating with no comment and without requesting
                        // confirmation.
                        presenter.submitCurbsideFeedback(rating, null, false);
                        dialog.dismiss();
                    }
                })
                .setCancelable(false);

        AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }

}
