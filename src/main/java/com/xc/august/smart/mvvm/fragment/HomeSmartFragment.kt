/*
 * Shows one place's smart items (automation rules, scenes and a security-mode section) in a
 * refreshable list, and lets the user switch places, open editors and toggle items. initData sets
 * up the place header and click handlers and asks the view model to load the current place.
 * initObserve wires the view model's LiveData: topPlace feeds the place pop-up, placeChange swaps
 * the current place and reloads, and mAdapter installs the list adapter and its click handlers.
 * Handlers read placeId when they run, so after a place change they use the new place.
 */
package com.xc.august.smart.mvvm.fragment

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.bradalia.lib.util.showToast
import com.xc.august.smart.R
import com.xc.august.smart.databinding.FragmentHomeSmartBinding
import com.xc.august.smart.dialog.SureDialog
import com.xc.august.smart.entries.AutoRuleBean
import com.xc.august.smart.entries.BottomNavigation
import com.xc.august.smart.extension.string
import com.xc.august.smart.flutter.FlutterPageRouter
import com.xc.august.smart.mvvm.activity.MainActivity
import com.xc.august.smart.mvvm.adapter.HomeSmartAdapter
import com.xc.august.smart.mvvm.factory.MiddleFragment
import com.xc.august.smart.mvvm.viewmodel.HomeSmartViewModel
import com.xc.august.smart.pop.HomeDropPop
import com.xc.august.smart.widge.SwitchFrameLayout
import common.place.PlaceInfo
import common.place.RuleInfo
import common.place.SceneInfo
import placerules.SecurityList.Resp

