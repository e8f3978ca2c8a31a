/*
 * Process-wide singleton holding the user's session data. Profile reads go straight to
 * SolvatraDbHelper, while the current restaurant, restaurant list, wait-queue status, home
 * background id and two screen Bundles live in memory. init(Context) must run before any
 * database-backed call, because dbHelper is only created there. On startup it either logs out a
 * stored profile that lacks remember-me or restores AccountState from the stored loyalty account.
 * Login and logout rewrite the profile and re-initialise or reset LoyaltyService, and joining or
 * leaving the wait line updates both the database and the in-memory WaitQueueStatus.
 */
package com.solvatra.chilis.service;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.database.SolvatraDbHelper;
import com.solvatra.chilis.database.entity.ProfileEntity;
import com.solvatra.chilis.model.LoyaltyAccount;
import com.solvatra.chilis.model.QueueStatus;
import com.solvatra.chilis.model.restaurant.Restaurant;
import com.solvatra.chilis.states.AccountState;

import java.util.ArrayList;

public final class DataService {
  private static final String TAG = DataService.class.getCanonicalName();
  /**
   * Eagerly created single instance returned by getInstance. dbHelper stays null on it until init
   * is called.
   */
  private static final DataService DATA_SERVICE = new DataService();
  /**
   * leaveLine and logOut replace this object rather than clearing its fields, so a reference
   * obtained earlier from getQueueStatus keeps the old values.
   */
  private WaitQueueStatus queueStatus = new WaitQueueStatus();
  private SolvatraDbHelper dbHelper;
  private ArrayList<Restaurant> restaurants = new ArrayList<>();
  private Restaurant restaurant;
  private int homeBackgroundResourceId;

  /**
   * These Bundles are held in memory only. logOut clears both, and switching to a restaurant with
   * a different id clears orderNowState.
   */
  private Bundle orderNowState;
  private Bundle myRewardsState;

  public static DataService getInstance() {
    return DATA_SERVICE;
  }

  public void deleteRestaurant() {
    dbHelper.deleteRestaurant();
  }

  public Restaurant getCurrentRestaurant() {
    // While the cached field is null, every call queries the database again.
    if (restaurant == null) {   // fall back to the restaurant persisted in the db
      restaurant = dbHelper.getRestaurant();
    }
    return restaurant;
  }

  public String getFirstName() {
    return dbHelper.getProfileFirstName();
  }

  public int getHomeBackgroundResourceId() {
    return homeBackgroundResourceId;
  }

  public String getLastName() {
    return dbHelper.getProfileLastName();
  }

  public String getLoyaltyId() {
    return dbHelper.getProfileLoyaltyId();
  }

  public int getLoyaltyPoints() {
    return dbHelper.getProfileLoyaltyPoints();
  }

  public Bundle getMyRewardsState() {
    return myRewardsState;
  }

  public Bundle getOrderNowState() {
    return orderNowState;
  }

  public String getPhone() {
    return dbHelper.getProfilePhone();
  }

  public ProfileEntity getProfile() {
    return dbHelper.getProfileEntity();
  }

  /**
   * Always returns null.
   */
  @Deprecated
  public String getPhoneForQueueCheck() {
    return null;
  }

  public WaitQueueStatus getQueueStatus() {
    return queueStatus;
  }

  public ArrayList<Restaurant> getRestaurantList() {
    return restaurants;
  }

  public String getStoreCode() {
    return dbHelper.getStoreCode();
  }

  public String getWebToken() {
    return dbHelper.getProfileWebToken();
  }

  public long getWebTokenExpiration() {
    return dbHelper.getProfileWebTokenExpiration();
  }

  public void init(Context context) {
    dbHelper = new SolvatraDbHelper(context);
    ProfileEntity profileEntity = getProfile();
    // A null profile takes the else branch, so AccountState is still set from whatever loyalty
    // account the database returns.
    if (profileEntity != null && !profileEntity
        .isRememberMe()) { // if user exists and close the app  without checking remember me, their credentials will not be remembered next time they open the app
      logOut();
    } else {
      // restore state from the database
      ChilisApp.getAppInjector().get(AccountState.class).setAccount(dbHelper.getLoyaltyAccount());
    }
  }

  public boolean isInLine() {
    // joinWaitLine sets the phone, so this is true after a join made with a non-null phone.
    return queueStatus != null && queueStatus.getPhone() != null;
  }

  public boolean isLoggedIn() {
    // Reads the database on each call instead of keeping a cached login flag.
    return dbHelper.getProfileLoyaltyId() != null;
  }

