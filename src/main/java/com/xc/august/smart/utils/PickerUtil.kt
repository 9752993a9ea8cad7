/*
 * Builds ready-styled Android-PickerView dialogs for choosing a date, a time or one entry from a
 * list, all with the same cancel and submit texts, colors and wheel labels. Each method wires the
 * builder's callback so that the picked java.util.Date becomes epoch milliseconds, or the picked
 * row becomes its list item, and passes that to the caller's body lambda. The built view is
 * returned without being shown, so the caller must show it. The boolean flags map, in order, to
 * the year, month, day, hour, minute and second wheels.
 */
package com.xc.august.smart.utils

import android.content.Context
import android.graphics.Color
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeCancelListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.xc.august.smart.R
import com.xc.august.smart.entries.OptionPicker
import com.xc.august.smart.extension.color
import com.xc.august.smart.extension.string
import java.util.Calendar

object PickerUtil {

    /**
     * 年月日时分秒
     */
    fun timePicker(
        context: Context,
        year: Boolean = true,
        month: Boolean = true,
        day: Boolean = true,
        house: Boolean = false,
        minute: Boolean = false,
        second: Boolean = false,
        body: (Long) -> Unit
    ): TimePickerView {
        // The six flags go straight into setType in year, month, day, hour, minute, second order,
        // so the defaults show only year, month and day. The six labels follow the same order, and
        // a hidden wheel's label is not used. Cyclic wheels wrap around, so scrolling past
        // December returns to January. Without setDate, the starting selection is left to the
        // library.
        val view = TimePickerBuilder(
            context
        ) { date, _ ->  //选中事件回调
            body.invoke(date.time)
        }.setType(booleanArrayOf(year, month, day, house, minute, second))
            .setCancelText(string(context, R.string.pickerview_cancel))
            .setSubmitText(string(context, R.string.pickerview_submit))
        .setContentTextSize(18)
        .setTitleSize(20)
        .setTitleText("")
        .setOutSideCancelable(false)
        .isCyclic(true)
        .setSubmitColor(context.color(R.color.uniform_text_blue_color))
        .setCancelColor(context.color(R.color.uniform_text_deep_gray_color))
        .setTitleBgColor(context.color(R.color.uniform_bg_light_gray_color))
        .setBgColor(Color.WHITE)
        .setLabel(string(context, R.string.pickerview_year), string(context, R.string.pickerview_month), string(context, R.string.pickerview_day), string(context, R.string.pickerview_hours), string(context, R.string.pickerview_minutes), string(context, R.string.pickerview_seconds))
        .isCenterLabel(false)
            .isDialog(true)
            .build()

        return view
    }

    /**
     * 自定义初始化日期
     */
    fun timePicker(
        context: Context,
        time: Long,
        year: Boolean = true,
        month: Boolean = true,
        day: Boolean = true,
        house: Boolean = false,
        minute: Boolean = false,
        second: Boolean = false,
        body: (Long) -> Unit
    ): TimePickerView {
        // The epoch milliseconds in time become the starting selection through setDate. Otherwise
        // this overload is built like the one above.
        val date = Calendar.getInstance().apply {
            this.timeInMillis = time
        }

        val view = TimePickerBuilder(
            context
        ) { it, _ ->  //选中事件回调
            body.invoke(it.time)
        }.setType(booleanArrayOf(year, month, day, house, minute, second))
            .setCancelText(string(context, R.string.pickerview_cancel))
            .setSubmitText(string(context, R.string.pickerview_submit))
            .setContentTextSize(18)
            .setTitleSize(20)
            .setTitleText("")
            .setOutSideCancelable(false)
            .isCyclic(true)
            .setSubmitColor(context.color(R.color.uniform_text_blue_color))
            .setCancelColor(context.color(R.color.uniform_text_deep_gray_color))
            .setTitleBgColor(context.color(R.color.uniform_bg_light_gray_color))
            .setBgColor(Color.WHITE)
            .setDate(date)
            .setLabel(string(context, R.string.pickerview_year), string(context, R.string.pickerview_month), string(context, R.string.pickerview_day), string(context, R.string.pickerview_hours), string(context, R.string.pickerview_minutes), string(context, R.string.pickerview_seconds))
            .isCenterLabel(false)
            .isDialog(true)
            .build()

        return view
    }

    /**
     * 钱包专用(阶段调整年月份)
     */
    fun walletTimePicker(
        context: Context,
        time: Long,
        body: (Long) -> Unit
    ): TimePickerView {
        // Shows only the year and month wheels, starting at time. No start bound is given, and the
        // range ends at the current moment, so months after now cannot be picked.
        val date = Calendar.getInstance().apply {
            this.timeInMillis = time
        }
        // This is taken when the picker is built, not when it is shown, so the end bound stays at
        // the build-time month.
        val endDate = Calendar.getInstance()

        // Cyclic is off, so the wheels stop at the range ends instead of wrapping around.
        val view = TimePickerBuilder(
            context
        ) { it, _ ->  //选中事件回调
            body.invoke(it.time)
        }.setType(booleanArrayOf(true, true, false, false, false, false))
            .setCancelText(string(context, R.string.pickerview_cancel))
            .setSubmitText(string(context, R.string.pickerview_submit))
            .setContentTextSize(18)
            .setTitleSize(20)
            .setTitleText("")
            .setOutSideCancelable(false)
            .isCyclic(false)
            .setSubmitColor(context.color(R.color.uniform_text_blue_color))
            .setCancelColor(context.color(R.color.uniform_text_deep_gray_color))
            .setTitleBgColor(context.color(R.color.uniform_bg_light_gray_color))
            .setBgColor(Color.WHITE)
            .setRangDate(null, endDate)
            .setDate(date)
            .setLabel(string(context, R.string.pickerview_year), string(context, R.string.pickerview_month), string(context, R.string.pickerview_day), string(context, R.string.pickerview_hours), string(context, R.string.pickerview_minutes), string(context, R.string.pickerview_seconds))
            .isCenterLabel(false)
            .isDialog(true)
            .build()

        return view
    }

