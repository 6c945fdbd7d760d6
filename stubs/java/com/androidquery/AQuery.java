package com.androidquery;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.util.Constants;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for com.androidquery.AQuery: the served android-query 0.25.9 lacks the
 * post(url, JSON body, type, callback) form that the app calls. This class replaces the jar's
 * AQuery (which holds only its constructors) and adds that form on the library's own ajax call:
 * the JSON goes as the request's entity with a JSON content type.
 */
public class AQuery extends AbstractAQuery<AQuery> {

    public AQuery(Activity act) {
        super(act);
    }

    public AQuery(View root) {
        super(root);
    }

    public AQuery(Context context) {
        super(context);
    }

    public AQuery(Activity act, View root) {
        super(act, root);
    }

    public <K> AQuery post(String url, JSONObject body, Class<K> type, AjaxCallback<K> callback) {
        return postJson(url, String.valueOf(body), type, callback);
    }

    public <K> AQuery post(String url, JSONArray body, Class<K> type, AjaxCallback<K> callback) {
        return postJson(url, String.valueOf(body), type, callback);
    }

    private <K> AQuery postJson(String url, String json, Class<K> type, AjaxCallback<K> callback) {
        StringEntity entity;
        try {
            entity = new StringEntity(json, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        entity.setContentType("application/json");
        Map<String, Object> params = new HashMap<>();
        params.put(Constants.POST_ENTITY, entity);
        callback.url(url).type(type).method(Constants.METHOD_POST).header("Content-Type", "application/json").params(params);
        return ajax(callback);
    }
}
