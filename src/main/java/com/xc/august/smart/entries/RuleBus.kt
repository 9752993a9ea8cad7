package com.xc.august.smart.entries

/** Posted when a pass rule is added, changed or given devices, so the rule lists reload. */
class RuleBus
