/*
 * Builds dine-in services from Kinject graphs. The constructor pulls the application Context and
 * GoogleApiClient from the app-wide injector into one DineInModule. The two dine-in provider
 * methods each instantiate a new graph from that shared module. The Google interactor comes from a
 * separate graph over a new GoogleModule, independent of the dine-in module.
 */
package com.solvatra.chilis.features.dinein;

import android.content.Context;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.di.home.DineInModule;
import com.solvatra.chilis.di.home.DineInModuleMapper;
import com.solvatra.chilis.di.home.GoogleModule;
import com.solvatra.chilis.di.home.GoogleModuleMapper;
import com.solvatra.chilis.features.dinein.api.DineInApiInteractor;
import com.solvatra.chilis.features.dinein.service.DineInGeofenceService;
import com.solvatra.chilis.service.api.google.GoogleInteractor;
import com.google.android.gms.common.api.GoogleApiClient;
import com.wokdsem.kinject.Kinject;

public class DineInDependencyProvider {

    private final DineInModule dineInModule;

    /**
     * Depends on ChilisApp's injector already holding a Context and a GoogleApiClient when an
     * instance is created.
     */
    public DineInDependencyProvider() {
        // Inject all the things into the DineInModule
        final Context context = ChilisApp.getAppInjector().get(Context.class);
        final GoogleApiClient googleApiClient = ChilisApp.getAppInjector().get(GoogleApiClient.class);
        dineInModule = new DineInModule(context, googleApiClient);
    }

    public DineInGeofenceService provideDineInGeofenceService() {
        // A new graph is built on every call, so repeated calls share only what the module itself
        // holds.
        return Kinject.instantiate(DineInModuleMapper.from(dineInModule)).get(DineInGeofenceService.class);
    }

    public DineInApiInteractor provideDineInGsApiService() {
        return Kinject.instantiate(DineInModuleMapper.from(dineInModule)).get(DineInApiInteractor.class);
    }

    public GoogleInteractor provideGoogleService() {
        // Uses a new GoogleModule on each call and does not use dineInModule.
        return Kinject.instantiate(GoogleModuleMapper.from(new GoogleModule())).get(GoogleInteractor.class);
    }

}
