/*
 * Builds the My Rewards dashboard, which shows a points total, reward and challenge counts, and up
 * to two cards each for active rewards, rewards and challenges. onCreateView binds the views and
 * starts a profile fetch. onResume and pull-to-refresh ask LoyaltyService to reload, and the
 * results come back as Otto bus events whose handlers fill the cards on the UI thread. The profile
 * request stores its result in DataService and then calls updateDashboardInfo(true), which stops
 * it from fetching the profile again. The refresh spinner is turned on by
 * startSwipeRefreshAnimation, and each data handler schedules it to turn off through the shared
 * refreshHandler.
 */
package com.solvatra.chilis.features.myrewards;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solvatra.chilis.Constants;
import com.solvatra.chilis.R;
import com.solvatra.chilis.database.entity.ProfileEntity;
import com.solvatra.chilis.di.Dependency;
import com.solvatra.chilis.di.NewRelicUtils;
import com.solvatra.chilis.di.login.LoginModule;
import com.solvatra.chilis.di.login.LoginModuleMapper;
import com.solvatra.chilis.event.ActiveRewardsTabEvent;
import com.solvatra.chilis.event.ChallengesTabEvent;
import com.solvatra.chilis.event.LoyaltyClaimedOfferEvent;
import com.solvatra.chilis.event.LoyaltyGetActiveRewardsEvent;
import com.solvatra.chilis.event.LoyaltyOffersCountEvent;
import com.solvatra.chilis.event.LoyaltyOffersEvent;
import com.solvatra.chilis.event.LoyaltyRewardsEvent;
import com.solvatra.chilis.event.LoyaltyStatusEvent;
import com.solvatra.chilis.event.MCRDashboardUpdateContentEvent;
import com.solvatra.chilis.event.RewardsTabEvent;
import com.solvatra.chilis.features.base.BaseFragment;
import com.solvatra.chilis.features.myrewards.active.ActiveRewardGridViewHolder;
import com.solvatra.chilis.features.myrewards.offers.OfferGridViewHolder;
import com.solvatra.chilis.features.myrewards.rewards.RewardGridViewHolder;
import com.solvatra.chilis.model.LoyaltyAccount;
import com.solvatra.chilis.model.LoyaltyActiveReward;
import com.solvatra.chilis.model.LoyaltyOffer;
import com.solvatra.chilis.model.LoyaltyOfferCount;
import com.solvatra.chilis.model.LoyaltyReward;
import com.solvatra.chilis.service.DataService;
import com.solvatra.chilis.service.LoyaltyService;
import com.solvatra.chilis.service.TealiumManager;
import com.solvatra.chilis.service.api.gsapi.GSApiInteractor;
import com.solvatra.chilis.utilities.BusProvider;
import com.solvatra.chilis.utilities.UnitConverter;
import com.squareup.otto.Subscribe;
import com.wokdsem.kinject.Kinject;

import io.reactivex.MaybeObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.Predicate;
import org.apache.commons.lang3.RandomUtils;

public class MyRewardsDashboardFragment extends BaseFragment implements Dependency
{
   private static final String TAG = MyRewardsDashboardFragment.class.getCanonicalName();

   private TextView availableRewards;
   private TextView availableChallenges;
   private TextView accountPoints;
   private TextView pointsTextView;
   private LinearLayout rewardsWrapper;
   private LinearLayout challengesWrapper;

   /**
    * Each pair of holders binds the first and second card of its section. Only the second CardView
    * of each pair is kept as a field, because its visibility changes when there is just one item
    * to show.
    */
   private ActiveRewardGridViewHolder activeRewardCardHolder1;
   private ActiveRewardGridViewHolder activeRewardCardHolder2;
   private RewardGridViewHolder rewardCardHolder1;
   private RewardGridViewHolder rewardCardHolder2;
   private OfferGridViewHolder offerCardHolder1;
   private OfferGridViewHolder offerCardHolder2;
   private CardView activeRewardCardView2;
   private CardView rewardCardView2;
   private CardView offerCardView2;

