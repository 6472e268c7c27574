/*
 * Stores and reads Linka lock records in the SQLite table linka_table through Room's RoomDatabase.
 * The constructor builds four reusable statements up front: an insert that ignores conflicts, a
 * delete and an update both keyed on lock_mac_address, and a statement that empties the table. The
 * public write methods wrap these statements in transactions, so a batch either commits as a whole
 * or rolls back. Reads build a fresh Linka for each cursor row, looking up all 35 columns by name,
 * turning stored 0/1 integers back into booleans and leaving NULL text columns as null fields. In
 * each adapter, the order in which values are bound must match the column order of its SQL text.
 */
package com.pritazo.linkaapikit.module.model;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter fields below are declared with raw types, so passing Linka arrays to them would
 * raise unchecked-conversion warnings; the annotation silences those warnings for the whole class.
 */
@SuppressWarnings("unchecked")
public final class LinkaDaoImpl implements LinkaDao {
  /**
   * The database every statement and query runs against; it also supplies the transaction calls
   * used by insertAll, updateAll and clear.
   */
  private final RoomDatabase database;

  /**
   * Holds one compiled INSERT statement for the whole DAO; insertAll rebinds it for each entity
   * instead of recompiling the SQL.
   */
  private final EntityInsertionAdapter insertAdapter;

  /**
   * Delete statement keyed by lock_mac_address. It is built here alongside the other adapters and
   * shares the same database.
   */
  private final EntityDeletionOrUpdateAdapter deleteAdapter;

  /**
   * Update statement that rewrites every column of the row whose lock_mac_address matches the
   * entity's own; updateAll drives it.
   */
  private final EntityDeletionOrUpdateAdapter updateAdapter;

  /**
   * A single parameterless statement that deletes every row; clear() borrows it and hands it back
   * after each call.
   */
  private final SharedSQLiteStatement clearAdapter;

