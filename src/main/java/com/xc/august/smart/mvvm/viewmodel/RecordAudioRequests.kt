package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import com.xc.august.smart.utils.TokenRefreshListener

/**
 * After a refreshed token the recording is uploaded and set again.
 */
fun userUpFileHeaderListener(viewModel: RecordAudioViewModel, path: String, length: Int, app: Application) =
    object : TokenRefreshListener(app) {
        override fun loadAgain() {
            viewModel.petfAudioSet(path, length)
        }
    }

fun petfAudioSetHeaderListener(viewModel: RecordAudioViewModel, path: String, length: Int, app: Application) =
    object : TokenRefreshListener(app) {
        override fun loadAgain() {
            viewModel.petfAudioSet(path, length)
        }
    }

/**
 * After a refreshed token the device's audio is asked for and downloaded again.
 */
fun petfAudioGetHeaderListener(viewModel: RecordAudioViewModel, app: Application) =
    object : TokenRefreshListener(app) {
        override fun loadAgain() {
            viewModel.petfAudioGet()
        }
    }

fun userDownFileHeaderListener(viewModel: RecordAudioViewModel, app: Application) =
    object : TokenRefreshListener(app) {
        override fun loadAgain() {
            viewModel.petfAudioGet()
        }
    }

/**
 * Ends the running recording; the recorder then hands the finished file to recordSucc.
 */
fun stopRecordAction(viewModel: RecordAudioViewModel) {
    viewModel.recordAudio?.stopRecordAudio()
}
