/*
 * Fills a fresh record database with nine records of known kinds and rising creation times, then
 * checks each query's kind filter and newest-first order.
 */
package com.evraria

import com.evraria.module_main.entity.ScanEntity
import com.evraria.module_main.room.ScanDataBase
import com.evraria.support.TestSupport
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The record queries the history pages rest on. */
@RunWith(RobolectricTestRunner::class)
class ScanDaoTest {
    @Test
    fun queriesFilterByKindAndListNewestFirst() = runBlocking {
        // startServer also closes and clears the database instance and the preferences, and only
        // that reset is needed here.
        TestSupport.startServer().shutdown()
        val dao = ScanDataBase.getDataBase().dao()
        // Record i has kind kinds[i] and time 1000 + i, so newest first runs 8 down to 0.
        val kinds = listOf(107, 200, 111, 300, 201, 202, 203, 205, 107)
        kinds.forEachIndexed { i, kind -> dao.insertScan(ScanEntity(kind, "", "record $i", creationTime = 1000L + i)) }

        assertEquals((8 downTo 0).map { "record $it" }, dao.queryAllScan().map { it.content })
        assertEquals(listOf("record 8", "record 0"), dao.queryConfigScan(107).map { it.content })
        assertEquals(listOf("record 2"), dao.queryConfigScan(111).map { it.content })
        assertEquals((8 downTo 4).map { "record $it" }, dao.queryHomeFiveScan().first().map { it.content })
        // The expected tool list leaves out record 8, kind 107, and takes the next five.
        assertEquals(listOf(7, 6, 5, 4, 3).map { "record $it" }, dao.queryToolFiveScan().first().map { it.content })
        val first = dao.queryAllScan().last()
        assertEquals(first, dao.queryScan(first.id))
    }
}
