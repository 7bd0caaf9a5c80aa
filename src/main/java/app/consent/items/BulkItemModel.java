package app.consent.items;

/*
 Le modèle de la ligne « tout accepter / tout refuser » de la liste ; ListItem ne fait que le garder.
*/
public final class BulkItemModel
{
}
