// Stand-in for the Lanlatia payment SDK (com.lanlatia.android): the card component's provider.
package com.lanlatia.android.card

class CardComponent private constructor() {
    companion object {
        @JvmField
        val PROVIDER: Any = CardComponent()
    }
}
