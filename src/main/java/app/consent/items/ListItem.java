/*
 * Models the rows of a list UI as a closed family of value types that share one abstract base.
 * Each row exposes an identifier through getItemId. The base constructor assigns a fresh random
 * UUID. Rows built from a purpose, vendor or data-processing object, or given an explicit id,
 * override getItemId to report their own value instead. Equality and hashing depend on content:
 * they compare the wrapped model or strings through Kotlin's null-tolerant Intrinsics.areEqual, so
 * two rows can be equal while their base UUIDs differ. A static block fills seventeen negative
 * integer type codes, which can be read through static getters or through the shared typeCodes
 * instance that forwards to them.
 */
package app.consent.items;

import io.didomi.sdk.Purpose;
import io.didomi.sdk.Vendor;
import io.didomi.sdk.g1_2;
import io.didomi.sdk.models.DeviceStorageDisclosure;

import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/*
 Un item de la liste qui représente une ligne de l'UI.
*/
public abstract class ListItem
{
    /**
     * Forwarding holder for the type codes. Each getter calls the matching static getter on
     * ListItem, so code holding the typeCodes instance reads exactly the values the static block
     * assigned.
     */
    public static final class TypeCodes
    {
        private TypeCodes()
        {
        }

        /**
         * The marker argument is ignored. It only gives the static block a non-private way to
         * reach the empty private constructor.
         */
        public TypeCodes(DefaultConstructorMarker marker)
        {
            this();
        }

        public final int getItemType1()
        {
            // Returns -1, because the static block stores -n in each ITEM_TYPE_n field.
            return ListItem.getItemType1();
        }

        public final int getItemType10()
        {
            return ListItem.getItemType10();
        }

        public final int getItemType11()
        {
            return ListItem.getItemType11();
        }

        public final int getItemType12()
        {
            return ListItem.getItemType12();
        }

        public final int getItemType13()
        {
            return ListItem.getItemType13();
        }

        public final int getItemType14()
        {
            return ListItem.getItemType14();
        }

        public final int getItemType15()
        {
            return ListItem.getItemType15();
        }

        public final int getItemType16()
        {
            return ListItem.getItemType16();
        }

        public final int getItemType17()
        {
            return ListItem.getItemType17();
        }

        public final int getItemType2()
        {
            return ListItem.getItemType2();
        }

        public final int getItemType3()
        {
            return ListItem.getItemType3();
        }

        public final int getItemType4()
        {
            return ListItem.getItemType4();
        }

        public final int getItemType5()
        {
            return ListItem.getItemType5();
        }

        public final int getItemType6()
        {
            return ListItem.getItemType6();
        }

        public final int getItemType7()
        {
            return ListItem.getItemType7();
        }

        public final int getItemType8()
        {
            return ListItem.getItemType8();
        }

        public final int getItemType9()
        {
            return ListItem.getItemType9();
        }
    }

    /**
     * Row wrapping a Purpose. Its reported id is the purpose's own id rather than the random UUID
     * the base constructor assigned.
     */
    public static final class PurposeItem extends ListItem
    {

        /**
         * This private field hides the base itemId. getItemId is overridden below to return it, so
         * callers see the purpose id.
         */
        private String itemId;
        private final Purpose purpose;

        public PurposeItem(Purpose purpose)
        {
            // Passing null selects the public base constructor taking a DefaultConstructorMarker.
            // That constructor runs the private one, so a base UUID is still generated for every
            // row.
            super(null);
            this.purpose = purpose;
            // Calls getId on purpose, so the constructor needs a non-null Purpose.
            itemId = purpose.getId();
        }

        @Override
        public boolean equals(Object other)
        {
            if (this == other)
            {
                return true;
            } else if (!(other instanceof PurposeItem))
            {
                return false;
            } else
            {
                // The two XORs with true cancel out, so the result is exactly Intrinsics.areEqual:
                // true when both purposes are null, otherwise purpose.equals(other.purpose). The
                // id field takes no part in equality.
                return Intrinsics.areEqual(this.purpose, ((PurposeItem)other).purpose) ^ true ^ true;
            }
        }

