package com.eltatia.utils.CRMUtil.serviceListener;

import com.eltatia.dbGoogleRoom.dao.GeneralDao;

/**
 * Work to run against the local database off the main thread; its result is handed to the
 * caller's CRMResponseListener.
 */
public interface PerformMethods {
    Object invokeMethodsWithDetails(GeneralDao generalDao) throws Exception;
}
