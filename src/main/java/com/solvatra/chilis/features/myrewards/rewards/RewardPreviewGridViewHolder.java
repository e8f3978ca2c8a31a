/*
 * Binds a preview card from a drawable resource id and a title, with no reward data or click
 * handling; one overload also resizes the image.
 */
package com.solvatra.chilis.features.myrewards.rewards;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvatra.chilis.R;
import com.solvatra.chilis.features.myrewards.LoyaltyGridAdapter;
import com.squareup.picasso.Picasso;

class RewardPreviewGridViewHolder extends LoyaltyGridAdapter.ViewHolder {

    private ImageView rewardImage;
    private TextView rewardTitle;

    public RewardPreviewGridViewHolder(View v) {
        super(v);

        rewardImage = (ImageView) v.findViewById(R.id.card_reward_image);
        rewardTitle = (TextView) v.findViewById(R.id.card_reward_title);
    }

    public void setCardData(final Activity activity, String title, int imageRes) {
        Picasso.with(activity).load(imageRes).placeholder(R.drawable.img_placeholder_square).into(rewardImage);
        rewardTitle.setText(title);
    }

    /**
     * The parameters come height first, but Picasso's resize takes width first, so the call passes
     * them back in width, height order.
     */
    public void setCardData(final Activity activity, String title, int imageRes, int height, int width) {
        Picasso.with(activity).load(imageRes).placeholder(R.drawable.img_placeholder_square).resize(width, height).into(rewardImage);
        rewardTitle.setText(title);
    }
}
