/*
 * Builds the signed-in My Rewards area as a ViewPager of child fragments whose tabs live in the
 * host ChilisMainActivity's TabLayout. onCreateView fills the adapter in a fixed order, binds the
 * activity's tab strip to the pager and restyles the tab labels. onDestroyView detaches the tab
 * listener again because the TabLayout outlives this view. Bus events select tabs by index,
 * refresh the dashboard after login, or open MyRewardsWebActivity with a URL and title. The
 * Challenges page exists only when Constants.isChallengeHidden is false, and hiding it shifts
 * later pages down by one.
 */
package com.solvatra.chilis.features.myrewards;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.Constants;
import com.solvatra.chilis.R;
import com.solvatra.chilis.components.ViewPagerAdapter;
import com.solvatra.chilis.event.ActiveRewardsTabEvent;
import com.solvatra.chilis.event.ChallengesTabEvent;
import com.solvatra.chilis.event.DashboardTabEvent;
import com.solvatra.chilis.event.MissingPointsEvent;
import com.solvatra.chilis.event.QuestionsEvent;
import com.solvatra.chilis.event.VisitHistoryEvent;
import com.solvatra.chilis.event.account.LoginEvent;
import com.solvatra.chilis.features.base.BaseFragment;
import com.solvatra.chilis.features.chilismain.ChilisMainActivity;
import com.solvatra.chilis.features.myrewards.active.ActiveRewardListFragment;
import com.solvatra.chilis.features.myrewards.active.CacheManager;
import com.solvatra.chilis.features.myrewards.addmyvisit.AddMyVisitFragment;
import com.solvatra.chilis.features.myrewards.offers.OfferListFragment;
import com.solvatra.chilis.service.TealiumManager;
import com.google.android.material.tabs.TabLayout;
import com.squareup.otto.Subscribe;

public class MyRewardsTabFragment extends BaseFragment {

    public static final String TAG = MyRewardsTabFragment.class.getCanonicalName();

    /**
     * Tab positions follow the order pages are added in onCreateView: dashboard 0, rewards 1,
     * challenges 2. Index 2 means Challenges only when that page exists; with challenges hidden,
     * the page at 2 is Add My Visit.
     */
    private static final int DASHBOARD_TAB_INDEX = 0;
    private static final int ACTIVE_REWARDS_TAB_INDEX = DASHBOARD_TAB_INDEX + 1;
    private static final int CHALLENGE_TAB_INDEX = ACTIVE_REWARDS_TAB_INDEX + 1;
    public final Handler handler = new Handler();
    private ViewPager viewPager;
    private ViewPagerAdapter viewPagerAdapter;
    private TabLayout tabLayout;
    private TabLayout.OnTabSelectedListener tabSelectedListener;
    /**
     * Last position chosen through the tab listener, written inside its Runnable.
     */
    private int tabPosition;

    public static MyRewardsTabFragment newInstance() {
        return new MyRewardsTabFragment();
    }

