/*
 * Subclassing TypeToken keeps List<CityEntity> in the generic superclass, so getType returns that
 * parameterized type for Gson.
 */
package com.belsatra.common.controller.service;

import com.google.gson.reflect.TypeToken;
import com.belsatra.common.model.jentity.CityEntity;

import java.util.List;

final class AllCitiesTypeToken extends TypeToken<List<CityEntity>>{
	final AllCitiesCallback parent;

	AllCitiesTypeToken(AllCitiesCallback parent) {
		this.parent = parent;
	}
}
