/*
 * Builds the settings screen. onCreate inflates the lazily created binding and wires each row,
 * showing or hiding it from a resource flag, an intent extra, the AppSession URLs or the consents
 * repository. It then fills the version label and the language radio group. Choices are written
 * back to the AppSession singleton: the notification switch also broadcasts locally, a language
 * change recreates the activity, and logout ends the screen with a result code. The feedback row
 * only gets its click listener in onCreate; its visibility is recomputed from the AppLockPolicy on
 * every resume.
 */
package fr.nordetec.dtticketing.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import base.BaseActivity;
import consents.ConsentsRepository;
import app.binding.SettingsBinding;
import fr.nordetec.dtticketing.R;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import modules.LifecycleHook;
import app.network.AppSession;
import app.session.AppLockPolicy;
import app.session.SessionNavigator;
import app.ui.AppUtils;
import app.util.ViewUtils;
import navigation.ActivityNavigator;

public final class SettingsActivity extends BaseActivity {

    /**
     * Each dependency sits behind a Lazy, so nothing is resolved or inflated while the activity is
     * being constructed. The Koin lookups use SYNCHRONIZED so each runs once even if read from two
     * threads. The binding uses NONE because it is only read from lifecycle and view callbacks on
     * the main thread.
     */
    public SettingsActivity() {
        LazyThreadSafetyMode lazyMode = LazyThreadSafetyMode.SYNCHRONIZED;
        consentManager = LazyKt.lazy(lazyMode, new ConsentManagerLazy(this, null, null));
        consentsRepository = LazyKt.lazy(lazyMode, new ConsentsRepositoryLazy(this, null, null));
        binding = LazyKt.lazy(LazyThreadSafetyMode.NONE, new SettingsBindingLazy(this));
    }

    private final SettingsBinding getBinding() {
        return (SettingsBinding) binding.getValue();
    }

    private final ConsentsRepository getConsentsRepository() {
        return (ConsentsRepository) consentsRepository.getValue();
    }

