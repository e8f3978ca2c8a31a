/*
 * Resolves binder requests for GoogleModule and for the modules it includes. The constructor gets
 * GoogleNetworkModule from the module, then gets ModelModule from that network module. buildBinder
 * sends each class-plus-qualifier key to the adapter of whichever module provides that type.
 */
package com.solvatra.chilis.di.home;

import com.solvatra.chilis.di.GoogleNetworkModule;
import com.solvatra.chilis.di.GoogleNetworkModule$$ModuleAdapter;
import com.solvatra.chilis.di.ModelModule;
import com.solvatra.chilis.di.ModelModule$$ModuleAdapter;
import com.solvatra.chilis.service.api.google.GoogleInteractor;
import com.google.gson.Gson;
import com.wokdsem.kinject.core.Injector;
import com.wokdsem.kinject.core.ModuleMapper;
import com.wokdsem.kinject.core.binder.Binder;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class GoogleModuleMapper
	implements ModuleMapper {

	private final GoogleModule      module;
	private final GoogleNetworkModule networkModule;
	private final ModelModule       modelModule;
	private final Map<Class, Integer> keys;

	private GoogleModuleMapper(GoogleModule module) {
		this.module = module;
		// Kept in fields because includeGoogleNetworkModule creates a new instance per call. This
		// way every binder built by this mapper uses the same included modules.
		this.networkModule = module.includeGoogleNetworkModule();
		this.modelModule = this.networkModule.includeModelModule();

		keys = new HashMap<>();
	}

	public static ModuleMapper from(GoogleModule module) {
		GoogleModuleMapper mapper = new GoogleModuleMapper(module);
		mapper.initKeys();

		return mapper;
	}

	private void initKeys() {
		keys.put(OkHttpClient.class, 2);
		keys.put(GoogleInteractor.class, 1);
		keys.put(Gson.class, 4);
		keys.put(Retrofit.class, 3);
	}

	@Override
	public Binder buildBinder(Class clazz, String qualifier, Injector injector) {
		// Named types match only together with their qualifier. Retrofit.class with
		// "RETROFIT_GOOGLE" gives "3RETROFIT_GOOGLE". Retrofit.class with an empty qualifier gives
		// "3", which has no case, so null is returned. GoogleInteractor and Gson match
		// unqualified, as "1" and "4".
		String key = String.valueOf(keys.get(clazz)) + qualifier;

		Binder binder;
		switch (key) {
			case "2OK_HTTP_GOOGLE":
				binder = GoogleNetworkModule$$ModuleAdapter.bindOkhttp3OkHttpClient$$OK_HTTP_GOOGLE(networkModule, injector);
				break;
			case "3RETROFIT_GOOGLE":
				binder = GoogleNetworkModule$$ModuleAdapter.bindRetrofit2Retrofit$$RETROFIT_GOOGLE(networkModule, injector);
				break;
			case "1":
				binder = GoogleModule$$ModuleAdapter.bindComSolvatraChilisServiceApiGoogleGoogleInteractor$$(module, injector);
				break;
			case "4":
				binder = ModelModule$$ModuleAdapter.bindComGoogleGsonGson$$(modelModule, injector);
				break;
			default:
				binder = null;
				break;
		}

		return binder;
	}
}
