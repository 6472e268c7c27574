/*
 * Lookups, bulk insert and update, and a full clear for linka_table. Insert skips locks whose MAC
 * address key is already stored. findByLockAddress uses LIKE, so % or _ in the address act as
 * wildcards.
 */
package com.pritazo.linkaapikit.module.model;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

/**
 * Room DAO for linka_table; LinkaDaoImpl is its generated implementation.
 */
@Dao
public interface LinkaDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertAll(Linka... linkas);

    @Query("SELECT * from linka_table WHERE lock_address LIKE :address")
    Linka findByLockAddress(String address);

    @Query("SELECT * from linka_table")
    List<Linka> getAll();

    @Update
    void updateAll(Linka... linkas);

    @Query("DELETE FROM linka_table")
    void clear();
}
