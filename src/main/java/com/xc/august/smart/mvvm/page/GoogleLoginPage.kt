/*
 * Draws the Google sign-in landing screen as stateless Compose UI. Everything shown is read from
 * GoogleLoginUiState, and every gesture goes back through the one action callback as a
 * GoogleLoginAction, so the caller owns every state change. The page stacks a logo, an agreement
 * row and three buttons. It also places a bottom-anchored country dialog whose visibility follows
 * uiState.countryDialog. The Google button only asks for that dialog, and the dialog's confirm
 * button is what emits GoogleLoginAction.Google.
 */
package com.xc.august.smart.mvvm.page

import android.content.Intent
import android.util.Log
import android.view.Gravity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import com.xc.august.smart.R
import com.xc.august.smart.extension.noRippleClick
import com.xc.august.smart.mvvm.activity.CountriesActivity
import com.xc.august.smart.mvvm.viewmodel.GoogleLoginAction
import com.xc.august.smart.mvvm.viewmodel.GoogleLoginUiState
import com.xc.august.smart.widge.SureButton
import com.xc.august.smart.widge.TextCenter
import kotlinx.coroutines.launch

/**
 * Lays out the whole screen from uiState. The agreement checkbox state, dialog visibility and
 * country name all come from uiState, so this function holds no state of its own.
 */
@Composable
fun GoogleLoginPage(
    uiState: GoogleLoginUiState,
    action: (GoogleLoginAction) -> Unit
) {
   // This runs on every recomposition of the page, so the log count shows how often a uiState
   // change recomposes it.
   Log.e("Recombination", "GoogleLoginPage")
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 24.dp)
        ,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ){
        LoginTop()
        // The weighted spacer takes all leftover height in the Column. That keeps the logo at the
        // top and pushes the agreement row and buttons to the bottom.
        Spacer(modifier = Modifier
            .weight(1f))
        Agree(uiState.agree, action)
        LoginTelegraphy(action)
    }
    // It is composed outside the Column, so it takes no room in the page layout. It is called on
    // every recomposition and decides for itself whether to show anything.
    CountryDialog(uiState.countryDialog,uiState.countryCode, uiState.countryName, action)

}

/**
 * Shows the checkbox row with two link spans. A tap on the link text emits Service or Privacy. A
 * tap elsewhere on the text or on the row emits Agree, which the caller is expected to turn into a
 * new uiState.agree.
 */
@Composable
private fun Agree(agree:Boolean,action: (GoogleLoginAction) -> Unit){
    Log.e("Recombination", "Agree")
    val str = stringResource(id = R.string.login_1_read_and_agree)
    val stc = colorResource(id = R.color.uniform_text_blue_color)
    val serviceText = stringResource(id = R.string.login_service_agreement)
    val privacyText = stringResource(id = R.string.login_privacy_statement)
    // The link spans carry string annotations. onClick looks these up by tag at the tapped
    // character offset.
    val annotatedString = buildAnnotatedString {
        append(str)
        withStyle(style = SpanStyle(color = stc,textDecoration = TextDecoration.Underline)) {
            // 为服务协议添加注解
            pushStringAnnotation(
                tag = "service",
                annotation = "service"
            )
            append(serviceText)
        }
        append("、")
        withStyle(style = SpanStyle(color = stc,textDecoration = TextDecoration.Underline)) {
            pushStringAnnotation(
                tag = "privacy",
                annotation = "privacy"
            )
            append(privacyText)
        }
    }
    // This click sits on the whole row, so a tap on the icon or the padding also emits Agree.
    val modifier = Modifier
        .padding(start = 40.dp, top = 56.dp, end = 40.dp, bottom = 16.dp)
        .noRippleClick { action.invoke(GoogleLoginAction.Agree) }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        //icon
        Image(
            painter = painterResource(
                id = if (agree) {
                    // The icon only mirrors uiState.agree. It does not toggle locally, so nothing
                    // changes until the caller sends a new state.
                    R.drawable.blue_checked_icon
                } else {
                    R.drawable.blue_no_checked_icon
                }
            ),
            contentDescription = null,
            modifier = Modifier.padding(top = 2.dp,end = 8.dp)
        )

        // onClick gets the character offset of the tap. Each annotation lookup uses that offset as
        // both start and end, so it returns only the annotations that cover that exact character.
        ClickableText(
            text = annotatedString,
            style = TextStyle(
                color = colorResource(id = R.color.uniform_text_black_color),
                fontSize = 12.sp
            ),
            onClick = { offset ->
                var isInterceptClick = false

                annotatedString.getStringAnnotations(
                    tag = "service", start = offset, end = offset
                ).firstOrNull()?.let {
                    action(GoogleLoginAction.Service)
                    Log.e("msg", it.item)
                }?.also {
                    // The preceding let returns the Int from Log.e, which is never null. So this
                    // also-block runs whenever a service annotation was found, and it marks the
                    // tap as handled.
                    isInterceptClick = true
                }

                annotatedString.getStringAnnotations(
                    tag = "privacy", start = offset, end = offset
                ).firstOrNull()?.let {
                    action(GoogleLoginAction.Privacy)
                    Log.e("msg", it.item)
                }?.also {
                    isInterceptClick = true
                }

                annotatedString.getStringAnnotations(
                    tag = "authentication", start = offset, end = offset
                ).firstOrNull()?.let {
                    Log.e("msg", it.item)
                }?.also {
                    isInterceptClick = true
                }

                if (isInterceptClick.not()){
                    // A tap that hit no annotated span counts as a checkbox toggle, the same as a
                    // tap on the row.
                    action(GoogleLoginAction.Agree)
                }
            }
        )
    }
}

