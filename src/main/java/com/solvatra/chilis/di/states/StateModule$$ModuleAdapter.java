/*
 * Builds one Binder per state type from StateModule, fifteen in all, each from a static method
 * that takes the module and an Injector. Every binder wraps an anonymous Provider in a
 * SingletonBinder, which matches the singleton = true flag on each @Provides method. The provider
 * does not call the module until provide() runs. Only the AppFeedbackState and
 * CurbsideFeedbackState binders use the Injector: each pulls a Context from it and passes that
 * into the module method. The other binders ignore the Injector.
 */
package com.solvatra.chilis.di.states;

import android.content.Context;

import com.solvatra.chilis.features.dinein.state.DineInGeofenceState;
import com.solvatra.chilis.features.dinein.state.DineInState;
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
import com.wokdsem.kinject.core.Injector;
import com.wokdsem.kinject.core.Provider;
import com.wokdsem.kinject.core.binder.Binder;
import com.wokdsem.kinject.core.binder.SingletonBinder;

/**
 * Holds only static methods and no fields. Each method reads nothing but its two arguments, so the
 * binders can be built in any order.
 */
public final class StateModule$$ModuleAdapter {

  /**
   * Each call builds a fresh SingletonBinder and Provider. The anonymous Provider captures the
   * module and the injector, so both must stay usable for as long as the binder is in use.
   */
  public static Binder<DineInGeofenceState> bindComSolvatraChilisFeaturesDineinStateDineInGeofenceState$$(
      StateModule module, Injector injector) {
    // The anonymous Provider only forwards to the module. The SingletonBinder around it matches
    // the @Provides(singleton = true) on provideDineInGeofenceState.
    return new SingletonBinder<DineInGeofenceState>(new Provider<DineInGeofenceState>() {
      @Override
      public DineInGeofenceState provide() {
        // The module method runs inside provide(), not when the binder is built, so no
        // DineInGeofenceState exists until something asks this provider for one.
        return module.provideDineInGeofenceState();
      }
    });
  }

  public static Binder<DineInState> bindComSolvatraChilisFeaturesDineinStateDineInState$$(
      StateModule module, Injector injector) {
    return new SingletonBinder<DineInState>(new Provider<DineInState>() {
      @Override
      public DineInState provide() {
        return module.provideDineInState();
      }
    });
  }

  /**
   * Like every binder here that needs no Context, this one never touches its injector argument.
   */
  public static Binder<AccountState> bindComSolvatraChilisStatesAccountState$$(StateModule module,
      Injector injector) {
    return new SingletonBinder<AccountState>(new Provider<AccountState>() {
      @Override
      public AccountState provide() {
        return module.provideAccountState();
      }
    });
  }

  public static Binder<AppFeedbackState> bindComSolvatraChilisStatesAppFeedbackState$$(
      StateModule module, Injector injector) {
    return new SingletonBinder<AppFeedbackState>(new Provider<AppFeedbackState>() {
      @Override
      public AppFeedbackState provide() {
        // The Context is looked up from the injector only when provide() runs, so a Context
        // binding must be reachable through this injector by then. The CurbsideFeedbackState
        // binder repeats the same lookup with the same arguments.
        return module.provideAppFeedbackState(injector.inject(Context.class, ""));
      }
    });
  }

  public static Binder<CurbsideFeedbackState> bindComSolvatraChilisStatesCurbsideFeedbackState$$(
      StateModule module, Injector injector) {
    return new SingletonBinder<CurbsideFeedbackState>(new Provider<CurbsideFeedbackState>() {
      @Override
      public CurbsideFeedbackState provide() {
        // This is the same Context lookup as in the AppFeedbackState binder. These two are the
        // only binders in this class that use the injector.
        return module.provideCurbsideFeedbackState(injector.inject(Context.class, ""));
      }
    });
  }

  public static Binder<CurbsideState> bindComSolvatraChilisStatesCurbsideState$$(StateModule module,
      Injector injector) {
    return new SingletonBinder<CurbsideState>(new Provider<CurbsideState>() {
      @Override
      public CurbsideState provide() {
        return module.provideCurbsideState();
      }
    });
  }

  public static Binder<DeliveryState> bindComSolvatraChilisStatesDeliveryState$$(StateModule module,
      Injector injector) {
    return new SingletonBinder<DeliveryState>(new Provider<DeliveryState>() {
      @Override
      public DeliveryState provide() {
        return module.provideDeliveryState();
      }
    });
  }

  public static Binder<FavoriteState> bindComSolvatraChilisStatesFavoriteState$$(StateModule module,
      Injector injector) {
    return new SingletonBinder<FavoriteState>(new Provider<FavoriteState>() {
      @Override
      public FavoriteState provide() {
        return module.provideFavoriteState();
      }
    });
  }

  public static Binder<GeofenceState> bindComSolvatraChilisStatesGeofenceState$$(StateModule module,
      Injector injector) {
    return new SingletonBinder<GeofenceState>(new Provider<GeofenceState>() {
      @Override
      public GeofenceState provide() {
        return module.provideGeofenceState();
      }
    });
  }

  public static Binder<NoWaitInLineState> bindComSolvatraChilisStatesNoWaitInLineState$$(
      StateModule module, Injector injector) {
    return new SingletonBinder<NoWaitInLineState>(new Provider<NoWaitInLineState>() {
      @Override
      public NoWaitInLineState provide() {
        // The module method is named provideNoWaitState, not after NoWaitInLineState, so renaming
        // it in StateModule means changing this call too.
        return module.provideNoWaitState();
      }
    });
  }

  public static Binder<PickupState> bindComSolvatraChilisStatesPickupState$$(StateModule module,
      Injector injector) {
    return new SingletonBinder<PickupState>(new Provider<PickupState>() {
      @Override
      public PickupState provide() {
        return module.providePickupState();
      }
    });
  }

  public static Binder<PromoState> bindComSolvatraChilisStatesPromoState$$(StateModule module,
      Injector injector) {
    return new SingletonBinder<PromoState>(new Provider<PromoState>() {
      @Override
      public PromoState provide() {
        return module.providePromoState();
      }
    });
  }

  public static Binder<RecentOrderState> bindComSolvatraChilisStatesRecentOrderState$$(
      StateModule module, Injector injector) {
    return new SingletonBinder<RecentOrderState>(new Provider<RecentOrderState>() {
      @Override
      public RecentOrderState provide() {
        return module.provideRecentOrderState();
      }
    });
  }

  public static Binder<RestaurantState> bindComSolvatraChilisStatesRestaurantState$$(
      StateModule module, Injector injector) {
    return new SingletonBinder<RestaurantState>(new Provider<RestaurantState>() {
      @Override
      public RestaurantState provide() {
        return module.provideRestaurantState();
      }
    });
  }

  public static Binder<UserLocationState> bindComSolvatraChilisStatesUserLocationState$$(
      StateModule module, Injector injector) {
    return new SingletonBinder<UserLocationState>(new Provider<UserLocationState>() {
      @Override
      public UserLocationState provide() {
        return module.provideUserLocationState();
      }
    });
  }
}
