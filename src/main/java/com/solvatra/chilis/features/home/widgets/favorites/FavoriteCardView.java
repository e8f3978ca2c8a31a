/*
 * Builds one selectable tile for the favorites carousel: it inflates its layout and shows the
 * favorite's name, an image loaded with Picasso and a line of customization text, or a default
 * image and a no-products message when given no favorite. Clicks on the inner card toggle a
 * checkmark and shadow overlay and report the favorite's product history ID to the owning
 * FavoritesCardView, which keeps the running selection. resetSelection lets that owner clear the
 * overlay without a callback, so the owner must clear its own ID list alongside it.
 */
package com.solvatra.chilis.features.home.widgets.favorites;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.solvatra.chilis.R;
import com.solvatra.chilis.model.favorite.Favorite;
import com.solvatra.chilis.model.favorite.FavoriteChoice;
import com.solvatra.chilis.model.favorite.FavoriteModifier;
import com.squareup.picasso.Picasso;

import org.apache.commons.lang3.StringUtils;

@SuppressWarnings("PMD.AbstractNaming") // not an abstract class
public class FavoriteCardView extends CardView implements View.OnClickListener {

    private static final String TAG = FavoriteCardView.class.getCanonicalName();

    private static final int IMAGE_SIZE = 240;
    private TextView summaryTextView;
    private TextView priceTextView;
    private CardView favoriteCard;
    private ImageView selectImageView;
    private RelativeLayout productImagesLayout;
    /**
     * Null marks a placeholder tile; onClick then ignores taps, so a placeholder can never enter
     * the selection.
     */
    private Favorite favorite;
    private Handler refreshWidgetsHandler = new Handler();
    private Handler fetchHomePageDataHandler = new Handler();
    private DisplayMetrics metrics;
    /**
     * Owner that receives add and remove calls as the tile is selected or deselected.
     */
    private FavoritesCardView container;
    private View shadowView;

    public FavoriteCardView(FavoritesCardView container, Favorite favorite, Context context) {
        super(context);
        init(favorite, container);
    }

    private void init(Favorite favorite, FavoritesCardView container) {
        // Inflates into this view, so the findViewById calls below search the inflated layout and
        // must come after this line.
        FrameLayout.inflate(getContext(), R.layout.card_favorite, this);
        this.favorite = favorite;
        this.container = container;
        summaryTextView = (TextView) findViewById(R.id.card_order_summary);
        priceTextView = (TextView) findViewById(R.id.card_order_price);
        selectImageView = (ImageView) findViewById(R.id.card_fav_selected);
        shadowView = findViewById(R.id.shadow_view);
        productImagesLayout = (RelativeLayout) findViewById(R.id.card_order_product_images);
        favoriteCard = (CardView) findViewById(R.id.card_favorite);
        // Only the inner card listens, so the view passed to onClick and checked in
        // toggleSelection is always favoriteCard, the same view resetSelection inspects.
        favoriteCard.setOnClickListener(this);

        metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);

        if (favorite == null) {
            summaryTextView.setText(R.string.card_home_order_noproducts);
            setDefaultFavoriteImage();
        } else {
            setFavoriteDetails();
        }
    }

    /**
     * Fills the second text line, preferring a non-empty choice description. Otherwise it joins
     * modifier names, or choice names only when modifiers are null, with a comma and space, e.g.
     * modifiers "No Onion" and "Extra Cheese" give "No Onion, Extra Cheese". A non-null but empty
     * modifier list sets empty text, while null modifiers and null choices leave the line
     * untouched.
     */
    private void setCustomizationDetails() {
        if (favorite.getChoiceDesc() != null && !favorite.getChoiceDesc().isEmpty()) {
            priceTextView.setText(favorite.getChoiceDesc());
            return;
        }

        StringBuilder modifier = new StringBuilder();
        if (favorite.getModifiers() == null) {
            if (favorite.getChoices() == null) {
                return;
            }
            for (FavoriteChoice favoriteChoice : favorite.getChoices()) {
                if (modifier.length() > 0) {
                    modifier.append(", ");
                    modifier.append(favoriteChoice.getName());
                } else {
                    modifier.append(favoriteChoice.getName());
                }
            }
        } else {
            for (FavoriteModifier favoriteModifier : favorite.getModifiers()) {
                if (modifier.length() > 0) {
                    modifier.append(", ");
                    modifier.append(favoriteModifier.getName());
                } else {
                    modifier.append(favoriteModifier.getName());
                }
            }
        }

        String summary = modifier.substring(0, modifier.length());
        priceTextView.setText(summary);
    }

    private void setDefaultFavoriteImage() {
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        ImageView favoriteImage = new ImageView(getContext());
        favoriteImage.setImageResource(R.drawable.ic_favorite);
        productImagesLayout.addView(favoriteImage, layoutParams);
    }

    /**
     * Casts the context to Activity to read the screen width, so the tile must be built from an
     * Activity context. A favorite with an image URL loads it with a gray placeholder and keeps
     * its aspect ratio. Without one, the placeholder itself is drawn at 45% of screen width by 330
     * px and center-cropped, e.g. a 1080 px wide screen gives 486 by 330.
     */
    private void setFavoriteDetails() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int WindowSize = displayMetrics.widthPixels;
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        ImageView favoriteImage = new ImageView(getContext());

        if (!StringUtils.isEmpty(favorite.getImgURL())) {
            favoriteImage.setAdjustViewBounds(true);
            Picasso.with(getContext())
                    .load(favorite.getImgURL())
                    .placeholder(R.drawable.img_placeholder_gray)
                    .into(favoriteImage);
        } else {
            favoriteImage.setAdjustViewBounds(false);
            Picasso.with(getContext())
                    .load(R.drawable.img_placeholder_gray)
                    .resize((int)(WindowSize * 0.45), 330)
                    .centerCrop()
                    .into(favoriteImage);
        }

        summaryTextView.setText(favorite.getName());

        productImagesLayout.addView(favoriteImage, layoutParams);
        setCustomizationDetails();
    }

    @Override
    public void onClick(View view) {
        if (favorite != null) {
            toggleSelection(view);
        }
    }

    /**
     * Flips the view's selected flag and overlay together and mirrors the change into the owner's
     * ID list, so the flag and the list stay in step.
     */
    private void toggleSelection(View view) {
        if (view.isSelected()) {
            selectImageView.setVisibility(View.INVISIBLE);
            shadowView.setVisibility(View.INVISIBLE);
            container.removeItemFromCartList(favorite.getProductHistoryId());
            view.setSelected(false);
        } else {
            selectImageView.setVisibility(View.VISIBLE);
            shadowView.setVisibility(View.VISIBLE);
            container.addItemToCartList(favorite.getProductHistoryId());
            view.setSelected(true);
        }
    }

    /**
     * Clears the visual selection only; no remove call reaches the owner, which clears its IDs
     * itself after calling this.
     */
    public void resetSelection() {
        if (favoriteCard.isSelected()) {
            selectImageView.setVisibility(View.INVISIBLE);
            shadowView.setVisibility(View.INVISIBLE);
            favoriteCard.setSelected(false);
        }
    }
}
