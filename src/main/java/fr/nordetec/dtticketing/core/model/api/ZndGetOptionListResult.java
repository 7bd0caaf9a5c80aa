/*
 * Wraps the option models that Gson maps from the Options key; getOptions and getResult return the
 * same list reference.
 */
package fr.nordetec.dtticketing.core.model.api;

import fr.nordetec.dtticketing.core.model.ZndOptionListModel;
import fr.nordetec.dtticketing.core.model.internal.RequestResult;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ZndGetOptionListResult extends RequestResult<List<? extends ZndOptionListModel>> {
    @SerializedName("Options")
    private final List<ZndOptionListModel> options;

    public ZndGetOptionListResult(List<ZndOptionListModel> options) {
        this.options = options;
    }

    public final List<ZndOptionListModel> getOptions() {
        return this.options;
    }

   /**
    * Returns the concrete list type, which satisfies the wildcard bound declared on the
    * superclass.
    */
   @Override
   public List<ZndOptionListModel> getResult() {
      return this.options;
   }
}
