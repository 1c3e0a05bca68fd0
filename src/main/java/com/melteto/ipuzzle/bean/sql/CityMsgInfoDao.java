/*
 * Declares the database operations on the CityMsgInfo table. The inserts replace any row with a
 * matching chatId. Lookups go by chatId, id, state or chatType. Three queries work on the rows
 * with state 1, ordered by chatId: one reads the latest ten, one reads the rows before a given
 * chatId, and one trims the oldest 500.
 */
package com.melteto.ipuzzle.bean.sql;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface CityMsgInfoDao {
    @Update
    void updateCityMsgInfo(CityMsgInfo cityMsgInfo);

    /**
     * REPLACE overwrites the row with the same chatId instead of failing on the key conflict.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(CityMsgInfo info);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertList(List<CityMsgInfo> infoList);

    /**
     * Returns the row with this chatId, or null when none matches.
     */
    @Query("select * from CityMsgInfo where chatId=:chatId")
    CityMsgInfo queryCityMsgInfo(long chatId);

    /**
     * The inner query takes the ten state-1 rows with the highest chatId, and the outer query
     * sorts them back in ascending order. For example, rows 1 to 15 give rows 6 to 15, oldest
     * first.
     */
    @Query("select * from (select * from CityMsgInfo where state=1 order by chatId desc limit 10) temp_city order by chatId")
    List<CityMsgInfo> getNewHbList();

    //获取chatId小于lastChatId的数据
    @Query("select * from CityMsgInfo where state = 1 and chatId < :lastChatId order by chatId asc ")
    List<CityMsgInfo> queryPreList(long lastChatId);

    //删除
    @Query("delete from CityMsgInfo where chatId<:chatId")
    void deleteCityMsgInfo(long chatId);

    //按chatType查询
    @Query("select * from CityMsgInfo where chatType=:type")
    List<CityMsgInfo> getHbList(int type);

    @Query("select * from CityMsgInfo")
    List<CityMsgInfo> getAll();

    /**
     * Returns all rows with the given state; an unknown state gives an empty list.
     */
    @Query("select * from CityMsgInfo where state=:state")
    List<CityMsgInfo> getAllByState(int state);

    /**
     * Sets hbIsReceive to 1 on every row whose id matches, since id is not a unique key.
     */
    @Query("update CityMsgInfo set hbIsReceive = 1 where id=:id")
    void updateCityMsgInfoById(long id);

    @Query("select * from CityMsgInfo where id=:id")
    CityMsgInfo queryCityMsgInfoById(long id);

    /**
     * Deletes the 500 lowest-chatId rows that have state 1, or all of them when fewer exist. Rows
     * with any other state are never removed.
     */
    @Query("delete from CityMsgInfo where chatId in (select chatId from CityMsgInfo where state=1 order by chatId asc limit 500)")
    void deleteMoreData();
}
