// Stand-in for SQLCipher's DatabaseUtils (see stubs/net/sqlcipher/database/SQLiteDatabase.java):
// only InsertHelper, whose rows go through the database's replace. It encrypts nothing.
package net.sqlcipher;

import android.content.ContentValues;

import net.sqlcipher.database.SQLiteDatabase;

public class DatabaseUtils {

  public static class InsertHelper {

    private final SQLiteDatabase database;
    private final String tableName;

    public InsertHelper(final SQLiteDatabase database, final String tableName) {
      this.database = database;
      this.tableName = tableName;
    }

    public long replace(final ContentValues values) {
      return database.replace(tableName, null, values);
    }

    public void close() {
    }

  }

}