  /**
   * Only builds the statement holders; SQL is compiled lazily when an adapter first acquires its
   * statement, so constructing this object does not touch the table.
   */
  public LinkaDaoImpl(RoomDatabase database) {
    this.database = database;
    // Each call to bind fills positions 1 to 35 in exactly the column order listed in createQuery;
    // adding a column means adding it in both places at the same position.
    this.insertAdapter = new EntityInsertionAdapter<Linka>(database) {
      @Override
      public String createQuery() {
        // With OR IGNORE, a row that would break a uniqueness or primary-key constraint is skipped
        // silently instead of raising an error, so inserting a lock that is already stored leaves
        // the existing row unchanged.
        return "INSERT OR IGNORE INTO `linka_table`(`id`,`isConnected`,`lock_address`,`lock_mac_address`,`lock_name`,`fw_version`,`pac`,`actuations`,`isLocked`,`isLocking`,`isUnlocking`,`isUnlocked`,`batteryPercent`,`lockState`,`authState`,`isRecorded`,`latitude`,`longitude`,`rssi`,`tamperStatus`,`temperature`,`timestamp_locked`,`timestamp_unlocked`,`settings_audible_locking_unlocking`,`settings_tamper_siren`,`settings_auto_unlocking`,`settings_passcode_is_set`,`api_user_id`,`access_key_admin_2`,`v2_access_key_admin_2`,`awaitsForAutoUnlocking`,`canRecordStall`,`canRecordBatteryLow`,`canRecordBatteryCriticallyLow`,`timesTryLockUnlockJam`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Linka entity) {
        // The id is bound as given, so the stored id is whatever the entity carries at insert
        // time.
        stmt.bindLong(1, entity.id);
        // Booleans are stored as integers: true becomes 1 and false becomes 0. The read methods
        // reverse this by testing for non-zero.
        stmt.bindLong(2, entity.isConnected ? 1L : 0L);
        // Nullable text fields are bound as SQL NULL rather than as an empty string, because
        // bindString does not accept null.
        if (entity.lock_address == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.lock_address);
        }
        if (entity.lock_mac_address == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.lock_mac_address);
        }
        if (entity.lock_name == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.lock_name);
        }
        if (entity.fw_version == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.fw_version);
        }
        // Numeric fields such as pac and actuations are primitives, so they never need a null
        // check and are always bound as a 64-bit long.
        stmt.bindLong(7, entity.pac);
        stmt.bindLong(8, entity.actuations);
        stmt.bindLong(9, entity.isLocked ? 1L : 0L);
        stmt.bindLong(10, entity.isLocking ? 1L : 0L);
        stmt.bindLong(11, entity.isUnlocking ? 1L : 0L);
        stmt.bindLong(12, entity.isUnlocked ? 1L : 0L);
        stmt.bindLong(13, entity.batteryPercent);
        stmt.bindLong(14, entity.lockState);
        stmt.bindLong(15, entity.authState);
        stmt.bindLong(16, entity.isRecorded ? 1L : 0L);
        if (entity.latitude == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, entity.latitude);
        }
        if (entity.longitude == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, entity.longitude);
        }
        stmt.bindLong(19, entity.rssi);
        stmt.bindLong(20, entity.tamperStatus);
        // Temperature is the only floating-point column and is bound as a double. The read side
        // restores it with getDouble.
        stmt.bindDouble(21, entity.temperature);
        if (entity.timestamp_locked == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, entity.timestamp_locked);
        }
        if (entity.timestamp_unlocked == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, entity.timestamp_unlocked);
        }
        stmt.bindLong(24, entity.settings_audible_locking_unlocking ? 1L : 0L);
        stmt.bindLong(25, entity.settings_tamper_siren ? 1L : 0L);
        stmt.bindLong(26, entity.settings_auto_unlocking ? 1L : 0L);
        stmt.bindLong(27, entity.settings_passcode_is_set ? 1L : 0L);
        if (entity.api_user_id == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, entity.api_user_id);
        }
        // The two access-key values are read through getters rather than fields, so any logic in
        // those accessors runs on every insert and update.
        if (entity.getAccess_key_admin_2() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, entity.getAccess_key_admin_2());
        }
        if (entity.getV2_access_key_admin_2() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, entity.getV2_access_key_admin_2());
        }
        stmt.bindLong(31, entity.awaitsForAutoUnlocking ? 1L : 0L);
        stmt.bindLong(32, entity.canRecordStall ? 1L : 0L);
        stmt.bindLong(33, entity.canRecordBatteryLow ? 1L : 0L);
        stmt.bindLong(34, entity.canRecordBatteryCriticallyLow ? 1L : 0L);
        // Position 35 is the last placeholder in the VALUES list; the count of question marks in
        // createQuery must stay equal to the highest index bound here.
        stmt.bindLong(35, entity.timesTryLockUnlockJam);
      }
    };
    // Deletes by MAC address alone, so any other field values in the passed entity play no part in
    // which row is removed.
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Linka>(database) {
      @Override
      public String createQuery() {
        // At most the rows sharing that MAC address are removed; if lock_mac_address is not
        // unique, all matching rows go.
        return "DELETE FROM `linka_table` WHERE `lock_mac_address` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Linka entity) {
        // A null MAC address binds NULL, and in SQL `= NULL` is never true, so such an entity
        // matches and deletes no row.
        if (entity.lock_mac_address == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.lock_mac_address);
        }
      }
    };
    // Positions 1 to 35 carry the new column values and position 36 carries the key for the WHERE
    // clause, so this bind writes one more value than the insert adapter does.
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<Linka>(database) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail the current statement with an exception.
        // Because updateAll runs inside a transaction, that failure also rolls back the earlier
        // updates in the same batch.
        return "UPDATE OR ABORT `linka_table` SET `id` = ?,`isConnected` = ?,`lock_address` = ?,`lock_mac_address` = ?,`lock_name` = ?,`fw_version` = ?,`pac` = ?,`actuations` = ?,`isLocked` = ?,`isLocking` = ?,`isUnlocking` = ?,`isUnlocked` = ?,`batteryPercent` = ?,`lockState` = ?,`authState` = ?,`isRecorded` = ?,`latitude` = ?,`longitude` = ?,`rssi` = ?,`tamperStatus` = ?,`temperature` = ?,`timestamp_locked` = ?,`timestamp_unlocked` = ?,`settings_audible_locking_unlocking` = ?,`settings_tamper_siren` = ?,`settings_auto_unlocking` = ?,`settings_passcode_is_set` = ?,`api_user_id` = ?,`access_key_admin_2` = ?,`v2_access_key_admin_2` = ?,`awaitsForAutoUnlocking` = ?,`canRecordStall` = ?,`canRecordBatteryLow` = ?,`canRecordBatteryCriticallyLow` = ?,`timesTryLockUnlockJam` = ? WHERE `lock_mac_address` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Linka entity) {
        // The rebinding of positions 1 to 35 mirrors the insert adapter exactly; the two lists
        // must be kept in step when columns change.
        stmt.bindLong(1, entity.id);
        stmt.bindLong(2, entity.isConnected ? 1L : 0L);
        if (entity.lock_address == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.lock_address);
        }
        if (entity.lock_mac_address == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.lock_mac_address);
        }
        if (entity.lock_name == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.lock_name);
        }
        if (entity.fw_version == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.fw_version);
        }
        stmt.bindLong(7, entity.pac);
        stmt.bindLong(8, entity.actuations);
        stmt.bindLong(9, entity.isLocked ? 1L : 0L);
        stmt.bindLong(10, entity.isLocking ? 1L : 0L);
        stmt.bindLong(11, entity.isUnlocking ? 1L : 0L);
        stmt.bindLong(12, entity.isUnlocked ? 1L : 0L);
        stmt.bindLong(13, entity.batteryPercent);
        stmt.bindLong(14, entity.lockState);
        stmt.bindLong(15, entity.authState);
        stmt.bindLong(16, entity.isRecorded ? 1L : 0L);
        if (entity.latitude == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, entity.latitude);
        }
        if (entity.longitude == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, entity.longitude);
        }
        stmt.bindLong(19, entity.rssi);
        stmt.bindLong(20, entity.tamperStatus);
        stmt.bindDouble(21, entity.temperature);
        if (entity.timestamp_locked == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, entity.timestamp_locked);
        }
        if (entity.timestamp_unlocked == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, entity.timestamp_unlocked);
        }
        stmt.bindLong(24, entity.settings_audible_locking_unlocking ? 1L : 0L);
        stmt.bindLong(25, entity.settings_tamper_siren ? 1L : 0L);
        stmt.bindLong(26, entity.settings_auto_unlocking ? 1L : 0L);
        stmt.bindLong(27, entity.settings_passcode_is_set ? 1L : 0L);
        if (entity.api_user_id == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, entity.api_user_id);
        }
        if (entity.getAccess_key_admin_2() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, entity.getAccess_key_admin_2());
        }
        if (entity.getV2_access_key_admin_2() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, entity.getV2_access_key_admin_2());
        }
        stmt.bindLong(31, entity.awaitsForAutoUnlocking ? 1L : 0L);
        stmt.bindLong(32, entity.canRecordStall ? 1L : 0L);
        stmt.bindLong(33, entity.canRecordBatteryLow ? 1L : 0L);
        stmt.bindLong(34, entity.canRecordBatteryCriticallyLow ? 1L : 0L);
        stmt.bindLong(35, entity.timesTryLockUnlockJam);
        // The key comes from the same entity field written at position 4, so the update can never
        // move a row to a different MAC address. The row is found by its current MAC, and that
        // column is rewritten with the same value. A null MAC matches no row.
        if (entity.lock_mac_address == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, entity.lock_mac_address);
        }
      }
    };
    // SharedSQLiteStatement keeps one compiled statement and hands it out through acquire and
    // release, so repeated clear() calls reuse it.
    this.clearAdapter = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Without a WHERE clause this removes every row, but the table and its schema remain.
        return "DELETE FROM linka_table";
      }
    };
  }

  /**
   * An empty varargs array still opens and commits a transaction but writes nothing.
   */
  @Override
  public void insertAll(final Linka... linkas) {
    // One transaction around the whole batch makes the inserts atomic. If any insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back every row from this call.
    database.beginTransaction();
    try {
      // The adapter binds and executes its shared statement once for each element, in array order.
      insertAdapter.insert(linkas);
      database.setTransactionSuccessful();
    } finally {
      // Runs on both success and failure. Without this call the transaction would stay open and
      // block later writers.
      database.endTransaction();
    }
  }

  /**
   * Returns the first matching row as a new Linka, or null when none matches.
   */
  @Override
  public Linka findByLockAddress(final String address) {
    // The address is used as a LIKE pattern as given, with no wildcards added. A plain address
    // therefore matches only that exact text, ignoring ASCII case by SQLite's default, while a %
    // or _ inside the argument acts as a wildcard.
    final String _sql = "SELECT * from linka_table WHERE lock_address LIKE?";
    // Takes a pooled query object sized for one argument; it must be returned with release(),
    // which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null address binds NULL, and `LIKE NULL` yields no match, so the method returns null for a
    // null argument.
    if (address == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, address);
    }
    // database.query executes the statement. The cursor holds the result rows until it is closed
    // in the finally block below.
    final Cursor _cursor = database.query(_statement);
    try {
      // Each column index is looked up once by name before any row is read. If the table lacks a
      // column, getColumnIndexOrThrow throws and the finally block still closes the cursor.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfIsConnected = _cursor.getColumnIndexOrThrow("isConnected");
      final int _cursorIndexOfLockAddress = _cursor.getColumnIndexOrThrow("lock_address");
      final int _cursorIndexOfLockMacAddress = _cursor.getColumnIndexOrThrow("lock_mac_address");
      final int _cursorIndexOfLockName = _cursor.getColumnIndexOrThrow("lock_name");
      final int _cursorIndexOfFwVersion = _cursor.getColumnIndexOrThrow("fw_version");
      final int _cursorIndexOfPac = _cursor.getColumnIndexOrThrow("pac");
      final int _cursorIndexOfActuations = _cursor.getColumnIndexOrThrow("actuations");
      final int _cursorIndexOfIsLocked = _cursor.getColumnIndexOrThrow("isLocked");
      final int _cursorIndexOfIsLocking = _cursor.getColumnIndexOrThrow("isLocking");
      final int _cursorIndexOfIsUnlocking = _cursor.getColumnIndexOrThrow("isUnlocking");
      final int _cursorIndexOfIsUnlocked = _cursor.getColumnIndexOrThrow("isUnlocked");
      final int _cursorIndexOfBatteryPercent = _cursor.getColumnIndexOrThrow("batteryPercent");
      final int _cursorIndexOfLockState = _cursor.getColumnIndexOrThrow("lockState");
      final int _cursorIndexOfAuthState = _cursor.getColumnIndexOrThrow("authState");
      final int _cursorIndexOfIsRecorded = _cursor.getColumnIndexOrThrow("isRecorded");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
      final int _cursorIndexOfRssi = _cursor.getColumnIndexOrThrow("rssi");
      final int _cursorIndexOfTamperStatus = _cursor.getColumnIndexOrThrow("tamperStatus");
      final int _cursorIndexOfTemperature = _cursor.getColumnIndexOrThrow("temperature");
      final int _cursorIndexOfTimestampLocked = _cursor.getColumnIndexOrThrow("timestamp_locked");
      final int _cursorIndexOfTimestampUnlocked = _cursor.getColumnIndexOrThrow("timestamp_unlocked");
      final int _cursorIndexOfSettingsAudibleLockingUnlocking = _cursor.getColumnIndexOrThrow("settings_audible_locking_unlocking");
      final int _cursorIndexOfSettingsTamperSiren = _cursor.getColumnIndexOrThrow("settings_tamper_siren");
      final int _cursorIndexOfSettingsAutoUnlocking = _cursor.getColumnIndexOrThrow("settings_auto_unlocking");
      final int _cursorIndexOfSettingsPasscodeIsSet = _cursor.getColumnIndexOrThrow("settings_passcode_is_set");
      final int _cursorIndexOfApiUserId = _cursor.getColumnIndexOrThrow("api_user_id");
      final int _cursorIndexOfAccessKeyAdmin = _cursor.getColumnIndexOrThrow("access_key_admin_2");
      final int _cursorIndexOfV2AccessKeyAdmin = _cursor.getColumnIndexOrThrow("v2_access_key_admin_2");
      final int _cursorIndexOfAwaitsForAutoUnlocking = _cursor.getColumnIndexOrThrow("awaitsForAutoUnlocking");
      final int _cursorIndexOfCanRecordStall = _cursor.getColumnIndexOrThrow("canRecordStall");
      final int _cursorIndexOfCanRecordBatteryLow = _cursor.getColumnIndexOrThrow("canRecordBatteryLow");
      final int _cursorIndexOfCanRecordBatteryCriticallyLow = _cursor.getColumnIndexOrThrow("canRecordBatteryCriticallyLow");
      final int _cursorIndexOfTimesTryLockUnlockJam = _cursor.getColumnIndexOrThrow("timesTryLockUnlockJam");
      // Declared final and assigned in exactly one branch below, so every path yields either a
      // filled Linka or null.
      final Linka _result;
      // Only the first row is read. With no ORDER BY, which row comes first among several matches
      // is not fixed by this query.
      if(_cursor.moveToFirst()) {
        _result = new Linka();
        // The field-by-field copy mirrors the bind order of the adapters, reading each column with
        // a getter that matches how it was stored.
        _result.id = _cursor.getLong(_cursorIndexOfId);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsConnected);
        // Any non-zero stored value reads as true: 1 gives true, 0 gives false.
        _result.isConnected = _tmp != 0;
        _result.lock_address = _cursor.getString(_cursorIndexOfLockAddress);
        _result.lock_mac_address = _cursor.getString(_cursorIndexOfLockMacAddress);
        _result.lock_name = _cursor.getString(_cursorIndexOfLockName);
        _result.fw_version = _cursor.getString(_cursorIndexOfFwVersion);
        _result.pac = _cursor.getInt(_cursorIndexOfPac);
        _result.actuations = _cursor.getLong(_cursorIndexOfActuations);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsLocked);
        _result.isLocked = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsLocking);
        _result.isLocking = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsUnlocking);
        _result.isUnlocking = _tmp_3 != 0;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsUnlocked);
        _result.isUnlocked = _tmp_4 != 0;
        _result.batteryPercent = _cursor.getInt(_cursorIndexOfBatteryPercent);
        _result.lockState = _cursor.getInt(_cursorIndexOfLockState);
        _result.authState = _cursor.getInt(_cursorIndexOfAuthState);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsRecorded);
        _result.isRecorded = _tmp_5 != 0;
        _result.latitude = _cursor.getString(_cursorIndexOfLatitude);
        _result.longitude = _cursor.getString(_cursorIndexOfLongitude);
        _result.rssi = _cursor.getInt(_cursorIndexOfRssi);
        _result.tamperStatus = _cursor.getLong(_cursorIndexOfTamperStatus);
        _result.temperature = _cursor.getDouble(_cursorIndexOfTemperature);
        _result.timestamp_locked = _cursor.getString(_cursorIndexOfTimestampLocked);
        _result.timestamp_unlocked = _cursor.getString(_cursorIndexOfTimestampUnlocked);
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfSettingsAudibleLockingUnlocking);
        _result.settings_audible_locking_unlocking = _tmp_6 != 0;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfSettingsTamperSiren);
        _result.settings_tamper_siren = _tmp_7 != 0;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfSettingsAutoUnlocking);
        _result.settings_auto_unlocking = _tmp_8 != 0;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfSettingsPasscodeIsSet);
        _result.settings_passcode_is_set = _tmp_9 != 0;
        _result.api_user_id = _cursor.getString(_cursorIndexOfApiUserId);
        // The access keys are restored through setters, matching the getters used when binding.
        _result.setAccess_key_admin_2(_cursor.getString(_cursorIndexOfAccessKeyAdmin));
        _result.setV2_access_key_admin_2(_cursor.getString(_cursorIndexOfV2AccessKeyAdmin));
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfAwaitsForAutoUnlocking);
        _result.awaitsForAutoUnlocking = _tmp_10 != 0;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfCanRecordStall);
        _result.canRecordStall = _tmp_11 != 0;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfCanRecordBatteryLow);
        _result.canRecordBatteryLow = _tmp_12 != 0;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfCanRecordBatteryCriticallyLow);
        _result.canRecordBatteryCriticallyLow = _tmp_13 != 0;
        _result.timesTryLockUnlockJam = _cursor.getInt(_cursorIndexOfTimesTryLockUnlockJam);
      } else {
        // An empty result (no matching address) is reported as null rather than as an exception.
        _result = null;
      }
      // The return value is computed before the finally block runs, so closing the cursor
      // afterwards does not affect the returned object.
      return _result;
    } finally {
      // The cursor is closed first and the pooled query is released second; after release, the
      // statement may be reused by another query and must not be touched.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads the whole table into memory. Rows are built the same way as in findByLockAddress, but
   * one Linka is created per row.
   */
  @Override
  public List<Linka> getAll() {
    final String _sql = "SELECT * from linka_table";
    // Zero arguments are needed, since this query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs outside an explicit transaction; the cursor is closed in the finally block,
    // even if a column lookup throws.
    final Cursor _cursor = database.query(_statement);
    try {
      // Column indices are resolved once outside the loop, so each row costs only the value reads.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfIsConnected = _cursor.getColumnIndexOrThrow("isConnected");
      final int _cursorIndexOfLockAddress = _cursor.getColumnIndexOrThrow("lock_address");
      final int _cursorIndexOfLockMacAddress = _cursor.getColumnIndexOrThrow("lock_mac_address");
      final int _cursorIndexOfLockName = _cursor.getColumnIndexOrThrow("lock_name");
      final int _cursorIndexOfFwVersion = _cursor.getColumnIndexOrThrow("fw_version");
      final int _cursorIndexOfPac = _cursor.getColumnIndexOrThrow("pac");
      final int _cursorIndexOfActuations = _cursor.getColumnIndexOrThrow("actuations");
      final int _cursorIndexOfIsLocked = _cursor.getColumnIndexOrThrow("isLocked");
      final int _cursorIndexOfIsLocking = _cursor.getColumnIndexOrThrow("isLocking");
      final int _cursorIndexOfIsUnlocking = _cursor.getColumnIndexOrThrow("isUnlocking");
      final int _cursorIndexOfIsUnlocked = _cursor.getColumnIndexOrThrow("isUnlocked");
      final int _cursorIndexOfBatteryPercent = _cursor.getColumnIndexOrThrow("batteryPercent");
      final int _cursorIndexOfLockState = _cursor.getColumnIndexOrThrow("lockState");
      final int _cursorIndexOfAuthState = _cursor.getColumnIndexOrThrow("authState");
      final int _cursorIndexOfIsRecorded = _cursor.getColumnIndexOrThrow("isRecorded");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
      final int _cursorIndexOfRssi = _cursor.getColumnIndexOrThrow("rssi");
      final int _cursorIndexOfTamperStatus = _cursor.getColumnIndexOrThrow("tamperStatus");
      final int _cursorIndexOfTemperature = _cursor.getColumnIndexOrThrow("temperature");
      final int _cursorIndexOfTimestampLocked = _cursor.getColumnIndexOrThrow("timestamp_locked");
      final int _cursorIndexOfTimestampUnlocked = _cursor.getColumnIndexOrThrow("timestamp_unlocked");
      final int _cursorIndexOfSettingsAudibleLockingUnlocking = _cursor.getColumnIndexOrThrow("settings_audible_locking_unlocking");
      final int _cursorIndexOfSettingsTamperSiren = _cursor.getColumnIndexOrThrow("settings_tamper_siren");
      final int _cursorIndexOfSettingsAutoUnlocking = _cursor.getColumnIndexOrThrow("settings_auto_unlocking");
      final int _cursorIndexOfSettingsPasscodeIsSet = _cursor.getColumnIndexOrThrow("settings_passcode_is_set");
      final int _cursorIndexOfApiUserId = _cursor.getColumnIndexOrThrow("api_user_id");
      final int _cursorIndexOfAccessKeyAdmin = _cursor.getColumnIndexOrThrow("access_key_admin_2");
      final int _cursorIndexOfV2AccessKeyAdmin = _cursor.getColumnIndexOrThrow("v2_access_key_admin_2");
      final int _cursorIndexOfAwaitsForAutoUnlocking = _cursor.getColumnIndexOrThrow("awaitsForAutoUnlocking");
      final int _cursorIndexOfCanRecordStall = _cursor.getColumnIndexOrThrow("canRecordStall");
      final int _cursorIndexOfCanRecordBatteryLow = _cursor.getColumnIndexOrThrow("canRecordBatteryLow");
      final int _cursorIndexOfCanRecordBatteryCriticallyLow = _cursor.getColumnIndexOrThrow("canRecordBatteryCriticallyLow");
      final int _cursorIndexOfTimesTryLockUnlockJam = _cursor.getColumnIndexOrThrow("timesTryLockUnlockJam");
      // The list is presized from the cursor's row count, so adding the rows never needs to grow
      // it; for an empty table this gives an empty list, never null.
      final List<Linka> _result = new ArrayList<Linka>(_cursor.getCount());
      // A fresh cursor sits before the first row, so moveToNext visits every row, including the
      // first, and stops after the last.
      while (_cursor.moveToNext()) {
        final Linka _item;
        _item = new Linka();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsConnected);
        _item.isConnected = _tmp != 0;
        _item.lock_address = _cursor.getString(_cursorIndexOfLockAddress);
        _item.lock_mac_address = _cursor.getString(_cursorIndexOfLockMacAddress);
        _item.lock_name = _cursor.getString(_cursorIndexOfLockName);
        _item.fw_version = _cursor.getString(_cursorIndexOfFwVersion);
        _item.pac = _cursor.getInt(_cursorIndexOfPac);
        _item.actuations = _cursor.getLong(_cursorIndexOfActuations);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsLocked);
        _item.isLocked = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsLocking);
        _item.isLocking = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsUnlocking);
        _item.isUnlocking = _tmp_3 != 0;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsUnlocked);
        _item.isUnlocked = _tmp_4 != 0;
        _item.batteryPercent = _cursor.getInt(_cursorIndexOfBatteryPercent);
        _item.lockState = _cursor.getInt(_cursorIndexOfLockState);
        _item.authState = _cursor.getInt(_cursorIndexOfAuthState);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsRecorded);
        _item.isRecorded = _tmp_5 != 0;
        _item.latitude = _cursor.getString(_cursorIndexOfLatitude);
        _item.longitude = _cursor.getString(_cursorIndexOfLongitude);
        _item.rssi = _cursor.getInt(_cursorIndexOfRssi);
        _item.tamperStatus = _cursor.getLong(_cursorIndexOfTamperStatus);
        _item.temperature = _cursor.getDouble(_cursorIndexOfTemperature);
        _item.timestamp_locked = _cursor.getString(_cursorIndexOfTimestampLocked);
        _item.timestamp_unlocked = _cursor.getString(_cursorIndexOfTimestampUnlocked);
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfSettingsAudibleLockingUnlocking);
        _item.settings_audible_locking_unlocking = _tmp_6 != 0;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfSettingsTamperSiren);
        _item.settings_tamper_siren = _tmp_7 != 0;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfSettingsAutoUnlocking);
        _item.settings_auto_unlocking = _tmp_8 != 0;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfSettingsPasscodeIsSet);
        _item.settings_passcode_is_set = _tmp_9 != 0;
        _item.api_user_id = _cursor.getString(_cursorIndexOfApiUserId);
        _item.setAccess_key_admin_2(_cursor.getString(_cursorIndexOfAccessKeyAdmin));
        _item.setV2_access_key_admin_2(_cursor.getString(_cursorIndexOfV2AccessKeyAdmin));
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfAwaitsForAutoUnlocking);
        _item.awaitsForAutoUnlocking = _tmp_10 != 0;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfCanRecordStall);
        _item.canRecordStall = _tmp_11 != 0;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfCanRecordBatteryLow);
        _item.canRecordBatteryLow = _tmp_12 != 0;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfCanRecordBatteryCriticallyLow);
        _item.canRecordBatteryCriticallyLow = _tmp_13 != 0;
        _item.timesTryLockUnlockJam = _cursor.getInt(_cursorIndexOfTimesTryLockUnlockJam);
        // Each row becomes its own new object, so changing one returned Linka never affects
        // another.
        _result.add(_item);
      }
      // The rows come back in the order SQLite returns them; the query sets no ORDER BY.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empties the table in one transaction; a failure leaves every row in place.
   */
  @Override
  public void clear() {
    // The shared statement is acquired for this call and released in the finally block, as the
    // adapters above do with theirs.
    final SupportSQLiteStatement _stmt = clearAdapter.acquire();
    // The statement is acquired before the transaction starts, so the finally block always has
    // something to release.
    database.beginTransaction();
    try {
      // The count of deleted rows returned here is discarded; callers learn nothing about how many
      // rows were removed.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      // Ends the transaction before releasing the statement, so the statement stays checked out
      // until the transaction has committed or rolled back.
      database.endTransaction();
      clearAdapter.release(_stmt);
    }
  }

  /**
   * Each element is matched by its lock_mac_address. Elements with no matching row change nothing
   * and raise no error.
   */
  @Override
  public void updateAll(final Linka... linkas) {
    // One transaction covers all elements, so either every matched row is updated or, on an
    // exception, none are.
    database.beginTransaction();
    try {
      // handleMultiple binds and executes the update once for each entity; the affected-row total
      // it returns is ignored here.
      updateAdapter.handleMultiple(linkas);
      database.setTransactionSuccessful();
    } finally {
      // Commits if setTransactionSuccessful was reached and otherwise rolls back. It runs on every
      // path so the database is never left inside an open transaction.
      database.endTransaction();
    }
  }
}
