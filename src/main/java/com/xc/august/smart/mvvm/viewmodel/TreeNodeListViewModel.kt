/*
 * An empty plain ViewModel with no members, and it needs no Application.
 */
package com.xc.august.smart.mvvm.viewmodel

import androidx.lifecycle.ViewModel

class TreeNodeListViewModel : ViewModel()
