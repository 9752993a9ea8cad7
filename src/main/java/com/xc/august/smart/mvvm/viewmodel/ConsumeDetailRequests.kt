/*
 * Builds the token-refresh listeners for the detail queries of ConsumeDetailViewModel. All six
 * public factories return the same kind of listener, and its retry calls getDetail with the
 * context given when it was made. A refreshed token during any one query therefore reloads the
 * full detail.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import android.content.Context
import com.xc.august.smart.utils.TokenRefreshListener

/**
 * Each query of the detail is made in one chain, so after a refreshed token the whole detail is
 * asked for again.
 */
private fun detailListener(viewModel: ConsumeDetailViewModel, context: Context, app: Application) =
    object : TokenRefreshListener(app) {
        override fun loadAgain() {
            viewModel.getDetail(context)
        }
    }

/**
 * Each factory call returns a new listener; nothing here caches or shares instances.
 */
fun payInfoListener(viewModel: ConsumeDetailViewModel, context: Context, app: Application) =
    detailListener(viewModel, context, app)

fun orderListListener(viewModel: ConsumeDetailViewModel, context: Context, app: Application) =
    detailListener(viewModel, context, app)

fun devicesListener(viewModel: ConsumeDetailViewModel, context: Context, app: Application) =
    detailListener(viewModel, context, app)

fun skuListener(viewModel: ConsumeDetailViewModel, context: Context, app: Application) =
    detailListener(viewModel, context, app)

fun billInfoListener(viewModel: ConsumeDetailViewModel, context: Context, app: Application) =
    detailListener(viewModel, context, app)

fun tListener(viewModel: ConsumeDetailViewModel, context: Context, app: Application) =
    detailListener(viewModel, context, app)
