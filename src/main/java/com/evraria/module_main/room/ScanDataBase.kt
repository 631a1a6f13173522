/*
 * Room database over the scan table. It is reached through one shared instance, built lazily on
 * first use.
 */
package com.evraria.module_main.room

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.blankj.utilcode.util.Utils
import com.evraria.module_main.entity.ScanEntity

@Database(entities = [ScanEntity::class], version = 1, exportSchema = false)
abstract class ScanDataBase : RoomDatabase() {
    abstract fun dao(): ScanDao

    companion object {
        @Volatile
        private var instance: ScanDataBase? = null

        /** The app's one database, opened on the application set up by utilcode's Utils.init. */
        fun getDataBase(): ScanDataBase = instance ?: synchronized(this) {
            // The second check inside the lock means two threads that both pass the first check
            // still build only one database.
            instance ?: Room.databaseBuilder(Utils.getApp(), ScanDataBase::class.java, "scan.db")
                .build().also { instance = it }
        }
    }
}
