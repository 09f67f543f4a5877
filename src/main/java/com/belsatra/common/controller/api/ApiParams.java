/*
 * Builds the query-parameter map for each server API call. Every map names the handler with "ac"
 * and the operation with "op", carries "v"="d", and some add "deviceType" or "os". Each method
 * returns a new HashMap, so a caller may change it without affecting later calls. ApiRequestSender
 * passes these maps, together with AppManager.apiUrl, into its requests.
 */
package com.belsatra.common.controller.api;

import java.util.HashMap;
import java.util.Map;

public final class ApiParams {

	/**
	 * 获取所有城市的Map	
	 * @return
	 */
	public final Map<String, String> getAllCitiesParams() {
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("ac", "City");
		paramsMap.put("v", "d");
		paramsMap.put("op", "getAllCity");
		paramsMap.put("deviceType", "1");
		return paramsMap;
	}
	
	/**
	 * 获取所有模块的Map
	 * @return
	 */
	public final Map<String, String> getAllModulesParams() {
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("ac", "AppModule");
		paramsMap.put("v", "d");
		paramsMap.put("op", "getAllAppModule");
		return paramsMap;
	}
	
	/**
	 * 根据modID获取模块的Map
	 * @param modID
	 * @return
	 */
	public final Map<String, String> getAppModuleByMId(int modID) {
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("ac", "AppModule");
		paramsMap.put("v", "d");
		paramsMap.put("op", "getAppModuleByMId");
		// String concatenation turns the int into its decimal text, so a modID of 7 becomes "7".
		paramsMap.put("mid", "" + modID);
		return paramsMap;
	}
	
	/**
	 * 获取热门院校
	 * @return
	 */
	public final Map<String, String> getHotSchools() {
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("ac", "DSchool");
		paramsMap.put("v", "d");
		paramsMap.put("op", "getHotSchools");
		return paramsMap;
	}
	
	/**
	 * 根据schoolID获取学校
	 * @param cityID
	 * @param provinceID
	 * @param schoolID
	 * @param otherSchool 0-本地学校，非0-非本地学校
	 * @param schoolType 学校类型(仅当otherSchool非0时有效)
	 * @return
	 */
	public final Map<String, String> getSchoolById(int cityID, int provinceID, long schoolID, int otherSchool, String schoolType) {
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("ac", "DSchool");
		paramsMap.put("v", "d");
		paramsMap.put("op", "getSchoolById");
		// City, province and school type are sent only for a non-local school; for otherSchool 0
		// the map ends with six entries: ac, v, op, sid, deviceType and otherSchool.
		if (otherSchool != 0) {
			paramsMap.put("cid", "" + cityID);
			paramsMap.put("pid", "" + provinceID);
			// A null schoolType is stored as a null map value, which HashMap allows.
			paramsMap.put("schoolType", schoolType);
		}
		paramsMap.put("sid", "" + schoolID);
		
		paramsMap.put("deviceType", "1");
		paramsMap.put("otherSchool", "" + otherSchool);
		return paramsMap;
	}
	
	/**
	 * 根据用户输入的schoolName模糊获取学校
	 * @param cityID
	 * @param provinceID
	 * @param schoolName
	 * @return
	 */
	public final Map<String, String> getSchoolsByName(int cityID, int provinceID, String schoolName) {
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("ac", "DSchool");
		paramsMap.put("v", "d");
		paramsMap.put("op", "getSchoolsByName");
		paramsMap.put("cid", "" + cityID);
		paramsMap.put("pid", "" + provinceID);
		// The name is stored as given; a null name becomes a null map value.
		paramsMap.put("name", schoolName);
		paramsMap.put("deviceType", "1");
		return paramsMap;
	}
	
	/**
	 * 获取App最新版本的Map
	 * @return
	 */
	public final Map<String, String> getVersion() {
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("ac", "DVersion");
		paramsMap.put("v", "d");
		paramsMap.put("op", "getLastVersion");
		paramsMap.put("os", "1");
		return paramsMap;
	}
	
	/**
	 * 对全部学校做搜索的Map
	 * @return
	 */
	public final Map<String, String> searchAllSchools(String keyword) {
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("ac", "DSchool");
		paramsMap.put("v", "d");
		// Unlike getSchoolsByName, this search sends no city or province, so it covers all schools
		// under the same "name" key.
		paramsMap.put("op", "getSchools");
		paramsMap.put("name", keyword);
		paramsMap.put("deviceType", "1");
		return paramsMap;
	}
	
	
}
