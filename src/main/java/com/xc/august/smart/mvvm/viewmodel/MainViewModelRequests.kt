package com.xc.august.smart.mvvm.viewmodel

import com.net.api.RpcApi
import com.net.api.base.Pcall
import com.xc.august.smart.utils.TokenRefreshListener
import glbs.GetCountryDomain
import io.grpc.ManagedChannelBuilder
import io.grpc.okhttp.OkHttpChannelBuilder
import java.util.concurrent.TimeUnit

/**
 * Asks the region service for the gateways of every country and keeps the list for the next start
 * (SplashViewModel reads it). The backup host is asked when the first one fails. The system
 * property cloud.host, when set, takes the place of both hosts.
 */
suspend fun updateDomainRequest(host: String, backup: String, viewModel: MainViewModel) {
    for (name in listOf(host, backup)) {
        val address = System.getProperty("cloud.host", name)
        val channel = if (RpcApi.PORT == 443 || RpcApi.PORT == 2443) {
            OkHttpChannelBuilder.forAddress(address, RpcApi.PORT).build()
        } else {
            ManagedChannelBuilder.forAddress(address, RpcApi.PORT).usePlaintext().build()
        }
        try {
            val resp = Pcall<GetCountryDomain.Req, GetCountryDomain.Resp>()
                .basePcall(GetCountryDomain.Req.getDefaultInstance(), channel)
            if (resp.domainsCount > 0) viewModel.saveDomain(resp.domainsList)
            return
        } catch (e: Exception) {
            continue
        } finally {
            channel.shutdown().awaitTermination(1, TimeUnit.SECONDS)
        }
    }
}

/**
 * A doorbell call waiting to be picked up is asked for again after a refreshed token.
 */
fun MainViewModel.doorbellPickupListener() = object : TokenRefreshListener(mApplication, tip = false) {
    override fun loadAgain() {
        pickUp()
    }
}

/**
 * The push token is registered once per start; after a refreshed token the next start registers
 * it.
 */
fun checkPushTokenListener(viewModel: MainViewModel) =
    object : TokenRefreshListener(viewModel.mApplication, tip = false) {
        override fun loadAgain() {
        }
    }
