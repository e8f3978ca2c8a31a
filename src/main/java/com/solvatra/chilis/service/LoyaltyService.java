/*
 * Process-wide cache and fetcher for a member's loyalty offers, offer count and active rewards.
 * Each getter returns the cached value. When that value is null, or a refresh is forced, the
 * getter also starts an RxJava fetch whose observer stores the result in the shared field and
 * posts a matching bus event, so callers should listen for those events rather than rely on the
 * returned value. init() must supply a non-null loyalty id first; until then, and after reset(),
 * fetches and claims return without doing anything. Once an id is set, a fetch or claim on an
 * inactive account, or a parsed 401 error, goes through one logout path.
 */
package com.solvatra.chilis.service;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.Constants;
import com.solvatra.chilis.R;
import com.solvatra.chilis.di.Dependency;
import com.solvatra.chilis.di.login.LoginModule;
import com.solvatra.chilis.di.login.LoginModuleMapper;
import com.solvatra.chilis.event.LoyaltyAuthErrorEvent;
import com.solvatra.chilis.event.LoyaltyClaimedOfferEvent;
import com.solvatra.chilis.event.LoyaltyGetActiveRewardsEvent;
import com.solvatra.chilis.event.LoyaltyOffersCountEvent;
import com.solvatra.chilis.event.LoyaltyOffersEvent;
import com.solvatra.chilis.event.account.LogoutEvent;
import com.solvatra.chilis.features.chilismain.ChilisMainActivity;
import com.solvatra.chilis.model.ApiError;
import com.solvatra.chilis.model.ClaimStatus;
import com.solvatra.chilis.model.LoyaltyActiveReward;
import com.solvatra.chilis.model.LoyaltyOffer;
import com.solvatra.chilis.model.LoyaltyOfferCount;
import com.solvatra.chilis.service.api.gsapi.ClaimRequestBody;
import com.solvatra.chilis.service.api.gsapi.GSApiInteractor;
import com.solvatra.chilis.service.api.mcr.MyChilisRewardsInteractorImpl;
import com.solvatra.chilis.states.AccountState;
import com.solvatra.chilis.utilities.BusProvider;
import com.solvatra.chilis.utilities.ErrorUtils;
import com.solvatra.chilis.utilities.SnackbarEvent;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.wokdsem.kinject.Kinject;

import io.reactivex.MaybeObserver;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Hashtable;
import java.util.List;

public final class LoyaltyService implements Dependency {

    public static final String TAG = "com.solvatra.chilis.service.LoyaltyService";

    /**
     * Eagerly built singleton: its constructor runs the dependency lookups when the class is
     * initialized, and getInstance() hands back this one object.
     */
    private static final LoyaltyService LOYALTY_SERVICE = new LoyaltyService();

    /**
     * Null means no member is set; fetchOffers, fetchRewards, fetchOffersCount and claimOffer
     * return without work while it is null. Here it is only checked for null and is not passed to
     * the interactors.
     */
    private String mLoyaltyId;
    /**
     * The three caches stay null until their observer's onNext receives a non-null value. A null
     * cache makes the matching getter start a fetch on every call.
     */
    private LoyaltyOfferCount mLoyaltyOfferCount;
    private List<LoyaltyOffer> mLoyaltyOffers;
    private MyChilisRewardsInteractorImpl mcrInteractor;
    private ErrorUtils errorUtils;
    private AccountState accountState;
    /**
     * Context of the most recent fetch call, shared by all three observers so that a 401 arriving
     * later can start the main activity. A later fetch replaces it, so the error handler may use a
     * different caller's context.
     */
    private Context mContext;
    private GSApiInteractor gsApiInteractor;
    private List<LoyaltyActiveReward> mLoyaltyActiveRewards;

    public LoyaltyService() {
        injectDependencies();
        mcrInteractor = new MyChilisRewardsInteractorImpl();
    }

    public static LoyaltyService getInstance() {
        return LOYALTY_SERVICE;
    }