   /**
    * Section containers start GONE and become visible only once their update method has at least
    * one item to show.
    */
   private LinearLayout activeRewardSection;
   private LinearLayout rewardSection;
   private LinearLayout offersSection;

   private GSApiInteractor gsApiInteractor;
   private SwipeRefreshLayout swipeRefreshLayout;
   /**
    * All delayed spinner-stop work goes through this one handler, so stopSwipeRefreshAnimation can
    * cancel an earlier pending stop before queueing a new one.
    */
   private Handler refreshHandler = new Handler();
   /**
    * Holds the profile request subscriptions so that onDestroyView can dispose them.
    */
   private final CompositeDisposable profileDisposables = new CompositeDisposable();


   public MyRewardsDashboardFragment()
   {
      // Runs in the constructor so gsApiInteractor is set before onCreateView can call
      // getProfileInfo.
      injectDependencies();
   }

   @Override
   public void injectDependencies()
   {
      // Builds a new Kinject graph from LoginModule for each fragment instance and takes the
      // GSApiInteractor from it.
      final Kinject kinject = Kinject.instantiate(LoginModuleMapper.from(
         new LoginModule()
      ));
      this.gsApiInteractor = kinject.get(GSApiInteractor.class);
   }

   public static MyRewardsDashboardFragment newInstance()
   {
      MyRewardsDashboardFragment fragment = new MyRewardsDashboardFragment();

      return fragment;
   }


