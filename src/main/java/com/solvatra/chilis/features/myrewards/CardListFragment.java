/*
 * Base for fragments that list one kind of loyalty card, where the subclass supplies the layout,
 * the data and the empty-list text. onCreateView builds the list and its adapter with the account
 * points from DataService. onResume refreshes the points first and then the data, so the cards are
 * rebound each time the fragment comes back.
 */
package com.solvatra.chilis.features.myrewards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.solvatra.chilis.R;
import com.solvatra.chilis.components.EmptyRecyclerView;
import com.solvatra.chilis.features.base.BaseFragment;
import com.solvatra.chilis.features.myrewards.active.ActiveRewardListFragment;
import com.solvatra.chilis.model.LoyaltyData;
import com.solvatra.chilis.service.DataService;

import java.util.ArrayList;
import java.util.List;

public abstract class CardListFragment<TData extends LoyaltyData> extends BaseFragment {

    public static final String TAG = ActiveRewardListFragment.class.getCanonicalName();

    public LoyaltyListAdapter mLoyaltyAdapter;

    public abstract List<TData> getLoyaltyData();
    public abstract int getLayoutId();
    public abstract String getEmptyListText();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);

        EmptyRecyclerView listView = view.findViewById(R.id.card_list_view);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mLoyaltyAdapter = new LoyaltyListAdapter(getActivity(), DataService.getInstance().getLoyaltyPoints());
        listView.setAdapter(mLoyaltyAdapter);

        TextView emptyView = view.findViewById(R.id.list_empty);
        emptyView.setText(getEmptyListText());
        listView.setEmptyView(emptyView);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        mLoyaltyAdapter.updateAccountPoints(DataService.getInstance().getLoyaltyPoints());
        // Points go in before the data because updateDataSet triggers the rebind that reads them.
        updateData(getLoyaltyData());
    }

    public void updateData(List<TData> data) {
        // A null list leaves the current cards as they are, and before onCreateView there is no
        // adapter to update.
        if (data != null) {
            if (mLoyaltyAdapter != null) {
                // The copy gives the adapter its own list and also turns List<TData> into the
                // List<LoyaltyData> that updateDataSet takes.
                mLoyaltyAdapter.updateDataSet(new ArrayList<>(data));
            }
        }
    }
}
