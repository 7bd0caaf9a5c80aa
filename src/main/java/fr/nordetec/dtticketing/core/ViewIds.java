/*
 * Holds two view identifier constants; NEXT_VIEW_ID is one above VIEW_ID.
 */
package fr.nordetec.dtticketing.core;

public final class ViewIds {
  public static final int VIEW_ID = 2131361856;
  
  public static final int NEXT_VIEW_ID = 2131361857;
}
