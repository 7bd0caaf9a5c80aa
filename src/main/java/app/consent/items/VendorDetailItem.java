package app.consent.items;

import java.util.UUID;

import kotlin.jvm.internal.DefaultConstructorMarker;

/*
 Une ligne de la liste de détail d'un partenaire : en-tête, titre ou description légale.
*/
public abstract class VendorDetailItem
{
    public static final Companion Companion = new Companion();

    private static final int HEADER_VIEW_TYPE = 0;
    private static final int TITLE_VIEW_TYPE = 1;
    private static final int DESCRIPTION_VIEW_TYPE = 2;

    /**
     * The view type of each kind of row, one distinct value per kind.
     */
    public static final class Companion
    {
        private Companion()
        {
        }

        public final int getHeaderViewType()
        {
            return HEADER_VIEW_TYPE;
        }

        public final int getTitleViewType()
        {
            return TITLE_VIEW_TYPE;
        }

        public final int getDescriptionViewType()
        {
            return DESCRIPTION_VIEW_TYPE;
        }
    }

    public static final class Header extends VendorDetailItem
    {
        public Header(String id)
        {
            super(id);
        }

        // Si le bit 0 du masque est posé, l'id est remplacé par un UUID aléatoire
        public Header(String id, int mask, DefaultConstructorMarker marker)
        {
            this((mask & 1) != 0 ? UUID.randomUUID().toString() : id);
        }
    }

    public static final class Title extends VendorDetailItem
    {
        private final String title;
        private final String text;

        public Title(String title, String text, String id)
        {
            super(id);
            this.title = title;
            this.text = text;
        }

        // Si le bit 2 du masque est posé, l'id est remplacé par un UUID aléatoire
        public Title(String title, String text, String id, int mask, DefaultConstructorMarker marker)
        {
            this(title, text, (mask & 4) != 0 ? UUID.randomUUID().toString() : id);
        }

        public final String getTitle()
        {
            return title;
        }

        public final String getText()
        {
            return text;
        }
    }

    public static final class Description extends VendorDetailItem
    {
        private final String text;

        public Description(String text, String id)
        {
            super(id);
            this.text = text;
        }

        // Si le bit 1 du masque est posé, l'id est remplacé par un UUID aléatoire
        public Description(String text, String id, int mask, DefaultConstructorMarker marker)
        {
            this(text, (mask & 2) != 0 ? UUID.randomUUID().toString() : id);
        }

        public final String getText()
        {
            return text;
        }
    }

    private final String id;

    private VendorDetailItem(String id)
    {
        this.id = id;
    }

    public String getId()
    {
        return id;
    }
}
