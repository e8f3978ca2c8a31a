/*
 * Binds one loyalty offer to a grid card. The button text and colour depend on whether the offer
 * status is active, and the image comes from the offer URL or a placeholder. Tapping the image or
 * the button opens OfferDetailsActivity for a result with request code 2006. The card image is
 * shared as a scene transition element, so the detail screen's image animates out of the card.
 */
package com.solvatra.chilis.features.myrewards.offers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import com.solvatra.chilis.R;
import com.solvatra.chilis.components.SquareImageView;
import com.solvatra.chilis.features.myrewards.LoyaltyGridAdapter;
import com.solvatra.chilis.model.LoyaltyOffer;
import com.squareup.picasso.Picasso;

public class OfferGridViewHolder extends LoyaltyGridAdapter.ViewHolder {

    private SquareImageView mOfferImage;
    private Button mOfferSeeMore;

    public OfferGridViewHolder(View itemView) {

        super(itemView);
        mOfferImage = (SquareImageView) itemView.findViewById(R.id.card_challenge_image);
        mOfferSeeMore = (Button) itemView.findViewById(R.id.card_challenge_more);
    }

    /**
     * Called for each bind. Every call creates a fresh listener that captures this offer, so a
     * recycled holder opens the offer it currently shows.
     */
    public void setCardData(final Activity activity, final LoyaltyOffer offer) {
        // The status match ignores case, so "ACTIVE" or "Active" also count; any other value,
        // including null, takes the activate branch.
        if ("active".equalsIgnoreCase(offer.status)) {
            mOfferSeeMore.setText("Tap to view");
            mOfferSeeMore.setTextColor(Color.RED);

        } else {
            mOfferSeeMore.setText("Tap to Activate");
            mOfferSeeMore.setTextColor(ContextCompat.getColor(activity, R.color.chilis_green));
        }

        // When there is no URL the placeholder is loaded directly; otherwise it only stands in
        // while the remote image loads.
        if (TextUtils.isEmpty(offer.assetUrl)) {

            Picasso.with(activity)
                    .load(R.drawable.img_placeholder_square)
                    .into(mOfferImage);
        } else {

            Picasso.with(activity).load(offer.assetUrl)
                    .placeholder(R.drawable.img_placeholder_square)
                    .into(mOfferImage);
        }

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(activity, OfferDetailsActivity.class);
                intent.putExtra(OfferDetailsActivity.OFFER_DETAILS_ITEM, offer);
                // The transition name must match the one OfferDetailsActivity sets on its image
                // for the shared-element animation to link the two views.
                Pair<View, String> pair = new Pair<>((View) mOfferImage,
                        activity.getString(R.string.transition_details_img));
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pair);
                // Request code 2006 is the same one OfferListViewHolder uses, so the calling
                // activity cannot tell grid and list launches apart.
                ActivityCompat.startActivityForResult(activity, intent, 2006, options.toBundle());
            }
        };

        mOfferImage.setOnClickListener(clickListener);
        mOfferSeeMore.setOnClickListener(clickListener);
    }
}
