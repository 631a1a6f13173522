package com.evraria.lib_base.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/**
 * A ViewModel that is also a CoroutineScope, cancelled when the model is cleared. Loading and
 * toast requests go to the screen that shows the model through [loading] and [toast].
 */
open class BaseViewModel : ViewModel(), CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = viewModelScope.coroutineContext

    val loading = MutableLiveData<Boolean>()
    val toast = MutableLiveData<String>()

    fun showLoading() = loading.postValue(true)

    fun hideLoading() = loading.postValue(false)

    fun showToast(message: String) = toast.postValue(message)
}