/**
 * Draws the three full-width actions with a shared 8dp shape. The Google button sends
 * CountryDialog(true), which only asks for the country dialog to open; it does not start sign-in.
 * The value 16.sp is passed to SureButton by position, not by name.
 */
@Composable
private fun LoginTelegraphy(action: (GoogleLoginAction) -> Unit){
    val shape = RoundedCornerShape(8.dp)
    //登录或者注册
    SureButton(
        text = stringResource(id = R.string.login_by_google),
        isFill = true,
        16.sp,
        action = { action.invoke(
            GoogleLoginAction.CountryDialog(true)
        ) },
        shape = shape,
        weight = FontWeight.SemiBold
    )
    Spacer(modifier = Modifier.height(16.dp))
    SureButton(
        text = stringResource(id = R.string.login),
        isFill = false,
        16.sp,
        action = { action.invoke(GoogleLoginAction.Login)},
        isNeedStroke = true,
        shape = shape,
        weight = FontWeight.SemiBold,
    )
    Spacer(modifier =Modifier.height(16.dp))
    SureButton(
        text = stringResource(id = R.string.register),
        isFill = false,
        16.sp,
        action = { action.invoke(GoogleLoginAction.Register) },
        isNeedStroke = true,
        shape = shape,
        weight = FontWeight.SemiBold,
    )
    // This spacer keeps a fixed 128dp gap between the last button and the bottom of the screen.
    Spacer(modifier = Modifier.height(128.dp))
}


/**
 * It is declared on ColumnScope so the image can use align() inside the parent Column. It draws a
 * 60dp logo 64dp below the Column's own top padding.
 */
@Composable
private fun ColumnScope.LoginTop(){
    //Login Logo
    Image(
        painter = painterResource(id = R.drawable.login_logo),
        contentDescription = null,
        modifier = Modifier
            .padding(top = 64.dp)
            .size(60.dp)
            .align(Alignment.CenterHorizontally)
    )

}


/**
 * Composes nothing while showDialog is false. rememberCoroutineScope is tied to this composition,
 * so its jobs are cancelled when the composable leaves.
 */
@Composable
private fun CountryDialog(
    showDialog : Boolean,
    countryCode:String,
    countryName:String,
    action: (GoogleLoginAction) -> Unit
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    Log.e("Recombination", "CountryDialog")
    if (showDialog) {
        // onDismissRequest sends CountryDialog() with no argument, so it relies on that
        // parameter's default. usePlatformDefaultWidth = false lets the panel span the full screen
        // width. Inside, the host view's parent is cast to DialogWindowProvider to reach the
        // dialog window and set bottom gravity. That makes the dialog sit like a bottom sheet.
        Dialog(
            onDismissRequest = {
                action.invoke(GoogleLoginAction.CountryDialog())
            },
            properties = DialogProperties(
                usePlatformDefaultWidth = false
            ),

            ) {
            (LocalView.current.parent as DialogWindowProvider).window
                .setGravity(Gravity.BOTTOM)

            // Only the top corners are rounded, matching a panel that sits against the bottom
            // edge. The height is fixed at 192dp: a 72dp title, the prompt text, a 42dp row with
            // 12dp top padding, and the confirm button.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(192.dp)
                    .background(
                        colorResource(id = R.color.background_white),
                        shape = RoundedCornerShape(20.dp, 20.dp, 0.dp, 0.dp)
                    )
                    .padding(horizontal = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ){
                val titleText = stringResource(id = R.string.country_selection)
                TextCenter(
                    text =titleText,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(72.dp),
                    color = colorResource(id = R.color.uniform_text_black_color),
                    fontSize = 20.sp,
                )
                Text(
                    text = stringResource(id = R.string.please_select_country),
                    color = colorResource(id = R.color.uniform_text_black_color).copy(alpha = 0.85f),
                    fontSize = 14.sp
                )

                // Tapping the row opens CountriesActivity. No result is read back here; the shown
                // country name changes only when the caller supplies a new uiState.
                val modifier = Modifier
                    .padding(top = 12.dp)
                    .fillMaxWidth()
                    .height(42.dp)
                    .clickable {
                        // Nothing in this block suspends. The launch just posts startActivity to
                        // the composition's scope.
                        coroutineScope.launch {
                            val intent = Intent(context,CountriesActivity::class.java)
                            context.startActivity(intent)
                        }
                    }
                Row(
                    modifier = modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The template gives the same text as countryName itself.
                    Text(
                        text = "$countryName",
                        color = colorResource(id = R.color.uniform_bg_blue_color),
                        fontSize = 14.sp
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    Image(
                        painter = painterResource(id = R.drawable.right_gray_icon),
                        contentDescription = null,
                        modifier = Modifier.size(12.dp)
                    )
                }

                val sureText = stringResource(id = R.string.sure)
                val background = colorResource(id = R.color.uniform_bg_blue_color)
                // Order matters here. The background comes before the clickable and padding
                // modifiers added below, so the blue fill and the tap area both cover the padded
                // button. align(Alignment.End) right-aligns the button in the Column.
                val sureModifier = Modifier
                    .align(Alignment.End)
                    .background(background,shape = RoundedCornerShape(3.dp))
                TextCenter(
                    text = sureText ,
                    fontWeight = FontWeight.SemiBold,
                    modifier = sureModifier
                        .clickable {
                            // Confirming only emits Google. The dialog stays on screen until the
                            // caller sets uiState.countryDialog to false.
                            action.invoke(GoogleLoginAction.Google)
                        }
                        .padding(horizontal = 12.dp, vertical = 6.dp) ,
                    color = colorResource(id = R.color.uniform_text_white_color),
                    fontSize = 14.sp,
                )
            }
        }


    }
}
