/*
 * Implements the Room database behind one table, linka_table, which holds one row per lock keyed
 * by its MAC address. Room calls createOpenHelper with the builder configuration. Its delegate
 * creates the schema on a fresh file and checks the schema after a migration. On each open, it
 * records the connection, starts invalidation tracking and then runs any registered callbacks.
 * getLinkaDao builds a single LinkaDaoImpl on first use and shares it across threads, while
 * clearAllTables wipes the table and compacts the file.
 */
package com.pritazo.linkaapikit.module.model;

import androidx.room.InvalidationTracker;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class LinkaRoomDatabase_Impl extends LinkaRoomDatabase {
  /**
   * Volatile so that a thread reading it without the lock sees a fully constructed DAO and not a
   * partly published one.
   */
  private volatile LinkaDao _linkaDao;

  @Override
  public LinkaDao getLinkaDao() {
    // Lock-free fast path once the DAO exists.
    if (_linkaDao != null) {
      return _linkaDao;
    } else {
      synchronized(this) {
        // Checked again under the lock because another thread may have created the DAO between the
        // first check and taking the lock, and this keeps exactly one instance.
        if(_linkaDao == null) {
          _linkaDao = new LinkaDaoImpl(this);
        }
        return _linkaDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Room throws here on the main thread unless main-thread queries were allowed in its builder,
    // since the delete, checkpoint and vacuum below are blocking I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in a Room transaction, so it commits as one unit or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `linka_table`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even if the delete throws, and endTransaction rolls back unless
      // setTransactionSuccessful was reached.
      super.endTransaction();
      // A full checkpoint copies write-ahead-log pages into the main file so VACUUM can shrink it,
      // and the cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when the caller still holds
      // an outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only linka_table is tracked, so observers are told of writes to that table alone.
    return new InvalidationTracker(this, "linka_table");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 13 is the schema version. RoomOpenHelper compares the two hash strings after the
    // delegate with the one stored in room_master_table to decide whether the file matches this
    // schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(13) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // lock_mac_address is the primary key, so inserting a second row with the same MAC
        // conflicts, and true/false fields are stored as INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `linka_table` (`id` INTEGER NOT NULL, `isConnected` INTEGER NOT NULL, `lock_address` TEXT, `lock_mac_address` TEXT NOT NULL, `lock_name` TEXT, `fw_version` TEXT, `pac` INTEGER NOT NULL, `actuations` INTEGER NOT NULL, `isLocked` INTEGER NOT NULL, `isLocking` INTEGER NOT NULL, `isUnlocking` INTEGER NOT NULL, `isUnlocked` INTEGER NOT NULL, `batteryPercent` INTEGER NOT NULL, `lockState` INTEGER NOT NULL, `authState` INTEGER NOT NULL, `isRecorded` INTEGER NOT NULL, `latitude` TEXT, `longitude` TEXT, `rssi` INTEGER NOT NULL, `tamperStatus` INTEGER NOT NULL, `temperature` REAL NOT NULL, `timestamp_locked` TEXT, `timestamp_unlocked` TEXT, `settings_audible_locking_unlocking` INTEGER NOT NULL, `settings_tamper_siren` INTEGER NOT NULL, `settings_auto_unlocking` INTEGER NOT NULL, `settings_passcode_is_set` INTEGER NOT NULL, `api_user_id` TEXT, `access_key_admin_2` TEXT, `v2_access_key_admin_2` TEXT, `awaitsForAutoUnlocking` INTEGER NOT NULL, `canRecordStall` INTEGER NOT NULL, `canRecordBatteryLow` INTEGER NOT NULL, `canRecordBatteryCriticallyLow` INTEGER NOT NULL, `timesTryLockUnlockJam` INTEGER NOT NULL, PRIMARY KEY(`lock_mac_address`))");
        // This non-unique index duplicates the primary-key column and has to stay in step with the
        // index listed in validateMigration, or validation fails.
        _db.execSQL("CREATE  INDEX `index_linka_table_lock_mac_address` ON `linka_table` (`lock_mac_address`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash stored here must equal the first hash passed to RoomOpenHelper, or later opens
        // treat the file as a different schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"030c96082179c89461f85a842da4e876\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only linka_table, which is what a destructive migration relies on before
        // createAllTables runs again.
        _db.execSQL("DROP TABLE IF EXISTS `linka_table`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were added, hence the guard.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored before the tracker starts, so the tracker works on this same
        // connection.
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
        // An initial capacity of 35 matches the 35 columns created in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsLinkaTable = new HashMap<String, TableInfo.Column>(35);
        _columnsLinkaTable.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsLinkaTable.put("isConnected", new TableInfo.Column("isConnected", "INTEGER", true, 0));
        _columnsLinkaTable.put("lock_address", new TableInfo.Column("lock_address", "TEXT", false, 0));
        // The last argument is the primary-key position: 1 for lock_mac_address and 0 for every
        // other column.
        _columnsLinkaTable.put("lock_mac_address", new TableInfo.Column("lock_mac_address", "TEXT", true, 1));
        _columnsLinkaTable.put("lock_name", new TableInfo.Column("lock_name", "TEXT", false, 0));
        _columnsLinkaTable.put("fw_version", new TableInfo.Column("fw_version", "TEXT", false, 0));
        _columnsLinkaTable.put("pac", new TableInfo.Column("pac", "INTEGER", true, 0));
        _columnsLinkaTable.put("actuations", new TableInfo.Column("actuations", "INTEGER", true, 0));
        _columnsLinkaTable.put("isLocked", new TableInfo.Column("isLocked", "INTEGER", true, 0));
        _columnsLinkaTable.put("isLocking", new TableInfo.Column("isLocking", "INTEGER", true, 0));
        _columnsLinkaTable.put("isUnlocking", new TableInfo.Column("isUnlocking", "INTEGER", true, 0));
        _columnsLinkaTable.put("isUnlocked", new TableInfo.Column("isUnlocked", "INTEGER", true, 0));
        _columnsLinkaTable.put("batteryPercent", new TableInfo.Column("batteryPercent", "INTEGER", true, 0));
        _columnsLinkaTable.put("lockState", new TableInfo.Column("lockState", "INTEGER", true, 0));
        _columnsLinkaTable.put("authState", new TableInfo.Column("authState", "INTEGER", true, 0));
        _columnsLinkaTable.put("isRecorded", new TableInfo.Column("isRecorded", "INTEGER", true, 0));
        _columnsLinkaTable.put("latitude", new TableInfo.Column("latitude", "TEXT", false, 0));
        _columnsLinkaTable.put("longitude", new TableInfo.Column("longitude", "TEXT", false, 0));
        _columnsLinkaTable.put("rssi", new TableInfo.Column("rssi", "INTEGER", true, 0));
        _columnsLinkaTable.put("tamperStatus", new TableInfo.Column("tamperStatus", "INTEGER", true, 0));
        _columnsLinkaTable.put("temperature", new TableInfo.Column("temperature", "REAL", true, 0));
        _columnsLinkaTable.put("timestamp_locked", new TableInfo.Column("timestamp_locked", "TEXT", false, 0));
        _columnsLinkaTable.put("timestamp_unlocked", new TableInfo.Column("timestamp_unlocked", "TEXT", false, 0));
        _columnsLinkaTable.put("settings_audible_locking_unlocking", new TableInfo.Column("settings_audible_locking_unlocking", "INTEGER", true, 0));
        _columnsLinkaTable.put("settings_tamper_siren", new TableInfo.Column("settings_tamper_siren", "INTEGER", true, 0));
        _columnsLinkaTable.put("settings_auto_unlocking", new TableInfo.Column("settings_auto_unlocking", "INTEGER", true, 0));
        _columnsLinkaTable.put("settings_passcode_is_set", new TableInfo.Column("settings_passcode_is_set", "INTEGER", true, 0));
        _columnsLinkaTable.put("api_user_id", new TableInfo.Column("api_user_id", "TEXT", false, 0));
        _columnsLinkaTable.put("access_key_admin_2", new TableInfo.Column("access_key_admin_2", "TEXT", false, 0));
        _columnsLinkaTable.put("v2_access_key_admin_2", new TableInfo.Column("v2_access_key_admin_2", "TEXT", false, 0));
        _columnsLinkaTable.put("awaitsForAutoUnlocking", new TableInfo.Column("awaitsForAutoUnlocking", "INTEGER", true, 0));
        _columnsLinkaTable.put("canRecordStall", new TableInfo.Column("canRecordStall", "INTEGER", true, 0));
        _columnsLinkaTable.put("canRecordBatteryLow", new TableInfo.Column("canRecordBatteryLow", "INTEGER", true, 0));
        _columnsLinkaTable.put("canRecordBatteryCriticallyLow", new TableInfo.Column("canRecordBatteryCriticallyLow", "INTEGER", true, 0));
        _columnsLinkaTable.put("timesTryLockUnlockJam", new TableInfo.Column("timesTryLockUnlockJam", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLinkaTable = new HashSet<TableInfo.ForeignKey>(0);
        // Must mirror the index created in createAllTables by name, uniqueness and column list.
        final HashSet<TableInfo.Index> _indicesLinkaTable = new HashSet<TableInfo.Index>(1);
        _indicesLinkaTable.add(new TableInfo.Index("index_linka_table_lock_mac_address", false, Arrays.asList("lock_mac_address")));
        final TableInfo _infoLinkaTable = new TableInfo("linka_table", _columnsLinkaTable, _foreignKeysLinkaTable, _indicesLinkaTable);
        // Reads the schema as it actually exists after the migration, and equals compares columns,
        // foreign keys and indices together.
        final TableInfo _existingLinkaTable = TableInfo.read(_db, "linka_table");
        // Any mismatch aborts the open and prints both expected and found schemas, so a migration
        // that forgets a column or index fails here and not on a later query.
        if (! _infoLinkaTable.equals(_existingLinkaTable)) {
          throw new IllegalStateException("Migration didn't properly handle linka_table(com.pritazo.linkaapikit.module.model.Linka).\n"
                  + " Expected:\n" + _infoLinkaTable + "\n"
                  + " Found:\n" + _existingLinkaTable);
        }
      }
    }, "030c96082179c89461f85a842da4e876", "2e77f65d3026b861ede6a69667d4bfa2");
    // A null name from the configuration gives an in-memory database; otherwise the name becomes
    // the file name.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configured factory builds the real helper, so tests or other SQLite backends can be
    // plugged in without changing this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }
}
