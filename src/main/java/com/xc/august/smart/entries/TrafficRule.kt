package com.xc.august.smart.entries

import faceUser.PassRuleList.RuleInfo

/**
 *
 * 规则
 */
class TrafficRule(val rule : RuleInfo, val startTime : String, val endTime : String) {


}
