/*
 * Room reads and writes for the scan table. The insert and the one-shot reads are suspend
 * functions. The two newest-records queries return Flows that emit again when the table changes,
 * and the home and tool pages each get a fixed five-row query built on them.
 */
package com.evraria.module_main.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.evraria.module_main.config.MainToolConfig
import com.evraria.module_main.entity.ScanEntity
import kotlinx.coroutines.flow.Flow

/**
 * Lists come newest first.
 */
@Dao
abstract class ScanDao {
    /**
     * Room returns the new row's generated id here.
     */
    @Insert
    abstract suspend fun insertScan(scanEntity: ScanEntity): Long

    /**
     * id breaks ties between records with the same creationTime, giving a stable newest-first
     * order.
     */
    @Query("SELECT * FROM scan ORDER BY creationTime DESC, id DESC")
    abstract suspend fun queryAllScan(): MutableList<ScanEntity>

    @Query("SELECT * FROM scan WHERE scanConfig = :type ORDER BY creationTime DESC, id DESC")
    abstract suspend fun queryConfigScan(type: Int): MutableList<ScanEntity>

    @Query("SELECT * FROM scan WHERE id = :id")
    abstract suspend fun queryScan(id: Int): ScanEntity

    @Query("SELECT * FROM scan ORDER BY creationTime DESC, id DESC LIMIT :limit")
    abstract fun queryNewestScan(limit: Int): Flow<MutableList<ScanEntity>>

    @Query("SELECT * FROM scan WHERE scanConfig IN (:types) ORDER BY creationTime DESC, id DESC LIMIT :limit")
    abstract fun queryNewestConfigScan(types: List<Int>, limit: Int): Flow<MutableList<ScanEntity>>

    /** The five newest records of every kind, for the home page. */
    open fun queryHomeFiveScan() = queryNewestScan(5)

    /** The five newest records of the kinds the tool page offers. */
    open fun queryToolFiveScan() = queryNewestConfigScan(
        listOf(
            MainToolConfig.REQUEST_CODE_GENERAL_IDENTIFIER, MainToolConfig.REQUEST_CODE_LOGO,
            MainToolConfig.REQUEST_CODE_ANIMAL, MainToolConfig.REQUEST_CODE_BOTANY,
            MainToolConfig.REQUEST_CODE_VEHICLE, MainToolConfig.REQUEST_CODE_TEXT_TRANSLATE
        ), 5
    )
}
