/*
 * Stores and reads ChatInfo rows in a Room database on behalf of the ChatInfoDao interface. The
 * constructor builds three reusable SQL statements once: an insert-or-replace, an update keyed by
 * chatId, and a delete by chatId. Each write method runs one of them inside a transaction that it
 * begins and ends on the shared RoomDatabase. The read methods bind their arguments to a pooled
 * RoomSQLiteQuery, open a cursor and copy the ten columns into new ChatInfo objects. They close
 * the cursor and release the query in a finally block. Every method first asserts that no
 * suspending transaction is open before it touches the database.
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

public final class ChatInfoDao_Impl implements ChatInfoDao {
  /**
   * Database that every statement, query and transaction in this class runs against; it is passed
   * in through the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Reusable INSERT OR REPLACE statement: an entity whose chatId matches an existing row replaces
   * that row rather than failing.
   */
  private final EntityInsertionAdapter<ChatInfo> __insertionAdapterOfChatInfo;

  /**
   * Reusable UPDATE OR ABORT statement that targets the row whose chatId equals the entity's
   * chatId; a constraint failure aborts the statement.
   */
  private final EntityDeletionOrUpdateAdapter<ChatInfo> __updateAdapterOfChatInfo;

  /**
   * Pooled delete-by-chatId statement; each acquire must be paired with a release so the compiled
   * statement can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteChatInfo;

  public ChatInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatInfo = new EntityInsertionAdapter<ChatInfo>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a chatId of 0 into NULL, so an unsaved entity lets the database
        // choose its key instead of writing 0. For example, chatId 0 inserts a fresh row, while
        // chatId 7 replaces any existing row 7.
        return "INSERT OR REPLACE INTO `ChatInfo` (`chatId`,`userName`,`userHeadPath`,`isSelf`,`chatType`,`hbIsReceive`,`face`,`chatContent`,`localDefHead`,`state`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatInfo value) {
        // Placeholder positions must follow the column list in the query, from 1 for chatId to 10
        // for state. String fields bind NULL when they are null, and int fields are bound with
        // bindLong.
        stmt.bindLong(1, value.getChatId());
        if (value.getUserName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserName());
        }
        if (value.getUserHeadPath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserHeadPath());
        }
        stmt.bindLong(4, value.getIsSelf());
        stmt.bindLong(5, value.getChatType());
        stmt.bindLong(6, value.getHbIsReceive());
        if (value.getFace() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFace());
        }
        if (value.getChatContent() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getChatContent());
        }
        stmt.bindLong(9, value.getLocalDefHead());
        stmt.bindLong(10, value.getState());
      }
    };
    this.__updateAdapterOfChatInfo = new EntityDeletionOrUpdateAdapter<ChatInfo>(__db) {
      @Override
      public String createQuery() {
        // The key is both set and matched, so the SET clause rewrites chatId to the value it
        // already has. Only the row with that chatId changes, and a chatId with no row updates
        // nothing.
        return "UPDATE OR ABORT `ChatInfo` SET `chatId` = ?,`userName` = ?,`userHeadPath` = ?,`isSelf` = ?,`chatType` = ?,`hbIsReceive` = ?,`face` = ?,`chatContent` = ?,`localDefHead` = ?,`state` = ? WHERE `chatId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatInfo value) {
        // Positions 1 to 10 follow the SET list in the same order as the insert; position 11 is
        // bound separately for the WHERE clause.
        stmt.bindLong(1, value.getChatId());
        if (value.getUserName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserName());
        }
        if (value.getUserHeadPath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserHeadPath());
        }
        stmt.bindLong(4, value.getIsSelf());
        stmt.bindLong(5, value.getChatType());
        stmt.bindLong(6, value.getHbIsReceive());
        if (value.getFace() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFace());
        }
        if (value.getChatContent() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getChatContent());
        }
        stmt.bindLong(9, value.getLocalDefHead());
        stmt.bindLong(10, value.getState());
        // Binds the WHERE chatId from the same getter as position 1, so the update matches the
        // entity's current key. If the two positions held different values, the row's key would be
        // moved.
        stmt.bindLong(11, value.getChatId());
      }
    };
    // The statement is shared, so the bound chatId must be set again on each acquire before it is
    // executed.
    this.__preparedStmtOfDeleteChatInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from ChatInfo where chatId=?";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces one entity in its own transaction. If the insert throws,
   * setTransactionSuccessful is skipped and endTransaction rolls the write back.
   */
  @Override
  public void insert(final ChatInfo city) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChatInfo.insert(city);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes the whole list in one transaction, so a failure on any element rolls back every element
   * written before it. An empty list commits with no rows changed.
   */
  @Override
  public void insertList(final List<ChatInfo> ChatInfoList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChatInfo.insert(ChatInfoList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates the row with the entity's chatId inside a transaction. An entity with no matching row
   * changes nothing and does not throw.
   */
  @Override
  public void updateChatInfo(final ChatInfo city) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfChatInfo.handle(city);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the single row with this chatId. The id is bound before the transaction opens. The
   * release comes after endTransaction in finally, so the statement goes back to the pool even
   * when the delete throws. An absent id deletes nothing.
   */
  @Override
  public void deleteChatInfo(final long chatId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteChatInfo.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, chatId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteChatInfo.release(_stmt);
    }
  }

  /**
   * Returns the row whose chatId equals the argument, or null when no row matches. At most the
   * first cursor row is read.
   */
  @Override
  public ChatInfo queryChatInfo(final long chatId) {
    final String _sql = "select * from ChatInfo where chatId=?";
    // Acquires a pooled query sized for one argument; it is handed back by release in the finally
    // block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, chatId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read. getColumnIndexOrThrow
      // throws if the result lacks any of the ten columns, which also guards the select * against
      // a changed table.
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfUserHeadPath = CursorUtil.getColumnIndexOrThrow(_cursor, "userHeadPath");
      final int _cursorIndexOfIsSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelf");
      final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
      final int _cursorIndexOfHbIsReceive = CursorUtil.getColumnIndexOrThrow(_cursor, "hbIsReceive");
      final int _cursorIndexOfFace = CursorUtil.getColumnIndexOrThrow(_cursor, "face");
      final int _cursorIndexOfChatContent = CursorUtil.getColumnIndexOrThrow(_cursor, "chatContent");
      final int _cursorIndexOfLocalDefHead = CursorUtil.getColumnIndexOrThrow(_cursor, "localDefHead");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final ChatInfo _result;
      // moveToFirst is false on an empty result, which is how the null return is chosen.
      if(_cursor.moveToFirst()) {
        _result = new ChatInfo();
        final long _tmpChatId;
        _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
        _result.setChatId(_tmpChatId);
        final String _tmpUserName;
        // Each String column is checked with isNull first, so a SQL NULL becomes a Java null
        // rather than going through getString.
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
        final int _tmpIsSelf;
        _tmpIsSelf = _cursor.getInt(_cursorIndexOfIsSelf);
        _result.setIsSelf(_tmpIsSelf);
        final int _tmpChatType;
        _tmpChatType = _cursor.getInt(_cursorIndexOfChatType);
        _result.setChatType(_tmpChatType);
        final int _tmpHbIsReceive;
        _tmpHbIsReceive = _cursor.getInt(_cursorIndexOfHbIsReceive);
        _result.setHbIsReceive(_tmpHbIsReceive);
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
        final int _tmpLocalDefHead;
        _tmpLocalDefHead = _cursor.getInt(_cursorIndexOfLocalDefHead);
        _result.setLocalDefHead(_tmpLocalDefHead);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _result.setState(_tmpState);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor before releasing the query so the pooled query is reused only after its
      // cursor is done; both run even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row, or an empty list when the table is empty. There is no ORDER BY, so the list
   * follows the order in which SQLite returns the rows.
   */
  @Override
  public List<ChatInfo> getAll() {
    final String _sql = "select * from ChatInfo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfUserHeadPath = CursorUtil.getColumnIndexOrThrow(_cursor, "userHeadPath");
      final int _cursorIndexOfIsSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelf");
      final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
      final int _cursorIndexOfHbIsReceive = CursorUtil.getColumnIndexOrThrow(_cursor, "hbIsReceive");
      final int _cursorIndexOfFace = CursorUtil.getColumnIndexOrThrow(_cursor, "face");
      final int _cursorIndexOfChatContent = CursorUtil.getColumnIndexOrThrow(_cursor, "chatContent");
      final int _cursorIndexOfLocalDefHead = CursorUtil.getColumnIndexOrThrow(_cursor, "localDefHead");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      // Sized from getCount so the list does not regrow while rows are appended.
      final List<ChatInfo> _result = new ArrayList<ChatInfo>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits each row exactly once and skips
      // itself on an empty cursor.
      while(_cursor.moveToNext()) {
        final ChatInfo _item;
        _item = new ChatInfo();
        final long _tmpChatId;
        _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
        _item.setChatId(_tmpChatId);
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
        final int _tmpIsSelf;
        _tmpIsSelf = _cursor.getInt(_cursorIndexOfIsSelf);
        _item.setIsSelf(_tmpIsSelf);
        final int _tmpChatType;
        _tmpChatType = _cursor.getInt(_cursorIndexOfChatType);
        _item.setChatType(_tmpChatType);
        final int _tmpHbIsReceive;
        _tmpHbIsReceive = _cursor.getInt(_cursorIndexOfHbIsReceive);
        _item.setHbIsReceive(_tmpHbIsReceive);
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
        final int _tmpLocalDefHead;
        _tmpLocalDefHead = _cursor.getInt(_cursorIndexOfLocalDefHead);
        _item.setLocalDefHead(_tmpLocalDefHead);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _item.setState(_tmpState);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row whose state equals the argument, mapped the same way as getAll. A state that
   * no row has gives an empty list.
   */
  @Override
  public List<ChatInfo> getAllByState(final int state) {
    final String _sql = "select * from ChatInfo where state=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int state is widened to long for binding; SQLite compares it as an integer.
    _statement.bindLong(_argIndex, state);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfUserHeadPath = CursorUtil.getColumnIndexOrThrow(_cursor, "userHeadPath");
      final int _cursorIndexOfIsSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelf");
      final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
      final int _cursorIndexOfHbIsReceive = CursorUtil.getColumnIndexOrThrow(_cursor, "hbIsReceive");
      final int _cursorIndexOfFace = CursorUtil.getColumnIndexOrThrow(_cursor, "face");
      final int _cursorIndexOfChatContent = CursorUtil.getColumnIndexOrThrow(_cursor, "chatContent");
      final int _cursorIndexOfLocalDefHead = CursorUtil.getColumnIndexOrThrow(_cursor, "localDefHead");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final List<ChatInfo> _result = new ArrayList<ChatInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChatInfo _item;
        _item = new ChatInfo();
        final long _tmpChatId;
        _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
        _item.setChatId(_tmpChatId);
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
        final int _tmpIsSelf;
        _tmpIsSelf = _cursor.getInt(_cursorIndexOfIsSelf);
        _item.setIsSelf(_tmpIsSelf);
        final int _tmpChatType;
        _tmpChatType = _cursor.getInt(_cursorIndexOfChatType);
        _item.setChatType(_tmpChatType);
        final int _tmpHbIsReceive;
        _tmpHbIsReceive = _cursor.getInt(_cursorIndexOfHbIsReceive);
        _item.setHbIsReceive(_tmpHbIsReceive);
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
        final int _tmpLocalDefHead;
        _tmpLocalDefHead = _cursor.getInt(_cursorIndexOfLocalDefHead);
        _item.setLocalDefHead(_tmpLocalDefHead);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _item.setState(_tmpState);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the state-1 row with the highest chatId, or null if no row has state 1. For example,
   * with state-1 rows 3, 8 and 5 and a state-0 row 9, it returns row 8.
   */
  @Override
  public ChatInfo queryLastChatInfo() {
    final String _sql = "select * from ChatInfo where state = 1 order by chatId desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfUserHeadPath = CursorUtil.getColumnIndexOrThrow(_cursor, "userHeadPath");
      final int _cursorIndexOfIsSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelf");
      final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
      final int _cursorIndexOfHbIsReceive = CursorUtil.getColumnIndexOrThrow(_cursor, "hbIsReceive");
      final int _cursorIndexOfFace = CursorUtil.getColumnIndexOrThrow(_cursor, "face");
      final int _cursorIndexOfChatContent = CursorUtil.getColumnIndexOrThrow(_cursor, "chatContent");
      final int _cursorIndexOfLocalDefHead = CursorUtil.getColumnIndexOrThrow(_cursor, "localDefHead");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final ChatInfo _result;
      if(_cursor.moveToFirst()) {
        _result = new ChatInfo();
        final long _tmpChatId;
        _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
        _result.setChatId(_tmpChatId);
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
        final int _tmpIsSelf;
        _tmpIsSelf = _cursor.getInt(_cursorIndexOfIsSelf);
        _result.setIsSelf(_tmpIsSelf);
        final int _tmpChatType;
        _tmpChatType = _cursor.getInt(_cursorIndexOfChatType);
        _result.setChatType(_tmpChatType);
        final int _tmpHbIsReceive;
        _tmpHbIsReceive = _cursor.getInt(_cursorIndexOfHbIsReceive);
        _result.setHbIsReceive(_tmpHbIsReceive);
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
        final int _tmpLocalDefHead;
        _tmpLocalDefHead = _cursor.getInt(_cursorIndexOfLocalDefHead);
        _result.setLocalDefHead(_tmpLocalDefHead);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _result.setState(_tmpState);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because every mapped column is a long, an int or a String, so no type
   * converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
