/*
 * Binds lock password configs to swipeable door-user rows. Each row gets an icon chosen by
 * pwdType, a role caption chosen by pwdRole, and a delete view registered through
 * addOnClickListener.
 */
package com.xc.august.smart.mvvm.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.net.api.RpcApi
import com.xc.august.smart.R
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.fragment.DoorUserSubFragment
import com.xc.august.smart.widge.SwipeMenuView

import smartlock.SLConfigGet.PwdconfInfo

class DoorUserAdapter(layoutResId: Int, data: MutableList<PwdconfInfo>?) : BaseQuickAdapter<PwdconfInfo, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: PwdconfInfo) {
        // Rows are recycled, so the swipe callback is set on every bind; it hides the right-side
        // view while the menu is open.
        helper.getView<SwipeMenuView>(R.id.swipe).setSmooth { isOpen ->
            helper.setVisible(R.id.door_user_right, !isOpen)
        }

        // An unknown pwdType reuses the password icon, and an unknown role below gets an empty
        // caption.
        helper.setImageResource(R.id.item_door_user_type_img, when(item.pwdType){
            DoorUserSubFragment.DoorUserType.PWD.type -> R.drawable.door_user_pwd_icon

            DoorUserSubFragment.DoorUserType.FINGER.type -> R.drawable.door_user_finger_icon

            DoorUserSubFragment.DoorUserType.IC.type -> R.drawable.door_user_ic_icon

            else -> R.drawable.door_user_pwd_icon})
            .setText(R.id.item_door_user_bottom_text, when(item.pwdRole){
                RpcApi.PWD_ROLE.ADMIN.value() -> string(mContext, R.string.pwd_role_admin)

                RpcApi.PWD_ROLE.ONE.value() -> string(mContext, R.string.pwd_role_one)

                RpcApi.PWD_ROLE.HOLD.value() -> string(mContext, R.string.pwd_role_hold)

                RpcApi.PWD_ROLE.GUEST.value() -> string(mContext, R.string.pwd_role_guest)

                else -> ""
            })
            .addOnClickListener(R.id.delete)

    }
}
