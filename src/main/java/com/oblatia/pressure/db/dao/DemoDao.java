package com.oblatia.pressure.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.oblatia.pressure.bean.VideoOneTypeResponse;

import java.util.List;

/**
 * <p>类描述： room数据库 entity 表的 Dao 层类 </p>
 */
@Dao
public interface DemoDao {
    /**
     * Returns every row of entity; an empty table gives an empty list rather than null.
     */
    @Query("SELECT * FROM entity" )
    public List<VideoOneTypeResponse.RowsDTO> getStudentList();

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM entity where dbId = :id" )
    public VideoOneTypeResponse.RowsDTO getStudentById(int id);

    /**
     * Uses the default conflict strategy, so inserting a row whose primary key already exists
     * throws instead of replacing it.
     */
    @Insert
    public void insertStudent(VideoOneTypeResponse.RowsDTO user);

    /**
     * Rows are matched by primary key only; a row that isn't stored is silently ignored.
     */
    @Delete
    public void deleteStudent(VideoOneTypeResponse.RowsDTO user);

    @Update
    public void upDateStudent(VideoOneTypeResponse.RowsDTO user);
}
