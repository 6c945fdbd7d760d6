package com.eltatia.common;

/**
 * Holds the process's MyApplication, set once from MyApplication.onCreate, so that code without a
 * context of its own can reach the shared Volley queue through application().
 */
public class CRMApplicationHelper {

    private static MyApplication csApplication;

    public static void setCSApplication(MyApplication application) {
        csApplication = application;
    }

    /**
     * Null until MyApplication.onCreate has run.
     */
    public static MyApplication application() {
        return csApplication;
    }
}
