/*
 * Hosts a three-screen Compose flow for a device's motion detection alarm settings, with all state
 * kept in GuardingModeViewModel. initData copies the "device" and "cmds" intent extras into the
 * view model and calls notifyGet2. It then mounts a NavHost whose root page reads uiState and
 * turns taps into view-model calls or navigation. The root page passes the tapped guard item to
 * updateSens before it navigates, and the sensitivity page then renders from sensitivityState.
 * Schedules are added or edited in TimeSetActivity, and its result returns through addTime, which
 * wraps it in an XCTimeTask for setNewData2.
 */
package com.xc.august.smart.mvvm.activity

import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.animate
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.xc.august.ipc.bean.XCTimeInfo
import com.xc.august.ipc.bean.XCTimeTask
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityGuardingMode2Binding
import com.xc.august.smart.extension.noRippleClick
import com.xc.august.smart.extension.screenWidth
import com.xc.august.smart.flutter.FlutterPageRouter
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.GuardRoute
import com.xc.august.smart.mvvm.viewmodel.GuardingModeViewModel
import com.xc.august.smart.ui.SwitchButton
import common.device.DeviceAdvinfo
import java.io.Serializable
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

/**
 * Screen for motion detection alarm settings. The view and view model come from MiddleActivity's
 * type parameters, and the visible UI is a Compose tree placed into mBinding.compose.
 */
class GuardingMode2Activity: MiddleActivity<ActivityGuardingMode2Binding, GuardingModeViewModel>() {

