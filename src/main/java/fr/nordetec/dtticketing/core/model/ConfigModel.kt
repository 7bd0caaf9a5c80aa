/*
 * Bundles the app configuration's seven sections into one Parcelable so it can travel through an
 * Android Parcel. Each section writes itself in turn into the same parcel. The creator reads them
 * back with each section's own creator in exactly that order, so the write and read sequences must
 * stay aligned field for field.
 */
package fr.nordetec.dtticketing.core.model

import android.os.Parcel
import android.os.Parcelable

data class ConfigModel(
    val settings: SettingsModel,
    val backend: BackendModel,
    val features: FeaturesModel,
    val maintenancePage: MaintenancePageModel,
    val externalLinks: ExternalLinksModel,
    val thirdParties: ThirdPartiesModel,
    val appVersion: AppVersionModel
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ConfigModel> {
        override fun createFromParcel(parcel: Parcel): ConfigModel {
            // Reading order must match writeToParcel below; swapping two sections would make one
            // creator consume bytes written by another and corrupt every later field.
            return ConfigModel(
                SettingsModel.CREATOR.createFromParcel(parcel),
                BackendModel.CREATOR.createFromParcel(parcel),
                FeaturesModel.createFromParcel(parcel),
                MaintenancePageModel.CREATOR.createFromParcel(parcel),
                ExternalLinksModel.createFromParcel(parcel),
                ThirdPartiesModel.CREATOR.createFromParcel(parcel),
                AppVersionModel.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ConfigModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Sections are flattened inline by calling their writeToParcel directly, so no class name or
     * null marker precedes each one and the reader must know the type in advance.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        settings.writeToParcel(parcel, flags)
        backend.writeToParcel(parcel, flags)
        features.writeToParcel(parcel, flags)
        maintenancePage.writeToParcel(parcel, flags)
        externalLinks.writeToParcel(parcel, flags)
        thirdParties.writeToParcel(parcel, flags)
        appVersion.writeToParcel(parcel, flags)
    }

}
