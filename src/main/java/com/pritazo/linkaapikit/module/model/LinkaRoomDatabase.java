/*
 * Room database for the app's Linka records, with the DAO reached through getLinkaDao. It is
 * exposed as one lazily built, process-wide instance. The instance registers two schema migrations
 * to version 13 and runs a task when the database file is first created.
 */
package com.pritazo.linkaapikit.module.model;

import android.content.Context;
import android.os.AsyncTask;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class LinkaRoomDatabase extends RoomDatabase {

    public abstract LinkaDao getLinkaDao();

    private static volatile LinkaRoomDatabase instance;

    /**
     * Double-checked locking on the volatile field builds the database once even when threads
     * race. The application context is used so that the instance does not hold an Activity.
     * allowMainThreadQueries lets the DAO be called from the UI thread.
     */
    public static LinkaRoomDatabase getInstance(final Context context) {
        if (instance == null) {
            synchronized (LinkaRoomDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                            LinkaRoomDatabase.class, "Linka.db")
                            .addMigrations(MIGRATION_12_13, MIGRATION_11_13)
                            .allowMainThreadQueries()
                            .addCallback(new Callback() {
                                @Override
                                public void onCreate(SupportSQLiteDatabase db) {
                                    // onCreate runs only when the database is first created, not
                                    // on later opens or migrations.
                                    super.onCreate(db);
                                    new PopulateTask(instance).execute();
                                }
                            })
                            .build();
                }
            }
        }
        return instance;
    }

    /**
     * Both migrations run no SQL, so a database at version 11 or 12 is reopened as version 13 with
     * its tables as they were.
     */
    static final Migration MIGRATION_12_13 = new Migration(12, 13) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
        }
    };

    static final Migration MIGRATION_11_13 = new Migration(11, 13) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
        }
    };

    private static class PopulateTask extends AsyncTask<Void, Void, Void> {

        public PopulateTask(LinkaRoomDatabase instance) {
        }

        @Override
        protected Void doInBackground(final Void... params) {
            return null;
        }
    }
}
