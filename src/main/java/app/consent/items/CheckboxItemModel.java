package app.consent.items;

/*
 Le modèle d'une case à cocher (ou d'un interrupteur) de la liste ; ListItem ne fait que le garder.
*/
public final class CheckboxItemModel
{
}
