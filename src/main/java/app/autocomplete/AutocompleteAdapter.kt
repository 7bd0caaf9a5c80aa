/*
 * A list adapter for autocomplete fields that shows each item's text in a TextView and narrows the
 * shown list by a typed prefix. The items live in objects, which getCount, getItem and both view
 * methods read. The first filtering pass copies them into originalValues. After that, addAll
 * appends to that copy, and publishResults replaces objects with each filtered list, so added
 * items show only after the next pass. Matching ignores case, using the default locale, and tests
 * the whole text or any space-separated word.
 */
package app.autocomplete

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.annotation.LayoutRes
import fr.nordetec.dtticketing.core.model.ListingFriendModel
import java.util.Locale

/**
 * Only the secondary constructors are public, and they always pass false for hasPendingChanges.
 */
class AutocompleteAdapter<T> private constructor(
    private val context: Context,
    private val resource: Int,
    private var textViewResourceId: Int,
    private var objects: ArrayList<T>,
    private var hasPendingChanges: Boolean,
) : BaseAdapter(), Filterable {

    /**
     * Passes 0 as textViewResourceId, so the inflated layout root must itself be a TextView.
     */
    constructor(context: Context, @LayoutRes textViewResource: Int) : this(
        context, textViewResource, 0, ArrayList()
    )

    constructor(
        context: Context,
        @LayoutRes textViewResource: Int,
        textViewResourceId: Int,
        objects: ArrayList<T>,
    ) : this(
        context, textViewResource, textViewResourceId, objects, false
    )

    private val lock = Any()
    /**
     * addAll calls notifyDataSetChanged only while this is true; it starts true and
     * notifyDataSetChanged sets it true again.
     */
    private var notifyPending = true

    // Unfiltered copy of the items, created on the first filtering pass
    private var originalValues: ArrayList<T>? = null

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Drop-down rows use the same layout as normal rows, and the normal inflater while
     * dropDownInflater is still null.
     */
    private var dropDownResource = resource
    private var dropDownInflater: LayoutInflater? = null

    private fun createViewFromResource(
        inflater: LayoutInflater,
        position: Int,
        convertView: View?,
        parent: ViewGroup,
        resource: Int,
    ): View {
        // A recycled convertView is reused as is, so only its text is reset below.
        val view: View = convertView ?: inflater.inflate(resource, parent, false)
        val textView: TextView = try {
            when (textViewResourceId) {
                0 -> {
                    // If no custom field is assigned, assume the whole resource is a TextView
                    view as TextView
                }

                else -> {
                    // Otherwise, find the TextView field within the layout
                    view.findViewById<TextView>(textViewResourceId) ?: throw RuntimeException(
                        "Failed to find view with ID " + context.resources.getResourceName(
                            textViewResourceId
                        ) + " in item layout"
                    )
                }
            }
        } catch (e: ClassCastException) {
            // A root that is not a TextView when the id is 0, or a view of another type under the
            // id, ends here. A missing id skips this catch and throws the RuntimeException above.
            Log.e("AutocompleteAdapter", "You must supply a resource ID for a TextView")
            throw IllegalStateException(
                "AutocompleteAdapter requires the resource ID to be a TextView", e
            )
        }

        // CharSequence items are set directly so any styling spans stay; other items show their
        // toString().
        val item: T? = getItem(position)
        if (item is CharSequence) {
            textView.text = item as CharSequence?
        } else {
            textView.text = item.toString()
        }

        return view
    }


    /**
     * Adds the specified collection at the end of the array.
     */
    @Suppress("unused")
    fun addAll(collection: Collection<T>) {
        synchronized(lock) {
            // Before any filtering the item goes straight into objects; afterwards it goes into
            // the unfiltered copy, and the `?:` falls through only when originalValues is null.
            originalValues?.addAll(collection) ?: objects.addAll(collection)
            hasPendingChanges = false
        }

        if (notifyPending) {
            notifyDataSetChanged()
        }
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createViewFromResource(
            dropDownInflater ?: inflater, position, convertView, parent, dropDownResource
        )
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createViewFromResource(inflater, position, convertView, parent, resource)
    }

    override fun notifyDataSetChanged() {
        super.notifyDataSetChanged()
        notifyPending = true
    }

    override fun getCount(): Int {
        // Counts only the currently filtered items, not the unfiltered copy.
        return objects.count()
    }

    override fun getItem(position: Int): T {
        return objects[position]
    }

    override fun getItemId(position: Int): Long {
        // The id is just the position, so an item's id changes whenever the filtered list changes.
        return position.toLong()
    }

    private var filter: ArrayFilter? = null
    override fun getFilter(): Filter {
        // Created on first request and reused, so every search shares one filter.
        return filter ?: ArrayFilter().also { filter = it }
    }

    /**
     * Our custom search filter
     */
    @SuppressLint("DefaultLocale")
    private inner class ArrayFilter : Filter() {

        override fun performFiltering(prefix: CharSequence?): FilterResults {
            val results = FilterResults()
            // If no initial values exist, then set it to the
            //     current content of the array itself
            if (originalValues == null) {
                // The copy is taken only once; every later search starts from it rather than from
                // the last filtered list.
                synchronized(lock) {
                    originalValues = ArrayList(objects)
                }
            }
            if (prefix.isNullOrEmpty()) {
                // If nothing is entered, just return everything
                val list: ArrayList<T>
                synchronized(lock) {
                    list = ArrayList(originalValues!!)
                }
                results.values = list
                results.count = list.size
            } else {
                // For example, the prefix "Jo" becomes "jo".
                val lowerCasePrefix: String = prefix.toString().lowercase(Locale.getDefault())
                val copy: ArrayList<T>
                synchronized(lock) {
                    copy = ArrayList(originalValues!!)
                }
                val count = copy.size
                val newValues = ArrayList<T>()

                for (i in 0 until count) {
                    val value: T = copy[i]
                    // For ListingFriendModel items the matched text comes from
                    // getFilterableString(), while the row still displays toString().
                    val formattedValue: String =
                        when (value) {
                            is ListingFriendModel -> value.getFilterableString()
                            else -> value.toString()
                        }.lowercase(Locale.getDefault())

                    val formattedValueMatches = formattedValue.startsWith(lowerCasePrefix)

                    if (formattedValueMatches) {
                        // First we match for whole entry
                        newValues.add(value)
                    } else {
                        // If not found, check per word
                        val words: List<String> = formattedValue.split(" ".toRegex())
                            .dropLastWhile { it.isEmpty() }

                        val valueMatches = words.any {
                            it.startsWith(lowerCasePrefix)
                        }

                        if (valueMatches) {
                            newValues.add(value)
                        }
                    }
                }

                results.values = newValues
                results.count = newValues.size
            }

            return results
        }

        override fun publishResults(prefix: CharSequence?, results: FilterResults) {
            //noinspection unchecked
            objects = results.values as ArrayList<T>
            // An empty result still replaces objects, then invalidates the list instead of
            // reporting a change.
            if (results.count > 0) {
                notifyDataSetChanged()
            } else {
                notifyDataSetInvalidated()
            }
        }
    }

}
