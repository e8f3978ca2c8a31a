/*
 * Turns each provide method of HomeDashboardModule into a kinject Binder. Every static method here
 * keeps a reference to the module, puts one provide call inside an anonymous Provider, and hands
 * that Provider to a new SingletonBinder. The module method runs only when provide() is called,
 * not when the binder is built. HomeDashboardModuleMapper picks which of these ten methods to call
 * from the requested type. The two presenter binders also keep the Injector and fetch their model
 * through it when provide() runs, so each presenter gets its model from the injector's binding
 * instead of from a direct module call.
 */
package com.solvatra.chilis.di.home;

import com.solvatra.chilis.features.home.dashboard.HomeDashboardModel;
import com.solvatra.chilis.features.home.dashboard.HomeDashboardPresenter;
import com.solvatra.chilis.features.reorder.ReorderModel;
import com.solvatra.chilis.features.reorder.ReorderPresenter;
import com.solvatra.chilis.service.api.account.AccountInteractor;
import com.solvatra.chilis.service.api.gpay.GPayInteractor;
import com.solvatra.chilis.service.api.gsapi.GSApiInteractor;
import com.solvatra.chilis.service.api.nowait.NoWaitInteractor;
import com.solvatra.chilis.service.api.promo.PromoInteractor;
import com.solvatra.chilis.service.api.restaurant.RestaurantInteractor;
import com.wokdsem.kinject.core.Injector;
import com.wokdsem.kinject.core.Provider;
import com.wokdsem.kinject.core.binder.Binder;
import com.wokdsem.kinject.core.binder.SingletonBinder;

public final class HomeDashboardModule$$ModuleAdapter {
  /**
   * The model has no dependencies, so the injector argument is not read here and the Provider only
   * calls provideHomeDashboardModel on the captured module.
   */
  public static Binder<HomeDashboardModel> bindComSolvatraChilisFeaturesHomeDashboardHomeDashboardModel$$(HomeDashboardModule homeDashboardModule, Injector injector) {
    // The module is copied into a final local so the anonymous Provider below can capture it, and
    // every method in this class repeats that step.
    final HomeDashboardModule module = homeDashboardModule;
    return new SingletonBinder<>(new Provider<HomeDashboardModel>() {
      @Override
      public HomeDashboardModel provide() {
        return module.provideHomeDashboardModel();
      }
    });
  }

  public static Binder<HomeDashboardPresenter> bindComSolvatraChilisFeaturesHomeDashboardHomeDashboardPresenter$$(HomeDashboardModule homeDashboardModule, Injector injector) {
    final HomeDashboardModule module = homeDashboardModule;
    // The injector is captured as well, because the presenter's model is resolved through it each
    // time provide() runs rather than when this binder is built.
    final Injector injector$ = injector;
    return new SingletonBinder<>(new Provider<HomeDashboardPresenter>() {
      @Override
      public HomeDashboardPresenter provide() {
        // Asks the injector for the HomeDashboardModel binding with an empty name and passes the
        // result to the module. That binding is the model binder above, reached through the
        // mapper, and no model is constructed here.
        return module.provideHomeDashboardPresenter(injector$.inject(HomeDashboardModel.class, ""));
      }
    });
  }

  public static Binder<ReorderModel> bindComSolvatraChilisFeaturesReorderReorderModel$$(HomeDashboardModule homeDashboardModule, Injector injector) {
    final HomeDashboardModule module = homeDashboardModule;
    return new SingletonBinder<>(new Provider<ReorderModel>() {
      @Override
      public ReorderModel provide() {
        return module.provideReorderModel();
      }
    });
  }

  /**
   * This binder has the same two-step shape as the dashboard presenter binder: the ReorderModel is
   * resolved first, then the presenter is built around it.
   */
  public static Binder<ReorderPresenter> bindComSolvatraChilisFeaturesReorderReorderPresenter$$(HomeDashboardModule homeDashboardModule, Injector injector) {
    final HomeDashboardModule module = homeDashboardModule;
    final Injector injector$ = injector;
    return new SingletonBinder<>(new Provider<ReorderPresenter>() {
      @Override
      public ReorderPresenter provide() {
        // The model comes from the injector's ReorderModel binding, so the presenter and any other
        // consumer of that binding are served from the same binder path.
        return module.provideReorderPresenter(injector$.inject(ReorderModel.class, ""));
      }
    });
  }

  /**
   * The five interactor binders from here on have no dependencies and make one module call per
   * provide().
   */
  public static Binder<PromoInteractor> bindComSolvatraChilisServiceApiPromoPromoInteractor$$(HomeDashboardModule homeDashboardModule, Injector injector) {
    final HomeDashboardModule module = homeDashboardModule;
    return new SingletonBinder<>(new Provider<PromoInteractor>() {
      @Override
      public PromoInteractor provide() {
        return module.providePromoInteractor();
      }
    });
  }

  public static Binder<GSApiInteractor> bindComSolvatraChilisServiceApiGsapiGSApiInteractor$$(HomeDashboardModule homeDashboardModule, Injector injector) {
    final HomeDashboardModule module = homeDashboardModule;
    return new SingletonBinder<>(new Provider<GSApiInteractor>() {
      @Override
      public GSApiInteractor provide() {
        return module.provideGSApiInteractor();
      }
    });
  }

  public static Binder<GPayInteractor> bindComSolvatraChilisServiceApiGpayGPayInteractor$$(HomeDashboardModule homeDashboardModule, Injector injector) {
    final HomeDashboardModule module = homeDashboardModule;
    return new SingletonBinder<>(new Provider<GPayInteractor>() {
      @Override
      public GPayInteractor provide() {
        return module.provideGPayInteractor();
      }
    });
  }

  public static Binder<AccountInteractor> bindComSolvatraChilisServiceApiAccountAccountInteractor$$(HomeDashboardModule homeDashboardModule, Injector injector) {
    final HomeDashboardModule module = homeDashboardModule;
    return new SingletonBinder<>(new Provider<AccountInteractor>() {
      @Override
      public AccountInteractor provide() {
        // AccountInteractor is served by provideLoyaltyInteractor. Because the method name and the
        // bound type differ, renaming either one means updating this call by hand.
        return module.provideLoyaltyInteractor();
      }
    });
  }

  public static Binder<NoWaitInteractor> bindComSolvatraChilisServiceApiNowaitNoWaitInteractor$$(HomeDashboardModule homeDashboardModule, Injector injector) {
    final HomeDashboardModule module = homeDashboardModule;
    return new SingletonBinder<>(new Provider<NoWaitInteractor>() {
      @Override
      public NoWaitInteractor provide() {
        return module.provideNoWaitInteractor();
      }
    });
  }

  public static Binder<RestaurantInteractor> bindComSolvatraChilisServiceApiRestaurantRestaurantInteractor$$(HomeDashboardModule homeDashboardModule, Injector injector) {
    final HomeDashboardModule module = homeDashboardModule;
    return new SingletonBinder<>(new Provider<RestaurantInteractor>() {
      @Override
      public RestaurantInteractor provide() {
        return module.provideRestaurantInteractor();
      }
    });
  }
}
