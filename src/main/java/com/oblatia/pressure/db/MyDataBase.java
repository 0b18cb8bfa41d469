/*
 * Room database with one table, mapped from VideoOneTypeResponse.RowsDTO and kept as one
 * process-wide instance. entityDao gives the DAO for that table.
 */
package com.oblatia.pressure.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.oblatia.pressure.bean.VideoOneTypeResponse;
import com.oblatia.pressure.db.dao.DemoDao;

@Database(entities = {VideoOneTypeResponse.RowsDTO.class}, version = 1, exportSchema = false)
public abstract class MyDataBase extends RoomDatabase {
    private static final String DATABASE_NAME = "shoucang";
    private static MyDataBase dataBaseInstance;


    // The method is synchronized so two threads cannot build two instances. It uses the
    // application context so the database does not hold on to an activity.
    public static synchronized MyDataBase getInstance(Context context) {
        if (dataBaseInstance == null) {
            dataBaseInstance = Room.databaseBuilder(
                            context.getApplicationContext(), MyDataBase.class, DATABASE_NAME)
                    .build();
        }
        return dataBaseInstance;
    }

    //映射dao类
    public abstract DemoDao entityDao();

}
