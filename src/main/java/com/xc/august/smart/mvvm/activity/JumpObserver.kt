package com.xc.august.smart.mvvm.activity

import com.xc.august.smart.mvvm.factory.BaseSubscribe
import iotpublic.IotSetPickup

/** Reports the pickup state of a doorbell call; nothing waits on the answer. */
open class JumpObserver : BaseSubscribe<IotSetPickup.Resp>()
