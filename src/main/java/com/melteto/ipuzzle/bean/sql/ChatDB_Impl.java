/*
 * Implements ChatDB for Room: it builds the open helper that creates, checks and opens the
 * ChatInfo and CityMsgInfo tables, watches both for changes, empties them on request and hands out
 * one DAO object of each kind. On first open createAllTables makes both tables and stores
 * IDENTITY_HASH in room_master_table. On later opens RoomOpenHelper compares that stored hash and,
 * through onValidateSchema, compares the real columns with CHAT_INFO_COLUMNS and
 * CITY_MSG_INFO_COLUMNS. The CREATE statements, the column arrays and IDENTITY_HASH must change
 * together, with a higher database version.
 */
package com.melteto.ipuzzle.bean.sql;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Written by hand in the form Room 2.2.5 generates, because annotation processing is off in this
 * build. Room.databaseBuilder finds it by name. The table columns follow the bind order of
 * ChatInfoDao_Impl and CityMsgInfoDao_Impl: ints and longs are INTEGER NOT NULL, strings TEXT.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatDB_Impl extends ChatDB {
  // Written into room_master_table when the tables are created, and passed to RoomOpenHelper
  // twice, as the identity hash and as the legacy hash; Room refuses to open a file whose stored
  // value differs from it.
  private static final String IDENTITY_HASH = "cec9fa1a8e0f1af40351df47e1bb4381";

  // One row per column: the name, the SQL type, the not-null flag as "1" or "0", and the primary
  // key position (1 for chatId, 0 for the rest). These rows must match the CREATE statement
  // exactly, or opening fails validation.
  private static final String[][] CHAT_INFO_COLUMNS = {
      {"chatId", "INTEGER", "1", "1"}, {"userName", "TEXT", "0", "0"},
      {"userHeadPath", "TEXT", "0", "0"}, {"isSelf", "INTEGER", "1", "0"},
      {"chatType", "INTEGER", "1", "0"}, {"hbIsReceive", "INTEGER", "1", "0"},
      {"face", "TEXT", "0", "0"}, {"chatContent", "TEXT", "0", "0"},
      {"localDefHead", "INTEGER", "1", "0"}, {"state", "INTEGER", "1", "0"}};

  // Same layout as CHAT_INFO_COLUMNS; CityMsgInfo differs only by the extra id column, a NOT NULL
  // INTEGER that is not the key.
  private static final String[][] CITY_MSG_INFO_COLUMNS = {
      {"chatId", "INTEGER", "1", "1"}, {"id", "INTEGER", "1", "0"},
      {"userName", "TEXT", "0", "0"}, {"userHeadPath", "TEXT", "0", "0"},
      {"isSelf", "INTEGER", "1", "0"}, {"chatType", "INTEGER", "1", "0"},
      {"hbIsReceive", "INTEGER", "1", "0"}, {"face", "TEXT", "0", "0"},
      {"chatContent", "TEXT", "0", "0"}, {"localDefHead", "INTEGER", "1", "0"},
      {"state", "INTEGER", "1", "0"}};

  private volatile ChatInfoDao _chatInfoDao;

  private volatile CityMsgInfoDao _cityMsgInfoDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) sets schema version 1; RoomOpenHelper calls the methods below when it creates,
    // opens, checks or migrates the file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ChatInfo` (`chatId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userName` TEXT, `userHeadPath` TEXT, `isSelf` INTEGER NOT NULL, `chatType` INTEGER NOT NULL, `hbIsReceive` INTEGER NOT NULL, `face` TEXT, `chatContent` TEXT, `localDefHead` INTEGER NOT NULL, `state` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CityMsgInfo` (`chatId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `userName` TEXT, `userHeadPath` TEXT, `isSelf` INTEGER NOT NULL, `chatType` INTEGER NOT NULL, `hbIsReceive` INTEGER NOT NULL, `face` TEXT, `chatContent` TEXT, `localDefHead` INTEGER NOT NULL, `state` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 is the one row Room reads back for the identity check on each later open.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs when Room falls back to a destructive migration; after both tables are dropped,
        // each registered callback gets onDestructiveMigration.
        _db.execSQL("DROP TABLE IF EXISTS `ChatInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `CityMsgInfo`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // ChatInfo is checked first and its failure is returned at once, so when both tables
        // differ only ChatInfo is reported.
        RoomOpenHelper.ValidationResult _result = validateTable(_db, "ChatInfo", CHAT_INFO_COLUMNS);
        if (!_result.isValid) {
          return _result;
        }
        return validateTable(_db, "CityMsgInfo", CITY_MSG_INFO_COLUMNS);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Compares the table found in the file with the columns the DAOs expect (name, type, not null,
   * primary key position).
   */
  private static RoomOpenHelper.ValidationResult validateTable(SupportSQLiteDatabase _db, String _table, String[][] _columns) {
    final HashMap<String, TableInfo.Column> _columnsMap = new HashMap<String, TableInfo.Column>(_columns.length);
    for (String[] _column : _columns) {
      // For example, {"chatId", "INTEGER", "1", "1"} becomes a column chatId of type INTEGER, not
      // null, at primary key position 1, with no default value.
      _columnsMap.put(_column[0], new TableInfo.Column(_column[0], _column[1], "1".equals(_column[2]),
          Integer.parseInt(_column[3]), null, TableInfo.CREATED_FROM_ENTITY));
    }
    final TableInfo _info = new TableInfo(_table, _columnsMap, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
    final TableInfo _existing = TableInfo.read(_db, _table);
    // An extra, missing or differently typed column in the file fails here, and the message shows
    // both the expected and the found table.
    if (!_info.equals(_existing)) {
      return new RoomOpenHelper.ValidationResult(false, _table + "(com.melteto.ipuzzle.bean.sql." + _table + ").\n"
          + " Expected:\n" + _info + "\n"
          + " Found:\n" + _existing);
    }
    return new RoomOpenHelper.ValidationResult(true, null);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ChatInfo", "CityMsgInfo");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Both deletes share one transaction, so both tables are emptied or neither is. DELETE does
      // not reset AUTOINCREMENT, so new rows get higher chatIds than the removed ones.
      _db.execSQL("DELETE FROM `ChatInfo`");
      _db.execSQL("DELETE FROM `CityMsgInfo`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction the WAL is checkpointed; SQLite does not allow VACUUM inside a
      // transaction, so it runs only when no outer transaction is open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ChatInfoDao chatInfoDao() {
    // Double-checked creation: the usual path reads the volatile field without locking, and the
    // null test inside the lock stops a second DAO from being built when two threads arrive
    // together.
    if (_chatInfoDao != null) {
      return _chatInfoDao;
    } else {
      synchronized (this) {
        if (_chatInfoDao == null) {
          _chatInfoDao = new ChatInfoDao_Impl(this);
        }
        return _chatInfoDao;
      }
    }
  }

  @Override
  public CityMsgInfoDao cityMsgInfoDao() {
    // Same lazy, once-only creation as chatInfoDao.
    if (_cityMsgInfoDao != null) {
      return _cityMsgInfoDao;
    } else {
      synchronized (this) {
        if (_cityMsgInfoDao == null) {
          _cityMsgInfoDao = new CityMsgInfoDao_Impl(this);
        }
        return _cityMsgInfoDao;
      }
    }
  }
}
