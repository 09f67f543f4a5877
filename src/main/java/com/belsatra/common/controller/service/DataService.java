/*
 * Entry point the rest of the app calls to load schools, modules, cities and version data. Each
 * method pairs the caller's ResponseCallback with a success listener that parses the JSON and an
 * error listener that reports null, then hands both to the matching ApiRequestSender method.
 * Results therefore arrive later through the callback, not as return values. A single instance is
 * created lazily by getInstance.
 */
package com.belsatra.common.controller.service;

import com.belsatra.common.controller.utils.ResponseCallback;

public final class DataService extends BaseService{
	
	private static DataService instance;
	
	public static DataService getInstance() {
		// Creation is deferred to the first call, which must come after the Application's onCreate
		// because BaseService needs the application context.
		if (instance == null) {
			instance = new DataService();
		}
		return instance;
	}
	
	
	/**
	 * 获取学校信息的接口
	 * @param cityID
	 * @param provinceID
	 * @param schoolID
	 * @param otherSchool 0-本地学校，非0-非本地学校
	 * @param schoolType 学校类型(仅当otherSchool非0时有效)
	 * @param callback
	 */
	public final void loadSchoolDetail(int cityID, int provinceID, long schoolID, int otherSchool, String schoolType,
			ResponseCallback callback) {
		// The same callback goes to both listeners, so it receives a parsed value, a ResultEntity
		// or null.
		apiSender.requestSchoolById(cityID, provinceID, schoolID, otherSchool, schoolType, new SchoolDetailCallback(this, callback), new SchoolDetailErrorCallback(this, callback));
	}
	
	/**
	 * 根据用户输入的schoolName模糊获取学校接口
	 * @param cityID
	 * @param provinceID
	 * @param schoolName
	 * @param callback
	 */
	public final void loadSchoolsByName(int cityID, int provinceID, String schoolName,
			ResponseCallback callback) {
		apiSender.requestSchoolsByName(cityID, provinceID, schoolName, new SchoolListCallback(this, callback), new SchoolListErrorCallback(this, callback));
		
	}
	
	/**
	 * 获取某一模块的信息的接口
	 * @param modID
	 * @param callback
	 */
	public final void loadAppModule(int modID, ResponseCallback callback) {
		apiSender.requestAppModule(modID, new AppModuleCallback(this, callback), new AppModuleErrorCallback(this, callback));
	}
	
	/**
	 * 获取全部模块信息的接口
	 * @param callback
	 */
	public final void loadAllModules(ResponseCallback callback) {
		apiSender.requestAllModules(new AllModulesCallback(this, callback), new AllModulesErrorCallback(this, callback));
	}
	
	/**
	 * 在全部学校中搜索的接口
	 * @param keyword
	 * @param callback
	 */
	public final void searchAllSchools(String keyword, ResponseCallback callback){
		// Shares SchoolListCallback with loadSchoolsByName, so both deliver a SchoolListEntity,
		// but errors here go through SearchErrorCallback.
		apiSender.searchSchools(keyword, new SchoolListCallback(this, callback), new SearchErrorCallback(this, callback));
	}
	
	/**
	 * 获取全部城市信息的接口
	 * @param callback
	 */
	public final void loadAllCities(ResponseCallback callback) {
		apiSender.requestAllCities(new AllCitiesCallback(this, callback), new AllCitiesErrorCallback(this, callback));
	}
	
	/**
	 * 获取热门院校
	 * @param callback
	 */
	public final void loadHotSchools(ResponseCallback callback) {
		apiSender.requestHotSchools(new HotSchoolsCallback(this, callback), new HotSchoolsErrorCallback(this, callback));
	}
	
	/**
	 * 获取最新版本的接口
	 * @param callback
	 */
	public final void loadVersion(ResponseCallback callback) {
		apiSender.requestVersion(new VersionCallback(this, callback), new VersionErrorCallback(this, callback));
	}
	
}
