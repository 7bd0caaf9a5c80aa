package app.model

import fr.nordetec.dtticketing.core.model.SessionModel
import fr.nordetec.dtticketing.core.model.TicketInfoModel

/**
 * A ticket with the session it is for, set as the tag of a match row's action buttons. The
 * ticket is null for a match row shown without one.
 */
class TicketWithSession(
    val session: SessionModel,
    @get:JvmName("getTicketInfo") val ticket: TicketInfoModel?
)
