package fr.nordetec.dtticketing.core.model.api;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * Surveys are selected by a numeric eventId together with a string surveyCode.
 */
public final class GetSurveyInformationsRequestBody {
    /**
     * The language in which the response should be returned.
     */
    @SerializedName("Language")
    private final String language;

    /**
     * The ID of the event concerned by the survey.
     */
    @SerializedName("EventId")
    private final long eventId;

    /**
     * The code of the survey.
     */
    @SerializedName("SurveyCode")
    private final String surveyCode;

    /**
     * @param language:   The language in which the response should be returned.
     * @param eventId:    The ID of the event concerned by the survey.
     * @param surveyCode: The code of the survey.
     */
    public GetSurveyInformationsRequestBody(String language, long eventId, String surveyCode) {
        // Language and surveyCode go through k_2.f, and an empty surveyCode is not rejected here.
        // EventId is a long, so it always holds a number.
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(surveyCode, "surveyCode");
        this.language = language;
        this.eventId = eventId;
        this.surveyCode = surveyCode;
    }

    /**
     * @return The ID of the event concerned by the survey.
     */
    public final long getEventId() {
        return eventId;
    }

    /**
     * @return The language in which the response should be returned.
     */
    public final String getLanguage() {
        return language;
    }

    /**
     * @return The code of the survey.
     */
    public final String getSurveyCode() {
        return surveyCode;
    }
}
