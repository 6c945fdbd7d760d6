package com.eltatia.guideView.config;

/**
 * What dismisses a GuideView: selfView, a tap on the guide itself (it covers the screen).
 */
public enum DismissType {
    selfView
}
