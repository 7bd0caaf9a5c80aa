package fr.nordetec.dtticketing.core;

public final class StringIds {
  /**
   * Compile-time constant, inlined into callers, so changing it means rebuilding them.
   */
  public static final int STRING_ID = 2131886835;
}
