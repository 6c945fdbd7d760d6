package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for play-services-auth's GoogleSignInApi (the GoogleApiClient form of sign-in), with the
 * calls the app makes; Auth.GoogleSignInApi answers them (see Auth).
 */
public interface GoogleSignInApi {
    Intent getSignInIntent(GoogleApiClient client);

    GoogleSignInResult getSignInResultFromIntent(Intent data);
}
