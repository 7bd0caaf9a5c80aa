/*
 * Wraps a Context so that its resources use the language stored in AppSession, or the device's own
 * locale when that setting is "system". The chosen locale also becomes the JVM default. On API 24
 * and later a new configuration context is built; on older versions the existing resources are
 * updated in place. Callers must use the returned context.
 */
package app.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

import app.network.AppSession;
import kotlin.jvm.internal.Intrinsics;

public final class LocaleHelper {

    public static final LocaleHelper INSTANCE = new LocaleHelper();

    private LocaleHelper() {}

    public Context wrap(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return applyLocale(context, AppSession.INSTANCE.getLanguage(context));
    }

    private Context applyLocale(Context context, String lang) {
        Locale locale = null;
        // On API 24 and later, the first entry of the system locale list is taken; older versions
        // expose a single locale.
        if (Intrinsics.areEqual(lang,"system")) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                locale = Resources.getSystem().getConfiguration().getLocales().get(0);
            } else{
                locale = Resources.getSystem().getConfiguration().locale;
            }
        } else {
            locale = new Locale(lang);
        }

        // This is process-wide, so String.format and other default-locale formatting follow it as
        // well.
        Locale.setDefault(locale);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            context = createLocalizedContext(context, locale);
        } else {
            context = updateLegacyLocale(context, locale);
        }

        return context;
    } // applyLocale

    @TargetApi(Build.VERSION_CODES.N)
    private Context createLocalizedContext(Context context, Locale locale) {
        Configuration config = context.getResources().getConfiguration();
        config.setLocale(locale);
        config.setLayoutDirection(locale);
        return context.createConfigurationContext(config);
    } // createLocalizedContext

    private Context updateLegacyLocale(Context context, Locale locale) {

        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();

        configuration.locale = locale;
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        // Returns the same context, whose resources now carry the new locale and layout direction.
        return context;
    } // updateLegacyLocale
}
