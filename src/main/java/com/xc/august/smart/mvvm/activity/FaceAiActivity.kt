/*
 * Menu screen with a back toolbar whose faceAiClick handler opens the face management or traffic
 * rules screen, chosen by the id of the clicked view.
 */
package com.xc.august.smart.mvvm.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityFaceAiBinding
import com.xc.august.smart.mvvm.factory.OtherActivity

class FaceAiActivity:OtherActivity<ActivityFaceAiBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initData() {
        mBinding.toolbar.setL {
            finish()
        }
    }

    /**
     * Takes the clicked View and routes on its id; any id other than face_manage or traffic_rules
     * does nothing.
     */
    fun faceAiClick(v: View) {
        when (v.id) {
            R.id.face_manage -> {
                //人脸管理
                val intent = Intent(this@FaceAiActivity, FaceManageActivity::class.java)
                startActivity(intent)
            }
            R.id.traffic_rules -> {
                //交通车辆
                val intent = Intent(this@FaceAiActivity, TrafficRulesActivity::class.java)
                startActivity(intent)
            }
        }
    }
}
