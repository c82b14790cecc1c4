// Stand-in for LitePal 2.x (not served): a query built by LitePal.where(..).order(..).
package org.litepal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.ModelTable;

import java.util.ArrayList;
import java.util.List;

public class FluentQuery {
    private final String[] conditions;
    private String orderBy;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public FluentQuery order(String column) {
        orderBy = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        SQLiteDatabase db = LitePal.getDatabase();
        List<T> rows = new ArrayList<>();
        // Tables appear on first use here; LitePal creates them up front from litepal.xml's mapped
        // classes.
        Cursor cursor = db.query(ModelTable.ensure(db, modelClass), null, LitePal.clause(conditions),
                LitePal.args(conditions), null, null, orderBy);
        try {
            while (cursor.moveToNext()) {
                rows.add(ModelTable.read(cursor, modelClass));
            }
        } finally {
            cursor.close();
        }
        return rows;
    }
}