    /**
     * Only sets the id. Data cached for a previous id stays until reset() or a forced fetch
     * replaces it.
     */
    public void init(String loyaltyId) {
        mLoyaltyId = loyaltyId;
    }

    @Override
    public void injectDependencies() {
        accountState = ChilisApp.getAppInjector().get(AccountState.class);
        errorUtils = ChilisApp.getAppInjector().get(ErrorUtils.class);
        // A fresh Kinject graph is built from a new LoginModule just to obtain the
        // GSApiInteractor, while the other two come from the app-wide injector.
        gsApiInteractor = Kinject.instantiate(LoginModuleMapper.from(new LoginModule())).get(GSApiInteractor.class);
    }

    /**
     * Clears the id and all three caches. Because the id is now null, later getters return null
     * without fetching until init() is called again.
     */
    public void reset() {
        mLoyaltyId = null;
        mLoyaltyOfferCount = null;
        mLoyaltyOffers = null;
        mLoyaltyActiveRewards = null;
    }

    public List<LoyaltyActiveReward> getActiveRewards(Context context) {
        return getActiveRewards(context, false);
    }

    /**
     * Returns whatever is cached when this call returns. A started fetch delivers its result
     * through rewardsObserver, which replaces the cache and posts LoyaltyGetActiveRewardsEvent, so
     * with forceFetch the previous list may be returned.
     */
    public List<LoyaltyActiveReward> getActiveRewards(Context context, boolean forceFetch) {
        if (mLoyaltyActiveRewards == null || forceFetch) {
            fetchRewards(context);
        }

        return mLoyaltyActiveRewards;
    }

    /**
     * Get an array of LoyaltyOffers associated with this LoyaltyId
     *
     * @param context Context
     * @return Array of loyalty offers
     */
    public List<LoyaltyOffer> getOffers(Context context) {
        return getOffers(context, false);
    }

    /**
     * Same caching rule as getActiveRewards: a null cache or forceFetch starts fetchOffers, and
     * the new list arrives through LoyaltyOffersEvent.
     */
    public List<LoyaltyOffer> getOffers(Context context, boolean forceFetch) {
        if (mLoyaltyOffers == null || forceFetch) {
            fetchOffers(context);
        }
        return mLoyaltyOffers;
    }

    public LoyaltyOfferCount getOffersCount(Context context) {
        return getOffersCount(context, false);
    }

    /**
     * Get the loyalty offers count.
     *
     * @param context Context
     * @return The LoyaltyOfferCount associated with the current LoyaltyId.
     */
    public LoyaltyOfferCount getOffersCount(Context context, boolean forceFetch) {
        if (mLoyaltyOfferCount == null || forceFetch) {
            fetchOffersCount(context);
        }

        return mLoyaltyOfferCount;
    }

    /**
     * Asynchronously fetch an array of LoyaltyOffer objects.
     */
    private void fetchOffers(Context context) {
        // The id check comes first, so with no id an inactive account is not logged out. With an
        // id set, an inactive account goes to the logout path instead of making a network call.
        if (mLoyaltyId == null) {
            return;
        }
        if (!accountState.isActive()) {
            logoutOnLoyaltyAuthError(context);
            return;
        }
        // Saved before subscribing so the observer's 401 handling has a context even if the error
        // is delivered straight away.
        mContext = context;
        this.fetchOffers().subscribe(offersObserver());
    }

    /**
     * Public for callers that subscribe with their own observer. This path skips the id and
     * account checks and does not update the cache.
     */
    public Observable<List<LoyaltyOffer>> fetchOffers() {
        return mcrInteractor.fetchOffers();
    }

    /**
     * Get Active (Claimed) and Inactive (Redeemed) Rewards
     */
    private void fetchRewards(Context context) {
        if (mLoyaltyId == null) {
            return;
        }
        if (!accountState.isActive()) {
            logoutOnLoyaltyAuthError(context);
            return;
        }
        mContext = context;
        this.fetchRewards().subscribe(rewardsObserver());
    }

