package com.xc.august.smart.entries

import common.device.DeviceAdvinfo
import faceUser.PassRuleListByPID.Rules

/**
 * A pass rule with the device it applies to.
 */
class FaceRule(val rule: Rules, val device: DeviceAdvinfo)