    /**
     * 时分秒
     */
    fun timeNoYearPicker(
        context: Context,
        second: Boolean = false,
        body: (Long) -> Unit
    ): TimePickerView {
        // Shows hours and minutes, plus seconds when second is true. The Long passed to body is
        // still a full epoch time, so only its hour, minute and second fields reflect the choice.
        // isCenterLabel(true) draws each unit label once, on the centre row.
        val view = TimePickerBuilder(
            context
        ) { it, _ ->  //选中事件回调
            body.invoke(it.time)
        }.setType(booleanArrayOf(false, false, false, true, true, second))
            .setCancelText(string(context, R.string.pickerview_cancel))
            .setSubmitText(string(context, R.string.pickerview_submit))
            .setContentTextSize(16)
            .setSubCalSize(14)
        .setTitleSize(14)
        .setTitleText("")
        .setOutSideCancelable(false)
        .isCyclic(false)
        .setSubmitColor(context.color(R.color.uniform_text_blue_color))
        .setCancelColor(context.color(R.color.uniform_text_deep_gray_color))
        .setTitleBgColor(context.color(R.color.uniform_bg_light_gray_color))
        .setBgColor(Color.WHITE)
        .setLabel(string(context, R.string.pickerview_year), string(context, R.string.pickerview_month), string(context, R.string.pickerview_day), string(context, R.string.pickerview_hours), string(context, R.string.pickerview_minutes), string(context, R.string.pickerview_seconds))
            .isCenterLabel(true)
        .isDialog(true)
        .build()

        return view
    }


    /**
     * 3-12 倒计时
     */
    fun countdownTimer(
        context: Context,
        time: Int,
        cancle: Boolean = false,
        listener: OnTimeCancelListener? = null,
        body: (Long) -> Unit
    ): TimePickerView {
        // time is a count of seconds, and times 1000L gives milliseconds as a Long. The hour and
        // minute wheels show that instant in the default time zone, so 5400 appears as 01:30 only
        // when that zone is UTC.
        val date = Calendar.getInstance().apply {
            this.timeInMillis = time * 1000L
        }
        // setCancelText is called twice, and the later call sets the label: the close-countdown
        // text when cancle is true, R.string.cancel otherwise. listener may be null and is handed
        // to setTimeCancelChangeListener for that button.
        val view = TimePickerBuilder(
            context
        ) { it, _ ->  //选中事件回调
            body.invoke(it.time)
        }.setType(booleanArrayOf(false, false, false, true, true, false))
            .setCancelText(string(context, R.string.pickerview_cancel))
            .setSubmitText(string(context, R.string.pickerview_submit))
            .setContentTextSize(16)
            .setSubCalSize(14)
            .setTitleSize(14)
            .setTitleText(string(context, R.string.lamp_3_12_open_countdown))
            .setOutSideCancelable(false)
            .isCyclic(false)
            .setSubmitColor(context.color(R.color.uniform_text_blue_color))
            .setCancelColor(context.color(R.color.uniform_text_deep_gray_color))
            .setTitleBgColor(context.color(R.color.uniform_bg_light_gray_color))
            .setBgColor(Color.WHITE)
            .setCancelText(string(context, if (cancle) R.string.lamp_3_12_close_countdown else R.string.cancel))
            .setDate(date)
            .setLabel(string(context, R.string.pickerview_year), string(context, R.string.pickerview_month), string(context, R.string.pickerview_day), string(context, R.string.pickerview_hours), string(context, R.string.pickerview_minutes), string(context, R.string.pickerview_seconds))
            .isCenterLabel(true)
        .isDialog(true)
            .setTimeCancelChangeListener(listener)
        .build()

        return view
    }

    /**
     * 选项选择（一级）
     */
    fun optionPicker(
        context: Context,
        all: List<OptionPicker>,
        body: (OptionPicker) -> Unit
    ): OptionsPickerView<OptionPicker> {
        // options1 is the row of the single wheel and indexes all directly; picking the third row
        // passes all[2] to body. options2, options3 and v go unused because only one level is set,
        // and the first row starts selected.
        val view = OptionsPickerBuilder(context
        ) { options1, options2, options3, v ->
            //返回的分别是三个级别的选中位置
            val option = all[options1]
            body.invoke(option)
        }.setCancelText("取消")
            .setSubmitText("确定")
            .setContentTextSize(18)
            .setTitleSize(20)
            .setOutSideCancelable(false)
            .setTitleColor(context.color(R.color.uniform_text_black_color))
            .setSubmitColor(context.color(R.color.login_text_blue_color))
            .setDividerColor(context.color(R.color.background_white))
            .setCancelColor(context.color(R.color.uniform_text_red_color))
            .setTextColorCenter(context.color(R.color.uniform_text_black_color))
            .setTitleBgColor(context.color(R.color.uniform_bg_light_gray_color))
            .setBgColor(Color.WHITE)
            .setTitleText("")
            .setCyclic(false, false, false)
            .setSelectOptions(0, 0, 0)  //设置默认选中项
            .setOutSideCancelable(false)
            .isDialog(true) //以对话框形式显示
            .build<OptionPicker>()
        // setPicker with one list makes the one-level picker. It must get the same all that the
        // callback indexes, or a picked row would map to another item.
        view.setPicker(all)//一级选择器
        return view
    }

}