   @Override
   public void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
   {
      // Inflate the layout for this fragment
      View rootView = inflater.inflate(R.layout.fragment_my_rewards_dashboard, container, false);

      swipeRefreshLayout = rootView.findViewById(R.id.myrewards_dashboard_swipe_refresh_layout);
      swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
      {
         @Override
         public void onRefresh()
         {
            // A pull reloads the profile only when a loyalty id is stored, then reissues the three
            // loyalty requests through refreshTab.
            getActivity().runOnUiThread(() ->
            {
               if (!TextUtils.isEmpty(DataService.getInstance().getLoyaltyId()))
               {
                  getProfileInfo(DataService.getInstance().getLoyaltyId());
               }

               refreshTab();
            });
         }
      });
      swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.chilis_green);
      swipeRefreshLayout.setColorSchemeResources(android.R.color.white);

      // Both counters start from the size of the cached offers list, or 0 when it is null. The
      // real values arrive later through onLoyaltyOffersCountEvent.
      List<LoyaltyOffer> gsRewardList = LoyaltyService.getInstance().getOffers(getContext());
      availableRewards = rootView.findViewById(R.id.myrewards_dashboard_account_rewards_available);
      availableRewards.setText(String.valueOf((gsRewardList != null) ? gsRewardList.size() : 0));

      availableChallenges = rootView.findViewById(R.id.myrewards_dashboard_account_challenges_available);
      availableChallenges.setText(String.valueOf((gsRewardList != null) ? gsRewardList.size() : 0));

      rewardsWrapper = rootView.findViewById(R.id.myrewards_dashboard_account_rewards_available_wrapper);
      challengesWrapper = rootView.findViewById(R.id.myrewards_dashboard_account_challenges_available_wrapper);

      if (!TextUtils.isEmpty(DataService.getInstance().getLoyaltyId()))
      {
         getProfileInfo(DataService.getInstance().getLoyaltyId());
      }
      accountPoints = rootView.findViewById(R.id.myrewards_dashboard_account_points);
      // Cached points are shown here only when they are 60 or more; otherwise the layout's own
      // text stays. updateDashboardInfo uses a strict "greater than 60", so a balance of exactly
      // 60 is shown here but not updated there.
      if (accountPoints != null && DataService.getInstance().getLoyaltyPoints() >= 60)
      {
         accountPoints.setText(String.valueOf(DataService.getInstance().getLoyaltyPoints()));
      }

      // Each tap sends the button's content description to Tealium and a named click to New Relic,
      // then posts a tab event on the bus. This wrapper and the more-active-rewards button post
      // the same ActiveRewardsTabEvent.
      rewardsWrapper.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            TealiumManager.trackButton(rewardsWrapper.getContentDescription());
            NewRelicUtils.sendNewRelicButtonClickEvent(getResources().getString(R.string.my_rewards_rewards_wrapper), null, null, null, null);
            BusProvider.post(new ActiveRewardsTabEvent());
         }
      });

      challengesWrapper.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            TealiumManager.trackButton(challengesWrapper.getContentDescription());
            NewRelicUtils.sendNewRelicButtonClickEvent(getResources().getString(R.string.my_rewards_challenges_wrapper), null, null, null, null);
            BusProvider.post(new ChallengesTabEvent());
         }
      });

      // This single elevation value, taken from 2 dp, is applied to the rewards wrapper and to all
      // six cards.
      float elevation = UnitConverter.dpToPixels(getActivity().getApplicationContext(), 2);
      ViewCompat.setElevation(rewardsWrapper, elevation);

      activeRewardSection = rootView.findViewById(R.id.myrewards_dashboard_active_rewards_section);
      activeRewardSection.setVisibility(View.GONE);

      CardView activeReward = rootView.findViewById(R.id.myrewards_dashboard_active_reward_1);
      activeRewardCardHolder1 = new ActiveRewardGridViewHolder(activeReward);
      ViewCompat.setElevation(activeReward, elevation);

      activeRewardCardView2 = rootView.findViewById(R.id.myrewards_dashboard_active_reward_2);
      activeRewardCardHolder2 = new ActiveRewardGridViewHolder(activeRewardCardView2);
      ViewCompat.setElevation(activeRewardCardView2, elevation);

      Button moreActiveRewardButton = rootView.findViewById(R.id.myrewards_dashboard_more_active_rewards);
      moreActiveRewardButton.setOnClickListener(new View.OnClickListener()
      {
         @Override
         public void onClick(View view)
         {
            TealiumManager.trackButton(moreActiveRewardButton.getContentDescription());
            NewRelicUtils.sendNewRelicButtonClickEvent(getResources().getString(R.string.my_rewards_more_active), null, null, null, null);
            BusProvider.post(new ActiveRewardsTabEvent());
         }
      });

      rewardSection = rootView.findViewById(R.id.myrewards_dashboard_rewards_section);
      rewardSection.setVisibility(View.GONE);
      CardView reward1 = rootView.findViewById(R.id.myrewards_dashboard_reward_1);
      rewardCardHolder1 = new RewardGridViewHolder(reward1);
      ViewCompat.setElevation(reward1, elevation);
      rewardCardView2 = rootView.findViewById(R.id.myrewards_dashboard_reward_2);
      rewardCardHolder2 = new RewardGridViewHolder(rewardCardView2);
      ViewCompat.setElevation(rewardCardView2, elevation);

      Button moreRewardButton = rootView.findViewById(R.id.myrewards_dashboard_more_rewards);
      moreRewardButton.setOnClickListener(new View.OnClickListener()
      {
         @Override
         public void onClick(View view)
         {
            TealiumManager.trackButton(moreRewardButton.getContentDescription());
            NewRelicUtils.sendNewRelicButtonClickEvent(getResources().getString(R.string.my_rewards_more_rewards), null, null, null, null);
            BusProvider.post(new RewardsTabEvent());
         }
      });

      offersSection = rootView.findViewById(R.id.myrewards_dashboard_challenges_section);
      offersSection.setVisibility(View.GONE);
      CardView offerCardView1 = rootView.findViewById(R.id.myrewards_dashboard_challenge_1);
      offerCardHolder1 = new OfferGridViewHolder(offerCardView1);
      ViewCompat.setElevation(offerCardView1, elevation);
      offerCardView2 = rootView.findViewById(R.id.myrewards_dashboard_challenge_2);
      offerCardHolder2 = new OfferGridViewHolder(offerCardView2);
      ViewCompat.setElevation(offerCardView2, elevation);

      Button moreChallengeButton = rootView.findViewById(R.id.myrewards_dashboard_more_challenges);
      moreChallengeButton.setOnClickListener(new View.OnClickListener()
      {
         @Override
         public void onClick(View view)
         {
            TealiumManager.trackButton(moreChallengeButton.getContentDescription());
            NewRelicUtils.sendNewRelicButtonClickEvent(getResources().getString(R.string.my_rewards_more_challenges), null, null, null, null);
            BusProvider.post(new ChallengesTabEvent());
         }
      });

      return rootView;
   }

   /**
    * Otto may deliver these events off the main thread, so each handler moves its view work onto
    * the UI thread. It then schedules the spinner stop, which pushes the stop back 700 ms from the
    * latest result.
    */
   @Subscribe
   public void onLoyaltyActiveRewardEvent(LoyaltyGetActiveRewardsEvent event)
   {
      getActivity().runOnUiThread(new Runnable() {
         @Override
         public void run()
         {
            updateActiveRewardData(event.getActiveRewards());
            stopSwipeRefreshAnimation();
         }
      });
   }

   @Subscribe
   public void onLoyaltyClaimedOfferEvent(LoyaltyClaimedOfferEvent event)
   {
      getActivity().runOnUiThread(new Runnable()
      {
         @Override
         public void run()
         {
            // The returned list is not used here. The offer cards change only when a
            // LoyaltyOffersEvent arrives.
            LoyaltyService.getInstance().getOffers(getContext());
            stopSwipeRefreshAnimation();
         }
      });
   }

   @Subscribe
   public void onLoyaltyOffersEvent(LoyaltyOffersEvent event)
   {
      getActivity().runOnUiThread(new Runnable()
      {
         @Override
         public void run()
         {
            updateOfferData(event.getOffers());
            stopSwipeRefreshAnimation();
         }
      });
   }

   @Subscribe
   public void onLoyaltyOffersCountEvent(LoyaltyOffersCountEvent event)
   {
      getActivity().runOnUiThread(new Runnable()
      {
         @Override
         public void run()
         {
            updateOfferCountData(event.getOffersCount());
            stopSwipeRefreshAnimation();
         }
      });
   }

   @Subscribe
   public void onLoyaltyRewardsEvent(LoyaltyRewardsEvent event)
   {
      getActivity().runOnUiThread(new Runnable()
      {
         @Override
         public void run()
         {
            updateRewardData(event.getRewards());
            stopSwipeRefreshAnimation();
         }
      });
   }

   @Subscribe
   public void onMCRUpdateContentEvent(MCRDashboardUpdateContentEvent event)
   {
      // Passing false lets the profile be fetched again when a loyalty id exists, unlike the call
      // made after a profile has just loaded.
      updateDashboardInfo(false);
   }

   @Subscribe
   public void onLoyaltyStatusEvent(LoyaltyStatusEvent event)
   {
      if(event != null)
      {
         // The new balance is saved before the UI update, so the label shows the stored value read
         // back from DataService. There is no 60-point threshold on this path.
         DataService.getInstance().saveProfilePoints(event.getStatus().points);
         getActivity().runOnUiThread(new Runnable()
         {
            @Override
            public void run()
            {
               if(accountPoints != null)
               {
                  accountPoints.setText(String.valueOf(DataService.getInstance().getLoyaltyPoints()));
               }
            }
         });
      }
   }

   @Override
   public void onPause()
   {
      super.onPause();
      // Schedules the spinner to clear so it is not left showing while the fragment is paused.
      stopSwipeRefreshAnimation();
   }

   @Override
   public void onDestroyView()
   {
      // clear() disposes any in-flight profile request but leaves the container usable, so a
      // recreated view can add new subscriptions to the same field.
      profileDisposables.clear();
      super.onDestroyView();
   }

   @Override
   public void onResume()
   {
      super.onResume();

      // Passing false fetches the profile again when there is a loyalty id, and refreshTab then
      // reloads counts, active rewards and offers.
      updateDashboardInfo(false);
      refreshTab();

      // The challenges counter tile follows the global flag each time the fragment resumes. The
      // reward and challenge sections check the same flag when they are filled.
      if (Constants.isChallengeHidden)
      {
         challengesWrapper.setVisibility(View.GONE);
      }
      else
      {
         challengesWrapper.setVisibility(View.VISIBLE);
      }
   }

   public void refreshTab()
   {
      // Timeline: the spinner turns on, and a separate Handler queues a stop after 5000 ms. The
      // stop call at the end queues a clear after 700 ms, and every result handler pushes that
      // clear back. For example, a last result at 1.2 s hides the spinner at about 1.9 s, and the
      // 5 s stop schedules one more clear at about 5.7 s.
      startSwipeRefreshAnimation();

      Context context = getContext();

      // The requests are only issued here. Their results come back later through the bus handlers
      // above, not as return values.
      LoyaltyService.getInstance().getOffersCount(context, true);
      LoyaltyService.getInstance().getActiveRewards(context, true);
      LoyaltyService.getInstance().getOffers(context, true);

      stopSwipeRefreshAnimation();
   }

   public void startSwipeRefreshAnimation()
   {
      if (null != swipeRefreshLayout)
      {
         swipeRefreshLayout.setRefreshing(true);
         // This Handler is a fresh instance, so stopSwipeRefreshAnimation's
         // removeCallbacksAndMessages on refreshHandler does not cancel this 5-second fallback.
         new Handler().postDelayed(new Runnable()
         {
            @Override
            public void run()
            {
               stopSwipeRefreshAnimation();
            }
         }, 5000);
      }
   }

   public void stopSwipeRefreshAnimation()
   {
      // Clearing pending messages first means repeated calls keep only one queued clear, 700 ms
      // after the latest call.
      refreshHandler.removeCallbacksAndMessages(null);
      refreshHandler.postDelayed(new Runnable()
      {
         @Override
         public void run()
         {
            if (null != swipeRefreshLayout)
            {
               swipeRefreshLayout.setRefreshing(false);
            }
         }
      }, 700);
   }

   private void getProfileInfo(@NonNull String loyaltyId)
   {
      // The brand code is passed to the profile endpoint unchanged with every request.
      final String brandCode = "2";
      gsApiInteractor.getProfileInfo(loyaltyId, brandCode)
         .subscribe(new MaybeObserver<LoyaltyAccount>()
         {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
               // Registering the Disposable lets onDestroyView dispose a request that is still
               // pending.
               profileDisposables.add(disposable);
            }

            @Override
            public void onSuccess(@NonNull LoyaltyAccount loyaltyAccount) {
               try
               {
                  // Copies five profile fields from the response onto the stored ProfileEntity and
                  // saves it. Passing true afterwards only refreshes the points label and does not
                  // request the profile again, which would otherwise loop.
                  ProfileEntity profile = DataService.getInstance().getProfile();
                  profile.setDateOfBirth(loyaltyAccount.getMcaProfile().getDob());
                  profile.setFirstName(loyaltyAccount.getMcaProfile().getFirstName());
                  profile.setLastName(loyaltyAccount.getMcaProfile().getLastName());
                  profile.setPhone(loyaltyAccount.getMcaProfile().getPhone());
                  profile.setStoreCode(loyaltyAccount.getMcaProfile().getStoreCode());
                  DataService.getInstance().saveProfile(profile);

                  updateDashboardInfo(true);
               }
               catch (IllegalStateException e)
               {
                  // Ignored: the fragment is no longer in a usable state
               }
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
               try
               {
                  // getString needs an attached context and throws IllegalStateException without
                  // one, which the catch below absorbs. The message is posted as a plain String on
                  // the bus.
                  if (!isDetached())
                  {
                     // Notify the User that we could not retrieve the Profile.
                     BusProvider.getInstance().post(getString(R.string.error_no_user_data_available));
                  }
               }
               catch (IllegalStateException e)
               {
                  // Ignored: the fragment is no longer in a usable state
               }

            }

            @Override
            public void onComplete() {
            }
         });
   }

   /**
    * Does nothing unless DataService reports a logged-in user. The points label is updated only
    * for balances above 60, so for example 45 leaves the current text in place.
    */
   private void updateDashboardInfo(Boolean skipGetProfile)
   {
      DataService dataService = DataService.getInstance();

      if (dataService.isLoggedIn())
      {
         if (!TextUtils.isEmpty(dataService.getLoyaltyId()) && !skipGetProfile)
         {
            getProfileInfo(dataService.getLoyaltyId());
         }

         if (accountPoints != null && dataService.getLoyaltyPoints() > 60)
         {
            accountPoints.setText(String.valueOf(dataService.getLoyaltyPoints()));
         }
      }
   }

   /**
    * Shows the first two active rewards in list order. With a single entry, the second card is set
    * INVISIBLE rather than GONE, so it keeps its space and the first card stays the same width; an
    * empty or null list hides the whole section.
    */
   private void updateActiveRewardData(List<LoyaltyActiveReward> offerList)
   {
      int listSize = offerList != null ? offerList.size() : 0;

      if (listSize > 0)
      {
         activeRewardCardHolder1.setCardData(getActivity(), offerList.get(0));

         if (listSize > 1)
         {
            activeRewardCardHolder2.setCardData(getActivity(), offerList.get(1));
            activeRewardCardView2.setVisibility(View.VISIBLE);
         }
         else
         {
            activeRewardCardView2.setVisibility(View.INVISIBLE);
         }
         activeRewardSection.setVisibility(View.VISIBLE);
      }
      else
      {
         activeRewardSection.setVisibility(View.GONE);
      }
   }

   /**
    * Picks two reward cards, preferring rewards the user can afford (cost <= points). With two or
    * more affordable, two distinct random ones are chosen. With one, it is paired with a random
    * unaffordable reward. With none, up to two distinct random unaffordable rewards are chosen.
    * Example: 100 points and costs 50, 150 and 200 give card 1 = 50 and card 2 = 150 or 200 at
    * random.
    */
   private void updateRewardData(List<LoyaltyReward> rewards)
   {
      final int currentUserPoints = DataService.getInstance().getLoyaltyPoints();
      LoyaltyReward lr1 = null;
      LoyaltyReward lr2 = null;

      if (rewards != null && rewards.size() > 0)
      {
         // The list is copied before filtering because CollectionUtils.filter removes non-matching
         // items from the list it is given, which would otherwise change the event's list.
         List<LoyaltyReward> availableList = new ArrayList<>(rewards);
         CollectionUtils.filter(availableList, new Predicate<LoyaltyReward>()
         {
            @Override
            public boolean evaluate(LoyaltyReward loyaltyReward)
            {
               return loyaltyReward.points <= currentUserPoints;
            }
         });

         LoyaltyReward[] rewardsAvailableArray = availableList.toArray(new LoyaltyReward[availableList.size()]);

         if (rewardsAvailableArray.length >= 2)
         {
            int r1Index = RandomUtils.nextInt(0, rewardsAvailableArray.length);

            int r2Index = RandomUtils.nextInt(0, rewardsAvailableArray.length);

            // The retry loop ends because this branch only runs when the array holds at least two
            // entries, so a different index can always be drawn.
            while (r2Index == r1Index)
            {
               r2Index = RandomUtils.nextInt(0, rewardsAvailableArray.length);
            }

            lr1 = rewardsAvailableArray[r1Index];
            lr2 = rewardsAvailableArray[r2Index];
         }
         else
         {
            // This filter is the exact complement of the one above, so every reward lands in
            // exactly one of the two arrays.
            List<LoyaltyReward> notAvailableList = new ArrayList<>(rewards);
            CollectionUtils.filter(notAvailableList, new Predicate<LoyaltyReward>()
            {
               @Override
               public boolean evaluate(LoyaltyReward loyaltyReward)
               {
                  return loyaltyReward.points > currentUserPoints;
               }
            });

            LoyaltyReward[] rewardsNotAvailableArray = notAvailableList.toArray(new LoyaltyReward[notAvailableList.size()]);

            if (rewardsAvailableArray.length == 1)
            {
               lr1 = rewardsAvailableArray[0];

               if (rewardsNotAvailableArray.length > 0)
               {
                  lr2 = rewardsNotAvailableArray[RandomUtils.nextInt(0, rewardsNotAvailableArray.length)];
               }
            }
            else if (rewardsNotAvailableArray.length > 0)
            {
               int r1Index = RandomUtils.nextInt(0, rewardsNotAvailableArray.length);
               lr1 = rewardsNotAvailableArray[r1Index];

               // A second unaffordable reward is drawn only when there are at least two, which
               // again keeps the distinct-index loop from spinning forever.
               if (rewardsNotAvailableArray.length > 1)
               {
                  int r2Index = RandomUtils.nextInt(0, rewardsNotAvailableArray.length);

                  while (r2Index == r1Index)
                  {
                     r2Index = RandomUtils.nextInt(0, rewardsNotAvailableArray.length);
                  }

                  lr2 = rewardsNotAvailableArray[r2Index];
               }
            }
         }
      }

      if (lr1 != null)
      {
         // Points are passed to the holder along with the reward so each card can be shown against
         // the current balance.
         rewardCardHolder1.setCardData(getActivity(), lr1, currentUserPoints);

         if (lr2 != null)
         {
            rewardCardHolder2.setCardData(getActivity(), lr2, currentUserPoints);
            rewardCardView2.setVisibility(View.VISIBLE);
         }
         else
         {
            rewardCardView2.setVisibility(View.INVISIBLE);
         }

         // Even with a reward chosen, the section stays hidden while challenges are hidden
         // globally.
         if (Constants.isChallengeHidden)
         {
            rewardSection.setVisibility(View.GONE);
         }
         else
         {
            rewardSection.setVisibility(View.VISIBLE);
         }
      }
      else
      {
         rewardSection.setVisibility(View.GONE);
      }
   }

   private void updateOfferCountData(LoyaltyOfferCount count)
   {
      // Replaces the provisional offer-list sizes set in onCreateView with the server's separate
      // reward and challenge counts.
      availableRewards.setText(String.valueOf(count.rewardsCount));
      availableChallenges.setText(String.valueOf(count.challengesCount));
   }

   /**
    * Picks two distinct offers at random from the whole list, so their order on screen does not
    * follow list order. For example, a list of 3 might show entries 2 and 0, and a single offer
    * fills card 1 and leaves card 2 invisible.
    */
   private void updateOfferData(List<LoyaltyOffer> offers)
   {
      int listSize = offers != null ? offers.size() : 0;
      LoyaltyOffer lo1 = null;
      LoyaltyOffer lo2 = null;

      if (listSize > 0)
      {
         int r1Index = RandomUtils.nextInt(0, listSize);
         lo1 = offers.get(r1Index);

         if (listSize > 1)
         {
            int r2Index = RandomUtils.nextInt(0, listSize);

            while (r2Index == r1Index)
            {
               r2Index = RandomUtils.nextInt(0, listSize);
            }

            lo2 = offers.get(r2Index);
         }
      }

      if (lo1 != null)
      {
         offerCardHolder1.setCardData(getActivity(), lo1);

         if (lo2 != null)
         {
            offerCardHolder2.setCardData(getActivity(), lo2);
            offerCardView2.setVisibility(View.VISIBLE);
         }
         else
         {
            offerCardView2.setVisibility(View.INVISIBLE);
         }

         // Like the rewards section, the challenges section stays hidden while the global flag is
         // set, even when offers exist.
         if (Constants.isChallengeHidden)
         {
            offersSection.setVisibility(View.GONE);
         }
         else
         {
            offersSection.setVisibility(View.VISIBLE);
         }
      }
      else
      {
         offersSection.setVisibility(View.GONE);
      }
   }
}
