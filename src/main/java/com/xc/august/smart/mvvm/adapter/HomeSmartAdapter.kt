/*
 * Binds a mixed home-screen list of four row kinds: head titles, automation rules, scenes and
 * security modes. Each row is wrapped in a HomeSmartSection whose type picks both the layout
 * registered in init and the branch in convert. The bean in a section is cast to a class fixed by
 * its type, so a mismatched pair throws a ClassCastException while binding. Clickable children are
 * only registered with addOnClickListener, so taps reach the adapter's child-click listener rather
 * than being handled here.
 */
package com.xc.august.smart.mvvm.adapter

import android.annotation.SuppressLint
import android.view.View
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.xc.august.smart.R
import com.xc.august.smart.entries.AutoRuleBean
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.BaseHolder
import com.xc.august.smart.widge.SwitchFrameLayout
import common.place.SceneInfo
import placerules.SecurityList.Resp

@Suppress("NAME_SHADOWING")
@SuppressLint("CheckResult")
class HomeSmartAdapter(data: MutableList<HomeSmartSection<*>>) : BaseMultiItemQuickAdapter<HomeSmartAdapter.HomeSmartSection<*>, BaseHolder>(data) {

    init {
        // Every type code a HomeSmartSection can carry must be registered here so the adapter can
        // inflate a layout for it.
        addItemType(HomeSmartSection.HEAD, R.layout.item_home_smart_head)
        addItemType(HomeSmartSection.RULE, R.layout.item_home_smart_rule)
        addItemType(HomeSmartSection.SCENE, R.layout.item_home_smart_scene)
        addItemType(HomeSmartSection.SECURITY, R.layout.item_home_smart_security)
    }

    override fun convert(helper: BaseHolder, item: HomeSmartSection<*>) {
        when (item.type) {
            HomeSmartSection.HEAD -> {
                helper.setText(R.id.home_smart_head, item.bean as String)
            }
            HomeSmartSection.SCENE -> {
                val info = item.bean as SceneInfo
                helper.setText(R.id.home_smart_scene_name, info.sceneName)
                        .addOnClickListener(R.id.home_smart_scene_active)
            }
            HomeSmartSection.SECURITY -> {
                helper.addOnClickListener(R.id.security_leave)
                        .addOnClickListener(R.id.security_at_home)
                        .addOnClickListener(R.id.security_cancel)
                val root = helper.itemView
                // A button is selected when its matching entry has enable equal to 1: type 1
                // drives the leave button, 2 the at-home button and 3 the cancel button, and other
                // types are skipped. A button with no matching entry keeps the selected state of
                // the recycled view.
                for (security in (item.bean as Resp).sectInfoList) {
                    when (security.securityType.toInt()) {
                        1 -> {
                            root.findViewById<View>(R.id.security_leave).isSelected = security.enable.toInt() == 1
                        }
                        2 -> {
                            root.findViewById<View>(R.id.security_at_home).isSelected = security.enable.toInt() == 1
                        }
                        3 -> {
                            root.findViewById<View>(R.id.security_cancel).isSelected = security.enable.toInt() == 1
                        }
                    }
                }
            }
            HomeSmartSection.RULE -> {
                val auto = item.bean as AutoRuleBean
                helper.setText(R.id.home_smart_rule_action, auto.ruleInfo.ruleName)
                        .addOnClickListener(R.id.home_smart_rule_switch)
                // Only enable equal to 1 counts as on.
                helper.getView<SwitchFrameLayout>(R.id.home_smart_rule_switch).setToggle(auto.ruleInfo.enable == 1)
                // A rule tied to a device shows the device's first model picture and its name, or
                // empty text when the name is null. With no pictures, the image view is not
                // touched.
                if (auto.device != null) {
                    val device = auto.device
                    if (device.modelPicList.isNotEmpty())
                        helper.loadPic(R.id.home_smart_rule_img, device.modelPicList[0], device.modelCode)
                    helper.setText(R.id.home_smart_rule_time, device.name ?: "")
                } else {
                    // Without a device, the label is chosen from imgRes. The three security icons
                    // map to their mode names, and any other resource falls back to the scene-mode
                    // text. The same imgRes is then shown as the image.
                    helper.setText(R.id.home_smart_rule_time, when (auto.imgRes) {
                        R.drawable.security_leave_icon -> string(mContext, R.string.place_security_leave)
                        R.drawable.security_at_home_icon -> string(mContext, R.string.place_security_at_home)
                        R.drawable.security_cancel_icon -> string(mContext, R.string.place_security_cancel)
                        else -> string(mContext, R.string.place_scene_mode)
                    })
                    helper.setImageResource(R.id.home_smart_rule_img, auto.imgRes)
                }
            }
        }
    }

    class HomeSmartSection<T>(var bean: T, val type: Int) : MultiItemEntity {
        companion object {
            const val HEAD = 1
            const val RULE = 2
            const val SCENE = 3
            const val SECURITY = 4
        }

        /**
         * The multi-type adapter reads this to pick the layout, and convert reads the type to pick
         * its branch.
         */
        override fun getItemType(): Int {
            return type
        }
    }

}