    /**
     * Each emitted list also sets the global Constants.Rewards.IS_MEMBER_REWARD_PRESENT flag, so
     * subscribing through either fetchRewards overload updates it. Any offerKey equal to
     * "member-reward" in any letter case sets it true; for example, keys ["promo",
     * "MEMBER-Reward"] give true. An empty list sets it false, and a null key never matches.
     */
    public Observable<List<LoyaltyActiveReward>> fetchRewards() {
        return gsApiInteractor.getRewards().map(rewards -> {
            boolean memberRewardPresent = false;
            for (LoyaltyActiveReward reward : rewards) {
                if ("member-reward".equalsIgnoreCase(reward.offerKey)) {
                    memberRewardPresent = true;
                    break;
                }
            }
            Constants.Rewards.IS_MEMBER_REWARD_PRESENT = memberRewardPresent;
            return rewards;
        });
    }

    /**
     * Same shape as offersObserver and offersCountObserver: a non-null value replaces the cache
     * and is posted, a null value is ignored, and errors become snackbars or the logout path.
     */
    private Observer<List<LoyaltyActiveReward>> rewardsObserver() {
        return new Observer<List<LoyaltyActiveReward>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(List<LoyaltyActiveReward> value) {
                if (value != null) {
                    try {
                        // The cache is written before posting, so anything reading
                        // getActiveRewards() during the event sees the new list. An exception from
                        // posting lands in the catch after the cache is already updated.
                        mLoyaltyActiveRewards = value;
                        BusProvider.post(new LoyaltyGetActiveRewardsEvent(mLoyaltyActiveRewards));
                    } catch (Exception e) {
                        BusProvider.post(new SnackbarEvent("Could not retrieve your redeemed loyalty rewards. Please try again later.", 0, R.color.chilis_red));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // An HttpException is handled by its parsed code; any other error shows the
                // generic unreachable message.
                if (e instanceof HttpException) {
                    HttpException httpException = (HttpException) e;
                    ApiError apiError = errorUtils.parseApiError(httpException.response());
                    // A body that errorUtils cannot turn into an ApiError falls back to the
                    // generic message, and an ApiError without a code shows its own message.
                    if(apiError == null){
                        BusProvider.post(new SnackbarEvent("Unable to reach Sample Grill at this time. Please try again later.", 0, R.color.chilis_red));
                        return;
                    }
                    if(apiError.getCode() == null) {
                        BusProvider.post(new SnackbarEvent(apiError.getMessage(), 0, R.color.chilis_red));
                        return;
                    }
                    // The 401 comes from the code parsed out of the error body, not from the HTTP
                    // status. LogoutEvent is posted here only when logoutOnLoyaltyAuthError()
                    // returned early because the account was already inactive.
                    switch (apiError.getCode()) {
                        case "401":
                            // Captured before the call below. If the account was active,
                            // logoutOnLoyaltyAuthError posts its own LogoutEvent; otherwise it
                            // returns early and this method posts one, so exactly one LogoutEvent
                            // is sent either way.
                            boolean wasActive = accountState.isActive();
                            logoutOnLoyaltyAuthError(mContext);
                            if (!wasActive) {
                                BusProvider.post(new LogoutEvent());
                            }
                            break;
                        default:
                            BusProvider.post(new SnackbarEvent(apiError.getMessage(), 0, R.color.chilis_red));
                            break;
                    }
                } else {
                    BusProvider.post(new SnackbarEvent("Unable to reach Sample Grill at this time. Please try again later.", 0, R.color.chilis_red));
                }
            }

            @Override
            public void onComplete() {
            }
        };
    }

    /**
     * Claims one offer by its token, which is sent as the ClaimRequestBody. A null id or token
     * does nothing, and an inactive account takes the logout path. When the response carries a
     * code, all three caches are force-refreshed and the outcome is posted as
     * LoyaltyClaimedOfferEvent, with a snackbar added on failure.
     */
    public void claimOffer(final Context context, final String ocpApi) {
        if (mLoyaltyId == null || ocpApi == null) {
            return;
        }
        if (!accountState.isActive()) {
            logoutOnLoyaltyAuthError(context);
            return;
        }
        Hashtable<String, String> claimOfferParams = new Hashtable<>();
        claimOfferParams.put("token", ocpApi);

        gsApiInteractor.claimOffer(new ClaimRequestBody(ocpApi)).subscribe(new MaybeObserver<ClaimStatus>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(ClaimStatus claimStatus) {
                try {
                    // The claim counts as successful when the returned code contains the fixed
                    // digit string anywhere. A null code throws here, which skips the refreshes
                    // and the claimed event and shows only the snackbar.
                    boolean isSuccessful = claimStatus.getCode().contains("00000001");
                    // These refreshes run before the event and whatever the outcome, so counts,
                    // offers and rewards are refetched even after a failed claim. Each refresh
                    // posts its own event when its data arrives.
                    LoyaltyService.getInstance().getOffersCount(context, true);
                    LoyaltyService.getInstance().getOffers(context, true);
                    LoyaltyService.getInstance().getActiveRewards(context, true);
                    BusProvider.post(new LoyaltyClaimedOfferEvent(isSuccessful));

                    if (!isSuccessful) {
                        // Thrown only to reach the catch below, so a failed claim shows the same
                        // snackbar as an unexpected exception; the server's message is not
                        // displayed.
                        throw new Exception("Unable to claim reward: " + claimStatus.getMessage());
                    }
                } catch (Exception e) {
                    BusProvider.post(new SnackbarEvent("Could not claim the reward. Please try again later.", 0, R.color.chilis_red));
                }
            }

            @Override
            public void onError(Throwable e) {
                // A parsed 401 starts the logout flow, any other HTTP error shows the generic
                // claim message, while a non-HTTP error shows its raw message.
                if (e instanceof HttpException) {
                    HttpException httpException = (HttpException) e;
                    ApiError apiError = errorUtils.parseApiError(httpException.response());

                    if (apiError != null && "401".equals(apiError.getCode())) {
                        logoutOnLoyaltyAuthError(context);
                    } else {
                        BusProvider.post(new SnackbarEvent("Could not claim the reward. Please try again later.", 0, R.color.chilis_red));
                    }
                } else {
                    BusProvider.post(new SnackbarEvent(e.getMessage(), 0, R.color.chilis_red));
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Asynchronously fetch a LoyaltyOfferCount object.
     */
    private void fetchOffersCount(Context context) {
        // Same guards as fetchOffers; the result reaches offersCountObserver.
        if (mLoyaltyId == null) {
            return;
        }
        if (!accountState.isActive()) {
            logoutOnLoyaltyAuthError(context);
            return;
        }
        mContext = context;
        this.fetchOffersCount().subscribe(offersCountObserver());
    }

    /**
     * Returns the interactor's stream directly, with no caching and no guards, like fetchOffers().
     */
    public Observable<LoyaltyOfferCount> fetchOffersCount() {
        return mcrInteractor.fetchOffersCount();
    }

    /**
     * Shared logout path. It does nothing when the account is already inactive. Otherwise it signs
     * out, posts LogoutEvent at once, posts LoyaltyAuthErrorEvent one second later, and starts
     * ChilisMainActivity with the "LoyaltyAuthError" extra set to true.
     */
    private void logoutOnLoyaltyAuthError(Context context) {
        // Check to make sure we are still autheticated before calling logout otherwise error toast will be shown
        if (!accountState.isActive()) {
            return;
        }

        ChilisApp.signOut();
        BusProvider.getInstance().post(new LogoutEvent());

        // A Handler built without a Looper binds to the calling thread's Looper, so this must run
        // on a thread that has one. The 1000 ms delay posts the auth-error event well after
        // startActivity below is called.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                BusProvider.post(new LoyaltyAuthErrorEvent());
            }
        }, 1000);

        Intent chilisMainActivity = new Intent(context, ChilisMainActivity.class);
        chilisMainActivity.putExtra("LoyaltyAuthError", true);
        context.startActivity(chilisMainActivity);
    }

    /**
     * Same handling as rewardsObserver, except that it caches the offer count and posts
     * LoyaltyOffersCountEvent.
     */
    private Observer<LoyaltyOfferCount> offersCountObserver() {
        return new Observer<LoyaltyOfferCount>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(LoyaltyOfferCount value) {
                if (value != null) {
                    try {
                        mLoyaltyOfferCount = value;
                        BusProvider.post(new LoyaltyOffersCountEvent(mLoyaltyOfferCount));
                    } catch (Exception e) {
                        BusProvider.post(new SnackbarEvent("Could not retrieve your unclaimed rewards. Please try again later.", 0, R.color.chilis_red));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof HttpException) {
                    HttpException httpException = (HttpException) e;
                    ApiError apiError = errorUtils.parseApiError(httpException.response());
                    if(apiError == null){
                        BusProvider.post(new SnackbarEvent("Unable to reach Sample Grill at this time. Please try again later.", 0, R.color.chilis_red));
                        return;
                    }
                    if(apiError.getCode() == null) {
                        BusProvider.post(new SnackbarEvent(apiError.getMessage(), 0, R.color.chilis_red));
                        return;
                    }
                    switch (apiError.getCode()) {
                        case "401":
                            boolean wasActive = accountState.isActive();
                            logoutOnLoyaltyAuthError(mContext);
                            if (!wasActive) {
                                BusProvider.post(new LogoutEvent());
                            }
                            break;
                        default:
                            BusProvider.post(new SnackbarEvent(apiError.getMessage(), 0, R.color.chilis_red));
                            break;
                    }
                } else {
                    BusProvider.post(new SnackbarEvent("Unable to reach Sample Grill at this time. Please try again later.", 0, R.color.chilis_red));
                }
            }

            @Override
            public void onComplete() {
            }
        };
    }

    /**
     * Same handling as rewardsObserver, except that it caches the offers list and posts
     * LoyaltyOffersEvent.
     */
    private Observer<List<LoyaltyOffer>> offersObserver() {
        return new Observer<List<LoyaltyOffer>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(List<LoyaltyOffer> value) {
                if (value != null) {
                    try {
                        mLoyaltyOffers = value;
                        BusProvider.post(new LoyaltyOffersEvent(mLoyaltyOffers));
                    } catch (Exception e) {
                        BusProvider.post(new SnackbarEvent("Could not retrieve your unclaimed rewards. Please try again later.", 0, R.color.chilis_red));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof HttpException) {
                    HttpException httpException = (HttpException) e;
                    ApiError apiError = errorUtils.parseApiError(httpException.response());
                    if(apiError == null){
                        BusProvider.post(new SnackbarEvent("Unable to reach Sample Grill at this time. Please try again later.", 0, R.color.chilis_red));
                        return;
                    }
                    if(apiError.getCode() == null) {
                        BusProvider.post(new SnackbarEvent(apiError.getMessage(), 0, R.color.chilis_red));
                        return;
                    }
                    switch (apiError.getCode()) {
                        case "401":
                            boolean wasActive = accountState.isActive();
                            logoutOnLoyaltyAuthError(mContext);
                            if (!wasActive) {
                                BusProvider.post(new LogoutEvent());
                            }
                            break;
                        default:
                            BusProvider.post(new SnackbarEvent(apiError.getMessage(), 0, R.color.chilis_red));
                            break;
                    }
                } else {
                    BusProvider.post(new SnackbarEvent("Unable to reach Sample Grill at this time. Please try again later.", 0, R.color.chilis_red));
                }
            }

            @Override
            public void onComplete() {
            }
        };
    }
}
