package com.eltatia.dbGoogleRoom.dao;

/**
 * GeneralDao for the "PaginationOnlineProducts" mode of CRMBuildQueries: the same methods, with the
 * product lists read from the page of products fetched online.
 */
public interface ChildGeneralDao extends GeneralDao {
}
