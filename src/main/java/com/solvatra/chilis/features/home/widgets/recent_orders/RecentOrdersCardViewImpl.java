package com.solvatra.chilis.features.home.widgets.recent_orders;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.solvatra.chilis.R;
import com.solvatra.chilis.features.home.order.OrderCardType;
import com.solvatra.chilis.features.home.order.OrderCardView;
import com.solvatra.chilis.features.home.widgets.DashboardCardListAdapter;
import com.solvatra.chilis.model.order.Order;

import java.util.List;

/**
 * The implementation of the {@link RecentOrdersCardView}.
 */
public class RecentOrdersCardViewImpl extends DashboardCardListAdapter.ViewHolder implements RecentOrdersCardView {

    private LinearLayout carousel;

    private Context context;
    private DisplayMetrics metrics;

    private RecentOrdersCardPresenter presenter;

    public RecentOrdersCardViewImpl(View view) {
        super(view);

        // The presenter is created before the views are looked up; it only keeps a reference to
        // this view.
        initializePresenter();

        carousel = (LinearLayout) view.findViewById(R.id.card_home_recent_order_carousel);
        context = view.getContext();

        // Screen width in pixels is read once here and sizes every order card in the carousel.
        metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
    }

    // region DashboardCardView

    @Override
    public RecentOrdersCardPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void initializePresenter() {
        presenter = new RecentOrdersCardPresenterImpl();
        presenter.attachView(this);
    }

    // endregion

    // region RecentOrdersCardView

    @Override
    public void displayRecentOrders(List<Order> recentOrders) {
        // Clearing first means repeated calls replace the cards instead of appending; a null list
        // leaves the carousel empty.
        carousel.removeAllViews();
        if(recentOrders == null) return;

        // use match_parent to max the carousel width, anchored to the start
        FrameLayout.LayoutParams wrapLayout =  new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START);
        // Params are reset on every call, so the carousel always spans the parent's width.
        carousel.setLayoutParams(wrapLayout);

        // use metrics.widthPixels so each card takes the full screen width
        LinearLayout.LayoutParams cardLayout = new LinearLayout.LayoutParams(metrics.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        // Every card shares the same params, screen-width wide, e.g. 1080 px on a 1080 px wide
        // display.
        for (Order order: recentOrders) {
            OrderCardView view = new OrderCardView(order, OrderCardType.REORDER, context);
            // override the background color since this card just sits on top of an existing background that is a color
            view.setBackgroundColor(Color.TRANSPARENT);
            carousel.addView(view, cardLayout);
        }
    }

    // endregion
}
