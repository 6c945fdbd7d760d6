/*
 * Sign-in here skips Google Play services: the intent starts SignInHubActivity, whose returned
 * account name and type become a successful result, or a cancelled one when no name comes back.
 */
package com.google.android.gms.auth.api;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

/**
 * Stand-in for play-services-auth's Auth, whose sign-in goes through Google Play services: the
 * sign-in intent opens the account picker (SignInHubActivity, which answers with the device's
 * Google account), and its result is read back as a GoogleSignInResult.
 */
public final class Auth {
    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API = new Api<>("Auth.GOOGLE_SIGN_IN_API",
            new Api.AbstractClientBuilder<Api.Client, GoogleSignInOptions>() {
            }, new Api.ClientKey<Api.Client>());

    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi() {
        @Override
        public Intent getSignInIntent(GoogleApiClient client) {
            return new Intent(client.getContext(), SignInHubActivity.class);
        }

        @Override
        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            String name = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
            if (name == null) {
                return new GoogleSignInResult(null, Status.RESULT_CANCELED);
            }
            Account account = new Account(name, data.getStringExtra(AccountManager.KEY_ACCOUNT_TYPE));
            return new GoogleSignInResult(GoogleSignInAccount.fromAccount(account), Status.RESULT_SUCCESS);
        }
    };

    private Auth() {
    }
}
