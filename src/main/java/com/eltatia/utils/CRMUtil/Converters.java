/*
 * Converts a list of ActivityDynamicWorkFlow to a JSON string with Gson and back again.
 */
package com.eltatia.utils.CRMUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eltatia.dbGoogleRoom.entities.ActivityDynamicWorkFlow;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class Converters {
    public static ArrayList<ActivityDynamicWorkFlow> fromString(String value) {
        // The TypeToken keeps the element type, so items come back as ActivityDynamicWorkFlow and
        // not as generic maps.
        Type listType = new TypeToken<ArrayList<ActivityDynamicWorkFlow>>() {}.getType();
        return new Gson().fromJson(value, listType);
    }

    public static String fromArrayList(ArrayList<ActivityDynamicWorkFlow> list) {
        Gson gson = new Gson();
        String json = gson.toJson(list);
        return json;
    }
}
