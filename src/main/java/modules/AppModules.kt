package modules

import app.session.AppLockPolicy
import app.session.NoOpAppLockPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import fr.nordetec.dtticketing.core.internal.JsonPostProcessingAdapterFactory
import fr.nordetec.dtticketing.core.internal.ListDeserializer
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin definitions of the ticketing core, shared by every screen and API call.
 */
object AppModules {

    fun coreModule(): Module = module {
        // Lists are read leniently (elements that fail a strict-required check are dropped), and
        // every parsed object passes the @JsonRequiredStrict check.
        single<Gson> {
            GsonBuilder()
                .registerTypeHierarchyAdapter(List::class.java, ListDeserializer())
                .registerTypeAdapterFactory(JsonPostProcessingAdapterFactory { })
                .create()
        }
        // The app never locks.
        single<AppLockPolicy> { NoOpAppLockPolicy() }
    }
}
