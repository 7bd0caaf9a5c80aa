package base;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.AnalyticsTracker;
import app.ui.AppUtils;
import app.ui.LocaleHelper;
import fr.nordetec.dtticketing.activities.CGUActivity;
import fr.nordetec.dtticketing.activities.CGVActivity;
import fr.nordetec.dtticketing.activities.DonateTicketActivity;
import fr.nordetec.dtticketing.activities.ETicketActivity;
import fr.nordetec.dtticketing.activities.FAQActivity;
import fr.nordetec.dtticketing.activities.LendTicketActivity;
import fr.nordetec.dtticketing.activities.ListingDetailsActivity;
import fr.nordetec.dtticketing.activities.MyAccountActivity;
import fr.nordetec.dtticketing.activities.ResellTicketActivity;
import fr.nordetec.dtticketing.activities.SettingsActivity;
import fr.nordetec.dtticketing.activities.SplashActivity;
import fr.quabelia.ticketing.R;

/**
 * Base of the app's screens. It applies the stored language, sends a page view on every resume,
 * and handles the Up button and the menu item that the lock policy shows.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.INSTANCE.wrap(newBase));
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker.Screen screen = getScreen();
        if (screen != null) {
            AnalyticsTracker.INSTANCE.trackPageView(this, screen, getSaveState());
        }
    }

    /**
     * Parameters sent with this screen's page view; null sends none.
     */
    public Bundle getSaveState() {
        return null;
    }

    /**
     * The analytics screen of this activity. The match list sends its own page view once its
     * items are loaded, so it has none here.
     */
    private AnalyticsTracker.Screen getScreen() {
        Class<?> type = getClass();
        if (type == SplashActivity.class) return AnalyticsTracker.Screen.Splash;
        if (type == fr.nordetec.dtticketing.activities.LoginActivity.class
                || type == fr.quabelia.ticketing.LoginActivity.class) return AnalyticsTracker.Screen.Login;
        if (type == ETicketActivity.class) return AnalyticsTracker.Screen.ETicket;
        if (type == LendTicketActivity.class) return AnalyticsTracker.Screen.Lend;
        if (type == ListingDetailsActivity.class) return AnalyticsTracker.Screen.ListingDetails;
        if (type == DonateTicketActivity.class) return AnalyticsTracker.Screen.Donate;
        if (type == ResellTicketActivity.class) return AnalyticsTracker.Screen.Resell;
        if (type == SettingsActivity.class) return AnalyticsTracker.Screen.Settings;
        if (type == MyAccountActivity.class) return AnalyticsTracker.Screen.MyAccount;
        if (type == FAQActivity.class) return AnalyticsTracker.Screen.FAQ;
        if (type == CGUActivity.class) return AnalyticsTracker.Screen.CGU;
        if (type == CGVActivity.class) return AnalyticsTracker.Screen.CGV;
        return null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        // The item each screen shows while the lock policy reports locked: the same feedback
        // entry as in the settings.
        if (id == R.id.action_lock || id == R.id.menu_item_donate || id == R.id.MENU_ITEM
                || id == R.id.lockMenuItem || id == R.id.ticketing_menu_cgv) {
            AppUtils.INSTANCE.sendFeedback(this, false);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