    // TimeSetActivity
    private val addTime = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultCallback {
        // Both extras must be present. If the result has no data or either extra is missing, the
        // callback does nothing, so backing out of TimeSetActivity changes nothing.
        val timeInfo = it.data?.getSerializableExtra("timeInfo") as XCTimeInfo?
        val days = it.data?.getIntArrayExtra("days")
        if (timeInfo != null && days != null) {
            // Adding a new schedule and editing an existing one both end here. The task is built
            // with a null first argument, the returned days, a one-element time array and the
            // literal 1, and the view model receives it unchanged.
            val xcTimeTask = XCTimeTask(
                null, days, arrayOf(timeInfo), 1
            )
            mViewModel.setNewData2(xcTimeTask)
        }
    })

    /**
     * Runs before any page composes. The device and commands are in place before notifyGet2 is
     * called, so whatever that call reads from the view model is already set.
     */
    override fun initData() {
        // If the "device" extra is absent, the cast yields null and device stays null. Later reads
        // such as device?.bi?.did then produce null.
        mViewModel.device = intent.getSerializableExtra("device") as DeviceAdvinfo?
        intent.getIntArrayExtra("cmds")?.forEach { mViewModel.cmds.add(it) }
        // Starts loading the data that fills uiState. The pages below only collect that flow and
        // never request a load themselves.
        mViewModel.notifyGet2()
        mBinding.compose.setContent {
            // One controller is remembered for the whole content and passed to every page. Pushes
            // and pops from the root, sensitivity and interval pages all act on the same back
            // stack.
            val controller = rememberNavController()
            Column(modifier = Modifier.fillMaxSize()) {
                // The root route is the start destination, so pressing back there reaches the
                // activity and finishes it. The other two routes intercept back with BackHandler
                // and pop to the root instead.
                NavHost(
                    controller, startDestination = GuardRoute.Root.route, modifier = Modifier.fillMaxSize()
                ) {
                    // The qualified receiver makes each page resolve to the activity's member
                    // composable inside the NavGraphBuilder lambda, which gives the page access to
                    // mViewModel and activity methods such as finish.
                    composable(GuardRoute.Root.route) { this@GuardingMode2Activity.GuardingModePage(controller) }
                    composable(GuardRoute.Sensitivity.route) { this@GuardingMode2Activity.GuardingModelSensitivityPage(controller) }
                    composable(GuardRoute.AlarmInterval.route) { this@GuardingMode2Activity.GuardingAlarmIntervalPage(controller) }
                }
            }
        }
    }

    /**
     * Shared header for all three pages. The back icon gets a 48dp touch target, and the 12dp
     * inner padding leaves a 24dp drawn icon. The title is centred in the bar independently of the
     * icon.
     */
    @Composable
    fun ToolBar(title: String, back : ()-> Unit) {
        // Padding is applied before the background, so the white fill stops 1dp short of the
        // bottom edge. That gap lets the parent's colour show through as a divider line.
        Box(
            modifier = Modifier
                .padding(bottom = 1.dp)
                .fillMaxWidth()
                .height(48.dp)
                .background(Color.White), contentAlignment = Alignment.TopStart,
        ) {
            Image(
                painter = painterResource(id = R.drawable.black_back_icon),
                contentDescription = null,
                modifier = Modifier
                    .size(48.dp)
                    .clickable { back.invoke() }
                    .padding(12.dp))

            Text(
                text = title,
                modifier = Modifier.align(Alignment.Center),
                color = colorResource(id = R.color.uniform_text_black_color),
                fontSize = 18.sp
            )
        }
    }

    /**
     * Root settings page. It shows the master switch and, while that switch is on, the zone,
     * voice, per-guard, interval and schedule rows. Every row acts through the view model or the
     * shared controller.
     */
    @Composable
    fun GuardingModePage(controller: NavController) {
        val context = LocalContext.current
        // Any new uiState emission recomposes the page, so the switch, the guard list and the
        // schedule rows always follow the view model's latest state.
        val uiState by mViewModel.uiState.collectAsState()
        // Despite its name, this holds the pixel width of the 72dp delete button. For example, at
        // a display density of 3.0 it is 216f, and it sets the full travel of the swipe.
        val density = LocalDensity.current.run { 72.dp.toPx() }
        // Starts at the full button width, which means the row rests closed with the delete button
        // hidden. One offsetX is held for the whole page and read by every schedule row below.
        val offsetX = remember { mutableStateOf(density) }
        // The drag-end callback is not a suspend function, so the snap animation has to be
        // launched in this composition-scoped coroutine scope.
        val coroutineScope = rememberCoroutineScope()
        Column(modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.grey_F4F7FA))
            .verticalScroll(rememberScrollState())
        ) {
            // This is the root page, so the back icon finishes the activity rather than popping
            // the navigation stack.
            ToolBar(
                title =  stringResource(id = R.string.ipc_3_9_4_3_1_motion_detection_alarm),
                back = { finish() }
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(55.dp)
                    .background(Color.White)
                    .padding(horizontal = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.ipc_3_9_4_3_1_motion_detection_alarm),
                    fontSize = 14.sp,
                    color = colorResource(id = R.color.uniform_text_black_color)
                )

                Spacer(modifier = Modifier.weight(1f))

                // The switch is on only when time.states equals 1, and a null time shows it as
                // off. The toggle calls notifySet2 without passing the new position, so the view
                // model works out the change.
                SwitchButton(uiState.time?.states == 1 ) {
                    mViewModel.notifySet2()
                }
            }
            // Every row below this point exists only while the master switch reads as on. When
            // states is anything other than 1, the page shows just the toolbar and the switch row.
            if (uiState.time?.states == 1) {
                // The detection-zone row is added only when customVis returns true for these
                // arguments.
                if (mViewModel.customVis(true, 2642)) {
                    Row(
                        modifier = Modifier
                            .padding(top = 12.dp)
                            .fillMaxWidth()
                            .height(55.dp)
                            .background(Color.White)
                            .noRippleClick {
                                // Opens the zone editor as a plain activity start, so nothing
                                // comes back through a result callback.
                                val intent = Intent(
                                    this@GuardingMode2Activity,
                                    MotionZoneActivity::class.java
                                )
                                // Becomes a null extra when device or its bi is null.
                                intent.putExtra("did", mViewModel.device?.bi?.did)
                                intent.putExtra("motion_grid_scale", mViewModel.motion_grid_scale)
                                intent.putExtra("newCover", false)
                                // The "height" key is given the screen width value.
                                intent.putExtra("height", this@GuardingMode2Activity.screenWidth())
                                startActivity(intent)
                            }
                            .padding(horizontal = 12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(id = R.string.area_to_detect),
                            fontSize = 14.sp,
                            color = colorResource(id = R.color.uniform_text_black_color)
                        )
                        Spacer(modifier = Modifier.weight(1f))
                        Image(
                            painter = painterResource(id = R.drawable.right_gray_icon),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(start = 12.dp)
                                .size(12.dp)
                        )
                    }
                }
                Column(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Row(
                        modifier = Modifier
                            .padding(top = 1.dp)
                            .fillMaxWidth()
                            .height(55.dp)
                            .background(Color.White)
                            .clickable {
                                context.let {
                                    // The device id falls back to an empty string when device or
                                    // its bi is null, so the Flutter router is always called with
                                    // a non-null id.
                                    FlutterPageRouter.sharedInstance().pushToAlarmVoicePage(context,
                                        mViewModel.device?.bi?.did ?: ""
                                    )
                                }
                            }
                            .padding(horizontal = 12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(id = R.string.device_alarm_voice),
                            fontSize = 14.sp,
                            color = colorResource(id = R.color.uniform_text_black_color)
                        )
                        Spacer(modifier = Modifier.weight(1f))
                        Image(
                            painter = painterResource(id = R.drawable.right_gray_icon),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(start = 12.dp)
                                .size(12.dp)
                        )
                    }
                    // The loop runs by position because two different keys are used: isSwitch
                    // takes the list position i, while titles and view-model actions use the
                    // item's own index field.
                    for (i in uiState.guards.indices) {
                        // The nested value is converted to Int once and reused below for the skip
                        // check, the switch state and the sensitivity label.
                        val value = uiState.guards[i].value.value.toInt()
                        // items with value 99 are not shown
                        if (value == 99) continue
                        // switch-type items are shown as a toggle
                        if (mViewModel.isSwitch(i)) {
                            // Switch rows have no click action of their own. Only the SwitchButton
                            // inside them reacts to taps.
                            Row(
                                modifier = Modifier
                                    .padding(top = 1.dp)
                                    .fillMaxWidth()
                                    .height(55.dp)
                                    .background(Color.White)
                                    .padding(horizontal = 12.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    text = mViewModel.conversionTitleByIndex(uiState.guards[i].index),
                                    fontSize = 14.sp,
                                    color = colorResource(id = R.color.uniform_text_black_color)
                                )
                                Spacer(modifier = Modifier.weight(1f))
                                // The switch shows on only when the value is exactly 1. The toggle
                                // passes only the item's index to setAiConf, so the view model
                                // decides the new value.
                                SwitchButton(value == 1) {
                                    mViewModel.setAiConf(uiState.guards[i].index)
                                }
                            }
                            // Skips the sensitivity row, so each guard item appears either as a
                            // switch or as a navigable row, never both.
                            continue
                        }
                        // Row for guard items that are not switches. It shows the current
                        // sensitivity label and opens the sensitivity page.
                        Row(
                            modifier = Modifier
                                .padding(top = 1.dp)
                                .fillMaxWidth()
                                .height(55.dp)
                                .background(Color.White)
                                .clickable {
                                    // This must run before navigate. The sensitivity page renders
                                    // only from sensitivityState.guardItem, so navigating without
                                    // it would show the previous item or an empty page.
                                    mViewModel.updateSens(uiState.guards[i])
                                    controller.navigate(GuardRoute.Sensitivity.route)
                                }
                                .padding(horizontal = 12.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = mViewModel.conversionTitleByIndex(uiState.guards[i].index),
                                fontSize = 14.sp,
                                color = colorResource(id = R.color.uniform_text_black_color)
                            )
                            Spacer(modifier = Modifier.weight(1f))
                            Text(
                                text = mViewModel.sensitivityByValue(value),
                                fontSize = 14.sp,
                                color = colorResource(id = R.color.uniform_text_black_color)
                            )
                            Image(
                                painter = painterResource(id = R.drawable.right_gray_icon),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(start = 12.dp)
                                    .size(12.dp)
                            )
                        }
                    }
                }
                Row(
                    modifier = Modifier
                        .padding(top = 1.dp)
                        .fillMaxWidth()
                        .height(55.dp)
                        .background(Color.White)
                        .clickable {
                            // Navigation only. The interval page reads the current level from
                            // uiState when it first composes.
                            controller.navigate(GuardRoute.AlarmInterval.route)
                        }
                        .padding(horizontal = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    Text(
                        text = stringResource(id = R.string.alarm_interval),
                        fontSize = 14.sp,
                        color = colorResource(id = R.color.uniform_text_black_color)
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    Image(
                        painter = painterResource(id = R.drawable.right_gray_icon),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 12.dp)
                            .size(12.dp)
                    )
                }

                // Header row for the schedule list. It carries the add button only when no
                // schedule exists.
                Row(
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .fillMaxWidth()
                        .height(55.dp)
                        .background(Color.White)
                        .padding(horizontal = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    Text(
                        text = stringResource(id = R.string.time),
                        fontSize = 14.sp,
                        color = colorResource(id = R.color.uniform_text_black_color)
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    // The add icon disappears as soon as any schedule is present. After that,
                    // changes are made by tapping an existing schedule row.
                    if(uiState.timeTask.isEmpty()) {
                        Image(
                            painter = painterResource(id = R.drawable.circle_edit_black_icon),
                            contentDescription = null,
                            modifier = Modifier
                                .size(48.dp)
                                .clickable {
                                    // Launched with no extras, so TimeSetActivity opens without
                                    // preset days or time. Its result goes to addTime.
                                    addTime.launch(
                                        Intent(
                                            this@GuardingMode2Activity,
                                            TimeSetActivity::class.java
                                        )
                                    )
                                }
                                .padding(12.dp))
                    }
                }
                // One swipeable row per schedule. Tapping a row edits it, and swiping left reveals
                // a delete button behind it.
                for (timeTask in uiState.timeTask) {
                    Box(
                        modifier = Modifier
                            .padding(1.dp)
                            .fillMaxWidth()
                            .height(55.dp)
                            .clickable {
                                // Opens the editor pre-filled with this task's days and its first
                                // time entry. The edited result comes back through addTime like a
                                // new one.
                                val intent = Intent(
                                    this@GuardingMode2Activity,
                                    TimeSetActivity::class.java)
                                intent.putExtra("days", timeTask.task.week_day)
                                intent.putExtra("timeInfo", timeTask.task.time!![0] as Serializable)
                                addTime.launch(intent)
                            },
                    ) {
                        // The foreground row is shifted by offsetX minus the button width. At
                        // rest, with offsetX 216 on a 3.0-density display, the shift is 0. When
                        // fully open, with offsetX 0, the row moves 216px left.
                        Row(
                            modifier = Modifier
                                .fillMaxSize()
                                .offset { IntOffset(offsetX.value.minus(density).roundToInt(), 0) }
                                .background(Color.White)
                                .pointerInput(Unit) {
                                    // swipe horizontally to reveal or hide the delete button
                                    detectHorizontalDragGestures(
                                        onDragEnd = {
                                            coroutineScope.launch {
                                                // Snaps to whichever end is nearer. With a width of
                                                // 216, a release at 90 is below 108 and animates to
                                                // 0, leaving the button open, while a release at 150
                                                // animates back to 216 and closes it.
                                                val target = if (offsetX.value < density / 2) 0f else density
                                                // Each animation frame writes into offsetX, which
                                                // recomposes both the sliding row and the delete
                                                // button.
                                                animate(offsetX.value, target) { current, _ ->
                                                    offsetX.value = current
                                                }
                                            }
                                        }
                                    ) { change, dragAmount ->
                                        change.consume()
                                        // Dragging left gives a negative dragAmount and opens the
                                        // row. The clamp keeps offsetX between 0 (fully open) and
                                        // the button width (closed), however far the finger
                                        // travels.
                                        offsetX.value = (offsetX.value + dragAmount).coerceIn(0f, density)
                                    }
                                }
                                .padding(horizontal = 12.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Clock badge: a 30dp grey circle with 5dp padding, which leaves a
                            // 20dp icon.
                            Image(
                                painter = painterResource(id = R.drawable.guarding_mode_clock_icon),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(30.dp)
                                    .background(
                                        color = colorResource(id = R.color.uniform_text_gray_white_color),
                                        CircleShape
                                    )
                                    .padding(5.dp)
                            )
                            Column(
                                modifier = Modifier
                                    .padding(start = 12.dp)
                                    .fillMaxHeight(),
                                verticalArrangement = Arrangement.Center
                            ) {
                                // The start and end names are joined around the localized "to"
                                // string with single spaces.
                                Text(
                                    text = timeTask.startName + " " + stringResource(id = R.string.to) + " " + timeTask.endName,
                                    fontSize = 14.sp,
                                    color = colorResource(id = R.color.uniform_text_black_color)
                                )
                                Spacer(modifier = Modifier.height(3.dp))
                                // A null week shows as an empty line, so the row keeps its
                                // two-line layout.
                                Text(
                                    text = timeTask.week ?: "",
                                    fontSize = 14.sp,
                                    color = colorResource(id = R.color.uniform_text_black_color)
                                )
                            }
                        }

                        // The button sits at the end of the Box and moves with offsetX plus 3px.
                        // At rest (offsetX equals the width) it lies one full width past the end
                        // edge. When fully open (offsetX 0) it sits 3px in from its aligned
                        // position.
                        Box(
                            modifier = Modifier
                                .width(72.dp)
                                .height(55.dp)
                                .offset { IntOffset(offsetX.value.roundToInt() + 3, 0) }
                                .align(Alignment.CenterEnd)
                                .background(colorResource(id = R.color.uniform_bg_red_color))
                                .noRippleClick {
                                    // deleteTime2 receives no argument, so this tap does not
                                    // identify the task to the view model.
                                    mViewModel.deleteTime2()
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = stringResource(id = R.string.delete),
                                fontSize = 15.sp,
                                color = colorResource(id = R.color.uniform_text_white_color)
                            )
                        }
                    }
                }
            }

        }
    }

    /**
     * Alarm interval picker with three fixed choices of 60, 180 and 300, labelled as 1, 3 and 5
     * minutes. Each tap writes the choice to the view model.
     */
    @Composable
    fun GuardingAlarmIntervalPage(controller: NavController) {
        val uiState by mViewModel.uiState.collectAsState()
        // Seeded once from time.level, or 0 when time is null. Because the remember has no key,
        // later uiState changes do not re-seed it. A stored level other than the three choices
        // leaves every row unchecked.
        val timeState = remember {
            mutableIntStateOf(uiState.time?.level ?: 0)
        }
        // Back returns to the root page instead of finishing the activity.
        BackHandler { controller.popBackStack() }
        Column(modifier = Modifier.fillMaxSize()) {
            ToolBar(
                title = stringResource(id = R.string.alarm_interval),
                back = {
                    controller.popBackStack()
                }
            )
            Row(
                modifier = Modifier
                    .padding(top = 1.dp)
                    .fillMaxWidth()
                    .height(55.dp)
                    .background(Color.White)
                    .clickable {
                        // The local state is set first, so the check mark moves on this tap
                        // whatever setAiConf-style work setAlarmInterval does afterwards.
                        timeState.intValue = 60
                        mViewModel.setAlarmInterval(timeState.intValue)
                    }
                    .padding(horizontal = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {

                // The minute count is a literal prefix on the localized unit and must match the
                // value written in this row's click handler.
                Text(
                    text = "1" + stringResource(id = R.string.minute),
                    fontSize = 14.sp,
                    color = colorResource(id = R.color.uniform_text_black_color)
                )
                Spacer(modifier = Modifier.weight(1f))
                Image(
                    painter = painterResource(
                        id =
                            if (timeState.intValue == 60) {
                                R.drawable.blue_checked_icon
                            } else {
                                R.drawable.blue_no_checked_icon
                            }
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 12.dp)
                        .size(21.dp)
                )
            }

            Row(
                modifier = Modifier
                    .padding(top = 1.dp)
                    .fillMaxWidth()
                    .height(55.dp)
                    .background(Color.White)
                    .clickable {
                        // Same pattern as the one-minute row: 180 is stored locally and then sent,
                        // and the label shows 3.
                        timeState.intValue = 180
                        mViewModel.setAlarmInterval(timeState.intValue)
                    }
                    .padding(horizontal = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {

                Text(
                    text = "3" + stringResource(id = R.string.minute),
                    fontSize = 14.sp,
                    color = colorResource(id = R.color.uniform_text_black_color)
                )
                Spacer(modifier = Modifier.weight(1f))
                Image(
                    painter = painterResource(
                        id =
                            if (timeState.intValue == 180) {
                                R.drawable.blue_checked_icon
                            } else {
                                R.drawable.blue_no_checked_icon
                            }
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 12.dp)
                        .size(21.dp)
                )
            }

            Row(
                modifier = Modifier
                    .padding(top = 1.dp)
                    .fillMaxWidth()
                    .height(55.dp)
                    .background(Color.White)
                    .clickable {
                        // Same pattern again: 300 is stored locally and then sent, and the label
                        // shows 5.
                        timeState.intValue = 300
                        mViewModel.setAlarmInterval(timeState.intValue)
                    }
                    .padding(horizontal = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {

                Text(
                    text = "5" + stringResource(id = R.string.minute),
                    fontSize = 14.sp,
                    color = colorResource(id = R.color.uniform_text_black_color)
                )
                Spacer(modifier = Modifier.weight(1f))
                Image(
                    painter = painterResource(
                        id = if (timeState.intValue == 300) {
                            R.drawable.blue_checked_icon
                        } else {
                            R.drawable.blue_no_checked_icon
                        }
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 12.dp)
                        .size(21.dp)
                )
            }
        }
    }

    /**
     * Sensitivity picker for the guard item chosen on the root page, offering high, middle, low
     * and closed as 3, 2, 1 and 0.
     */
    @Composable
    fun GuardingModelSensitivityPage(controller: NavController) {
        // Back pops to the root page rather than finishing the activity.
        BackHandler { controller.popBackStack() }
        // Reads a separate flow from the root page. It shows whatever item updateSens last placed
        // there.
        val uiState by mViewModel.sensitivityState.collectAsState()
        Column(modifier = Modifier.fillMaxSize()) {
            // When no item is set, conversionTitleByIndex is called with -1.
            ToolBar(
                title = mViewModel.conversionTitleByIndex(uiState.guardItem?.index ?: -1),
                back = {controller.popBackStack()}
            )
            // With no guard item, the page shows only the toolbar.
            uiState.guardItem?.let { item ->
                Row(
                    modifier = Modifier
                        .padding(top = 1.dp)
                        .fillMaxWidth()
                        .height(55.dp)
                        .background(Color.White)
                        .clickable {
                            // The high option sends 3 for this item's index.
                            mViewModel.sensSet(item.index, 3)
                        }
                        .padding(horizontal = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    Text(
                        text = stringResource(id = R.string.high),
                        fontSize = 14.sp,
                        color = colorResource(id = R.color.uniform_text_black_color)
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    Image(
                        painter = painterResource(
                            id = if (item.value.value.toInt() == 3) {
                                R.drawable.blue_checked_icon
                            } else {
                                R.drawable.blue_no_checked_icon
                            }
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 12.dp)
                            .size(21.dp)
                    )
                }

                Row(
                    modifier = Modifier
                        .padding(top = 1.dp)
                        .fillMaxWidth()
                        .height(55.dp)
                        .background(Color.White)
                        .clickable {
                            // The middle option sends 2.
                            mViewModel.sensSet(item.index, 2)
                        }
                        .padding(horizontal = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    Text(
                        text = stringResource(id = R.string.middle),
                        fontSize = 14.sp,
                        color = colorResource(id = R.color.uniform_text_black_color)
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    Image(
                        painter = painterResource(
                            id = if (item.value.value.toInt() == 2) {
                                R.drawable.blue_checked_icon
                            } else {
                                R.drawable.blue_no_checked_icon
                            }
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 12.dp)
                            .size(21.dp)
                    )
                }

                Row(
                    modifier = Modifier
                        .padding(top = 1.dp)
                        .fillMaxWidth()
                        .height(55.dp)
                        .background(Color.White)
                        .clickable {
                            // The low option sends 1.
                            mViewModel.sensSet(item.index, 1)
                        }
                        .padding(horizontal = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    Text(
                        text = stringResource(id = R.string.low),
                        fontSize = 14.sp,
                        color = colorResource(id = R.color.uniform_text_black_color)
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    Image(
                        painter = painterResource(
                            id = if (item.value.value.toInt() == 1) {
                                R.drawable.blue_checked_icon
                            } else {
                                R.drawable.blue_no_checked_icon
                            }
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 12.dp)
                            .size(21.dp)
                    )
                }

                Row(
                    modifier = Modifier
                        .padding(top = 1.dp)
                        .fillMaxWidth()
                        .height(55.dp)
                        .background(Color.White)
                        .clickable {
                            // The closed option sends 0, which matches the value the root page's
                            // label is derived from.
                            mViewModel.sensSet(item.index, 0)
                        }
                        .padding(horizontal = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    Text(
                        text = stringResource(id = R.string.closed),
                        fontSize = 14.sp,
                        color = colorResource(id = R.color.uniform_text_black_color)
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    Image(
                        painter = painterResource(
                            id = if (item.value.value.toInt() == 0) {
                                R.drawable.blue_checked_icon
                            } else {
                                R.drawable.blue_no_checked_icon
                            }
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 12.dp)
                            .size(21.dp)
                    )
                }
            }


        }
    }


    /**
     * Empty. The pages collect the view model's flows directly through collectAsState.
     */
    override fun reload() {
    }

    /**
     * Empty. No observers are registered here, because state reaches the UI through the Compose
     * collectors in each page.
     */
    override fun initObserve() {
    }
}
