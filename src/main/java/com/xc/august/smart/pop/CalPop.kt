/*
 * Shows a month calendar in a popup where the user picks a day and, when the time row is shown, a
 * start and end time, then reports them through the `date` callback. Construction runs setView,
 * which inflates the layout, wires every listener and asks getLabel for the current month's marked
 * days. Each month scroll asks getLabel again, and returned days pile up in `map` as scheme dates.
 * `type` picks the source of marked days: an Ipc history query for SD or a cloud RPC query keyed
 * by `did` for CLOUD. showPop must run before a day is picked or the confirm button is pressed,
 * since both dismiss the inner `popupWindow`, which only showPop creates.
 */
package com.xc.august.smart.pop

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.bradalia.lib.util.showToast
import com.haibin.calendarview.CalUtils
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.net.api.base.OnHeaderRespListener
import com.net.api.base.RpcManager
import com.xc.august.ipc.Ipc
import com.xc.august.ipc.bean.XCHistoryDays
import com.xc.august.smart.R
import com.xc.august.smart.app.MyApp
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.extension.month
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.BaseSubscribe
import com.xc.august.smart.mvvm.factory.IpcSub
import com.xc.august.smart.utils.InputFilterUtils
import com.xc.august.smart.utils.TokenRefreshListener
import com.xc.august.smart.utils.LanguageUtils
import iotpublic.AlertCSDays.Resp

/**
 * The class extends PopupWindow, but what appears on screen is a separate inner `popupWindow` that
 * showPop builds around `mView`.
 */
class CalPop(val context: Context, val type: Int = SD, val did: String? = null, val period: Boolean = false) : PopupWindow(context), CalendarView.OnCalendarSelectListener {
    private lateinit var mView: View
    private lateinit var calendar_left: ImageView
    private lateinit var calendar_right: ImageView
    private lateinit var calendar_date: TextView
    private lateinit var month: TextView
    private lateinit var cal: CalendarView
    private lateinit var periodTime: LinearLayout
    private lateinit var periodStartTimeHour: EditText
    private lateinit var periodStartTimeMinute: EditText
    private lateinit var periodEndTimeHour: TextView
    private lateinit var periodEndTimeMinute: TextView
    private lateinit var periodSure: TextView
    /**
     * Keys are Calendar.toString() of each marked day. Entries from every visited month stay, so
     * each setSchemeDate call passes all days marked so far.
     */
    val map: HashMap<String, Calendar> = HashMap()
    private lateinit var popupWindow: PopupWindow

    /**
     * Gets the chosen day and the start and end times as zero-padded "HH:mm" strings.
     */
    var date: (Calendar, String, String) -> Unit = { _: Calendar, _: String, _: String -> }
    var onDismiss: () -> Unit = { }

    val lang = LanguageUtils.getLanguage()

    init {
        setView(context)
    }

    /**
     * The popup is dismissed before the check, so an invalid range closes it, shows a toast and
     * sends no callback. Empty fields default to 00:00 for the start and 23:59 for the end. A
     * start of 10:00 with an end of 09:30 fails the hour check, and 9:40 to 9:30 fails the minute
     * check.
     */
    override fun onCalendarSelect(calendar: Calendar, isClick: Boolean) {
        popupWindow.dismiss()
        var startHour = periodStartTimeHour.text.ifEmpty { "00" }.toString()
        var endHour = periodEndTimeHour.text.ifEmpty { "23" }.toString()
        var startMinute = periodStartTimeMinute.text.ifEmpty { "00" }.toString()
        var endMinute = periodEndTimeMinute.text.ifEmpty { "59" }.toString()

        if (startHour.toInt() > endHour.toInt()) {
            showToast(context, context.string(R.string.period_of_time_tip))
            return
        } else if (startHour.toInt() == endHour.toInt() && startMinute.toInt() > endMinute.toInt()) {
            showToast(context, context.string(R.string.period_of_time_tip))
            return
        }

        // Pads single digits, so a start of "9" and "5" becomes "09:05".
        if (startHour.length < 2)
            startHour = "0" + startHour
        if (endHour.length < 2)
            endHour = "0" + endHour
        if (startMinute.length < 2)
            startMinute = "0" + startMinute
        if (endMinute.length < 2)
            endMinute = "0" + endMinute
        // If the selected day is not available, the current day is sent instead.
        date(if (cal.selectedCalendar.isAvailable) cal.selectedCalendar else CalUtils.getInstance().curDay, startHour + ":" + startMinute, endHour + ":" + endMinute)
    }

