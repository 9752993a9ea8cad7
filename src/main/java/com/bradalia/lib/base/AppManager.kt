/*
 * Tracks the app's live activities through a lifecycle callback object: each created activity is
 * appended to an ordered list, each destroyed one is removed, and each resume stores a weak
 * reference as the current activity. These callbacks only take effect once
 * activityLifecycleCallbacks is registered with the Application. Lookups read either the current
 * activity or the newest list entry. The close helpers call finish on matching entries, and the
 * later destroy callbacks then shrink the list. The navigation helpers start activities from the
 * current activity, or from a given context when there is none.
 */
package com.bradalia.lib.base

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import java.lang.ref.WeakReference

/**
 * 程序Activity管理类
 */
object AppManager {

    /**
     * Weak, so the activity can still be garbage collected after it is destroyed, and reads then
     * return null. It is set on every resume and never cleared, so it keeps pointing at the most
     * recently resumed activity even while that activity is paused.
     */
    private var _currentActivity: WeakReference<Activity>? = null
    /**
     * Holds activities in creation order as strong references. An entry stays until
     * onActivityDestroyed removes it or release clears the list. Adding and removing lock on
     * AppManager's class object.
     */
    private val _activities: MutableList<Activity> = mutableListOf()

    /**
     * activity监听相关
     */
    val activityLifecycleCallbacks: Application.ActivityLifecycleCallbacks =
        object : Application.ActivityLifecycleCallbacks {

            // Each new activity is appended, so the end of the list holds the newest created one,
            // which getLastActivity returns.
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                Log.e("msg","onActivityCreated $activity")
                addActivity(activity)
            }

            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityResumed(activity: Activity) {
                // Replaced on every resume: for example, returning from B to A makes A current
                // again even though B was created later.
                _currentActivity = WeakReference(activity)
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
                Log.e("msg","onActivityDestroyed $activity")
                removeActivity(activity)
            }
        }

    /**
     * Exposes the backing list itself rather than a copy, so callers can change it without taking
     * the lock.
     */
    val activities: MutableList<Activity>
        get() {
            return _activities
        }

    /**
     * 获取当前Activity（最近一个进入resumed状态的）
     */
    fun getCurrentActivity(): Activity? {
        return _currentActivity?.get()
    }

    /**
     * The JvmName gives this getter its own JVM name, because the default getter name would clash
     * with the getCurrentActivity function. The two properties below use the same pattern.
     */
    val currentActivity: Activity? @JvmName("currentActivityOf") get() = getCurrentActivity()

    val curAppCompatActivity: AppCompatActivity? @JvmName("curAppCompatActivityOf") get() = getCurAppCompatActivity()

    val lastActivity: Activity? @JvmName("lastActivityOf") get() = getLastActivity()

    /**
     * Returns the current activity only when it is an AppCompatActivity. Otherwise it returns
     * null, including when the weak reference is empty.
     */
    fun getCurAppCompatActivity(): AppCompatActivity? {
        val activity = _currentActivity?.get()
        return if (activity is AppCompatActivity)
            return activity else null
    }

    /**
     * 添加Activity到堆栈
     */
    fun addActivity(activity: Activity) {
        synchronized(AppManager::class.java) {
            // The contains check keeps an activity from being listed twice if it is added again.
            if (!_activities.contains(activity)) {
                _activities.add(activity)
            }
        }
    }

    /**
     * 从堆栈删除Activity
     */
    fun removeActivity(activity: Activity) {
        synchronized(AppManager::class.java) {
            if (_activities.contains(activity)) {
                _activities.remove(activity)
            }
        }
    }

    /**
     * 是否有此的activity
     */
    fun containsActivity(activityClass: Class<*>): Boolean {
        // Compares the exact runtime class only, so an instance of a subclass of activityClass
        // does not match.
        for (activity in _activities) {
            if (activity.javaClass == activityClass) {
                return true
            }
        }
        return false
    }

    /**
     * 关闭特定的多个Activity
     */
    fun closeSpecialActivity(vararg activityClasses: Class<*>) {
        synchronized(AppManager::class.java) {
            // finish only schedules destruction, so entries leave the list later through
            // onActivityDestroyed. An activity matches when its class, or its direct superclass
            // one level up, equals one of the given classes.
            for (activity in _activities) {
                for (clazz in activityClasses) {
                    if (activity.javaClass == clazz) {
                        activity.finish()
                    } else if (activity.javaClass.superclass == clazz) {
                        // 保证子Activity也能关闭
                        activity.finish()
                    }
                }
            }
        }
    }

    /**
     * 按父类关闭特定的多个Activity
     */
    fun closeSpecialActivityBySuper(vararg superClasses: Class<*>) {
        synchronized(AppManager::class.java) {
            for (activity in _activities) {
                for (clazz in superClasses) {
                    // Only the immediate superclass is compared, so an activity whose class is
                    // clazz itself, or which sits two levels below clazz, is not closed.
                    if (activity.javaClass.superclass == clazz) {
                        activity.finish()
                    }
                }
            }
        }
    }

    /**
     * 释放资源
     */
    fun release() {
        // Drops every entry without finishing any activity, and leaves the current-activity
        // reference as it is.
        _activities.clear()
    }

    /**
     * 跳转页面
     */
    fun goToAssignActivity(cls: Class<*>, context: Context? = null) {
        // Uses the current activity to start cls and falls back to the given context; when both
        // are null, nothing starts. CLEAR_TASK together with NEW_TASK clears the target task
        // before cls starts, so back does not return to earlier screens.
        val activity = getCurrentActivity()
        Log.e("msg", "goToAssignActivity $activity $context")
        if (activity != null) {
            val intent = Intent(activity, cls)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            activity.startActivity(intent)
        } else if (context != null) {
            val intent = Intent(context, cls)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    /**
     * 跳转到来电页
     */
    fun goToDoorbellCallActivity(intent: Intent, context: Context? = null) {
        // Unlike goToAssignActivity, this adds no task clearing. When started from an activity,
        // the intent keeps its own flags.
        val activity = getCurrentActivity()
        if (activity != null) {
            activity.startActivity(intent)
            Log.e("msg", "goToDoorbellCallActivity activity")
        } else if (context != null) {
            // Starting from a non-activity context needs NEW_TASK, and this assignment replaces
            // any flags the intent already had.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
            Log.e("msg", "goToDoorbellCallActivity context")
        } else
            Log.e("msg", "goToDoorbellCallActivity error")
    }

    /**
     * return last activity
     */
    fun getLastActivity(): Activity? {
        // Returns the newest created activity still listed. This can differ from the current one,
        // for example when an activity created after the resumed one is now paused.
        val last = _activities.lastOrNull()
        if (last!=null)
            Log.e("msg", "last activity $last")
        return last
    }
}
