/*
 * Binds the favorites placeholder card in the dashboard list. It builds a horizontal row of
 * favorite cards, tracks which ones are selected, and posts them as one add-to-cart event.
 * displayFavorites rebuilds the row and clears the selection. Each card reports taps through
 * addItemToCartList and removeItemFromCartList, and updateButtonState redraws the add-to-cart
 * button after every change to the ID list. Login and view-menu taps go to the presenter created
 * in the constructor.
 */
package com.solvatra.chilis.features.home.widgets.favorites_placeholder;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.solvatra.chilis.R;
import com.solvatra.chilis.event.FavoriteEvent;
import com.solvatra.chilis.features.home.widgets.DashboardCardListAdapter;
import com.solvatra.chilis.model.favorite.Favorite;
import com.solvatra.chilis.model.favorite.FavoriteList;
import com.solvatra.chilis.utilities.BusProvider;

import java.util.ArrayList;

public class FavoritesPlaceholderCardViewImpl extends DashboardCardListAdapter.ViewHolder implements FavoritesPlaceholderCardView {

    private FavoritesPlaceholderCardPresenter presenter;
    private RelativeLayout noFavoritesView;
    private TextView message;
    private LinearLayout carousel;
    private Context context;
    private Button actionBtn;
    private DisplayMetrics metrics;
    /**
     * Holds the product history IDs of the selected cards in tap order. The list starts empty, so
     * the add-to-cart button starts disabled.
     */
    private ArrayList<String> historyIDs = new ArrayList<>();
    private Button addToCartBtn;
    private Button viewMenuBtn;
    /**
     * Favorite type from the last non-empty list shown; it stays null until one arrives.
     */
    private String favoriteType;

    /**
     * The presenter is created first so the button listeners have one to call. updateButtonState
     * runs last because it needs both the add-to-cart button and the context to be set.
     */
    public FavoritesPlaceholderCardViewImpl(final View view) {
        super(view);
        this.initializePresenter();
        this.noFavoritesView = view.findViewById(R.id.card_home_no_favorites);
        this.message = view.findViewById(R.id.card_home_no_favorites_title);
        this.carousel = view.findViewById(R.id.card_home_recent_order_carousel);
        this.context = view.getContext();
        this.actionBtn = view.findViewById(R.id.card_home_order_placeholder_action);
        this.actionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FavoritesPlaceholderCardViewImpl.this
                        .getPresenter()
                        .onLoginButtonClicked();
            }
        });
        this.context = view.getContext();
        // Screen metrics taken here set the width of each favorite card in displayFavorites.
        this.metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);

        this.addToCartBtn = view.findViewById(R.id.card_favorite_addToCart);
        this.addToCartBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FavoritesPlaceholderCardViewImpl.this.addToCart();
            }
        });

        this.viewMenuBtn = view.findViewById(R.id.card_home_view_menu_action);
        this.viewMenuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FavoritesPlaceholderCardViewImpl.this
                        .getPresenter()
                        .onStartOrderClicked();
            }
        });
        this.updateButtonState();
    }

    @Override
    public FavoritesPlaceholderCardPresenter getPresenter() {
        return this.presenter;
    }

    /**
     * Joins the IDs with commas, so selecting 12 and then 40 sends "12,40" along with the stored
     * favorite type. It then clears every card and the list, so the button returns to its disabled
     * look.
     */
    private void addToCart() {
        if (this.historyIDs == null) {
            return;
        }
        FavoriteEvent favoriteEvent = new FavoriteEvent(TextUtils.join(",", this.historyIDs), this.favoriteType);
        BusProvider.post(favoriteEvent);
        this.resetFavorites();
    }

    /**
     * An empty list gives a gray, unclickable button with the select-items text. Any entry makes
     * the button red, clickable and labeled add to cart. In the constructor this runs after the
     * click listener is set, so its clickable flag is the one that stays.
     */
    private void updateButtonState() {
        if (this.historyIDs == null || this.historyIDs.isEmpty()) {
            this.addToCartBtn.setBackgroundColor(this.context.getResources().getColor(R.color.chilis_gray_light));
            this.addToCartBtn.setText(this.context.getResources().getString(R.string.card_home_favorites_action_selectitems));
            this.addToCartBtn.setClickable(false);
        } else {
            this.addToCartBtn.setBackgroundColor(this.context.getResources().getColor(R.color.chilis_red));
            this.addToCartBtn.setText(this.context.getResources().getString(R.string.card_home_favorites_action_addtocart));
            this.addToCartBtn.setClickable(true);
        }
    }

    @Override
    public void addItemToCartList(String productHistoryId) {
        // The list accepts duplicates, so this relies on each card adding its ID only when it
        // turns selected.
        this.historyIDs.add(productHistoryId);
        this.updateButtonState();
    }

    @Override
    public void displayFavorites(boolean isLoading, FavoriteList favoriteList) {
        // Everything from the previous bind is cleared first, so old cards and their selections
        // never carry over.
        this.carousel.removeAllViews();
        this.historyIDs.clear();
        this.updateButtonState();
        this.actionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FavoritesPlaceholderCardViewImpl.this
                        .getPresenter()
                        .onLoginButtonClicked();
            }
        });

        // With no favorites, the empty-state view stays hidden while loading and shows once
        // loading ends. The add-to-cart button is hidden in both cases.
        if (favoriteList == null || favoriteList.getFavorites() == null || favoriteList.getFavorites().size() == 0) {
            if (isLoading) {
                this.noFavoritesView.setVisibility(View.GONE);
            } else {
                this.noFavoritesView.setVisibility(View.VISIBLE);
            }
            this.addToCartBtn.setVisibility(View.GONE);
            return;
        }
        this.noFavoritesView.setVisibility(View.GONE);
        this.addToCartBtn.setVisibility(View.VISIBLE);
        this.favoriteType = favoriteList.getFavoriteType();

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.START
        );
        this.carousel.setLayoutParams(params);

        CardView favoriteItem;
        // Each card is 45% of the screen width, so a 1080-pixel-wide screen gives cards 486 pixels
        // wide.
        LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(
                (int) (0.45 * metrics.widthPixels),
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1f
        );

        for (Favorite favorite : favoriteList.getFavorites()) {
            // Each card gets this view as its container, so its taps update historyIDs.
            favoriteItem = new FavoritePlaceholderCardView(this, favorite, this.context);
            favoriteItem.setBackgroundColor(Color.TRANSPARENT);
            this.carousel.addView(favoriteItem, cardParams);
        }
    }

    @Override
    public void initializePresenter() {
        this.presenter = new FavoritesPlaceholderCardPresenterImpl();
        this.presenter.attachView(this);
    }

    @Override
    public void removeItemFromCartList(String productHistoryId) {
        // Removes only the first matching ID, then redraws the button state.
        this.historyIDs.remove(productHistoryId);
        this.updateButtonState();
    }

    /**
     * The cast holds because displayFavorites fills the carousel only with favorite cards. The
     * list is cleared here because resetSelection leaves it alone.
     */
    public void resetFavorites() {
        for (int i = 0; i < this.carousel.getChildCount(); i++) {
            FavoritePlaceholderCardView cardView = (FavoritePlaceholderCardView) this.carousel.getChildAt(i);
            cardView.resetSelection();
        }
        this.historyIDs.clear();
        this.updateButtonState();
    }
}
