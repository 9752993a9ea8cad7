/*
 * Backs a motion-detection grid editor: it reads the device's motion zone as bytes, unpacks them
 * into one boolean per cell for a MotionAdapter, and packs the adapter's cells back into bytes to
 * send. The grid scale setter should run before motionZoneGet or motionZoneSet, since both depend
 * on the length and beyond values it derives. Cover loading and touch-drawing helpers work through
 * the shared LiveData and adapter, and the drawing calls do nothing until motionZoneGet has
 * created the adapter.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.bradalia.lib.util.showToast
import com.xc.august.ipc.Ipc
import com.xc.august.ipc.bean.Encrypt
import com.xc.august.ipc.bean.XCMotionZone
import com.xc.august.lib_db.DB
import com.xc.august.smart.R
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.adapter.MotionAdapter
import com.xc.august.smart.mvvm.factory.MiddleViewModel

/**
 * motion aware area
 * get set
 *
 * length 每行的区域格数是八的倍数 所需的字节长度
 * beyond  8个字节的溢出位数
 * column 横坐标
 * row 纵坐标
 */
class MotionZoneViewModel(application: Application) : MiddleViewModel(application) {

    /**
     * Created from the first motionZoneGet result and reused afterwards; saving and drawing read
     * cells and positions from it.
     */
    val mAdapter = MutableLiveData<MotionAdapter>()
    val save = MutableLiveData<Unit>()
    /**
     * Passed along with row to the adapter when it is first built.
     */
    var height = 0
    /**
     * These defaults match what the setter derives for 4:3, where twelve cells need two bytes and
     * only four bits of the last one are used.
     */
    var beyond = 4
    var length = 2
    var column = 4
    var row = 3

    var motion_grid_scale = "4:3"
        set(value) {
            // A value without exactly one colon leaves column, row, length and beyond unchanged
            // and only resets the stored text to 4:3.
            var scale = value
            val list = value.split(":")
            if (list.size != 2) {
                scale = "4:3"
            } else {
                column = list[0].toInt()
                row = list[1].toInt()
                // Example: 8:4 gives 32 cells, four whole bytes and no remainder, so length 4 and
                // beyond 8; 5:3 gives 15 cells, so length 2 and beyond 7.
                val cell = column * row
                var size = cell / 8
                val last = cell % 8
                if (last > 0) {
                    beyond = last
                    size += 1
                } else {
                    beyond = 8
                }
                length = size
                Log.e("msg", "length  $size    beyond  $beyond")
            }
            field = scale
        }

    val cover = MutableLiveData<Any>()
    var newCover = true
    fun loadCover(did: String) {
        ipc({
            // The stored path is shown before the screenshot request, and the screenshot replaces
            // it only while newCover is true.
            cover.postValue(DB.devicePath(mApplication, did))
            Ipc.INSTANCE.screenshot(0)
        }, {
            if (newCover)
                cover.value = it.body
        })
    }

    /**
     * radio 源数据
     *
     * 数据分为两部分,在最后一个字节转换前 ,最后一个字节跟最后8个位转换
     *
     */
    fun motionZoneGet() {
        ipcUI({
            val zone = Ipc.INSTANCE.motionzoneGet(0)
            try {
                val size = length
                val data = ArrayList<Boolean>()
                // Counts the bytes missing from the reply; if the reply is longer, this is
                // negative and the padding loop below does nothing.
                val realSize = size - zone.getBytes()!!.size
                zone.getBytes()!!.forEach {
                    // Masking with 255 keeps negative bytes as their unsigned value, and the
                    // leading zeros are added back so each byte yields eight cells, highest bit
                    // first.
                    val binaryString = Integer.toBinaryString(it.toInt() and 255)
                    val real = binaryString.length
                    val virtual = 8 - real
                    Log.e("msg", "binary  $binaryString")
                    for (index in 0 until virtual) {
                        data.add(false)
                    }
                    for (index in 0 until real) {
                        if (binaryString.get(index) == '1') {
                            data.add(true)
                        } else {
                            data.add(false)
                        }
                    }
                }
                for (i in 0 until realSize) {
                    for (j in 0 until 8) {
                        data.add(false)
                    }
                }
                // Drops the unused low bits of the last byte, so 16 bits with beyond 4 leave 12
                // cells for a 4:3 grid.
                val virtualSize = 8 - beyond
                for (i in 0 until virtualSize) {
                    data.removeAt(data.size - 1)
                }
                data
            } catch (e: Exception) {
                // Any failure falls back to twelve empty cells.
                val data = ArrayList<Boolean>()
                for (i in 1..12) {
                    data.add(false)
                }
                data
            }
        }, {
            if (mAdapter.value == null) {
                mAdapter.value =
                    MotionAdapter(R.layout.item_motion_detect, it, row, height)
            } else {
                mAdapter.value?.setNewData(it)
            }
        })
    }

    /**
     * 保存时需要从adapter中取出数据并且转换为 字节  数据保存stamp值为0
     *
     */

    fun motionZoneSet() {
        // Without an adapter there is no cell data, so it reports failure and signals mJump
        // instead of sending.
        if (mAdapter.value == null) {
            showToast(mApplication, string(mApplication, R.string.error_failed))
            mJump.value = null
            return
        }
        ipcUI({
            val data = mAdapter.value!!.data
            // Index where the partial last byte starts: 12 cells with beyond 4 give 8, so cells 0
            // to 7 form one full byte.
            val bytes = data.size - beyond
            val realData = ArrayList<Byte>()
            for (i in 0 until bytes step 8) {
                val binaryData = StringBuilder()
                for (j in 0 until 8) {
                    if ((i + j) < data.size - 1) {
                        if (data.get(i + j)) {
                            binaryData.append("1")
                        } else {
                            binaryData.append("0")
                        }
                    } else {
                        binaryData.append("0")
                    }
                }
                val realByte = Integer.parseInt(binaryData.toString(), 2).toByte()
                Log.e("msg", realByte.toString())
                realData.add(realByte)
            }
            val binaryData = StringBuilder()
            // The remaining beyond cells fill the high bits of one more byte and zeros fill the
            // rest, so cells 8 to 11 set as true, false, true, true become 10110000.
            for (index in 0 until beyond) {
                if (data[bytes + index]) {
                    binaryData.append("1")
                } else {
                    binaryData.append("0")
                }
                if (index == beyond - 1) {
                    val virtual = 8 - beyond
                    for (i in 0 until virtual) {
                        binaryData.append("0")
                    }
                    val beyondByte = Integer.parseInt(binaryData.toString(), 2).toByte()
                    realData.add(beyondByte)
                }
            }
            // The packed bytes are base64 encoded before being sent to the device.
            val bean = XCMotionZone(0, Encrypt.base64Encode(realData.toByteArray()), null)
            Ipc.INSTANCE.motionzoneSet(bean)
            Unit
        }, {
            // Emitted after the set call returns, so observers can react to a finished save.
            save.value = Unit
        })
    }

    /**
     * 将当前点与上一次的位置修改
     * 当前点加背景
     * 上次点减背景
     */
    fun drawAdapterBg(cur: List<Int>, last: List<Int>?) {
        if (mAdapter.value != null) {
            // New positions are added before the previous ones are removed.
            cur.forEach {
                mAdapter.value!!.addPositions(it)
            }
            last?.forEach {
                mAdapter.value!!.removePositions(it)
            }
        }
    }

    /**
     * 保存下第一个点的位置
     *
     */
    fun drawPoint(position: Int) {
        if (mAdapter.value != null) {
            mAdapter.value!!.saveFirstPosition(position)
        }
    }
}
