// Stand-in for LitePal 2.x (not served): maps a model class to its table by reflection (lower-cased field names as columns).
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class ModelTable {
    private static final Set<String> created = new HashSet<>();

    private ModelTable() {
    }

    /** Creates the class's table if it does not exist yet and returns its name. */
    public static synchronized String ensure(SQLiteDatabase db, Class<?> modelClass) {
        String table = modelClass.getSimpleName().toLowerCase(Locale.ROOT);
        // This stub only creates a missing table and never alters an existing one, so a field
        // added to a model later gets no column. LitePal upgrades its tables when the version in
        // litepal.xml rises.
        if (created.add(db.getPath() + "/" + table)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
                    .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : fields(modelClass)) {
                Class<?> t = f.getType();
                String type = t == String.class || t == char.class || t == Character.class ? "TEXT"
                        : t == float.class || t == Float.class || t == double.class || t == Double.class ? "REAL" : "INTEGER";
                sql.append(", ").append(column(f)).append(' ').append(type);
            }
            db.execSQL(sql.append(')').toString());
        }
        return table;
    }

    static List<Field> fields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                // Fields of other model types and collection fields fail stored() and are dropped,
                // so associations are never saved. LitePal maps such fields to foreign-key columns
                // or join tables.
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || !stored(f.getType())
                        || column(f).equals("id")) {
                    continue;
                }
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    private static boolean stored(Class<?> t) {
        return t.isPrimitive() || t == String.class || t == Date.class || t == Integer.class || t == Long.class
                || t == Short.class || t == Byte.class || t == Boolean.class || t == Float.class || t == Double.class
                || t == Character.class;
    }

    private static String column(Field f) {
        return f.getName().toLowerCase(Locale.ROOT);
    }

    static ContentValues values(Object model) {
        ContentValues values = new ContentValues();
        try {
            for (Field f : fields(model.getClass())) {
                Object v = f.get(model);
                String key = column(f);
                if (v == null) {
                    values.putNull(key);
                } else if (v instanceof Boolean) {
                    values.put(key, (Boolean) v ? 1 : 0);
                } else if (v instanceof Date) {
                    values.put(key, ((Date) v).getTime());
                } else if (v instanceof Float || v instanceof Double) {
                    values.put(key, ((Number) v).doubleValue());
                } else if (v instanceof Number) {
                    values.put(key, ((Number) v).longValue());
                } else {
                    values.put(key, v.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    /** Builds a model object from the cursor's current row. */
    public static <T> T read(Cursor cursor, Class<T> modelClass) {
        try {
            Constructor<T> ctor = modelClass.getDeclaredConstructor();
            ctor.setAccessible(true);
            T model = ctor.newInstance();
            int idColumn = cursor.getColumnIndex("id");
            if (model instanceof LitePalSupport && idColumn >= 0) {
                ((LitePalSupport) model).id = cursor.getLong(idColumn);
            }
            for (Field f : fields(modelClass)) {
                int i = cursor.getColumnIndex(column(f));
                if (i < 0 || cursor.isNull(i)) {
                    continue;
                }
                Class<?> t = f.getType();
                Object v;
                if (t == String.class) {
                    v = cursor.getString(i);
                } else if (t == int.class || t == Integer.class) {
                    v = cursor.getInt(i);
                } else if (t == long.class || t == Long.class) {
                    v = cursor.getLong(i);
                } else if (t == short.class || t == Short.class) {
                    v = cursor.getShort(i);
                } else if (t == byte.class || t == Byte.class) {
                    v = (byte) cursor.getInt(i);
                } else if (t == boolean.class || t == Boolean.class) {
                    v = cursor.getInt(i) != 0;
                } else if (t == float.class || t == Float.class) {
                    v = cursor.getFloat(i);
                } else if (t == double.class || t == Double.class) {
                    v = cursor.getDouble(i);
                } else if (t == Date.class) {
                    v = new Date(cursor.getLong(i));
                } else if (!cursor.getString(i).isEmpty()) {
                    v = cursor.getString(i).charAt(0);
                } else {
                    continue;
                }
                f.set(model, v);
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read a " + modelClass.getName() + " row", e);
        }
    }
}
