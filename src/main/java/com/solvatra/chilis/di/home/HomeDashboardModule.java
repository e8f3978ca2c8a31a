/*
 * Declares how the home dashboard and reorder screens and six service interactors are created for
 * the kinject injector. Each provide method builds a fresh implementation with new.
 * HomeDashboardModule$$ModuleAdapter wraps each of these calls in a SingletonBinder, and
 * HomeDashboardModuleMapper chooses among them by requested type. The two presenter methods are
 * the only ones that take parameters, and their models are supplied through the injector rather
 * than built inside these methods.
 */
package com.solvatra.chilis.di.home;

import com.solvatra.chilis.features.home.dashboard.HomeDashboardModel;
import com.solvatra.chilis.features.home.dashboard.HomeDashboardModelImpl;
import com.solvatra.chilis.features.home.dashboard.HomeDashboardPresenter;
import com.solvatra.chilis.features.home.dashboard.HomeDashboardPresenterImpl;
import com.solvatra.chilis.features.reorder.ReorderModel;
import com.solvatra.chilis.features.reorder.ReorderModelImpl;
import com.solvatra.chilis.features.reorder.ReorderPresenter;
import com.solvatra.chilis.features.reorder.ReorderPresenterImpl;
import com.solvatra.chilis.service.api.account.AccountInteractor;
import com.solvatra.chilis.service.api.account.AccountInteractorImpl;
import com.solvatra.chilis.service.api.gpay.GPayInteractor;
import com.solvatra.chilis.service.api.gpay.GPayInteractorImpl;
import com.solvatra.chilis.service.api.gsapi.GSApiInteractor;
import com.solvatra.chilis.service.api.gsapi.GSApiInteractorImpl;
import com.solvatra.chilis.service.api.nowait.NoWaitInteractor;
import com.solvatra.chilis.service.api.nowait.NoWaitInteractorImpl;
import com.solvatra.chilis.service.api.promo.PromoInteractor;
import com.solvatra.chilis.service.api.promo.PromoInteractorImpl;
import com.solvatra.chilis.service.api.restaurant.RestaurantInteractor;
import com.solvatra.chilis.service.api.restaurant.RestaurantInteractorImpl;
import com.wokdsem.kinject.annotations.Module;
import com.wokdsem.kinject.annotations.Provides;

@Module(completed = true)
public class HomeDashboardModule {

    /**
     * Returns a new instance on every call, so any reuse depends on the SingletonBinder that the
     * adapter wraps around this call, which matches singleton = true here.
     */
    @Provides(singleton = true)
    public HomeDashboardModel provideHomeDashboardModel() {
        return new HomeDashboardModelImpl();
    }

    /**
     * The model argument is resolved by the adapter through the injector's HomeDashboardModel
     * binding, not by calling provideHomeDashboardModel directly.
     */
    @Provides(singleton = true)
    public HomeDashboardPresenter provideHomeDashboardPresenter(final HomeDashboardModel model) {
        return new HomeDashboardPresenterImpl(model);
    }

    @Provides(singleton = true)
    public ReorderModel provideReorderModel() {
        return new ReorderModelImpl();
    }

    /**
     * This has the same wiring as the dashboard presenter: the ReorderModel parameter comes from
     * the injector.
     */
    @Provides(singleton = true)
    public ReorderPresenter provideReorderPresenter(final ReorderModel model) {
        return new ReorderPresenterImpl(model);
    }

    @Provides(singleton = true)
    public PromoInteractor providePromoInteractor() {
        return new PromoInteractorImpl();
    }

    @Provides(singleton = true)
    public GSApiInteractor provideGSApiInteractor() {
        return new GSApiInteractorImpl();
    }

    @Provides(singleton = true)
    public GPayInteractor provideGPayInteractor() {
        return new GPayInteractorImpl();
    }

    /**
     * This method is bound under AccountInteractor, and the adapter calls it by this exact name,
     * so a rename must be matched there.
     */
    @Provides(singleton = true)
    public AccountInteractor provideLoyaltyInteractor() {
        return new AccountInteractorImpl();
    }

    @Provides(singleton = true)
    public NoWaitInteractor provideNoWaitInteractor() {
        return new NoWaitInteractorImpl();
    }

    @Provides(singleton = true)
    public RestaurantInteractor provideRestaurantInteractor() {
        return new RestaurantInteractorImpl();
    }
}
