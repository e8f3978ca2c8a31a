/*
 * Resolves a requested type and name to a binder across the module tree rooted at
 * ApplicationModule. The static factory builds that tree once, keeping one instance of each
 * module, and then fills a map from class to a numeric key. On each lookup the key and the name
 * are joined into one string and switched on. The matching case hands the owning module and the
 * injector to that module's adapter. Retrofit and OkHttpClient are told apart by their names, and
 * every other type is matched with an empty name.
 */
package com.solvatra.chilis.di;

import android.content.Context;

import com.solvatra.chilis.di.states.StateModule;
import com.solvatra.chilis.di.states.StateModule$$ModuleAdapter;
import com.solvatra.chilis.features.dinein.state.DineInGeofenceState;
import com.solvatra.chilis.features.dinein.state.DineInState;
import com.solvatra.chilis.service.api.oauth.OAuthInteractor;
import com.solvatra.chilis.states.AccountState;
import com.solvatra.chilis.states.AppFeedbackState;
import com.solvatra.chilis.states.CurbsideFeedbackState;
import com.solvatra.chilis.states.CurbsideState;
import com.solvatra.chilis.states.DeliveryState;
import com.solvatra.chilis.states.FavoriteState;
import com.solvatra.chilis.states.GeofenceState;
import com.solvatra.chilis.states.NoWaitInLineState;
import com.solvatra.chilis.states.PickupState;
import com.solvatra.chilis.states.PromoState;
import com.solvatra.chilis.states.RecentOrderState;
import com.solvatra.chilis.states.RestaurantState;
import com.solvatra.chilis.states.UserLocationState;
import com.solvatra.chilis.transport.GsApiOAuthService;
import com.solvatra.chilis.utilities.ErrorUtils;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.wokdsem.kinject.core.Injector;
import com.wokdsem.kinject.core.ModuleMapper;
import com.wokdsem.kinject.core.binder.Binder;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApplicationModuleMapper implements ModuleMapper {
  private ApplicationModule comSolvatraChilisDiApplicationModule;

  private GsApiNetworkModule comSolvatraChilisDiGsApiNetworkModule;

  private OAuthModule comSolvatraChilisDiOAuthModule;

  private StateModule comSolvatraChilisDiStatesStateModule;

  private ModelModule comSolvatraChilisDiModelModule;

  /**
   * Maps each bindable class to the number that begins its case label in buildBinder. The map is
   * empty until initKeys runs, and before that every lookup falls to the default.
   */
  private Map<Class, Integer> keys;

  /**
   * Walks the include chain in dependency order. OAuthModule and StateModule come from the network
   * module, and ModelModule comes from OAuthModule. Each include method is called once here, so
   * all binders this mapper builds share these module instances.
   */
  private ApplicationModuleMapper(ApplicationModule module) {
    comSolvatraChilisDiApplicationModule = module;
    comSolvatraChilisDiGsApiNetworkModule = module.includeNetworkModule();
    comSolvatraChilisDiOAuthModule = comSolvatraChilisDiGsApiNetworkModule.includeOAuthModule();
    comSolvatraChilisDiStatesStateModule = comSolvatraChilisDiGsApiNetworkModule.includeStateModule();
    comSolvatraChilisDiModelModule = comSolvatraChilisDiOAuthModule.includeModelModule();
    keys = new HashMap<>();
  }

  /**
   * This is the only way to get a mapper, because the constructor is private. It runs initKeys
   * before returning, so the key map is complete for the first lookup.
   */
  public static ModuleMapper from(ApplicationModule module) {
    ApplicationModuleMapper mapper = new ApplicationModuleMapper(module);
    mapper.initKeys();
    return mapper;
  }

  @Override
  public Binder buildBinder(Class clazz, String name, Injector injector) {
    // The key and the name are joined with no separator. Retrofit.class with RETROFIT_OAUTH gives
    // "6RETROFIT_OAUTH", and Context.class with an empty name gives "1". An unregistered class
    // gives "null" plus the name, and a null name appends "null", so both reach the default. A
    // name beginning with a digit could match another label: Context with name "0" gives "10".
    switch (String.valueOf(keys.get(clazz)) + name) {
      // OkHttpClient is bound only under OK_HTTP_GSAPI, so any other name, including an empty one,
      // reaches the default.
      case "3OK_HTTP_GSAPI":
        return GsApiNetworkModule$$ModuleAdapter.bindOkhttp3OkHttpClient$$OK_HTTP_GSAPI(comSolvatraChilisDiGsApiNetworkModule, injector);
      case "1":
        return ApplicationModule$$ModuleAdapter.bindAndroidContentContext$$(comSolvatraChilisDiApplicationModule, injector);
      case "2":
        return ApplicationModule$$ModuleAdapter.bindComGoogleAndroidGmsCommonApiGoogleApiClient$$(comSolvatraChilisDiApplicationModule, injector);
      case "5":
        return GsApiNetworkModule$$ModuleAdapter.bindComSolvatraChilisUtilitiesErrorUtils$$(comSolvatraChilisDiGsApiNetworkModule, injector);
      case "7":
        return OAuthModule$$ModuleAdapter.bindComSolvatraChilisTransportGsApiOAuthService$$(comSolvatraChilisDiOAuthModule, injector);
      case "8":
        return OAuthModule$$ModuleAdapter.bindComSolvatraChilisServiceApiOauthOAuthInteractor$$(comSolvatraChilisDiOAuthModule, injector);
      // Keys 9 to 23 each resolve one state class through the state module's adapter, using the
      // numbers assigned in initKeys.
      case "9":
        return StateModule$$ModuleAdapter.bindComSolvatraChilisStatesAccountState$$(comSolvatraChilisDiStatesStateModule, injector);
      case "10":
        return StateModule$$ModuleAdapter.bindComSolvatraChilisStatesAppFeedbackState$$(comSolvatraChilisDiStatesStateModule, injector);
      case "11":
        return StateModule$$ModuleAdapter.bindComSolvatraChilisStatesCurbsideState$$(comSolvatraChilisDiStatesStateModule, injector);
      case "12":
        return StateModule$$ModuleAdapter.bindComSolvatraChilisFeaturesDineinStateDineInState$$(comSolvatraChilisDiStatesStateModule, injector);
      case "13":
        return StateModule$$ModuleAdapter.bindComSolvatraChilisStatesCurbsideFeedbackState$$(comSolvatraChilisDiStatesStateModule, injector);
      case "14":
        return StateModule$$ModuleAdapter.bindComSolvatraChilisStatesGeofenceState$$(comSolvatraChilisDiStatesStateModule, injector);
      case "15":
        return StateModule$$ModuleAdapter.bindComSolvatraChilisFeaturesDineinStateDineInGeofenceState$$(comSolvatraChilisDiStatesStateModule, injector);
      case "16":
        return StateModule$$ModuleAdapter.bindComSolvatraChilisStatesNoWaitInLineState$$(comSolvatraChilisDiStatesStateModule, injector);
      case "17":
        return StateModule$$ModuleAdapter.bindComSolvatraChilisStatesPromoState$$(comSolvatraChilisDiStatesStateModule, injector);
      case "18":
        return StateModule$$ModuleAdapter.bindComSolvatraChilisStatesRecentOrderState$$(comSolvatraChilisDiStatesStateModule, injector);
      case "19":
        return StateModule$$ModuleAdapter.bindComSolvatraChilisStatesFavoriteState$$(comSolvatraChilisDiStatesStateModule, injector);
      case "20":
        return StateModule$$ModuleAdapter.bindComSolvatraChilisStatesRestaurantState$$(comSolvatraChilisDiStatesStateModule, injector);
      case "21":
        return StateModule$$ModuleAdapter.bindComSolvatraChilisStatesUserLocationState$$(comSolvatraChilisDiStatesStateModule, injector);
      case "22":
        return StateModule$$ModuleAdapter.bindComSolvatraChilisStatesDeliveryState$$(comSolvatraChilisDiStatesStateModule, injector);
      case "23":
        return StateModule$$ModuleAdapter.bindComSolvatraChilisStatesPickupState$$(comSolvatraChilisDiStatesStateModule, injector);
      case "24":
        return ModelModule$$ModuleAdapter.bindComGoogleGsonGson$$(comSolvatraChilisDiModelModule, injector);
      // Both Retrofit bindings share key 6 and differ only by name, and each is built by the
      // module that owns that name.
      case "6RETROFIT_GSAPI":
        return GsApiNetworkModule$$ModuleAdapter.bindRetrofit2Retrofit$$RETROFIT_GSAPI(comSolvatraChilisDiGsApiNetworkModule, injector);
      case "6RETROFIT_OAUTH":
        return OAuthModule$$ModuleAdapter.bindRetrofit2Retrofit$$RETROFIT_OAUTH(comSolvatraChilisDiOAuthModule, injector);
      // Any class and name pair not listed above returns null.
      default:
        return null;
    }
  }

  /**
   * Every number here must match the prefix of a case label in buildBinder. Retrofit and
   * OkHttpClient get one key each, because their names select the binding.
   */
  private void initKeys() {
    keys.put(Context.class, 1);
    keys.put(DeliveryState.class, 22);
    keys.put(GsApiOAuthService.class, 7);
    keys.put(GeofenceState.class, 14);
    keys.put(NoWaitInLineState.class, 16);
    keys.put(DineInGeofenceState.class, 15);
    keys.put(Retrofit.class, 6);
    keys.put(AccountState.class, 9);
    keys.put(CurbsideState.class, 11);
    keys.put(PromoState.class, 17);
    keys.put(OkHttpClient.class, 3);
    keys.put(UserLocationState.class, 21);
    keys.put(OAuthInteractor.class, 8);
    keys.put(GoogleApiClient.class, 2);
    keys.put(Gson.class, 24);
    keys.put(RecentOrderState.class, 18);
    keys.put(RestaurantState.class, 20);
    keys.put(FavoriteState.class, 19);
    keys.put(PickupState.class, 23);
    keys.put(CurbsideFeedbackState.class, 13);
    keys.put(AppFeedbackState.class, 10);
    keys.put(DineInState.class, 12);
    keys.put(ErrorUtils.class, 5);
  }
}
