/*
 * Resolves binder requests against CurbsideModule. from() creates the mapper and loads its table
 * from class to number. buildBinder turns a class and a qualifier into a string key, and the
 * switch case for that key calls the matching adapter method.
 */
package com.solvatra.chilis.di.home;

import com.solvatra.chilis.service.api.curbside.CurbsideInteractor;
import com.solvatra.chilis.service.curbside.CurbsideGeofenceService;
import com.wokdsem.kinject.core.Injector;
import com.wokdsem.kinject.core.ModuleMapper;
import com.wokdsem.kinject.core.binder.Binder;

import java.util.HashMap;
import java.util.Map;

public final class CurbsideModuleMapper
	implements ModuleMapper {
	
	private final CurbsideModule module;
	private final Map<Class, Integer> keys;
	
	private CurbsideModuleMapper(CurbsideModule module) {
		this.module = module;
		
		keys = new HashMap<>();
	}
	
	public static ModuleMapper from(CurbsideModule module) {
		CurbsideModuleMapper mapper = new CurbsideModuleMapper(module);
		mapper.initKeys();
		
		return mapper;
	}
	
	private void initKeys() {
		// These numbers must equal the switch labels in buildBinder. Adding a provided type needs
		// both an entry here and a case there.
		keys.put(CurbsideInteractor.class, 2);
		keys.put(CurbsideGeofenceService.class, 1);
	}
	
	@Override
	public Binder buildBinder(Class clazz, String qualifier, Injector injector) {
		// CurbsideInteractor with an empty qualifier gives "2". An unmapped class, or a null
		// qualifier, adds "null" to the key and falls through to return null.
		String key = String.valueOf(keys.get(clazz)) + qualifier;
		
		Binder binder = null;
		switch (key) {
			case "2":
				binder = CurbsideModule$$ModuleAdapter.bindComSolvatraChilisServiceApiCurbsideCurbsideInteractor$$(module, injector);
				break;
			case "1":
				binder = CurbsideModule$$ModuleAdapter.bindComSolvatraChilisServiceCurbsideCurbsideGeofenceService$$(module, injector);
				break;
		}
		
		return binder;
	}
}
