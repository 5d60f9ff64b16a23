/*
 * Maps History objects onto the four-column HISTORY table for greenDAO. The column order _id,
 * TITLE, URL, TIME is shared by the Properties ordinals, the 1-based bind slots and the cursor
 * offsets, so they must change together. Every column is nullable: a null field is written by
 * leaving its slot unbound after clearBindings and is read back through an isNull check. After an
 * insert the row id is copied into the entity, which is what hasKey tests.
 */
package cn.garralin.browser.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Date;

/**
 * DAO for table "HISTORY". The time is stored as INTEGER milliseconds.
 */
public class HistoryDao extends AbstractDao<History, Long> {

    public static final String TABLENAME = "HISTORY";

    /**
     * Properties of entity History, usable in query builders.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Url = new Property(2, String.class, "url", false, "URL");
        /**
         * Ordinal 3 is the cursor offset of TIME, and 3 plus one gives its bind slot 4.
         */
        public final static Property Time = new Property(3, Date.class, "time", false, "TIME");
    }

    public HistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists true this becomes CREATE TABLE IF NOT EXISTS, so a repeat call does not
        // fail.
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"TITLE\" TEXT," +
                "\"URL\" TEXT," +
                "\"TIME\" INTEGER);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, History entity) {
        // The statement is reused between entities; clearing it stops a null url from keeping the
        // previous entity's url.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves slot 1 NULL, so SQLite assigns a new row id.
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
        Date time = entity.getTime();
        if (time != null) {
            // A visit recorded 2000 ms after the epoch is stored as 2000.
            stmt.bindLong(4, time.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, History entity) {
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
        Date time = entity.getTime();
        if (time != null) {
            stmt.bindLong(4, time.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of the entity's first column; with offset 4, the id is read
        // from column 4 and the time from column 7.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public History readEntity(Cursor cursor, int offset) {
        // A NULL TIME gives a null Date; otherwise the stored milliseconds are turned back into a
        // Date.
        return new History(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : new Date(cursor.getLong(offset + 3)));
    }

    @Override
    public void readEntity(Cursor cursor, History entity, int offset) {
        // Refreshes an existing object in place; isChoose is left as it was.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime(cursor.isNull(offset + 3) ? null : new Date(cursor.getLong(offset + 3)));
    }

    @Override
    protected final Long updateKeyAfterInsert(History entity, long rowId) {
        // The inserted row's id becomes the entity's id, for example 3 after inserting into a
        // table whose largest id ever used was 2.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(History entity) {
        // A null entity gives a null key.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(History entity) {
        // True for history rows read from the table or already inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update() on stored history rows.
        return true;
    }
}
