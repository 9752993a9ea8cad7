package com.xc.august.smart.entries

import common.device.DeviceAdvinfo
import faceUser.PassRuleList.RuleInfo

/**
 * A pass rule with the device it applies to.
 */
class FaceRule(val rule: RuleInfo, val device: DeviceAdvinfo)