  public void joinWaitLine(QueueStatus dashResponse, String phone, String name) {
    // Only the phone, the name and the local join time in milliseconds are persisted. The
    // server-provided fields such as visit id and quoted wait are kept only in memory.
    dbHelper.saveEnqueuedData(phone, name, System.currentTimeMillis());
    queueStatus.setRestaurantId(dashResponse.getRestaurantId());
    queueStatus.setVisitId(dashResponse.getVisitId());
    queueStatus.setPhone(phone);
    queueStatus.setName(name);
    queueStatus.setPartySize(dashResponse.getPartySize());
    queueStatus.setJoinTime(dashResponse.getJoinTime());
    queueStatus.setQuotedWait(dashResponse.getQuotedWait());
    queueStatus.setPartiesAhead(dashResponse.getPartiesAhead());
  }

  public void leaveLine() {
    // clears the saved queue data and the local queue status
    dbHelper.saveEnqueuedData(null, null, Long.MIN_VALUE);
    queueStatus = new WaitQueueStatus();
  }

  public void logIn(boolean rememberMe, @NonNull LoyaltyAccount loyaltyAccount) {
    dbHelper.saveProfile(loyaltyAccount, rememberMe);
    // The loyalty service is keyed by the member id of the account's profile, whereas the
    // ProfileEntity overload uses the entity's loyalty id.
    LoyaltyService.getInstance().init(loyaltyAccount.getMcaProfile().getMemberId());
  }

  public void logIn(@NonNull String phone, boolean rememberMe, @NonNull ProfileEntity profile) {
    profile.setPhone(phone);
    profile.setRememberMe(rememberMe);
    dbHelper.saveProfile(profile);
    LoyaltyService.getInstance().init(profile.getLoyaltyId());
  }

  public void logOut() {
    ProfileEntity oldProfile = getProfile();
    ProfileEntity newProfile = new ProfileEntity();
    // Only a remember-me profile passes its flag and phone on to the replacement. For example, a
    // remember-me user logging out leaves a profile with remember-me true and the same phone,
    // while any other user leaves a blank profile.
    if (oldProfile.isRememberMe()) {
      newProfile.setRememberMe(true);
      newProfile.setPhone(oldProfile.getPhone());
    }
    queueStatus = new WaitQueueStatus();

    myRewardsState = null;
    orderNowState = null;
    // The old profile is deleted before the reduced one is saved in its place.
    dbHelper.deleteProfile();
    dbHelper.saveProfile(newProfile);
    // reset loyalty cache
    LoyaltyService.getInstance().reset();
  }

  public void saveProfile(ProfileEntity profileEntity) {
    dbHelper.saveProfile(profileEntity);
  }

  public void saveProfilePoints(int newPoints) {
    // Read-modify-write of the whole stored profile. It does nothing when no profile exists.
    ProfileEntity profileEntity = getProfile();
    if (profileEntity != null) {
      profileEntity.setPoints(newPoints);
      DataService.getInstance().saveProfile(profileEntity);
    }
  }

  public void setCurrentRestaurant(Restaurant restaurant) {
    // A null restaurant removes the persisted one, and the cache field is also set to null below.
    if (restaurant == null) {
      dbHelper.deleteRestaurant();
    } else {
      dbHelper.saveRestaurant(restaurant);
    }

    // orderNowState is dropped only when one restaurant is replaced by another with a different
    // id. Setting the first restaurant, clearing it, or re-setting the same id keeps it. For
    // example, current id 12 and new id 15 clears it, while new id 12 keeps it.
    if (restaurant != null && this.restaurant != null && !restaurant.getId()
        .equals(this.restaurant.getId())) {
      orderNowState = null;
    }

    this.restaurant = restaurant;
  }

  public void setHomeBackgroundResourceId(int homeBackgroundResourceId) {
    this.homeBackgroundResourceId = homeBackgroundResourceId;
  }

  public void setMyRewardsState(Bundle myRewardsState) {
    this.myRewardsState = myRewardsState;
  }

  public void setOrderNowState(Bundle orderNowState) {
    this.orderNowState = orderNowState;
  }

  public void setRestaurantList(ArrayList<Restaurant> restaurants) {
    // Stores the caller's list itself, so later changes the caller makes to it show up in
    // getRestaurantList.
    this.restaurants = restaurants;
  }

  /**
   * Same effect as the QueueStatus overload, but each field is passed directly.
   */
  public void joinWaitLine(String restaurantId, String visitId, String phone, String name, int partySize, String joinTime, String quotedWait, int partiesAhead) {
    dbHelper.saveEnqueuedData(phone, name, System.currentTimeMillis());
    queueStatus.setRestaurantId(restaurantId);
    queueStatus.setVisitId(visitId);
    queueStatus.setPhone(phone);
    queueStatus.setName(name);
    queueStatus.setPartySize(partySize);
    queueStatus.setJoinTime(joinTime);
    queueStatus.setQuotedWait(quotedWait);
    queueStatus.setPartiesAhead(partiesAhead);
  }
}