    /**
     * Walks the TabLayout's view tree, treating its first child as a ViewGroup that holds one
     * ViewGroup per tab, and gives every TextView found inside a tab the Montserrat font. It has
     * to run after setupWithViewPager, since the tab views only exist once the tabs are created.
     */
    private static void changeTabsFont(TabLayout tabs) {

        ViewGroup vg = (ViewGroup) tabs.getChildAt(0);
        int tabsCount = vg.getChildCount();

        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {

                    Typeface montserrat = ResourcesCompat.getFont(ChilisApp.getInstance(), R.font.montserrat);
                    ((TextView) tabViewChild).setTypeface(montserrat);

                }
            }
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onActiveRewardsTabEvent(ActiveRewardsTabEvent event) {

        // Needs onCreateView to have run, because tabLayout is assigned there. getTabAt returns
        // null for an index past the last tab, which is why the tab is checked before use.
        TabLayout.Tab tab = tabLayout.getTabAt(ACTIVE_REWARDS_TAB_INDEX);

        if (tab != null) {
            TealiumManager.trackView("Redeemed Rewards List Screen", null);
            tab.select();
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onChallengesTabEvent(ChallengesTabEvent event) {

        TabLayout.Tab tab = tabLayout.getTabAt(CHALLENGE_TAB_INDEX);

        // The hidden flag is checked as well because, with challenges hidden, index 2 would select
        // Add My Visit instead.
        if (tab != null && !Constants.isChallengeHidden) {
            TealiumManager.trackView("Challenge List Screen", null);
            tab.select();
        }
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle bundle) {

        viewPager = (ViewPager) inflater.inflate(R.layout.fragment_my_rewards, container, false);
        // With a limit of 2, pages up to two positions away from the current one stay alive. For
        // example, with four pages and the dashboard showing, pages 1 and 2 are kept and Add My
        // Visit may be torn down.
        viewPager.setOffscreenPageLimit(2);

        // The child fragment manager makes the pages belong to this fragment, so they go away with
        // it.
        viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());

        MyRewardsDashboardFragment myRewardsDashboardFragment = MyRewardsDashboardFragment.newInstance();
        viewPagerAdapter.addFragment(myRewardsDashboardFragment, "  ★  ");

        Fragment activeRewardsFragment = ActiveRewardListFragment.newInstance();
        viewPagerAdapter.addFragment(activeRewardsFragment, "Rewards");

        if(!Constants.isChallengeHidden){
            Fragment offersFragment = OfferListFragment.newInstance();
            viewPagerAdapter.addFragment(offersFragment, "Challenges");
        }

        Fragment addMyVisitFragment = AddMyVisitFragment.newInstance();
        viewPagerAdapter.addFragment(addMyVisitFragment, "Add My Visit");

        viewPager.setAdapter(viewPagerAdapter);

        // setup tabs
        tabLayout = ((ChilisMainActivity) getActivity()).getTabLayout();
        // The cast above means this fragment may only be hosted by ChilisMainActivity.
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, so the adapter must
        // already be set on the pager.
        tabLayout.setupWithViewPager(viewPager);

        tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(final TabLayout.Tab tab) {

                // The Runnable moves the pager to the chosen tab and records its position.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        viewPager.setCurrentItem(tab.getPosition());
                        tabPosition = tab.getPosition();
                    }
                });
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        };
        // Each onCreateView adds a new listener here, so onDestroyView must remove it or old
        // listeners would keep driving a destroyed pager.
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        changeTabsFont(tabLayout);


        return viewPager;
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onDashboardTabEvent(DashboardTabEvent event) {

        TabLayout.Tab tab = tabLayout.getTabAt(DASHBOARD_TAB_INDEX);

        if (tab != null) {
            TealiumManager.trackView("tabby tab tab", null);
            tab.select();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // tabLayout belongs to the activity and outlives this view, so removing the listener drops
        // its hold on the old viewPager. The null checks cover an onDestroyView that was not
        // preceded by a completed onCreateView.
        if (tabLayout != null && tabSelectedListener != null) {
            tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        }
        tabSelectedListener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // When this fragment is destroyed, cache files not modified in the last 24 hours are deleted.
        CacheManager.markCacheFilesNotModifiedTodayForDeletion(getActivity());
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onGoToQuestionEvent(QuestionsEvent event) {

        // MyRewardsWebActivity reads the URL and title extras in its onCreate; this one opens the
        // FAQs page.
        Intent intent = new Intent(getActivity(), MyRewardsWebActivity.class);
        intent.putExtra(MyRewardsWebActivity.ARG_URL, MyRewardsWebFragment.QUESTIONS_URL);
        intent.putExtra(MyRewardsWebActivity.ARG_TITLE, "FAQs");
        ContextCompat.startActivity(getContext(), intent, null);
    }

    @SuppressWarnings("unused")
    @Deprecated
    @Subscribe
    public void onVisitHistoryEvent(VisitHistoryEvent event) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Casts page 0 to the dashboard. The cast holds because the dashboard is added first in
     * onCreateView, and reordering the pages would break it.
     */
    @SuppressWarnings("unused")
    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        ((MyRewardsDashboardFragment) viewPagerAdapter.getItem(0)).refreshTab();
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onMissingPointsEvent(MissingPointsEvent event) {
        // Same launch as the FAQs handler but for the missing-points page, where
        // MyRewardsWebFragment installs its date picker bridge.
        Intent intent = new Intent(getActivity(), MyRewardsWebActivity.class);
        intent.putExtra(MyRewardsWebActivity.ARG_URL, MyRewardsWebFragment.MISSING_POINTS_URL);
        intent.putExtra(MyRewardsWebActivity.ARG_TITLE, "Missing Points");
        ContextCompat.startActivity(getContext(), intent, null);
    }
}
