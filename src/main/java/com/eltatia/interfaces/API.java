package com.eltatia.interfaces;

import retrofit2.Call;
import retrofit2.http.GET;

public interface API {

    /**
     * Retrofit GET on the relative path "marvel"; the response body type is left as a wildcard.
     */
    @GET("marvel")
    public Call<?> getsuperHeroes();

}