        public int hashCode()
        {
            // Uses only purpose, like equals, so rows wrapping equal purposes hash alike and
            // behave as one key in hash-based collections.
            return this.purpose.hashCode();
        }

        @Override
        public String getItemId()
        {
            return itemId;
        }

        public final Purpose getPurpose()
        {
            return this.purpose;
        }

        public String toString()
        {
            return "PurposeItem(purpose=" + this.purpose + ')';
        }
    }

    /**
     * Row showing a section heading. It keeps the base random UUID as its id, so two SectionItems
     * with the same title are equal yet report different ids.
     */
    public static final class SectionItem extends ListItem
    {

        private final String sectionTitle;

        public SectionItem(String sectionTitle)
        {
            super(null);
            this.sectionTitle = sectionTitle;
        }

        @Override
        public boolean equals(Object other)
        {
            if (this == other)
            {
                return true;
            } else if (!(other instanceof SectionItem))
            {
                return false;
            } else
            {
                // Compares titles only. With the cancelling XORs this is plain
                // Intrinsics.areEqual, so two null titles also count as equal.
                return Intrinsics.areEqual(this.sectionTitle, ((SectionItem)other).sectionTitle) ^ true ^ true;
            }
        }

        public int hashCode()
        {
            // Dereferences sectionTitle, so hashing needs a non-null title even though equals
            // accepts null.
            return this.sectionTitle.hashCode();
        }

        public final String getSectionTitle()
        {
            return this.sectionTitle;
        }

        public String toString()
        {
            return "SectionItem(sectionTitle=" + this.sectionTitle + ')';
        }
    }

    /**
     * Row holding a single title string. Its equality, hash and id follow the same rules as
     * SectionItem, but the instanceof check keeps the two kinds from ever being equal.
     */
    public static final class TitleItem extends ListItem
    {

        private final String title;

        public TitleItem(String title)
        {
            super(null);
            this.title = title;
        }

        @Override
        public boolean equals(Object other)
        {
            if (this == other)
            {
                return true;
            } else if (!(other instanceof TitleItem))
            {
                return false;
            } else
            {
                // Equal only to another TitleItem whose title matches by Intrinsics.areEqual.
                return Intrinsics.areEqual(this.title, ((TitleItem)other).title) ^ true ^ true;
            }
        }

        public int hashCode()
        {
            return this.title.hashCode();
        }

        public final String getTitle()
        {
            return this.title;
        }

        public String toString()
        {
            return "TitleItem(title=" + this.title + ')';
        }
    }

    /**
     * Row holding a block of text. It keeps the base UUID id, and its equality depends on the text
     * alone.
     */
    public static final class TextItem extends ListItem
    {

        private final String text;

        public TextItem(String text)
        {
            super(null);
            this.text = text;
        }

        @Override
        public boolean equals(Object other)
        {
            if (this == other)
            {
                return true;
            } else if (!(other instanceof TextItem))
            {
                return false;
            } else
            {
                return Intrinsics.areEqual(this.text, ((TextItem)other).text) ^ true ^ true;
            }
        }

        public int hashCode()
        {
            return this.text.hashCode();
        }

        public final String getText()
        {
            return this.text;
        }

        public String toString()
        {
            return "TextItem(text=" + this.text + ')';
        }
    }

    /**
     * Row pairing a title with a Kotlin Function0 callback returning Unit. Both values take part
     * in equality and hashing, and the id is the base UUID.
     */
    public static final class TitleArrowItem extends ListItem
    {

        private final Function0<Unit> callback;
        private final String title;

        public TitleArrowItem(String title, Function0<Unit> callback)
        {
            super(null);
            this.title = title;
            this.callback = callback;
        }

        @Override
        public boolean equals(Object other)
        {
            if (this == other)
            {
                return true;
            } else if (!(other instanceof TitleArrowItem))
            {
                return false;
            }
            TitleArrowItem item = (TitleArrowItem)other;
            // The title is checked first. The callback comparison only decides the result when the
            // titles match, and different titles return false without consulting the callback.
            if (Intrinsics.areEqual(this.title, item.title))
            {
                return Intrinsics.areEqual(this.callback, item.callback);
            }
            return false;
        }

