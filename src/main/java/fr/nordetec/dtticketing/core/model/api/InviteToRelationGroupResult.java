/*
 * Result type with no payload: getResult always returns null, typed as Void.
 */
package fr.nordetec.dtticketing.core.model.api;

import fr.nordetec.dtticketing.core.model.internal.RequestResult;

public final class InviteToRelationGroupResult extends RequestResult<Void> {
    @Override
    public Void getResult() {
        return null;
    }
}
