/*
 * Holds the listing detail models that Gson maps from the Listings key. getZndListingDetails and
 * getResult both return that same list reference.
 */
package fr.nordetec.dtticketing.core.model.api;

import fr.nordetec.dtticketing.core.model.ZndListingDetailModel;
import fr.nordetec.dtticketing.core.model.internal.RequestResult;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ZndGetListingInformationsResult extends RequestResult<List<? extends ZndListingDetailModel>> {
    @SerializedName("Listings")
    private final List<ZndListingDetailModel> zndListingDetails;

    public ZndGetListingInformationsResult(List<ZndListingDetailModel> zndListingDetails) {
        this.zndListingDetails = zndListingDetails;
    }

    public final List<ZndListingDetailModel> getZndListingDetails() {
        return this.zndListingDetails;
    }

   /**
    * Covariant override: the concrete list fits the superclass's wildcard bound List<? extends
    * ZndListingDetailModel>.
    */
   @Override
   public List<ZndListingDetailModel> getResult() {
      return this.zndListingDetails;
   }
}