        public int hashCode()
        {
            // Combines the two hashes with the usual multiplier of 31. For example, title "A"
            // hashes to 65, so with a callback hash of 7 the result is 65*31+7 = 2022. Larger
            // values wrap silently in int arithmetic.
            return this.title.hashCode() * 31 + this.callback.hashCode();
        }

        /**
         * Returns the stored callback without invoking it. Running it is left to whoever handles
         * the row.
         */
        public final Function0<Unit> getCallback()
        {
            return this.callback;
        }

        public final String getTitle()
        {
            return this.title;
        }

        public String toString()
        {
            return "TitleArrowItem(title=" + this.title + ", callback=" + this.callback + ')';
        }
    }

    /**
     * Row with a title and a description. Both strings must match for equality, and the id is the
     * base UUID.
     */
    public static final class TitleDescriptionItem extends ListItem
    {

        private final String description;
        private final String title;

        public TitleDescriptionItem(String title, String description)
        {
            super(null);
            this.title = title;
            this.description = description;
        }

        @Override
        public boolean equals(Object other)
        {
            if (this == other)
            {
                return true;
            } else if (!(other instanceof TitleDescriptionItem))
            {
                return false;
            }
            TitleDescriptionItem item = (TitleDescriptionItem)other;
            // Checks the title before the description, which mirrors the order in TitleArrowItem.
            if (Intrinsics.areEqual(this.title, item.title))
            {
                return Intrinsics.areEqual(this.description, item.description);
            }
            return false;
        }

        public int hashCode()
        {
            // Worked example: title "B" hashes to 66 and description "C" to 67, giving 66*31+67 =
            // 2046+67 = 2113.
            return this.title.hashCode() * 31 + this.description.hashCode();
        }

        public final String getDescription()
        {
            return this.description;
        }

        public final String getTitle()
        {
            return this.title;
        }

        public String toString()
        {
            return "TitleDescriptionItem(title=" + this.title + ", description=" + this.description + ')';
        }
    }

    /**
     * Row wrapping a CheckboxItemModel. Its equality and hash delegate entirely to the model's own
     * equals and hashCode.
     */
    public static final class CheckboxItem extends ListItem
    {

        private final CheckboxItemModel checkboxItem;

        public CheckboxItem(CheckboxItemModel checkboxItem)
        {
            super(null);
            this.checkboxItem = checkboxItem;
        }

        @Override
        public boolean equals(Object other)
        {
            if (this == other)
            {
                return true;
            } else if (!(other instanceof CheckboxItem))
            {
                return false;
            } else
            {
                // The instanceof test above means a CheckboxItem never equals a SwitchItem, even
                // when both wrap the same model.
                return Intrinsics.areEqual(this.checkboxItem, ((CheckboxItem)other).checkboxItem) ^ true ^ true;
            }
        }

        public int hashCode()
        {
            return this.checkboxItem.hashCode();
        }

        public String toString()
        {
            return "CheckboxItem(checkboxItem=" + this.checkboxItem + ')';
        }
    }

    /**
     * Row wrapping the same CheckboxItemModel type as CheckboxItem but kept as a separate kind.
     * Equality matches only other SwitchItems with an equal model.
     */
    public static final class SwitchItem extends ListItem
    {

        private final CheckboxItemModel checkboxItem;

        public SwitchItem(CheckboxItemModel checkboxItem)
        {
            super(null);
            this.checkboxItem = checkboxItem;
        }

        @Override
        public boolean equals(Object other)
        {
            if (this == other)
            {
                return true;
            } else if (!(other instanceof SwitchItem))
            {
                return false;
            } else
            {
                return Intrinsics.areEqual(this.checkboxItem, ((SwitchItem)other).checkboxItem) ^ true ^ true;
            }
        }

        public int hashCode()
        {
            return this.checkboxItem.hashCode();
        }

        public String toString()
        {
            return "SwitchItem(checkboxItem=" + this.checkboxItem + ')';
        }
    }

    /**
     * Spacer row whose identity is its id alone. Dividers built with the same id are equal.
     * Dividers built through the no-argument constructor each get a fresh UUID, so any two of them
     * differ.
     */
    public static final class DividerItemSmall extends ListItem
    {
        /**
         * Hides the base itemId. getItemId returns this field, and equals and hashCode read it
         * through that getter.
         */
        private String itemId;

