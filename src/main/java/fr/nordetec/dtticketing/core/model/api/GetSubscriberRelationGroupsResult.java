package fr.nordetec.dtticketing.core.model.api;

import fr.nordetec.dtticketing.core.model.GroupModel;
import fr.nordetec.dtticketing.core.model.internal.RequestResult;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Groups is not passed to k_2.f and may be null. GetResult returns the same reference as
 * getGroups, narrowed from the superclass's wildcard type.
 */
public final class GetSubscriberRelationGroupsResult extends RequestResult<List<? extends GroupModel>> {
    /**
     * The list of groups to which the subscriber belongs.
     */
    @SerializedName("Groups")
    private final List<GroupModel> groups;

    /**
     * @param groups: The list of groups to which the subscriber belongs.
     */
    public GetSubscriberRelationGroupsResult(List<GroupModel> groups) {
        this.groups = groups;
    }

    /**
     * @return The list of groups to which the subscriber belongs.
     */
    public final List<GroupModel> getGroups() {
        return groups;
    }

    @Override
    public List<GroupModel> getResult() {
        return groups;
    }
}
