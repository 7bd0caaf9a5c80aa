/*
 * Result with no payload; getResult always returns the Kotlin Unit singleton, and every instance
 * shares it.
 */
package fr.nordetec.dtticketing.core.model.api;

import fr.nordetec.dtticketing.core.model.internal.RequestResult;

import kotlin.Unit;

public final class ZndUpdateListedTicketInformationsResult extends RequestResult<Unit> {
    @Override
    public Unit getResult() {
        return Unit.INSTANCE;
    }
}
