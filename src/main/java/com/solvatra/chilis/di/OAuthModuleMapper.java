/*
 * Resolves kinject lookups for OAuthModule. It maps each requested class to a number, appends the
 * requested name, and switches on the combined string to pick a binder from either the OAuthModule
 * adapter or the ModelModule adapter. Instances are created only through from(), which fills the
 * key table right after construction.
 */
package com.solvatra.chilis.di;

import com.solvatra.chilis.service.api.oauth.OAuthInteractor;
import com.solvatra.chilis.transport.GsApiOAuthService;
import com.google.gson.Gson;
import com.wokdsem.kinject.core.Injector;
import com.wokdsem.kinject.core.ModuleMapper;
import com.wokdsem.kinject.core.binder.Binder;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;

public final class OAuthModuleMapper implements ModuleMapper {
  private final OAuthModule comSolvatraChilisDiOAuthModule;

  private final ModelModule comSolvatraChilisDiModelModule;

  /**
   * Holds the number for each class that this mapper can bind. It is filled once by initKeys.
   */
  private final Map<Class, Integer> keys;

  private OAuthModuleMapper(OAuthModule module) {
    comSolvatraChilisDiOAuthModule = module;
    // The included ModelModule is created once here and reused for every Gson binder.
    comSolvatraChilisDiModelModule = comSolvatraChilisDiOAuthModule.includeModelModule();
    this.keys = new HashMap<>();
  }

  public static ModuleMapper from(OAuthModule module) {
    OAuthModuleMapper moduleMapper = new OAuthModuleMapper(module);
    moduleMapper.initKeys();
    return moduleMapper;
  }

  private void initKeys() {
    keys.put(GsApiOAuthService.class, 2);
    keys.put(OAuthInteractor.class, 3);
    keys.put(Gson.class, 4);
    keys.put(Retrofit.class, 1);
  }

  @Override
  public Binder buildBinder(Class typeKey, String key, Injector injector) {

    // String.valueOf turns an unknown class into "null", so such a lookup falls to the default
    // branch. Retrofit requested with an empty name gives "1", which also returns null. Only
    // "1RETROFIT_OAUTH" resolves Retrofit.
    String recognizedKey = String.valueOf(keys.get(typeKey)) + key;
    switch (recognizedKey) {
      case "2": {
        return OAuthModule$$ModuleAdapter.bindComSolvatraChilisTransportGsApiOAuthService$$(comSolvatraChilisDiOAuthModule, injector);
      }

      case "3": {
        return OAuthModule$$ModuleAdapter.bindComSolvatraChilisServiceApiOauthOAuthInteractor$$(comSolvatraChilisDiOAuthModule, injector);
      }

      case "4": {
        return ModelModule$$ModuleAdapter.bindComGoogleGsonGson$$(comSolvatraChilisDiModelModule, injector);
      }

      case "1RETROFIT_OAUTH": {
        return OAuthModule$$ModuleAdapter.bindRetrofit2Retrofit$$RETROFIT_OAUTH(comSolvatraChilisDiOAuthModule, injector);
      }
      default:
        return null;
    }
  }
}
