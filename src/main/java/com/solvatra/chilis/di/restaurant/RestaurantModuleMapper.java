/*
 * Serves RestaurantModule by delegating to the module it includes: the constructor takes one
 * RestaurantSearchModule from includeRestaurantSearchModule, and buildBinder routes both known
 * types to RestaurantSearchModule$$ModuleAdapter with that instance.
 */
package com.solvatra.chilis.di.restaurant;

import com.wokdsem.kinject.core.Injector;
import com.wokdsem.kinject.core.ModuleMapper;
import com.wokdsem.kinject.core.binder.Binder;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("all")
public final class RestaurantModuleMapper implements ModuleMapper {

	private final RestaurantModule comSolvatraChilisDiRestaurantRestaurantModule;

	private final RestaurantSearchModule comSolvatraChilisDiRestaurantRestaurantSearchModule;

	private final Map<Class, Integer> keys;

	private RestaurantModuleMapper(RestaurantModule module) {
		comSolvatraChilisDiRestaurantRestaurantModule = module;
		// Called once here, so every binder this mapper builds uses the same
		// RestaurantSearchModule instance rather than a fresh one per request.
		comSolvatraChilisDiRestaurantRestaurantSearchModule = module.includeRestaurantSearchModule();
		keys = new HashMap<>();
	}

	public static ModuleMapper from(RestaurantModule module) {
		RestaurantModuleMapper moduleMapper = new RestaurantModuleMapper(module);
		moduleMapper.initKeys();
		return moduleMapper;
	}

	private void initKeys() {
		// These numbers must match the case labels in buildBinder; RestaurantInteractor must be 1
		// because the presenter binder looks it up with the empty name, giving key "1".
		keys.put(com.solvatra.chilis.service.api.restaurant.RestaurantInteractor.class, 1);
		keys.put(com.solvatra.chilis.features.restaurant.RestaurantSearchPresenter.class, 2);
	}

	@Override
	public Binder buildBinder(Class type, String name, Injector injector) {
		// Unmapped types and non-empty names produce keys that match no case and fall to null.
		String key = String.valueOf(keys.get(type)) + name;
		switch (key) {
			case "1":
				return RestaurantSearchModule$$ModuleAdapter.bindComSolvatraChilisServiceApiRestaurantRestaurantInteractor$$(comSolvatraChilisDiRestaurantRestaurantSearchModule, injector);
			case "2":
				return RestaurantSearchModule$$ModuleAdapter.bindComSolvatraChilisFeaturesRestaurantRestaurantSearchPresenter$$(comSolvatraChilisDiRestaurantRestaurantSearchModule, injector);
			default:
				return null;
		}
	}
}
