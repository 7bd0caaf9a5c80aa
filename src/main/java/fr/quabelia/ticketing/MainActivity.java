/*
 * Starts the splash screen with the intent built by SplashActivity.Companion.createIntent, then
 * finishes right away, so this activity never stays on the back stack.
 */
package fr.quabelia.ticketing;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import fr.nordetec.dtticketing.activities.SplashActivity;

/**
 * Activité principale. Redirige vers l'écran de splash.
 */
public final class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SplashActivity.Companion companion = SplashActivity.Companion;
        this.startActivity(companion.createIntent(this, false));
        this.finish();
    }

}
