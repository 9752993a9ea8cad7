/*
 * Shows a purchase screen for cloud-video or traffic packages for one device, drawn with Jetpack
 * Compose inside the composeView of the bound layout. initData copies the device id and the flow
 * flag from the intent into the view model. It may hand off to ShoppingActivity, then starts the
 * view model's time and cover loading and binds the page to the uiState flow. Each emitted
 * CloudVideoOrderUiState redraws CloudVideoOrderPage, which stacks a header (the current service
 * view or a traffic gauge), a tabbed pager of SKU groups from state.goods, and a confirm button.
 * Choices travel back as CloudVideoOrderAction values through onAction, and the confirm button
 * ends in createOrder, sometimes only after a SureDialog.
 */
package com.xc.august.smart.mvvm.activity

import android.content.Intent
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.os.bundleOf
import coil.compose.AsyncImage
import com.net.api.RpcApi
import com.xc.august.smart.R
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.databinding.ActivityCloudVideoOrder2Binding
import com.xc.august.smart.dialog.SureDialog
import com.xc.august.smart.entries.Currency
import com.xc.august.smart.entries.SkuGood
import com.xc.august.smart.extension.keepTime
import com.xc.august.smart.extension.noRippleClick
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.CloudVideoOrderAction
import com.xc.august.smart.mvvm.viewmodel.CloudVideoOrderUiState
import com.xc.august.smart.mvvm.viewmodel.CloudVideoOrderViewModel
import com.xc.august.smart.ui.WaveView
import com.xc.august.smart.utils.LanguageUtils
import com.xc.august.smart.utils.TimeFormat
import com.xc.august.smart.widge.TextCenter
import kotlinx.coroutines.launch
import order.OrderCreate.SkuInfo
import userservice.USDeviceFlowGet.FlowInfo
import java.util.TreeMap

/**
 * Screen bound to ActivityCloudVideoOrder2Binding and CloudVideoOrderViewModel; all UI state comes
 * from the view model's uiState.
 */
class CloudVideoOrder2Activity : MiddleActivity<ActivityCloudVideoOrder2Binding, CloudVideoOrderViewModel>() {
    /**
     * The view model fields are set first because the web shop URL below reads mViewModel.did, and
     * the toolbar title and header layout depend on flowService.
     */
    override fun initData() {
        mViewModel.did = intent.getStringExtra("did")
        mViewModel.flowService = intent.getBooleanExtra("flow", false)
        // Outside mainland China the order is placed on the web shop page
        if (UserCache.INSTANCE.countryCode != "86") {
            // The URL carries the device id as bind_obj, the access token, the app language,
            // RpcApi.HOST and the current Unix time in whole seconds.
            val accessToken = UserCache.INSTANCE.accessToken
            val shoppingIntent = Intent(this, ShoppingActivity::class.java)
            shoppingIntent.putExtras(
                bundleOf(
                    "url" to "https://pay.shop.example/#/serverSingeDetails?bind_type=1&bind_obj=" + mViewModel.did + "&token=" + accessToken + "&spu_type=1&local=" + LanguageUtils.getLanguage() + "&apigw=" + RpcApi.HOST + "&time=" + System.currentTimeMillis() / 1000 + "&close=1"
                )
            )
            startActivity(shoppingIntent)
            finish()
        }
        // In traffic (flow) mode the toolbar shows the traffic title instead of the layout's own
        // title.
        if (mViewModel.flowService) {
            mBinding.toolbar.setCenterTitle(string(R.string.traffic_info))
        }
        mViewModel.initTime()
        mViewModel.loadCover()
        // Assigns a lambda that closes the activity to the toolbar's l.
        mBinding.toolbar.l = {
            finish()
        }

        // collectAsState turns the view model's state flow into Compose state, so every new
        // CloudVideoOrderUiState recomposes the whole page.
        mBinding.composeView.setContent {
            val state by mViewModel.uiState.collectAsState()
            CloudVideoOrderPage(state)
        }
    }