    private fun setView(context: Context) {
        mView = LayoutInflater.from(context).inflate(R.layout.pop_cal, null)
        calendar_left = mView.findViewById(R.id.calendar_left)
        calendar_right = mView.findViewById(R.id.calendar_right)
        calendar_date = mView.findViewById(R.id.calendar_date)
        month = mView.findViewById(R.id.month)
        cal = mView.findViewById(R.id.cal)
        periodTime = mView.findViewById(R.id.period_of_time)
        periodStartTimeHour = mView.findViewById(R.id.period_start_time_hour)
        periodStartTimeMinute = mView.findViewById(R.id.period_start_time_minute)
        periodEndTimeHour = mView.findViewById(R.id.period_end_time_hour)
        periodEndTimeMinute = mView.findViewById(R.id.period_end_time_minute)
        periodSure = mView.findViewById(R.id.period_sure)
        // Same defaults, check and padding as onCalendarSelect; return@setOnClickListener leaves
        // only this lambda.
        periodSure.setOnClickListener {
            popupWindow.dismiss()
            var startHour = periodStartTimeHour.text.ifEmpty { "00" }.toString()
            var endHour = periodEndTimeHour.text.ifEmpty { "23" }.toString()
            var startMinute = periodStartTimeMinute.text.ifEmpty { "00" }.toString()
            var endMinute = periodEndTimeMinute.text.ifEmpty { "59" }.toString()

            if (startHour.toInt() > endHour.toInt()) {
                showToast(context, context.string(R.string.period_of_time_tip))
                return@setOnClickListener
            } else if (startHour.toInt() == endHour.toInt() && startMinute.toInt() > endMinute.toInt()) {
                showToast(context, context.string(R.string.period_of_time_tip))
                return@setOnClickListener
            }

            if (startHour.length < 2)
                startHour = "0" + startHour
            if (endHour.length < 2)
                endHour = "0" + endHour
            if (startMinute.length < 2)
                startMinute = "0" + startMinute
            if (endMinute.length < 2)
                endMinute = "0" + endMinute
            date(if (cal.selectedCalendar.isAvailable) cal.selectedCalendar else CalUtils.getInstance().curDay, startHour + ":" + startMinute, endHour + ":" + endMinute)
        }
        // A tap on the area named bottom closes the popup without sending anything.
        mView.findViewById<View>(R.id.bottom).setOnClickListener {
            popupWindow.dismiss()
        }
        calendar_left.setOnClickListener {
            cal.scrollToPre(true)
        }
        calendar_right.setOnClickListener {
            cal.scrollToNext(true)
        }
        // The header shows the localized month name and the year, and `month` shows the name
        // alone, both for today until the user scrolls.
        calendar_date.text = (CalUtils.getInstance().curDay.month.month(context, lang) + " " + CalUtils.getInstance().curDay.year)
        month.text = (CalUtils.getInstance().curDay.month.month(context, lang)).toString()
        cal.setOnCalendarSelectListener(this)
        // The interceptor returns false for every day, so no day is blocked from selection.
        cal.setOnCalendarInterceptListener(object : CalendarView.OnCalendarInterceptListener {
            override fun onCalendarIntercept(calendar: Calendar): Boolean {
                return false
            }

            override fun onCalendarInterceptClick(calendar: Calendar, isClick: Boolean) {
            }
        })
        // Refreshes both headers and fetches marks for the newly shown month; earlier marks stay
        // in `map`.
        cal.setOnMonthChangeListener { year, month ->
            calendar_date.text = (month.month(context, lang) + " " + year)
            this@CalPop.month.text = (month.month(context, lang)).toString()
            getLabel(year, month)
        }
        getLabel(
                CalUtils.getInstance().curDay.year,
                CalUtils.getInstance().curDay.month
        )
        // The input filters come from InputFilterUtils and are applied to all four time fields.
        periodStartTimeHour.filters = arrayOf(InputFilterUtils.getHourFilter())
        periodStartTimeMinute.filters = arrayOf(InputFilterUtils.getMinuteFilter())
        periodEndTimeHour.filters = arrayOf(InputFilterUtils.getHourFilter())
        periodEndTimeMinute.filters = arrayOf(InputFilterUtils.getMinuteFilter())
        // This sets the time row from `period`, but getLabel makes it visible for CLOUD whatever
        // `period` is.
        periodTime.visibility = if (period) View.VISIBLE else View.GONE
    }

