/*
 * Binds the favorites dashboard card: it fills a horizontal carousel with one FavoriteCardView per
 * favorite and keeps the product history IDs those tiles report as selected. The add-to-cart
 * button is enabled only while that list is non-empty. Pressing it posts one FavoriteEvent with
 * the joined IDs and current favorite type, then clears every tile and the list. The presenter is
 * created in the constructor and feeds displayFavorites, which rebuilds the carousel and wipes any
 * selection on each call.
 */
package com.solvatra.chilis.features.home.widgets.favorites;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solvatra.chilis.R;
import com.solvatra.chilis.di.NewRelicUtils;
import com.solvatra.chilis.event.FavoriteEvent;
import com.solvatra.chilis.features.home.widgets.DashboardCardListAdapter;
import com.solvatra.chilis.model.favorite.Favorite;
import com.solvatra.chilis.model.favorite.FavoriteList;
import com.solvatra.chilis.utilities.BusProvider;

import java.util.ArrayList;

@SuppressWarnings("PMD.AbstractNaming") // not an abstract class
public class FavoritesCardViewImpl extends DashboardCardListAdapter.ViewHolder implements FavoritesCardView {

    private FavoritesCardPresenter presenter;
    private Context context;
    private LinearLayout carousel;
    private DisplayMetrics metrics;
    private TextView favoritesTitle, message;
    private Button viewMenuBtn;
    private RelativeLayout noFavoritesLayout;
    private Button addToCartBtn;
    /**
     * Selected IDs in the order they were added; a duplicate ID from two tiles is stored twice,
     * and ArrayList.remove drops only one copy per deselect.
     */
    private ArrayList<String> historyIDs = new ArrayList<>();
    /**
     * Set by updateViewState from the last non-empty list and sent with the add-to-cart event.
     */
    private String favoriteType;

    /**
     * Joins the IDs with commas, e.g. ["12", "34"] becomes "12,34", then resets tiles and list so
     * the same selection is not posted twice.
     */
    private void addToCart() {
        if (historyIDs == null)
            return;
        BusProvider.post(new FavoriteEvent(TextUtils.join(",", historyIDs), favoriteType));
        resetFavorites();
    }

    public FavoritesCardViewImpl(View cardView) {
        super(cardView);
        // Creates the presenter before the views are looked up; attachView only stores this
        // holder.
        initializePresenter();

        carousel = (LinearLayout) cardView.findViewById(R.id.card_home_recent_order_carousel);
        context = cardView.getContext();
        metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) cardView.getContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);

        addToCartBtn = (Button) cardView.findViewById(R.id.card_favorite_addToCart);
        addToCartBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewRelicUtils.sendNewRelicButtonClickEvent(context.
                        getString(R.string.favorite_add_to_cart), null, null, null, null);
                addToCart();
            }
        });

        favoritesTitle = (TextView) cardView.findViewById(R.id.card_home_favorites_title);
        noFavoritesLayout = (RelativeLayout) cardView.findViewById(R.id.card_home_no_favorites);
        message = (TextView) cardView.findViewById(R.id.card_home_no_favorites_title);
        viewMenuBtn = (Button) cardView.findViewById(R.id.card_home_view_menu_action);
        viewMenuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewRelicUtils.sendNewRelicButtonClickEvent(context.
                        getString(R.string.favorite_view_menu), null, null, null, null);
                presenter.onStartOrderClicked();
            }
        });
        // Runs after both listeners are set, because setOnClickListener makes the button clickable
        // and this call turns that off while nothing is selected.
        updateButtonState();
    }

    /**
     * Always hides the no-favorites panel first; displayFavorites may show it again afterwards. An
     * empty list gives a light gray, non-clickable select-items button, and any ID gives the red
     * add-to-cart label.
     */
    private void updateButtonState() {
        noFavoritesLayout.setVisibility(View.GONE);
        if (historyIDs == null || historyIDs.isEmpty()) {
            addToCartBtn.setBackgroundColor(context.getResources().getColor(R.color.chilis_gray_light));
            addToCartBtn.setText(context.getResources().getString(R.string.card_home_favorites_action_selectitems));
            addToCartBtn.setClickable(false);
        } else {
            addToCartBtn.setBackgroundColor(context.getResources().getColor(R.color.chilis_red));
            addToCartBtn.setText(context.getResources().getString(R.string.card_home_favorites_action_addtocart));
            addToCartBtn.setClickable(true);
        }
    }

    private void updateViewState(FavoriteList favoriteList){
        addToCartBtn.setVisibility(View.VISIBLE);
        noFavoritesLayout.setVisibility(View.GONE);
        favoriteType = favoriteList.getFavoriteType();
        // The title switches to the build-favorites text only when the type matches this fixed
        // string, ignoring case.
        if(!favoriteType.isEmpty() && favoriteType.equalsIgnoreCase("Chili's Favorites")){
            favoritesTitle.setText(R.string.card_home_build_favorites_title);
        }else{
            favoritesTitle.setText(R.string.card_home_favorites_title);
        }
    }

    @Override
    public void displayFavorites(boolean sessionStatusLoading, boolean isLoggedIn, FavoriteList favoriteList) {
        // Clearing tiles and IDs before rebuilding means each call starts with no selection and a
        // disabled button.
        carousel.removeAllViews();
        historyIDs.clear();
        updateButtonState();

        if(favoriteList != null && favoriteList.getFavorites() != null &&  favoriteList.getFavorites().size() != 0){
            updateViewState(favoriteList);
            FrameLayout.LayoutParams parentParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.START);
            carousel.setLayoutParams(parentParams);
            // Each tile is 45% of screen width with weight 1, e.g. 486 px on a 1080 px screen; the
            // card passes itself as the tiles' owner.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (metrics.widthPixels * .45), LayoutParams.WRAP_CONTENT, 1);
            for (Favorite recentOrder: favoriteList.getFavorites()) {
                FavoriteCardView item = new FavoriteCardView(this, recentOrder, context);
                item.setBackgroundColor(Color.TRANSPARENT);
                carousel.addView(item, params);
            }
        } else {
            // With no favorites, the panel stays hidden while the session is still loading, so it
            // is not shown before data arrives.
            if(sessionStatusLoading)
                noFavoritesLayout.setVisibility(View.GONE);
            else
                noFavoritesLayout.setVisibility(View.VISIBLE);

            addToCartBtn.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public FavoritesCardPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void initializePresenter() {
        presenter = new FavoritesCardPresenterImpl();
        presenter.attachView(this);
    }

    @Override
    public void addItemToCartList(String id) {
        historyIDs.add(id);
        updateButtonState();
    }

    @Override
    public void removeItemFromCartList(String id) {
        historyIDs.remove(id);
        updateButtonState();
    }

    /**
     * Calls resetSelection on every carousel child, which assumes all children are
     * FavoriteCardView tiles as displayFavorites adds them.
     */
    public void resetFavorites() {
        for(int i=0;i<carousel.getChildCount();i++){
            FavoriteCardView itemView = (FavoriteCardView) carousel.getChildAt(i);
            itemView.resetSelection();
        }
        historyIDs.clear();
        updateButtonState();
    }
}
