/*
 * Decline response carries no data here; getResult always returns null.
 */
package fr.nordetec.dtticketing.core.model.api;

import fr.nordetec.dtticketing.core.model.internal.RequestResult;

public final class DeclineRelationGroupInvitationResult extends RequestResult<Void> {

    @Override
    public Void getResult() {
        return null;
    }
}
