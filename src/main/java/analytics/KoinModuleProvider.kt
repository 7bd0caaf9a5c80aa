package analytics

import config.TicketConfig
import consents.ConsentsRepository
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin definitions that belong to this application: its ticketing customisation (none) and its
 * consents.
 */
object KoinModuleProvider {

    fun appModule(): Module = module {
        single { TicketConfig() }
        single { ConsentsRepository() }
    }
}
