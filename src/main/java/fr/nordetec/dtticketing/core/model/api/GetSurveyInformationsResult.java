package fr.nordetec.dtticketing.core.model.api;

import fr.nordetec.dtticketing.core.model.SurveyModel;
import fr.nordetec.dtticketing.core.model.internal.RequestResult;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Surveys is not passed to k_2.f. GetResult returns it as is, narrowing the superclass's wildcard
 * list type to List<SurveyModel>.
 */
public final class GetSurveyInformationsResult extends RequestResult<List<? extends SurveyModel>> {
    /**
     * The list of surveys associated with the specified event.
     */
    @SerializedName("Surveys")
    private final List<SurveyModel> surveys;

    /**
     * @param surveys: The list of surveys associated with the specified event.
     */
    public GetSurveyInformationsResult(List<SurveyModel> surveys) {
        this.surveys = surveys;
    }

    /**
     * @return The list of surveys associated with the specified event.
     */
    public final List<SurveyModel> getSurveys() {
        return surveys;
    }

    @Override
    public List<SurveyModel> getResult() {
        return surveys;
    }
}
