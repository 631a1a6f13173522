/*
 * Wraps a Retrofit Call so that service methods can return it. Factory adapts any method whose
 * return type is AndroidObservable, subscribe enqueues the call, and each outcome is posted to the
 * main looper before the observer sees it. owner is read at delivery time, not when the call is
 * sent, so with only has to come before the answer arrives.
 */
package com.evraria.lib_network.discory

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * One Retrofit request. [subscribe] sends it; the answer reaches the observer on the main thread,
 * and nothing reaches it once the owner given to [with] is destroyed.
 */
class AndroidObservable<T>(private val call: Call<T>) {
    private var owner: LifecycleOwner? = null

    fun with(lifecycleOwner: LifecycleOwner): AndroidObservable<T> {
        owner = lifecycleOwner
        return this
    }

    fun subscribe(observer: DefaultObserver<T>) {
        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                val body = response.body()
                // Success needs both a 2xx code and a non-null body. A 204 has a null body, so it
                // lands here as an error, and with no error body the message is "HTTP 204".
                if (response.isSuccessful && body != null) {
                    deliver { observer.onSuccess(body) }
                } else {
                    // string() reads the error body on Retrofit's callback thread, before the hop
                    // to the main thread.
                    val error = response.errorBody()?.string()
                    deliver { observer.onError(if (error.isNullOrBlank()) "HTTP ${response.code()}" else error) }
                }
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                deliver { observer.onError(t.message ?: t.toString()) }
            }
        })
    }

    private fun deliver(block: () -> Unit) {
        mainHandler.post {
            // With no owner the state is null, which is not DESTROYED, so the block runs.
            if (owner?.lifecycle?.currentState != Lifecycle.State.DESTROYED) block()
        }
    }

    /** Lets Retrofit service methods return [AndroidObservable]. */
    class Factory : CallAdapter.Factory() {
        override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
            if (getRawType(returnType) != AndroidObservable::class.java) return null
            // For a method returning AndroidObservable<User>, this gives User, the type the
            // converters then read.
            val bodyType = getParameterUpperBound(0, returnType as ParameterizedType)
            return object : CallAdapter<Any, AndroidObservable<Any>> {
                override fun responseType() = bodyType

                override fun adapt(call: Call<Any>) = AndroidObservable(call)
            }
        }
    }

    private companion object {
        val mainHandler = Handler(Looper.getMainLooper())
    }
}
