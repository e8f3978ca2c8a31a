/*
 * Holds one curbside-arrived card in the dashboard list. Construction creates and attaches its
 * presenter, finds the order container and pickup-time label, tints the label's icons, and wires
 * the call button to the presenter. The presenter then fills the card through displayCurbsideOrder
 * and updateOrderReadyTime. The pickup label shows an on-time message once the ready time has
 * passed, and otherwise a red five-minute ready window.
 */
package com.solvatra.chilis.features.home.widgets.curbside_arrived;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.solvatra.chilis.R;
import com.solvatra.chilis.features.home.order.OrderCardType;
import com.solvatra.chilis.features.home.order.OrderCardView;
import com.solvatra.chilis.features.home.widgets.DashboardCardListAdapter;
import com.solvatra.chilis.model.order.CurbsideOrder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Presents the active curbside order to the user.
 */
public class CurbsideArrivedCardViewImpl extends DashboardCardListAdapter.ViewHolder implements CurbsideArrivedCardView {
    private static final String TAG = CurbsideArrivedCardViewImpl.class.getName();

    private CurbsideArrivedCardPresenter presenter;
    private FrameLayout orderWrapper;
    private Context context;

    private TextView orderPickupTime;

    public CurbsideArrivedCardViewImpl(View itemView) {
        super(itemView);
        // The presenter exists before any view lookup, and the click listener fetches it through
        // getPresenter only when tapped.
        initializePresenter();

        orderWrapper = (FrameLayout) itemView.findViewById(R.id.card_home_curbside_arrived_order);
        context = itemView.getContext();

        // Set up order pickup time
        orderPickupTime = (TextView) itemView.findViewById(R.id.card_home_curbside_arrived_pickup_time);
        // getCompoundDrawablesRelative returns four slots (start, top, end, bottom) with null
        // where no drawable is set, so the null check is needed.
        for (Drawable d : orderPickupTime.getCompoundDrawablesRelative()) {
            if (d != null) {
                DrawableCompat.setTint(d, ContextCompat.getColor(context, R.color.chilis_green));
            }
        }

        // Attach click listener to call button
        Button callButton = (Button) itemView.findViewById(R.id.card_home_curbside_call_btn);
        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CurbsideArrivedCardViewImpl.this.getPresenter().onCallRestaurant();
            }
        });
    }

    @Override
    public void displayCurbsideOrder(CurbsideOrder curbsideOrder) {
        // Clearing first keeps a holder that is bound again down to the latest order card; a null
        // order leaves the container empty.
        orderWrapper.removeAllViews();
        if (curbsideOrder == null) {
            return;
        }

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, 1);

        OrderCardView cardView = new OrderCardView(curbsideOrder, OrderCardType.CURBSIDE, context);
        cardView.setBackgroundColor(Color.TRANSPARENT);
        orderWrapper.addView(cardView, params);
    }

    @Override
    public CurbsideArrivedCardPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void initializePresenter() {
        presenter = new CurbsideArrivedCardPresenterImpl();
        presenter.attachView(this);
    }

    @Override
    public void updateOrderReadyTime(String orderReadyTime) {
        // Input must match yyyyMMdd HH:mm. The labels use a 12-hour clock, and the AM/PM marker
        // comes from the default locale.
        SimpleDateFormat orderReadyParser = new SimpleDateFormat("yyyyMMdd HH:mm", Locale.getDefault());
        SimpleDateFormat withoutMeridiemFormat = new SimpleDateFormat("h:mm", Locale.getDefault());
        SimpleDateFormat timeFormat = new SimpleDateFormat("h:mm a", Locale.getDefault());

        try {
            Date readyTime = orderReadyParser.parse(orderReadyTime);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(readyTime);
            // The window ends five minutes after the ready time, and Calendar rolls over hours and
            // days, so 23:58 becomes 00:03 of the next day.
            calendar.add(Calendar.MINUTE, 5);

            String rffc2822 = orderReadyParser.format(calendar.getTime());
            // Formatting and parsing back with the same pattern gives plusFive at minute
            // precision.
            Date plusFive = orderReadyParser.parse(rffc2822);

            // If current date is after the ready time, render on time indicator
            if (new Date().after(readyTime)) {
                orderPickupTime.setText(R.string.card_home_curbside_arrived_ontime);
            } else {
                // For a ready time of 14:30 the label reads "2:30 - 2:35 PM", with the marker only
                // after the end time.
                String timeLabel = withoutMeridiemFormat.format(readyTime) + " - " + timeFormat.format(plusFive);
                String rawText = context.getString(R.string.card_home_curbside_arrived_early, timeLabel);
                int timeColor = ContextCompat.getColor(context, R.color.chilis_red);

                SpannableString spannableString = new SpannableString(rawText);
                // The span covers the last timeLabel.length() characters of rawText, so it colours
                // the label only while the string resource puts its argument at the end.
                spannableString.setSpan(new ForegroundColorSpan(timeColor), rawText.length() - timeLabel.length(), rawText.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                orderPickupTime.setText(spannableString);
            }
        } catch (Exception e) {
            // Any failure, such as input that does not match the pattern, falls back to the
            // default date text.
            orderPickupTime.setText(R.string.card_home_order_date_default);
        }
    }
}
