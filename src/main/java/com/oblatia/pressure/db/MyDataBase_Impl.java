/*
 * Implements MyDataBase for Room. createOpenHelper supplies a callback that creates the entity
 * table, checks the schema on disk against the expected columns, and passes lifecycle events on to
 * registered callbacks. createInvalidationTracker watches the entity table. clearAllTables empties
 * it. entityDao lazily builds one DemoDao_Impl per database.
 */
package com.oblatia.pressure.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.oblatia.pressure.db.dao.DemoDao;
import com.oblatia.pressure.db.dao.DemoDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MyDataBase_Impl extends MyDataBase {
  // Volatile so that the first, unlocked read in entityDao sees a fully built instance written by
  // another thread.
  private volatile DemoDao _demoDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) matches version = 1 in @Database. The two hash strings at the end of the call
    // are the schema identities that RoomOpenHelper compares with the one stored in the file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // The columns here must match the map in onValidateSchema exactly. If either side changes
        // alone, validation fails when the database opens.
        db.execSQL("CREATE TABLE IF NOT EXISTS `entity` (`dbId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `videoId` INTEGER, `userId` TEXT, `title` TEXT, `keywords` TEXT, `description` TEXT, `coverImage` TEXT, `link` TEXT, `sourceLink` TEXT, `tags` TEXT, `upVote` INTEGER, `shareNum` INTEGER, `hit` INTEGER, `replyNum` INTEGER, `favourite` INTEGER, `useNum` INTEGER, `shareFlag` INTEGER, `freeFlag` INTEGER, `userName` TEXT, `avatar` TEXT, `collectionFlag` INTEGER, `adId` TEXT, `adFlag` INTEGER, `adType` TEXT, `categoryId` TEXT, `categoryName` TEXT, `duration` TEXT, `sort` INTEGER, `author` TEXT, `status` TEXT, `priceTags` TEXT, `priceCode` TEXT, `extFlag` TEXT, `params1` TEXT, `params2` TEXT, `params3` TEXT, `params4` TEXT, `params5` TEXT)");
        // Holds the schema identity so later opens can check it.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Fixed row id 42 with INSERT OR REPLACE keeps a single identity row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '321fc1ac419f3cba26400ee8bd5bf2f0')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Dropping the table loses all saved rows, so each registered callback is told through
        // onDestructiveMigration.
        db.execSQL("DROP TABLE IF EXISTS `entity`");
        // mCallbacks is null when no callbacks were added to the builder, so every loop over it is
        // guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The database is stored before the tracker starts and before the callbacks run, so those
        // callbacks can already use it.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Runs before any migration step touches the file.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Intentionally empty: there is nothing to restore after a migration here.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The capacity of 38 equals the column count. Only dbId has notNull true and primary-key
        // position 1; every other column is nullable with position 0.
        final HashMap<String, TableInfo.Column> _columnsEntity = new HashMap<String, TableInfo.Column>(38);
        _columnsEntity.put("dbId", new TableInfo.Column("dbId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntity.put("videoId", new TableInfo.Column("videoId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntity.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntity.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntity.put("keywords", new TableInfo.Column("keywords", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntity.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntity.put("coverImage", new TableInfo.Column("coverImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntity.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntity.put("sourceLink", new TableInfo.Column("sourceLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntity.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntity.put("upVote", new TableInfo.Column("upVote", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntity.put("shareNum", new TableInfo.Column("shareNum", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntity.put("hit", new TableInfo.Column("hit", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntity.put("replyNum", new TableInfo.Column("replyNum", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntity.put("favourite", new TableInfo.Column("favourite", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntity.put("useNum", new TableInfo.Column("useNum", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntity.put("shareFlag", new TableInfo.Column("shareFlag", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntity.put("freeFlag", new TableInfo.Column("freeFlag", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntity.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntity.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntity.put("collectionFlag", new TableInfo.Column("collectionFlag", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntity.put("adId", new TableInfo.Column("adId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntity.put("adFlag", new TableInfo.Column("adFlag", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntity.put("adType", new TableInfo.Column("adType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntity.put("categoryId", new TableInfo.Column("categoryId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntity.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntity.put("duration", new TableInfo.Column("duration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntity.put("sort", new TableInfo.Column("sort", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntity.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntity.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntity.put("priceTags", new TableInfo.Column("priceTags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntity.put("priceCode", new TableInfo.Column("priceCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntity.put("extFlag", new TableInfo.Column("extFlag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntity.put("params1", new TableInfo.Column("params1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntity.put("params2", new TableInfo.Column("params2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntity.put("params3", new TableInfo.Column("params3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntity.put("params4", new TableInfo.Column("params4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntity.put("params5", new TableInfo.Column("params5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // There are no foreign keys or indices, so the comparison below depends on the table name
        // and the columns.
        final HashSet<TableInfo.ForeignKey> _foreignKeysEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEntity = new TableInfo("entity", _columnsEntity, _foreignKeysEntity, _indicesEntity);
        final TableInfo _existingEntity = TableInfo.read(db, "entity");
        // On a mismatch the message prints the expected and found tables, and Room refuses to open
        // the database.
        if (! _infoEntity.equals(_existingEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "entity(com.oblatia.pressure.bean.VideoOneTypeResponse.RowsDTO).\n"
                  + " Expected:\n" + _infoEntity + "\n"
                  + " Found:\n" + _existingEntity);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "321fc1ac419f3cba26400ee8bd5bf2f0", "855ed2681f59986a6413851a209d5767");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder configuration, which decides which SQLite binding opens
    // the file.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables or views. Observers are notified
    // only after writes to "entity".
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "entity");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs inside a transaction. The finally block ends that transaction even if the
      // delete throws.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `entity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint moves WAL contents into the main file, and the returned cursor is closed at
      // once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public DemoDao entityDao() {
    // Double-checked locking: there is a fast return without the lock, and the null test is
    // repeated under the lock so only one DemoDao_Impl is ever created.
    if (_demoDao != null) {
      return _demoDao;
    } else {
      synchronized(this) {
        if(_demoDao == null) {
          _demoDao = new DemoDao_Impl(this);
        }
        return _demoDao;
      }
    }
  }
}
