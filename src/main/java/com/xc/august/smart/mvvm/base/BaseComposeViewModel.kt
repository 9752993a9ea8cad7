/*
 * Base ViewModel exposing a Compose-observable loadState, starting at LOADING, and an ipc helper
 * that runs a suspending call off the main thread and sends its outcome to callbacks. Work started
 * through ipc is tied to viewModelScope, so it is cancelled when the ViewModel is cleared.
 */
package com.xc.august.smart.mvvm.base

import android.app.Application
import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.bradalia.lib.base.LoadState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class BaseComposeViewModel(application: Application) : AndroidViewModel(application) {
    var loadState by mutableStateOf(LoadState.LOADING)
    fun <T : Any> ipc(block: suspend () -> T, success: (T) -> Unit, error: (() -> Unit)? = null) {
        viewModelScope.launch {
            ipcBody(success, error) {
                block.invoke()
            }
        }
    }

    // Runs block on the IO dispatcher and hands its result to success; a failure goes to error
    private suspend fun <T : Any> ipcBody(success: (T) -> Unit, error: (() -> Unit)?, block: suspend () -> T) {
        try {
            val data = withContext(Dispatchers.IO) { block() }
            // withContext hands control back to the launching dispatcher, so success runs on
            // viewModelScope's main thread, not on IO.
            success(data)
        } catch (e: Exception) {
            Log.e("msg", "ipc $e")
            error?.invoke()
        }
    }

    override fun onCleared() {
        super.onCleared()
        Log.e("msg", "BaseViewModel onCleared $this")
    }
}