    /**
     * Each returned day number becomes a Calendar with this year and month. It is added to `map`
     * only if its key is missing, so repeated days and repeated requests add nothing.
     */
    fun getLabel(year: Int, month: Int) {
        when (type) {
            // A null `days` list marks nothing.
            SD -> Ipc.INSTANCE.historyDays(0, year, month, object : IpcSub<XCHistoryDays>() {
                override fun next(t: XCHistoryDays) {
                    t.days?.forEach {
                        val schemeCalendar = getSchemeCalendar(year, month, it)
                        if (map[schemeCalendar.toString()] == null)
                            map[schemeCalendar.toString()] = schemeCalendar
                        cal.setSchemeDate(map)
                    }
                }
            })
            CLOUD -> {
                // CLOUD always shows the time row, overriding `period`.
                periodTime.visibility = View.VISIBLE
                val app = MyApp.app
                // The header is handled for the app, with a retry that re-requests this same month.
                RpcManager.getInstance().alertCSDays(UserCache.INSTANCE.accessToken, did, "", year, month, object : TokenRefreshListener(app) {
                    override fun loadAgain() = getLabel(year, month)
                }, object : BaseSubscribe<Resp>() {
                    override fun onNext(t: Resp) {
                        // The base onNext runs before the days are marked.
                        super.onNext(t)
                        t.daysList.forEach {
                            val schemeCalendar = getSchemeCalendar(year, month, it)
                            if (map[schemeCalendar.toString()] == null)
                                map[schemeCalendar.toString()] = schemeCalendar
                            cal.setSchemeDate(map)
                        }
                    }
                })
            }
        }
    }

    /**
     * A new inner popup is built on every call, filling the screen with a transparent background
     * so outside touches can close it. Its top sits just under `v`: a view at screen y 200 with
     * measured height 120 places it at 320. Any exception is caught and dropped, so the popup then
     * does not show.
     */
    fun showPop(v: View) {
        try {
            popupWindow = PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            popupWindow.setBackgroundDrawable(ColorDrawable(0x00000000))
            popupWindow.isOutsideTouchable = true
            popupWindow.isFocusable = true
            // With clipping off, the full-screen popup may draw past the screen edges.
            popupWindow.isClippingEnabled = false
            popupWindow.update()

            val location = IntArray(2)
            v.getLocationOnScreen(location)
            popupWindow.showAtLocation(v, Gravity.TOP, 0, location[1] + v.measuredHeight)
            // The listener is set after showing and calls the current `onDismiss` on every
            // dismissal, including those from a selection or confirm.
            popupWindow.setOnDismissListener {
                onDismiss()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Only year, month and day are set, so the key for a marked day depends on these three fields
     * alone.
     */
    private fun getSchemeCalendar(year: Int, month: Int, day: Int): Calendar {
        val calendar = Calendar()
        calendar.year = year
        calendar.month = month
        calendar.day = day
        return calendar
    }

    /**
     * Picks outside the calendar's range do nothing.
     */
    override fun onCalendarOutOfRange(calendar: Calendar) {
    }

    companion object {
        /**
         * Values for `type`, checked in getLabel; SD is the default, and any other value requests
         * no marks.
         */
        const val SD = 7631
        const val CLOUD = 7632
    }
}