        public DividerItemSmall(String id)
        {
            super(null);
            this.itemId = id;
        }

        // Si le bit 0 du masque est posé, l'id est remplacé par un UUID aléatoire
        public DividerItemSmall(String id, int mask, DefaultConstructorMarker marker)
        {
            // Only the lowest bit of the mask is tested. For example, mask 1 or 3 yields a UUID,
            // while mask 0 or 2 keeps the given id. The marker argument is ignored.
            this((mask & 1) != 0 ? UUID.randomUUID().toString() : id);
        }

        public DividerItemSmall()
        {
            // Mask 1 sets bit 0, so the null id passed here is always discarded in favour of a new
            // UUID.
            this(null, 1, null);
        }

        @Override
        public boolean equals(Object other)
        {
            if (this == other)
            {
                return true;
            } else if (!(other instanceof DividerItemSmall))
            {
                return false;
            } else
            {
                // Compares the ids returned by getItemId, which this class overrides, so the
                // random base UUID plays no part.
                return Intrinsics.areEqual(this.getItemId(), ((DividerItemSmall)other).getItemId()) ^ true ^ true;
            }
        }

        @Override
        public String getItemId()
        {
            return itemId;
        }

        public int hashCode()
        {
            // Hashes the id string, so a divider built through the one-argument constructor needs
            // a non-null id before it can be hashed.
            return this.getItemId().hashCode();
        }

        public String toString()
        {
            return "DividerItemSmall(id=" + this.getItemId() + ')';
        }
    }

    /**
     * Medium-sized counterpart of DividerItemSmall with the same id scheme. Its separate type
     * keeps a small and a medium divider unequal even when they share an id.
     */
    public static final class DividerItemMedium extends ListItem
    {
        private String itemId;

        public DividerItemMedium(String id)
        {
            super(null);
            this.itemId = id;
        }

        // Si le bit 0 du masque est posé, l'id est remplacé par un UUID aléatoire
        public DividerItemMedium(String id, int mask, DefaultConstructorMarker marker)
        {
            // Same bit-0 rule as the small divider: mask 1 replaces the id with a UUID, mask 0
            // keeps it.
            this((mask & 1) != 0 ? UUID.randomUUID().toString() : id);
        }

        public DividerItemMedium()
        {
            // Each no-argument medium divider receives its own random id, so no two of them
            // compare equal.
            this(null, 1, null);
        }

        @Override
        public boolean equals(Object other)
        {
            if (this == other)
            {
                return true;
            } else if (!(other instanceof DividerItemMedium))
            {
                return false;
            } else
            {
                return Intrinsics.areEqual(this.getItemId(), ((DividerItemMedium)other).getItemId()) ^ true ^ true;
            }
        }

        @Override
        public String getItemId()
        {
            return itemId;
        }

        public int hashCode()
        {
            return this.getItemId().hashCode();
        }

        public String toString()
        {
            return "DividerItemMedium(id=" + this.getItemId() + ')';
        }
    }

    /**
     * Text row kept distinct from TextItem. A TextItem and a TextItemSmall holding the same text
     * are not equal, because each equals checks its own class.
     */
    public static final class TextItemSmall extends ListItem
    {

        private final String text;

        public TextItemSmall(String text)
        {
            super(null);
            this.text = text;
        }

        @Override
        public boolean equals(Object other)
        {
            if (this == other)
            {
                return true;
            } else if (!(other instanceof TextItemSmall))
            {
                return false;
            } else
            {
                return Intrinsics.areEqual(this.text, ((TextItemSmall)other).text) ^ true ^ true;
            }
        }

        public int hashCode()
        {
            return this.text.hashCode();
        }

        public final String getText()
        {
            return this.text;
        }

        public String toString()
        {
            return "TextItemSmall(text=" + this.text + ')';
        }
    }


    /**
     * Row with a title and a g1_2 object whose getId supplies the row id. Equality and hashing use
     * the title and the object, never the id.
     */
    public static final class AdditionalArrowItem extends ListItem
    {
        private final g1_2 dataProcessing;
        private String itemId;
        private final String title;

