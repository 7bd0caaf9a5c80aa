package app.model

import fr.nordetec.dtticketing.core.model.SessionModel
import fr.nordetec.dtticketing.core.model.TicketInfoModel

/**
 * One match of the home list with the user's tickets for it. The list is filled after the item
 * is built, as orders arrive.
 */
class MatchItem(
    val session: SessionModel,
    @get:JvmName("getTicketInfos") val tickets: ArrayList<TicketInfoModel>,
    val isClosest: Boolean
) {
    /**
     * A match with at least one ticket gets a ticket row; one without gets a plain info row.
     */
    val isActive: Boolean
        get() = tickets.isNotEmpty()
}
