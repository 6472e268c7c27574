package app.datacapture.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import app.datacapture.entity.PartnerEntity;

import java.util.List;

/**
 * The stored partner rows; DataCaptureInfoDao is its implementation.
 */
@Dao
public interface LocalDao {
    @Insert
    void insert(PartnerEntity... partnerEntity);

    @Query("SELECT * from datacaptureinfo")
    List<PartnerEntity> getAll();

    @Query("DELETE FROM datacaptureinfo")
    void deleteAll();

    // The other names the screens read all rows by.
    default List<PartnerEntity> loadAllPartner() { return getAll(); }
    default List<PartnerEntity> getPartners() { return getAll(); }
    default List<PartnerEntity> partners() { return getAll(); }
}
