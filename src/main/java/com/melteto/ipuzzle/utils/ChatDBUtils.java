/*
 * Builds the Room database lazily on the first call with double-checked locking. The volatile
 * field makes the finished instance visible to other threads.
 */
package com.melteto.ipuzzle.utils;

import android.content.Context;

import androidx.room.Room;

import com.melteto.ipuzzle.bean.sql.ChatDB;

/**
 * One ChatDB per process. The DAOs are called from the UI thread, hence allowMainThreadQueries.
 */
public class ChatDBUtils {
    private static final String DB_NAME = "chat_info.db";
    private static volatile ChatDB chatDB;

    public static ChatDB getInstance(Context context) {
        if (chatDB == null) {
            synchronized (ChatDBUtils.class) {
                if (chatDB == null) {
                    // The application context is used, so the database does not keep the caller's
                    // Activity alive.
                    chatDB = Room.databaseBuilder(context.getApplicationContext(), ChatDB.class, DB_NAME)
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return chatDB;
    }
}
