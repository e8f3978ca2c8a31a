/*
 * Holds the name and points TextViews of a status card for LoyaltyListAdapter and fills them.
 */
package com.solvatra.chilis.features.myrewards;

import android.view.View;
import android.widget.TextView;

import com.solvatra.chilis.R;

class StatusViewHolder extends LoyaltyListAdapter.ViewHolder {
    private TextView accountName;
    private TextView accountPoints;


    public StatusViewHolder(View itemView) {
        super(itemView);
        accountName = (TextView) itemView.findViewById(R.id.card_status_name);
        accountPoints = (TextView) itemView.findViewById(R.id.card_status_points);
    }

    public void setName(String name) {
        accountName.setText(name);
    }

    /**
     * Appends a fixed suffix, so 120 becomes "120 points".
     */
    public void setPoints(int points) {
        accountPoints.setText(points + " points");
    }


}
