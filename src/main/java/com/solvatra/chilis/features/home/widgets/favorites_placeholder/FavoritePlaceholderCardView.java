/*
 * Builds one tappable card for a single favorite in the favorites carousel, and keeps its selected
 * state in step with the owning container's list of chosen product history IDs. Construction
 * inflates the card layout. It then fills the card with a default icon and a no-products message
 * when the favorite is null, or with the favorite's image, name and a one-line description
 * otherwise. Each tap on the inner card flips its selection, shows or hides the check mark and
 * shadow, and asks the container to add or remove the favorite's ID.
 */
package com.solvatra.chilis.features.home.widgets.favorites_placeholder;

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
import com.solvatra.chilis.features.home.widgets.favorites.FavoriteCardView;
import com.solvatra.chilis.model.favorite.Favorite;
import com.solvatra.chilis.model.favorite.FavoriteChoice;
import com.solvatra.chilis.model.favorite.FavoriteModifier;
import com.squareup.picasso.Picasso;

import org.apache.commons.lang3.StringUtils;

public class FavoritePlaceholderCardView extends CardView implements View.OnClickListener {
    private static final String TAG = FavoriteCardView.class.getCanonicalName();

    private Handler refreshWidgetsHandler = new Handler();
    private Handler fetchHomePageDataHandler = new Handler();
    private FavoritesPlaceholderCardView container;

    private static final int IMAGE_SIZE = 240;

    private TextView summaryTextView;
    private TextView priceTextView;
    private CardView favoriteCard;
    private RelativeLayout productImagesLayout;
    private ImageView selectImageView;
    private View shadowView;
    private Favorite favorite;
    private DisplayMetrics metrics;

    /**
     * The favorite may be null, but the container must be non-null whenever the favorite is not,
     * because taps call back into it.
     */
    public FavoritePlaceholderCardView(FavoritesPlaceholderCardView container, Favorite favorite, Context context) {
        super(context);
        this.init(favorite, container);
    }

    /**
     * Views are looked up before the null check because both branches write into them. The click
     * listener sits on the inner card found by ID, so that inner card, not this outer view,
     * carries the selected flag.
     */
    private void init(Favorite newFavorite, FavoritesPlaceholderCardView container) {
        FrameLayout.inflate(this.getContext(), R.layout.card_favorite, this);
        this.favorite = newFavorite;
        this.container = container;

        this.summaryTextView = (TextView) this.findViewById(R.id.card_order_summary);
        this.priceTextView = (TextView) this.findViewById(R.id.card_order_price);
        this.selectImageView = this.findViewById(R.id.card_fav_selected);
        this.shadowView = this.findViewById(R.id.shadow_view);
        this.productImagesLayout = (RelativeLayout) this.findViewById(R.id.card_order_product_images);
        this.favoriteCard = (CardView) this.findViewById(R.id.card_favorite);
        this.favoriteCard.setOnClickListener(this);

        metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);

        if (newFavorite == null) {
            this.summaryTextView.setText(R.string.card_home_order_noproducts);
            this.setDefaultFavoriteImage();
        } else {
            this.setFavoritesImage();
        }
    }

    /**
     * Picks what goes in the price text view by precedence. A non-null choice description is shown
     * as is. Otherwise, when modifiers are null, the choice names are joined. Otherwise the
     * modifier names are joined. Choices named A and B give "A, B". When the choice description,
     * modifiers and choices are all null, the text view is left untouched.
     */
    private void setChoiceOrModifiersDesc() {

        StringBuilder temp = new StringBuilder();
        if (this.favorite.getChoiceDesc() != null) {
            this.priceTextView.setText(this.favorite.getChoiceDesc());
            return;
        } else if (this.favorite.getModifiers() == null) {
            if (this.favorite.getChoices() == null)
                return;
            for (FavoriteChoice modifier : this.favorite.getChoices()) {
                // The separator goes in only after the first name, so no leading comma appears.
                if (temp.length() > 0) {
                    temp.append(", ");
                    temp.append(modifier.getName());
                } else {
                    temp.append(modifier.getName());
                }
            }
        } else if (this.favorite.getModifiers() != null) {
            for (FavoriteModifier choice : this.favorite.getModifiers()) {
                if (temp.length() > 0) {
                    temp.append(", ");
                    temp.append(choice.getName());
                } else {
                    temp.append(choice.getName());
                }
            }
        }
        String oneLineDesc = temp.substring(0, temp.length());
        this.priceTextView.setText(oneLineDesc);
    }

    /**
     * Fills the whole images area with the stock favorite icon; it runs only for the null-favorite
     * card.
     */
    private void setDefaultFavoriteImage() {

        LinearLayout.LayoutParams fullLp =  new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );

        ImageView productImageView = new ImageView(this.getContext());
        productImageView.setImageResource(R.drawable.ic_favorite);


        this.productImagesLayout.addView(productImageView, fullLp);
    }

    /**
     * The context must be an Activity, since its window manager is reached through a cast. With an
     * image URL, Picasso loads it into a view that keeps its aspect ratio and shows the gray
     * placeholder until the image arrives. Without one, the gray placeholder itself is resized to
     * 45% of the device width by 280 pixels and center-cropped, so a 1080-pixel-wide screen gives
     * 486 by 280.
     */
    private void setFavoritesImage() {
        // initialize deviceWidth
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) this.getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int deviceWidth = displayMetrics.widthPixels;

        RelativeLayout.LayoutParams fixedLp =  new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );

        ImageView productImageView = new ImageView(this.getContext());
        if (!StringUtils.isEmpty(this.favorite.getImgURL())) {
            productImageView.setAdjustViewBounds(true);
            Picasso.with(this.getContext()).load(this.favorite.getImgURL())
                    .placeholder(R.drawable.img_placeholder_gray).into(productImageView);
        } else {
            productImageView.setAdjustViewBounds(false);
            Picasso.with(this.getContext()).load(R.drawable.img_placeholder_gray)
                    .resize((int) (0.45 * deviceWidth), 280)
                    .centerCrop()
                    .into(productImageView);

        }

        this.summaryTextView.setText(this.favorite.getName());

        this.productImagesLayout.addView(productImageView, fixedLp);
        this.setChoiceOrModifiersDesc();
    }

    /**
     * Selection lives on the tapped view, and the container's ID list follows it. Selecting adds
     * the ID and deselecting removes it, so each card has at most one entry in the list while it
     * is selected.
     */
    private void toggleSelection(View view) {
        if (view.isSelected()) {
            this.selectImageView.setVisibility(INVISIBLE);
            this.shadowView.setVisibility(INVISIBLE);
            this.container.removeItemFromCartList(this.favorite.getProductHistoryId());
            view.setSelected(false);
        } else {
            this.selectImageView.setVisibility(VISIBLE);
            this.shadowView.setVisibility(VISIBLE);
            this.container.addItemToCartList(this.favorite.getProductHistoryId());
            view.setSelected(true);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps on the null-favorite card are ignored because it has no product history ID to add.
        if (this.favorite != null) {
            this.toggleSelection(v);
        }
    }


    /**
     * Unlike a tap, this leaves the container's ID list alone; the caller must clear that list
     * itself.
     */
    public void resetSelection() {
        if (this.favoriteCard.isSelected()) {
            this.selectImageView.setVisibility(INVISIBLE);
            this.shadowView.setVisibility(INVISIBLE);
            this.favoriteCard.setSelected(false);
        }
    }
}
