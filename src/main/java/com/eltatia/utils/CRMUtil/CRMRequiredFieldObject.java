/*
 * Looks up a menu entry from the user rights stored offline by its menu name and reports whether
 * that entry is marked visible.
 */
package com.eltatia.utils.CRMUtil;

import android.content.Context;

import com.eltatia.bean.HomeMenuBean;
import com.eltatia.utils.SessionUtil;

import java.util.ArrayList;

public class CRMRequiredFieldObject {

    /**
     * Returns the first entry whose menu name matches ignoring case, or null when the stored list
     * is null or nothing matches.
     */
    public static HomeMenuBean getTargetObject(String targetObject, Context context) {
        ArrayList<HomeMenuBean> arrHomeMenu = SessionUtil.getUserRightsoffline(context);
        if (arrHomeMenu != null) {
            for (HomeMenuBean model : arrHomeMenu) {
                if (model.getMenu().equalsIgnoreCase(targetObject)) {
                    return model;
                }
            }
        }
        return null;
    }

    /**
     * True only when the entry exists and its visibility value equals "1" ignoring case; "0", an
     * empty value or a missing entry all give false.
     */
    public static Boolean isTargetEnable(String targetObject, Context context) {
        HomeMenuBean model = getTargetObject(targetObject, context);
        return model != null && CRMStringUtil.isNonEmptyStr(model.getIsVisible()) &&
                model.getIsVisible().equalsIgnoreCase("1");
    }
}
