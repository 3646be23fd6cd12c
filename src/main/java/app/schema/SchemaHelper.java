/*
 * Groups three unrelated static helpers. One runs four SQL statements on a database in a fixed
 * order. One maps a type number to a constant name. One passes key to the Composer's
 * updateRememberedValue and then passes index and value to its apply.
 */
package app.schema;

import android.database.sqlite.SQLiteDatabase;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class SchemaHelper {
  /** Executes the four statements in order. */
  public static void executeStatements(
          SQLiteDatabase db, String brands, String colors, String categories, String models) {
      // Each execSQL finishes before the next starts. If one throws, the later statements are not
      // run, and this method does not undo the earlier ones.
      db.execSQL(brands);
      db.execSQL(colors);
      db.execSQL(categories);
      db.execSQL(models);
  }

  /** Maps a 1-based type ordinal to its constant name. */
  public static String tableNameForType(int categoryId) {
      // For example, 1 gives COMPONENT_GROUPS and 6 gives COLOR_GROUPS.
      switch (categoryId) {
          case 1:
              return "COMPONENT_GROUPS";
          case 2:
              return "COMPONENTS_IN_A_GROUP";
          case 3:
              return "COMPONENT_STYLES";
          case 4:
              return "COMPONENT_DETAIL";
          case 5:
              return "SHOWKASE_CATEGORIES";
          case 6:
              return "COLOR_GROUPS";
          case 7:
              return "COLORS_IN_A_GROUP";
          case 8:
              return "TYPOGRAPHY_GROUPS";
          case 9:
              return "TYPOGRAPHY_IN_A_GROUP";
          default:
              // Any value outside 1 to 9, including 0 and negatives, ends in a
              // NullPointerException, because throw null throws that.
              throw null;
      }
  }

  public static void bindLookup(int key, Composer stmt, int index, Function2 value) {
      stmt.updateRememberedValue(key);
      stmt.apply(index, value);
  }
}
