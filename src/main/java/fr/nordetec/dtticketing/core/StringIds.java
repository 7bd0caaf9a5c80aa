package fr.nordetec.dtticketing.core;

public final class StringIds {
  /**
   * Compile-time constant, inlined into callers, so changing it means rebuilding them.
   */
  public static final int STRING_ID = 2131886835;

  /**
   * The app's ticketing language code ("FR" or "EN"), the string that STRING_ID numbers.
   */
  public static final int ticketingLanguageCode = R.string.ticketing_language_code;
}