        public AdditionalArrowItem(String title, g1_2 dataProcessing)
        {
            super(null);
            this.title = title;
            this.dataProcessing = dataProcessing;
            // Calls getId on dataProcessing, so the constructor needs a non-null object, and the
            // id is fixed at construction time.
            itemId = dataProcessing.getId();
        }

        @Override
        public boolean equals(Object other)
        {
            if (this == other)
            {
                return true;
            } else if (!(other instanceof AdditionalArrowItem))
            {
                return false;
            }
            AdditionalArrowItem item = (AdditionalArrowItem)other;
            // Both the title and dataProcessing must match. If the titles differ, the object
            // comparison is skipped.
            if (Intrinsics.areEqual(this.title, item.title))
            {
                return Intrinsics.areEqual(this.dataProcessing, item.dataProcessing);
            }
            return false;
        }

        public int hashCode()
        {
            // Same 31-multiplier combination as the other two-field rows. For example, title "A"
            // (65) with an object hash of 1 gives 65*31+1 = 2016.
            return this.title.hashCode() * 31 + this.dataProcessing.hashCode();
        }

        @Override
        public String getItemId()
        {
            return itemId;
        }

        public final g1_2 getDataProcessing()
        {
            return this.dataProcessing;
        }

        public final String getTitle()
        {
            return this.title;
        }

        public String toString()
        {
            return "AdditionalArrowItem(title=" + this.title + ", dataProcessing=" + this.dataProcessing + ')';
        }
    }

    /**
     * Row wrapping a DeviceStorageDisclosure. It keeps the base UUID as its id, and equality
     * depends on the disclosure alone.
     */
    public static final class DisclosureArrowItem extends ListItem
    {

        private final DeviceStorageDisclosure disclosure;

        public DisclosureArrowItem(DeviceStorageDisclosure disclosure)
        {
            super(null);
            this.disclosure = disclosure;
        }

        @Override
        public boolean equals(Object other)
        {
            if (this == other)
            {
                return true;
            } else if (!(other instanceof DisclosureArrowItem))
            {
                return false;
            } else
            {
                // Delegates to the disclosure's equals through Intrinsics.areEqual.
                return Intrinsics.areEqual(this.disclosure, ((DisclosureArrowItem)other).disclosure) ^ true ^ true;
            }
        }

        public int hashCode()
        {
            return this.disclosure.hashCode();
        }

        public final DeviceStorageDisclosure getDisclosure()
        {
            return this.disclosure;
        }

        public String toString()
        {
            return "DisclosureArrowItem(disclosure=" + this.disclosure + ')';
        }
    }

    /**
     * Filler row at the bottom of the list, built on the divider pattern. The id comes from the
     * caller or from a random UUID, and equality compares ids only.
     */
    public static final class BottomSpaceFillerItem extends ListItem
    {
        private String itemId;

        public BottomSpaceFillerItem(String id)
        {
            super(null);
            this.itemId = id;
        }

        // Si le bit 0 du masque est posé, l'id est remplacé par un UUID aléatoire
        public BottomSpaceFillerItem(String id, int mask, DefaultConstructorMarker marker)
        {
            // Bit 0 of the mask chooses between a new UUID and the supplied id. For example, mask
            // 1 gives a UUID and mask 0 keeps the id.
            this((mask & 1) != 0 ? UUID.randomUUID().toString() : id);
        }

        public BottomSpaceFillerItem()
        {
            // Passes mask 1, so every default-constructed bottom filler gets a distinct random id.
            this(null, 1, null);
        }

        @Override
        public boolean equals(Object other)
        {
            if (this == other)
            {
                return true;
            } else if (!(other instanceof BottomSpaceFillerItem))
            {
                return false;
            } else
            {
                // Two bottom fillers are equal only if their ids match. A TopSpaceFillerItem with
                // the same id still fails the instanceof test.
                return Intrinsics.areEqual(this.getItemId(), ((BottomSpaceFillerItem)other).getItemId()) ^ true ^ true;
            }
        }

        @Override
        public String getItemId()
        {
            return itemId;
        }

        public int hashCode()
        {
            return this.getItemId().hashCode();
        }

        public String toString()
        {
            return "BottomSpaceFillerItem(id=" + this.getItemId() + ')';
        }
    }

