/*
 * Checks the partner table reached through faqDao on the app database under Robolectric. The
 * database instance is shared, so both tests clear the table first. One test stores a partner row
 * and reads it back with its generated key and default font value. The other checks that a two-row
 * insert with a clashing key leaves nothing behind.
 */
package com.priratix.database.base

import android.database.sqlite.SQLiteConstraintException
import app.datacapture.entity.PartnerEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {

    private fun openDao() = AppDatabase.getInstance(RuntimeEnvironment.getApplication())!!.faqDao()

    @Test
    fun storesThePartnerRowAndReadsItBack() {
        val dao = openDao()
        // getInstance and getDatabase must hand back the same DAO object, which shows both entry
        // points share one database.
        assertSame(dao, AppDatabase.getDatabase(RuntimeEnvironment.getApplication())!!.faqDao())
        dao.deleteAll()
        val partner = PartnerEntity()
        partner.setPartnerId("160")
        partner.setSplashImage("https://img.test/splash.png")
        partner.setPrimaryColor("#112233")
        partner.setLogoImg(null)
        dao.insert(partner)

        val rows = dao.getAll()
        assertEquals(1, rows.size)
        assertTrue(rows[0].primaryID > 0)
        assertEquals("160", rows[0].partnerId)
        assertEquals("https://img.test/splash.png", rows[0].splashImage)
        assertEquals("#112233", rows[0].primaryColor)
        // fonts is never set, yet it reads back as an empty string, while logoImg, set to null
        // explicitly, stays null.
        assertEquals("", rows[0].fonts)
        assertNull(rows[0].logoImg)

        // as the splash screen does on each version answer: the old row goes, the new one stays
        dao.deleteAll()
        dao.insert(PartnerEntity())
        assertEquals(1, dao.getAll().size)
    }

    @Test
    fun insertsAllRowsOfACallOrNone() {
        val dao = openDao()
        dao.deleteAll()
        val first = PartnerEntity()
        // Both rows get key 7, so the second row in the same call breaks the primary key
        // constraint.
        first.primaryID = 7
        val second = PartnerEntity()
        second.primaryID = 7
        try {
            dao.insert(first, second)
            fail("a duplicate primaryID must abort the insert")
        } catch (expected: SQLiteConstraintException) {
        }
        // Zero rows means the first row, which went in without conflict, was rolled back together
        // with the failing one.
        assertEquals(0, dao.getAll().size)
    }
}
