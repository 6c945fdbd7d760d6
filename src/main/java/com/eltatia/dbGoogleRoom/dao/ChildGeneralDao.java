package com.eltatia.dbGoogleRoom.dao;

/**
 * GeneralDao for the "PaginationOnlineProducts" mode of CRMBuildQueries (see ChildGeneralDao_Impl).
 */
public interface ChildGeneralDao extends GeneralDao {
}
