/*
 * Builds the landing screen shown to signed-out users: two HTML-formatted text blocks and two
 * pairs of buttons, one pair for joining and one for signing in. Each pair shares one listener.
 * The listener records the tap with Tealium and New Relic, then posts an event on the bus for the
 * hosting activity to act on.
 */
package com.solvatra.chilis.features.myrewards;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.solvatra.chilis.R;
import com.solvatra.chilis.di.NewRelicUtils;
import com.solvatra.chilis.event.RegisterEvent;
import com.solvatra.chilis.event.navigation.NavMcrLoginEvent;
import com.solvatra.chilis.features.base.BaseFragment;
import com.solvatra.chilis.service.TealiumManager;
import com.solvatra.chilis.utilities.BusProvider;

public class MyRewardsLandingFragment extends BaseFragment {

    public static final String TAG = MyRewardsLandingFragment.class.getCanonicalName();

    /**
     * Arguments start as an empty Bundle, and nothing in this class reads from it.
     */
    public static MyRewardsLandingFragment newInstance() {
        MyRewardsLandingFragment fragment = new MyRewardsLandingFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_my_rewards_landing, container, false);

        TextView landingChilisTextView = view.findViewById(R.id.landing_chilis_textview);
        // These string resources hold HTML markup, so they pass through Html.fromHtml to show
        // formatting instead of raw tags.
        landingChilisTextView.setText(Html.fromHtml(getString(R.string.landing_my_chilis_title_text)));

        TextView infoList = view.findViewById(R.id.info_list);
        infoList.setText(Html.fromHtml(getString(R.string.info_list_text)));

        View.OnClickListener registerListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host activity is finished first, and the RegisterEvent is still posted
                // afterwards. MyRewardsLandingActivity answers that event by starting
                // RegistrationActivity, so registration takes the place of the landing screen
                // rather than stacking on top of it.
                ActivityCompat.finishAfterTransition(getActivity());
                // The tapped view's content description is the tracking label, so each button
                // wired to this listener needs one in the layout.
                TealiumManager.trackButton(v.getContentDescription());
                NewRelicUtils.sendNewRelicButtonClickEvent(getResources().getString(R.string.join_now), null, null, null, null);
                BusProvider.getInstance().post(new RegisterEvent());
            }
        };

        View joinLinkView = view.findViewById(R.id.register_top_btn);
        joinLinkView.setOnClickListener(registerListener);
        View joinButtonView = view.findViewById(R.id.register_bottom_btn);
        joinButtonView.setOnClickListener(registerListener);

        View.OnClickListener loginListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TealiumManager.trackButton(v.getContentDescription());
                NewRelicUtils.sendNewRelicButtonClickEvent(getResources().getString(R.string.rewards_login), null, null, null, null);
                // Unlike the join listener, this one does not finish the activity.
                // MyRewardsLandingActivity answers NavMcrLoginEvent with startActivityForResult
                // and must still exist to receive the login result.
                BusProvider.post(new NavMcrLoginEvent());
            }
        };

        View loginTopLinkView = view.findViewById(R.id.login_top_btn);
        loginTopLinkView.setOnClickListener(loginListener);
        View loginLinkView = view.findViewById(R.id.login_bottom_btn);
        loginLinkView.setOnClickListener(loginListener);

        return view;
    }
}
