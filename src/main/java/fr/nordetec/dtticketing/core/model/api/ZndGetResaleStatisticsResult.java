/*
 * Holds per-category listing statistics and exposes that single list both through
 * getListingStatsByCategories and as the request result.
 */
package fr.nordetec.dtticketing.core.model.api;

import fr.nordetec.dtticketing.core.model.ListingStatByCategoryModel;
import fr.nordetec.dtticketing.core.model.internal.RequestResult;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ZndGetResaleStatisticsResult extends RequestResult<List<? extends ListingStatByCategoryModel>> {
    /**
     * The Java name and the JSON key differ: Gson maps this field to Categories, not to
     * listingStatsByCategories.
     */
    @SerializedName("Categories")
    private final List<ListingStatByCategoryModel> listingStatsByCategories;

    public ZndGetResaleStatisticsResult(List<ListingStatByCategoryModel> listingStatsByCategories) {
        this.listingStatsByCategories = listingStatsByCategories;
    }

    public final List<ListingStatByCategoryModel> getListingStatsByCategories() {
        return this.listingStatsByCategories;
    }

   /**
    * Narrows the superclass's wildcard result type to the concrete element type; it returns the
    * same reference as the getter.
    */
   @Override
   public List<ListingStatByCategoryModel> getResult() {
      return this.listingStatsByCategories;
   }
}
