/*
 * Maps the Populations array of the response and wraps it in a ClientPopulationModel when
 * getResult is called.
 */
package fr.nordetec.dtticketing.core.model.api;

import fr.nordetec.dtticketing.core.model.ClientPopulationModel;
import fr.nordetec.dtticketing.core.model.PopulationModel;
import fr.nordetec.dtticketing.core.model.internal.RequestResult;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class GetClientPopulationsResult extends RequestResult<ClientPopulationModel> {

    @SerializedName(value = "Populations")
    private final List<PopulationModel> populations;

    public GetClientPopulationsResult(List<PopulationModel> populations) {
        super();
        this.populations = populations;
    }

    @Override
    public ClientPopulationModel getResult() {
        // Builds a new wrapper around the same list on each call; no getter for the raw list
        // exists.
        return new ClientPopulationModel(populations);
    }

}