    /**
     * Lays out the page top to bottom: an optional service header, an optional traffic header, the
     * pager and the fixed 70 dp confirm bar.
     */
    @Composable
    private fun CloudVideoOrderPage(state: CloudVideoOrderUiState) {
        // One FrameLayout is kept across recompositions, so the AndroidView factory hands back the
        // same container and only its child is replaced.
        val container = remember { FrameLayout(this) }
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            // The service header appears only outside flow mode and only once state.loadService is
            // true.
            if (!state.flowService && state.loadService) {
                Row(
                    Modifier
                        .fillMaxWidth()
                        .height(102.dp)
                        .background(colorResource(R.color.background_white)),
                    verticalAlignment = Alignment.Top,
                ) {
                    AsyncImage(
                        contentScale = ContentScale.Crop,
                        model = state.cover,
                        modifier = Modifier
                            .padding(start = 12.dp)
                            .size(72.dp)
                            .padding(9.dp)
                            .align(Alignment.CenterVertically),
                        contentDescription = null
                    )
                    Box(Modifier.fillMaxSize()) {
                        // update runs again whenever the state it reads changes. removeAllViews
                        // before addView keeps exactly one child, the no-service view when
                        // serviceInfo is null and otherwise the view built for the current
                        // service.
                        AndroidView(
                            factory = {
                                container
                            },
                            modifier = Modifier
                                .fillMaxSize(),
                            update = {
                                it.removeAllViews()
                                val newView = if (state.serviceInfo == null) mViewModel.createNoServiceView() else
                                    mViewModel.createServiceView(this@CloudVideoOrder2Activity, state.serviceInfo, supportFragmentManager)

                                it.addView(newView)
                            }
                        )
                    }
                }
            }

            // The traffic header appears only when flowInfo is present. progress is unused divided
            // by total as a Double; for example, 250 unused of 1000 total gives 0.25 for the
            // WaveView. A total of 0 gives NaN or Infinity, which is passed on unchanged.
            state.flowInfo?.let { flowInfo ->
                val progress = flowInfo.unused.toDouble() / flowInfo.total
                Row(
                    Modifier
                        .fillMaxWidth()
                        .height(102.dp)
                        .background(colorResource(R.color.background_white))
                        .padding(6.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    WaveView(
                        modifier = Modifier
                            .padding(horizontal = 15.dp)
                            .size(54.dp)
                            .align(Alignment.CenterVertically),
                        percent = progress.toFloat()
                    )
                    Column(modifier = Modifier.fillMaxSize().padding(top = 6.dp), verticalArrangement = Arrangement.spacedBy(3.dp)) {
                        Text(text = mViewModel.name, fontSize = 16.sp, color = colorResource(R.color.uniform_text_black_color))
                        Row {
                            Text(
                                text = stringResource(R.string.total_flow) + ":",
                                fontSize = 12.sp,
                                color = colorResource(R.color.uniform_text_deep_gray_color)
                            )
                            Text(text = totalGB(flowInfo), fontSize = 12.sp, color = colorResource(R.color.uniform_text_black_color))
                        }
                        Row {
                            Text(
                                text = stringResource(R.string.available_traffic) + ":",
                                fontSize = 12.sp,
                                color = colorResource(R.color.uniform_text_deep_gray_color)
                            )
                            Text(text = unusedGB(flowInfo), fontSize = 12.sp, color = colorResource(R.color.uniform_text_black_color))
                        }
                        // expiredTime is in seconds, so it is compared with the current time in
                        // seconds and multiplied by 1000 for formatting. A time equal to now
                        // counts as expired and shows the red label.
                        if (flowInfo.expiredTime > System.currentTimeMillis() / 1000) {
                            Row {
                                Text(
                                    text = stringResource(R.string.period_of_validity) + ":",
                                    fontSize = 12.sp,
                                    color = colorResource(R.color.uniform_text_deep_gray_color)
                                )
                                Text(
                                    text = TimeFormat.formatTimeYMD(flowInfo.expiredTime * 1000),
                                    fontSize = 12.sp,
                                    color = colorResource(R.color.uniform_text_black_color)
                                )
                            }
                        } else {
                            Text(text = stringResource(R.string.expired), fontSize = 12.sp, color = colorResource(R.color.uniform_text_red_color))
                        }
                    }
                }
            }
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(15.dp),
                color = colorResource(R.color.grey_F4F7FA)
            )
            // weight(1f) lets the pager take all the height left between the headers and the
            // confirm bar.
            CloudOrderPager(Modifier.weight(1f), state.goods, mViewModel::onAction)
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp),
                color = colorResource(R.color.divider_deep_gray_line_color)
            )
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(70.dp)
                    .background(colorResource(R.color.background_white)), contentAlignment = Alignment.Center
            ) {
                Box(
                    modifier = Modifier
                        .padding(horizontal = 51.dp)
                        .fillMaxWidth()
                        .height(45.dp)
                        .clip(CircleShape)
                        .background(colorResource(R.color.uniform_bg_blue_color))
                        .clickable {
                            // The click reads the state captured in this composition, and does
                            // nothing while no good is selected.
                            val service = state.serviceInfo
                            val curGood = state.curCheckedGood ?: return@clickable
                            // Each order is for one unit of the selected SKU. A SKU without sales
                            // data gets an empty sale code.
                            val skuInfo = SkuInfo.newBuilder().setCount(1)
                                .setSaleCode(curGood.sku.sales?.saleCode ?: "")
                                .setSkuCode(curGood.sku.skuCode).build()
                            // A confirmation dialog is shown only when the device already has a
                            // paid service and the screen is not in flow mode. Otherwise the order
                            // is created at once, using the existing order id or an empty string.
                            if (service != null && !service.free && !mViewModel.flowService) {
                                // For an upgrade good the dialog uses the upgrade wording, and
                                // createOrder receives 1 as its upgrade flag.
                                if (curGood.update) {
                                    service.service.expiredTime
                                    val dialog = SureDialog(
                                        string(R.string.video_cloud_update_tip_two),
                                        string(R.string.update_right)
                                    )
                                    // The lambda stored in dialog.l places the order with the
                                    // current service's order id, or an empty string if it has
                                    // none.
                                    dialog.l = {
                                        mViewModel.createOrder(
                                            curGood.sku.name,
                                            if (curGood.update) 1 else 0,
                                            service.service?.orderInfo?.orderId ?: "",
                                            skuInfo,
                                            curGood.sku.isSub
                                        )
                                    }
                                    dialog.show(supportFragmentManager, "SureDialog")
                                } else {
                                    // A non-upgrade good on a paid service uses the buy wording
                                    // and passes 0 as the upgrade flag.
                                    val dialog = SureDialog(
                                        string(R.string.video_cloud_update_tip_bug),
                                        string(R.string.buy)
                                    )
                                    dialog.l = {
                                        mViewModel.createOrder(
                                            curGood.sku.name,
                                            if (curGood.update) 1 else 0,
                                            service.service?.orderInfo?.orderId ?: "",
                                            skuInfo, curGood.sku.isSub
                                        )
                                    }
                                    dialog.show(supportFragmentManager, "SureDialog")
                                }
                            } else {
                                // Direct path for no service, a free service or flow mode. service
                                // may be null here, so the order id falls back to an empty string.
                                mViewModel.createOrder(
                                    curGood.sku.name,
                                    if (curGood.update) 1 else 0,
                                    service?.service?.orderInfo?.orderId ?: "",
                                    skuInfo,
                                    curGood.sku.isSub
                                )
                            }
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(R.string.confirm_the_opening),
                        fontSize = 15.sp,
                        color = colorResource(R.color.uniform_text_white_color)
                    )
                }
            }
        }
    }

    /**
     * TreeMap keys are ascending, so tab i and page i both refer to the i-th smallest key. Every
     * group becomes one tab label and one page of goods.
     */
    @Composable
    private fun CloudOrderPager(modifier: Modifier, map: TreeMap<Int, List<SkuGood>>, action: (CloudVideoOrderAction) -> Unit) {
        val scope = rememberCoroutineScope()
        val context = LocalContext.current
        // The page count is read from map.size, so it follows the map passed in on each
        // recomposition.
        val state = rememberPagerState(pageCount = { map.size })
        // Runs again only when a different map instance arrives. It first selects the first good
        // of the first group, then the first good in that group with isSub == 1. For example, for
        // [A(isSub 0), B(isSub 1), C(isSub 1)], ChangeBinary is sent for A and then for B, and the
        // loop stops. The first group must hold at least one good, because first() throws on an
        // empty list.
        LaunchedEffect(map) {
            if (map.isNotEmpty()) {
                action(CloudVideoOrderAction.ChangeBinary(map[map.firstKey()]!!.first()))
                map[map.firstKey()]?.forEach {
                    if (it.sku.isSub == 1) {
                        action(CloudVideoOrderAction.ChangeBinary(it))
                        return@LaunchedEffect
                    }
                }
            }
        }
        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(Color.White)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .background(colorResource(R.color.grey_F4F7FA)),
            ) {
                // The tab label comes from the first good of each group: its keepTimesec through
                // keepTime plus the cloud-recording text, or an empty label in flow mode.
                for (i in 0 until  map.size) {
                    var item = map[map.keys.toIntArray()[i]]!!.first()
                    val time = if (mViewModel.flowService) "" else item.sku.keepTimesec.keepTime(context) + string(R.string.event_cloud_recording)
                    TextCenter(time, modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f)
                        .noRippleClick {
                            // Tapping a tab animates the pager to that page. The tab matching
                            // currentPage is drawn in blue with medium weight.
                            scope.launch {
                                state.animateScrollToPage(i)
                            }
                        }, colorResource(if (state.currentPage == i) R.color.uniform_text_blue_color else R.color.uniform_text_black_color), fontSize = 14.sp, fontWeight = if (state.currentPage == i) FontWeight.Medium else FontWeight.Normal)
                }
            }
            // Each page looks up its group by the same key position as its tab.
            HorizontalPager(state, modifier = Modifier.fillMaxSize()) { index ->
                map[map.keys.toIntArray()[index]]?.let {
                    // The group is copied into a snapshot state list that is rebuilt only when
                    // that group's list instance changes.
                    val list = remember(it) { mutableStateListOf<SkuGood>().apply { addAll(it) } }
                    LazyColumn {
                        itemsIndexed(list) { index, good ->
                            CloudOrderItemPage(good, action)
                        }
                    }
                }
            }
        }


    }

    /**
     * One selectable SKU card. good.checked.value picks the light-blue background and gradient
     * border, or a gray border when the good is not selected.
     */
    @Composable
    internal fun CloudOrderItemPage(good: SkuGood, action: (CloudVideoOrderAction) -> Unit) {
        // The gradient colours are created once per item and reused on every recomposition.
        val gradientColor = remember {
            listOf(Color(0xFF038BFF), Color(0xFF49ACFF))
        }
        // A tap on an unchecked card sends ChangeCurUnChecked; tapping a card that is already
        // checked does nothing.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .padding(start = 12.dp, top = 15.dp, end = 12.dp)
                .fillMaxWidth()
                .height(70.dp)
                .background(if (good.checked.value) colorResource(R.color.blue_ECF6FF) else Color.Transparent, RoundedCornerShape(5.dp))
                .border(
                    2.dp,
                    Brush.linearGradient(
                        if (good.checked.value) gradientColor
                        else listOf(colorResource(R.color.gray_EBEBEB), colorResource(R.color.gray_EBEBEB))
                    ),
                    RoundedCornerShape(5.dp)
                )
                .padding(start = 22.dp, top = 0.dp, end = 27.dp)
                .noRippleClick { if (!good.checked.value) action(CloudVideoOrderAction.ChangeCurUnChecked(good)) }
        ) {
            // A subscription SKU with a positive first price shows a fixed label instead of its
            // name.
            Text(
                text =
                    if (good.sku.subi.firstPrice > 0 && good.sku.isSub == 1) "领取云存"
                    else good.sku.name,
                fontSize = 15.sp,
                color = colorResource(R.color.uniform_text_black_color),
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.weight(1f))
            // Subscription SKUs show two prices: the current price and the price that follows it.
            // Other SKUs show a single price.
            if (good.sku.isSub == 1){
                Column (
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.End,
                ){
                    // When firstPrice is not positive, the line starts with the preferential_price
                    // text filled with the service length in days; 604800 seconds gives 7. The
                    // amount shown is subi.price, or firstPrice when price is exactly 0.0.
                    Text(
                        text = (if (good.sku.subi.firstPrice > 0) "" else String.format(
                            stringResource(R.string.preferential_price),
                            "${good.sku.subi.serviceTimesec / (24*60*60)}${stringResource(R.string.day)}"
                        )) +
                                " ${Currency.getUnit(good.sku.unit) + (if (good.sku.subi.price == 0.toDouble())
                                    good.sku.subi.firstPrice else good.sku.subi.price)}" ,
                        color = colorResource(R.color.uniform_text_black_color),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Spacer(modifier = Modifier.height(3.dp))
                    // Second line: sku.price after the next-price label, with the currency unit
                    // from Currency.getUnit.
                    Text(
                        text = "${stringResource(R.string.commodity_next_price)}${Currency.getUnit(good.sku.unit) + good.sku.price}",
                        color = colorResource(R.color.uniform_text_little_gray_color),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
            else{
                // Non-subscription SKUs show only the currency unit and sku.price.
                Text(
                    text = "${Currency.getUnit(good.sku.unit) + good.sku.price}",
                    color = colorResource(R.color.uniform_text_black_color),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }

    /**
     * Left empty; setup happens in initData.
     */
    override fun reload() {
    }

    /**
     * Left empty; the page observes the view model through collectAsState in initData.
     */
    override fun initObserve() {
    }

    /**
     * Divides total by 1000 and prints two decimals with the default locale; 2500 gives "2.50GB",
     * and some locales use a comma separator.
     */
    private fun totalGB(flowInfo: FlowInfo) = String.format("%.2f", flowInfo.total / 1000.0) + "GB"
    /**
     * Same conversion for the unused amount; 125 gives "0.13GB" after rounding.
     */
    private fun unusedGB(flowInfo: FlowInfo) = String.format("%.2f", flowInfo.unused / 1000.0) + "GB"
}
