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

import r2.Task;
import z8.Intrinsics;
import z8.Reflection;

/**
 * Builds a ConfigModel from seven JSON-valued Remote Config keys and delivers it through the
 * callback after the fetch and activate steps complete.
 */
public final class RemoteConfigLoader {
  public static final RemoteConfigLoader INSTANCE = new RemoteConfigLoader();
  
  private RemoteConfigLoader() {
  }
  
  public final void load(final ApiCallback<? super ConfigModel> callback) {
    Intrinsics.f(callback, "callback");
    final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
    Intrinsics.e(remoteConfig, "getInstance()");
    // Fetch with no minimum interval, then activate before reading the values
    remoteConfig.fetch(0L).c(task -> onFetchComplete(remoteConfig, callback, task));
  }
  
  /**
   * A failed fetch reports onFailure(null) with nothing sent to Crashlytics and skips activation.
   */
  private static void onFetchComplete(FirebaseRemoteConfig remoteConfig, ApiCallback<? super ConfigModel> callback, Task fetchResult) {
    if (fetchResult.n()) {
      remoteConfig.d().c(activateResult -> onActivateComplete(remoteConfig, callback, activateResult));
    } else {
      callback.onFailure(null);
    }
  }
  
  /**
   * Same as the fetch step: on failure nothing is logged, and values are read only after
   * activation.
   */
  private static void onActivateComplete(FirebaseRemoteConfig remoteConfig, ApiCallback<? super ConfigModel> callback, Task activateResult) {
    if (activateResult.n()) {
      INSTANCE.parseConfig(remoteConfig, callback);
    } else {
      callback.onFailure(null);
    }
  }
  
  /**
   * All seven sections must parse, or the whole load fails; there is no partial ConfigModel.
   */
  private final void parseConfig(FirebaseRemoteConfig remoteConfig, ApiCallback<? super ConfigModel> callback) {
    String featuresJson = remoteConfig.h("features");
    Intrinsics.e(featuresJson, "remoteConfig.getString(\"features\")");
    String backendJson = remoteConfig.h("backend");
    Intrinsics.e(backendJson, "remoteConfig.getString(\"backend\")");
    String settingsJson = remoteConfig.h("settings");
    Intrinsics.e(settingsJson, "remoteConfig.getString(\"settings\")");
    String maintenanceJson = remoteConfig.h("maintenancePage");
    Intrinsics.e(maintenanceJson, "remoteConfig.getString(\"maintenancePage\")");
    String appVersionJson = remoteConfig.h("appVersion");
    Intrinsics.e(appVersionJson, "remoteConfig.getString(\"appVersion\")");
    String externalLinksJson = remoteConfig.h("externalLinks");
    Intrinsics.e(externalLinksJson, "remoteConfig.getString(\"externalLinks\")");
    String thirdPartiesJson = remoteConfig.h("thirdParties");
    Intrinsics.e(thirdPartiesJson, "remoteConfig.getString(\"thirdParties\")");
    Gson gson = (Gson) ab.a_2.a.a().get().d().b().c(Reflection.b(Gson.class), null, null);
    try {
      // Parse order is irrelevant because any failure aborts them all. Only the ConfigModel
      // argument order below matters: settings, backend, features, maintenance, external links,
      // third parties, app version.
      Object object1 = gson.i(settingsJson, SettingsModel.class);
      Intrinsics.e(object1, "gson.fromJson(settings, SettingsModel::class.java)");
      SettingsModel settingsModel = (SettingsModel)object1;
      Object object2 = gson.i(backendJson, BackendModel.class);
      Intrinsics.e(object2, "gson.fromJson(backend, BackendModel::class.java)");
      BackendModel backendModel = (BackendModel)object2;
      Object object3 = gson.i(featuresJson, FeaturesModel.class);
      Intrinsics.e(object3, "gson.fromJson(features, FeaturesModel::class.java)");
      FeaturesModel featuresModel = (FeaturesModel)object3;
      Object object4 = gson.i(maintenanceJson, MaintenancePageModel.class);
      Intrinsics.e(object4, "gson.fromJson(maintenanc\u2026ncePageModel::class.java)");
      MaintenancePageModel maintenanceModel = (MaintenancePageModel)object4;
      Object object5 = gson.i(externalLinksJson, ExternalLinksModel.class);
      Intrinsics.e(object5, "gson.fromJson(externalLi\u2026alLinksModel::class.java)");
      ExternalLinksModel externalLinksModel = (ExternalLinksModel)object5;
      Object object6 = gson.i(thirdPartiesJson, ThirdPartiesModel.class);
      Intrinsics.e(object6, "gson.fromJson(thirdParti\u2026PartiesModel::class.java)");
      ThirdPartiesModel thirdPartiesModel = (ThirdPartiesModel)object6;
      Object object7 = gson.i(appVersionJson, AppVersionModel.class);
      Intrinsics.e(object7, "gson.fromJson(appVersion\u2026VersionModel::class.java)");
      AppVersionModel appVersionModel = (AppVersionModel)object7;
      ConfigModel model = new ConfigModel(settingsModel, backendModel, featuresModel, maintenanceModel, externalLinksModel, thirdPartiesModel, appVersionModel);
      // Exceptions thrown by onSuccess land in the catch below, so the callback then also receives
      // onFailure(null).
      callback.onSuccess(model);
    } catch (Exception e) {
      // Only parse-stage failures are recorded to Crashlytics; fetch and activate failures are
      // not.
      CrashlyticsLogger.INSTANCE.logException(e, null);
      callback.onFailure(null);
    } 
  }
}
