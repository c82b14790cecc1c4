// Stand-in for LitePal 2.x (not served): base of the stored models; a row per object, keyed by an autoincrement id.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

public class LitePalSupport {
    /** The row id; 0 until saved. */
    long id;

    /** Inserts the object, or updates its row once it has been saved. */
    public boolean save() {
        SQLiteDatabase db = LitePal.getDatabase();
        String table = ModelTable.ensure(db, getClass());
        ContentValues values = ModelTable.values(this);
        if (id > 0) {
            return db.update(table, values, "id = ?", new String[]{String.valueOf(id)}) > 0;
        }
        long row = db.insert(table, null, values);
        if (row == -1) {
            return false;
        }
        id = row;
        return true;
    }
}
