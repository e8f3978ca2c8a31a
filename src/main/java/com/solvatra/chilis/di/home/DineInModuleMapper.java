/*
 * Resolves binder requests against DineInModule. from() creates the mapper and loads its table
 * from class to number. buildBinder turns a class and a qualifier into a string key, and the
 * switch case for that key calls the matching adapter method.
 */
package com.solvatra.chilis.di.home;

import com.solvatra.chilis.features.dinein.api.DineInApiInteractor;
import com.solvatra.chilis.features.dinein.service.DineInGeofenceService;
import com.wokdsem.kinject.core.Injector;
import com.wokdsem.kinject.core.ModuleMapper;
import com.wokdsem.kinject.core.binder.Binder;

import java.util.HashMap;
import java.util.Map;

public final class DineInModuleMapper
	implements ModuleMapper {
	
	private final DineInModule module;
	private final Map<Class, Integer> keys;
	
	private DineInModuleMapper(DineInModule module) {
		this.module = module;
		
		keys = new HashMap<>();
	}
	
	public static ModuleMapper from(DineInModule module) {
		DineInModuleMapper mapper = new DineInModuleMapper(module);
		mapper.initKeys();
		
		return mapper;
	}
	
	private void initKeys() {
		// These numbers must equal the switch labels in buildBinder. Adding a provided type needs
		// both an entry here and a case there.
		keys.put(DineInGeofenceService.class, 1);
		keys.put(DineInApiInteractor.class, 2);
	}
	
	@Override
	public Binder buildBinder(Class clazz, String qualifier, Injector injector) {
		// DineInGeofenceService with an empty qualifier gives "1". An unmapped class, or a null
		// qualifier, adds "null" to the key and falls through to return null.
		String key = String.valueOf(keys.get(clazz)) + qualifier;

		Binder binder = null;
		switch (key) {
			case "2":
				binder = DineInModule$$ModuleAdapter.bindComSolvatraChilisFeaturesDineinApiDineInApiInteractor$$(module, injector);
				break;
			case "1":
				binder = DineInModule$$ModuleAdapter.bindComSolvatraChilisFeaturesDineinServiceDineInGeofenceService$$(module, injector);
				break;
		}
		
		return binder;
	}
}
