package com.eltatia.utils.CRMUtil;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.api.Api;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.eltatia.common.URLConstants;

import com.eltatia.utils.CRMUtil.serviceListener.CRMCallServices;
import com.eltatia.utils.CRMVolleyRequestUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Hands out one shared Retrofit client and one shared CRMCallServices for the whole process. Only
 * getInstance is synchronized; the getters are not.
 */
public class CRMRetrofit {
    /**
     * Whichever getter with a Context runs first builds this client and every later getter reuses
     * it. The other getter's interceptor, Context or Gson setup then never applies.
     */
    private static Retrofit retrofit = null;
    private static CRMRetrofit instance;
    private static CRMCallServices crmCallServices;
    private Api myApi;

    public static CRMCallServices getCRMCallServices()
    {
        // This path adds no Authorization header, so a client it builds is not kept as the shared
        // one. The OkHttp client gets 120-second read and connect timeouts.
        if(CRMRetrofit.retrofit==null){
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                    .readTimeout(120, TimeUnit.SECONDS)
                    .connectTimeout(120, TimeUnit.SECONDS);

            return new Retrofit.Builder()
                    .baseUrl(URLConstants.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(httpClient.build())
                    .build().create(CRMCallServices.class);
        }

        // Created once from whatever client exists, so all callers share the same service proxy.
        if(crmCallServices==null){
            crmCallServices = retrofit.create(CRMCallServices.class);
        }

        return crmCallServices;

    }


    public static CRMCallServices getCRMCallServices(Context mActivity)
    {
        if(CRMRetrofit.retrofit==null){
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                    .readTimeout(120, TimeUnit.SECONDS)
                    .connectTimeout(120, TimeUnit.SECONDS);

            final Context appContext = mActivity.getApplicationContext();
            // The token is read again on every request, but always from the application Context
            // of the first caller.
            httpClient.addInterceptor(chain -> {
                Request original = chain.request();

                // Request customization: add request headers
                Request.Builder requestBuilder = original.newBuilder()
                        .header("Authorization", CRMVolleyRequestUtil.getValueToken(appContext))
                        .method(original.method(), original.body());

                Request request = requestBuilder.build();

                Log.d("TAG", "getCRMCallServices: "+request.url());

                return chain.proceed(request);
            });


            retrofit = new Retrofit.Builder()
                    .baseUrl(URLConstants.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(httpClient.build())
                    .build();
        }

        if(crmCallServices==null){
            crmCallServices = retrofit.create(CRMCallServices.class);
        }

        return crmCallServices;

    }

    public static CRMCallServices getCRMCallJsonServices(Context mActivity)
    {
        if(CRMRetrofit.retrofit==null){
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                    .readTimeout(120, TimeUnit.SECONDS)
                    .connectTimeout(120, TimeUnit.SECONDS);

            final Context appContext = mActivity.getApplicationContext();
            httpClient.addInterceptor(chain -> {
                Request original = chain.request();

                // Request customization: add request headers
                Request.Builder requestBuilder = original.newBuilder()
                        .header("Authorization", CRMVolleyRequestUtil.getValueToken(appContext))
                        .method(original.method(), original.body());

                Request request = requestBuilder.build();


                return chain.proceed(request);
            });

            // Lenient parsing accepts JSON that strict Gson would reject.
            Gson gson = new GsonBuilder()
                    .setLenient()
                    .create();
            retrofit = new Retrofit.Builder()
                    .baseUrl(URLConstants.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(httpClient.build())
                    .build();
        }

        if(crmCallServices==null){
            crmCallServices = retrofit.create(CRMCallServices.class);
        }

        return crmCallServices;

    }

    /**
     * No OkHttp client is set here, so Retrofit's default client and timeouts apply, and it is not
     * kept as the shared one. If a getter already ran, that client is returned instead.
     */
    public static Retrofit getClient()
    {
        if(CRMRetrofit.retrofit==null){
            return new Retrofit.Builder()
                    .baseUrl(URLConstants.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }

        return retrofit;
    }

    public static synchronized CRMRetrofit getInstance() {
        if (instance == null) {
            instance = new CRMRetrofit();
        }
        return instance;
    }
    
    public Api getMyApi() {
        return myApi;
    }


}
