package com.xc.august.smart.mvvm

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.bradalia.lib.util.ShareUtil
import com.net.api.RpcApi
import com.net.api.base.OnHeaderRespListener
import com.net.api.base.RpcManager
import com.xc.august.smart.cache.UserCache
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** A signed-in session without the login screen, and Compose screens driven through their semantics. */
object Session {
    val quiet = OnHeaderRespListener { }

    /** Logs the account in and keeps its session where the login screen keeps it. */
    fun signIn(email: String, password: String, countryCode: String = "1") {
        val login = RpcManager.getInstance().login(email, password, RpcApi.ACCOUNT_TYPE.EMAIL, countryCode, "", "", "en", quiet)
        ShareUtil.putString("access_token", login.accessToken)
        ShareUtil.putString("user_id", login.userId)
        UserCache.INSTANCE.user = login.profile
        UserCache.INSTANCE.accessToken = login.accessToken
    }

    /** Lets background work finish and the main looper's clock move on, so frames are drawn. */
    fun frames(ms: Long = 1000) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    /** Draws the screen as its next frame would: Compose measures and places what changed as it draws. */
    fun draw(activity: Activity) {
        val root = activity.window.decorView
        if (root.width > 0 && root.height > 0) root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
    }

    /** The views of this type in the tree under v (not looking inside one). */
    fun <T> views(v: View, type: Class<T>): List<T> = type.takeIf { it.isInstance(v) }?.let { listOf(it.cast(v)) }
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it), type) } }.orEmpty()

    private fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }

    /** The Compose node showing this text (in any of the screen's Compose views), or null. */
    fun composeText(activity: Activity, text: String): SemanticsNode? =
        views(activity.window.decorView, RootForTest::class.java).flatMap { root -> nodes(root.semanticsOwner.unmergedRootSemanticsNode) }
            .firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }

    /** Clicks the Compose element that shows this text. */
    fun composeClick(activity: Activity, text: String) {
        var n = composeText(activity, text)
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        n!!.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
