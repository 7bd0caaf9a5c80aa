/*
 * Loads the app configuration from Firebase Remote Config and hands it to an ApiCallback as one
 * ConfigModel. load starts a fetch, its listener activates the fetched values, and only after that
 * does parseConfig read seven JSON string keys and parse each with a Gson instance taken from
 * Koin. A failed step ends in onFailure(null). The object keeps no state, so each call runs the
 * whole chain again.
 */
package fr.nordetec.dtticketing.core;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;

import fr.nordetec.dtticketing.core.model.AppVersionModel;
import fr.nordetec.dtticketing.core.model.BackendModel;
import fr.nordetec.dtticketing.core.model.ConfigModel;
import fr.nordetec.dtticketing.core.model.ExternalLinksModel;
import fr.nordetec.dtticketing.core.model.FeaturesModel;
import fr.nordetec.dtticketing.core.model.MaintenancePageModel;
import fr.nordetec.dtticketing.core.model.SettingsModel;
import fr.nordetec.dtticketing.core.model.ThirdPartiesModel;

import com.google.android.gms.tasks.Task;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.mp.KoinPlatformTools;

public final class RemoteConfigLoader {
  public static final RemoteConfigLoader INSTANCE = new RemoteConfigLoader();
  
  private RemoteConfigLoader() {
  }
  
  public final void load(final ApiCallback<? super ConfigModel> callback) {
    Intrinsics.checkNotNullParameter(callback, "callback");
    final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
    Intrinsics.checkNotNullExpressionValue(remoteConfig, "getInstance()");
    // Fetch with no minimum interval, then activate before reading the values
    remoteConfig.fetch(0L).addOnCompleteListener(task -> onFetchComplete(remoteConfig, callback, task));
  }
  
  /**
   * Activation is chained only on a successful fetch, because fetched values are not visible to
   * getString until they are activated.
   */
  private static void onFetchComplete(FirebaseRemoteConfig remoteConfig, ApiCallback<? super ConfigModel> callback, Task fetchResult) {
    if (fetchResult.isSuccessful()) {
      remoteConfig.activate().addOnCompleteListener(activateResult -> onActivateComplete(remoteConfig, callback, activateResult));
    } else {
      // Failures here pass a null message, so onFailure implementations must accept null even
      // though the parameter is a plain String.
      callback.onFailure(null);
    }
  }
  
  /**
   * Activation can fail on its own, but both failures lead to the same null-message onFailure, so
   * the callback cannot tell which step failed.
   */
  private static void onActivateComplete(FirebaseRemoteConfig remoteConfig, ApiCallback<? super ConfigModel> callback, Task activateResult) {
    if (activateResult.isSuccessful()) {
      INSTANCE.parseConfig(remoteConfig, callback);
    } else {
      callback.onFailure(null);
    }
  }
  
  private final void parseConfig(FirebaseRemoteConfig remoteConfig, ApiCallback<? super ConfigModel> callback) {
    String featuresJson = remoteConfig.getString("features");
    Intrinsics.checkNotNullExpressionValue(featuresJson, "remoteConfig.getString(\"features\")");
    String backendJson = remoteConfig.getString("backend");
    Intrinsics.checkNotNullExpressionValue(backendJson, "remoteConfig.getString(\"backend\")");
    String settingsJson = remoteConfig.getString("settings");
    Intrinsics.checkNotNullExpressionValue(settingsJson, "remoteConfig.getString(\"settings\")");
    String maintenanceJson = remoteConfig.getString("maintenancePage");
    Intrinsics.checkNotNullExpressionValue(maintenanceJson, "remoteConfig.getString(\"maintenancePage\")");
    String appVersionJson = remoteConfig.getString("appVersion");
    Intrinsics.checkNotNullExpressionValue(appVersionJson, "remoteConfig.getString(\"appVersion\")");
    String externalLinksJson = remoteConfig.getString("externalLinks");
    Intrinsics.checkNotNullExpressionValue(externalLinksJson, "remoteConfig.getString(\"externalLinks\")");
    String thirdPartiesJson = remoteConfig.getString("thirdParties");
    Intrinsics.checkNotNullExpressionValue(thirdPartiesJson, "remoteConfig.getString(\"thirdParties\")");
    // Koin must already be started with a Gson definition. This lookup sits outside the try, so if
    // it throws, the error escapes the listener and no callback method runs.
    Gson gson = (Gson) KoinPlatformTools.INSTANCE.defaultContext().get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(Gson.class), null, null);
    try {
      // If any fromJson throws on malformed JSON or returns null, the not-null check fails, and
      // control jumps to the catch. One bad key therefore fails the whole config, and no partial
      // ConfigModel is built.
      Object object1 = gson.fromJson(settingsJson, SettingsModel.class);
      Intrinsics.checkNotNullExpressionValue(object1, "gson.fromJson(settings, SettingsModel::class.java)");
      SettingsModel settingsModel = (SettingsModel)object1;
      Object object2 = gson.fromJson(backendJson, BackendModel.class);
      Intrinsics.checkNotNullExpressionValue(object2, "gson.fromJson(backend, BackendModel::class.java)");
      BackendModel backendModel = (BackendModel)object2;
      Object object3 = gson.fromJson(featuresJson, FeaturesModel.class);
      Intrinsics.checkNotNullExpressionValue(object3, "gson.fromJson(features, FeaturesModel::class.java)");
      FeaturesModel featuresModel = (FeaturesModel)object3;
      Object object4 = gson.fromJson(maintenanceJson, MaintenancePageModel.class);
      Intrinsics.checkNotNullExpressionValue(object4, "gson.fromJson(maintenanc\u2026ncePageModel::class.java)");
      MaintenancePageModel maintenanceModel = (MaintenancePageModel)object4;
      Object object5 = gson.fromJson(externalLinksJson, ExternalLinksModel.class);
      Intrinsics.checkNotNullExpressionValue(object5, "gson.fromJson(externalLi\u2026alLinksModel::class.java)");
      ExternalLinksModel externalLinksModel = (ExternalLinksModel)object5;
      Object object6 = gson.fromJson(thirdPartiesJson, ThirdPartiesModel.class);
      Intrinsics.checkNotNullExpressionValue(object6, "gson.fromJson(thirdParti\u2026PartiesModel::class.java)");
      ThirdPartiesModel thirdPartiesModel = (ThirdPartiesModel)object6;
      Object object7 = gson.fromJson(appVersionJson, AppVersionModel.class);
      Intrinsics.checkNotNullExpressionValue(object7, "gson.fromJson(appVersion\u2026VersionModel::class.java)");
      AppVersionModel appVersionModel = (AppVersionModel)object7;
      // The constructor takes the parts in a different order from the one in which the keys were
      // read, so keep to this argument order when changing it.
      ConfigModel model = new ConfigModel(settingsModel, backendModel, featuresModel, maintenanceModel, externalLinksModel, thirdPartiesModel, appVersionModel);
      // onSuccess runs inside the try. An exception it throws, including its declared crypto
      // exceptions, is therefore also logged and followed by onFailure after onSuccess has already
      // run.
      callback.onSuccess(model);
    } catch (Exception e) {
      // Only the exception is recorded; no extra log line is written, because the message is null.
      CrashlyticsLogger.INSTANCE.logException(e, null);
      callback.onFailure(null);
    } 
  }
}
