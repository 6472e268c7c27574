package com.priratix.database.base

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.datacapture.dao.LocalDao

/**
 * Room database for the app; DAO access goes through faqDao().
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun faqDao(): LocalDao

    companion object {
        private var instance: AppDatabase? = null

        /**
         * Built only on the first call, and later calls return the same instance. The application
         * context keeps the database from holding an Activity.
         */
        fun getDatabase(context: Context): AppDatabase? {
            if (instance == null) {
                instance = Room.databaseBuilder(
                    context.getApplicationContext(),
                    AppDatabase::class.java,
                    "water_club_database"
                ).c().e().d() as AppDatabase
            }
            return instance
        }
    }
}
