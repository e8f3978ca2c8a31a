/*
 * Binds one loyalty offer to a list card showing its image, name and a status-dependent button.
 * Active offers read "Tap to view" in red, and others read "Tap to Activate" in the brand green.
 * Tapping the image or the button starts OfferDetailsActivity for a result with request code 2006.
 * The image is passed as the shared transition element. The binding matches OfferGridViewHolder
 * except that the name is shown here.
 */
package com.solvatra.chilis.features.myrewards.offers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import com.solvatra.chilis.R;
import com.solvatra.chilis.features.myrewards.LoyaltyListAdapter;
import com.solvatra.chilis.model.LoyaltyOffer;
import com.squareup.picasso.Picasso;

public class OfferListViewHolder extends LoyaltyListAdapter.ViewHolder {

    private TextView mOfferName;
    private ImageView mOfferImage;
    private Button mOfferSeeMore;

    public OfferListViewHolder(View itemView) {

        super(itemView);
        mOfferImage = (ImageView) itemView.findViewById(R.id.card_challenge_image);
        mOfferName = (TextView) itemView.findViewById(R.id.card_challenge_title);
        mOfferSeeMore = (Button) itemView.findViewById(R.id.card_challenge_see_more);
    }


    /**
     * Runs on every bind. The listener is rebuilt each time so it captures the current offer
     * rather than one from an earlier bind of this recycled view.
     */
    public void setCardData(final Activity activity, final LoyaltyOffer offer) {

        // An empty or null assetUrl shows the placeholder as the final image; a URL shows it only
        // until the download completes.
        if (TextUtils.isEmpty(offer.assetUrl)) {

            Picasso.with(activity).load(R.drawable.img_placeholder_square)
                    .into(mOfferImage);
        } else {

            Picasso.with(activity).load(offer.assetUrl)
                    .placeholder(R.drawable.img_placeholder_square)
                    .into(mOfferImage);
        }

        mOfferName.setText(offer.name);

        // The comparison is case-insensitive and null-safe because the literal is the receiver.
        if ("active".equalsIgnoreCase(offer.status)) {
            mOfferSeeMore.setText("Tap to view");
            mOfferSeeMore.setTextColor(Color.RED);

        } else {
            mOfferSeeMore.setText("Tap to Activate");
            mOfferSeeMore.setTextColor(ContextCompat.getColor(activity, R.color.chilis_green));
        }

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(activity, OfferDetailsActivity.class);
                intent.putExtra(OfferDetailsActivity.OFFER_DETAILS_ITEM, offer);

                // The shared element name matches the one OfferDetailsActivity assigns, which
                // links the card image to the detail image during the transition.
                Pair<View, String> pair = new Pair<>((View) mOfferImage,
                        activity.getString(R.string.transition_details_img));
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pair);
                // The result comes back to the hosting activity's onActivityResult under 2006 as
                // RESULT_OK after a claim, or RESULT_CANCELED otherwise.
                ActivityCompat.startActivityForResult(activity, intent, 2006, options.toBundle());
            }
        };

        mOfferImage.setOnClickListener(clickListener);
        mOfferSeeMore.setOnClickListener(clickListener);
    }
}
