/*
 * Maps DownloadFile objects onto the ten-column DOWNLOAD_FILE table for greenDAO. The column
 * order, _id, FILE_NAME, URL, FILE_PATH, TOTAL_BYTES, SO_FAR_BYTES, SPEED, TYPE, TASK_ID, TIME, is
 * shared by the Properties ordinals, the 1-based bind slots and the cursor offsets, so all three
 * must change together. Nullable fields are written by leaving their slot unbound and are read
 * back through isNull checks. The five primitive fields are always bound and read directly,
 * matching their NOT NULL columns. A Date travels as its millisecond value in both directions.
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
 * DAO for table "DOWNLOAD_FILE". The time is stored as INTEGER milliseconds.
 */
public class DownloadFileDao extends AbstractDao<DownloadFile, Long> {

    public static final String TABLENAME = "DOWNLOAD_FILE";

    /**
     * Properties of entity DownloadFile, usable in query builders.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FileName = new Property(1, String.class, "fileName", false, "FILE_NAME");
        public final static Property Url = new Property(2, String.class, "url", false, "URL");
        public final static Property FilePath = new Property(3, String.class, "filePath", false, "FILE_PATH");
        /**
         * A primitive long maps to a NOT NULL column, unlike the nullable Long id.
         */
        public final static Property TotalBytes = new Property(4, long.class, "totalBytes", false, "TOTAL_BYTES");
        public final static Property SoFarBytes = new Property(5, long.class, "soFarBytes", false, "SO_FAR_BYTES");
        public final static Property Speed = new Property(6, int.class, "speed", false, "SPEED");
        public final static Property Type = new Property(7, int.class, "type", false, "TYPE");
        public final static Property TaskId = new Property(8, int.class, "taskId", false, "TASK_ID");
        /**
         * Date properties are stored in an INTEGER column as milliseconds.
         */
        public final static Property Time = new Property(9, Date.class, "time", false, "TIME");
    }

    public DownloadFileDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true, a repeat call on an existing table does nothing rather than fail.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_FILE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"FILE_NAME\" TEXT," +
                "\"URL\" TEXT," +
                "\"FILE_PATH\" TEXT," +
                "\"TOTAL_BYTES\" INTEGER NOT NULL ," +
                "\"SO_FAR_BYTES\" INTEGER NOT NULL ," +
                "\"SPEED\" INTEGER NOT NULL ," +
                "\"TYPE\" INTEGER NOT NULL ," +
                "\"TASK_ID\" INTEGER NOT NULL ," +
                "\"TIME\" INTEGER);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_FILE\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadFile entity) {
        // Clears values left on this reused statement by a previous entity, so a null filePath
        // becomes NULL instead of the earlier path.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves slot 1 NULL, so SQLite assigns a new row id.
            stmt.bindLong(1, id);
        }
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(2, fileName);
        }
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(4, filePath);
        }
        // Primitive fields are bound with no null check, so these five slots are never NULL and
        // the NOT NULL constraints hold; int values are widened to long.
        stmt.bindLong(5, entity.getTotalBytes());
        stmt.bindLong(6, entity.getSoFarBytes());
        stmt.bindLong(7, entity.getSpeed());
        stmt.bindLong(8, entity.getType());
        stmt.bindLong(9, entity.getTaskId());
        Date time = entity.getTime();
        if (time != null) {
            // For example, a Date 1500 ms after the epoch is stored as 1500; a null time leaves
            // slot 10 NULL.
            stmt.bindLong(10, time.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadFile entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(2, fileName);
        }
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(4, filePath);
        }
        stmt.bindLong(5, entity.getTotalBytes());
        stmt.bindLong(6, entity.getSoFarBytes());
        stmt.bindLong(7, entity.getSpeed());
        stmt.bindLong(8, entity.getType());
        stmt.bindLong(9, entity.getTaskId());
        Date time = entity.getTime();
        if (time != null) {
            stmt.bindLong(10, time.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of the entity's first column; with offset 0, _id is column 0 and
        // TIME is column 9.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DownloadFile readEntity(Cursor cursor, int offset) {
        // The NOT NULL columns at offsets 4 to 8 are read without isNull; only TIME is turned back
        // into a Date, from the stored milliseconds.
        return new DownloadFile(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.getLong(offset + 4),
                cursor.getLong(offset + 5),
                cursor.getInt(offset + 6),
                cursor.getInt(offset + 7),
                cursor.getInt(offset + 8),
                cursor.isNull(offset + 9) ? null : new Date(cursor.getLong(offset + 9)));
    }

    @Override
    public void readEntity(Cursor cursor, DownloadFile entity, int offset) {
        // Refreshes an existing object in place; choose and icon are not touched.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFileName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFilePath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTotalBytes(cursor.getLong(offset + 4));
        entity.setSoFarBytes(cursor.getLong(offset + 5));
        entity.setSpeed(cursor.getInt(offset + 6));
        entity.setType(cursor.getInt(offset + 7));
        entity.setTaskId(cursor.getInt(offset + 8));
        entity.setTime(cursor.isNull(offset + 9) ? null : new Date(cursor.getLong(offset + 9)));
    }

    @Override
    protected final Long updateKeyAfterInsert(DownloadFile entity, long rowId) {
        // For example, row id 12 from an insert becomes the entity's id, so later updates target
        // row 12.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DownloadFile entity) {
        // A null entity gives a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DownloadFile entity) {
        // True once the record has been inserted or was read from the table.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update() on stored records, which rewrites progress and type on the same row.
        return true;
    }
}
