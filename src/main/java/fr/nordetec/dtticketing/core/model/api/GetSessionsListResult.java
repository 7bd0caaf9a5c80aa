/*
 * Carries the Competitions list that Gson maps from a sessions-list response and supplies it as
 * the RequestResult value.
 */
package fr.nordetec.dtticketing.core.model.api;

import fr.nordetec.dtticketing.core.model.CompetitionModel;
import fr.nordetec.dtticketing.core.model.internal.RequestResult;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class GetSessionsListResult extends RequestResult<List<? extends CompetitionModel>> {

    /**
     * List of available competitions.
     */
    @SerializedName("Competitions")
    private final List<CompetitionModel> competitions;

    /**
     * @param competitions: List of available competitions.
     */
    public GetSessionsListResult(List<CompetitionModel> competitions) {
        // Stored as passed, so the list may be null or shared with the caller.
        this.competitions = competitions;
    }

    /**
     * @return List of available competitions.
     */
    public final List<CompetitionModel> getCompetitions() {
        return competitions;
    }

    @Override
    public List<CompetitionModel> getResult() {
        // Same instance as getCompetitions returns; the List<CompetitionModel> return type narrows
        // the superclass's List<? extends CompetitionModel>.
        return competitions;
    }
}
