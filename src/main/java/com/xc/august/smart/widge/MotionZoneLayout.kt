package com.xc.august.smart.widge

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The frame that holds the motion zones; a zone's close corner removes the zone from it. */
class MotionZoneLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
