/*
 * Room database for AppDatabase with the single table datacaptureinfo, at schema version 1.
 * createOpenHelper wires a RoomOpenHelper delegate that creates, drops and checks the table, and
 * hands the opened database to the invalidation tracker. faqDao lazily builds one
 * DataCaptureInfoDao bound to this database. clearAllTables empties the table inside a Room
 * transaction. The SQLite open helper itself comes from the factory in the DatabaseConfiguration,
 * so the builder chooses the backend.
 */
package com.priratix.database.base;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.datacapture.dao.DataCaptureInfoDao;
import app.datacapture.dao.LocalDao;

import java.util.HashMap;
import java.util.HashSet;

/**
 * What Room generates for AppDatabase (Room.databaseBuilder loads it by this name): the
 * datacaptureinfo table of PartnerEntity, schema version 1, and its DAO.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Cached DAO. It is volatile so that the unlocked first read in faqDao sees an instance fully
   * published by another thread.
   */
  private volatile LocalDao _localDao;

  /**
   * This is double-checked locking. Once the DAO exists it is returned without locking. The second
   * null check inside the lock means two threads racing on the first call still create only one
   * DataCaptureInfoDao.
   */
  @Override
  public LocalDao faqDao() {
    if (_localDao != null) {
      return _localDao;
    } else {
      synchronized(this) {
        if(_localDao == null) {
          _localDao = new DataCaptureInfoDao(this);
        }
        return _localDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Room rejects this call on the main thread unless main-thread queries were allowed when the
    // database was built.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The DELETE runs inside Room's transaction so table observers are notified when it ends.
      // endTransaction in finally always closes the transaction; if the DELETE throws,
      // setTransactionSuccessful is never reached and the delete is rolled back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `datacaptureinfo`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it comes after endTransaction. It runs only
      // when write-ahead logging is off, and it shrinks the file after the deletion.
      if (!_db.isWriteAheadLoggingEnabled()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only datacaptureinfo is tracked. Observed queries on it are invalidated when its rows
    // change.
    return new InvalidationTracker(this, "datacaptureinfo");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 and the identity hash passed after the delegate are what RoomOpenHelper checks
    // against the database file. On a new file it runs createAllTables. On an older version it
    // runs migrations and then validateMigration.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column except primaryID is nullable TEXT. primaryID is an AUTOINCREMENT key, so
        // SQLite never reuses the id of a deleted row. These names and types must match the map in
        // validateMigration exactly.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `datacaptureinfo` (`primaryID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `refer_friend` TEXT, `fonts` TEXT, `geofence_color` TEXT, `geofence_color_android` TEXT, `geofence_affiliate_color` TEXT, `geofence_affiliate_color_android` TEXT, `button_color` TEXT, `button_text_color` TEXT, `login_popup_color` TEXT, `splash_img` TEXT, `background_img` TEXT, `main_img` TEXT, `locker_alert_img` TEXT, `loader_img` TEXT, `map_flag_img` TEXT, `logo_img` TEXT, `logo_shape` TEXT, `logo_size` TEXT, `flag_logo_img` TEXT, `drawer_img` TEXT, `sitename` TEXT, `primary_color` TEXT, `secondary_color` TEXT, `tertiary_color` TEXT, `welcome_popup` TEXT, `user_agreement` TEXT, `water_sport_agrement` TEXT, `terms_condition` TEXT, `application_gradient` TEXT, `referral_popup_img` TEXT, `pause_img` TEXT, `end_img` TEXT, `pause_button_text` TEXT, `end_button_text` TEXT, `pause_button_color` TEXT, `end_button_color` TEXT, `privacy_policy` TEXT, `resume_img` TEXT, `resume_button_text` TEXT, `resume_button_color` TEXT, `toogle_map_list` TEXT, `use_tertiary_text_color` TEXT, `user_id` TEXT)");
        // room_master_table holds a single row, with id 42, storing the schema's identity hash. On
        // later opens RoomOpenHelper reads it back and fails if it differs from the hash given to
        // the helper.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"29550786492073b6fb64bf76219a434a\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the data table, not room_master_table. Room calls this before rebuilding the
        // schema through createAllTables.
        _db.execSQL("DROP TABLE IF EXISTS `datacaptureinfo`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds the RoomDatabase.Callback instances added on the builder. It is null
        // when none were added, hence the check.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is recorded and the invalidation tracker is set up on it before the
        // builder's callbacks run. That way a callback that queries already finds the tracker
        // ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Expected shape of datacaptureinfo after a migration: 44 columns (primaryID plus 43 TEXT
        // columns). Each column carries its type, a NOT NULL flag and its primary-key position.
        final HashMap<String, TableInfo.Column> _columnsDatacaptureinfo = new HashMap<String, TableInfo.Column>(44);
        // primaryID is the only NOT NULL column and the only key column, at position 1. Position 0
        // on every other column means it is not part of the key.
        _columnsDatacaptureinfo.put("primaryID", new TableInfo.Column("primaryID", "INTEGER", true, 1));
        _columnsDatacaptureinfo.put("refer_friend", new TableInfo.Column("refer_friend", "TEXT", false, 0));
        _columnsDatacaptureinfo.put("fonts", new TableInfo.Column("fonts", "TEXT", false, 0));
        _columnsDatacaptureinfo.put("geofence_color", new TableInfo.Column("geofence_color", "TEXT", false, 0));
        _columnsDatacaptureinfo.put("geofence_color_android", new TableInfo.Column("geofence_color_android", "TEXT", false, 0));
        _columnsDatacaptureinfo.put("geofence_affiliate_color", new TableInfo.Column("geofence_affiliate_color", "TEXT", false, 0));
        _columnsDatacaptureinfo.put("geofence_affiliate_color_android", new TableInfo.Column("geofence_affiliate_color_android", "TEXT", false, 0));
        _columnsDatacaptureinfo.put("button_color", new TableInfo.Column("button_color", "TEXT", false, 0));
        _columnsDatacaptureinfo.put("button_text_color", new TableInfo.Column("button_text_color", "TEXT", false, 0));
        _columnsDatacaptureinfo.put("login_popup_color", new TableInfo.Column("login_popup_color", "TEXT", false, 0));
        _columnsDatacaptureinfo.put("splash_img", new TableInfo.Column("splash_img", "TEXT", false, 0));
        _columnsDatacaptureinfo.put("background_img", new TableInfo.Column("background_img", "TEXT", false, 0));
        _columnsDatacaptureinfo.put("main_img", new TableInfo.Column("main_img", "TEXT", false, 0));
        _columnsDatacaptureinfo.put("locker_alert_img", new TableInfo.Column("locker_alert_img", "TEXT", false, 0));
        _columnsDatacaptureinfo.put("loader_img", new TableInfo.Column("loader_img", "TEXT", false, 0));
        _columnsDatacaptureinfo.put("map_flag_img", new TableInfo.Column("map_flag_img", "TEXT", false, 0));
        _columnsDatacaptureinfo.put("logo_img", new TableInfo.Column("logo_img", "TEXT", false, 0));
        _columnsDatacaptureinfo.put("logo_shape", new TableInfo.Column("logo_shape", "TEXT", false, 0));
        _columnsDatacaptureinfo.put("logo_size", new TableInfo.Column("logo_size", "TEXT", false, 0));
        _columnsDatacaptureinfo.put("flag_logo_img", new TableInfo.Column("flag_logo_img", "TEXT", false, 0));
        _columnsDatacaptureinfo.put("drawer_img", new TableInfo.Column("drawer_img", "TEXT", false, 0));
        _columnsDatacaptureinfo.put("sitename", new TableInfo.Column("sitename", "TEXT", false, 0));
        _columnsDatacaptureinfo.put("primary_color", new TableInfo.Column("primary_color", "TEXT", false, 0));
        _columnsDatacaptureinfo.put("secondary_color", new TableInfo.Column("secondary_color", "TEXT", false, 0));
        _columnsDatacaptureinfo.put("tertiary_color", new TableInfo.Column("tertiary_color", "TEXT", false, 0));
        _columnsDatacaptureinfo.put("welcome_popup", new TableInfo.Column("welcome_popup", "TEXT", false, 0));
        _columnsDatacaptureinfo.put("user_agreement", new TableInfo.Column("user_agreement", "TEXT", false, 0));
        _columnsDatacaptureinfo.put("water_sport_agrement", new TableInfo.Column("water_sport_agrement", "TEXT", false, 0));
        _columnsDatacaptureinfo.put("terms_condition", new TableInfo.Column("terms_condition", "TEXT", false, 0));
        _columnsDatacaptureinfo.put("application_gradient", new TableInfo.Column("application_gradient", "TEXT", false, 0));
        _columnsDatacaptureinfo.put("referral_popup_img", new TableInfo.Column("referral_popup_img", "TEXT", false, 0));
        _columnsDatacaptureinfo.put("pause_img", new TableInfo.Column("pause_img", "TEXT", false, 0));
        _columnsDatacaptureinfo.put("end_img", new TableInfo.Column("end_img", "TEXT", false, 0));
        _columnsDatacaptureinfo.put("pause_button_text", new TableInfo.Column("pause_button_text", "TEXT", false, 0));
        _columnsDatacaptureinfo.put("end_button_text", new TableInfo.Column("end_button_text", "TEXT", false, 0));
        _columnsDatacaptureinfo.put("pause_button_color", new TableInfo.Column("pause_button_color", "TEXT", false, 0));
        _columnsDatacaptureinfo.put("end_button_color", new TableInfo.Column("end_button_color", "TEXT", false, 0));
        _columnsDatacaptureinfo.put("privacy_policy", new TableInfo.Column("privacy_policy", "TEXT", false, 0));
        _columnsDatacaptureinfo.put("resume_img", new TableInfo.Column("resume_img", "TEXT", false, 0));
        _columnsDatacaptureinfo.put("resume_button_text", new TableInfo.Column("resume_button_text", "TEXT", false, 0));
        _columnsDatacaptureinfo.put("resume_button_color", new TableInfo.Column("resume_button_color", "TEXT", false, 0));
        _columnsDatacaptureinfo.put("toogle_map_list", new TableInfo.Column("toogle_map_list", "TEXT", false, 0));
        _columnsDatacaptureinfo.put("use_tertiary_text_color", new TableInfo.Column("use_tertiary_text_color", "TEXT", false, 0));
        _columnsDatacaptureinfo.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0));
        // The expected info lists no foreign keys and no indices for this table.
        final HashSet<TableInfo.ForeignKey> _foreignKeysDatacaptureinfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDatacaptureinfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDatacaptureinfo = new TableInfo("datacaptureinfo", _columnsDatacaptureinfo, _foreignKeysDatacaptureinfo, _indicesDatacaptureinfo);
        // TableInfo.read gets the table's actual columns, foreign keys and indices from SQLite,
        // and equals compares them with the expected info.
        final TableInfo _existingDatacaptureinfo = TableInfo.read(_db, "datacaptureinfo");
        if (! _infoDatacaptureinfo.equals(_existingDatacaptureinfo)) {
          // Throwing here aborts the open. The message prints the expected and found shapes side
          // by side, along with the entity class the table maps.
          throw new IllegalStateException("Migration didn't properly handle datacaptureinfo(app.datacapture.entity.PartnerEntity).\n"
                  + " Expected:\n" + _infoDatacaptureinfo + "\n"
                  + " Found:\n" + _existingDatacaptureinfo);
        }
      }
    }, "29550786492073b6fb64bf76219a434a", "29550786492073b6fb64bf76219a434a");
    // The file name comes from the builder's configuration, and a null name gives an in-memory
    // database. The RoomOpenHelper callback above drives creation, upgrade and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configuration's factory builds the real helper, so the builder decides which SQLite open
    // helper backs Room.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }
}
