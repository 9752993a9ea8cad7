package com.bradalia.lib.base

/**
 * The loading state a ViewModel reports through mLoad. A plain class rather than an enum: the
 * screens' when blocks each handle only the states they show.
 */
class LoadState private constructor(private val name: String) {

    override fun toString() = name

    companion object {
        val LOADING = LoadState("LOADING")
        val SUCCESS = LoadState("SUCCESS")
        val FAIL = LoadState("FAIL")
        val NETERROR = LoadState("NETERROR")
        val ERROR = LoadState("ERROR")
    }
}
