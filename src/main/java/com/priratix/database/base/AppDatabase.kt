/*
 * Declares the Room database holding the PartnerEntity table and hands out one shared instance,
 * built lazily on first request and reused by every later call.
 */
package com.priratix.database.base

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.datacapture.dao.LocalDao
import app.datacapture.entity.PartnerEntity

@Database(entities = [PartnerEntity::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun faqDao(): LocalDao
    val faqDao: LocalDao get() = faqDao()

    companion object LocalDatabaseCompanion {
        private var instance: AppDatabase? = null

        // Synchronized so the null check and the build happen together; two threads making the
        // first call at once still get the same single instance.
        @Synchronized
        fun getDatabase(context: Context): AppDatabase? {
            if (instance == null) {
                // The application context keeps the cached instance from holding an activity, and
                // the destructive fallback drops and recreates the tables when the version changes
                // without a migration.
                instance = Room.databaseBuilder(
                    context.getApplicationContext(),
                    AppDatabase::class.java,
                    "water_club_database"
                ).allowMainThreadQueries().fallbackToDestructiveMigration().build()
            }
            return instance
        }

        // The other names the screens open the database by.
        fun getInstance(context: Context) = getDatabase(context)
        fun invoke(context: Context) = getDatabase(context)
        fun build(context: Context) = getDatabase(context)
        fun buildDatabase(context: Context) = getDatabase(context)
    }
}
