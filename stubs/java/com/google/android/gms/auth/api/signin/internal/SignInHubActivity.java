package com.google.android.gms.auth.api.signin.internal;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for play-services-auth's SignInHubActivity, the account picker Google Play services
 * shows for a sign-in: it answers with the device's Google account (AccountManager, type
 * "com.google"), its name and type as an account picker gives them, or cancels when the device
 * has none.
 */
public class SignInHubActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Account[] accounts = AccountManager.get(this).getAccountsByType("com.google");
        if (accounts.length > 0) {
            setResult(RESULT_OK, new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, accounts[0].name)
                    .putExtra(AccountManager.KEY_ACCOUNT_TYPE, accounts[0].type));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
