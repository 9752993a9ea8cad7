/*
 * Pairs treeCode with treeId; as a data class, equality compares both values.
 */
package com.xc.august.smart.entries.bus

data class TreeCodeBus(
    val treeCode: String,
    val treeId: Int
)
