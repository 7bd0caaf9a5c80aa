/*
 * Shows one ticket for a session. It reads the ticket and the session from the launching intent
 * and fills the seating and holder labels. It then hosts a pager whose adapter calls back here to
 * draw the QR barcode, or a countdown to when the barcode opens, and to load the holder picture.
 * Network results come back through inner SnackbarPresenter subclasses, which either update views
 * or log the failure and show the generic API error dialog. setTicket swaps in a newer ticket and
 * redraws the barcode if its image view is already bound. Tapping the barcode shows it enlarged at
 * full brightness, and the saved brightness is put back when the sheet is dismissed.
 */
package fr.nordetec.dtticketing.activities;

import fr.quabelia.ticketing.R;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import app.autocomplete.SurveyPagerAdapter;
import app.autocomplete.SurveyPagerAdapter.PageCallback;
import app.binding.PagerLayoutBinding;
import app.dialog.ErrorDialogFragment2;
import app.dialog.GenerateETicketDialog;
import app.util.ViewUtils;
import app.network.AppSession;
import app.session.AppLockPolicy;
import app.ui.AnalyticsTracker;
import app.ui.AnalyticsTracker.AnalyticsEvent;
import app.ui.AppUtils;
import app.ui.CryptoUtils;
import app.ui.MatchHeaderHolder;
import app.ui.SnackbarPresenter;
import app.ui.UriCacheKeyKt;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.squareup.picasso.Picasso;

import fr.nordetec.dtticketing.core.CrashlyticsLogger;
import fr.nordetec.dtticketing.core.IbanService;
import fr.nordetec.dtticketing.core.TicketingApi;
import fr.nordetec.dtticketing.core.model.ClientInfoModel;
import fr.nordetec.dtticketing.core.model.GetUserPictureDataModel;
import fr.nordetec.dtticketing.core.model.IbanSessionOpenModel;
import fr.nordetec.dtticketing.core.model.SessionModel;
import fr.nordetec.dtticketing.core.model.TicketFileInfoModel;
import fr.nordetec.dtticketing.core.model.TicketInfoModel;
import fr.nordetec.dtticketing.views.BiColorTextView;

import kotlin.text.StringsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlin.collections.CollectionsKt;

import base.BaseActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Implements PageCallback so the pager adapter can hand this activity the image views to fill, ask
 * for saved state and report taps on the barcode.
 */
public final class ETicketActivity extends BaseActivity implements PageCallback {
    /**
     * Holds createIntent, the only shown way to build the launching intent with both required
     * extras.
     */
    public static final Companion Companion = new Companion(null);

    // Static form of Companion.createIntent for Kotlin callers.
    public static Intent createIntent(Context context, TicketInfoModel ticketInfo, SessionModel session) {
        return Companion.createIntent(context, ticketInfo, session);
    }

    /**
     * Resolved from the Koin scope on first use with synchronized initialisation; it is read only
     * to decide whether the lock menu item is visible.
     */
    private final Lazy<AppLockPolicy> settingsHolder;
    /**
     * Filled from the "SESSION" extra on first access; getSession throws if that extra is missing
     * or has the wrong type.
     */
    private final Lazy<SessionModel> sessionHolder;

