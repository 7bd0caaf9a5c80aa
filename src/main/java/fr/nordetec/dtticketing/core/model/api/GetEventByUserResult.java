package fr.nordetec.dtticketing.core.model.api;

import fr.nordetec.dtticketing.core.model.EventModel;
import fr.nordetec.dtticketing.core.model.internal.RequestResult;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Events are read under the c_2 name "Event", singular, though the field holds a list. GetResult
 * returns the same list as getEvents, with no copy and no null handling.
 */
public final class GetEventByUserResult extends RequestResult<List<? extends EventModel>> {
    /**
     * Information about the available events.
     */
    @SerializedName("Event")
    private final List<EventModel> events;

    /**
     * @param events: Information about the available events.
     */
    public GetEventByUserResult(List<EventModel> events) {
        this.events = events;
    }

    /**
     * @return Information about the available events.
     */
    public final List<EventModel> getEvents() {
        return events;
    }

    @Override
    public List<EventModel> getResult() {
        return events;
    }
}
