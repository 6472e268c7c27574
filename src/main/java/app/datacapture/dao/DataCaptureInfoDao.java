/*
 * Maps rows of the SQLite table datacaptureinfo to PartnerEntity objects and back, using Room's
 * runtime helpers. The constructor builds statement holders against one RoomDatabase: an insert
 * adapter and an update adapter that bind all 44 columns in one fixed order, a delete adapter
 * keyed on primaryID, and two shared DELETE statements. deleteAll and insert each wrap their work
 * in a transaction that commits only if no exception escapes. getAll runs a plain SELECT and
 * copies every column of every row into a new entity. Column names, SQL placeholders and bind
 * positions must stay aligned across the insert, update and read paths.
 */
package app.datacapture.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.datacapture.entity.PartnerEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds one RoomDatabase and five statement helpers built once in the constructor. Every public
 * method goes through __db, so Room's thread and transaction checks apply before any SQL runs.
 */
public final class DataCaptureInfoDao implements LocalDao {
  /**
   * Database that owns the connection; each adapter and shared statement below is created against
   * it.
   */
  private final RoomDatabase __db;
  /**
   * Writes whole PartnerEntity objects with INSERT OR ABORT; used by insert.
   */
  private final EntityInsertionAdapter<PartnerEntity> __insertionAdapterOfPartnerEntity;
  /**
   * Deletes one entity by its primaryID alone; no other field of the entity is read when binding.
   */
  private final EntityDeletionOrUpdateAdapter<PartnerEntity> __deletionAdapterOfPartnerEntity;
  /**
   * Rewrites every column of the row whose primaryID equals the entity's primaryID.
   */
  private final EntityDeletionOrUpdateAdapter<PartnerEntity> __updateAdapterOfPartnerEntity;
  /**
   * Reusable statement that deletes rows by primaryID; the key must be bound at position 1 after
   * acquire and before execution.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;
  /**
   * Reusable statement that empties the table; it has no placeholders, so it can be executed
   * straight after acquire.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only constructs the helper objects; each one supplies its SQL text through its createQuery
   * override.
   */
  public DataCaptureInfoDao(final RoomDatabase __db) {
    this.__db = __db;
    // The column list order defines the bind positions: refer_friend is position 2, fonts is 3,
    // and so on up to user_id at 44. Adding or moving a column means changing both this query and
    // every index in bind.
    this.__insertionAdapterOfPartnerEntity = new EntityInsertionAdapter<PartnerEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) lets SQLite generate primaryID when the entity still has 0
        return "INSERT OR ABORT INTO `datacaptureinfo` (`primaryID`,`refer_friend`,`fonts`,`geofence_color`,`geofence_color_android`,`geofence_affiliate_color`,`geofence_affiliate_color_android`,`button_color`,`button_text_color`,`login_popup_color`,`splash_img`,`background_img`,`main_img`,`locker_alert_img`,`loader_img`,`map_flag_img`,`logo_img`,`logo_shape`,`logo_size`,`flag_logo_img`,`drawer_img`,`sitename`,`primary_color`,`secondary_color`,`tertiary_color`,`welcome_popup`,`user_agreement`,`water_sport_agrement`,`terms_condition`,`application_gradient`,`referral_popup_img`,`pause_img`,`end_img`,`pause_button_text`,`end_button_text`,`pause_button_color`,`end_button_color`,`privacy_policy`,`resume_img`,`resume_button_text`,`resume_button_color`,`toogle_map_list`,`use_tertiary_text_color`,`user_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called once per entity with the compiled insert statement. It fills all 44 placeholders in
      // column order, so each entity fully overwrites the values bound for the previous one.
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final PartnerEntity entity) {
        // primaryID has no null check and is bound with bindLong. An entity carrying 7 is stored
        // with key 7; if a row with key 7 already exists, the OR ABORT conflict rule makes the
        // statement fail instead of replacing that row.
        statement.bindLong(1, entity.getPrimaryID());
        // Each String field follows this pattern: a null getter result binds SQL NULL and anything
        // else binds its text, so a missing value reaches the column as NULL.
        if (entity.getReferFriend() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getReferFriend());
        }
        if (entity.getFonts() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getFonts());
        }
        if (entity.getGeofenceColor() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getGeofenceColor());
        }
        // The Android-specific geofence colour is a separate column from geofence_color at
        // position 4; both are bound independently and either may be NULL.
        if (entity.getGeofenceColorAndroid() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getGeofenceColorAndroid());
        }
        if (entity.getGeofenceAffiliateColor() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getGeofenceAffiliateColor());
        }
        if (entity.getGeofenceAffiliateColorAndroid() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getGeofenceAffiliateColorAndroid());
        }
        if (entity.getButtonColor() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getButtonColor());
        }
        if (entity.getButtonTextColor() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getButtonTextColor());
        }
        if (entity.getLoginPopupColor() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getLoginPopupColor());
        }
        // Image fields are bound as text at positions 11 through 17: the splash, background, main,
        // locker alert, loader, map flag and logo images, in that order.
        if (entity.getSplashImg() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getSplashImg());
        }
        if (entity.getBackgroundImg() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getBackgroundImg());
        }
        if (entity.getMainImg() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getMainImg());
        }
        if (entity.getLockerAlertImg() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getLockerAlertImg());
        }
        if (entity.getLoaderImg() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getLoaderImg());
        }
        if (entity.getMapFlagImg() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getMapFlagImg());
        }
        if (entity.getLogoImg() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getLogoImg());
        }
        if (entity.getLogoShape() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getLogoShape());
        }
        // logo_size is bound as text like every other non-key field; no number conversion happens
        // here.
        if (entity.getLogoSize() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getLogoSize());
        }
        if (entity.getFlagLogoImg() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getFlagLogoImg());
        }
        if (entity.getDrawerImg() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getDrawerImg());
        }
        if (entity.getSitename() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getSitename());
        }
        // The three theme colours take positions 23 to 25, in the same order as primary_color,
        // secondary_color and tertiary_color in the column list.
        if (entity.getPrimaryColor() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getPrimaryColor());
        }
        if (entity.getSecondaryColor() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getSecondaryColor());
        }
        if (entity.getTertiaryColor() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getTertiaryColor());
        }
        // Positions 26 to 29 bind welcome_popup, user_agreement, water_sport_agrement and
        // terms_condition, in that order.
        if (entity.getWelcomePopup() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getWelcomePopup());
        }
        if (entity.getUserAgreement() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getUserAgreement());
        }
        if (entity.getWaterSportAgrement() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getWaterSportAgrement());
        }
        if (entity.getTermsCondition() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.getTermsCondition());
        }
        if (entity.getApplicationGradient() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.getApplicationGradient());
        }
        if (entity.getReferralPopupImg() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getReferralPopupImg());
        }
        // Pause, end and resume fields are not grouped together in the column list. Pause and end
        // images sit at 32 and 33, their texts at 34 and 35, and their colours at 36 and 37. The
        // resume image, text and colour come later, at 39 to 41, after privacy_policy at 38.
        if (entity.getPauseImg() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.getPauseImg());
        }
        if (entity.getEndImg() == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, entity.getEndImg());
        }
        if (entity.getPauseButtonText() == null) {
          statement.bindNull(34);
        } else {
          statement.bindString(34, entity.getPauseButtonText());
        }
        if (entity.getEndButtonText() == null) {
          statement.bindNull(35);
        } else {
          statement.bindString(35, entity.getEndButtonText());
        }
        if (entity.getPauseButtonColor() == null) {
          statement.bindNull(36);
        } else {
          statement.bindString(36, entity.getPauseButtonColor());
        }
        if (entity.getEndButtonColor() == null) {
          statement.bindNull(37);
        } else {
          statement.bindString(37, entity.getEndButtonColor());
        }
        if (entity.getPrivacyPolicy() == null) {
          statement.bindNull(38);
        } else {
          statement.bindString(38, entity.getPrivacyPolicy());
        }
        if (entity.getResumeImg() == null) {
          statement.bindNull(39);
        } else {
          statement.bindString(39, entity.getResumeImg());
        }
        if (entity.getResumeButtonText() == null) {
          statement.bindNull(40);
        } else {
          statement.bindString(40, entity.getResumeButtonText());
        }
        if (entity.getResumeButtonColor() == null) {
          statement.bindNull(41);
        } else {
          statement.bindString(41, entity.getResumeButtonColor());
        }
        // toogle_map_list and use_tertiary_text_color are bound as text at 42 and 43; whatever
        // value the entity holds is stored with no conversion.
        if (entity.getToogleMapList() == null) {
          statement.bindNull(42);
        } else {
          statement.bindString(42, entity.getToogleMapList());
        }
        if (entity.getUseTertiaryTextColor() == null) {
          statement.bindNull(43);
        } else {
          statement.bindString(43, entity.getUseTertiaryTextColor());
        }
        // user_id is the last placeholder. Positions run from 1 to 44 with no gaps, matching the
        // 44 columns named in the query.
        if (entity.getUserId() == null) {
          statement.bindNull(44);
        } else {
          statement.bindString(44, entity.getUserId());
        }
      }
    };
    // Identifies rows solely by primaryID, so an entity whose other fields differ from the stored
    // row still deletes it. An entity with key 9 runs DELETE ... WHERE primaryID = 9 and removes
    // whichever row has that key.
    this.__deletionAdapterOfPartnerEntity = new EntityDeletionOrUpdateAdapter<PartnerEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `datacaptureinfo` WHERE `primaryID` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final PartnerEntity entity) {
        // The only placeholder, so the entity's primaryID alone decides which row is deleted.
        statement.bindLong(1, entity.getPrimaryID());
      }
    };
    // Updates by key. The same primaryID is bound both in the SET list and in the WHERE clause, so
    // the key column is written back unchanged while every other column is overwritten, including
    // with NULL for null fields.
    this.__updateAdapterOfPartnerEntity = new EntityDeletionOrUpdateAdapter<PartnerEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail the statement. An entity whose primaryID
        // matches no row simply changes nothing.
        return "UPDATE OR ABORT `datacaptureinfo` SET `primaryID` = ?,`refer_friend` = ?,`fonts` = ?,`geofence_color` = ?,`geofence_color_android` = ?,`geofence_affiliate_color` = ?,`geofence_affiliate_color_android` = ?,`button_color` = ?,`button_text_color` = ?,`login_popup_color` = ?,`splash_img` = ?,`background_img` = ?,`main_img` = ?,`locker_alert_img` = ?,`loader_img` = ?,`map_flag_img` = ?,`logo_img` = ?,`logo_shape` = ?,`logo_size` = ?,`flag_logo_img` = ?,`drawer_img` = ?,`sitename` = ?,`primary_color` = ?,`secondary_color` = ?,`tertiary_color` = ?,`welcome_popup` = ?,`user_agreement` = ?,`water_sport_agrement` = ?,`terms_condition` = ?,`application_gradient` = ?,`referral_popup_img` = ?,`pause_img` = ?,`end_img` = ?,`pause_button_text` = ?,`end_button_text` = ?,`pause_button_color` = ?,`end_button_color` = ?,`privacy_policy` = ?,`resume_img` = ?,`resume_button_text` = ?,`resume_button_color` = ?,`toogle_map_list` = ?,`use_tertiary_text_color` = ?,`user_id` = ? WHERE `primaryID` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final PartnerEntity entity) {
        // Position 1 sets primaryID to the entity's own key. With key 5, both this value and the
        // WHERE value are 5, so the row keeps key 5.
        statement.bindLong(1, entity.getPrimaryID());
        // Positions 2 to 44 mirror the insert binding exactly. A null field overwrites the stored
        // value with NULL rather than leaving it as it was, so callers must pass a fully populated
        // entity to keep existing data.
        if (entity.getReferFriend() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getReferFriend());
        }
        if (entity.getFonts() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getFonts());
        }
        if (entity.getGeofenceColor() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getGeofenceColor());
        }
        // Positions here match the SET list. A mismatch would write a value into the wrong column
        // with no error, because all these columns take text.
        if (entity.getGeofenceColorAndroid() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getGeofenceColorAndroid());
        }
        if (entity.getGeofenceAffiliateColor() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getGeofenceAffiliateColor());
        }
        if (entity.getGeofenceAffiliateColorAndroid() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getGeofenceAffiliateColorAndroid());
        }
        if (entity.getButtonColor() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getButtonColor());
        }
        if (entity.getButtonTextColor() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getButtonTextColor());
        }
        if (entity.getLoginPopupColor() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getLoginPopupColor());
        }
        if (entity.getSplashImg() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getSplashImg());
        }
        if (entity.getBackgroundImg() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getBackgroundImg());
        }
        if (entity.getMainImg() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getMainImg());
        }
        if (entity.getLockerAlertImg() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getLockerAlertImg());
        }
        if (entity.getLoaderImg() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getLoaderImg());
        }
        if (entity.getMapFlagImg() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getMapFlagImg());
        }
        if (entity.getLogoImg() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getLogoImg());
        }
        if (entity.getLogoShape() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getLogoShape());
        }
        if (entity.getLogoSize() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getLogoSize());
        }
        if (entity.getFlagLogoImg() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getFlagLogoImg());
        }
        if (entity.getDrawerImg() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getDrawerImg());
        }
        if (entity.getSitename() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getSitename());
        }
        if (entity.getPrimaryColor() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getPrimaryColor());
        }
        if (entity.getSecondaryColor() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getSecondaryColor());
        }
        if (entity.getTertiaryColor() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getTertiaryColor());
        }
        if (entity.getWelcomePopup() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getWelcomePopup());
        }
        if (entity.getUserAgreement() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getUserAgreement());
        }
        if (entity.getWaterSportAgrement() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getWaterSportAgrement());
        }
        if (entity.getTermsCondition() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.getTermsCondition());
        }
        if (entity.getApplicationGradient() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.getApplicationGradient());
        }
        if (entity.getReferralPopupImg() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getReferralPopupImg());
        }
        if (entity.getPauseImg() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.getPauseImg());
        }
        if (entity.getEndImg() == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, entity.getEndImg());
        }
        if (entity.getPauseButtonText() == null) {
          statement.bindNull(34);
        } else {
          statement.bindString(34, entity.getPauseButtonText());
        }
        if (entity.getEndButtonText() == null) {
          statement.bindNull(35);
        } else {
          statement.bindString(35, entity.getEndButtonText());
        }
        if (entity.getPauseButtonColor() == null) {
          statement.bindNull(36);
        } else {
          statement.bindString(36, entity.getPauseButtonColor());
        }
        if (entity.getEndButtonColor() == null) {
          statement.bindNull(37);
        } else {
          statement.bindString(37, entity.getEndButtonColor());
        }
        if (entity.getPrivacyPolicy() == null) {
          statement.bindNull(38);
        } else {
          statement.bindString(38, entity.getPrivacyPolicy());
        }
        if (entity.getResumeImg() == null) {
          statement.bindNull(39);
        } else {
          statement.bindString(39, entity.getResumeImg());
        }
        if (entity.getResumeButtonText() == null) {
          statement.bindNull(40);
        } else {
          statement.bindString(40, entity.getResumeButtonText());
        }
        if (entity.getResumeButtonColor() == null) {
          statement.bindNull(41);
        } else {
          statement.bindString(41, entity.getResumeButtonColor());
        }
        if (entity.getToogleMapList() == null) {
          statement.bindNull(42);
        } else {
          statement.bindString(42, entity.getToogleMapList());
        }
        if (entity.getUseTertiaryTextColor() == null) {
          statement.bindNull(43);
        } else {
          statement.bindString(43, entity.getUseTertiaryTextColor());
        }
        // user_id takes position 44, the last SET value. Position 45 follows for the WHERE key,
        // giving 45 placeholders in total.
        if (entity.getUserId() == null) {
          statement.bindNull(44);
        } else {
          statement.bindString(44, entity.getUserId());
        }
        // key for the WHERE clause
        statement.bindLong(45, entity.getPrimaryID());
      }
    };
    // Deletes by key with a plain query rather than through an entity. SQLite keywords and
    // identifiers are case-insensitive, so this targets the same table and column as the deletion
    // adapter.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // One placeholder at position 1 for the primaryID to delete.
        final String _query = "DELETE from datacaptureinfo where primaryID=?";
        return _query;
      }
    };
    // Removes every row of the table in one statement; run by deleteAll.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM datacaptureinfo";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because every column here is read and written as a long or a String, so
   * no type converter classes are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Empties datacaptureinfo inside a transaction. On an empty table the DELETE succeeds and
   * changes nothing.
   */
  @Override
  public void deleteAll() {
    // Room guard that throws if the current thread is inside a suspending transaction. It runs
    // before any statement is taken or any transaction is opened.
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, or a new one if the shared copy is busy.
    // release in the finally block returns it; without release, the shared copy would stay marked
    // as in use.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    // Opened after acquire, so the finally block always has both a statement to release and a
    // transaction to end.
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of deleted rows, which is discarded; the method
      // reports nothing back.
      _stmt.executeUpdateDelete();
      // Marking success before endTransaction is what commits the delete. If executeUpdateDelete
      // throws, this step is skipped and endTransaction rolls the delete back.
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction runs first, so the transaction is closed before the statement is handed
      // back for reuse.
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Stores each given entity in one transaction; the varargs array may hold zero, one or many
   * entities.
   */
  @Override
  public void insert(final PartnerEntity... partnerEntity) {
    __db.assertNotSuspendingTransaction();
    // Wrapping the whole array in one transaction makes all the entities commit or fail together.
    __db.beginTransaction();
    try {
      // The adapter runs its insert statement once per array element, in order. Suppose the second
      // of three entities clashes with an existing primaryID under OR ABORT. The exception leaves
      // before setTransactionSuccessful, so endTransaction rolls back the first insert too and
      // none of the three is stored. An empty array inserts nothing and commits an empty
      // transaction.
      __insertionAdapterOfPartnerEntity.insert(partnerEntity);
      __db.setTransactionSuccessful();
    } finally {
      // Always ends the transaction, and commits only if setTransactionSuccessful was reached.
      __db.endTransaction();
    }
  }

  /**
   * Reads the whole table into a list of new PartnerEntity objects in cursor order. The query has
   * no ORDER BY, so that order is whatever SQLite returns.
   */
  @Override
  public List<PartnerEntity> getAll() {
    // SELECT * returns columns in the table's own order, which is why their indexes are looked up
    // by name below rather than assumed.
    final String _sql = "SELECT * from datacaptureinfo";
    // Takes a pooled query holder sized for 0 bind arguments, since the SQL has no placeholders.
    // It is released in the finally block so the pool gets it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same Room guard as in deleteAll, run before the query touches the database.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is used directly rather than copied into memory first, and null means
    // no cancellation signal. The cursor must be closed, which the finally block does.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is resolved by name once before the loop and reused for every row.
      // getColumnIndexOrThrow throws if a name is absent from the result, so a table missing any
      // of these 44 columns fails here before any row is read.
      final int _cursorIndexOfPrimaryID = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryID");
      final int _cursorIndexOfReferFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "refer_friend");
      final int _cursorIndexOfFonts = CursorUtil.getColumnIndexOrThrow(_cursor, "fonts");
      final int _cursorIndexOfGeofenceColor = CursorUtil.getColumnIndexOrThrow(_cursor, "geofence_color");
      final int _cursorIndexOfGeofenceColorAndroid = CursorUtil.getColumnIndexOrThrow(_cursor, "geofence_color_android");
      final int _cursorIndexOfGeofenceAffiliateColor = CursorUtil.getColumnIndexOrThrow(_cursor, "geofence_affiliate_color");
      final int _cursorIndexOfGeofenceAffiliateColorAndroid = CursorUtil.getColumnIndexOrThrow(_cursor, "geofence_affiliate_color_android");
      final int _cursorIndexOfButtonColor = CursorUtil.getColumnIndexOrThrow(_cursor, "button_color");
      final int _cursorIndexOfButtonTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "button_text_color");
      final int _cursorIndexOfLoginPopupColor = CursorUtil.getColumnIndexOrThrow(_cursor, "login_popup_color");
      final int _cursorIndexOfSplashImg = CursorUtil.getColumnIndexOrThrow(_cursor, "splash_img");
      final int _cursorIndexOfBackgroundImg = CursorUtil.getColumnIndexOrThrow(_cursor, "background_img");
      final int _cursorIndexOfMainImg = CursorUtil.getColumnIndexOrThrow(_cursor, "main_img");
      final int _cursorIndexOfLockerAlertImg = CursorUtil.getColumnIndexOrThrow(_cursor, "locker_alert_img");
      final int _cursorIndexOfLoaderImg = CursorUtil.getColumnIndexOrThrow(_cursor, "loader_img");
      final int _cursorIndexOfMapFlagImg = CursorUtil.getColumnIndexOrThrow(_cursor, "map_flag_img");
      final int _cursorIndexOfLogoImg = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_img");
      final int _cursorIndexOfLogoShape = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_shape");
      final int _cursorIndexOfLogoSize = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_size");
      final int _cursorIndexOfFlagLogoImg = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_logo_img");
      final int _cursorIndexOfDrawerImg = CursorUtil.getColumnIndexOrThrow(_cursor, "drawer_img");
      final int _cursorIndexOfSitename = CursorUtil.getColumnIndexOrThrow(_cursor, "sitename");
      final int _cursorIndexOfPrimaryColor = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_color");
      final int _cursorIndexOfSecondaryColor = CursorUtil.getColumnIndexOrThrow(_cursor, "secondary_color");
      final int _cursorIndexOfTertiaryColor = CursorUtil.getColumnIndexOrThrow(_cursor, "tertiary_color");
      final int _cursorIndexOfWelcomePopup = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_popup");
      final int _cursorIndexOfUserAgreement = CursorUtil.getColumnIndexOrThrow(_cursor, "user_agreement");
      final int _cursorIndexOfWaterSportAgrement = CursorUtil.getColumnIndexOrThrow(_cursor, "water_sport_agrement");
      final int _cursorIndexOfTermsCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "terms_condition");
      final int _cursorIndexOfApplicationGradient = CursorUtil.getColumnIndexOrThrow(_cursor, "application_gradient");
      final int _cursorIndexOfReferralPopupImg = CursorUtil.getColumnIndexOrThrow(_cursor, "referral_popup_img");
      final int _cursorIndexOfPauseImg = CursorUtil.getColumnIndexOrThrow(_cursor, "pause_img");
      final int _cursorIndexOfEndImg = CursorUtil.getColumnIndexOrThrow(_cursor, "end_img");
      final int _cursorIndexOfPauseButtonText = CursorUtil.getColumnIndexOrThrow(_cursor, "pause_button_text");
      final int _cursorIndexOfEndButtonText = CursorUtil.getColumnIndexOrThrow(_cursor, "end_button_text");
      final int _cursorIndexOfPauseButtonColor = CursorUtil.getColumnIndexOrThrow(_cursor, "pause_button_color");
      final int _cursorIndexOfEndButtonColor = CursorUtil.getColumnIndexOrThrow(_cursor, "end_button_color");
      final int _cursorIndexOfPrivacyPolicy = CursorUtil.getColumnIndexOrThrow(_cursor, "privacy_policy");
      final int _cursorIndexOfResumeImg = CursorUtil.getColumnIndexOrThrow(_cursor, "resume_img");
      final int _cursorIndexOfResumeButtonText = CursorUtil.getColumnIndexOrThrow(_cursor, "resume_button_text");
      final int _cursorIndexOfResumeButtonColor = CursorUtil.getColumnIndexOrThrow(_cursor, "resume_button_color");
      final int _cursorIndexOfToogleMapList = CursorUtil.getColumnIndexOrThrow(_cursor, "toogle_map_list");
      final int _cursorIndexOfUseTertiaryTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "use_tertiary_text_color");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      // Capacity comes from the row count, so the list does not need to grow while filling. An
      // empty table yields an empty list, never null.
      final List<PartnerEntity> _result = new ArrayList<PartnerEntity>(_cursor.getCount());
      // moveToNext starts before the first row and returns false once past the last, so each row
      // is visited exactly once.
      while (_cursor.moveToNext()) {
        final PartnerEntity _item;
        final long _tmpPrimaryID;
        // primaryID is read with getLong and no isNull check, unlike the text columns.
        _tmpPrimaryID = _cursor.getLong(_cursorIndexOfPrimaryID);
        // The entity is built with its no-argument constructor and then filled by setters, one per
        // column, in the same order as the column list.
        _item = new PartnerEntity();
        _item.setPrimaryID(_tmpPrimaryID);
        final String _tmpRefer_friend;
        // isNull is checked before getString, so a SQL NULL becomes a Java null field without
        // relying on how getString treats NULL. Every text column below repeats this step.
        if (_cursor.isNull(_cursorIndexOfReferFriend)) {
          _tmpRefer_friend = null;
        } else {
          _tmpRefer_friend = _cursor.getString(_cursorIndexOfReferFriend);
        }
        _item.setReferFriend(_tmpRefer_friend);
        final String _tmpFonts;
        if (_cursor.isNull(_cursorIndexOfFonts)) {
          _tmpFonts = null;
        } else {
          _tmpFonts = _cursor.getString(_cursorIndexOfFonts);
        }
        _item.setFonts(_tmpFonts);
        final String _tmpGeofence_color;
        if (_cursor.isNull(_cursorIndexOfGeofenceColor)) {
          _tmpGeofence_color = null;
        } else {
          _tmpGeofence_color = _cursor.getString(_cursorIndexOfGeofenceColor);
        }
        _item.setGeofenceColor(_tmpGeofence_color);
        final String _tmpGeofence_color_android;
        if (_cursor.isNull(_cursorIndexOfGeofenceColorAndroid)) {
          _tmpGeofence_color_android = null;
        } else {
          _tmpGeofence_color_android = _cursor.getString(_cursorIndexOfGeofenceColorAndroid);
        }
        _item.setGeofenceColorAndroid(_tmpGeofence_color_android);
        final String _tmpGeofence_affiliate_color;
        if (_cursor.isNull(_cursorIndexOfGeofenceAffiliateColor)) {
          _tmpGeofence_affiliate_color = null;
        } else {
          _tmpGeofence_affiliate_color = _cursor.getString(_cursorIndexOfGeofenceAffiliateColor);
        }
        _item.setGeofenceAffiliateColor(_tmpGeofence_affiliate_color);
        final String _tmpGeofence_affiliate_color_android;
        if (_cursor.isNull(_cursorIndexOfGeofenceAffiliateColorAndroid)) {
          _tmpGeofence_affiliate_color_android = null;
        } else {
          _tmpGeofence_affiliate_color_android = _cursor.getString(_cursorIndexOfGeofenceAffiliateColorAndroid);
        }
        _item.setGeofenceAffiliateColorAndroid(_tmpGeofence_affiliate_color_android);
        final String _tmpButton_color;
        if (_cursor.isNull(_cursorIndexOfButtonColor)) {
          _tmpButton_color = null;
        } else {
          _tmpButton_color = _cursor.getString(_cursorIndexOfButtonColor);
        }
        _item.setButtonColor(_tmpButton_color);
        final String _tmpButton_text_color;
        if (_cursor.isNull(_cursorIndexOfButtonTextColor)) {
          _tmpButton_text_color = null;
        } else {
          _tmpButton_text_color = _cursor.getString(_cursorIndexOfButtonTextColor);
        }
        _item.setButtonTextColor(_tmpButton_text_color);
        final String _tmpLogin_popup_color;
        if (_cursor.isNull(_cursorIndexOfLoginPopupColor)) {
          _tmpLogin_popup_color = null;
        } else {
          _tmpLogin_popup_color = _cursor.getString(_cursorIndexOfLoginPopupColor);
        }
        _item.setLoginPopupColor(_tmpLogin_popup_color);
        final String _tmpSplash_img;
        if (_cursor.isNull(_cursorIndexOfSplashImg)) {
          _tmpSplash_img = null;
        } else {
          _tmpSplash_img = _cursor.getString(_cursorIndexOfSplashImg);
        }
        _item.setSplashImg(_tmpSplash_img);
        final String _tmpBackground_img;
        if (_cursor.isNull(_cursorIndexOfBackgroundImg)) {
          _tmpBackground_img = null;
        } else {
          _tmpBackground_img = _cursor.getString(_cursorIndexOfBackgroundImg);
        }
        _item.setBackgroundImg(_tmpBackground_img);
        final String _tmpMain_img;
        if (_cursor.isNull(_cursorIndexOfMainImg)) {
          _tmpMain_img = null;
        } else {
          _tmpMain_img = _cursor.getString(_cursorIndexOfMainImg);
        }
        _item.setMainImg(_tmpMain_img);
        final String _tmpLocker_alert_img;
        if (_cursor.isNull(_cursorIndexOfLockerAlertImg)) {
          _tmpLocker_alert_img = null;
        } else {
          _tmpLocker_alert_img = _cursor.getString(_cursorIndexOfLockerAlertImg);
        }
        _item.setLockerAlertImg(_tmpLocker_alert_img);
        final String _tmpLoader_img;
        if (_cursor.isNull(_cursorIndexOfLoaderImg)) {
          _tmpLoader_img = null;
        } else {
          _tmpLoader_img = _cursor.getString(_cursorIndexOfLoaderImg);
        }
        _item.setLoaderImg(_tmpLoader_img);
        final String _tmpMap_flag_img;
        if (_cursor.isNull(_cursorIndexOfMapFlagImg)) {
          _tmpMap_flag_img = null;
        } else {
          _tmpMap_flag_img = _cursor.getString(_cursorIndexOfMapFlagImg);
        }
        _item.setMapFlagImg(_tmpMap_flag_img);
        final String _tmpLogo_img;
        if (_cursor.isNull(_cursorIndexOfLogoImg)) {
          _tmpLogo_img = null;
        } else {
          _tmpLogo_img = _cursor.getString(_cursorIndexOfLogoImg);
        }
        _item.setLogoImg(_tmpLogo_img);
        final String _tmpLogo_shape;
        if (_cursor.isNull(_cursorIndexOfLogoShape)) {
          _tmpLogo_shape = null;
        } else {
          _tmpLogo_shape = _cursor.getString(_cursorIndexOfLogoShape);
        }
        _item.setLogoShape(_tmpLogo_shape);
        final String _tmpLogo_size;
        if (_cursor.isNull(_cursorIndexOfLogoSize)) {
          _tmpLogo_size = null;
        } else {
          _tmpLogo_size = _cursor.getString(_cursorIndexOfLogoSize);
        }
        _item.setLogoSize(_tmpLogo_size);
        final String _tmpFlag_logo_img;
        if (_cursor.isNull(_cursorIndexOfFlagLogoImg)) {
          _tmpFlag_logo_img = null;
        } else {
          _tmpFlag_logo_img = _cursor.getString(_cursorIndexOfFlagLogoImg);
        }
        _item.setFlagLogoImg(_tmpFlag_logo_img);
        final String _tmpDrawer_img;
        if (_cursor.isNull(_cursorIndexOfDrawerImg)) {
          _tmpDrawer_img = null;
        } else {
          _tmpDrawer_img = _cursor.getString(_cursorIndexOfDrawerImg);
        }
        _item.setDrawerImg(_tmpDrawer_img);
        final String _tmpSitename;
        if (_cursor.isNull(_cursorIndexOfSitename)) {
          _tmpSitename = null;
        } else {
          _tmpSitename = _cursor.getString(_cursorIndexOfSitename);
        }
        // sitename is read like the other text columns; a row stored with NULL here comes back
        // with a null site name, so readers must handle null.
        _item.setSitename(_tmpSitename);
        final String _tmpPrimary_color;
        if (_cursor.isNull(_cursorIndexOfPrimaryColor)) {
          _tmpPrimary_color = null;
        } else {
          _tmpPrimary_color = _cursor.getString(_cursorIndexOfPrimaryColor);
        }
        _item.setPrimaryColor(_tmpPrimary_color);
        final String _tmpSecondary_color;
        if (_cursor.isNull(_cursorIndexOfSecondaryColor)) {
          _tmpSecondary_color = null;
        } else {
          _tmpSecondary_color = _cursor.getString(_cursorIndexOfSecondaryColor);
        }
        _item.setSecondaryColor(_tmpSecondary_color);
        final String _tmpTertiary_color;
        if (_cursor.isNull(_cursorIndexOfTertiaryColor)) {
          _tmpTertiary_color = null;
        } else {
          _tmpTertiary_color = _cursor.getString(_cursorIndexOfTertiaryColor);
        }
        _item.setTertiaryColor(_tmpTertiary_color);
        final String _tmpWelcome_popup;
        if (_cursor.isNull(_cursorIndexOfWelcomePopup)) {
          _tmpWelcome_popup = null;
        } else {
          _tmpWelcome_popup = _cursor.getString(_cursorIndexOfWelcomePopup);
        }
        _item.setWelcomePopup(_tmpWelcome_popup);
        final String _tmpUser_agreement;
        if (_cursor.isNull(_cursorIndexOfUserAgreement)) {
          _tmpUser_agreement = null;
        } else {
          _tmpUser_agreement = _cursor.getString(_cursorIndexOfUserAgreement);
        }
        _item.setUserAgreement(_tmpUser_agreement);
        final String _tmpWater_sport_agrement;
        if (_cursor.isNull(_cursorIndexOfWaterSportAgrement)) {
          _tmpWater_sport_agrement = null;
        } else {
          _tmpWater_sport_agrement = _cursor.getString(_cursorIndexOfWaterSportAgrement);
        }
        _item.setWaterSportAgrement(_tmpWater_sport_agrement);
        final String _tmpTerms_condition;
        if (_cursor.isNull(_cursorIndexOfTermsCondition)) {
          _tmpTerms_condition = null;
        } else {
          _tmpTerms_condition = _cursor.getString(_cursorIndexOfTermsCondition);
        }
        _item.setTermsCondition(_tmpTerms_condition);
        final String _tmpApplication_gradient;
        if (_cursor.isNull(_cursorIndexOfApplicationGradient)) {
          _tmpApplication_gradient = null;
        } else {
          _tmpApplication_gradient = _cursor.getString(_cursorIndexOfApplicationGradient);
        }
        _item.setApplicationGradient(_tmpApplication_gradient);
        final String _tmpReferral_popup_img;
        if (_cursor.isNull(_cursorIndexOfReferralPopupImg)) {
          _tmpReferral_popup_img = null;
        } else {
          _tmpReferral_popup_img = _cursor.getString(_cursorIndexOfReferralPopupImg);
        }
        _item.setReferralPopupImg(_tmpReferral_popup_img);
        final String _tmpPause_img;
        if (_cursor.isNull(_cursorIndexOfPauseImg)) {
          _tmpPause_img = null;
        } else {
          _tmpPause_img = _cursor.getString(_cursorIndexOfPauseImg);
        }
        _item.setPauseImg(_tmpPause_img);
        final String _tmpEnd_img;
        if (_cursor.isNull(_cursorIndexOfEndImg)) {
          _tmpEnd_img = null;
        } else {
          _tmpEnd_img = _cursor.getString(_cursorIndexOfEndImg);
        }
        _item.setEndImg(_tmpEnd_img);
        final String _tmpPause_button_text;
        if (_cursor.isNull(_cursorIndexOfPauseButtonText)) {
          _tmpPause_button_text = null;
        } else {
          _tmpPause_button_text = _cursor.getString(_cursorIndexOfPauseButtonText);
        }
        _item.setPauseButtonText(_tmpPause_button_text);
        final String _tmpEnd_button_text;
        if (_cursor.isNull(_cursorIndexOfEndButtonText)) {
          _tmpEnd_button_text = null;
        } else {
          _tmpEnd_button_text = _cursor.getString(_cursorIndexOfEndButtonText);
        }
        _item.setEndButtonText(_tmpEnd_button_text);
        final String _tmpPause_button_color;
        if (_cursor.isNull(_cursorIndexOfPauseButtonColor)) {
          _tmpPause_button_color = null;
        } else {
          _tmpPause_button_color = _cursor.getString(_cursorIndexOfPauseButtonColor);
        }
        _item.setPauseButtonColor(_tmpPause_button_color);
        final String _tmpEnd_button_color;
        if (_cursor.isNull(_cursorIndexOfEndButtonColor)) {
          _tmpEnd_button_color = null;
        } else {
          _tmpEnd_button_color = _cursor.getString(_cursorIndexOfEndButtonColor);
        }
        _item.setEndButtonColor(_tmpEnd_button_color);
        final String _tmpPrivacy_policy;
        if (_cursor.isNull(_cursorIndexOfPrivacyPolicy)) {
          _tmpPrivacy_policy = null;
        } else {
          _tmpPrivacy_policy = _cursor.getString(_cursorIndexOfPrivacyPolicy);
        }
        _item.setPrivacyPolicy(_tmpPrivacy_policy);
        final String _tmpResume_img;
        if (_cursor.isNull(_cursorIndexOfResumeImg)) {
          _tmpResume_img = null;
        } else {
          _tmpResume_img = _cursor.getString(_cursorIndexOfResumeImg);
        }
        _item.setResumeImg(_tmpResume_img);
        final String _tmpResume_button_text;
        if (_cursor.isNull(_cursorIndexOfResumeButtonText)) {
          _tmpResume_button_text = null;
        } else {
          _tmpResume_button_text = _cursor.getString(_cursorIndexOfResumeButtonText);
        }
        _item.setResumeButtonText(_tmpResume_button_text);
        final String _tmpResume_button_color;
        if (_cursor.isNull(_cursorIndexOfResumeButtonColor)) {
          _tmpResume_button_color = null;
        } else {
          _tmpResume_button_color = _cursor.getString(_cursorIndexOfResumeButtonColor);
        }
        _item.setResumeButtonColor(_tmpResume_button_color);
        final String _tmpToogle_map_list;
        if (_cursor.isNull(_cursorIndexOfToogleMapList)) {
          _tmpToogle_map_list = null;
        } else {
          _tmpToogle_map_list = _cursor.getString(_cursorIndexOfToogleMapList);
        }
        _item.setToogleMapList(_tmpToogle_map_list);
        final String _tmpUse_tertiary_text_color;
        if (_cursor.isNull(_cursorIndexOfUseTertiaryTextColor)) {
          _tmpUse_tertiary_text_color = null;
        } else {
          _tmpUse_tertiary_text_color = _cursor.getString(_cursorIndexOfUseTertiaryTextColor);
        }
        _item.setUseTertiaryTextColor(_tmpUse_tertiary_text_color);
        final String _tmpUser_id;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUser_id = null;
        } else {
          _tmpUser_id = _cursor.getString(_cursorIndexOfUserId);
        }
        // user_id is the last of the 44 columns copied; after this the entity holds every stored
        // value of the row.
        _item.setUserId(_tmpUser_id);
        // Appended only after all its columns are set, so the list never holds a half-filled
        // entity.
        _result.add(_item);
      }
      // Returned while the cursor and query holder are still open. The finally block closes them
      // before control reaches the caller, and the entities keep the values already copied out of
      // the cursor.
      return _result;
    } finally {
      // Closing the cursor frees the resources behind the query, whether the loop finished or a
      // column lookup threw.
      _cursor.close();
      // Returns the pooled query holder acquired at the top of the method, so later queries can
      // reuse it.
      _statement.release();
    }
  }
}
