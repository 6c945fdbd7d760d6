package com.eltatia.guideView.config;

/**
 * Where a GuideView puts its message box: center, centred across the target view, below it (or
 * above when there is no room below).
 */
public enum Gravity {
    center
}
