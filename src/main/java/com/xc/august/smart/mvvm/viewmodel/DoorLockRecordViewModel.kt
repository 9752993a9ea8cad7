/*
 * Declares no members; all state and calls come from MiddleViewModel.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import com.xc.august.smart.mvvm.factory.MiddleViewModel

class DoorLockRecordViewModel(application: Application) : MiddleViewModel(application)
