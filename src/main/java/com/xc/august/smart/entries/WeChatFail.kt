/*
 * An empty class with no members, so its instances hold no data.
 */
package com.xc.august.smart.entries

class WeChatFail {
}
