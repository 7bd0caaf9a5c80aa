/*
 * Builds analytics parameter bundles for a match session or a ticket, and sends tracking events as
 * in-app local broadcasts with the action "ActionTrackEvent". Page views and plain events both go
 * through sendTrackEvent and differ only in the IsPageView flag. The Action string is the name of
 * a Screen or AnalyticsEvent constant. Receivers for these broadcasts are registered through
 * AuthBroadcastManager.registerTrackEventReceiver, and the bundle helpers here build what goes
 * into the Params extra.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import fr.nordetec.dtticketing.core.model.SessionModel;
import fr.nordetec.dtticketing.core.model.TeamModel;
import fr.nordetec.dtticketing.core.model.TicketInfoModel;

public final class AnalyticsTracker {
    /**
     * The single shared instance; the private constructor stops any other from being created.
     */
    public static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    private AnalyticsTracker() {}

    /**
     * The item name joins the two team names around " VS ". A missing team appends the text
     * "null", because StringBuilder writes "null" for a null String: a receiving team "TeamA" with
     * no visiting team gives "TeamA VS null". For a session the price is always 0.0 and the
     * currency EUR.
     */
    public final Bundle buildSessionItemParams(SessionModel session) {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", String.valueOf(session.getSessionId()));
        StringBuilder builder = new StringBuilder();
        TeamModel receivingTeam = session.getReceivingTeam();
        builder = builder.append(receivingTeam != null ? receivingTeam.getTeamName() : null).append(" VS ");
        TeamModel visitingTeam = session.getVisitingTeam();
        bundle.putString("item_name", builder.append(visitingTeam != null ? visitingTeam.getTeamName() : null).toString());
        bundle.putString("item_category", "FOOTPRO");
        bundle.putString("item_variant", session.getSessionDate());
        bundle.putString("item_brand", session.getCompetitionLabel());
        bundle.putDouble("price", 0.0D);
        bundle.putString("currency", "EUR");
        return bundle;
    }

    /**
     * Fills the same keys as buildSessionItemParams, except that item_id is the ticket id and the
     * price comes from the ticket, and it adds a quantity.
     */
    public final Bundle buildTicketItemParams(TicketInfoModel ticket, SessionModel session) {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", String.valueOf(ticket.getTicketId()));
        StringBuilder builder = new StringBuilder();
        TeamModel receivingTeam = session.getReceivingTeam();
        builder = builder.append(receivingTeam != null ? receivingTeam.getTeamName() : null).append(" VS ");
        TeamModel visitingTeam = session.getVisitingTeam();
        bundle.putString("item_name", builder.append(visitingTeam != null ? visitingTeam.getTeamName() : null).toString());
        bundle.putString("item_category", "FOOTPRO");
        bundle.putString("item_variant", session.getSessionDate());
        bundle.putString("item_brand", session.getCompetitionLabel());
        // getZndMarketInfo() must not return null here, or this line throws NullPointerException.
        Float listingPrice = ticket.getZndMarketInfo().getListingPrice();
        // A null listing price becomes 0.0; otherwise the float widens to double, so 12.5f gives
        // 12.5.
        bundle.putDouble("price", listingPrice != null ? listingPrice.floatValue() : 0.0D);
        bundle.putString("currency", "EUR");
        bundle.putLong("quantity", 1L);
        return bundle;
    }

    /**
     * Writes into the bundle it is given and returns that same bundle, so it can be chained onto a
     * build method. The currency key is the same one those methods set, so it is overwritten with
     * EUR. The value is always 0.0, and event is stored as affiliation.
     */
    public final Bundle addTransactionParams(long transactionId, String event, Bundle bundle) {
        bundle.putString("transaction_id", String.valueOf(transactionId));
        bundle.putString("affiliation", event);
        bundle.putDouble("value", 0.0D);
        bundle.putString("currency", "EUR");
        return bundle;
    }

    /**
     * Sends the constant's name as the action, so Screen.MatchList is sent as "MatchList" with
     * IsPageView true.
     */
    public final void trackPageView(Context context, AnalyticsTracker.Screen action, Bundle params) {
        this.sendTrackEvent(context, action.name(), params, true);
    }

    // Default-argument variant: bit 4 of the mask leaves the bundle out
    public static void trackEventWithDefaults(AnalyticsTracker tracker, Context context, AnalyticsTracker.AnalyticsEvent action, Bundle bundle, int mask, Object unused) {
        // With mask 4, trackEvent gets a null bundle, so the broadcast carries no Params extra at
        // all.
        if ((mask & 4) != 0) {
            bundle = null;
        }
        tracker.trackEvent(context, action, bundle);
    }

    /**
     * Plain events always send IsPageView false.
     */
    public final void trackEvent(Context context, AnalyticsTracker.AnalyticsEvent action, Bundle bundle) {
        this.sendTrackEvent(context, action.name(), bundle, false);
    }

    // Default-argument variant: bit 4 of the mask leaves the bundle out, bit 8 sets isPageView to false
    public static void sendTrackEventWithDefaults(AnalyticsTracker tracker, Context context, String action, Bundle bundle, boolean isPageView, int mask, Object unused) {
        if ((mask & 4) != 0) {
            bundle = null;
        }

        // A mask of 12 sets both bits, which gives a null bundle and a false flag whatever was
        // passed in.
        if ((mask & 8) != 0) {
            isPageView = false;
        }
        tracker.sendTrackEvent(context, action, bundle, isPageView);
    }

    /**
     * Action and IsPageView are always put on the intent, but Params only when params is non-null,
     * so receivers must treat Params as optional. The broadcast goes through LocalBroadcastManager
     * and stays inside the app process.
     */
    public final void sendTrackEvent(Context context, String action, Bundle params, boolean isPageView) {
        Intent intent = new Intent("ActionTrackEvent");
        intent.putExtra("Action", action);
        if (params != null) {
            intent.putExtra("Params", params);
        }
        intent.putExtra("IsPageView", isPageView);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Constant names are sent as the Action string exactly as written, so renaming a constant
     * changes the tracked screen name.
     */
    public static enum Screen {
        Splash,
        MatchList,
        Login,
        ETicket,
        Lend,
        ListingDetails,
        Donate,
        Resell,
        Settings,
        MyAccount,
        FAQ,
        Feedback,
        CGU,
        CGV
    }

    /**
     * As with Screen, each constant's name is the event string that trackEvent sends.
     */
    public static enum AnalyticsEvent {
        Login,
        PopinOpen,
        LoginErrorEmail,
        LoginErrorPassword,
        ViewItem,
        AddToCart,
        ClickValidate,
        ClickTicketChoice,
        Purchase
    }
}
