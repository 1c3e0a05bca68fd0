/*
 * Stores `CityMsgInfo` objects in the `CityMsgInfo` SQLite table through Room, and turns rows back
 * into objects. The constructor builds one insert adapter, one update adapter and three reusable
 * statements; the write methods share these. Each write runs in its own transaction, which commits
 * only if `setTransactionSuccessful` is reached; an exception skips that call, so `endTransaction`
 * in `finally` rolls the write back. Each read binds its arguments and opens a cursor. It finds
 * column positions by name and copies every row field by field into a new `CityMsgInfo`. It then
 * closes the cursor and releases the query in `finally`.
 */
package com.melteto.ipuzzle.bean.sql;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CityMsgInfoDao_Impl implements CityMsgInfoDao {
  // The database every adapter and statement below is bound to. Every write method opens and ends
  // its transaction on this object, and every read runs its query against it.
  private final RoomDatabase __db;

  // Writes whole objects with `INSERT OR REPLACE`. An insert whose key clashes with an existing
  // row replaces that row instead of failing.
  private final EntityInsertionAdapter<CityMsgInfo> __insertionAdapterOfCityMsgInfo;

  // Rewrites every column of the row whose `chatId` matches the object's `chatId`.
  private final EntityDeletionOrUpdateAdapter<CityMsgInfo> __updateAdapterOfCityMsgInfo;

  // The three shared statements are compiled lazily and reused across calls. Each caller must
  // `acquire` one before binding and `release` it when done, so the next caller can get it again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteCityMsgInfo;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMoreData;

  private final SharedSQLiteStatement __preparedStmtOfUpdateCityMsgInfoById;

  public CityMsgInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Column order in the SQL and parameter indexes in `bind` must line up one to one. Adding a
    // column means changing both together.
    this.__insertionAdapterOfCityMsgInfo = new EntityInsertionAdapter<CityMsgInfo>(__db) {
      @Override
      public String createQuery() {
        // `nullif(?, 0)` sends a `chatId` of 0 as NULL. On an integer key column SQLite then
        // assigns the next rowid itself. A nonzero `chatId` is stored as given and replaces any
        // row already holding it.
        return "INSERT OR REPLACE INTO `CityMsgInfo` (`chatId`,`id`,`userName`,`userHeadPath`,`isSelf`,`chatType`,`hbIsReceive`,`face`,`chatContent`,`localDefHead`,`state`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CityMsgInfo value) {
        // Index 1 feeds the `nullif`. For example, `chatId` 0 binds 0, which becomes NULL and gets
        // a new key, while `chatId` 42 binds 42 and overwrites row 42 if it exists.
        stmt.bindLong(1, value.getChatId());
        stmt.bindLong(2, value.getId());
        // Each nullable string is checked first, so a null field is stored as SQL NULL through
        // `bindNull` rather than handed to `bindString`.
        if (value.getUserName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserName());
        }
        if (value.getUserHeadPath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserHeadPath());
        }
        // Int fields are widened to long for binding. SQLite stores them as plain integers, and
        // the read methods narrow them back with `getInt`.
        stmt.bindLong(5, value.getIsSelf());
        stmt.bindLong(6, value.getChatType());
        stmt.bindLong(7, value.getHbIsReceive());
        if (value.getFace() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFace());
        }
        if (value.getChatContent() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getChatContent());
        }
        stmt.bindLong(10, value.getLocalDefHead());
        stmt.bindLong(11, value.getState());
      }
    };
    // Binds the same eleven columns as the insert adapter, in the same order, plus a twelfth
    // parameter for the WHERE clause.
    this.__updateAdapterOfCityMsgInfo = new EntityDeletionOrUpdateAdapter<CityMsgInfo>(__db) {
      @Override
      public String createQuery() {
        // `OR ABORT` makes a constraint violation abort this statement with an error. A `chatId`
        // that matches no row simply updates nothing.
        return "UPDATE OR ABORT `CityMsgInfo` SET `chatId` = ?,`id` = ?,`userName` = ?,`userHeadPath` = ?,`isSelf` = ?,`chatType` = ?,`hbIsReceive` = ?,`face` = ?,`chatContent` = ?,`localDefHead` = ?,`state` = ? WHERE `chatId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CityMsgInfo value) {
        stmt.bindLong(1, value.getChatId());
        stmt.bindLong(2, value.getId());
        if (value.getUserName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserName());
        }
        if (value.getUserHeadPath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserHeadPath());
        }
        stmt.bindLong(5, value.getIsSelf());
        stmt.bindLong(6, value.getChatType());
        stmt.bindLong(7, value.getHbIsReceive());
        if (value.getFace() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFace());
        }
        if (value.getChatContent() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getChatContent());
        }
        stmt.bindLong(10, value.getLocalDefHead());
        stmt.bindLong(11, value.getState());
        // The WHERE parameter takes the same `chatId` as index 1, so this update never moves a row
        // to a different key.
        stmt.bindLong(12, value.getChatId());
      }
    };
    this.__preparedStmtOfDeleteCityMsgInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The strict less-than keeps the boundary row. With an argument of 100, rows 1 through 99
        // go and row 100 stays.
        final String _query = "delete from CityMsgInfo where chatId<?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMoreData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The subquery picks up to 500 rows with `state` 1 that have the smallest `chatId` values,
        // and the outer delete removes exactly those. If only 30 such rows exist, all 30 go. Rows
        // with any other `state` are never touched.
        final String _query = "delete from CityMsgInfo where chatId in (select chatId from CityMsgInfo where state=1 order by chatId asc limit 500)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCityMsgInfoById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on `id`, not on `chatId`. Every row sharing that `id` gets `hbIsReceive` set to
        // 1; if none share it, nothing changes.
        final String _query = "update CityMsgInfo set hbIsReceive = 1 where id=?";
        return _query;
      }
    };
  }

  // Inserts or replaces one row inside its own transaction.
  @Override
  public void insert(final CityMsgInfo cityMsgInfo) {
    // Refuses to run this blocking call inside a suspending transaction on the same database. The
    // same guard opens every method here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCityMsgInfo.insert(cityMsgInfo);
      // Marking success must come after the insert. If the insert throws, this line is skipped and
      // `endTransaction` rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // All list elements go in under one transaction, so one failing element rolls back the whole
  // batch. An empty list commits an empty transaction.
  @Override
  public void insertList(final List<CityMsgInfo> cityMsgInfoList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCityMsgInfo.insert(cityMsgInfoList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // `handle` returns the number of rows changed, but this method discards it, so callers cannot
  // tell whether any row matched.
  @Override
  public void updateCityMsgInfo(final CityMsgInfo cityMsgInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCityMsgInfo.handle(cityMsgInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every row whose `chatId` is below the given value, using the shared statement.
  @Override
  public void deleteCityMsgInfo(final long chatId) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction starts. It is released only after
    // `endTransaction`, in `finally`, so it returns to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCityMsgInfo.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, chatId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCityMsgInfo.release(_stmt);
    }
  }

  // Takes no arguments, so nothing is bound between `acquire` and execution. Each call removes at
  // most 500 rows with `state` 1.
  @Override
  public void deleteMoreData() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMoreData.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMoreData.release(_stmt);
    }
  }

  // Sets the `hbIsReceive` flag on matching rows. It follows the same acquire, bind, transaction
  // and release order as `deleteCityMsgInfo`.
  @Override
  public void updateCityMsgInfoById(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCityMsgInfoById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCityMsgInfoById.release(_stmt);
    }
  }

  // The query has no ORDER BY clause, so callers must not rely on the row order. An empty table
  // yields an empty list, never null.
  @Override
  public List<CityMsgInfo> getAll() {
    final String _sql = "select * from CityMsgInfo";
    // The second argument is the number of bind parameters; this query has 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // `false` keeps the cursor as returned rather than copying it into memory, and `null` passes
    // no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once, before the loop. `getColumnIndexOrThrow` throws if the
      // table lacks a column, which surfaces schema mismatches at read time.
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfUserHeadPath = CursorUtil.getColumnIndexOrThrow(_cursor, "userHeadPath");
      final int _cursorIndexOfIsSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelf");
      final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
      final int _cursorIndexOfHbIsReceive = CursorUtil.getColumnIndexOrThrow(_cursor, "hbIsReceive");
      final int _cursorIndexOfFace = CursorUtil.getColumnIndexOrThrow(_cursor, "face");
      final int _cursorIndexOfChatContent = CursorUtil.getColumnIndexOrThrow(_cursor, "chatContent");
      final int _cursorIndexOfLocalDefHead = CursorUtil.getColumnIndexOrThrow(_cursor, "localDefHead");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      // Sized from the row count so the list does not grow while rows are added.
      final List<CityMsgInfo> _result = new ArrayList<CityMsgInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CityMsgInfo _item;
        _item = new CityMsgInfo();
        _item.setChatId(_cursor.getLong(_cursorIndexOfChatId));
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        final String _tmpUserName;
        // Each nullable text column is tested with `isNull`, so a SQL NULL reaches the object as
        // Java null.
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _tmpUserName = null;
        } else {
          _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        }
        _item.setUserName(_tmpUserName);
        final String _tmpUserHeadPath;
        if (_cursor.isNull(_cursorIndexOfUserHeadPath)) {
          _tmpUserHeadPath = null;
        } else {
          _tmpUserHeadPath = _cursor.getString(_cursorIndexOfUserHeadPath);
        }
        _item.setUserHeadPath(_tmpUserHeadPath);
        _item.setIsSelf(_cursor.getInt(_cursorIndexOfIsSelf));
        _item.setChatType(_cursor.getInt(_cursorIndexOfChatType));
        _item.setHbIsReceive(_cursor.getInt(_cursorIndexOfHbIsReceive));
        final String _tmpFace;
        if (_cursor.isNull(_cursorIndexOfFace)) {
          _tmpFace = null;
        } else {
          _tmpFace = _cursor.getString(_cursorIndexOfFace);
        }
        _item.setFace(_tmpFace);
        final String _tmpChatContent;
        if (_cursor.isNull(_cursorIndexOfChatContent)) {
          _tmpChatContent = null;
        } else {
          _tmpChatContent = _cursor.getString(_cursorIndexOfChatContent);
        }
        _item.setChatContent(_tmpChatContent);
        _item.setLocalDefHead(_cursor.getInt(_cursorIndexOfLocalDefHead));
        _item.setState(_cursor.getInt(_cursorIndexOfState));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, and both happen even if mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the row with this `chatId`, or null when none exists.
  @Override
  public CityMsgInfo queryCityMsgInfo(final long chatId) {
    final String _sql = "select * from CityMsgInfo where chatId=?";
    // Declares one bind parameter, which is filled at index 1 just below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, chatId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfUserHeadPath = CursorUtil.getColumnIndexOrThrow(_cursor, "userHeadPath");
      final int _cursorIndexOfIsSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelf");
      final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
      final int _cursorIndexOfHbIsReceive = CursorUtil.getColumnIndexOrThrow(_cursor, "hbIsReceive");
      final int _cursorIndexOfFace = CursorUtil.getColumnIndexOrThrow(_cursor, "face");
      final int _cursorIndexOfChatContent = CursorUtil.getColumnIndexOrThrow(_cursor, "chatContent");
      final int _cursorIndexOfLocalDefHead = CursorUtil.getColumnIndexOrThrow(_cursor, "localDefHead");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final CityMsgInfo _result;
      // Only the first row is read. With no match, `moveToFirst` fails and the method returns
      // null.
      if(_cursor.moveToFirst()) {
        _result = new CityMsgInfo();
        _result.setChatId(_cursor.getLong(_cursorIndexOfChatId));
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        final String _tmpUserName;
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _tmpUserName = null;
        } else {
          _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        }
        _result.setUserName(_tmpUserName);
        final String _tmpUserHeadPath;
        if (_cursor.isNull(_cursorIndexOfUserHeadPath)) {
          _tmpUserHeadPath = null;
        } else {
          _tmpUserHeadPath = _cursor.getString(_cursorIndexOfUserHeadPath);
        }
        _result.setUserHeadPath(_tmpUserHeadPath);
        _result.setIsSelf(_cursor.getInt(_cursorIndexOfIsSelf));
        _result.setChatType(_cursor.getInt(_cursorIndexOfChatType));
        _result.setHbIsReceive(_cursor.getInt(_cursorIndexOfHbIsReceive));
        final String _tmpFace;
        if (_cursor.isNull(_cursorIndexOfFace)) {
          _tmpFace = null;
        } else {
          _tmpFace = _cursor.getString(_cursorIndexOfFace);
        }
        _result.setFace(_tmpFace);
        final String _tmpChatContent;
        if (_cursor.isNull(_cursorIndexOfChatContent)) {
          _tmpChatContent = null;
        } else {
          _tmpChatContent = _cursor.getString(_cursorIndexOfChatContent);
        }
        _result.setChatContent(_tmpChatContent);
        _result.setLocalDefHead(_cursor.getInt(_cursorIndexOfLocalDefHead));
        _result.setState(_cursor.getInt(_cursorIndexOfState));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Filters on `id`, which this code does not treat as unique. When several rows share the `id`,
  // only the first one the cursor returns is mapped.
  @Override
  public CityMsgInfo queryCityMsgInfoById(final long id) {
    final String _sql = "select * from CityMsgInfo where id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfUserHeadPath = CursorUtil.getColumnIndexOrThrow(_cursor, "userHeadPath");
      final int _cursorIndexOfIsSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelf");
      final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
      final int _cursorIndexOfHbIsReceive = CursorUtil.getColumnIndexOrThrow(_cursor, "hbIsReceive");
      final int _cursorIndexOfFace = CursorUtil.getColumnIndexOrThrow(_cursor, "face");
      final int _cursorIndexOfChatContent = CursorUtil.getColumnIndexOrThrow(_cursor, "chatContent");
      final int _cursorIndexOfLocalDefHead = CursorUtil.getColumnIndexOrThrow(_cursor, "localDefHead");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final CityMsgInfo _result;
      if(_cursor.moveToFirst()) {
        _result = new CityMsgInfo();
        _result.setChatId(_cursor.getLong(_cursorIndexOfChatId));
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        final String _tmpUserName;
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _tmpUserName = null;
        } else {
          _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        }
        _result.setUserName(_tmpUserName);
        final String _tmpUserHeadPath;
        if (_cursor.isNull(_cursorIndexOfUserHeadPath)) {
          _tmpUserHeadPath = null;
        } else {
          _tmpUserHeadPath = _cursor.getString(_cursorIndexOfUserHeadPath);
        }
        _result.setUserHeadPath(_tmpUserHeadPath);
        _result.setIsSelf(_cursor.getInt(_cursorIndexOfIsSelf));
        _result.setChatType(_cursor.getInt(_cursorIndexOfChatType));
        _result.setHbIsReceive(_cursor.getInt(_cursorIndexOfHbIsReceive));
        final String _tmpFace;
        if (_cursor.isNull(_cursorIndexOfFace)) {
          _tmpFace = null;
        } else {
          _tmpFace = _cursor.getString(_cursorIndexOfFace);
        }
        _result.setFace(_tmpFace);
        final String _tmpChatContent;
        if (_cursor.isNull(_cursorIndexOfChatContent)) {
          _tmpChatContent = null;
        } else {
          _tmpChatContent = _cursor.getString(_cursorIndexOfChatContent);
        }
        _result.setChatContent(_tmpChatContent);
        _result.setLocalDefHead(_cursor.getInt(_cursorIndexOfLocalDefHead));
        _result.setState(_cursor.getInt(_cursorIndexOfState));
      } else {
        // No row with this `id` gives null, not an empty object.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row whose `chatType` equals the argument, in unspecified order, or an empty list
  // when none match.
  @Override
  public List<CityMsgInfo> getHbList(final int chatType) {
    final String _sql = "select * from CityMsgInfo where chatType=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, chatType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfUserHeadPath = CursorUtil.getColumnIndexOrThrow(_cursor, "userHeadPath");
      final int _cursorIndexOfIsSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelf");
      final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
      final int _cursorIndexOfHbIsReceive = CursorUtil.getColumnIndexOrThrow(_cursor, "hbIsReceive");
      final int _cursorIndexOfFace = CursorUtil.getColumnIndexOrThrow(_cursor, "face");
      final int _cursorIndexOfChatContent = CursorUtil.getColumnIndexOrThrow(_cursor, "chatContent");
      final int _cursorIndexOfLocalDefHead = CursorUtil.getColumnIndexOrThrow(_cursor, "localDefHead");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final List<CityMsgInfo> _result = new ArrayList<CityMsgInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CityMsgInfo _item;
        _item = new CityMsgInfo();
        _item.setChatId(_cursor.getLong(_cursorIndexOfChatId));
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        final String _tmpUserName;
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _tmpUserName = null;
        } else {
          _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        }
        _item.setUserName(_tmpUserName);
        final String _tmpUserHeadPath;
        if (_cursor.isNull(_cursorIndexOfUserHeadPath)) {
          _tmpUserHeadPath = null;
        } else {
          _tmpUserHeadPath = _cursor.getString(_cursorIndexOfUserHeadPath);
        }
        _item.setUserHeadPath(_tmpUserHeadPath);
        _item.setIsSelf(_cursor.getInt(_cursorIndexOfIsSelf));
        _item.setChatType(_cursor.getInt(_cursorIndexOfChatType));
        _item.setHbIsReceive(_cursor.getInt(_cursorIndexOfHbIsReceive));
        final String _tmpFace;
        if (_cursor.isNull(_cursorIndexOfFace)) {
          _tmpFace = null;
        } else {
          _tmpFace = _cursor.getString(_cursorIndexOfFace);
        }
        _item.setFace(_tmpFace);
        final String _tmpChatContent;
        if (_cursor.isNull(_cursorIndexOfChatContent)) {
          _tmpChatContent = null;
        } else {
          _tmpChatContent = _cursor.getString(_cursorIndexOfChatContent);
        }
        _item.setChatContent(_tmpChatContent);
        _item.setLocalDefHead(_cursor.getInt(_cursorIndexOfLocalDefHead));
        _item.setState(_cursor.getInt(_cursorIndexOfState));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns rows with `state` 1 and `chatId` strictly below the argument, oldest key first. For
  // stored `chatId` values 3, 5 and 9 with argument 9, it returns 3 then 5.
  @Override
  public List<CityMsgInfo> queryPreList(final long chatId) {
    // The `state` value is fixed in the SQL text, so only `chatId` is bound.
    final String _sql = "select * from CityMsgInfo where state = 1 and chatId < ? order by chatId asc ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, chatId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfUserHeadPath = CursorUtil.getColumnIndexOrThrow(_cursor, "userHeadPath");
      final int _cursorIndexOfIsSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelf");
      final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
      final int _cursorIndexOfHbIsReceive = CursorUtil.getColumnIndexOrThrow(_cursor, "hbIsReceive");
      final int _cursorIndexOfFace = CursorUtil.getColumnIndexOrThrow(_cursor, "face");
      final int _cursorIndexOfChatContent = CursorUtil.getColumnIndexOrThrow(_cursor, "chatContent");
      final int _cursorIndexOfLocalDefHead = CursorUtil.getColumnIndexOrThrow(_cursor, "localDefHead");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final List<CityMsgInfo> _result = new ArrayList<CityMsgInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CityMsgInfo _item;
        _item = new CityMsgInfo();
        _item.setChatId(_cursor.getLong(_cursorIndexOfChatId));
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        final String _tmpUserName;
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _tmpUserName = null;
        } else {
          _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        }
        _item.setUserName(_tmpUserName);
        final String _tmpUserHeadPath;
        if (_cursor.isNull(_cursorIndexOfUserHeadPath)) {
          _tmpUserHeadPath = null;
        } else {
          _tmpUserHeadPath = _cursor.getString(_cursorIndexOfUserHeadPath);
        }
        _item.setUserHeadPath(_tmpUserHeadPath);
        _item.setIsSelf(_cursor.getInt(_cursorIndexOfIsSelf));
        _item.setChatType(_cursor.getInt(_cursorIndexOfChatType));
        _item.setHbIsReceive(_cursor.getInt(_cursorIndexOfHbIsReceive));
        final String _tmpFace;
        if (_cursor.isNull(_cursorIndexOfFace)) {
          _tmpFace = null;
        } else {
          _tmpFace = _cursor.getString(_cursorIndexOfFace);
        }
        _item.setFace(_tmpFace);
        final String _tmpChatContent;
        if (_cursor.isNull(_cursorIndexOfChatContent)) {
          _tmpChatContent = null;
        } else {
          _tmpChatContent = _cursor.getString(_cursorIndexOfChatContent);
        }
        _item.setChatContent(_tmpChatContent);
        _item.setLocalDefHead(_cursor.getInt(_cursorIndexOfLocalDefHead));
        _item.setState(_cursor.getInt(_cursorIndexOfState));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row whose `state` equals the argument, with no ordering, or an empty list.
  @Override
  public List<CityMsgInfo> getAllByState(final int state) {
    final String _sql = "select * from CityMsgInfo where state=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, state);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfUserHeadPath = CursorUtil.getColumnIndexOrThrow(_cursor, "userHeadPath");
      final int _cursorIndexOfIsSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelf");
      final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
      final int _cursorIndexOfHbIsReceive = CursorUtil.getColumnIndexOrThrow(_cursor, "hbIsReceive");
      final int _cursorIndexOfFace = CursorUtil.getColumnIndexOrThrow(_cursor, "face");
      final int _cursorIndexOfChatContent = CursorUtil.getColumnIndexOrThrow(_cursor, "chatContent");
      final int _cursorIndexOfLocalDefHead = CursorUtil.getColumnIndexOrThrow(_cursor, "localDefHead");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final List<CityMsgInfo> _result = new ArrayList<CityMsgInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CityMsgInfo _item;
        _item = new CityMsgInfo();
        _item.setChatId(_cursor.getLong(_cursorIndexOfChatId));
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        final String _tmpUserName;
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _tmpUserName = null;
        } else {
          _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        }
        _item.setUserName(_tmpUserName);
        final String _tmpUserHeadPath;
        if (_cursor.isNull(_cursorIndexOfUserHeadPath)) {
          _tmpUserHeadPath = null;
        } else {
          _tmpUserHeadPath = _cursor.getString(_cursorIndexOfUserHeadPath);
        }
        _item.setUserHeadPath(_tmpUserHeadPath);
        _item.setIsSelf(_cursor.getInt(_cursorIndexOfIsSelf));
        _item.setChatType(_cursor.getInt(_cursorIndexOfChatType));
        _item.setHbIsReceive(_cursor.getInt(_cursorIndexOfHbIsReceive));
        final String _tmpFace;
        if (_cursor.isNull(_cursorIndexOfFace)) {
          _tmpFace = null;
        } else {
          _tmpFace = _cursor.getString(_cursorIndexOfFace);
        }
        _item.setFace(_tmpFace);
        final String _tmpChatContent;
        if (_cursor.isNull(_cursorIndexOfChatContent)) {
          _tmpChatContent = null;
        } else {
          _tmpChatContent = _cursor.getString(_cursorIndexOfChatContent);
        }
        _item.setChatContent(_tmpChatContent);
        _item.setLocalDefHead(_cursor.getInt(_cursorIndexOfLocalDefHead));
        _item.setState(_cursor.getInt(_cursorIndexOfState));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the ten highest-`chatId` rows with `state` 1, sorted ascending for display order.
  @Override
  public List<CityMsgInfo> getNewHbList() {
    // The inner query takes the ten largest keys in descending order, and the outer query sorts
    // them back ascending. With `state`-1 keys 1 through 15, the result is 6 through 15. With
    // fewer than ten such rows, all of them are returned.
    final String _sql = "select * from (select * from CityMsgInfo where state=1 order by chatId desc limit 10) temp_city order by chatId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfUserHeadPath = CursorUtil.getColumnIndexOrThrow(_cursor, "userHeadPath");
      final int _cursorIndexOfIsSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelf");
      final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
      final int _cursorIndexOfHbIsReceive = CursorUtil.getColumnIndexOrThrow(_cursor, "hbIsReceive");
      final int _cursorIndexOfFace = CursorUtil.getColumnIndexOrThrow(_cursor, "face");
      final int _cursorIndexOfChatContent = CursorUtil.getColumnIndexOrThrow(_cursor, "chatContent");
      final int _cursorIndexOfLocalDefHead = CursorUtil.getColumnIndexOrThrow(_cursor, "localDefHead");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final List<CityMsgInfo> _result = new ArrayList<CityMsgInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CityMsgInfo _item;
        _item = new CityMsgInfo();
        _item.setChatId(_cursor.getLong(_cursorIndexOfChatId));
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        final String _tmpUserName;
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _tmpUserName = null;
        } else {
          _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        }
        _item.setUserName(_tmpUserName);
        final String _tmpUserHeadPath;
        if (_cursor.isNull(_cursorIndexOfUserHeadPath)) {
          _tmpUserHeadPath = null;
        } else {
          _tmpUserHeadPath = _cursor.getString(_cursorIndexOfUserHeadPath);
        }
        _item.setUserHeadPath(_tmpUserHeadPath);
        _item.setIsSelf(_cursor.getInt(_cursorIndexOfIsSelf));
        _item.setChatType(_cursor.getInt(_cursorIndexOfChatType));
        _item.setHbIsReceive(_cursor.getInt(_cursorIndexOfHbIsReceive));
        final String _tmpFace;
        if (_cursor.isNull(_cursorIndexOfFace)) {
          _tmpFace = null;
        } else {
          _tmpFace = _cursor.getString(_cursorIndexOfFace);
        }
        _item.setFace(_tmpFace);
        final String _tmpChatContent;
        if (_cursor.isNull(_cursorIndexOfChatContent)) {
          _tmpChatContent = null;
        } else {
          _tmpChatContent = _cursor.getString(_cursorIndexOfChatContent);
        }
        _item.setChatContent(_tmpChatContent);
        _item.setLocalDefHead(_cursor.getInt(_cursorIndexOfLocalDefHead));
        _item.setState(_cursor.getInt(_cursorIndexOfState));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Every mapped field is a long, int or String, so this returns an empty list: no type converter
  // is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
