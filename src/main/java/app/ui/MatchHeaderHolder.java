/*
 * Binds match and ticket data onto views looked up by id under one container view.
 * populateMatchHeader fills in the competition, team names, date, time and logos from a
 * SessionModel, toggles the schedule label and can swap a stats view into the header container.
 * bindTicket sets the seat line, the sale and unavailability status rows and, for multi-bar rows,
 * the action buttons. Those buttons depend on the ticket's state and on whether the match has
 * ended. Every view is fetched afresh with findViewById on each access, so a view missing from a
 * given layout comes back null, and most accesses guard against that.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.model.TicketWithSession;
import app.network.AppSession;
import fr.quabelia.ticketing.R;
import com.squareup.picasso.Picasso;
import fr.nordetec.dtticketing.core.model.SessionModel;
import fr.nordetec.dtticketing.core.model.TeamModel;
import fr.nordetec.dtticketing.core.model.TicketInfoModel;
import fr.nordetec.dtticketing.views.DateView;
import fr.nordetec.dtticketing.views.MatchButtonView;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public class MatchHeaderHolder  {

    /**
     * Root for every view lookup. It is set once in the constructor and never replaced.
     */
    private final View containerView;

    /**
     * Only the container itself must be non-null; individual child views may be absent, depending
     * on which layout was inflated.
     */
    public MatchHeaderHolder(View containerView) {
        Intrinsics.checkNotNullParameter(containerView, "containerView");
        this.containerView = containerView;
    } // init

    /**
     * Passes null for headerStats, so whatever the header container already holds is left in
     * place.
     */
    public final void populateMatchHeader(SessionModel session, Picasso picasso) {
        populateMatchHeader(session, picasso, null);
    }

    /**
     * Each text view is written only if it exists in the current layout, so one method serves
     * layouts that lack some of these views.
     */
    public final void populateMatchHeader(SessionModel session, Picasso picasso, View headerStats) {
        Intrinsics.checkNotNullParameter(session, "session");
        Intrinsics.checkNotNullParameter(picasso, "picasso");

        // The competition label is passed straight to setText, so a null label sets empty text.
        TextView competitionText = competitionText();
        if (competitionText != null) {
            competitionText.setText(session.getCompetitionLabel());
        }

        // Team A
        TextView teamANameText = teamANameText();
        if (teamANameText != null) {
            TeamModel receivingTeam = session.getReceivingTeam();
            String teamName = receivingTeam != null ? receivingTeam.getTeamName() : null;
            // A missing receiving team or team name becomes an empty string, which overwrites any
            // name left from an earlier binding.
            if (teamName == null) teamName = "";
            teamANameText.setText(teamName);
        }

        // Team B
        TextView teamBNameText = teamBNameText();
        if (teamBNameText != null) {
            TeamModel visitingTeam = session.getVisitingTeam();
            String teamName = visitingTeam != null ? visitingTeam.getTeamName() : null;
            // The visiting team follows the same rule: no team or no name gives an empty string.
            if (teamName == null) teamName = "";
            teamBNameText.setText(teamName);
        }

        // Date
        DateView dateView = dateView();
        if (dateView != null) {
            // The same start time is used in bindTicket as epoch milliseconds when the end of the
            // match is computed.
            dateView.setDate(session.getStartTime());
        }

        // Time
        TextView timeText = timeText();
        if (timeText != null) {
            // The time text is the session's own start string, shown as given, separately from the
            // DateView.
            timeText.setText(session.getSessionTimeStart());
        }

        // Missing logo URLs become "" so isBlank gets a non-null string. When no load starts, the
        // ImageView keeps its current image.
        String teamALogoUrl = session.getReceivingTeam() != null ? session.getReceivingTeam().getLogoUrl() : null;
        if (teamALogoUrl == null) teamALogoUrl = "";
        String teamBLogoUrl = session.getVisitingTeam() != null ? session.getVisitingTeam().getLogoUrl() : null;
        if (teamBLogoUrl == null) teamBLogoUrl = "";

        if (!StringsKt.isBlank(teamALogoUrl)) {
            AppSession appSession = AppSession.INSTANCE;
            View realTimeText = timeText();
            // The e-ticket header has no timeText (its screen owns that id): the header's context.
            appSession.getImageCacheKey(realTimeText != null ? realTimeText.getContext() : getContainerView().getContext());

            Uri uriA = Uri.parse(teamALogoUrl);
            Intrinsics.checkNotNullExpressionValue(uriA, "parse(teamALogoUrl)");
            ImageLoader imageLoaderA = ImageLoader.INSTANCE;
            // Unlike the text views, the logo views are required: a null result fails the not-null
            // check that follows, which throws.
            ImageView teamALogo = teamALogo();
            Intrinsics.checkNotNullExpressionValue(teamALogo, "teamALogo");
            // ImageLoader adds the cache key and loads through Picasso.get(), not through the
            // picasso argument.
            imageLoaderA.load(uriA, teamALogo);
        }

        // Team B's logo is decided independently, so a blank URL for one side leaves only that
        // side's image as it was.
        if (!StringsKt.isBlank(teamBLogoUrl)) {
            Uri uriB = Uri.parse(teamBLogoUrl);
            Intrinsics.checkNotNullExpressionValue(uriB, "parse(teamBLogoUrl)");
            ImageLoader imageLoaderB = ImageLoader.INSTANCE;
            ImageView teamBLogo = teamBLogo();
            Intrinsics.checkNotNullExpressionValue(teamBLogo, "teamBLogo");
            imageLoaderB.load(uriB, teamBLogo);
        }

        // INVISIBLE keeps the label's space, so the header does not shift between final and
        // provisional schedules.
        if (session.getFinalScheduleSet()) {
            scheduleLabel().setVisibility(View.INVISIBLE);
        } else {
            scheduleLabel().setVisibility(View.VISIBLE);
        }

        // Only a non-null stats view replaces the container's children; with null, any view added
        // by an earlier call stays.
        if (headerStats != null) {
            headerContainer().removeAllViews();
            headerContainer().addView(headerStats);
        }
    } // populateMatchHeader

    /**
     * Binds one ticket row. isSeating controls the seat line. multiBar chooses between an inline
     * bar (status rows, action label, buttons) and a plain clickable row whose alpha reflects the
     * ticket's state. Every clickable target gets the same onClickListener. In multi-bar mode each
     * target is also tagged with the TicketWithSession, so the listener can tell both the view and
     * the ticket.
     */
    @SuppressLint("SetTextI18n")
    public final void bindTicket(
            TicketWithSession ticketWithSession,
            View.OnClickListener onClickListener,
            boolean multiBar,
            String mLentTicketTo,
            String mOnSale,
            String mOnSaleSuspended,
            String mBeingPurchased,
            String mLentTicketModifyLabel,
            String mLentTicketViewLabel,
            String mMySeasonTicket,
            String mOtherTicket,
            String mSold,
            String mDonated,
            Drawable leftIcon,
            Drawable rightIcon,
            boolean isSeating,
            View headerView
    ) {
        // The listener, the label strings and headerView are checked; leftIcon and rightIcon are
        // not, and may be null.
        Intrinsics.checkNotNullParameter(ticketWithSession, "ticketWithSession");
        Intrinsics.checkNotNullParameter(onClickListener, "onClickListener");
        Intrinsics.checkNotNullParameter(mLentTicketTo, "mLentTicketTo");
        Intrinsics.checkNotNullParameter(mOnSale, "mOnSale");
        Intrinsics.checkNotNullParameter(mOnSaleSuspended, "mOnSaleSuspended");
        Intrinsics.checkNotNullParameter(mBeingPurchased, "mBeingPurchased");
        Intrinsics.checkNotNullParameter(mLentTicketModifyLabel, "mLentTicketModifyLabel");
        Intrinsics.checkNotNullParameter(mLentTicketViewLabel, "mLentTicketViewLabel");
        Intrinsics.checkNotNullParameter(mMySeasonTicket, "mMySeasonTicket");
        Intrinsics.checkNotNullParameter(mOtherTicket, "mOtherTicket");
        Intrinsics.checkNotNullParameter(mSold, "mSold");
        Intrinsics.checkNotNullParameter(mDonated, "mDonated");
        Intrinsics.checkNotNullParameter(headerView, "headerView");

        View it;
        // When seating applies, the info line is made visible first, and then its text depends on
        // whether this is the holder's season ticket.
        if (isSeating) {
            it = ticketInfoText();
            if (it != null) {
                it.setVisibility(View.VISIBLE);
            }
            if(ticketWithSession.getTicketInfo() != null) {
                if (ticketWithSession.getTicketInfo().isMySeasonTicket()) {
                    it = ticketInfoText();
                    if (it != null){
                        ((TextView) it).setText(mMySeasonTicket);
                    }
                } else {
                    it = ticketInfoText();
                    if (it != null){
                        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
                        // For example, if mOtherTicket is "Stairs %s, row %s, seat %s" and the
                        // values are B, 12 and 7, the line reads "Stairs B, row 12, seat 7". The
                        // format must take these three arguments in this order.
                        String format  = String.format(mOtherTicket, ticketWithSession.getTicketInfo().getSeatings().getStairs(), ticketWithSession.getTicketInfo().getSeatings().getRow(), ticketWithSession.getTicketInfo().getSeatings().getSeatNumber());
                        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                        ((TextView) it).setText(format);
                    }
                }
            }
        } else {
            // Rows that are not seating remove the line with GONE, so it takes no space.
            it = ticketInfoText();
            if (it != null) {
                it.setVisibility(View.GONE);
            }
        }
        // Multi-bar rows: every branch disables headerView. showActionLayout becomes true only
        // when a ticket info exists and none of the special states applies.
        if (multiBar) {
            boolean showActionLayout = false;
            // With no ticket info, both status rows are hidden and the header keeps full opacity,
            // so the row looks plain but offers nothing.
            if (ticketWithSession.getTicketInfo() == null) {
                View _saleStatusLayout = saleStatusLayout();
                if (_saleStatusLayout != null) {
                    _saleStatusLayout.setVisibility(View.GONE);
                }
                View _unavailableStatusLayout = unavailableLayout();
                if (_unavailableStatusLayout != null) {
                    _unavailableStatusLayout.setVisibility(View.GONE);
                }
                headerView.setEnabled(false);
                headerView.setAlpha(1.0F);
                showActionLayout = false;
            } else {
                // The unavailable row starts hidden here; only the sold and donated branches show
                // it again.
                View _unavailableLayout = unavailableLayout();
                if (_unavailableLayout != null) {
                    _unavailableLayout.setVisibility(View.GONE);
                }
                // States are tested in a fixed order and the first match wins: on sale or
                // suspended, being purchased, sold, lent, donated, then none. A ticket flagged
                // both lent and on sale therefore shows as on sale.
                if (ticketWithSession.getTicketInfo().isOnSale() || ticketWithSession.getTicketInfo().isSaleSuspended()) {
                    View _saleStatusLayout = saleStatusLayout();
                    if (_saleStatusLayout != null) {
                        _saleStatusLayout.setVisibility(View.VISIBLE);
                    }
                    TextView _statusDetailText = statusDetailText();
                    if (_statusDetailText != null) {
                        // isOnSale is tested first, so a ticket flagged both on sale and suspended
                        // shows mOnSale. The result is prefixed with "> ".
                        String state = ticketWithSession.getTicketInfo().isOnSale() ? mOnSale : mOnSaleSuspended;
                        _statusDetailText.setText("> " + state);
                    }
                    // The owner of the market listing gets the modify label; anyone else gets the
                    // view label.
                    if (ticketWithSession.getTicketInfo().getZndMarketInfo().getListingIsOwner()) {
                        TextView _actionText = actionLabel();
                        if (_actionText != null) {
                            _actionText.setText(mLentTicketModifyLabel);
                        }
                    } else {
                        TextView _actionText = actionLabel();
                        if (_actionText != null) {
                            _actionText.setText(mLentTicketViewLabel);
                        }
                    }
                    // The label is shown, tagged with the ticket and given the shared listener, so
                    // a tap on it reaches the listener with this ticket.
                    View _actionLabel = actionLabel();
                    if (_actionLabel != null) {
                        _actionLabel.setVisibility(View.VISIBLE);
                    }
                    View _actionLabel2 = actionLabel();
                    if (_actionLabel2 != null) {
                        _actionLabel2.setTag(ticketWithSession);
                    }
                    View _actionLabel3 = actionLabel();
                    if (_actionLabel3 != null) {
                        _actionLabel3.setOnClickListener(onClickListener);
                    }
                    headerView.setEnabled(false);
                    // Half opacity is used for exactly the states that the single-bar branch dims
                    // as well.
                    headerView.setAlpha(0.5F);
                    showActionLayout = false;
                } else if (ticketWithSession.getTicketInfo().isBeingPurchased()) {
                    View _saleStatusLayout = saleStatusLayout();
                    if (_saleStatusLayout != null) {
                        _saleStatusLayout.setVisibility(View.VISIBLE);
                    }
                    View _actionLabel = actionLabel();
                    // No action is offered while a purchase is in progress, so the label is hidden
                    // instead of retitled.
                    if (_actionLabel != null) {
                        _actionLabel.setVisibility(View.GONE);
                    }
                    TextView _statusDetailText = statusDetailText();
                    if (_statusDetailText != null) {
                        _statusDetailText.setText("> " + mBeingPurchased);
                    }
                    headerView.setEnabled(false);
                    headerView.setAlpha(0.5F);
                    showActionLayout = false;
                } else if (ticketWithSession.getTicketInfo().isSold()) {
                    // Sold and donated tickets use the unavailable row with statusText, not the
                    // sale status row.
                    TextView _statusText = statusText();
                    if (_statusText != null) {
                        _statusText.setText(mSold);
                    }
                    // Drawables are cleared because the donated branch sets icons on this same
                    // view.
                    statusText().setCompoundDrawables(null, null, null, null);
                    headerView.setEnabled(false);
                    View _saleStatusLayout = saleStatusLayout();
                    if (_saleStatusLayout != null) {
                        _saleStatusLayout.setVisibility(View.GONE);
                    }
                    View _unavailableStatusLayout = unavailableLayout();
                    if (_unavailableStatusLayout != null) {
                        _unavailableStatusLayout.setVisibility(View.VISIBLE);
                    }
                    headerView.setAlpha(0.5F);
                    showActionLayout = false;
                } else if (ticketWithSession.getTicketInfo().isLent()) {
                    View _saleStatusLayout = saleStatusLayout();
                    if (_saleStatusLayout != null) {
                        _saleStatusLayout.setVisibility(View.VISIBLE);
                    }
                    TextView _statusDetailText = statusDetailText();
                    if (_statusDetailText != null) {
                        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
                        // mLentTicketTo takes one argument, the spectator's first name. For
                        // example, "Lent to %s" with the name X gives "> Lent to X".
                        String format = String.format(mLentTicketTo, ticketWithSession.getTicketInfo().getSpectator().getFirstName());
                        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                        _statusDetailText.setText("> " + format);
                    }
                    View _actionLabel = actionLabel();
                    if (_actionLabel != null) {
                        _actionLabel.setVisibility(View.GONE);
                    }
                    headerView.setEnabled(false);
                    headerView.setAlpha(0.5F);
                    showActionLayout = false;
                } else if (ticketWithSession.getTicketInfo().isDonated()) {
                    TextView _statusText = statusText();
                    if (_statusText != null) {
                        _statusText.setText(mDonated);
                    }
                    // Each icon is sized to its intrinsic bounds. A null icon leaves that side
                    // empty.
                    statusText().setCompoundDrawablesWithIntrinsicBounds(leftIcon, null, rightIcon, null);
                    headerView.setEnabled(false);
                    View _saleStatusLayout = saleStatusLayout();
                    if (_saleStatusLayout != null) {
                        _saleStatusLayout.setVisibility(View.GONE);
                    }
                    View _unavailableStatusLayout = unavailableLayout();
                    if (_unavailableStatusLayout != null) {
                        _unavailableStatusLayout.setVisibility(View.VISIBLE);
                    }
                    headerView.setAlpha(0.5F);
                    showActionLayout = false;
                } else {
                    // No special state: both status rows are hidden, the header keeps full
                    // opacity, and this is the only case that can lead to the action bar.
                    View _saleStatusLayout = saleStatusLayout();
                    if (_saleStatusLayout != null) {
                        _saleStatusLayout.setVisibility(View.GONE);
                    }
                    View _unavailableStatusLayout = unavailableLayout();
                    if (_unavailableStatusLayout != null) {
                        _unavailableStatusLayout.setVisibility(View.GONE);
                    }
                    headerView.setEnabled(false);
                    headerView.setAlpha(1.0F);
                    showActionLayout = true;
                }
            }
        // The end-of-match test runs for every multi-bar ticket, but only when showActionLayout is
        // true can it make the actions visible.
        AppSession appSession = AppSession.INSTANCE;
            View realTivicketLayout = headerView;
            Context context = realTivicketLayout.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "headerView.context");
            // The product is an int, so it stays correct only while getDelayAfterStartOfGame is at
            // most 2,147,483. For example, 7200 gives 7,200,000 ms.
            int durationMillis = appSession.getDelayAfterStartOfGame(context) * 1000;
            // With a start of S ms and a delay of 7200, the end is S + 7,200,000.
            long matchEndMillis = ticketWithSession.getSession().getStartTime() + durationMillis;

            // Actions show only while the current time is before start plus delay. With start S
            // and a delay of 7200, they show up to S + 7,199,999 ms and are hidden from S +
            // 7,200,000. The check runs only at bind time, so a row keeps its state until it is
            // bound again.
            boolean showActions = ((matchEndMillis - System.currentTimeMillis()) > 0) && showActionLayout;

            if (showActions) {

                // All four buttons share the caller's listener; the tags set just after this
                // identify the ticket for each button.
                View _eTicketButton = eTicketButton();
                if (_eTicketButton != null) {
                    _eTicketButton.setOnClickListener(onClickListener);
                }
                View _lendButton = lendButton();
                if (_lendButton != null) {
                    _lendButton.setOnClickListener(onClickListener);
                }
                View _donateButton = donateButton();
                if (_donateButton != null) {
                    _donateButton.setOnClickListener(onClickListener);
                }
                View _resellButton = resellButton();
                if (_resellButton != null) {
                    _resellButton.setOnClickListener(onClickListener);
                }

                View _eTicketButton2 = eTicketButton();
                if (_eTicketButton2 != null) {
                    _eTicketButton2.setTag(ticketWithSession);
                }
                View _lendButton2 = lendButton();
                if (_lendButton2 != null) {
                    _lendButton2.setTag(ticketWithSession);
                }
                View _donateButton2 = donateButton();
                if (_donateButton2 != null) {
                    _donateButton2.setTag(ticketWithSession);
                }
                View _resellButton2 = resellButton();
                if (_resellButton2 != null) {
                    _resellButton2.setTag(ticketWithSession);
                }

                // Lend, donate and resell gate setEnabled on their permission and always switch
                // ticketing on. The e-ticket button does the reverse: it is always enabled, and
                // its ticketing flag follows canGetETicket.
                TicketInfoModel lendTicket = ticketWithSession.getTicketInfo();
                lendButton().setEnabled(lendTicket != null ? lendTicket.canLend() : false);
                lendButton().setTicketingEnabled(true);
                TicketInfoModel donateTicket = ticketWithSession.getTicketInfo();
                donateButton().setEnabled(donateTicket != null ? donateTicket.canDonate() : false);
                donateButton().setTicketingEnabled(true);
                TicketInfoModel resellTicket = ticketWithSession.getTicketInfo();
                resellButton().setEnabled(resellTicket != null ? resellTicket.canResell() : false);
                resellButton().setTicketingEnabled(true);
                TicketInfoModel eTicket = ticketWithSession.getTicketInfo();
                eTicketButton().setTicketingEnabled(eTicket != null ? eTicket.canGetETicket() : false);
                eTicketButton().setEnabled(true);

                // Alpha follows that split. A lend, donate or resell button drops to 0.5 when it
                // is disabled, and the e-ticket button drops to 0.5 when its ticketing flag is
                // off.
                lendButton().setAlpha(lendButton().isEnabled() ? 1.0F : 0.5F);
                donateButton().setAlpha(donateButton().isEnabled() ? 1.0F : 0.5F);
                resellButton().setAlpha(resellButton().isEnabled() ? 1.0F : 0.5F);
                eTicketButton().setAlpha(!eTicketButton().isTicketingEnabled() ? 0.5F : 1.0F);

                // A non-season ticket keeps only donate and resell, plus the right-hand season
                // view. A season ticket shows all four buttons and all three season views.
                if (ticketWithSession.getTicketInfo() != null) {
                    if (!ticketWithSession.getTicketInfo().isSeasonTicket()) {
                        lendButton().setVisibility(View.GONE);
                        eTicketButton().setVisibility(View.GONE);
                        donateButton().setVisibility(View.VISIBLE);
                        resellButton().setVisibility(View.VISIBLE);
                        seasonLeftView().setVisibility(View.GONE);
                        seasonMiddleView().setVisibility(View.GONE);
                        seasonRightView().setVisibility(View.VISIBLE);
                    } else {
                        lendButton().setVisibility(View.VISIBLE);
                        eTicketButton().setVisibility(View.VISIBLE);
                        donateButton().setVisibility(View.VISIBLE);
                        resellButton().setVisibility(View.VISIBLE);
                        seasonLeftView().setVisibility(View.VISIBLE);
                        seasonMiddleView().setVisibility(View.VISIBLE);
                        seasonRightView().setVisibility(View.VISIBLE);
                    }
                } else {
                    // With no ticket info, every button and season view is removed.
                    lendButton().setVisibility(View.GONE);
                    eTicketButton().setVisibility(View.GONE);
                    donateButton().setVisibility(View.GONE);
                    resellButton().setVisibility(View.GONE);
                    seasonLeftView().setVisibility(View.GONE);
                    seasonMiddleView().setVisibility(View.GONE);
                    seasonRightView().setVisibility(View.GONE);
                }
                View _actionsLayout = actionsLayout();
                if (_actionsLayout != null) {
                    _actionsLayout.setVisibility(View.VISIBLE);
                }
                // In both outcomes headerView loses its listener, so in multi-bar mode only the
                // buttons and the action label respond to taps.
                headerView.setOnClickListener(null);
            } else {
                View _actionsLayout = actionsLayout();
                if (_actionsLayout != null) {
                    _actionsLayout.setVisibility(View.GONE);
                }
                headerView.setOnClickListener(null);
            }
        } else {
            // Single-bar rows dim to 0.5 for the same six states that the multi-bar branch dims.
            // Any other ticket, or no ticket info, gets full opacity.
            if (ticketWithSession.getTicketInfo() != null &&
                    (ticketWithSession.getTicketInfo().isLent()
                            || ticketWithSession.getTicketInfo().isOnSale()
                            || ticketWithSession.getTicketInfo().isSaleSuspended()
                            || ticketWithSession.getTicketInfo().isBeingPurchased()
                            || ticketWithSession.getTicketInfo().isDonated()
                            || ticketWithSession.getTicketInfo().isSold())) {
                headerView.setAlpha(0.5F);
            } else {
                headerView.setAlpha(1.0F);
            }
            // Here the whole header is enabled and is the only click target; this method sets no
            // tag on headerView.
            headerView.setEnabled(true);
            headerView.setOnClickListener(onClickListener);
            // Every multi-bar part is hidden, so nothing set by a multi-bar binding of the same
            // views stays visible.
            View _actionsLayout = actionsLayout();
            if (_actionsLayout != null) {
                _actionsLayout.setVisibility(View.GONE);
            }
            View _saleStatusLayout = saleStatusLayout();
            if (_saleStatusLayout != null) {
                _saleStatusLayout.setVisibility(View.GONE);
            }
            View _unavailableStatusLayout = unavailableLayout();
            if (_unavailableStatusLayout != null) {
                _unavailableStatusLayout.setVisibility(View.GONE);
            }
        }
    } // bindTicket

    /**
     * Created on first use by sharedPicasso(Context) and then kept in this static field.
     */
    private static Picasso sharedPicasso;

    /**
     * The one Picasso, with Base64BitmapRequestHandler, that the headers and lists share: each
     * instance holds its own threads and cache and is never shut down.
     */
    public static Picasso sharedPicasso(Context context) {
        if (sharedPicasso == null) {
            // The application context is used so that the static instance does not hold on to an
            // activity.
            sharedPicasso = new Picasso.Builder(context.getApplicationContext()).addRequestHandler(new Base64BitmapRequestHandler()).build();
        }
        return sharedPicasso;
    }

    /**
     * Uses the shared Picasso, and leaves the header container untouched.
     */
    public final void populateMatchHeaderSimple(SessionModel session) {
        Intrinsics.checkNotNullParameter(session, "session");

        // Logos still load through ImageLoader; the shared instance is only what gets passed
        // along.
        populateMatchHeader(session, sharedPicasso(getContainerView().getContext()), null);
    } // populateMatchHeaderSimple

    /**
     * Each lookup in this group runs findViewById on every call, with no caching. A cast throws
     * ClassCastException if a layout puts a different view type under that id.
     */
    private final MatchButtonView eTicketButton() {
        return (MatchButtonView) getContainerView().findViewById(R.id.eTicketButton);
    }

    private final MatchButtonView donateButton() {
        return (MatchButtonView) getContainerView().findViewById(R.id.donateButton);
    }

    private final MatchButtonView lendButton() {
        return (MatchButtonView) getContainerView().findViewById(R.id.lendButton);
    }

    private final MatchButtonView resellButton() {
        return (MatchButtonView) getContainerView().findViewById(R.id.resellButton);
    }

    private final ConstraintLayout actionsLayout() {
        return (ConstraintLayout) getContainerView().findViewById(R.id.actionsLayout);
    }

    private final TextView statusText() {
        return (TextView) getContainerView().findViewById(R.id.statusText);
    }

    private final TextView competitionText() {
        return (TextView) getContainerView().findViewById(R.id.competitionText);
    }

    private final View seasonLeftView() {
        return getContainerView().findViewById(R.id.seasonLeftView);
    }

    private final View seasonMiddleView() {
        return getContainerView().findViewById(R.id.seasonMiddleView);
    }

    private final View seasonRightView() {
        return getContainerView().findViewById(R.id.seasonRightView);
    }

    private final FrameLayout headerContainer() {
        return (FrameLayout) getContainerView().findViewById(R.id.headerContainer);
    }

    private final LinearLayout saleStatusLayout() {
        return (LinearLayout) getContainerView().findViewById(R.id.saleStatusLayout);
    }

    private final TextView actionLabel() {
        return (TextView) getContainerView().findViewById(R.id.actionLabel);
    }

    private final TextView statusDetailText() {
        return (TextView) getContainerView().findViewById(R.id.statusDetailText);
    }

    private final DateView dateView() {
        return (DateView) getContainerView().findViewById(R.id.dateView);
    }

    private final TextView timeText() {
        return (TextView) getContainerView().findViewById(R.id.timeText);
    }

    private final TextView teamANameText() {
        return (TextView) getContainerView().findViewById(R.id.teamANameText);
    }

    private final ImageView teamALogo() {
        return (ImageView) getContainerView().findViewById(R.id.teamALogo);
    }

    private final TextView teamBNameText() {
        return (TextView) getContainerView().findViewById(R.id.teamBNameText);
    }

    private final ImageView teamBLogo() {
        return (ImageView) getContainerView().findViewById(R.id.teamBLogo);
    }

    private final LinearLayout unavailableLayout() {
        return (LinearLayout) getContainerView().findViewById(R.id.unavailableLayout);
    }

    private final TextView ticketInfoText() {
        return (TextView) getContainerView().findViewById(R.id.ticketInfoText);
    }

    private final TextView scheduleLabel() {
        return (TextView) getContainerView().findViewById(R.id.scheduleLabel);
    }

    public View getContainerView() {
        return containerView;
    }
}
