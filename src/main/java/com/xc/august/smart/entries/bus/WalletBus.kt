package com.xc.august.smart.entries.bus

/** Posted when the wallet balance changed. */
class WalletBus
