package com.melteto.ipuzzle.bean.sql;

import androidx.room.Database;
import androidx.room.RoomDatabase;

/**
 * Local chat store. Annotation processing is off in this build, so ChatDB_Impl is kept by hand
 * and must follow any change here.
 */
@Database(entities = {ChatInfo.class, CityMsgInfo.class}, version = 1, exportSchema = false)
public abstract class ChatDB extends RoomDatabase {

    // Both tables share one file and one version. Any column change needs the version, a migration
    // and ChatDB_Impl changed together.
    public abstract ChatInfoDao chatInfoDao();

    public abstract CityMsgInfoDao cityMsgInfoDao();
}
