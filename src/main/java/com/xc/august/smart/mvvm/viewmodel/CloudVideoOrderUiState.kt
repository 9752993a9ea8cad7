/*
 * Immutable UI state for a cloud-video order screen.
 */
package com.xc.august.smart.mvvm.viewmodel

import com.xc.august.smart.entries.ServiceInfo
import com.xc.august.smart.entries.SkuGood

import java.util.TreeMap

import userservice.USDeviceFlowGet.FlowInfo

/**
 * goods is a TreeMap, so its specification groups iterate in ascending Int key order.
 */
data class CloudVideoOrderUiState(
    val flowService: Boolean = false,
    val loadService: Boolean = false,
    val serviceInfo: ServiceInfo? = null,
    val flowInfo: FlowInfo? = null,
    val cover: String = "", // 封面
    val goods: TreeMap<Int, List<SkuGood>> = TreeMap(), // 规格
    val curCheckedGood: SkuGood? = null // 当前选中的规格
)
