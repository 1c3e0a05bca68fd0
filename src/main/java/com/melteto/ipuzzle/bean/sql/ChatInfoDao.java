/*
 * Declares the reads and writes the app makes on the ChatInfo table.
 */
package com.melteto.ipuzzle.bean.sql;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface ChatInfoDao {
    /**
     * REPLACE: a row whose chatId already exists is deleted and written again, while chatId 0 gets
     * a new key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ChatInfo city);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertList(List<ChatInfo> ChatInfoList);

    @Update
    void updateChatInfo(ChatInfo city);

    @Query("delete from ChatInfo where chatId=:chatId")
    void deleteChatInfo(long chatId);

    /**
     * Returns null when no row has that chatId.
     */
    @Query("select * from ChatInfo where chatId=:chatId")
    ChatInfo queryChatInfo(long chatId);

    /**
     * Rows come back in no set order, since the query has no ORDER BY.
     */
    @Query("select * from ChatInfo")
    List<ChatInfo> getAll();

    @Query("select * from ChatInfo where state=:state")
    List<ChatInfo> getAllByState(int state);

    //最后一条已显示的消息
    @Query("select * from ChatInfo where state = 1 order by chatId desc limit 1")
    ChatInfo queryLastChatInfo();
}
