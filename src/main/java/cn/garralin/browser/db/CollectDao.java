/*
 * Maps Collect objects onto the COLLECT table for greenDAO. One column order, _id, TITLE, URL, is
 * shared by the Properties ordinals, the 1-based bind slots and the cursor offsets, so a new
 * column must be added at the same place in all three. A null field is written by leaving its slot
 * unbound after clearBindings, which SQLite stores as NULL, and is read back through isNull
 * checks. After an insert the new row id is copied into the entity, which is what hasKey tests.
 */
package cn.garralin.browser.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "COLLECT".
 */
public class CollectDao extends AbstractDao<Collect, Long> {

    public static final String TABLENAME = "COLLECT";

    /**
     * Properties of entity Collect, usable in query builders.
     */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, property name, primary-key flag and column name;
         * ordinal 0 is also cursor offset 0 and bind slot 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Url = new Property(2, String.class, "url", false, "URL");
    }

    public CollectDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "COLLECT", so calling
     * it on a database that already has the table does nothing instead of failing.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"COLLECT\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"TITLE\" TEXT," +
                "\"URL\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLLECT\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Collect entity) {
        // Statements are reused between entities; without this, a null title would keep the
        // previous entity's bound title.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves slot 1 NULL, and SQLite then assigns a fresh row id for the INTEGER
        // PRIMARY KEY.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Collect entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor; with offset 3, _id is
        // read from column 3, title from 4 and url from 5.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Collect readEntity(Cursor cursor, int offset) {
        return new Collect(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    public void readEntity(Cursor cursor, Collect entity, int offset) {
        // Overwrites every field of an existing object, so a NULL column also sets its field back
        // to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(Collect entity, long rowId) {
        // For example, an insert that returns row id 7 leaves the entity with id 7, so a later
        // update or delete targets that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Collect entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Collect entity) {
        // True for any bookmark read from the table or already inserted; a fresh Collect with no
        // id counts as new.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update() on stored bookmarks.
        return true;
    }
}