    /**
     * Row wrapping a BulkItemModel. It keeps the base UUID id and delegates equality and hashing
     * to the model.
     */
    public static final class BulkItem extends ListItem
    {

        private final BulkItemModel bulkItem;

        public BulkItem(BulkItemModel bulkItem)
        {
            super(null);
            this.bulkItem = bulkItem;
        }

        @Override
        public boolean equals(Object other)
        {
            if (this == other)
            {
                return true;
            } else if (!(other instanceof BulkItem))
            {
                return false;
            } else
            {
                // Plain Intrinsics.areEqual on the wrapped models, because the double XOR cancels
                // out.
                return Intrinsics.areEqual(this.bulkItem, ((BulkItem)other).bulkItem) ^ true ^ true;
            }
        }

        public int hashCode()
        {
            return this.bulkItem.hashCode();
        }

        public final BulkItemModel getBulkItem()
        {
            return this.bulkItem;
        }

        public String toString()
        {
            return "BulkItem(bulkItem=" + this.bulkItem + ')';
        }
    }

    /**
     * Row wrapping a Vendor. Its reported id is the vendor's id, while equality and hashing use
     * the whole Vendor object.
     */
    public static final class VendorItem extends ListItem
    {
        private final Vendor vendor;
        private String itemId;

        public VendorItem(Vendor vendor)
        {
            super(null);
            this.vendor = vendor;
            // Calls getId on vendor, so a non-null Vendor is required, and the id is captured once
            // at construction.
            itemId = vendor.getId();
        }

        @Override
        public boolean equals(Object other)
        {
            if (this == other)
            {
                return true;
            } else if (!(other instanceof VendorItem))
            {
                return false;
            } else
            {
                // Rows are equal when their Vendor objects are equal. The vendor-derived id is not
                // compared.
                return Intrinsics.areEqual(this.vendor, ((VendorItem)other).vendor) ^ true ^ true;
            }
        }

        public int hashCode()
        {
            return this.vendor.hashCode();
        }

        @Override
        public String getItemId()
        {
            return itemId;
        }

        public final Vendor getVendor()
        {
            return this.vendor;
        }

        public String toString()
        {
            return "VendorItem(vendor=" + this.vendor + ')';
        }
    }

    /**
     * Filler row at the top of the list, mirroring BottomSpaceFillerItem. It has an optional
     * caller-supplied id and random UUIDs by default.
     */
    public static final class TopSpaceFillerItem extends ListItem
    {

        private String itemId;

        public TopSpaceFillerItem(String id)
        {
            super(null);
            this.itemId = id;
        }

        // Si le bit 0 du masque est posé, l'id est remplacé par un UUID aléatoire
        public TopSpaceFillerItem(String id, int mask, DefaultConstructorMarker marker)
        {
            // Mask bit 0 set (for example 1) replaces the id with a UUID. Mask 0 passes the
            // supplied id through.
            this((mask & 1) != 0 ? UUID.randomUUID().toString() : id);
        }

        public TopSpaceFillerItem()
        {
            // Default construction always generates a new UUID, so separate top fillers never
            // compare equal.
            this(null, 1, null);
        }

        @Override
        public boolean equals(Object other)
        {
            if (this == other)
            {
                return true;
            } else if (!(other instanceof TopSpaceFillerItem))
            {
                return false;
            } else
            {
                return Intrinsics.areEqual(this.getItemId(), ((TopSpaceFillerItem)other).getItemId()) ^ true ^ true;
            }
        }

        @Override
        public String getItemId()
        {
            return itemId;
        }

        public int hashCode()
        {
            return this.getItemId().hashCode();
        }

        public String toString()
        {
            return "TopSpaceFillerItem(id=" + this.getItemId() + ')';
        }
    }