    /**
     * Stays null until bindPrimaryImage runs, so setTicket can tell whether a barcode image exists
     * to redraw.
     */
    private ImageView barcodeView;
    /**
     * Set in onCreate from the "TICKET" extra and replaced by setTicket; every binding and click
     * handler reads the current value.
     */
    private TicketInfoModel mTicket;
    private SurveyPagerAdapter pagerAdapter;
    /**
     * Window brightness captured just before the enlarged barcode forces full brightness, so the
     * dismiss listener can restore it.
     */
    private float savedBrightness;
    /**
     * Inflated on first getBinding call with LazyThreadSafetyMode.NONE, which means no locking, so
     * it must not be first read from two threads at once.
     */
    private final Lazy<PagerLayoutBinding> bindingHolder;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * The "TICKET" and "SESSION" keys must match the ones onCreate and sessionHolder read
         * back, or the activity fails to get its data.
         */
        public final Intent createIntent(Context context, TicketInfoModel ticketInfo, SessionModel session) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(ticketInfo, "ticketInfo");
            Intrinsics.checkNotNullParameter(session, "session");
            Intent intent = new Intent(context, ETicketActivity.class);
            intent.putExtra("TICKET", ticketInfo);
            intent.putExtra("SESSION", session);
            return intent;
        }
    }

    /**
     * Only builds lazy holders here, because getIntent, the layout inflater and the Koin scope
     * need the activity to be attached first; each value is produced on its first getValue call.
     */
    public ETicketActivity() {
        // The session is read lazily from the launching intent and must be present
        this.sessionHolder = LazyKt.lazy(() -> {
            Intent intent = getIntent();
            Intrinsics.checkNotNullExpressionValue(intent, "intent");
            SessionModel session;
            // Android 13 and later use the typed overload; older versions read a plain Parcelable
            // and treat any other type as null, which the check below turns into an exception.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                session = intent.getParcelableExtra("SESSION", SessionModel.class);
            } else {
                Parcelable parcelable = intent.getParcelableExtra("SESSION");
                session = parcelable instanceof SessionModel ? (SessionModel) parcelable : null;
            }
            Intrinsics.checkNotNull(session);
            return session;
        });
        // Placeholder used until the first barcode tap overwrites it with the real window
        // brightness.
        this.savedBrightness = 0.5f;
        this.settingsHolder = LazyKt.lazy(
                LazyThreadSafetyMode.SYNCHRONIZED,
                () -> (AppLockPolicy) AndroidKoinScopeExtKt.getKoinScope(this).get(Reflection.getOrCreateKotlinClass(AppLockPolicy.class), null, null)
        );
        this.bindingHolder = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> {
            LayoutInflater layoutInflater = getLayoutInflater();
            Intrinsics.checkNotNullExpressionValue(layoutInflater, "layoutInflater");
            return PagerLayoutBinding.inflate(layoutInflater);
        });
    }

    /**
     * First half of the holder-picture load: receives the session token from
     * IbanService.openIbanSession and passes it on to loadUserPicture for the same image view.
     */
    public final class SessionTokenCallback extends SnackbarPresenter<IbanSessionOpenModel> {
        private final ImageView imageView;

        public SessionTokenCallback(ImageView imageView) {
            Intrinsics.checkNotNullParameter(imageView, "imageView");
            this.imageView = imageView;
        }

        @Override
        public void onSuccess(IbanSessionOpenModel data) {
            String string = ETicketActivity.this.getString(R.string.error_message_api__1);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.error_message_api__1)");

            String sessionToken = data != null ? data.getSessionToken() : null;
            // A null or blank token shows the generic API error dialog and stops, so no picture
            // request is made.
            boolean isEmpty = sessionToken == null || StringsKt.isBlank(sessionToken);
            if (isEmpty) {
                ErrorDialogFragment2.Companion companion = ErrorDialogFragment2.Companion;
                FragmentManager fragmentManager = ETicketActivity.this.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
                ErrorDialogFragment2.Companion.show$default(companion, fragmentManager, string, true, 0, 8, null);
                return;
            }

            ETicketActivity activity = ETicketActivity.this;
            ImageView imageView = this.imageView;
            // The token is read again for the call; the null case was already handled above, so
            // the empty-string fallback only satisfies the non-null parameter.
            String sessionToken2 = data != null ? data.getSessionToken() : null;
            if (sessionToken2 == null) {
                sessionToken2 = "";
            }
            ETicketActivity.loadUserPictureFrom(activity, imageView, sessionToken2);
        }

        @Override
        public void onFailure(String message) {
            // Lets the base presenter handle the failure first, then adds the generic API error
            // dialog.
            super.onFailure(message);
            String string = ETicketActivity.this.getString(R.string.error_message_api__1);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.error_message_api__1)");
            ErrorDialogFragment2.Companion companion = ErrorDialogFragment2.Companion;
            FragmentManager fragmentManager = ETicketActivity.this.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
            ErrorDialogFragment2.Companion.show$default(companion, fragmentManager, string, true, 0, 8, null);
        }

        @Override
        public void notifyResult(boolean errorShown) {
        }

        @Override
        public FragmentManager getFragmentHost() {
            FragmentManager fragmentManager = ETicketActivity.this.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
            return fragmentManager;
        }

        @Override
        public ETicketActivity getContext() {
            return ETicketActivity.this;
        }
    }

    /**
     * Second half of the picture load: turns the returned URL into an image inside the view kept
     * from bindSecondaryImage.
     */
    public final class PictureCallback extends SnackbarPresenter<GetUserPictureDataModel> {
        private final ImageView imageView;

        public PictureCallback(ImageView imageView) {
            Intrinsics.checkNotNullParameter(imageView, "imageView");
            this.imageView = imageView;
        }

        @Override
        public void onSuccess(GetUserPictureDataModel data) {
            String url = data != null ? data.getUrl() : null;
            if (url == null) {
                url = "";
            }

            // A missing or blank URL leaves the image view as it was and shows no error.
            if (StringsKt.isBlank(url)) return;

            Uri parsed = Uri.parse(url);
            Intrinsics.checkNotNullExpressionValue(parsed, "parse(url)");
            // The parsed URI goes through appendCacheKey with this activity before Picasso loads
            // it.
            Uri cacheUri = UriCacheKeyKt.appendCacheKey(parsed, ETicketActivity.this);

            // centerInside with resize keeps the aspect ratio within a 1024 by 1024 box; for
            // example a 2048 by 1024 photo is drawn as 1024 by 512.
            Picasso.get()
                    .load(cacheUri)
                    .resize(1024, 1024)
                    .centerInside()
                    .into(imageView);
        }

        @Override
        public void notifyResult(boolean errorShown) {
        }

        @Override
        public FragmentManager getFragmentHost() {
            FragmentManager fragmentManager = ETicketActivity.this.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
            return fragmentManager;
        }

        @Override
        public ETicketActivity getContext() {
            return ETicketActivity.this;
        }
    }

    /**
     * Receives the customer record that loadClientInfo asks for when the ticket carries no
     * spectator last name.
     */
    public final class ClientInfoCallback extends SnackbarPresenter<ClientInfoModel> {
        @Override
        public void onSuccess(ClientInfoModel data) {
            // A null record is ignored with no dialog, so the holder label keeps whatever onCreate
            // put there.
            if (data == null) return;

            // Stores the record in AppSession before the label is updated from its first and last
            // name.
            AppSession.instance.setClientInfo(ETicketActivity.this, data);

            ETicketActivity.showHolderNameFrom(ETicketActivity.this, data.getFirstName() + " " + data.getLastName());
        }

        @Override
        public void onFailure(String message) {
            super.onFailure(message);
            String string = ETicketActivity.this.getString(R.string.error_message_api__1);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.error_message_api__1)");
            ErrorDialogFragment2.Companion companion = ErrorDialogFragment2.Companion;
            FragmentManager fragmentManager = ETicketActivity.this.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
            ErrorDialogFragment2.Companion.show$default(companion, fragmentManager, string, true, 0, 8, null);
        }

        @Override
        public void notifyResult(boolean errorShown) {
        }

        @Override
        public FragmentManager getFragmentHost() {
            FragmentManager fragmentManager = ETicketActivity.this.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
            return fragmentManager;
        }

        @Override
        public ETicketActivity getContext() {
            return ETicketActivity.this;
        }
    }

    /**
     * Opens the URL returned for a season e-card with an ACTION_VIEW intent; each failure is
     * logged with its own step label before the error dialog shows.
     */
    public final class UrlCallback extends SnackbarPresenter<String> {
        @Override
        public void onSuccess(String url) {
            if (url != null) {
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    // Step 1 covers startActivity throwing, for example ActivityNotFoundException
                    // when no installed app can view the URL.
                    ETicketActivity.this.startActivity(intent);
                } catch (Exception e) {
                    CrashlyticsLogger.INSTANCE.logException(
                            new IllegalStateException("Invalid url=" + url + ". Step 1"), null);
                    showRetryDialog();
                }
            } else {
                // Step 2 is the success callback with no URL at all.
                CrashlyticsLogger.INSTANCE.logException(
                        new IllegalStateException("Invalid url=null. Step 2"), null);
                showRetryDialog();
            }
        }

        @Override
        public void onFailure(String message) {
            super.onFailure(message);

            // Step 3 is the request itself failing; the message from the API is put into the
            // logged exception.
            CrashlyticsLogger.INSTANCE.logException(
                    new IllegalStateException("Invalid url " + message + ". Step 3"), null);
            showRetryDialog();
        }

        private final void showRetryDialog() {
            ErrorDialogFragment2.Companion companion = ErrorDialogFragment2.Companion;
            FragmentManager fragmentManager = ETicketActivity.this.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");

            String string = ETicketActivity.this.getString(R.string.error_message_api__1);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.error_message_api__1)");
            // Passes false as the third argument, where the error dialogs in SessionTokenCallback
            // and ClientInfoCallback pass true.
            ErrorDialogFragment2.Companion.show$default(companion, fragmentManager, string, false, 0, 8, null);
        }

        @Override
        public void notifyResult(boolean errorShown) {
        }

        @Override
        public FragmentManager getFragmentHost() {
            FragmentManager fragmentManager = ETicketActivity.this.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
            return fragmentManager;
        }

        @Override
        public ETicketActivity getContext() {
            return ETicketActivity.this;
        }
    }

    /**
     * Opens the first ticket file of the returned list; a null or empty list, or a first entry
     * with no URL, ends up in step 2.
     */
    public final class PassCallback extends SnackbarPresenter<List<TicketFileInfoModel>> {

        @Override
        public void onSuccess(List<TicketFileInfoModel> data) {
            String url = null;
            if (data != null) {
                TicketFileInfoModel model = (TicketFileInfoModel) CollectionsKt.firstOrNull(data);

                url = model == null ? null : model.getTicketUrl();
            }

            if (url != null) {
                try {
                    // Turns the pass download link into its web page link
                    String tempUrl = StringsKt.replace(url, "/passes/", "/p/", false);
                    tempUrl = StringsKt.replace(tempUrl, ".pkpass", "", false);
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(tempUrl));
                    ETicketActivity.this.startActivity(intent);
                } catch (Exception e) {
                    CrashlyticsLogger.INSTANCE.logException(
                            new IllegalStateException("Invalid url=" + url + ". Step 1"), null);
                    showRetryDialog();
                }
            } else {
                CrashlyticsLogger.INSTANCE.logException(
                        new IllegalStateException("Invalid url=null. Step 2"), null);
                showRetryDialog();
            }
        }

        @Override
        public void onFailure(String message) {
            super.onFailure(message);

            CrashlyticsLogger.INSTANCE.logException(
                    new IllegalStateException("Invalid url " + message + ". Step 3"), null);
            showRetryDialog();
        }

        private final void showRetryDialog() {
            ErrorDialogFragment2.Companion companion = ErrorDialogFragment2.Companion;
            FragmentManager fragmentManager = ETicketActivity.this.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");

            String string = ETicketActivity.this.getString(R.string.error_message_api__1);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.error_message_api__1)");
            ErrorDialogFragment2.Companion.show$default(companion, fragmentManager, string, false, 0, 8, null);
        }

        @Override
        public void notifyResult(boolean errorShown) {
        }

        @Override
        public FragmentManager getFragmentHost() {
            FragmentManager fragmentManager = ETicketActivity.this.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
            return fragmentManager;
        }

        @Override
        public ETicketActivity getContext() {
            return ETicketActivity.this;
        }
    }

    /**
     * Static bridges that let the inner callback classes reach the private loadUserPicture and
     * showHolderName methods.
     */
    public static final void loadUserPictureFrom(ETicketActivity activity, ImageView imageView, String imageStoreId) {
        activity.loadUserPicture(imageView, imageStoreId);
    }

    public static final void showHolderNameFrom(ETicketActivity activity, String name) {
        activity.showHolderName(name);
    }

    /**
     * First call inflates the layout through bindingHolder; later calls return the same binding.
     */
    private final PagerLayoutBinding getBinding() {
        return (PagerLayoutBinding) bindingHolder.getValue();
    }

    private final AppLockPolicy getSettings() {
        return settingsHolder.getValue();
    }

    private final SessionModel getSession() {
        return sessionHolder.getValue();
    }

    /**
     * Order matters: the ticket must be read before anything dereferences it, the binding must be
     * the content view before the toolbar is set, and the pager is created last so its callbacks
     * see a filled ticket and session.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "intent");

        TicketInfoModel extraTicket;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            extraTicket = intent.getParcelableExtra("TICKET", TicketInfoModel.class);
        } else {
            Parcelable parcelable = intent.getParcelableExtra("TICKET");
            extraTicket = parcelable instanceof TicketInfoModel ? (TicketInfoModel) parcelable : null;
        }
        // When the extra is absent, mTicket keeps its previous value instead of being overwritten
        // with null.
        if (extraTicket != null) {
            this.mTicket = extraTicket;
        }

        // Leaves the ticket id as a breadcrumb in the crash log for this screen.
        CrashlyticsLogger.INSTANCE.logMessage("Eticket=" + this.mTicket.getTicketId());

        setContentView(getBinding().getRoot());
        setSupportActionBar(getBinding().toolbar);
        getBinding().toolbar.setTitleTextAppearance(this, R.style.title_text_appearance);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        this.mTicket.isDemat();

        // Print-at-home tickets get their own title; every other ticket uses the e-ticket title.
        setTitle(this.mTicket.isPrintAtHome() ? R.string.title_print_at_home : R.string.title_eticket);

        ConstraintLayout header = getBinding().itemMatchHeaderEticket.header;
        Intrinsics.checkNotNullExpressionValue(header, "binding.itemMatchHeaderEticket.header");
        // The match header is filled from the session extra, which triggers its lazy read and
        // fails here if the extra is missing.
        new MatchHeaderHolder(header).populateMatchHeaderSimple(getSession());

        // A non-empty spectator last name on the ticket wins; otherwise any cached client name is
        // shown at once, but only when both parts exist, and loadClientInfo then asks the server
        // and refreshes the label.
        if (!TextUtils.isEmpty(this.mTicket.getSpectator().getLastName())) {
            showHolderName(this.mTicket.getSpectator().getFirstName() + " " + this.mTicket.getSpectator().getLastName());
        } else {
            AppSession appSession = AppSession.instance;
            String firstName = appSession.getClientFirstName(this);
            String lastName = appSession.getClientLastName(this);
            if (firstName != null && lastName != null) {
                showHolderName(firstName + " " + lastName);
            }

            loadClientInfo();
        }

        BiColorTextView biColorTextView = getBinding().titleText;
        // Each seating label is its resource text followed by " %s", and a null seating value is
        // replaced by an empty string before being handed to the view.
        String string = getString(R.string.eticket_stairs) + " %s";
        String stairs = this.mTicket.getSeatings().getStairs();
        if (stairs == null) {
            stairs = "";
        }
        biColorTextView.setBoldColoredText(string, stairs);

        BiColorTextView biColorTextView2 = getBinding().scoreText;
        String string2 = getString(R.string.eticket_row) + " %s";
        String row = this.mTicket.getSeatings().getRow();
        if (row == null) {
            row = "";
        }
        biColorTextView2.setBoldColoredText(string2, row);

        BiColorTextView biColorTextView3 = getBinding().timeText;
        String string3 = getString(R.string.eticket_seat) + " %s";
        String seatNumber = this.mTicket.getSeatings().getSeatNumber();
        if (seatNumber == null) {
            seatNumber = "";
        }
        biColorTextView3.setBoldColoredText(string3, seatNumber);

        BiColorTextView biColorTextView4 = getBinding().statusText;
        String string4 = getString(R.string.eticket_stand) + " %s";
        String stand = this.mTicket.getSeatings().getStand();
        if (stand == null) {
            stand = "";
        }
        biColorTextView4.setBoldColoredText(string4, stand);

        BiColorTextView biColorTextView5 = getBinding().subtitleText;
        String string5 = getString(R.string.eticket_gate) + " %s";
        String gate = this.mTicket.getSeatings().getGate();
        if (gate == null) {
            gate = "";
        }
        biColorTextView5.setBoldColoredText(string5, gate);

        // The pager comes after the labels because its adapter gets this activity as callback and
        // may call bindPrimaryImage, which reads mTicket and the session.
        setupPager();

        setupClickListeners();
    }

    private final void setupPager() {
        this.pagerAdapter = new SurveyPagerAdapter(this, this);
        getBinding().pager.setAdapter(this.pagerAdapter);
        // Sets no gap between pager pages.
        getBinding().pager.setPageMargin(0);
    }

    /**
     * The only state handed back to the pager is whether the barcode has already been generated.
     */
    @Override
    public Bundle getSaveState() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("ETicketGenerated", this.mTicket.isBarCodeGenerated());
        return bundle;
    }

    /**
     * A null ticket is ignored completely: no analytics, no result set and no redraw.
     */
    public final void setTicket(TicketInfoModel ticket) {
        if (ticket == null) {
            return;
        }

        this.mTicket = ticket;
        // The purchase event is sent only when the ticket has an id; the items list holds exactly
        // one item bundle built from the ticket and session.
        Long itemId = ticket.getTicketId();
        if (itemId != null) {
            Bundle params = new Bundle();
            ArrayList items = new ArrayList();

            AnalyticsTracker analytics = AnalyticsTracker.INSTANCE;
            Bundle item = analytics.buildTicketItemParams(this.mTicket, this.getSession());
            items.add(item);

            params.putParcelableArrayList("items", items);

            // addTransactionParams returns the bundle that is then sent, so its return value
            // replaces params.
            params = analytics.addTransactionParams(itemId, "E-billet", params);
            analytics.trackEvent(this, AnalyticsEvent.Purchase, params);
        }

        // Tells the caller the ticket changed.
        setResult(Activity.RESULT_OK);

        // If the primary page has not been bound yet there is nothing to redraw; bindPrimaryImage
        // will read the new mTicket when it runs.
        ImageView barcodeView = this.barcodeView;
        if (barcodeView != null) {
            showBarcode(barcodeView);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_eticket, menu);

        // The lock item is shown only while the settings report a locked state; a null menu skips
        // this.
        MenuItem menuItem = menu != null ? menu.findItem(R.id.action_lock) : null;
        if (menuItem != null) menuItem.setVisible(getSettings().isLocked());

        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the menu each time the screen comes back, so a lock state changed elsewhere is
        // reflected.
        invalidateOptionsMenu();
    }

    /**
     * Draws the barcode as a square QR bitmap sized by barcode_size; with no barcode the image is
     * left unchanged, yet the generate text is still hidden and the loyalty hint still runs.
     */
    private final void showBarcode(ImageView imageView) {
        int dim = getResources().getDimensionPixelSize(R.dimen.barcode_size);

        String barCode = this.mTicket.getBarCode();
        if (barCode != null) {
            Bitmap barcodeBitmap = AppUtils.INSTANCE.createQrCode(barCode, dim);
            imageView.setImageBitmap(barcodeBitmap);
        }

        TextView textView = getBinding().footerText;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.generateETicket");
        ViewUtils.hide(textView);

        showLoyaltyHint();
    }

    /**
     * Replaces the label with a loyalty message only for tickets whose seating is random; a null
     * or false flag keeps the current label text.
     */
    private final void showLoyaltyHint() {
        if (!Intrinsics.areEqual(this.mTicket.getSeatings().isRandom(), Boolean.TRUE)) return;

        long dateRef = getSession().getStartTime();

        AppSession appSession = AppSession.instance;
        // The default loyalty time before the session is taken as seconds and turned into
        // milliseconds. For example, 3,600 moves the shown time one hour before the session start.
        int dateTicket = appSession.getDefaultLoyaltyTimeBeforeSession(this) * 1000;

        String date = "";
        // A start time of 0 means the session has none, so the date part of the message is
        // formatted with an empty string.
        if (dateRef != 0L) {
            date = getString(R.string.eticket_loyalty_date, DateUtils.formatDateTime(this, dateRef - dateTicket, DateUtils.FORMAT_SHOW_TIME));
            Intrinsics.checkNotNullExpressionValue(date, "{\n                      \u2026E))\n                    }");
        } else {
            date = getString(R.string.eticket_loyalty_date, "");
            Intrinsics.checkNotNullExpressionValue(date, "{\n                      \u2026\"\")\n                    }");
        }

        String orderCount = getString(R.string.eticket_loyalty_count, String.valueOf(appSession.getDefaultLoyaltyPointsToGain(this)));
        Intrinsics.checkNotNullExpressionValue(orderCount, "getString(R.string.scree\u2026cketActivity).toString())");

        Object[] objArr = { date, orderCount };
        String string = getString(R.string.eticket_loyalty_message, objArr);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.scree\u2026           loyaltyString)");

        SpannableString label = new SpannableString(string);
        int color = ContextCompat.getColor(this, R.color.highlight);

        // Highlights and underlines the last orderCount.length characters, which assumes the count
        // ends the message; for a 60-character message and a 12-character count that is characters
        // 48 to 60.
        label.setSpan(new ForegroundColorSpan(color), label.length() - orderCount.length(), label.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        label.setSpan(new UnderlineSpan(), label.length() - orderCount.length(), label.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // The date is found by its first occurrence in the message; an empty date gives index 0
        // and a zero-length span.
        int start = StringsKt.indexOf(string, date, 0, false);
        label.setSpan(new ForegroundColorSpan(color), start, start + date.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        getBinding().labelText.setText(label);
    }

    /**
     * Keeps the view for later redraws. Print-at-home and already generated tickets show the
     * barcode at once, and any other ticket gets a countdown label and a generate control that is
     * visible only once the opening time is reached.
     */
    @Override
    public void bindPrimaryImage(ImageView view) {
        Intrinsics.checkNotNullParameter(view, "imageView");
        this.barcodeView = view;

        if (this.mTicket.isPrintAtHome()) {
            showBarcode(view);
            return;
        }

        if (this.mTicket.isBarCodeGenerated()) {
            showBarcode(view);
            return;
        }

        String leftTitle = getString(R.string.eticket_message_label_title_left);
        Intrinsics.checkNotNullExpressionValue(leftTitle, "getString(R.string.scree\u2026message_label_title_left)");

        // A value of 0 means the ticket carries no dematerialisation date and the fallback below
        // is used.
        long dematTime = this.mTicket.getStartDematDate();

        String delayTime = getString(R.string.eticket_message_date_default);
        Intrinsics.checkNotNullExpressionValue(delayTime, "getString(R.string.scree\u2026off_message_date_default)");

        long sessionTime = getSession().getStartTime();
        long dayAlert = dematTime;

        // With no dematerialisation date on the ticket, the opening time falls back to session
        // start minus the default e-ticket dematerialisation time interval taken as seconds. For
        // example, 172,800 gives 172,800,000 ms earlier, 48 hours, so "2" days.
        if (dayAlert == 0L) {
            AppSession appSession = AppSession.instance;
            int seconds = appSession.getDefaultETicketDematTimeInterval(this);
            dayAlert = sessionTime - 1000 * seconds;

            // Whole hours from the interval, rounded down; 90,000 s gives 25 hours, which is over
            // 24, so rint(25/24.0) = 1 day, while 86,400 s gives exactly 24 and is shown as "24"
            // hours.
            int minutes = seconds / 60;
            int hours = minutes / 60;

            // An interval under 3,600 s keeps the default delay text.
            if (hours != 0) {
                if (hours > 24) {
                    double hoursDouble = hours;
                    int dayDouble = (int) Math.rint(hoursDouble / 24.0);
                    delayTime = getString(R.string.eticket_message_days, String.valueOf(dayDouble));
                    Intrinsics.checkNotNullExpressionValue(delayTime, "getString(R.string.scree\u2026s, resultTime.toString())");
                } else {
                    delayTime = getString(R.string.eticket_message_hours, String.valueOf(hours));
                    Intrinsics.checkNotNullExpressionValue(delayTime, "getString(R.string.scree\u2026_hours, hours.toString())");
                }
            }
        }

        // Recomputes the delay from dayAlert whichever way it was found; with the fallback it
        // equals the interval again, and with a ticket date, say 14:00 for a 20:00 session, it
        // gives 21,600 s, so "6" hours.
        long difference = (sessionTime - dayAlert) / 1000;
        long delayMinutes = difference / 60;
        long delayHours = delayMinutes / 60;

        // A demat time at or after the session start gives zero or negative hours and keeps the
        // earlier text; 30 hours gives rint(1.25) = 1 day.
        if (delayHours > 0) {
            if (delayHours > 24) {
                double delayDouble = (double) delayHours;
                int delayDayDouble = (int) Math.rint(delayDouble / 24.0);
                delayTime = getString(R.string.eticket_message_days, String.valueOf(delayDayDouble));
                Intrinsics.checkNotNullExpressionValue(delayTime, "{\n                      \u2026())\n                    }");
            } else {
                delayTime = getString(R.string.eticket_message_hours, String.valueOf(delayHours));
                Intrinsics.checkNotNullExpressionValue(delayTime, "{\n                      \u2026())\n                    }");
            }
        }

        Calendar calendar = Calendar.getInstance();
        long currentTime = calendar.getTimeInMillis();
        // Compares the device clock with dayAlert: from that moment the generate text and the
        // download container are shown, and before it both are hidden.
        boolean isPasswordVisible = currentTime >= dayAlert;
        if (isPasswordVisible) {
            TextView textView = getBinding().footerText;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.generateETicket");
            ViewUtils.show(textView);

            FrameLayout frameLayout = getBinding().fragmentContainer;
            Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.btnDownloadPass");
            ViewUtils.show(frameLayout);
        } else {
            TextView textView = getBinding().footerText;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.generateETicket");
            ViewUtils.hide(textView);

            FrameLayout frameLayout = getBinding().fragmentContainer;
            Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.btnDownloadPass");
            ViewUtils.hide(frameLayout);
        }

        String rightTitle = getString(R.string.eticket_message_label_title_right, delayTime);
        Intrinsics.checkNotNullExpressionValue(rightTitle, "getString(R.string.scree\u2026_label_title_right, time)");

        // The left and right titles are joined by one space, and only the right part, which holds
        // the delay, is coloured and underlined.
        SpannableString label = new SpannableString(leftTitle + " " + rightTitle);
        int color = ContextCompat.getColor(this, R.color.highlight);

        label.setSpan(new ForegroundColorSpan(color), label.length() - rightTitle.length(), label.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        label.setSpan(new UnderlineSpan(), label.length() - rightTitle.length(), label.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        getBinding().labelText.setText(label);
        // Tapping the generate text opens the generation dialog through showSessionDialog.
        getBinding().footerText.setOnClickListener(v -> showSessionDialog(this, v));
    }

    @Override
    public void bindSecondaryImage(ImageView view) {
        Intrinsics.checkNotNullParameter(view, "imageView");
        // Starts the chain openIbanSession, SessionTokenCallback, loadUserPicture, PictureCallback
        // that ends with the holder picture in this view.
        loadIbanPass(view);
    }

    private final void setupClickListeners() {
        // The download container opens either the season e-card or the ticket pass, chosen in
        // downloadPass.
        getBinding().fragmentContainer.setOnClickListener(v -> downloadPass(this, v));
    }

    /**
     * Both credentials are string resources run through CryptoUtils.decrypt with the club id
     * string as second argument before being handed to openIbanSession.
     */
    private final void loadIbanPass(ImageView imageView) {
        String id = getString(R.string.ticketing_club_id);
        Intrinsics.checkNotNullExpressionValue(id, "getString(R.string.ticketing_club_id)");

        CryptoUtils cryptoUtils = CryptoUtils.INSTANCE;
        String user = getString(R.string.ticketing_api_iban_user);
        Intrinsics.checkNotNullExpressionValue(user, "getString(R.string.ticketing_api_iban_user)");

        String userCred = cryptoUtils.decrypt(user, id);
        String password = getString(R.string.ticketing_api_iban_password);
        Intrinsics.checkNotNullExpressionValue(password, "getString(R.string.ticketing_api_iban_password)");

        String passwordCred = cryptoUtils.decrypt(password, id);

        IbanService.INSTANCE.openIbanSession(this, userCred, passwordCred, new SessionTokenCallback(imageView));
    }

    // Shows the barcode enlarged in a bottom sheet with the screen at full brightness
    @Override
    public void onImageClicked() {
        TextView textView = getBinding().footerText;
        // While the generate button is showing, the barcode is not yet available, so tapping the
        // image does nothing.
        if (textView.getVisibility() == View.VISIBLE) return;

        // Keeps the display awake while this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The current brightness must be saved before it is overwritten, since the dismiss
        // listener restores exactly this value.
        this.savedBrightness = params.screenBrightness;
        params.screenBrightness = 1.0f;
        getWindow().setAttributes(params);

        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(R.layout.dialog_barcode);

        // findViewById on the dialog can return null, so the bitmap is set only when the view
        // exists; a null barcode leaves the sheet empty.
        ImageView imageView = (ImageView) dialog.findViewById(R.id.barcode_image);
        String barCode = this.mTicket.getBarCode();
        if (barCode != null) {
            int dim = getResources().getDimensionPixelSize(R.dimen.barcode_size);
            Bitmap barcodeBitmap = AppUtils.INSTANCE.createQrCode(barCode, dim);
            if (imageView != null) imageView.setImageBitmap(barcodeBitmap);
        }

        dialog.show();

        // The listener writes into the same params object that was changed above, then applies it
        // again to the window.
        dialog.setOnDismissListener(dialogInterface -> restoreBrightness(params, this, dialogInterface));
    }

    /**
     * Uses the season e-card request, answered by UrlCallback, only when the format has both
     * print-at-home and card printing set to TRUE, sending order product id 0 when it is missing;
     * every other ticket requests the pass through PassCallback and requires a non-null ticket id.
     */
    private static final void downloadPass(ETicketActivity this$0, View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (this$0.mTicket.getFormat() != null && Intrinsics.areEqual(this$0.mTicket.getFormat().isPrintAtHome(), Boolean.TRUE) && this$0.mTicket.getFormat() != null && Intrinsics.areEqual(this$0.mTicket.getFormat().isCardPrinting(), Boolean.TRUE)) {
            TicketingApi api = TicketingApi.INSTANCE;
            UrlCallback callback = this$0.new UrlCallback();
            Long itemId = this$0.mTicket.getOrderProductId();
            api.getSeasonTicketECard(this$0, callback, itemId != null ? itemId.longValue() : 0L);
            return;
        }
        TicketingApi api = TicketingApi.INSTANCE;
        PassCallback callback = this$0.new PassCallback();
        Long ticketId = this$0.mTicket.getTicketId();
        Intrinsics.checkNotNull(ticketId);
        api.getETicketPDF(this$0, callback, true, ticketId);
    }

    /**
     * Puts back the brightness saved in onImageClicked.
     */
    private static final void restoreBrightness(WindowManager.LayoutParams params, ETicketActivity this$0, DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        params.screenBrightness = this$0.savedBrightness;
        this$0.getWindow().setAttributes(params);
    }

    /**
     * Opens the generation dialog only when both the order product id and the session id are
     * known; otherwise the tap does nothing.
     */
    private static final void showSessionDialog(ETicketActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Long itemId = this$0.mTicket.getOrderProductId();
        Long sessionId = this$0.getSession().getSessionId();
        if (itemId != null && sessionId != null) {
            GenerateETicketDialog.Companion companion = GenerateETicketDialog.Companion;
            FragmentManager fragmentManager = this$0.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
            companion.show(fragmentManager, sessionId, itemId);
        }
    }

    private final void loadUserPicture(ImageView imageView, String imageStoreId) {
        AppSession appSession = AppSession.instance;
        // The client id is turned into its string form for the request; the image type is the
        // fixed value "TYPE_PHOTO".
        String clientId = String.valueOf(appSession.getClientId(this));
        IbanService.INSTANCE.fetchUserPicture(this, imageStoreId, "TYPE_PHOTO", clientId, new PictureCallback(imageView));
    }

    private final void loadClientInfo() {
        AppSession appSession = AppSession.instance;
        // The customer request is sent only when initSession returns true; otherwise the cached
        // name from onCreate stays.
        if (appSession.initSession(this)) {
            TicketingApi.getCustomerInformations$default(TicketingApi.INSTANCE, this, new ClientInfoCallback(), 0, 4, null);
        }
    }

    /**
     * With an order id the label gets the name on one line and the formatted order number on the
     * next via setColoredText; for a name "A B" the template is "A B\n%s". Without an order id
     * only the name is set as plain text.
     */
    private final void showHolderName(String name) {
        Long id = this.mTicket.getOrderId();
        if (id != null) {
            BiColorTextView biColorTextView = getBinding().priceText;
            String string = getString(R.string.eticket_order_number, id.toString());
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.scree\u2026rder, orderId.toString())");
            biColorTextView.setColoredText(name + "\n%s", string);
        } else {
            getBinding().priceText.setText(name);
        }
    }
}
