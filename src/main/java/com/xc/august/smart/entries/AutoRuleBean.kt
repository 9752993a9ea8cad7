package com.xc.august.smart.entries

import common.device.DeviceAdvinfo
import common.place.RuleInfo

/**
 * A smart-home rule row: the rule, the device its action commands (if any), and the icon of a
 * scene or security action.
 */
class AutoRuleBean(var ruleInfo: RuleInfo, val device: DeviceAdvinfo?, val imgRes: Int = 0)
