package com.evraria.module_main.room

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes ScanRoomModel for [owner], whose lifecycle bounds the model's requests. */
class ScanViewModelFactory(private val owner: LifecycleOwner, private val dao: ScanDao) :
    ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ScanRoomModel(owner, dao) as T
}