    /**
     * Seventeen type codes, where ITEM_TYPE_n holds -n. They are assigned in the static block, not
     * at declaration.
     */
    private static final int ITEM_TYPE_1;
    private static final int ITEM_TYPE_10;
    private static final int ITEM_TYPE_11;
    private static final int ITEM_TYPE_12;
    private static final int ITEM_TYPE_13;
    private static final int ITEM_TYPE_14;
    private static final int ITEM_TYPE_15;
    private static final int ITEM_TYPE_16;
    private static final int ITEM_TYPE_17;
    private static final int ITEM_TYPE_2;
    private static final int ITEM_TYPE_3;
    private static final int ITEM_TYPE_4;
    private static final int ITEM_TYPE_5;
    private static final int ITEM_TYPE_6;
    private static final int ITEM_TYPE_7;
    private static final int ITEM_TYPE_8;
    private static final int ITEM_TYPE_9;
    /**
     * Set once by the private constructor to a random UUID. Being private, it is hidden from
     * subclasses, which keep their own field and override getItemId when they need a different id.
     */
    private String itemId;
    /**
     * Shared forwarding instance. Its getters return the same values as the static getters below.
     */
    public static final TypeCodes typeCodes;


    static
    {
        // Created before the codes are assigned. This is harmless because TypeCodes reads the
        // fields only when a getter is called, after static initialization has finished.
        typeCodes = new TypeCodes(null);

        // Each code is the negation of its index: for example ITEM_TYPE_12 becomes -12, so all
        // seventeen values from -1 to -17 are distinct.
        ITEM_TYPE_1 = -1;
        ITEM_TYPE_2 = -2;
        ITEM_TYPE_3 = -3;
        ITEM_TYPE_4 = -4;
        ITEM_TYPE_5 = -5;
        ITEM_TYPE_6 = -6;
        ITEM_TYPE_7 = -7;
        ITEM_TYPE_8 = -8;
        ITEM_TYPE_9 = -9;
        ITEM_TYPE_10 = -10;
        ITEM_TYPE_11 = -11;
        ITEM_TYPE_12 = -12;
        ITEM_TYPE_13 = -13;
        ITEM_TYPE_14 = -14;
        ITEM_TYPE_15 = -15;
        ITEM_TYPE_16 = -16;
        ITEM_TYPE_17 = -17;
    }

    /**
     * Private, so the only way in is the marker constructor below. Every instance, including those
     * that override getItemId, still draws a new UUID here.
     */
    private ListItem()
    {
        String uuid = UUID.randomUUID().toString();
        itemId = uuid;
    }

    /**
     * Every row kind calls this constructor with null. The marker is ignored, and construction
     * proceeds to the private constructor.
     */
    public ListItem(DefaultConstructorMarker marker)
    {
        this();
    }

    /**
     * The static getters return the values set in the static block. TypeCodes forwards to these
     * rather than reading the fields itself.
     */
    public static final int getItemType1()
    {
        return ITEM_TYPE_1;
    }

    public static final int getItemType10()
    {
        return ITEM_TYPE_10;
    }

    public static final int getItemType11()
    {
        return ITEM_TYPE_11;
    }

    public static final int getItemType12()
    {
        return ITEM_TYPE_12;
    }

    public static final int getItemType13()
    {
        return ITEM_TYPE_13;
    }

    public static final int getItemType14()
    {
        return ITEM_TYPE_14;
    }

    public static final int getItemType15()
    {
        return ITEM_TYPE_15;
    }

    public static final int getItemType16()
    {
        return ITEM_TYPE_16;
    }

    public static final int getItemType17()
    {
        return ITEM_TYPE_17;
    }

    public static final int getItemType2()
    {
        return ITEM_TYPE_2;
    }

    public static final int getItemType3()
    {
        return ITEM_TYPE_3;
    }

    public static final int getItemType4()
    {
        return ITEM_TYPE_4;
    }

    public static final int getItemType5()
    {
        return ITEM_TYPE_5;
    }

    public static final int getItemType6()
    {
        return ITEM_TYPE_6;
    }

    public static final int getItemType7()
    {
        return ITEM_TYPE_7;
    }

    public static final int getItemType8()
    {
        return ITEM_TYPE_8;
    }

    public static final int getItemType9()
    {
        return ITEM_TYPE_9;
    }

    /**
     * Default id: the random UUID generated at construction, unique per instance. PurposeItem,
     * VendorItem, AdditionalArrowItem, both dividers and both space fillers override this to
     * return their own id.
     */
    public String getItemId()
    {
        return itemId;
    }
}
