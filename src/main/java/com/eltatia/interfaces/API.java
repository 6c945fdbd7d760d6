package com.eltatia.interfaces;

import retrofit2.Call;
import retrofit2.http.GET;

public interface API {

    /**
     * Retrofit GET on the relative path "marvel"; the response body is read as a plain Object.
     */
    @GET("marvel")
    public Call<Object> getsuperHeroes();

}