class HomeSmartFragment() :
    MiddleFragment<FragmentHomeSmartBinding, HomeSmartViewModel>() {
    /**
     * Only this constructor fills the bundle; a fragment built with the empty constructor and no
     * arguments makes requireArguments throw on the first read of placeId or placeName, and a
     * missing key makes the !! throw.
     */
    constructor(placeId: String, placeName: String) : this() { arguments = bundleOf("placeId" to placeId, "placeName" to placeName) }
    // Kept in the arguments, which a recreated fragment gets back.
    var placeId: String
        get() = requireArguments().getString("placeId")!!
        set(value) = requireArguments().putString("placeId", value)
    var placeName: String
        get() = requireArguments().getString("placeName")!!
        set(value) = requireArguments().putString("placeName", value)

    private val editData: ArrayList<BottomNavigation> = arrayListOf()

    override fun initData() {
        editData.add(BottomNavigation(R.drawable.au_add_home_samrt, string(activity!!, R.string.home_add_smart)))
        editData.add(BottomNavigation(R.drawable.au_action_record, string(activity!!, R.string.home_perform_record)))
        mBinding.homeDropDownContent.text = placeName

        // Uses the places cached on MainActivity when present; otherwise getPlaces(true) asks for
        // them, and the topPlace observer below caches the result and then opens the pop-up.
        mBinding.homeDropDown.setOnClickListener {
            val places = (requireActivity() as MainActivity).queryPlaces()
            if (places != null) {
                showPlacePop(places)
            } else {
                mViewModel.getPlaces(true)
            }
        }
        mViewModel.getPlaceInfo(placeId)
        mBinding.homeToSmart.setOnClickListener {
            FlutterPageRouter.sharedInstance().pushToAddIntelligentPage(context, placeId)
        }

        mBinding.homeSmartRefresh.setOnRefreshListener {
            // The spinner this starts is stopped in onRefreshEnd.
            mViewModel.getPlaceInfo(placeId, false)
        }
    }

    override fun initObserve() {
        // Caches before showing, so the next tap on the drop-down opens the pop-up without a
        // request.
        mViewModel.topPlace.observe(this) {
            (requireActivity() as MainActivity).savePlaces(it)
            showPlacePop(it)
        }
        // Writes the new place into the arguments first, so the header and the reload below both
        // use it.
        mViewModel.placeChange.observe(this) {
            placeId = it.placeId
            placeName = it.placeName
            mBinding.homeDropDownContent.text = placeName
            mViewModel.getPlaceInfo(placeId)
        }
        // Each new adapter gets a fresh layout manager and its own listeners; listeners from an
        // earlier adapter stay with that adapter.
        mViewModel.mAdapter.observe(this) {
            mBinding.homeSmartRy.layoutManager = LinearLayoutManager(requireActivity())
            mBinding.homeSmartRy.adapter = it
            it.bindToRecyclerView(mBinding.homeSmartRy)

            it.setOnItemClickListener { _, _, position ->
                val data = it.getItem(position)!!
                // The cast of data.bean must match the row type; any other type, including the
                // type-4 security section, ignores row taps.
                when (data.type) {
                    2 -> {
                        //自动化
                        val autoRuleBean = (data.bean as AutoRuleBean)
                        FlutterPageRouter.sharedInstance().pushToAutoRuleSetPage(
                            context,
                            autoRuleBean.ruleInfo.placeId,
                            autoRuleBean.ruleInfo.ruleId
                        )
                    }
                    3 -> {
                        //场景
                        val sceneInfo = (data.bean as SceneInfo)
                        FlutterPageRouter.sharedInstance().pushToSceneSetPage(
                            context,
                            sceneInfo.placeId,
                            sceneInfo.sceneId
                        )
                    }
                }
            }

            it.setOnItemChildClickListener { _, view, position ->
                val data = it.getItem(position)!!
                // Child views are told apart by id; each branch casts data.bean to the type its
                // row is built from, so a mismatch throws ClassCastException.
                when (view.id) {
                    R.id.home_smart_scene_active -> {
                        //场景
                        val sceneInfo = (data.bean as SceneInfo)
                        mViewModel.sceneActive(sceneInfo.sceneId)
                    }
                    R.id.security_leave -> {
                        // A selected button is skipped, so no request is sent for it.
                        if (!view.isSelected) {
                            // Mode 1 is sent only when every type-1 section is complete; on
                            // success the row at this position is replaced by a type-4 section
                            // built from the returned Resp.
                            if (checkSecurity(data.bean as Resp, 1)) {
                                mViewModel.securityActive(placeId, 1) { resp ->
                                    it.setData(position, HomeSmartAdapter.HomeSmartSection(resp, 4))
                                }
                            } else {
                                // An incomplete setup shows a dialog that leads to the setup page
                                // for type 1 instead of sending a request.
                                setSecurityAlert(1)
                            }
                        }
                    }
                    R.id.security_at_home -> {
                        if (!view.isSelected) {
                            // Same flow as mode 1, checked and sent with type 2.
                            if (checkSecurity(data.bean as Resp, 2)) {
                                mViewModel.securityActive(placeId, 2) { resp ->
                                    it.setData(position, HomeSmartAdapter.HomeSmartSection(resp, 4))
                                }
                            } else {
                                setSecurityAlert(2)
                            }
                        }
                    }
                    R.id.security_cancel -> {
                        if (!view.isSelected) {
                            // Mode 3 needs no completeness check.
                            mViewModel.securityActive(placeId, 3) { resp ->
                                it.setData(position, HomeSmartAdapter.HomeSmartSection(resp, 4))
                            }
                        }
                    }
                    R.id.home_smart_rule_switch -> {
                        val autoRuleBean = (data.bean as AutoRuleBean)
                        // The !! requires the row's view to be bound at this position.
                        val switchLayout = it.getViewByPosition(position, R.id.home_smart_rule_switch)!! as SwitchFrameLayout
                        // The switch's current state picks the value sent: on sends 2, off sends
                        // 1. Example: toggle true sends 2, and on success the switch turns off.
                        mViewModel.ruleActive(
                            placeId,
                            autoRuleBean.ruleInfo.ruleId,
                            autoRuleBean.ruleInfo.prio,
                            if (switchLayout.toggle) 2 else 1,
                            {
                                // The rule object is rebuilt with the same fields so that only
                                // enable changes: 1 becomes 2, and any other value becomes 1.
                                autoRuleBean.ruleInfo = RuleInfo.newBuilder()
                                    .setDid(autoRuleBean.ruleInfo.did)
                                    .setEnable(if (autoRuleBean.ruleInfo.enable == 1) 2 else 1)
                                    .addAllLhs(autoRuleBean.ruleInfo.lhsList)
                                    .addAllRhs(autoRuleBean.ruleInfo.rhsList)
                                    .setRuleId(autoRuleBean.ruleInfo.ruleId)
                                    .setRuleName(autoRuleBean.ruleInfo.ruleName)
                                    .setPrio(autoRuleBean.ruleInfo.prio)
                                    .setOnlyTime(autoRuleBean.ruleInfo.onlyTime)
                                    .setIsEnd(autoRuleBean.ruleInfo.isEnd)
                                    .setRuleType(autoRuleBean.ruleInfo.ruleType)
                                    .setPlaceId(autoRuleBean.ruleInfo.placeId)
                                    .setUid(autoRuleBean.ruleInfo.uid)
                                    .build()
                                // The switch is flipped only after success, so a failed call
                                // leaves both the rule and the switch as they were.
                                switchLayout.toggle = !switchLayout.toggle
                            },
                            {
                                // Failure only shows a toast; nothing is rolled back because
                                // nothing changed.
                                showToast(requireContext(), string(requireContext(), R.string.error_failed))
                            }
                        )
                    }
                }

            }

        }

    }

    override fun reload() {
    }

    override fun onRefreshEnd() {
        super.onRefreshEnd()
        // Stops the pull-to-refresh spinner started by the listener in initData.
        mBinding.homeSmartRefresh.isRefreshing = false
    }

    // The result is true only when every section of the requested security type is complete
    private fun checkSecurity(resp: Resp, state: Int): Boolean {
        // An empty section list fails the check for every type.
        if (resp.sectInfoList.isEmpty()) {
            return false
        } else {
            var status = false
            // Any matching section without conditions or actions returns false at once, so
            // [ok, no lhs] and [no lhs, ok] are both false. If no section has this type, the
            // result stays false.
            resp.sectInfoList.filter { it.securityType == state }.forEach {
                if (it.lhsCount <= 0 || it.action.actionCount <= 0) {
                    return false
                } else {
                    status = true
                }
            }
            // Example: sections [type 1 complete, type 2 with no lhs] give true for state 1 and
            // false for state 2.
            return status
        }
    }

    private fun setSecurityAlert(securityType: Int) {
        val dialog =
            SureDialog(resources.getString(R.string.family_setting_3_6_6_security_mode_edit_note))
        // Confirming opens the security setup page for the same place and the type that failed the
        // check.
        dialog.l = { FlutterPageRouter.sharedInstance().pushToSecuritySetPage(context, placeId, securityType) }
        dialog.show(childFragmentManager, "Security")
    }

    private fun showPlacePop(data: List<PlaceInfo>) {
        // The current placeId is passed along with a mutable copy of the list.
        HomeDropPop(activity!!, data.toMutableList(), placeId).apply {
            // The manager action reads the fragment's placeId when it runs.
            this.manager = { mViewModel.jumpToHomeManger(requireActivity(), this@HomeSmartFragment.placeId) }
            // State 0 opens a dialog for that place whose two callbacks call setPlaceState or
            // removePlace on MainActivity.
            this.listener = {
                if (it.state == 0) {
                    //邀请
                    mViewModel.showPlaceDialog(
                        parentFragmentManager,
                        it.placeName,
                        it.placeId,
                        { (requireActivity() as MainActivity).setPlaceState(it.placeId) },
                        { (requireActivity() as MainActivity).removePlace(it.placeId) })
                } else {
                    // The id "0" is handled by MainActivity.resetBottom(false) instead of posting
                    // a place event.
                    if (it.placeId == "0") {
                        (requireActivity() as MainActivity).resetBottom(false)
                    } else {
                        mViewModel.postPlaceEvent(it)
                    }
                }
            }
            // The pop-up is anchored to the drop-down view that opened it.
            this.show(mBinding.homeDropDown)
        }
    }

}
