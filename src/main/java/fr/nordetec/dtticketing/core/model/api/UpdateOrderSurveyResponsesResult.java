/*
 * Wraps the list of survey response models that Gson maps to and from the JSON key
 * SurveyResponses, and hands that list back as the request result.
 */
package fr.nordetec.dtticketing.core.model.api;

import fr.nordetec.dtticketing.core.model.SurveyResponsesModel;
import fr.nordetec.dtticketing.core.model.internal.RequestResult;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class UpdateOrderSurveyResponsesResult extends RequestResult<List<? extends SurveyResponsesModel>> {

    @SerializedName("SurveyResponses")
    private final List<SurveyResponsesModel> surveyResponses;

    public final List<SurveyResponsesModel> getSurveyResponses() {
        return this.surveyResponses;
    }

    public UpdateOrderSurveyResponsesResult(List<SurveyResponsesModel> surveyResponses) {
        this.surveyResponses = surveyResponses;
    }

    /**
     * Returns the same list reference as getSurveyResponses; the concrete element type satisfies
     * the superclass's List<? extends SurveyResponsesModel> bound.
     */
    @Override
    public List<SurveyResponsesModel> getResult() {
       return this.surveyResponses;
    }
}