    private final AppLockPolicy getConsentManager() {
        return (AppLockPolicy) consentManager.getValue();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The first getBinding call inflates the layout, so every later access here and in the
        // listeners reuses the same views.
        setContentView(getBinding().getRoot());
        this.setSupportActionBar(getBinding().toolbar);
        this.getBinding().toolbar.setTitleTextAppearance(this, R.style.ToolbarTitle);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setTitle(R.string.settings_title);

        boolean myAccountEnabled = getResources().getBoolean(R.bool.my_account_enabled);

        // Each optional row is hidden together with its divider; the same pairing is kept for
        // every optional row below.
        if (myAccountEnabled) {
            this.getBinding().myAccountButton.setOnClickListener(view -> openMyAccount(this, view));
        } else {
            TextView myAccountButton = this.getBinding().myAccountButton;
            ViewUtils.hide(myAccountButton);
            View myAccountDivider = this.getBinding().myAccountDivider;
            ViewUtils.hide(myAccountDivider);
        }
        // The group row appears only if the caller put a true IS_ELIGIBLE_TO_GROUP_FOR_NEXT_EVENT
        // extra; a missing extra counts as false.
        boolean eligibleToGroup = getIntent().getBooleanExtra("IS_ELIGIBLE_TO_GROUP_FOR_NEXT_EVENT", false);
        if (eligibleToGroup) {
            TextView myGroupButton = this.getBinding().myGroupButton;
            ViewUtils.show(myGroupButton);
            View myGroupDivider = this.getBinding().myGroupDivider;
            ViewUtils.show(myGroupDivider);
            this.getBinding().myGroupButton.setOnClickListener(view -> openMyGroup(this, view));
        } else {
            TextView myGroupButton = this.getBinding().myGroupButton;
            ViewUtils.hide(myGroupButton);
            View myGroupDivider = this.getBinding().myGroupDivider;
            ViewUtils.hide(myGroupDivider);
        }
        // The listener is always attached, but whether the row is visible is decided in
        // refreshFeedbackVisibility on each resume.
        this.getBinding().feedbackButton.setOnClickListener(view -> openFeedback(this, view));

        AppSession appSession = AppSession.instance;
        String faqUrl = appSession.getFaqUrl2(this);
        // A null, empty or whitespace-only FAQ URL hides the row and attaches no listener; for
        // example "  " is blank and hides it.
        boolean faqUrlNotProvided = faqUrl == null || StringsKt.isBlank(faqUrl);
        if (faqUrlNotProvided) {
            TextView faqButton = this.getBinding().faqButton;
            ViewUtils.hide(faqButton);
            View faqDivider = this.getBinding().faqDivider;
            ViewUtils.hide(faqDivider);
        } else {
            this.getBinding().faqButton.setOnClickListener(view -> openFaq(this, view));
        }
        String cguUrl = appSession.getCguUrl2(this);
        // Same rule for the terms URL: null or blank hides the row and its divider.
        boolean cguUrlNotProvided = cguUrl == null || StringsKt.isBlank(cguUrl);
        if (cguUrlNotProvided) {
            TextView cguButton = this.getBinding().cguButton;
            ViewUtils.hide(cguButton);
            View cguDivider = this.getBinding().cguDivider;
            ViewUtils.hide(cguDivider);
        } else {
            getBinding().cguButton.setOnClickListener(view -> openCgu(this, view));
        }
        this.getBinding().actionButton.setOnClickListener(view -> logOut(this, view));
        // The switch is set before its listener is attached, so restoring the stored state neither
        // broadcasts nor writes it back.
        this.getBinding().toggle.setChecked(appSession.isNotificationSubscribed(this));
        this.getBinding().toggle.setOnCheckedChangeListener((buttonView, isChecked) -> onNotificationToggled(this, buttonView, isChecked));
        showAppVersion();
        setupLanguageSelector();
        setupConsentsButton();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecked here rather than only in onCreate, so the feedback row follows AppLockPolicy
        // changes made while another screen was on top.
        refreshFeedbackVisibility();
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    private final Lazy binding;
    private final Lazy consentsRepository;
    private final Lazy consentManager;
    public static final Companion companion = new Companion(null);

    private static final void openMyAccount(SettingsActivity this$0, View it) {
        ActivityNavigator.startActivity(this$0, MyAccountActivity.class, new Pair[0]);
    }

    private static final void openMyGroup(SettingsActivity this$0, View it) {
        ActivityNavigator.startActivity(this$0, MyGroupActivity.class, new Pair[0]);
    }

    private static final void openFeedback(SettingsActivity this$0, View it) {
        AppUtils.INSTANCE.sendFeedback(this$0, true);
    }

    private static final void openFaq(SettingsActivity this$0, View it) {
        ActivityNavigator.startActivity(this$0, FAQActivity.class, new Pair[0]);
    }

    private static final void openCgu(SettingsActivity this$0, View it) {
        ActivityNavigator.startActivity(this$0, CGUActivity.class, new Pair[0]);
    }

    /**
     * The session logout runs first; result code 42 is set before finish so the calling activity
     * receives it.
     */
    private static final void logOut(SettingsActivity this$0, View it) {
        SessionNavigator.INSTANCE.logout(this$0);
        this$0.setResult(42);
        this$0.finish();
    }

    /**
     * The local broadcast carries the new state under ExtraActivated to in-process receivers of
     * ActionActivateNotifications. The same value is then persisted through AppSession, which is
     * what onCreate reads to restore the switch.
     */
    private static final void onNotificationToggled(SettingsActivity this$0, CompoundButton buttonView, boolean isChecked) {
        Intent intent = new Intent("ActionActivateNotifications");
        intent.putExtra("ExtraActivated", isChecked);
        LocalBroadcastManager.getInstance(this$0).sendBroadcast(intent);
        AppSession.instance.setNotificationSubscription(this$0, isChecked);
    }

    /**
     * A stored FR checks option2 and EN checks option1; any other value leaves both unchecked. The
     * checks happen before the group listener is attached, so they don't trigger
     * onLanguageSelected.
     */
    private void setupLanguageSelector() {
        AppSession appSession = AppSession.instance;
        String currentLanguage = appSession.getLanguage(this);
        if (Intrinsics.areEqual(currentLanguage, "FR")) {
            this.getBinding().option2.setChecked(true);
        } else if (Intrinsics.areEqual(currentLanguage, "EN")) {
            this.getBinding().option1.setChecked(true);
        }
        this.getBinding().optionGroup.setOnCheckedChangeListener((group, checkedId) -> onLanguageSelected(this, group, checkedId));
    }

    /**
     * Reads the group's current selection rather than checkedId. A language is stored and the
     * activity recreated only when it differs from the stored one, so re-selecting the current
     * option only reaches the SDK setup below.
     */
    private static final void onLanguageSelected(SettingsActivity this$0, RadioGroup group, int checkedId) {
        int checkedRadioButtonId = group.getCheckedRadioButtonId();
        if (checkedRadioButtonId == R.id.option2) {
            AppSession appSession = AppSession.instance;
            if (!Intrinsics.areEqual(appSession.getLanguage(this$0), "FR")) {
                appSession.setLanguage(this$0, "FR");
                this$0.recreate();
            }
        } else if (checkedRadioButtonId == R.id.option1) {
            AppSession appSession = AppSession.instance;
            if (!Intrinsics.areEqual(appSession.getLanguage(this$0), "EN")) {
                appSession.setLanguage(this$0, "EN");
                this$0.recreate();
            }
        }

        // Runs after every selection change, whether or not the language changed, and only when
        // the Application object implements LifecycleHook.
        Context applicationContext = this$0.getApplicationContext();
        LifecycleHook lifecycleHook = applicationContext instanceof LifecycleHook ? (LifecycleHook) applicationContext : null;
        if (lifecycleHook != null) {
            lifecycleHook.setupSdks();
        }
    }

    /**
     * If the package can't be found, the exception is printed and the label keeps its layout text.
     */
    private void showAppVersion() {
        try {
            PackageManager packageManager = this.getPackageManager();
            String packageName = this.getPackageName();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            this.getBinding().label8.setText(packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * A non-null consents callback shows the row and divider and binds clicks to it. A null
     * callback leaves unit null, which hides both.
     */
    private void setupConsentsButton() {
        Unit unit;
        Function1 consentsInfo = this.getConsentsRepository().getConsentsInfo();
        if (consentsInfo != null) {
            TextView myConsentsButton = this.getBinding().myConsentsButton;
            ViewUtils.show(myConsentsButton);
            View myConsentsDivider = this.getBinding().myConsentsDivider;
            ViewUtils.show(myConsentsDivider);
            this.getBinding().myConsentsButton.setOnClickListener(view -> onConsentsClicked(consentsInfo, this, view));
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }

        if (unit == null) {
            TextView consentsButton = this.getBinding().myConsentsButton;
            ViewUtils.hide(consentsButton);
            View consentsDivider = this.getBinding().myConsentsDivider;
            ViewUtils.hide(consentsDivider);
        }
    }

    /**
     * Invokes the repository-supplied callback with this activity as its only argument.
     */
    private static final void onConsentsClicked(Function1 $onConsentsClick, SettingsActivity this$0, View it) {
        $onConsentsClick.invoke(this$0);
    }

    /**
     * The row and its divider are shown when isLocked returns true and hidden otherwise.
     */
    private void refreshFeedbackVisibility() {
        boolean isFeedbackEnabled = this.getConsentManager().isLocked();

        TextView feedbackButton = this.getBinding().feedbackButton;
        ViewUtils.setVisible(feedbackButton, isFeedbackEnabled);

        View feedbackDivider = this.getBinding().feedbackDivider;
        ViewUtils.setVisible(feedbackDivider, isFeedbackEnabled);
    }
}
