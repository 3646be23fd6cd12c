/*
 * Sets up date adapters for the java.sql types only when those classes can be loaded, leaving
 * every adapter field null otherwise.
 */
package sql.types;

import json.AdapterFactory;
import json.dates.DateAdapter;

public final class SqlTypeAdapters {

  public static final boolean sqlAvailable;

  public static DateAdapter.DateKind sqlDateAdapter;

  public static AdapterFactory dateAdapter;

  public static DateAdapter.DateKind sqlTimestampAdapter;

  public static AdapterFactory timeAdapter;

  static {
    boolean available = true;
    try {
      // Loading by name lets runtimes without the java.sql package fall back to null adapters
      // instead of failing.
      Class.forName("java.sql.Date");
    } catch (ClassNotFoundException e) {
      available = false;
    }
    sqlAvailable = available;

    if (sqlAvailable) {
      sqlDateAdapter = new DateAdapter.DateKind(
          java.sql.Date.class) {
        @Override
        public java.util.Date convert(java.util.Date date) {
          // Copies the millisecond value into a new java.sql.Date; the timestamp adapter below
          // does the same for Timestamp.
          return new java.sql.Date(date.getTime());
        }
      };
      sqlTimestampAdapter = new DateAdapter.DateKind(
          java.sql.Timestamp.class) {
        @Override
        public java.util.Date convert(java.util.Date date) {
          return new java.sql.Timestamp(date.getTime());
        }
      };
      dateAdapter = SqlDateAdapter.FACTORY;
      timeAdapter = SqlTimeAdapter.FACTORY;
      timestampAdapter = SqlTimestampAdapter.FACTORY;
    } else {
      sqlDateAdapter = null;
      sqlTimestampAdapter = null;
      dateAdapter = null;
      timeAdapter = null;
      timestampAdapter = null;
    }
  }

  /**
   * Declared after the static block yet assigned inside it; having no initializer of its own, it
   * keeps that value.
   */
  public static AdapterFactory timestampAdapter;
}
