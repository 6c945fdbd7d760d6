package com.eltatia.utils;

/**
 * This class contains access point server base URL.
 */
public class ServiceSettings {

    private final String mProtocol;
    private final String mDomain;

    public ServiceSettings(String protocol, String domain) {
        mProtocol = protocol;
        mDomain = domain;
    }

    String getServerUrl() {
        return mProtocol + "://" + mDomain;
    }
}
