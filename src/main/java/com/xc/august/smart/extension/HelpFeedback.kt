/*
 * Screens or targets in the help and feedback flow.
 */
package com.xc.august.smart.extension

sealed interface HelpFeedback {
    data object Root : HelpFeedback

    data object List : HelpFeedback

    data class Dev(
        val did: String
    ) : HelpFeedback
}
