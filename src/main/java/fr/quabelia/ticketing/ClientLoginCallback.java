/*
 * Handles the result of linking the identity token to a client for LoginActivity. A non-null
 * access token is stored in AppSession, and the chain moves on to checking the client's access
 * rights. A null token, or a call to notifyResult, shows the default error dialog, restores the
 * login form and clears the in-progress flag through the activity's static bridges.
 */
package fr.quabelia.ticketing;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import app.network.AppSession;

import app.ui.SnackbarPresenter;

public final class ClientLoginCallback extends SnackbarPresenter<String> {
    final LoginActivity activity;

    final Long clientId;
    @Override
    public void notifyResult(boolean errorShown) {
        this.activity.showErrorDialog( (String)null);
        LoginActivity.access$showLoginForm(this.activity);

        LoginActivity.access$setLoginInProgress$p(activity, false);
    }

    @Override
    public void onSuccess(String accessToken) {
        if (accessToken != null) {
            AppSession.INSTANCE.setIdentityToken(this.getContext(), accessToken);
            LoginActivity.access$checkAccessRight(this.activity, this.clientId.longValue());
        } else {
            this.activity.showErrorDialog( (String)null);
            LoginActivity.access$showLoginForm(this.activity);

            LoginActivity.access$setLoginInProgress$p(activity, false);
        }

    }

    /**
     * The activity serves as both the context and the fragment host that the base presenter asks
     * for.
     */
    @Override
    public Context getContext() {
        return this.activity;
    }

    @Override
    public FragmentManager getFragmentHost() {
        FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
        return fragmentManager;
    }

    ClientLoginCallback(LoginActivity activity, Long clientId) {
        super();
        this.activity = activity;
        this.clientId = clientId;
    }
}
