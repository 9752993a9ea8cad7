/*
 * Turns typed Java arguments into protobuf requests and sends them over one shared gRPC
 * ManagedChannel, covering accounts, devices, IoT commands, payments, places, faces and media
 * history. Most call methods build a request, usually with the caller's access token, wrap the
 * channel in a fresh interceptor that carries the current header map and the caller's
 * OnHeaderRespListener, and hand both to a new Pcall. Overloads that end in a BaseObserver return
 * nothing and pass the result to that observer. Overloads without one return the response and let
 * any failure from Pcall propagate as an exception. The channel is built by getInstance or a
 * constructor and swapped by reset, and setHeaderMap affects only calls started after it. Sign-in
 * style calls that have no token send the client id, the request time in seconds and a sign key
 * derived from that time instead.
 */
package com.net.api.base;

import android.text.TextUtils;
import android.util.Log;

import clouds.CSCfgByUser.Req;
import clouds.CSCfgByUser.Resp;
import clouds.CSHistoryPlay;
import clouds.CSHistoryPlayNext;
import clouds.CSHistoryRange;
import clouds.CSTokenGetByUser;

import com.google.protobuf.ByteString;
import com.net.api.EncryptUtils;
import com.net.api.RpcApi;
import com.userfeedback.UnReadNum;

import common.iot.BaseCmd;
import common.iot.PpiotCmd;
import common.iot.TimetaskCmd;
import common.pay.BindInfo;
import common.time.Timetask;
import common.user.ProfileKV;

import device.FirmwareChanCheckByUser;
import device.FirmwareCheckByUser;
import device.ModelConfigGet;
import device.ModelGetCmdSet;

import deviceshadow.DSGetConfigByUser;
import deviceshadow.DSSetConfigByUser;

import faceUser.DeviceObjectList;
import faceUser.PassRuleAdd;
import faceUser.PassRuleDel;
import faceUser.PassRuleEdit;
import faceUser.PassRuleList;
import faceUser.PassRuleListByPID;
import faceUser.PassRuleSet;
import faceUser.PeopleAdd;
import faceUser.PeopleDel;
import faceUser.PeopleEdit;
import faceUser.PeopleFaceAdd;
import faceUser.PeopleFaceDel;
import faceUser.PeopleFaceList;
import faceUser.PeopleFaceListAdv;
import faceUser.PeopleList;

import feedback.FeedbackAdd;
import feedback.FeedbackDetail;
import feedback.FeedbackList;

import files.UserDownfile;
import files.UserUpfile;

import gift.GiftList;
import gift.GiftReceiveAdd;

import goods.SKUList;
import goods.SKURetrieve;
import goods.SPURetrieve;

import io.grpc.Channel;
import io.grpc.ClientInterceptors;
import io.grpc.ManagedChannel;
import io.grpc.ManagedChannelBuilder;
import io.grpc.internal.GrpcUtil;
import io.grpc.okhttp.OkHttpChannelBuilder;

import iotcmd.GetDevEventList;
import iotcmd.UserRunIOTCMD;

import iotdata.IotCmdQueryUid;
import iotdata.IotDataLastGet;
import iotdata.UserGetDeviceData;

import iotlbs.GpsGetHistoryDate;
import iotlbs.GpsGetHistoryPoint;

import iotpetf.PetfAudioGet;
import iotpetf.PetfAudioSet;
import iotpetf.PetfFeed;

import iotpublic.AlertCSDays;
import iotpublic.FilePlay;
import iotpublic.IotAlertDel;
import iotpublic.IotAlertList;
import iotpublic.IotAlertSetRead;
import iotpublic.IotAlertSummary;
import iotpublic.IotConfigSet;
import iotpublic.IotCountdownCancel;
import iotpublic.IotCountdownGet;
import iotpublic.IotCountdownStart;
import iotpublic.IotEventList;
import iotpublic.IotMixList;
import iotpublic.IotMixList.QueryDevice;
import iotpublic.IotPBarGet;
import iotpublic.IotPowerSet;
import iotpublic.IotSetPickup;
import iotpublic.IotStateGet;
import iotpublic.IotStateGet.Query;
import iotpublic.IotSwitchCtrl;
import iotpublic.IotTZSet;
import iotpublic.IotTimetaskDel;
import iotpublic.IotTimetaskGet;
import iotpublic.IotTimetaskSet;
import iotpublic.TamperGet;
import iotpublic.TamperGet.QueryInfo;
import iotpublic.TamperSet;

import iotsfpr.SfprActCtrl;
import iotsfpr.SfprSpeedCtrl;
import iotsfpr.SfprTrackCtrl;

import iotsswp.SSWPMapAdd;
import iotsswp.SSWPMapCleanAdd;
import iotsswp.SSWPMapCleanGet;
import iotsswp.SSWPMapDel;
import iotsswp.SSWPMapGet;
import iotsswp.SSWPMapUpdate;

import iotthreshold.ThresholdGet;
import iotthreshold.ThresholdSet;
import iotthreshold.ThresholdSet.ThresholdConf;

import ipcindex.IpcPicList;

import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import lamp.LampColor;
import lamp.LampCtrl;
import lamp.LampLevel;
import lamp.LampTemp;

import mobappapi.MaaDeviceInfoGet;
import mobappapi.MaaDeviceList;

import order.OrderCreate;
import order.OrderCreate.SkuInfo;
import order.OrderRenew;
import order.OrderRetrieve;
import order.OrderUnSub;

import pay.PayChoose;
import pay.PayInfo;
import pay.PayNotify;
import pay.Payment;

import payment.PMFlowGet;
import payment.PMGiftList;
import payment.PMGiftReceive;
import payment.PMServiceList;

import place.GetDoorbellPickup;
import place.PlaceAreaList;
import place.PlaceDeviceList;
import place.PlaceDeviceSet;
import place.PlaceList;
import place.PlacePeopleInviteConfirm;

import placerules.AutoRuleList;
import placerules.AutoRuleSet;
import placerules.SceneActive;
import placerules.SceneList;
import placerules.SecurityActive;
import placerules.SecurityList;

import push.DeviceSendMsg;
import push.GetMsgList;
import push.GetMsgSummary;
import push.MsgSetRead;
import push.NotifyMessage;

import resources.ResourcesList;

import seelog.LogFileUser;

import smartlock.SLConfigGet;
import smartlock.SLCtrl;
import smartlock.SLProUserList;
import smartlock.SLPwdAdd;
import smartlock.SLPwdDel;
import smartlock.SLPwdEdit;
import smartlock.SLUnlockList;

import velbevio.BindLogin;
import velbevio.RegBindLogin;
import velbevio.ReplaceUserLogin;
import velbevio.ThirdLogin;
import velbevio.VelbeVioNew;

import tobbase.BDeviceDel;
import tobbase.BDeviceEdit;
import tobbase.BDeviceList;
import tobbase.BRegionList;

import tobbasev2.TBUserDidAclQuery;
import tobbasev2.TreeNodeList;
import tobbasev2.TreeNodeListDevice;
import tobbasev2.TreeNodeSetDevice;

import user.AppConfigGet;
import user.AppConfigSet;
import user.AppVerCheck;
import user.BindEmail;
import user.BindPhone;
import user.ChangePass;
import user.ChangePhone;
import user.CheckVcode;
import user.CodeLogin;
import user.CountryList;
import user.GetQRCodeinfo;
import user.HeadPIC;
import user.Login;
import user.Logout;
import user.PasswordCheck;
import user.ProcessVcode;
import user.ProfileGet;
import user.ProfileGetByName;
import user.ProfileSet;
import user.RecoverPass;
import user.RefreshToken;
import user.RegCheck;
import user.Register;
import user.SendVcode;
import user.UnRegister;
import user.UnlockCheck;
import user.UnlockGet;
import user.UnlockSet;
import user.UserNotifyGet;
import user.UserNotifySet;
import user.UserPushToken;

import userdevice.AddDevice;
import userdevice.AddShare;
import userdevice.CheckDeviceSeccode;
import userdevice.ConfirmShare;
import userdevice.DeleteDevice;
import userdevice.DeleteShare;
import userdevice.DeviceAddQuery;
import userdevice.DeviceList;
import userdevice.DeviceListByOwner;
import userdevice.DeviceListByShare;
import userdevice.DevlinkAdd;
import userdevice.DevlinkDel;
import userdevice.EditDevice;
import userdevice.EditShareName;
import userdevice.GetAddSeccode;
import userdevice.QueryAddSeccode;
import userdevice.SendDeviceSeccode;
import userdevice.ShareACLSet;
import userdevice.ShareListByDid;
import userdevice.UserDeviceAcl;
import userdevice.UserDeviceNoticeGet;
import userdevice.UserDeviceNoticeSet;

import userservice.UServiceList;
import userservice.USDeviceFlowGet;

import wallet.BalanceBillList;
import wallet.BalanceGet;
import wallet.BalancePay;
import wallet.TopUpCardUse;
import wallet.TopUpCardUse.CardCode;

public class RpcManager {
    static {
        // Runs once when the class is loaded and logs a fixed sdk tag joined with the current date
        // in year_month_day form under the grpc tag, so the log shows when the class was first
        // loaded in this process.
        Log.d("grpc", "sdk ver 1.0.6_" + new SimpleDateFormat("yyyy_MM_dd").format(new Date()));
    }

    /**
     * Process-wide instance created lazily by getInstance. It is volatile so that, under
     * double-checked locking, a thread that reads it as non-null also sees a fully constructed
     * object with its channel already built.
     */
    private static volatile RpcManager mInstance;
    /**
     * The single channel that every call method wraps with an interceptor. initChannel and reset
     * replace it and release shuts it down; the one-argument constructor puts a caller-built
     * channel here instead.
     */
    private ManagedChannel mManagedChannel;
    private String REGEX_EMAIL = "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$";
    /**
     * Rule behind verifyPwd: 6 to 16 characters in total, at least one ASCII letter and one digit,
     * and not made only of characters that are neither letters nor digits. For example abc123
     * passes, abcdef fails for lack of a digit, and a1 fails for length.
     */
    private String REGEX_PWD = "^(?=.*[A-Za-z])(?=.*\\d)(?![^\\da-zA-Z]+$).{6,16}$";
    /**
     * Headers handed to each HeaderClientInterceptor. It is null until setHeaderMap runs and is
     * read again on every interceptChannel call, so a new map applies only to calls made after it
     * is set.
     */
    private Map<String, String> headerMap = null;
    /**
     * Builds a TLS socket factory from an SSLContext initialised with null key managers and null
     * trust managers, which in JSSE selects the platform defaults. If any step throws, the
     * exception is dropped and null is returned, and that null goes on to the OkHttp builder.
     */
    private SSLSocketFactory createSSLSocketFactory() {
        SSLSocketFactory ssfFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, null,
                    new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (Exception e) {
        }

        return ssfFactory;
    }
    public static class TrustAllManager implements X509TrustManager {
        @Override
        public void checkClientTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {

        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return null;
        }
    }
    /**
     * Adopts a channel the caller built, and initChannel does not run, so host, port and TLS are
     * whatever that channel uses. A later reset or initChannel replaces it with a channel built
     * from RpcApi.HOST and RpcApi.PORT.
     */
    public RpcManager(ManagedChannel managedChannel) {
        mManagedChannel = managedChannel;
    }

    /**
     * Builds the channel from RpcApi.HOST and RpcApi.PORT right away, so both must hold their
     * final values before the first getInstance call; later changes take effect only through
     * reset.
     */
    public RpcManager() {
        initChannel();
    }

    /**
     * Picks the transport by port alone: 443 or 2443 gets an OkHttp channel with TLS, and any
     * other port gets a plaintext channel. For example PORT 8080 takes the plaintext branch even
     * if the server expects TLS. Both branches close the connection after five idle minutes and
     * allow at most one retry attempt. Any previous channel is overwritten without shutdown, so
     * reset is the path that closes the old one first.
     */
    public void initChannel() {
        // Logs host and port on every build, which includes each reset, so the log shows which
        // endpoint each channel generation used.
        Log.e("msg","host  == "+RpcApi.HOST+"    port === "+RpcApi.PORT);

        if (RpcApi.PORT== 443||RpcApi.PORT == 2443){
            // overrideAuthority sets the authority to host:port as formatted by GrpcUtil, so the
            // TLS handshake and the :authority header both use RpcApi.HOST even though the socket
            // factory is supplied separately.
            mManagedChannel = OkHttpChannelBuilder.forAddress(RpcApi.HOST, RpcApi.PORT)
                    // 设置安全连接的套接字工厂
                    .sslSocketFactory(createSSLSocketFactory())
                    .overrideAuthority(GrpcUtil.authorityFromHostAndPort(RpcApi.HOST, RpcApi.PORT))
                    // 空闲5分钟后断开连接
                    .idleTimeout(5, TimeUnit.MINUTES).maxRetryAttempts(1)
                    .build();

        }else {
            // Plaintext branch: no socket factory is set and usePlaintext makes gRPC speak
            // unencrypted HTTP/2 to the port.
            mManagedChannel = ManagedChannelBuilder.forAddress(RpcApi.HOST, RpcApi.PORT)
                    // 空闲5分钟后断开连接
                    .idleTimeout(5, TimeUnit.MINUTES)
                    .usePlaintext()
                    // 设置使用明文数据
                    .maxRetryAttempts(1)
                    .build();
        }
    }

    /**
     * Shuts down the current channel and then builds a new one from the current RpcApi host and
     * port. Calls started afterwards use the new channel, while calls already running on the old
     * one may finish because shutdown is graceful in gRPC.
     */
    public void reset(){
        release();
        initChannel();
    }

    /**
     * 关闭grpc
     */
    public void release() {
        // shutdown refuses new calls on this channel and lets running ones complete without
        // waiting for them. The field still points at the shut-down channel afterwards, so calls
        // wrapped around it fail in gRPC until reset or initChannel installs a new one.
        if (mManagedChannel != null) {
            mManagedChannel.shutdown();
        }
    }

    /**
     * Double-checked locking: the first test without a lock keeps the common path cheap, and the
     * second test inside the class lock stops two threads that both saw null from building two
     * instances, each with its own channel.
     */
    public static RpcManager getInstance() {
        if (mInstance == null) {
            synchronized (RpcManager.class) {
                if (mInstance == null) {
                    mInstance = new RpcManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Keeps a reference to the caller's map and logs only the keys, not the values. Passing null
     * clears the headers for later calls. Because the map is not copied, later edits to that same
     * map object reach every call made after the edit.
     */
    public void setHeaderMap(Map<String, String> headerMap) {
        if (null != headerMap) {
            for (Map.Entry<String, String> stringStringEntry : headerMap.entrySet()) {

                Log.e("rpc","setHeaderMap key " + stringStringEntry.getKey());
            }
        }

        this.headerMap = headerMap;
    }

    /**
     * Each call gets its own HeaderClientInterceptor built from the headerMap at that moment and
     * this call's listener, layered over the shared channel, so a listener given to one call never
     * sees headers from another.
     */
    private io.grpc.Channel interceptChannel(OnHeaderRespListener listener) {
        HeaderClientInterceptor headerClientInterceptor = new HeaderClientInterceptor(headerMap, listener);
        return ClientInterceptors.intercept(mManagedChannel, headerClientInterceptor);
    }

    /**
     * Works like interceptChannel but layers a RefreshTokenInterceptor that receives only the
     * listener; headerMap is not passed to it, so the header map never reaches refresh calls made
     * this way.
     */
    private io.grpc.Channel refreshTokenChannel(OnHeaderRespListener listener) {
        RefreshTokenInterceptor refreshTokenInterceptor = new RefreshTokenInterceptor(listener);
        return ClientInterceptors.intercept(mManagedChannel, refreshTokenInterceptor);
    }
    /**
     * Observer form of the cloud-storage config query: it sends version 1 and every device id in
     * sds, and passes the response to onPublishListener. A null sds list makes protobuf's addAll
     * throw before anything is sent.
     */
    @Deprecated
    public void getCSCfgByUser(String accessToken, List<String> sds,
                               OnHeaderRespListener onHeaderRespListener, BaseObserver<Resp> onPublishListener) {
        Req req = Req.newBuilder().setAccessToken(accessToken).addAllDeviceId(sds).setVer(1).build();
        new Pcall<Req, Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }

    /**
     * Returning form of the same version-1 config request: the response comes back directly and
     * any failure inside Pcall is thrown to the caller. An empty sds list sends no device ids.
     */
    public Resp getCSCfgByUser(String accessToken, List<String> sds,
                               OnHeaderRespListener onHeaderRespListener) throws Exception {
        Req req = Req.newBuilder().setAccessToken(accessToken).addAllDeviceId(sds).setVer(1).build();
        return new Pcall<Req, Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }
    /**
     * Observer form of the cloud-storage token request: version fixed at 1, every id in sds in
     * list order, and service_type copied through unchanged.
     */
    @Deprecated
    public void getCSTokenByUser(String accessToken, int service_type, List<String> sds,
                                 OnHeaderRespListener onHeaderRespListener, BaseObserver<CSTokenGetByUser.Resp> onPublishListener) {
        CSTokenGetByUser.Req req = CSTokenGetByUser.Req.newBuilder()
                .setAccessToken(accessToken)
                .setVer(1)
                .addAllDeviceId(sds)
                .setServiceType(service_type)
                .build();
        new Pcall<CSTokenGetByUser.Req, CSTokenGetByUser.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }

    /**
     * Returning counterpart of the deprecated token request, with the same version, device ids and
     * service type. Failures surface as exceptions instead of observer callbacks.
     */
    public CSTokenGetByUser.Resp getCSTokenByUser(String accessToken, int service_type, List<String> sds,
                                          OnHeaderRespListener onHeaderRespListener) throws Exception {
        CSTokenGetByUser.Req req = CSTokenGetByUser.Req.newBuilder()
                .setAccessToken(accessToken)
                .setVer(1)
                .addAllDeviceId(sds)
                .setServiceType(service_type)
                .build();
        return new Pcall<CSTokenGetByUser.Req, CSTokenGetByUser.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Pages through SPU records. Page, page size and the three filter codes isDel, reviewType and
     * spuType are copied through unchanged, so their valid ranges are set by the server, not
     * checked here.
     */
    public void spuRetrieve(String accessToken, int page, int pageSize, int isDel, int reviewType, int spuType,
                            OnHeaderRespListener onHeaderRespListener, BaseObserver<SPURetrieve.Resp> onPublishListener) {
        SPURetrieve.Req req = SPURetrieve.Req.newBuilder()
                .setAccessToken(accessToken)
                .setPage(page)
                .setPageSize(pageSize)
                .setIsDel(isDel)
                .setReviewType(reviewType)
                .setSpuType(spuType)
                .build();
        new Pcall<SPURetrieve.Req, SPURetrieve.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }
    /**
     * Asks about firmware for several devices in one request; the dids are added in list order,
     * and an empty list sends none.
     */
    public FirmwareCheckByUser.Resp firmwareCheckByUser(String accessToken, List<String> dids,
                                                        OnHeaderRespListener onHeaderRespListener) throws Exception {
        FirmwareCheckByUser.Req req = FirmwareCheckByUser.Req.newBuilder()
                .setAccessToken(accessToken)
                .addAllDids(dids)
                .build();
        return new Pcall<FirmwareCheckByUser.Req, FirmwareCheckByUser.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }
    /**
     * Firmware check for one device split by channel: one did plus every channel number in chans,
     * in list order.
     */
    public FirmwareChanCheckByUser.Resp firmwareChanCheckByUser(String accessToken, String did, List<Integer> chans,
                                                                OnHeaderRespListener onHeaderRespListener) throws Exception {
        FirmwareChanCheckByUser.Req req = FirmwareChanCheckByUser.Req.newBuilder()
                .setAccessToken(accessToken)
                .setDid(did)
                .addAllChans(chans)
                .build();
        return new Pcall<FirmwareChanCheckByUser.Req, FirmwareChanCheckByUser.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Lists feedback of one class a page at a time; page, page_size and fb_class pass through
     * unchecked.
     */
    public void feedbackList(String accessToken, int page, int page_size, int fb_class,
                             OnHeaderRespListener onHeaderRespListener, BaseObserver<FeedbackList.Resp> onPublishListener) {
        FeedbackList.Req req = FeedbackList.Req.newBuilder()
                .setAccessToken(accessToken)
                .setPage(page)
                .setPageSize(page_size)
                .setFbClass(fb_class)
                .build();
        new Pcall<FeedbackList.Req, FeedbackList.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }

    /**
     * fids must not be null because isEmpty is called on it. An empty list leaves the file-id
     * field unset, which on the wire is the same as adding nothing. This overload attaches no
     * device or sub-device id.
     */
    public void feedbackAdd(String accessToken, int fb_class,
                            String title, String body, List<String> fids,
                            OnHeaderRespListener onHeaderRespListener, BaseObserver<FeedbackAdd.Resp> onPublishListener) {
        FeedbackAdd.Req.Builder builder = FeedbackAdd.Req.newBuilder()
                .setAccessToken(accessToken)
                .setFbClass(fb_class)
                .setTitle(title)
                .setBody(body);
        if (!fids.isEmpty()) {
            builder.addAllFids(fids);
        }

        FeedbackAdd.Req req = builder.build();

        new Pcall<FeedbackAdd.Req, FeedbackAdd.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }

    /**
     * Returning overload that also attaches a device and sub-device id. did and sdid must be
     * non-null, since protobuf setters reject null; the same fids rule as the observer overload
     * applies.
     */
    public FeedbackAdd.Resp feedbackAdd(String accessToken, int fb_class,
                                        String title, String body, List<String> fids,
                                        String did, String sdid,
                                        OnHeaderRespListener onHeaderRespListener) throws Exception {
        FeedbackAdd.Req.Builder builder = FeedbackAdd.Req.newBuilder()
                .setAccessToken(accessToken)
                .setFbClass(fb_class)
                .setTitle(title)
                .setBody(body)
                .setDid(did)
                .setSdid(sdid);
        if (!fids.isEmpty()) {
            builder.addAllFids(fids);
        }

        FeedbackAdd.Req req = builder.build();

        return new Pcall<FeedbackAdd.Req, FeedbackAdd.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Fetches one feedback thread by fb_id and passes it to the observer.
     */
    public void feedbackDetail(String accessToken, String fb_id,
                               OnHeaderRespListener onHeaderRespListener, BaseObserver<FeedbackDetail.Resp> onPublishListener) {

        FeedbackDetail.Req req = FeedbackDetail.Req.newBuilder()
                .setAccessToken(accessToken)
                .setFbid(fb_id).build();
        new Pcall<FeedbackDetail.Req, FeedbackDetail.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }
    /**
     * Same request as the observer form of feedbackDetail, but the response is returned and
     * failures are thrown.
     */
    public FeedbackDetail.Resp feedbackDetail(String accessToken, String fb_id,OnHeaderRespListener onHeaderRespListener) throws Exception {

        FeedbackDetail.Req req = FeedbackDetail.Req.newBuilder()
                .setAccessToken(accessToken)
                .setFbid(fb_id).build();
        return new Pcall<FeedbackDetail.Req, FeedbackDetail.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }


    /**
     * Lists SKUs that can be bound to one device, filtered by bind type and SPU type; results go
     * to the observer.
     */
    public void getSKUList(String accessToken, String deviceId,
                           int bindType, int spuType,
                           OnHeaderRespListener onHeaderRespListener, BaseObserver<SKUList.Resp> onPublishListener) {
        SKUList.Req req = SKUList.Req.newBuilder()
                .setAccessToken(accessToken)
                .setDeviceId(deviceId)
                .setBindType(bindType)
                .setSpuType(spuType)
                .build();
        new Pcall<SKUList.Req, SKUList.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);

    }
    /**
     * Returning form of the SKU list query, with the same device, bind type and SPU type filters.
     */
    public SKUList.Resp getSKUList(String accessToken, String deviceId,
                           int bindType, int spuType,
                           OnHeaderRespListener onHeaderRespListener) throws Exception {
        SKUList.Req req = SKUList.Req.newBuilder()
                .setAccessToken(accessToken)
                .setDeviceId(deviceId)
                .setBindType(bindType)
                .setSpuType(spuType)
                .build();
        return new Pcall<SKUList.Req, SKUList.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));

    }
    /**
     * Looks up one SKU by code through the retrieve endpoint with page 1 and page size 1, so the
     * response holds at most the first match. Review type and disable are both fixed at 0 rather
     * than taken from the caller.
     */
    public void getSKU(String accessToken, String skuCode,
                       OnHeaderRespListener onHeaderRespListener, BaseObserver<SKURetrieve.Resp> onPublishListener) {
        SKURetrieve.Req req = SKURetrieve.Req.newBuilder()
                .setAccessToken(accessToken)
                .setPage(1)
                .setPageSize(1)
                .setSkuCode(skuCode)
                .setReviewType(0)
                .setDisable(0)
                .build();
        new Pcall<SKURetrieve.Req, SKURetrieve.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }

    /**
     * Returning form of the single-SKU lookup, with the same fixed page, size and filter values.
     */
    public SKURetrieve.Resp getSKU(String accessToken, String skuCode,
                                    OnHeaderRespListener onHeaderRespListener) throws Exception {
        SKURetrieve.Req req = SKURetrieve.Req.newBuilder()
                .setAccessToken(accessToken)
                .setPage(1)
                .setPageSize(1)
                .setSkuCode(skuCode)
                .setReviewType(0)
                .setDisable(0)
                .build();
        return new Pcall<SKURetrieve.Req, SKURetrieve.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * cid: 30
     * cid: 2
     *
     * @param did sn
     * @return 操作指令 （重启）
     */
    public static PpiotCmd buildRebootCmd(String did, String sdid) {
        // Static, so it needs no channel and sends nothing itself: it returns a PpiotCmd with type
        // 0 and sequence 0 addressed to did and sdid, holding one BaseCmd. The caller must pass
        // the result to a sending method such as userRunIOTCMD.
        PpiotCmd.Builder builder = PpiotCmd.newBuilder();
        builder.setT(0).setDid(did).setSdid(sdid).setSeq(0);
        common.iot.BaseCmd.Builder baseCmdBuilder = BaseCmd.newBuilder();
        baseCmdBuilder.setCid(30).setCid(2);
        builder.addCmds(baseCmdBuilder);
        return builder.build();
    }

    /**
     * cid: 30
     * cid: 1
     *
     * @param did sn
     * @return 操作指令 （重置）
     */
    public static PpiotCmd buildReSetCmd(String did, String sdid) {
        // Same shape as buildRebootCmd: a static builder returning one PpiotCmd with type 0,
        // sequence 0 and a single BaseCmd for did and sdid, which the caller must send separately.
        PpiotCmd.Builder builder = PpiotCmd.newBuilder();
        builder.setT(0).setDid(did).setSdid(sdid).setSeq(0);
        common.iot.BaseCmd.Builder baseCmdBuilder = BaseCmd.newBuilder();
        baseCmdBuilder.setCid(30).setCid(1);
        builder.addCmds(baseCmdBuilder);
        return builder.build();
    }

    /**
     * Pages through events of one device using the GetDevEventList service; the wider overload
     * with sdid and time bounds talks to a different service with a different request type.
     */
    public void getDevEventList(String accessToken, int page, int pageSize, String did,
                                OnHeaderRespListener onHeaderRespListener, BaseObserver<GetDevEventList.Resp> onPublishListener) {
        GetDevEventList.Req req = GetDevEventList.Req.newBuilder()
                .setAccessToken(accessToken)
                .setPage(page)
                .setPageSize(pageSize)
                .setDid(did)
                .build();
        new Pcall<GetDevEventList.Req, GetDevEventList.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }

    /**
     * Sends a prebuilt PpiotCmd, for example one from buildRebootCmd, together with the access
     * token; qos is copied through unchanged.
     */
    public void userRunIOTCMD(String accessToken, PpiotCmd cmd, int qos,
                              OnHeaderRespListener onHeaderRespListener, BaseObserver<UserRunIOTCMD.Resp> onPublishListener) {
        UserRunIOTCMD.Req req = UserRunIOTCMD.Req.newBuilder()
                .setAccessToken(accessToken)
                .setIotCmds(cmd)
                .setQos(qos)
                .build();
        new Pcall<UserRunIOTCMD.Req, UserRunIOTCMD.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }

    /**
     * Overload with a sub-device and a time window, sent as IotEventList rather than
     * GetDevEventList. Java tells the two overloads apart by their parameter lists, and the
     * observer types differ too. start_time and end_time pass through in whatever unit the caller
     * uses.
     */
    public void getDevEventList(String accessToken, int page, int pageSize, String did, String sdid, long start_time, long end_time,
                                OnHeaderRespListener onHeaderRespListener, BaseObserver<IotEventList.Resp> onPublishListener) {

        IotEventList.Req req = IotEventList.Req.newBuilder()
                .setAccessToken(accessToken)
                .setPage(page)
                .setPageSize(pageSize)
                .setDid(did)
                .setSdid(sdid)
                .setStartTime(start_time)
                .setEndTime(end_time)
                .build();
        new Pcall<IotEventList.Req, IotEventList.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }

    /**
     * Requests alert summaries for several devices at once; an empty dids list sends no device
     * ids, and a null list throws.
     */
    public void summaryList(String accessToken, List<String> dids,
                            OnHeaderRespListener onHeaderRespListener, BaseObserver<IotAlertSummary.Resp> onPublishListener) {
        IotAlertSummary.Req req = IotAlertSummary.Req.newBuilder()
                .addAllDids(dids)
                .setAccessToken(accessToken).build();
        new Pcall<IotAlertSummary.Req, IotAlertSummary.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }
    /**
     * Returning form of the alert summary request for the same device list.
     */
    public IotAlertSummary.Resp summaryList(String accessToken, List<String> dids,
                            OnHeaderRespListener onHeaderRespListener) throws Exception {
        IotAlertSummary.Req req = IotAlertSummary.Req.newBuilder()
                .addAllDids(dids)
                .setAccessToken(accessToken).build();
        return new Pcall<IotAlertSummary.Req, IotAlertSummary.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Filters alerts by device, sub-device, pick-up state, time window and event ids. An empty
     * eventIds list sends no ids, while a null list throws in protobuf's addAll.
     */
    public void iotAlertList(String accessToken, int page, int pageSize, String device, String sdid, int pickUp, long startTime, long endTime,
                             List<Long> eventIds,
                             OnHeaderRespListener onHeaderRespListener, BaseObserver<IotAlertList.Resp> onPublishListener) {
        IotAlertList.Req req = IotAlertList.Req.newBuilder()
                .setAccessToken(accessToken)
                .setPage(page)
                .setPageSize(pageSize)
                .setDid(device)
                .setSdid(sdid)
                .setStartTime(startTime)
                .setEndTime(endTime)
                .addAllEventId(eventIds)
                .setPickUp(pickUp)
                .build();
        new Pcall<IotAlertList.Req, IotAlertList.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }
    /**
     * Returning form of the alert list with the same filters; the null rules for eventIds and the
     * string ids are unchanged.
     */
    public IotAlertList.Resp iotAlertList(String accessToken, int page, int pageSize, String device, String sdid, int pickUp, long startTime, long endTime,
                             List<Long> eventIds,
                             OnHeaderRespListener onHeaderRespListener) throws Exception {
        IotAlertList.Req req = IotAlertList.Req.newBuilder()
                .setAccessToken(accessToken)
                .setPage(page)
                .setPageSize(pageSize)
                .setDid(device)
                .setSdid(sdid)
                .setStartTime(startTime)
                .setEndTime(endTime)
                .addAllEventId(eventIds)
                .setPickUp(pickUp)
                .build();
        return new Pcall<IotAlertList.Req,IotAlertList.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Queries several devices in one request, each given as a QueryDevice, narrowed by command
     * ids, event ids and object ids plus a time window. Every list must be non-null, and an empty
     * list simply adds nothing.
     */
    public IotMixList.Resp iotMixList(String accessToken, int page, int pageSize, List<QueryDevice> dids, int pickUp, long startTime, long endTime,
                             List<Integer> cids, List<Long> eventIds, List<String> objids,
                             OnHeaderRespListener onHeaderRespListener) throws Exception {
        IotMixList.Req req = IotMixList.Req.newBuilder()
                .setAccessToken(accessToken)
                .setPage(page)
                .setPageSize(pageSize)
                .addAllDids(dids)
                .setStartTime(startTime)
                .setEndTime(endTime)
                .addAllEventId(eventIds)
                .addAllObjids(objids)
                .addAllCids(cids)
                .setPickUp(pickUp)
                .build();
        return new Pcall<IotMixList.Req, IotMixList.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Records a pick-up state for one device and sub-device; callTimems and pickUp pass through
     * unchanged.
     */
    public void iotSetPickup(String accessToken, String device, String sdid, int pickUp, long callTimems,
                             OnHeaderRespListener onHeaderRespListener, BaseObserver<IotSetPickup.Resp> onPublishListener) {
        IotSetPickup.Req req = IotSetPickup.Req.newBuilder()
                .setAccessToken(accessToken)
                .setDid(device)
                .setSdid(sdid)
                .setCallTimems(callTimems)
                .setPickUp(pickUp)
                .build();
        new Pcall<IotSetPickup.Req, IotSetPickup.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }

    /**
     * Reads state for several device queries, narrowed by event ids and one cid; the result goes
     * to the observer.
     */
    public void iotStateGet(String accessToken, List<Query> dids, List<Integer> event_id, int cid,
                            OnHeaderRespListener onHeaderRespListener, BaseObserver<IotStateGet.Resp> onPublishListener) {
        IotStateGet.Req req = IotStateGet.Req.newBuilder()
                .addAllDids(dids)
                .setAccessToken(accessToken)
                .addAllEventId(event_id)
                .setCid(cid)
                .build();
        new Pcall<IotStateGet.Req, IotStateGet.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }
    /**
     * Returning form of the state query with event ids and cid.
     */
    public IotStateGet.Resp iotStateGet(String accessToken, List<Query> dids, List<Integer> event_id, int cid,
                            OnHeaderRespListener onHeaderRespListener) throws Exception {
        IotStateGet.Req req = IotStateGet.Req.newBuilder()
                .addAllDids(dids)
                .setAccessToken(accessToken)
                .addAllEventId(event_id)
                .setCid(cid)
                .build();
        return new Pcall<IotStateGet.Req, IotStateGet.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Marks alerts read for one device; note that the seid argument is sent as the sdid field.
     */
    public void alertSetRead(String accessToken, String did, String seid,
                             OnHeaderRespListener onHeaderRespListener, BaseObserver<IotAlertSetRead.Resp> onPublishListener) {
        IotAlertSetRead.Req req = IotAlertSetRead.Req.newBuilder()
                .setDid(did)
                .setAccessToken(accessToken)
                .setSdid(seid)
                .build();
        new Pcall<IotAlertSetRead.Req, IotAlertSetRead.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }

    /**
     * Pages through the timed tasks of one device and sub-device, passing the page to the
     * observer.
     */
    public void timeTask(String accessToken, int page, int pageSize, String did, String sdid,
                         OnHeaderRespListener onHeaderRespListener, BaseObserver<IotTimetaskGet.Resp> onPublishListener) {
        IotTimetaskGet.Req req = IotTimetaskGet.Req.newBuilder()
                .setAccessToken(accessToken)
                .setPage(page)
                .setPageSize(pageSize)
                .setDid(did)
                .setSdid(sdid)
                .build();
        new Pcall<IotTimetaskGet.Req, IotTimetaskGet.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }
    /**
     * Returning form of the timed-task page query.
     */
    public IotTimetaskGet.Resp timeTask(String accessToken, int page, int pageSize, String did, String sdid,
                         OnHeaderRespListener onHeaderRespListener) throws Exception {
        IotTimetaskGet.Req req = IotTimetaskGet.Req.newBuilder()
                .setAccessToken(accessToken)
                .setPage(page)
                .setPageSize(pageSize)
                .setDid(did)
                .setSdid(sdid)
                .build();
        return new Pcall<IotTimetaskGet.Req, IotTimetaskGet.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Sends a batch of prebuilt TimetaskCmd entries in one request. The request itself carries no
     * device id, so each command must already name its own target.
     */
    public void setTimeTask(String accessToken, List<TimetaskCmd> timetaskCmds,
                            OnHeaderRespListener onHeaderRespListener, BaseObserver<IotTimetaskSet.Resp> onPublishListener) {
        IotTimetaskSet.Req req = IotTimetaskSet.Req.newBuilder()
                .setAccessToken(accessToken)
                .addAllCmds(timetaskCmds)
                .build();
        new Pcall<IotTimetaskSet.Req, IotTimetaskSet.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }
    /**
     * Returning form of the timed-task batch; an empty list sends a request with no commands.
     */
    public IotTimetaskSet.Resp setTimeTask(String accessToken, List<TimetaskCmd> timetaskCmds,
                            OnHeaderRespListener onHeaderRespListener) throws Exception {
        IotTimetaskSet.Req req = IotTimetaskSet.Req.newBuilder()
                .setAccessToken(accessToken)
                .addAllCmds(timetaskCmds)
                .build();
        return new Pcall<IotTimetaskSet.Req, IotTimetaskSet.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Removes timed tasks on one device and sub-device by the ids in tts.
     */
    public void deleteTimeTask(String accessToken, String device, String sdid, List<Integer> tts,
                               OnHeaderRespListener onHeaderRespListener, BaseObserver<IotTimetaskDel.Resp> onPublishListener) {
        IotTimetaskDel.Req req = IotTimetaskDel.Req.newBuilder()
                .setAccessToken(accessToken)
                .setDid(device)
                .addAllTtid(tts)
                .setSdid(sdid)
                .build();
        new Pcall<IotTimetaskDel.Req, IotTimetaskDel.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }

    /**
     * Returning form of the timed-task delete, with the same ids and addressing.
     */
    public IotTimetaskDel.Resp deleteTimeTask(String accessToken, String device, String sdid, List<Integer> tts,
                               OnHeaderRespListener onHeaderRespListener) throws Exception {
        IotTimetaskDel.Req req = IotTimetaskDel.Req.newBuilder()
                .setAccessToken(accessToken)
                .setDid(device)
                .addAllTtid(tts)
                .setSdid(sdid)
                .build();
        return new Pcall<IotTimetaskDel.Req, IotTimetaskDel.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Reads countdowns for several device queries in one request.
     */
    public void countdownGet(String accessToken, List<IotCountdownGet.Query> queries,
                             OnHeaderRespListener onHeaderRespListener, BaseObserver<IotCountdownGet.Resp> onPublishListener) {
        IotCountdownGet.Req req = IotCountdownGet.Req.newBuilder()
                .setAccessToken(accessToken)
                .addAllDids(queries)
                .build();
        new Pcall<IotCountdownGet.Req, IotCountdownGet.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }

    /**
     * The boxed Long arguments are unboxed by the protobuf setters, so a null runTime, cmdId or
     * channel throws a NullPointerException before anything is sent. cmdId is sent as the action
     * field and channel as chanSn.
     */
    public void countdownStart(String accessToken, String did, String sdid, Long runTime, Long cmdId, Long channel,
                               OnHeaderRespListener onHeaderRespListener, BaseObserver<IotCountdownStart.Resp> onPublishListener) {
        IotCountdownStart.Req req = IotCountdownStart.Req.newBuilder()
                .setAccessToken(accessToken)
                .setDid(did)
                .setSdid(sdid)
                .setRunTime(runTime)
                .setAction(cmdId)
                .setChanSn(channel)
                .build();
        new Pcall<IotCountdownStart.Req, IotCountdownStart.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }

    /**
     * Cancels the countdown on one channel of a device; channel is a boxed Long, so null throws on
     * unboxing as in countdownStart.
     */
    public void countdownCancel(String accessToken, String did, String sdid,Long channel,
                                OnHeaderRespListener onHeaderRespListener, BaseObserver<IotCountdownCancel.Resp> onPublishListener) {
        IotCountdownCancel.Req req = IotCountdownCancel.Req.newBuilder()
                .setAccessToken(accessToken)
                .setDid(did)
                .setSdid(sdid)
                .setChanSn(channel)
                .build();
        new Pcall<IotCountdownCancel.Req, IotCountdownCancel.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }

    /**
     * Builds exactly the request that lampColor builds, with hue, saturation, fade time and delay
     * time, and reports through a LampColor observer. It differs from the wider lampCtrl overload
     * only in parameter count and types.
     */
    public void lampCtrl(String accessToken, String did, String sdid, long jbTime, long delayTime, long hue, long saturation,
                         OnHeaderRespListener onHeaderRespListener, BaseObserver<LampColor.Resp> onPublishListener) {
        LampColor.Req req = LampColor.Req.newBuilder()
                .setDid(did)
                .setAccessToken(accessToken)
                .setSaturation(saturation)
                .setSdid(sdid)
                .setJbTime(jbTime)
                .setDelayTime(delayTime)
                .setHue(hue)
                .build();
        new Pcall<LampColor.Req, LampColor.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }
    /**
     * Sends every lamp property in one LampCtrl request: action, hue, saturation, level and
     * temperature, together with jbTime and delayTime. All of them are always set from the
     * arguments, so this call cannot leave a property out.
     */
    public void lampCtrl(String accessToken, String did, String sdid, long action,long jbTime, long delayTime, long hue, long saturation, long level, long temperature,
                         OnHeaderRespListener onHeaderRespListener, BaseObserver<LampCtrl.Resp> onPublishListener) {
        LampCtrl.Req req = LampCtrl.Req.newBuilder()
                .setDid(did)
                .setAccessToken(accessToken)
                .setSaturation(saturation)
                .setSdid(sdid)
                .setJbTime(jbTime)
                .setDelayTime(delayTime)
                .setHue(hue)
                .setAction(action)
                .setTemperature(temperature)
                .setLevel(level)
                .build();
        new Pcall<LampCtrl.Req, LampCtrl.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }
    /**
     * Sets colour only, hue and saturation with fade and delay times; level and temperature are
     * not part of this request.
     */
    public void lampColor(String accessToken, String did, String sdid, long jbTime, long delayTime, long hue, long saturation,
                          OnHeaderRespListener onHeaderRespListener, BaseObserver<LampColor.Resp> onPublishListener) {
        LampColor.Req req = LampColor.Req.newBuilder()
                .setDid(did)
                .setAccessToken(accessToken)
                .setSaturation(saturation)
                .setSdid(sdid)
                .setJbTime(jbTime)
                .setDelayTime(delayTime)
                .setHue(hue)
                .build();
        new Pcall<LampColor.Req, LampColor.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }
    /**
     * Sets brightness level only, with the same fade and delay fields as the other lamp calls.
     */
    public void lampLevel(String accessToken, String did, String sdid, long jbTime, long delayTime, long level,
                          OnHeaderRespListener onHeaderRespListener, BaseObserver<LampLevel.Resp> onPublishListener) {
        LampLevel.Req req = LampLevel.Req.newBuilder()
                .setDid(did)
                .setAccessToken(accessToken)
                .setLevel(level)
                .setSdid(sdid)
                .setJbTime(jbTime)
                .setDelayTime(delayTime)
                .build();
        new Pcall<LampLevel.Req, LampLevel.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }
    /**
     * Sets colour temperature only, with fade and delay fields; no colour or level is sent.
     */
    public void lampTemp(String accessToken, String did, String sdid, long jbTime, long delayTime, long temperature,
                         OnHeaderRespListener onHeaderRespListener, BaseObserver<LampTemp.Resp> onPublishListener) {
        LampTemp.Req req = LampTemp.Req.newBuilder()
                .setDid(did)
                .setAccessToken(accessToken)
                .setTemperature(temperature)
                .setSdid(sdid)
                .setJbTime(jbTime)
                .setDelayTime(delayTime)
                .build();
        new Pcall<LampTemp.Req, LampTemp.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }

    /**
     * Creates an order for one SkuInfo. orderExt and orderId must be non-null strings, and the sub
     * and upgrade flags pass through as given.
     */
    public void createOrder(String accessToken, int sub, String orderExt,int upgrade,
                            String orderId, SkuInfo skuInfo,
                            OnHeaderRespListener onHeaderRespListener, BaseObserver<OrderCreate.Resp> onPublishListener) {
        OrderCreate.Req req = OrderCreate.Req.newBuilder()
                .setAccessToken(accessToken)
                .setSub(sub)
                .setOrderExt(orderExt)
                .setUpgrade(upgrade)
                .setOrderId(orderId)
                .setSkus(skuInfo)
                .build();
        new Pcall<OrderCreate.Req, OrderCreate.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }
    /**
     * Returning form of order creation with the same fields.
     */
    public OrderCreate.Resp createOrder(String accessToken, int sub, String orderExt,int upgrade,
                            String orderId, SkuInfo skuInfo,
                            OnHeaderRespListener onHeaderRespListener) throws Exception {
        OrderCreate.Req req = OrderCreate.Req.newBuilder()
                .setAccessToken(accessToken)
                .setSub(sub)
                .setOrderExt(orderExt)
                .setUpgrade(upgrade)
                .setOrderId(orderId)
                .setSkus(skuInfo)
                .build();
        return new Pcall<OrderCreate.Req, OrderCreate.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Renews an existing order identified only by orderId.
     */
    public void renew(String accessToken, String orderId,
                           OnHeaderRespListener onHeaderRespListener, BaseObserver<OrderRenew.Resp> onPublishListener) {
        OrderRenew.Req req = OrderRenew.Req.newBuilder()
                .setAccessToken(accessToken)
                .setOrderId(orderId)
                .build();
        new Pcall<OrderRenew.Req, OrderRenew.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }

    /**
     * Lists orders by pay status and time window; orderIds is one string, not a list, and is sent
     * as given.
     */
    public void getOrderList(String accessToken, int page, int pageSize, int payStatus, long stime,
                             long etime, String orderIds,
                             OnHeaderRespListener onHeaderRespListener, BaseObserver<OrderRetrieve.Resp> onPublishListener) {
        OrderRetrieve.Req req = OrderRetrieve.Req.newBuilder()
                .setAccessToken(accessToken)
                .setPage(page)
                .setPageSize(pageSize)
                .setPayStatus(payStatus)
                .setOrderIds(orderIds)
                .setStartTime(stime)
                .setEndTime(etime)
                .build();
        new Pcall<OrderRetrieve.Req, OrderRetrieve.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }
    /**
     * Returning form of the order list with the same filters.
     */
    public OrderRetrieve.Resp getOrderList(String accessToken, int page, int pageSize, int payStatus, long stime,
                             long etime, String orderIds,
                             OnHeaderRespListener onHeaderRespListener) throws Exception {
        OrderRetrieve.Req req = OrderRetrieve.Req.newBuilder()
                .setAccessToken(accessToken)
                .setPage(page)
                .setPageSize(pageSize)
                .setPayStatus(payStatus)
                .setOrderIds(orderIds)
                .setStartTime(stime)
                .setEndTime(etime)
                .build();
        return new Pcall<OrderRetrieve.Req, OrderRetrieve.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Fetches payment details for one order and returns them directly.
     */
    public pay.PayInfo.Resp payInfo(String accessToken, String orderId, OnHeaderRespListener onHeaderRespListener) throws Exception{
        PayInfo.Req req = PayInfo.Req.newBuilder()
                .setAccessToken(accessToken)
                .setOrderId(orderId)
                .build();
        return new Pcall<PayInfo.Req, PayInfo.Resp>()
                .basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Takes a fully built Payment.Req, so the caller must have filled every field, the access
     * token included; this method only picks the channel and the observer.
     */
    public void getPayment(Payment.Req req,
                           OnHeaderRespListener onHeaderRespListener, BaseObserver<Payment.Resp> onPublishListener) {
        new Pcall<Payment.Req, Payment.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }
    /**
     * Returning form that sends the caller's Payment.Req unchanged.
     */
    public Payment.Resp getPayment(Payment.Req req,
                           OnHeaderRespListener onHeaderRespListener) throws Exception {
        return new Pcall<Payment.Req, Payment.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Sends no access token field: the request carries only isSub, payType and payInfo. Headers
     * from headerMap are still added through interceptChannel.
     */
    public PayNotify.Resp payNotify(int isSub, int payType, String payInfo, OnHeaderRespListener listener) throws Exception {
        return new Pcall<PayNotify.Req, PayNotify.Resp>()
                .basePcall(PayNotify.Req.newBuilder()
                        .setIsSub(isSub)
                        .setPayType(payType)
                        .setPayInfo(payInfo).build(), interceptChannel(listener));
    }

    /**
     * Asks which payment choices apply to one SKU code and passes the answer to the observer.
     */
    public void getPayChoose(String accessToken, String skuCode, OnHeaderRespListener listener, BaseObserver<PayChoose.Resp> onPublishListener) {
        new Pcall<PayChoose.Req, PayChoose.Resp>()
                .basePcall(PayChoose.Req.newBuilder()
                        .setAccessToken(accessToken)
                        .setSkuCode(skuCode).build(), interceptChannel(listener), onPublishListener);
    }

    /**
     * Reads the configuration of one lock addressed by did and sdid.
     */
    public void sLConfigGet(String accessToken, String did, String sdid,
                            OnHeaderRespListener onHeaderRespListener, BaseObserver<SLConfigGet.Resp> onPublishListener) {
        SLConfigGet.Req req = SLConfigGet.Req.newBuilder()
                .setAccessToken(accessToken)
                .setDid(did)
                .setSdid(sdid)
                .build();
        new Pcall<SLConfigGet.Req, SLConfigGet.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }

    /**
     * Sends one action code to a lock; the code passes through unchanged.
     */
    public void sLCtrl(String accessToken, String did, String sdid, int action,
                       OnHeaderRespListener onHeaderRespListener, BaseObserver<SLCtrl.Resp> onPublishListener) {
        SLCtrl.Req req = SLCtrl.Req.newBuilder()
                .setAccessToken(accessToken)
                .setDid(did)
                .setSdid(sdid)
                .setAction(action)
                .build();
        new Pcall<SLCtrl.Req, SLCtrl.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }
    /**
     * Returning form of the lock action.
     */
    public SLCtrl.Resp sLCtrl(String accessToken, String did, String sdid, int action,
                       OnHeaderRespListener onHeaderRespListener) throws Exception {
        SLCtrl.Req req = SLCtrl.Req.newBuilder()
                .setAccessToken(accessToken)
                .setDid(did)
                .setSdid(sdid)
                .setAction(action)
                .build();
        return new Pcall<SLCtrl.Req, SLCtrl.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Adds a credential to a lock. Every string argument must be non-null because protobuf setters
     * reject null.
     */
    public void sLPwdAdd(String accessToken, String did, String sdid, int pwdRole, int expired, String pwd,
                         String pwdName, int pwdType,
                         OnHeaderRespListener onHeaderRespListener, BaseObserver<SLPwdAdd.Resp> onPublishListener) {
        SLPwdAdd.Req.Builder builder = SLPwdAdd.Req.newBuilder()
                .setAccessToken(accessToken)
                .setDid(did)
                .setSdid(sdid)
                .setPwdRole(pwdRole)
                .setExpired(expired)
                .setPwd(pwd)
                .setPwdName(pwdName)
                .setPwdType(pwdType);

        // Only pwdType 3 fills fingerRaw, and with the fixed text Base64 rather than anything
        // taken from the arguments; any other type leaves that field unset.
        if (pwdType == 3) {
            builder.setFingerRaw("Base64");
        }

        SLPwdAdd.Req req = builder.build();
        new Pcall<SLPwdAdd.Req, SLPwdAdd.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }

    /**
     * Deletes one stored lock credential by its index.
     */
    public void sLPwdDel(String accessToken, String did, String sdid, int pwdIdx,
                         OnHeaderRespListener onHeaderRespListener, BaseObserver<SLPwdDel.Resp> onPublishListener) {
        SLPwdDel.Req req = SLPwdDel.Req.newBuilder()
                .setAccessToken(accessToken)
                .setDid(did)
                .setSdid(sdid)
                .setPwdIdx(pwdIdx)
                .build();
        new Pcall<SLPwdDel.Req, SLPwdDel.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }

    /**
     * newpwdname must be non-null. An empty name leaves pwdName unset, so the request then carries
     * only the index and the device ids.
     */
    public SLPwdEdit.Resp sLPwdEdit(String accessToken, int pwdidx,
                                     String did, String sdid, String newpwdname,OnHeaderRespListener onHeaderRespListener) throws Exception {
        SLPwdEdit.Req.Builder builder = SLPwdEdit.Req.newBuilder()
                .setAccessToken(accessToken)
                .setPwdIdx(pwdidx)
                .setDid(did)
                .setSdid(sdid);
        if(!newpwdname.isEmpty()){
            builder.setPwdName(newpwdname);
        }

        SLPwdEdit.Req req = builder.build();
        return new Pcall<SLPwdEdit.Req, SLPwdEdit.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }
    /**
     * Pages through users of a lock. accountType is sent as the userType field, and userRole and
     * accountType are longs passed through.
     */
    public SLProUserList.Resp sLProUserList(String accessToken, String did, String sdid, int page, int pageSize, long userRole, long accountType,
                         OnHeaderRespListener onHeaderRespListener) throws Exception {
        SLProUserList.Req req = SLProUserList.Req.newBuilder()
                .setAccessToken(accessToken)
                .setDid(did)
                .setSdid(sdid)
                .setPage(page)
                .setPageSize(pageSize)
                .setUserRole(userRole)
                .setUserType(accountType)
                .build();
        return new Pcall<SLProUserList.Req, SLProUserList.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Pages through unlock records of one lock.
     */
    public void sLUnlockList(String accessToken, String did, String sdid, int page, int pageSize,
                             final OnHeaderRespListener onHeaderRespListener, BaseObserver<SLUnlockList.Resp> onPublishListener) {
        SLUnlockList.Req req = SLUnlockList.Req.newBuilder()
                .setAccessToken(accessToken)
                .setDid(did)
                .setSdid(sdid)
                .setPage(page)
                .setPageSize(pageSize)
                .build();
        new Pcall<SLUnlockList.Req, SLUnlockList.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }

    /**
     * Deletes a device by did through the helper below.
     */
    public void bDeviceDel(String accessToken, String did,
                           final OnHeaderRespListener onHeaderRespListener, BaseObserver<BDeviceDel.Resp> onPublishListener) {
        BDeviceDel.Req req = buildBDeviceDelReq(accessToken, did);
        new Pcall<BDeviceDel.Req, BDeviceDel.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }

    /**
     * Request holds only the token and did.
     */
    private BDeviceDel.Req buildBDeviceDelReq(String accessToken, String did) {
        return BDeviceDel.Req.newBuilder()
                .setAccessToken(accessToken)
                .setDid(did).build();
    }

    /**
     * Renames a device and moves it to region_id in one request.
     */
    public void bDeviceEdit(String accessToken, String did, String name, long region_id,
                            OnHeaderRespListener onHeaderRespListener, BaseObserver<BDeviceEdit.Resp> onPublishListener) {
        BDeviceEdit.Req req = BDeviceEdit.Req.newBuilder()
                .setAccessToken(accessToken)
                .setDid(did)
                .setName(name)
                .setRegionId(region_id)
                .build();
        new Pcall<BDeviceEdit.Req, BDeviceEdit.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }

    /**
     * Page, page size and region are always sent. did, deviceName and ownerFullName are filters
     * added only when TextUtils.isEmpty finds text, so both null and an empty string mean no
     * filter.
     */
    public void bDeviceList(String accessToken, int page, int pageSize, long region_id, String did, String deviceName, String ownerFullName,
                            OnHeaderRespListener onHeaderRespListener, BaseObserver<BDeviceList.Resp> onPublishListener) {
        BDeviceList.Req.Builder builder = BDeviceList.Req.newBuilder()
                .setAccessToken(accessToken)
                .setPage(page)
                .setPageSize(pageSize)
                .setRegionId(region_id);
        if(!TextUtils.isEmpty(did)){
            builder.setDid(did);
        }
        if(!TextUtils.isEmpty(deviceName)){
            builder.setDeviceName(deviceName);
        }
        if(!TextUtils.isEmpty(ownerFullName)){
            builder.setOwnerFullName(ownerFullName);
        }
        BDeviceList.Req req = builder.build();
        new Pcall<BDeviceList.Req, BDeviceList.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }

    /**
     * Lists regions below parent_id; node passes through unchanged.
     */
    public void bRegionList(String accessToken, long parent_id, int node,
                            OnHeaderRespListener onHeaderRespListener, BaseObserver<BRegionList.Resp> onPublishListener) {
        BRegionList.Req req = BRegionList.Req.newBuilder()
                .setAccessToken(accessToken)
                .setParentId(parent_id)
                .setNode(node)
                .build();
        new Pcall<BRegionList.Req, BRegionList.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }

    /**
     * The helper takes vcode before email, so this call reorders the arguments to match.
     */
    public void bindEmail(String accessToken, String email, String vcode,
                          OnHeaderRespListener onHeaderRespListener, BaseObserver<BindEmail.Resp> onPublishListener) {
        BindEmail.Req req = buildBindEmailReq(accessToken, vcode, email);
        new Pcall<BindEmail.Req, BindEmail.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }
    /**
     * Returning form of bindEmail, using the same reordered helper call.
     */
    public BindEmail.Resp bindEmail(String accessToken, String email, String vcode,
                          OnHeaderRespListener onHeaderRespListener) throws Exception {
        BindEmail.Req req = buildBindEmailReq(accessToken, vcode, email);
        return new Pcall<BindEmail.Req, BindEmail.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Builds the email binding request from the token, verification code and address.
     */
    private BindEmail.Req buildBindEmailReq(String accessToken, String vcode, String email) {
        return BindEmail.Req.newBuilder()
                .setAccessToken(accessToken)
                .setVcode(vcode)
                .setEmail(email).build();
    }

    /**
     * Binds a mobile number with its country code and verification code.
     */
    public void bindPhone(String accessToken, String countryCode, String mobile, String vcode,
                          OnHeaderRespListener onHeaderRespListener, BaseObserver<BindPhone.Resp> onPublishListener) {
        BindPhone.Req req = buildBindPhoneReq(accessToken, countryCode, mobile, vcode);
        new Pcall<BindPhone.Req, BindPhone.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }
    /**
     * Returning form of bindPhone.
     */
    public BindPhone.Resp bindPhone(String accessToken, String countryCode, String mobile, String vcode,OnHeaderRespListener onHeaderRespListener) throws Exception {
        BindPhone.Req req = buildBindPhoneReq(accessToken, countryCode, mobile, vcode);
        return new Pcall<BindPhone.Req, BindPhone.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }


    /**
     * Builds the phone binding request; every string must be non-null.
     */
    private BindPhone.Req buildBindPhoneReq(String accessToken, String countrycCode, String mobile, String vcode) {
        return BindPhone.Req.newBuilder()
                .setAccessToken(accessToken)
                .setCountryCode(countrycCode)
                .setVcode(vcode)
                .setMobile(mobile).build();
    }
    /**
     * Checks the password locally against REGEX_PWD without any network call; a null pwd makes
     * Pattern.matches throw.
     */
    public boolean verifyPwd(String pwd) {
        return Pattern.matches(REGEX_PWD, pwd);
    }
    /**
     * Changes the password; the helper hashes both values before they are put in the request.
     */
    public void changePass(String accessToken, String oldPass, String newPass,
                           OnHeaderRespListener onHeaderRespListener, BaseObserver<ChangePass.Resp> onPublishListener) {
        ChangePass.Req req = buildChangePassReq(accessToken, oldPass, newPass);
        new Pcall<ChangePass.Req, ChangePass.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }

    /**
     * Both passwords go through EncryptUtils.getStringMD5 before being set, so the plain text
     * never goes into the request.
     */
    private ChangePass.Req buildChangePassReq(String accessToken, String oldPass, String newPass) {
        return ChangePass.Req.newBuilder()
                .setAccessToken(accessToken)
                .setOldPass(EncryptUtils.getStringMD5(oldPass))
                .setNewPass(EncryptUtils.getStringMD5(newPass))
                .build();
    }

    /**
     * Moves the account from an old phone to a new one; both numbers carry their own country code
     * and verification code.
     */
    public void changePhone(String accessToken, String oldCc, String oldMobile, String oldVcode,
                            String newMobile, String newVcode, String newCc,
                            OnHeaderRespListener onHeaderRespListener, BaseObserver<ChangePhone.Resp> onPublishListener) {
        ChangePhone.Req req = buildChangePhoneReq(accessToken, oldCc, oldMobile, oldVcode, newMobile, newVcode, newCc);
        new Pcall<ChangePhone.Req, ChangePhone.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }

    /**
     * Builds the phone change request; all seven strings must be non-null.
     */
    private ChangePhone.Req buildChangePhoneReq(String accessToken, String oldCc, String oldMobile, String oldVcode, String newMobile, String newVcode, String newCc) {
        return ChangePhone.Req.newBuilder()
                .setAccessToken(accessToken)
                .setOldCc(oldCc)
                .setOldMobile(oldMobile)
                .setOldVcode(oldVcode)
                .setNewMobile(newMobile)
                .setNewCc(newCc)
                .setNewVcode(newVcode)
                .build();
    }

    /**
     * Verifies a code without an access token; the helper signs the request.
     */
    public void checkVcode(String account, String countryCode, String vcode, RpcApi.ACCOUNT_TYPE accountType,RpcApi.VCODE_TYPE vcode_type,
                           OnHeaderRespListener onHeaderRespListener, BaseObserver<CheckVcode.Resp> onPublishListener) {
        CheckVcode.Req req = buildCheckVcodeReq(account, countryCode, vcode, accountType,vcode_type);
        new Pcall<CheckVcode.Req, CheckVcode.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }

    /**
     * No access token: the request is signed with the client id, the current time in whole seconds
     * and EncryptUtils.getSignkey of that same value, so all three come from one req_time. For
     * example 1700000000123 ms gives req_time 1700000000.
     */
    private CheckVcode.Req buildCheckVcodeReq(String account, String countryCode, String vcode, RpcApi.ACCOUNT_TYPE accountType,RpcApi.VCODE_TYPE vcode_type) {
        long req_time = System.currentTimeMillis() / 1000;
        CheckVcode.Req.Builder builder = CheckVcode.Req.newBuilder()
                .setClientId(RpcApi.CLIENT_ID)
                .setReqTime(req_time)
                .setClientSignkey(EncryptUtils.getSignkey(req_time))
                .setCountryCode(countryCode)
                .setVcode(vcode);
        // EMAIL fills the email field; MOBILE and any other type fill mobile.
        switch (accountType) {
            case EMAIL:
                builder.setEmail(account);
                break;
            case MOBILE:
                builder.setMobile(account);
                break;
            default:
                builder.setMobile(account);
                break;
        }
        // Maps the purpose to a class code: REGISTER 1, FIND_PWD 2, CHANGE_PHONE 3, CHANGE_DEV 4,
        // BIND 5, LOGIN 6, and anything else 1. For example FIND_PWD sends class 2.
        switch (vcode_type) {
            case REGISTER:
                builder.setClass_(1);
                break;
            case FIND_PWD:
                builder.setClass_(2);
                break;
            case CHANGE_PHONE:
                builder.setClass_(3);
                break;
            case CHANGE_DEV:
                builder.setClass_(4);
                break;
            case BIND:
                builder.setClass_(5);
                break;
            case LOGIN:
                builder.setClass_(6);
                break;
            default:
                builder.setClass_(1);
                break;
        }
        return builder.build();
    }

    /**
     * Uploads an avatar image; headFormat passes through unchanged.
     */
    public void headPIC(String accessToken, int headFormat, byte[] headPic,
                        OnHeaderRespListener onHeaderRespListener, BaseObserver<HeadPIC.Resp> onPublishListener) {
        HeadPIC.Req req = buildHeadPICReq(accessToken, headFormat, headPic);
        new Pcall<HeadPIC.Req, HeadPIC.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }

    /**
     * Returning form of the avatar upload.
     */
    public HeadPIC.Resp headPIC(String accessToken, int headFormat, byte[] headPic,OnHeaderRespListener onHeaderRespListener) throws Exception {
        HeadPIC.Req req = buildHeadPICReq(accessToken, headFormat, headPic);
        return new Pcall<HeadPIC.Req, HeadPIC.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * ByteString.copyFrom copies headPic, so changing the array after this call does not alter the
     * request; a null array throws.
     */
    private HeadPIC.Req buildHeadPICReq(String accessToken, int headFormat, byte[] headPic) {
        return HeadPIC.Req.newBuilder()
                .setAccessToken(accessToken)
                .setHeadFormat(headFormat)
                .setHeadPic(ByteString.copyFrom(headPic))
                .build();
    }

    /**
     * Shortcut that fixes login type APP and OS ANDPHONE. The full overload takes countryCode
     * before the login type, so the argument order differs from this one.
     */
    public void login(String account, String password, RpcApi.ACCOUNT_TYPE accountType, String countryCode,String loginDeviceid, String loginDeviceinfo, String loginLang,OnHeaderRespListener onHeaderRespListener, BaseObserver<Login.Resp> onPublishListener) {
        login(account, password, countryCode, RpcApi.LOGIN_TYPE.APP, accountType,loginDeviceid,loginDeviceinfo,loginLang, RpcApi.LOGIN_OS.ANDPHONE,onHeaderRespListener,onPublishListener);
    }

    /**
     * Returning shortcut with the same fixed APP and ANDPHONE values.
     */
    public Login.Resp login(String account, String password, RpcApi.ACCOUNT_TYPE accountType, String countryCode,String loginDeviceid, String loginDeviceinfo, String loginLang,OnHeaderRespListener onHeaderRespListener) throws Exception {
        return login(account, password, countryCode, RpcApi.LOGIN_TYPE.APP, accountType,loginDeviceid,loginDeviceinfo,loginLang,RpcApi.LOGIN_OS.ANDPHONE,onHeaderRespListener);
    }

    /**
     * Full observer form of login with a caller-chosen login type and OS.
     */
    public void login(String account, String password, String countryCode, RpcApi.LOGIN_TYPE loginType, RpcApi.ACCOUNT_TYPE accountType,String loginDeviceid, String loginDeviceinfo, String loginLang,
                      RpcApi.LOGIN_OS loginOs, OnHeaderRespListener onHeaderRespListener, BaseObserver<Login.Resp> onPublishListener) {
        Login.Req req = buildLoginReq(account, password, countryCode, loginType, accountType,loginDeviceid,loginDeviceinfo,loginLang,loginOs);
        new Pcall<Login.Req, Login.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }

    /**
     * Full returning form of login.
     */
    public Login.Resp login(String account, String password, String countryCode, RpcApi.LOGIN_TYPE loginType, RpcApi.ACCOUNT_TYPE accountType,String loginDeviceid, String loginDeviceinfo, String loginLang,
                      RpcApi.LOGIN_OS loginOs, OnHeaderRespListener onHeaderRespListener) throws Exception {
        Login.Req req = buildLoginReq(account, password, countryCode, loginType, accountType,loginDeviceid,loginDeviceinfo,loginLang,loginOs);
        return new Pcall<Login.Req, Login.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }
    /**
     * Signed like other sign-in calls, using the client id, time in seconds and sign key. The
     * password is passed through getStringMD5 before it is set.
     */
    private Login.Req buildLoginReq(String account, String password, String countryCode, RpcApi.LOGIN_TYPE loginType, RpcApi.ACCOUNT_TYPE accountType,String loginDeviceid, String loginDeviceinfo, String loginLang, RpcApi.LOGIN_OS loginOs) {
        long req_time = System.currentTimeMillis() / 1000;
        Login.Req.Builder builder = Login.Req.newBuilder()
                .setClientId(RpcApi.CLIENT_ID)
                .setReqTime(req_time)
                .setClientSignkey(EncryptUtils.getSignkey(req_time))
                .setPassword(EncryptUtils.getStringMD5(password))
                .setCountryCode(countryCode)
                .setLoginDeviceid(loginDeviceid)
                .setLoginDeviceinfo(loginDeviceinfo)
                .setLoginLang(loginLang);
        // APP maps to 1, PAD to 3, and anything else to 1.
        switch (loginType) {
            case APP:
                builder.setLoginType(1);
                break;
            case PAD:
                builder.setLoginType(3);
                break;
            default:
                builder.setLoginType(1);
                break;
        }
        // EMAIL, MOBILE and USER_ID each fill their own field; any other type falls back to
        // mobile.
        switch (accountType) {
            case EMAIL:
                builder.setEmail(account);
                break;
            case MOBILE:
                builder.setMobile(account);
                break;
            case USER_ID:
                builder.setUserId(account);
                break;
            default:
                builder.setMobile(account);
                break;
        }
        // ANDPHONE maps to 1, ANDPAD to 2, ANDPC to 3, and anything else to 1.
        switch (loginOs) {
            case ANDPHONE:
                builder.setLoginOs(1);
                break;
            case ANDPAD:
                builder.setLoginOs(2);
                break;
            case ANDPC:
                builder.setLoginOs(3);
                break;
            default:
                builder.setLoginOs(1);
                break;
        }
        return builder.build();
    }

    /**
     * Ends the session for the token; the request holds nothing else.
     */
    public void logout(String accessToken, OnHeaderRespListener onHeaderRespListener, BaseObserver<Logout.Resp> onPublishListener) {
        Logout.Req req = buildLogoutReq(accessToken);
        new Pcall<Logout.Req, Logout.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }

    private Logout.Req buildLogoutReq(String accessToken) {
        return Logout.Req.newBuilder()
                .setAccessToken(accessToken)
                .build();
    }
    /**
     * Fetches profiles of the listed users.
     */
    public void profileGet(String accessToken, List<String> userid, OnHeaderRespListener onHeaderRespListener, BaseObserver<ProfileGet.Resp> onPublishListener) {
        ProfileGet.Req req = buildProfileGetReq(accessToken, userid);
        new Pcall<ProfileGet.Req, ProfileGet.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }
    /**
     * Returning form of the profile fetch.
     */
    public ProfileGet.Resp profileGet(String accessToken, List<String> userid, OnHeaderRespListener onHeaderRespListener) throws Exception {
        ProfileGet.Req req = buildProfileGetReq(accessToken, userid);
        return new Pcall<ProfileGet.Req, ProfileGet.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * A null userid list is allowed and sends no ids, which matches an empty list.
     */
    private ProfileGet.Req buildProfileGetReq(String accessToken, List<String> userid) {
        ProfileGet.Req.Builder builder = ProfileGet.Req.newBuilder().setAccessToken(accessToken);
        if (userid != null) {
            builder.addAllUserId(userid);
        }
        return builder.build();
    }

    /**
     * Looks a user up by email or mobile within a country code.
     */
    public void profileGetByName(String accessToken, String name, String countryCode, RpcApi.ACCOUNT_TYPE accountType,OnHeaderRespListener onHeaderRespListener, BaseObserver<ProfileGetByName.Resp> onPublishListener) {
        ProfileGetByName.Req req = buildProfileGetByNameReq(accessToken, name, countryCode, accountType);
        new Pcall<ProfileGetByName.Req, ProfileGetByName.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }

    /**
     * Returning form of the lookup by name.
     */
    public ProfileGetByName.Resp profileGetByName(String accessToken, String name, String countryCode, RpcApi.ACCOUNT_TYPE accountType,OnHeaderRespListener onHeaderRespListener) throws Exception {
        ProfileGetByName.Req req = buildProfileGetByNameReq(accessToken, name, countryCode, accountType);
        return new Pcall<ProfileGetByName.Req, ProfileGetByName.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }


    /**
     * Only EMAIL puts name in the email field; every other type, MOBILE included, puts it in
     * mobile. A null accountType throws on equals.
     */
    private ProfileGetByName.Req buildProfileGetByNameReq(String accessToken, String name, String countryCode, RpcApi.ACCOUNT_TYPE accountType) {
        ProfileGetByName.Req.Builder builder = ProfileGetByName.Req.newBuilder()
                .setAccessToken(accessToken).setCountryCode(countryCode);
        if (accountType.equals(RpcApi.ACCOUNT_TYPE.EMAIL)) {
            builder.setEmail(name);
        } else {
            builder.setMobile(name);
        }
        return builder.build();
    }
    /**
     * Updates name, nick name or remark for userid; empty values are skipped by the helper.
     */
    public void profileSet(String accessToken, String userid, String newName, String newNickName, String remarkName, OnHeaderRespListener onHeaderRespListener, BaseObserver<ProfileSet.Resp> onPublishListener) {
        ProfileSet.Req req = buildProfileSetReq(accessToken, userid, newName, newNickName, remarkName);
        new Pcall<ProfileSet.Req, ProfileSet.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }

    /**
     * Adds one ProfileKV per non-empty value: key 1 for name, 2 for nick name and 3 for remark
     * name, each also carrying its key number as the int value. For example name A with empty nick
     * and remark gives one entry with key 1, and three empty values give a request with no
     * entries.
     */
    private ProfileSet.Req buildProfileSetReq(String accessToken, String userId, String name, String nick_name, String remark_name) {
        List<ProfileKV> profile = new ArrayList<ProfileKV>();
        if(!TextUtils.isEmpty(name)){
            ProfileKV.Builder name_builder = ProfileKV.newBuilder();
            name_builder.setProfileKey(1).setStringValue(name).setInt32Value(1);
            profile.add(name_builder.build());
        }
        if(!TextUtils.isEmpty(nick_name)){
            ProfileKV.Builder nicbuilder = ProfileKV.newBuilder();
            nicbuilder.setProfileKey(2).setStringValue(nick_name).setInt32Value(2);
            profile.add(nicbuilder.build());
        }
        if(!TextUtils.isEmpty(remark_name)){
            ProfileKV.Builder rembuilder = ProfileKV.newBuilder();
            rembuilder.setProfileKey(3).setStringValue(remark_name).setInt32Value(3);
            profile.add(rembuilder.build());
        }
        return ProfileSet.Req.newBuilder()
                .setAccessToken(accessToken)
                .setUserId(userId)
                .addAllProfile(profile)
                .build();
    }

    /**
     * Resets a forgotten password using a verification code; no access token is needed.
     */
    public void recoverPass(String account, String countryCode, RpcApi.ACCOUNT_TYPE accountType, String vcode, String newPass,OnHeaderRespListener onHeaderRespListener, BaseObserver<RecoverPass.Resp> onPublishListener) {
        RecoverPass.Req req = buildRecoverPassReq(account, countryCode, accountType, vcode, newPass);
        new Pcall<RecoverPass.Req, RecoverPass.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }

    /**
     * Returning form of password recovery.
     */
    public RecoverPass.Resp recoverPass(String account, String countryCode, RpcApi.ACCOUNT_TYPE accountType, String vcode, String newPass,OnHeaderRespListener onHeaderRespListener) throws Exception {
        RecoverPass.Req req = buildRecoverPassReq(account, countryCode, accountType, vcode, newPass);
        return new Pcall<RecoverPass.Req, RecoverPass.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * The new password goes through getStringMD5 before sending. EMAIL fills email and any other
     * type fills mobile, and the request is signed with client id, time and sign key.
     */
    private RecoverPass.Req buildRecoverPassReq(String account, String countryCode, RpcApi.ACCOUNT_TYPE accountType, String vcode, String newPass) {
        long req_time = System.currentTimeMillis() / 1000;
        RecoverPass.Req.Builder builder = RecoverPass.Req.newBuilder().setClientId(RpcApi.CLIENT_ID)
                .setReqTime(req_time)
                .setClientSignkey(EncryptUtils.getSignkey(req_time))
                .setCountryCode(countryCode)
                .setVcode(vcode)
                .setNewPass(EncryptUtils.getStringMD5(newPass));
        switch (accountType) {
            case EMAIL:
                builder.setEmail(account);
                break;
            case MOBILE:
                builder.setMobile(account);
                break;
            default:
                builder.setMobile(account);
                break;
        }
        return builder.build();
    }
    /**
     * Fetches QR code information for the token's account.
     */
    public void getQRCode(String accessToken, OnHeaderRespListener onHeaderRespListener, BaseObserver<GetQRCodeinfo.Resp> onPublishListener) {
        GetQRCodeinfo.Req req = buildGetQRCode(accessToken);
        new Pcall<GetQRCodeinfo.Req, GetQRCodeinfo.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }

    private GetQRCodeinfo.Req buildGetQRCode(String accessToken) {
        return GetQRCodeinfo.Req.newBuilder().setAccessToken(accessToken).build();
    }

    /**
     * Applies REGEX_EMAIL locally; refreshToken's returning overload uses it to pick the account
     * type.
     */
    private boolean isEmail(String target) {
        return Pattern.matches(REGEX_EMAIL, target);
    }

    /**
     * The caller names the account type. This overload goes through interceptChannel, so headerMap
     * is attached, unlike the returning overload.
     */
    public void refreshToken(String account, String countrycCode, RpcApi.ACCOUNT_TYPE accountType, String refreshToken, OnHeaderRespListener onHeaderRespListener, BaseObserver<RefreshToken.Resp> onPublishListener) {
        RefreshToken.Req req = buildRefreshTokenReq(account, countrycCode, accountType, refreshToken);
        new Pcall<RefreshToken.Req, RefreshToken.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }

    public RefreshToken.Resp refreshToken(String account, String countrycCode, String refreshToken,OnHeaderRespListener onHeaderRespListener) throws Exception {
        RefreshToken.Req req = buildRefreshTokenReq(account, countrycCode, isEmail(account) ? RpcApi.ACCOUNT_TYPE.EMAIL : RpcApi.ACCOUNT_TYPE.MOBILE, refreshToken);
        Channel refreshTokenChannel = refreshTokenChannel(onHeaderRespListener);
        RefreshToken.Resp refreshTokenResp = new Pcall<RefreshToken.Req, RefreshToken.Resp>().basePcall(req, refreshTokenChannel);
        // Logs only whether the response is null, not its content.
        Log.e("msg"," ========>"+(refreshTokenResp==null));
        return refreshTokenResp;
    }

    /**
     * Signed with client id, time and sign key; EMAIL fills email and any other type fills mobile.
     */
    private RefreshToken.Req buildRefreshTokenReq(String account, String countrycCode, RpcApi.ACCOUNT_TYPE accountType, String refreshToken) {
        long req_time = System.currentTimeMillis() / 1000;
        RefreshToken.Req.Builder builder = RefreshToken.Req.newBuilder().setClientId(RpcApi.CLIENT_ID)
                .setReqTime(req_time)
                .setClientSignkey(EncryptUtils.getSignkey(req_time))
                .setCountryCode(countrycCode)
                .setRefreshToken(refreshToken);
        switch (accountType) {
            case EMAIL:
                builder.setEmail(account);
                break;
            case MOBILE:
                builder.setMobile(account);
                break;
            default:
                builder.setMobile(account);
                break;
        }
        return builder.build();
    }

    /**
     * Registers an account with a verification code and password.
     */
    public void register(String account, String vcode, String password, String countryCode, RpcApi.ACCOUNT_TYPE accountType,OnHeaderRespListener onHeaderRespListener, BaseObserver<Register.Resp> onPublishListener) {
        Register.Req req = buildRegisterReq(account, vcode, password, countryCode, accountType);
        new Pcall<Register.Req, Register.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }

    /**
     * Returning form of registration.
     */
    public Register.Resp register(String account, String vcode, String password, String countryCode, RpcApi.ACCOUNT_TYPE accountType,OnHeaderRespListener onHeaderRespListener) throws Exception {
        Register.Req req = buildRegisterReq(account, vcode, password, countryCode, accountType);
        return new Pcall<Register.Req, Register.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }
    /**
     * The password is sent through getStringMD5 as md5Pass. Unlike login, an unknown account type
     * falls back to email here.
     */
    private Register.Req buildRegisterReq(String account, String vcode, String password, String countryCode, RpcApi.ACCOUNT_TYPE accountType) {
        long req_time = System.currentTimeMillis() / 1000;
        Register.Req.Builder builder = Register.Req.newBuilder().setClientId(RpcApi.CLIENT_ID)
                .setReqTime(req_time)
                .setClientSignkey(EncryptUtils.getSignkey(req_time))
                .setVcode(vcode)
                .setMd5Pass(EncryptUtils.getStringMD5(password))
                .setCountryCode(countryCode);
        switch (accountType) {
            case EMAIL:
                builder.setEmail(account);
                break;
            case MOBILE:
                builder.setMobile(account);
                break;
            default:
                builder.setEmail(account);
                break;
        }

        return builder.build();
    }

    /**
     * Requests a verification code for an account.
     */
    public void sendVcode(String account, String countryCode, RpcApi.ACCOUNT_TYPE accountType, RpcApi.VCODE_TYPE vcode_type,OnHeaderRespListener onHeaderRespListener, BaseObserver<SendVcode.Resp> onPublishListener) {
        SendVcode.Req req = buildSendVcodeReq(account, countryCode, accountType, vcode_type);
        new Pcall<SendVcode.Req, SendVcode.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }
    /**
     * Same call with the two enum parameters in the other order; Java picks the overload by
     * parameter types and this one just forwards.
     */
    public void sendVcode(String account, String countryCode, RpcApi.VCODE_TYPE vcode_type, RpcApi.ACCOUNT_TYPE accountType,OnHeaderRespListener onHeaderRespListener, BaseObserver<SendVcode.Resp> onPublishListener) {
        sendVcode(account, countryCode, accountType, vcode_type,onHeaderRespListener,onPublishListener);
    }

    /**
     * The class comes from vcode_type.getType() rather than the switch in buildCheckVcodeReq, and
     * an unknown account type falls back to email.
     */
    private SendVcode.Req buildSendVcodeReq(String account, String countryCode, RpcApi.ACCOUNT_TYPE accountType, RpcApi.VCODE_TYPE vcode_type) {
        long req_time = System.currentTimeMillis() / 1000;
        SendVcode.Req.Builder builder = SendVcode.Req.newBuilder().setClientId(RpcApi.CLIENT_ID)
                .setReqTime(req_time)
                .setClientSignkey(EncryptUtils.getSignkey(req_time))
                .setCountryCode(countryCode)
                .setClass_(vcode_type.getType());

        switch (accountType) {
            case EMAIL:
                builder.setEmail(account);
                break;
            case MOBILE:
                builder.setMobile(account);
                break;
            default:
                builder.setEmail(account);
                break;
        }
        return builder.build();
    }

    /**
     * Signed like sign-in calls and without an access token; it identifies the account by user id.
     */
    public void unRegister(String user_id, String countryCode,OnHeaderRespListener onHeaderRespListener, BaseObserver<UnRegister.Resp> onPublishListener) {
        long req_time = System.currentTimeMillis() / 1000;
        UnRegister.Req req = UnRegister.Req.newBuilder().setClientId(RpcApi.CLIENT_ID)
                .setReqTime(req_time)
                .setClientSignkey(EncryptUtils.getSignkey(req_time))
                .setCountryCode(countryCode)
                .setUserId(user_id)
                .build();
        new Pcall<UnRegister.Req, UnRegister.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }

    /**
     * Reads the app unlock setting for the token's account.
     */
    public void unlockGet(String accessToken,OnHeaderRespListener onHeaderRespListener, BaseObserver<UnlockGet.Resp> onPublishListener) {
        UnlockGet.Req req = UnlockGet.Req.newBuilder()
                .setAccessToken(accessToken)
                .build();
        new Pcall<UnlockGet.Req, UnlockGet.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }
    /**
     * Returning form of the unlock setting read.
     */
    public UnlockGet.Resp unlockGet(String accessToken,OnHeaderRespListener onHeaderRespListener) throws Exception {
        UnlockGet.Req req = UnlockGet.Req.newBuilder()
                .setAccessToken(accessToken)
                .build();
        return new Pcall<UnlockGet.Req, UnlockGet.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * signCode is sent as pwdcheckKey. oldCode and unlockCode go through as given, without hashing
     * here.
     */
    public void unlockSet(String accessToken, int unlockMode, String signCode, String oldCode, String unlockCode, OnHeaderRespListener onHeaderRespListener, BaseObserver<UnlockSet.Resp> onPublishListener) {
        UnlockSet.Req req = UnlockSet.Req.newBuilder()
                .setAccessToken(accessToken)
                .setOldUnlockValue(oldCode)
                .setUnlockType(unlockMode)
                .setUnlockValue(unlockCode)
                .setPwdcheckKey(signCode)
                .build();
        new Pcall<UnlockSet.Req, UnlockSet.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }
    /**
     * Checks an unlock value of a given mode against the account.
     */
    public void unlockCheck(String accessToken, int unlockMode, String unlockCode,OnHeaderRespListener onHeaderRespListener, BaseObserver<UnlockCheck.Resp> onPublishListener) {
        UnlockCheck.Req req = UnlockCheck.Req.newBuilder()
                .setAccessToken(accessToken)
                .setUnlockType(unlockMode)
                .setUnlockValue(unlockCode)
                .build();
        new Pcall<UnlockCheck.Req, UnlockCheck.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }
    /**
     * Returning form of the unlock check.
     */
    public UnlockCheck.Resp unlockCheck(String accessToken, int unlockMode, String unlockCode,OnHeaderRespListener onHeaderRespListener) throws Exception {
        UnlockCheck.Req req = UnlockCheck.Req.newBuilder()
                .setAccessToken(accessToken)
                .setUnlockType(unlockMode)
                .setUnlockValue(unlockCode)
                .build();
        return new Pcall<UnlockCheck.Req, UnlockCheck.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * This observer overload sends no didNote; the returning overload below sets it.
     */
    public void addDevice(String accessToken, String did, String name, String vcode,OnHeaderRespListener onHeaderRespListener, BaseObserver<AddDevice.Resp> onPublishListener) {
        AddDevice.Req req = buildAddDeviceReq(accessToken, did, name, vcode);
        new Pcall<AddDevice.Req, AddDevice.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }
    /**
     * vcode is sent as secVcode, and didNote must be non-null.
     */
    public AddDevice.Resp addDevice(String accessToken, String did, String name, String vcode,String didNote,OnHeaderRespListener onHeaderRespListener) throws Exception {
        AddDevice.Req req = AddDevice.Req.newBuilder()
                .setAccessToken(accessToken)
                .setDid(did)
                .setName(name)
                .setDidNote(didNote)
                .setSecVcode(vcode)
                .build();
        return new Pcall<AddDevice.Req, AddDevice.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Builds the add-device request without a note.
     */
    private AddDevice.Req buildAddDeviceReq(String accessToken, String did, String name, String secVcode) {
        return AddDevice.Req.newBuilder()
                .setAccessToken(accessToken)
                .setDid(did)
                .setName(name)
                .setSecVcode(secVcode)
                .build();
    }

    /**
     * Shares a device with another user, granting the ACLs in shareAcls.
     */
    public void addShare(String accessToken,String did,String shardId,Set<Integer> shareAcls,String qrVcodeNew,OnHeaderRespListener onHeaderRespListener, BaseObserver<AddShare.Resp> onPublishListener) {
        AddShare.Req req = buildAddShareReq(accessToken,did,shardId,shareAcls,qrVcodeNew);
        new Pcall<AddShare.Req, AddShare.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }

    /**
     * shardId is sent as shareUid; only the share's display name changes.
     */
    public EditShareName.Resp editShareName(String accessToken,String did,String shardId,String shareName,OnHeaderRespListener onHeaderRespListener) throws Exception {
        EditShareName.Req req = EditShareName.Req.newBuilder()
                .setAccessToken(accessToken).setDid(did).setShareUid(shardId).setShareName(shareName)
                .build();
      return   new Pcall<EditShareName.Req, EditShareName.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Returning form of device sharing.
     */
    public AddShare.Resp addShare(String accessToken,String did,String shardId,Set<Integer> shareAcls,String qrVcodeNew,OnHeaderRespListener onHeaderRespListener) throws Exception {
        AddShare.Req req = buildAddShareReq(accessToken,did,shardId,shareAcls,qrVcodeNew);
        return new Pcall<AddShare.Req, AddShare.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * qrVcodeNew must be non-null, and an empty one leaves qrVcode unset. shareAcls is a Set, so
     * the order in the repeated field follows its iteration order.
     */
    private AddShare.Req buildAddShareReq(String accessToken,String did,String shardId,Set<Integer> shareAcls,String qrVcodeNew) {
        AddShare.Req.Builder builder = AddShare.Req.newBuilder()
                .setAccessToken(accessToken).setDid(did).setShareUid(shardId).addAllShareAcls(shareAcls);
        if(!qrVcodeNew.isEmpty()){
            builder.setQrVcode(qrVcodeNew);
        }
        return builder.build();
    }

    /**
     * Removes a device; reset passes through unchanged.
     */
    public void deleteDevice(String accessToken,String dis,int reset,OnHeaderRespListener onHeaderRespListener, BaseObserver<DeleteDevice.Resp> onPublishListener) {
        DeleteDevice.Req req = buildDeleteDeviceReq(accessToken, dis,reset);
        new Pcall<DeleteDevice.Req, DeleteDevice.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }

    /**
     * Returning form of device removal.
     */
    public DeleteDevice.Resp deleteDevice(String accessToken, String dis,int reset,OnHeaderRespListener onHeaderRespListener) throws Exception {
        DeleteDevice.Req req = buildDeleteDeviceReq(accessToken, dis,reset);
        return new Pcall<DeleteDevice.Req, DeleteDevice.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }
    /**
     * A null did becomes an empty string so the protobuf setter does not throw.
     */
    private DeleteDevice.Req buildDeleteDeviceReq(String accessToken, String did,int reset) {
        if(did==null){
            did = "";
        }
        return DeleteDevice.Req.newBuilder()
                .setAccessToken(accessToken)
                .setReset(reset)
                .setDid(did)
                .build();
    }

    /**
     * Withdraws a share of one device from one user.
     */
    public void deleteShare(String accessToken,String did,String shareUid,OnHeaderRespListener onHeaderRespListener, BaseObserver<DeleteShare.Resp> onPublishListener) {
        DeleteShare.Req req = buildDeleteShareReq(accessToken, did,shareUid);
        new Pcall<DeleteShare.Req, DeleteShare.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }
    /**
     * Returning form of share removal.
     */
    public DeleteShare.Resp deleteShare(String accessToken,String did,String shareUid,OnHeaderRespListener onHeaderRespListener) throws Exception {
        DeleteShare.Req req = buildDeleteShareReq(accessToken, did,shareUid);
        return new Pcall<DeleteShare.Req, DeleteShare.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }
    /**
     * Builds the share removal request from token, did and shareUid.
     */
    private DeleteShare.Req buildDeleteShareReq(String accessToken,String did,String shareUid) {
        return DeleteShare.Req.newBuilder()
                .setAccessToken(accessToken).setDid(did).setShareUid(shareUid).build();
    }

    /**
     * Accepts a share offered to this account for one device.
     */
    public void confirmShare(String accessToken,String did,String shareUid,OnHeaderRespListener onHeaderRespListener, BaseObserver<ConfirmShare.Resp> onPublishListener) {
        ConfirmShare.Req req =ConfirmShare.Req.newBuilder().setAccessToken(accessToken).setDid(did).setShareUid(shareUid).build();
        new Pcall<ConfirmShare.Req, ConfirmShare.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }
    /**
     * Asks whether the listed devices can be added.
     */
    public void deviceAddQuery(String accessToken, List<String> deviceIds, OnHeaderRespListener onHeaderRespListener, BaseObserver<DeviceAddQuery.Resp> onPublishListener) {
        DeviceAddQuery.Req req = buildDeviceAddQueryReq(accessToken, deviceIds);
        new Pcall<DeviceAddQuery.Req, DeviceAddQuery.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }

    /**
     * Every id in deviceIds goes in, in list order.
     */
    private DeviceAddQuery.Req buildDeviceAddQueryReq(String accessToken, List<String> deviceIds) {
        return DeviceAddQuery.Req.newBuilder()
                .setAccessToken(accessToken)
                .addAllDids(deviceIds)
                .build();
    }

    /**
     * Returning form of the add-ability query.
     */
    public DeviceAddQuery.Resp deviceAddQuery(String accessToken, List<String> deviceIds, OnHeaderRespListener onHeaderRespListener) throws Exception {
        DeviceAddQuery.Req req = buildDeviceAddQueryReq(accessToken, deviceIds);
        return new Pcall<DeviceAddQuery.Req, DeviceAddQuery.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Lists all devices of the account a page at a time.
     */
    public void deviceList(String accessToken, int page, int pageSize, int getSub, int state,OnHeaderRespListener onHeaderRespListener, BaseObserver<DeviceList.Resp> onPublishListener) {
        DeviceList.Req req = buildDeviceListReq(accessToken, page, pageSize, getSub, state);
        new Pcall<DeviceList.Req, DeviceList.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }
    /**
     * Lists only devices the account owns, with the same paging and filters as deviceList.
     */
    public void deviceListByOwner(String accessToken, int page, int pageSize, int getSub, int state,OnHeaderRespListener onHeaderRespListener, BaseObserver<DeviceListByOwner.Resp> onPublishListener) {
        DeviceListByOwner.Req req = DeviceListByOwner.Req.newBuilder()
                .setAccessToken(accessToken)
                .setPage(page)
                .setPageSize(pageSize)
                .setGetSub(getSub)
                .setState(state)
                .build();
        new Pcall<DeviceListByOwner.Req, DeviceListByOwner.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }


    /**
     * getSub and state pass through unchanged.
     */
    private DeviceList.Req buildDeviceListReq(String accessToken, int page, int pageSize, int getSub, int state) {
        return DeviceList.Req.newBuilder()
                .setAccessToken(accessToken)
                .setPage(page)
                .setPageSize(pageSize)
                .setGetSub(getSub)
                .setState(state)
                .build();
    }

    /**
     * Returning form of deviceList.
     */
    public DeviceList.Resp deviceList(String accessToken, int page, int pageSize, int getSub, int state,OnHeaderRespListener onHeaderRespListener) throws Exception {
        DeviceList.Req req = buildDeviceListReq(accessToken, page, pageSize, getSub, state);
        return new Pcall<DeviceList.Req, DeviceList.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Returning form of the owned-device list.
     */
    public DeviceListByOwner.Resp deviceListByOwner(String accessToken, int page, int pageSize, int getSub, int state,OnHeaderRespListener onHeaderRespListener) throws Exception {
        DeviceListByOwner.Req req = DeviceListByOwner.Req.newBuilder()
                .setAccessToken(accessToken)
                .setPage(page)
                .setPageSize(pageSize)
                .setGetSub(getSub)
                .setState(state)
                .build();
        return new Pcall<DeviceListByOwner.Req, DeviceListByOwner.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Lists only devices shared to the account, with the same paging and filters.
     */
    public void deviceListByShare(String accessToken, int page, int pageSize, int getSub, int state,OnHeaderRespListener onHeaderRespListener, BaseObserver<DeviceListByShare.Resp> onPublishListener) {
        DeviceListByShare.Req req = DeviceListByShare.Req.newBuilder()
                .setAccessToken(accessToken)
                .setPage(page)
                .setPageSize(pageSize)
                .setGetSub(getSub)
                .setState(state).build();
        new Pcall<DeviceListByShare.Req, DeviceListByShare.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);

    }

    /**
     * Renames one device.
     */
    public void editDevice(String accessToken, String did, String name, OnHeaderRespListener onHeaderRespListener, BaseObserver<EditDevice.Resp> onPublishListener) {
        EditDevice.Req req = buildEditDeviceReq(accessToken, did, name);
        new Pcall<EditDevice.Req, EditDevice.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }

    /**
     * Builds the rename request from token, did and name.
     */
    private EditDevice.Req buildEditDeviceReq(String accessToken, String did, String name) {
        return EditDevice.Req.newBuilder().setAccessToken(accessToken).setDid(did)
                .setName(name).build();
    }

    /**
     * Asks the server to send a security code for one device.
     */
    public void sendDeviceSeccode(String accessToken, String did,OnHeaderRespListener onHeaderRespListener, BaseObserver<SendDeviceSeccode.Resp> onPublishListener) {
        SendDeviceSeccode.Req req = buildSendDeviceSeccodeReq(accessToken, did);
        new Pcall<SendDeviceSeccode.Req, SendDeviceSeccode.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }

    /**
     * Builds the security code request from token and did only.
     */
    private SendDeviceSeccode.Req buildSendDeviceSeccodeReq(String accessToken, String did) {
        return SendDeviceSeccode.Req.newBuilder()
                .setAccessToken(accessToken)
                .setDid(did)
                .build();
    }

    /**
     * code is sent as the secVcode field.
     */
    public void checkDeviceSeccode(String accessToken, String did, String code,OnHeaderRespListener onHeaderRespListener, BaseObserver<CheckDeviceSeccode.Resp> onPublishListener) {
        CheckDeviceSeccode.Req req = CheckDeviceSeccode.Req.newBuilder().setAccessToken(accessToken).setSecVcode(code).setDid(did).build();
        new Pcall<CheckDeviceSeccode.Req, CheckDeviceSeccode.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }
    /**
     * Replaces the ACLs granted to one shared user on one device.
     */
    public void shareACLSet(String accessToken,String did,String suid,Set<Integer> aclList,OnHeaderRespListener onHeaderRespListener, BaseObserver<ShareACLSet.Resp> onPublishListener) {
        ShareACLSet.Req req = buildShareACLSetReq(accessToken,did,suid,aclList);
        new Pcall<ShareACLSet.Req, ShareACLSet.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }
    /**
     * Returning form of the ACL update.
     */
    public ShareACLSet.Resp shareACLSet(String accessToken,String did,String suid,Set<Integer> sharedAclList,OnHeaderRespListener onHeaderRespListener) throws Exception {
        ShareACLSet.Req req = buildShareACLSetReq(accessToken,did,suid,sharedAclList);
        return new Pcall<ShareACLSet.Req, ShareACLSet.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * The set's iteration order decides the order of the repeated ACL field.
     */
    private ShareACLSet.Req buildShareACLSetReq(String accessToken,String did,String suid,Set<Integer> sharedAclList) {
        return ShareACLSet.Req.newBuilder()
                .setAccessToken(accessToken)
                .setDid(did)
                .setSuid(suid)
                .addAllShareAcls(sharedAclList)
                .build();
    }

    /**
     * Lists who a device is shared with.
     */
    public void shareListByDid(String accessToken,String did,OnHeaderRespListener onHeaderRespListener, BaseObserver<ShareListByDid.Resp> onPublishListener) {
        ShareListByDid.Req req = buildShareListByDidReq(accessToken,did);
        new Pcall<ShareListByDid.Req, ShareListByDid.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }

    /**
     * Builds the share list request from token and did.
     */
    private ShareListByDid.Req buildShareListByDidReq(String accessToken,String did) {
        return ShareListByDid.Req.newBuilder().setAccessToken(accessToken).setDid(did).build();
    }

    /**
     * Reads notification settings for one device.
     */
    public void userDeviceNoticeGet(String accessToken, String did,OnHeaderRespListener onHeaderRespListener, BaseObserver<UserDeviceNoticeGet.Resp> onPublishListener) {
        UserDeviceNoticeGet.Req req = buildUserDeviceNoticeGetReq(accessToken,did);
        new Pcall<UserDeviceNoticeGet.Req, UserDeviceNoticeGet.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }

    /**
     * Builds the notification read request from token and did.
     */
    private UserDeviceNoticeGet.Req buildUserDeviceNoticeGetReq(String accessToken, String did) {
        return UserDeviceNoticeGet.Req.newBuilder()
                .setAccessToken(accessToken)
                .setDid(did)
                .build();
    }

    /**
     * Writes notification settings for one device; optional parts may be null.
     */
    public void userDeviceNoticeSet(String accessToken, String did, String sdid, int alert, List<Integer> eventIds, int pushFreq, common.time.Timetask tt, OnHeaderRespListener onHeaderRespListener, BaseObserver<UserDeviceNoticeSet.Resp> onPublishListener) {
        UserDeviceNoticeSet.Req req = buildUserDeviceNoticeSetReq(accessToken,did,sdid,alert,eventIds,pushFreq,tt);
        new Pcall<UserDeviceNoticeSet.Req, UserDeviceNoticeSet.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }

    /**
     * did, alert and pushFreq are always set. sdid is added only when it has text, and eventIds
     * and tt only when not null, so each of those can be left out.
     */
    private UserDeviceNoticeSet.Req buildUserDeviceNoticeSetReq(String accessToken, String did, String sdid, int alert, List<Integer> eventIds, int pushFreq, common.time.Timetask tt) {
        UserDeviceNoticeSet.Req.Builder builder = UserDeviceNoticeSet.Req.newBuilder()
                .setAccessToken(accessToken)
                .setDid(did)
                .setAlert(alert)
                .setPushFreq(pushFreq);
        if(!TextUtils.isEmpty(sdid)){
            builder.setSdid(sdid);
        }

        if(eventIds!=null){
            builder.addAllEventIds(eventIds);
        }
        if(tt!=null){
            builder.setTt(tt);
        }
        return builder.build();
    }

    /**
     * Reads the wallet balance for the token's account.
     */
    public void balanceGet(String accessToken, OnHeaderRespListener onHeaderRespListener, BaseObserver<BalanceGet.Resp> onPublishListener) {
        BalanceGet.Req req = BalanceGet.Req.newBuilder().setAccessToken(accessToken).build();
        new Pcall<BalanceGet.Req, BalanceGet.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }
    /**
     * Lists balance bills by direction types, order id and time window.
     */
    public void balanceBillList(String accessToken, int page, int pageSize, List<Integer> directionType, long stime, long etime, String orderId, OnHeaderRespListener onHeaderRespListener, BaseObserver<BalanceBillList.Resp> onPublishListener) {
        BalanceBillList.Req req = BalanceBillList.Req.newBuilder()
                .setAccessToken(accessToken)
                .setPage(page)
                .setPageSize(pageSize)
                .addAllDirectionType(directionType)
                .setOrderId(orderId)
                .setStartTime(stime)
                .setEndTime(etime)
                .build();
        new Pcall<BalanceBillList.Req, BalanceBillList.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }
    /**
     * Returning form of the bill list with the same filters.
     */
    public BalanceBillList.Resp balanceBillList(String accessToken, int page, int pageSize, List<Integer> directionType, long stime, long etime, String orderId, OnHeaderRespListener onHeaderRespListener) throws Exception {
        BalanceBillList.Req req = BalanceBillList.Req.newBuilder()
                .setAccessToken(accessToken)
                .setPage(page)
                .setPageSize(pageSize)
                .addAllDirectionType(directionType)
                .setOrderId(orderId)
                .setStartTime(stime)
                .setEndTime(etime)
                .build();
        return new Pcall<BalanceBillList.Req, BalanceBillList.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }
    /**
     * Reuses the bill list endpoint with page 1, size 1 and no time window, so it returns at most
     * one bill matching the directions and order id.
     */
    public BalanceBillList.Resp getTopUpPayType(String accessToken,List<Integer> direction,String orderId, OnHeaderRespListener onHeaderRespListener) throws Exception {
        BalanceBillList.Req req = BalanceBillList.Req.newBuilder()
                .setAccessToken(accessToken)
                .setPage(1)
                .setPageSize(1)
                .addAllDirectionType(direction)
                .setOrderId(orderId)
                .build();
        return new Pcall<BalanceBillList.Req, BalanceBillList.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }
    /**
     * Card number and code go into a nested CardCode. The builder itself is passed, and protobuf
     * builds it when the outer request is built.
     */
    public void topUpCardUst(String accessToken, String number, String vcode, OnHeaderRespListener onHeaderRespListener, BaseObserver<TopUpCardUse.Resp> onPublishListener) {
        CardCode.Builder cardBuilder = CardCode.newBuilder()
                .setNumber(number)
                .setVcode(vcode);
        TopUpCardUse.Req topUpReq = TopUpCardUse.Req.newBuilder()
                .setCardCode(cardBuilder)
                .setAccessToken(accessToken)
                .build();
        new Pcall<TopUpCardUse.Req, TopUpCardUse.Resp>().basePcall(topUpReq, interceptChannel(onHeaderRespListener), onPublishListener);
    }

    /**
     * Pays an order from the balance; price is a float and rate a double, passed through without
     * rounding.
     */
    public void balancePay(String accessToken, String orderId, float price, String unit, double rate, OnHeaderRespListener onHeaderRespListener, BaseObserver<BalancePay.Resp> onPublishListener) {
        BalancePay.Req req = BalancePay.Req.newBuilder()
                .setAccessToken(accessToken)
                .setPrice(price)
                .setUnit(unit)
                .setOrderId(orderId)
                .setRate(rate)
                .build();
        new Pcall<BalancePay.Req, BalancePay.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }

    /**
     * Pages through the registered people list.
     */
    public void getFacePeopleList(String accessToken, int page, int pageSize, OnHeaderRespListener onHeaderRespListener, BaseObserver<PeopleList.Resp> onPublishListener) {
        PeopleList.Req req = PeopleList.Req.newBuilder()
                .setAccessToken(accessToken)
                .setPage(page)
                .setPageSize(pageSize)
                .build();
        new Pcall<PeopleList.Req, PeopleList.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }

    /**
     * Returning form of the people list.
     */
    public PeopleList.Resp getFacePeopleList(String accessToken, int page, int pageSize, OnHeaderRespListener onHeaderRespListener) throws Exception {
        PeopleList.Req req = PeopleList.Req.newBuilder()
                .setAccessToken(accessToken)
                .setPage(page)
                .setPageSize(pageSize)
                .build();
        return new Pcall<PeopleList.Req, PeopleList.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }
    /**
     * Lists the stored faces of one person.
     */
    public PeopleFaceList.Resp getPeopleFace(String accessToken,String peopleId, OnHeaderRespListener onHeaderRespListener) throws Exception {
        PeopleFaceList.Req req = PeopleFaceList.Req.newBuilder()
                .setAccessToken(accessToken)
                .setPeopleId(peopleId)
                .build();
        return new Pcall<PeopleFaceList.Req, PeopleFaceList.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * companyUId is sent as uid. Every string and the tags list must be non-null.
     */
    public void peopleAdd(String accessToken, String companyUId, String name, String idNumber, String email, String mobile, List<Integer> tags, String remark, OnHeaderRespListener onHeaderRespListener, BaseObserver<PeopleAdd.Resp> onPublishListener) {
        PeopleAdd.Req req = PeopleAdd.Req.newBuilder()
                .setAccessToken(accessToken)
                .setUid(companyUId)
                .setName(name)
                .setIdNumber(idNumber)
                .setEmail(email)
                .setMobile(mobile)
                .addAllTags(tags)
                .setRemark(remark)
                .build();
        new Pcall<PeopleAdd.Req, PeopleAdd.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }
    /**
     * Returning form of adding a person.
     */
    public PeopleAdd.Resp peopleAdd(String accessToken, String companyUId, String name, String idNumber, String email, String mobile, List<Integer> tags, String remark, OnHeaderRespListener onHeaderRespListener) throws Exception {
        PeopleAdd.Req req = PeopleAdd.Req.newBuilder()
                .setAccessToken(accessToken)
                .setUid(companyUId)
                .setName(name)
                .setIdNumber(idNumber)
                .setEmail(email)
                .setMobile(mobile)
                .addAllTags(tags)
                .setRemark(remark)
                .build();
        return new Pcall<PeopleAdd.Req, PeopleAdd.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }
    /**
     * Edits a person by peopleId, sending every field again.
     */
    public PeopleEdit.Resp peopleEdit(String accessToken, String peopleId, String name, String idNumber, String email, String mobile, List<Integer> tags, String remark, OnHeaderRespListener onHeaderRespListener) throws Exception {
        PeopleEdit.Req req = PeopleEdit.Req.newBuilder()
                .setAccessToken(accessToken)
                .setPeopleId(peopleId)
                .setName(name)
                .setIdNumber(idNumber)
                .setEmail(email)
                .setMobile(mobile)
                .addAllTags(tags)
                .setRemark(remark)
                .build();
        return new Pcall<PeopleEdit.Req, PeopleEdit.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * faceBody is copied into a ByteString. md5 is whatever the caller computed and is not checked
     * against the bytes here.
     */
    public void peopleFaceAdd(String accessToken, String peopleId, String md5, byte[] faceBody, int faceType, OnHeaderRespListener onHeaderRespListener, BaseObserver<PeopleFaceAdd.Resp> onPublishListener) {
        PeopleFaceAdd.Req req = PeopleFaceAdd.Req.newBuilder()
                .setAccessToken(accessToken)
                .setPeopleId(peopleId)
                .setMd5(md5)
                .setFaceBody(com.google.protobuf.ByteString.copyFrom(faceBody))
                .setFaceType(faceType)
                .build();
        new Pcall<PeopleFaceAdd.Req, PeopleFaceAdd.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }
    /**
     * Returning form of adding a face, with the same copy of the bytes.
     */
    public PeopleFaceAdd.Resp peopleFaceAdd(String accessToken, String peopleId, String md5, byte[] faceBody, int faceType, OnHeaderRespListener onHeaderRespListener) throws Exception {
        PeopleFaceAdd.Req req = PeopleFaceAdd.Req.newBuilder()
                .setAccessToken(accessToken)
                .setPeopleId(peopleId)
                .setMd5(md5)
                .setFaceBody(com.google.protobuf.ByteString.copyFrom(faceBody))
                .setFaceType(faceType)
                .build();
        return new Pcall<PeopleFaceAdd.Req, PeopleFaceAdd.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }
    /**
     * Deletes one face of one person.
     */
    public PeopleFaceDel.Resp peopleFaceDel(String accessToken, String peopleId, String faceId,OnHeaderRespListener onHeaderRespListener) throws Exception {
        PeopleFaceDel.Req req = PeopleFaceDel.Req.newBuilder()
                .setAccessToken(accessToken)
                .setPeopleId(peopleId)
                .setFaceId(faceId)
                .build();
        return new Pcall<PeopleFaceDel.Req, PeopleFaceDel.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Pages through faces of a person as seen by one device.
     */
    public void peopleFaceListAdv(String accessToken, int page, int pageSize, String peopleId,String did,OnHeaderRespListener onHeaderRespListener, BaseObserver<PeopleFaceListAdv.Resp> onPublishListener) {
        PeopleFaceListAdv.Req req = PeopleFaceListAdv.Req.newBuilder()
                .setAccessToken(accessToken)
                .setPeopleId(peopleId)
                .setPage(page)
                .setPageSize(pageSize)
                .setDid(did)
                .build();
        new Pcall<PeopleFaceListAdv.Req, PeopleFaceListAdv.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }

    /**
     * Returning form of the advanced face list.
     */
    public PeopleFaceListAdv.Resp peopleFaceListAdv(String accessToken, int page, int pageSize, String peopleId,String did,OnHeaderRespListener onHeaderRespListener) throws Exception {
        PeopleFaceListAdv.Req req = PeopleFaceListAdv.Req.newBuilder()
                .setAccessToken(accessToken)
                .setPeopleId(peopleId)
                .setPage(page)
                .setPageSize(pageSize)
                .setDid(did)
                .build();
        return new Pcall<PeopleFaceListAdv.Req, PeopleFaceListAdv.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Pages through pass rules.
     */
    public void passRuleList(String accessToken, int page, int pageSize,OnHeaderRespListener onHeaderRespListener, BaseObserver<PassRuleList.Resp> onPublishListener) {
        PassRuleList.Req req = PassRuleList.Req.newBuilder()
                .setAccessToken(accessToken)
                .setPage(page)
                .setPageSize(pageSize)
                .build();
        new Pcall<PassRuleList.Req, PassRuleList.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }

    /**
     * Adds a pass rule with a schedule; tt is required because protobuf rejects a null message.
     */
    public void passRuleAdd(String accessToken, String name, boolean passFlag, Timetask tt,OnHeaderRespListener onHeaderRespListener, BaseObserver<PassRuleAdd.Resp> onPublishListener) {
        PassRuleAdd.Req req = PassRuleAdd.Req.newBuilder()
                .setAccessToken(accessToken)
                .setName(name)
                .setPassFlag(passFlag)
                .setTt(tt)
                .build();
        new Pcall<PassRuleAdd.Req, PassRuleAdd.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }

    /**
     * Edits a pass rule by ruleId; tt must be non-null.
     */
    public void passRuleEdit(String accessToken, String ruleId, String name, boolean passFlag, Timetask tt,OnHeaderRespListener onHeaderRespListener, BaseObserver<PassRuleEdit.Resp> onPublishListener) {
        PassRuleEdit.Req req = PassRuleEdit.Req.newBuilder()
                .setAccessToken(accessToken)
                .setRuleId(ruleId)
                .setName(name)
                .setPassFlag(passFlag)
                .setTt(tt)
                .build();
        new Pcall<PassRuleEdit.Req, PassRuleEdit.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }

    /**
     * Lists the pass rules that apply to one person on one device.
     */
    public void passRuleListByPid(String accessToken, String peopleId,String did,OnHeaderRespListener onHeaderRespListener, BaseObserver<PassRuleListByPID.Resp> onPublishListener) {
        PassRuleListByPID.Req req = PassRuleListByPID.Req.newBuilder()
                .setAccessToken(accessToken)
                .setPeopleId(peopleId)
                .setDid(did)
                .build();
        new Pcall<PassRuleListByPID.Req, PassRuleListByPID.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }
    /**
     * Returning form of the per-person rule list.
     */
    public PassRuleListByPID.Resp passRuleListByPid(String accessToken, String peopleId,String did,OnHeaderRespListener onHeaderRespListener) throws Exception {
        PassRuleListByPID.Req req = PassRuleListByPID.Req.newBuilder()
                .setAccessToken(accessToken)
                .setPeopleId(peopleId)
                .setDid(did)
                .build();
        return new Pcall<PassRuleListByPID.Req, PassRuleListByPID.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Applies action to a rule for a group of people on one device; the ids go in list order.
     */
    public void passRuleSet(String accessToken, String did, String ruleId, List<String> peopleIds, int action,OnHeaderRespListener onHeaderRespListener, BaseObserver<PassRuleSet.Resp> onPublishListener) {
        PassRuleSet.Req req = PassRuleSet.Req.newBuilder()
                .setAccessToken(accessToken)
                .setDid(did)
                .setRuleId(ruleId)
                .addAllPeopleIds(peopleIds)
                .setAction(action)
                .build();
        new Pcall<PassRuleSet.Req, PassRuleSet.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }

    /**
     * Deletes one person.
     */
    public void peopleDel(String accessToken, String peopleId,OnHeaderRespListener onHeaderRespListener, BaseObserver<PeopleDel.Resp> onPublishListener) {
        PeopleDel.Req req = PeopleDel.Req.newBuilder()
                .setAccessToken(accessToken)
                .setPeopleId(peopleId)
                .build();
        new Pcall<PeopleDel.Req, PeopleDel.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }

    /**
     * Deletes one pass rule.
     */
    public void passRuleDel(String accessToken, String ruleId,OnHeaderRespListener onHeaderRespListener, BaseObserver<PassRuleDel.Resp> onPublishListener) {
        PassRuleDel.Req req = PassRuleDel.Req.newBuilder()
                .setAccessToken(accessToken)
                .setRuleId(ruleId)
                .build();
        new Pcall<PassRuleDel.Req, PassRuleDel.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }

    /**
     * Reads tamper state for several device queries.
     */
    public void tamperGet(String accessToken,List<QueryInfo> querys,OnHeaderRespListener onHeaderRespListener, BaseObserver<TamperGet.Resp> onPublishListener) {
        TamperGet.Req req = TamperGet.Req.newBuilder()
                .setAccessToken(accessToken)
                .addAllQuerys(querys)
                .build();
        new Pcall<TamperGet.Req, TamperGet.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }

    /**
     * Sets the tamper state of one device and sub-device.
     */
    public void tamperSet(String accessToken, String did,String sdid,int state,OnHeaderRespListener onHeaderRespListener, BaseObserver<TamperSet.Resp> onPublishListener) {
        TamperSet.Req req = TamperSet.Req.newBuilder()
                .setAccessToken(accessToken)
                .setDid(did)
                .setSdid(sdid)
                .setState(state)
                .build();
        new Pcall<TamperSet.Req, TamperSet.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }

    /**
     * year and month are sent as plain ints with no range check here.
     */
    public void alertCSDays(String accessToken, String did,String sdid,int year, int month,OnHeaderRespListener onHeaderRespListener, BaseObserver<AlertCSDays.Resp> onPublishListener) {
        AlertCSDays.Req req = AlertCSDays.Req.newBuilder()
                .setAccessToken(accessToken)
                .setDid(did)
                .setSdid(sdid)
                .setYear(year)
                .setMonth(month)
                .build();
        new Pcall<AlertCSDays.Req, AlertCSDays.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }

    /**
     * Requests a security code for adding devices.
     */
    public void getAddSecCode(String accessToken,OnHeaderRespListener onHeaderRespListener, BaseObserver<GetAddSeccode.Resp> onPublishListener) {
        GetAddSeccode.Req req = GetAddSeccode.Req.newBuilder()
                .setAccessToken(accessToken)
                .build();
        new Pcall<GetAddSeccode.Req, GetAddSeccode.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }
    /**
     * Looks up the status of a security code.
     */
    public void querySecCode(String accessToken,String secCod,OnHeaderRespListener onHeaderRespListener, BaseObserver<QueryAddSeccode.Resp> onPublishListener) {
        QueryAddSeccode.Req req = QueryAddSeccode.Req.newBuilder()
                .setAccessToken(accessToken)
                .setSecCode(secCod)
                .build();
        new Pcall<QueryAddSeccode.Req, QueryAddSeccode.Resp>().basePcall(req, interceptChannel(onHeaderRespListener), onPublishListener);
    }
    /**
     * Returning form of the security code lookup.
     */
    public QueryAddSeccode.Resp querySecCode(String accessToken,String secCod,OnHeaderRespListener onHeaderRespListener) throws Exception {
        QueryAddSeccode.Req req = QueryAddSeccode.Req.newBuilder()
                .setAccessToken(accessToken)
                .setSecCode(secCod)
                .build();
       return new Pcall<QueryAddSeccode.Req, QueryAddSeccode.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Signed third-party sign-in: platformInfo entries go in order, and login type and OS use the
     * same codes as buildLoginReq.
     */
    public void thirdLogin(int platformType, List<String> platformInfo, String countryCode, RpcApi.LOGIN_TYPE loginType,String loginDeviceid, String loginDeviceinfo, String loginLang,RpcApi.LOGIN_OS os, OnHeaderRespListener onHeaderRespListener, BaseObserver<ThirdLogin.Resp> onPublishListener) {
        long req_time = System.currentTimeMillis() / 1000;
        ThirdLogin.Req.Builder builder = ThirdLogin.Req.newBuilder()
                .setClientId(RpcApi.CLIENT_ID)
                .setReqTime(req_time)
                .setClientSignkey(EncryptUtils.getSignkey(req_time))
                .setCountryCode(countryCode)
                .setLoginDeviceid(loginDeviceid)
                .setLoginDeviceinfo(loginDeviceinfo)
                .setLoginLang(loginLang)
                .setPlatformType(platformType)
                .addAllPlatformInfo(platformInfo);
        switch (loginType) {
            case APP:
                builder.setLoginType(1);
                break;
            case PAD:
                builder.setLoginType(3);
                break;
            default:
                builder.setLoginType(1);
                break;
        }
        switch (os) {
            case ANDPHONE:
                builder.setLoginOs(1);
                break;
            case ANDPAD:
                builder.setLoginOs(2);
                break;
            case ANDPC:
                builder.setLoginOs(3);
                break;
            default:
                builder.setLoginOs(1);
                break;
        }
        new Pcall<ThirdLogin.Req,ThirdLogin.Resp>().basePcall(builder.build(), interceptChannel(onHeaderRespListener), onPublishListener);
    }
    /**
     * Returning form of third-party sign-in with the same codes.
     */
    public ThirdLogin.Resp thirdLogin(int platformType, List<String> platformInfo, String countryCode, RpcApi.LOGIN_TYPE loginType,String loginDeviceid, String loginDeviceinfo, String loginLang,RpcApi.LOGIN_OS os, OnHeaderRespListener onHeaderRespListener) throws Exception {
        long req_time = System.currentTimeMillis() / 1000;
        ThirdLogin.Req.Builder builder = ThirdLogin.Req.newBuilder()
                .setClientId(RpcApi.CLIENT_ID)
                .setReqTime(req_time)
                .setClientSignkey(EncryptUtils.getSignkey(req_time))
                .setCountryCode(countryCode)
                .setLoginDeviceid(loginDeviceid)
                .setLoginDeviceinfo(loginDeviceinfo)
                .setLoginLang(loginLang)
                .setPlatformType(platformType)
                .addAllPlatformInfo(platformInfo);
        switch (loginType) {
            case APP:
                builder.setLoginType(1);
                break;
            case PAD:
                builder.setLoginType(3);
                break;
            default:
                builder.setLoginType(1);
                break;
        }
        switch (os) {
            case ANDPHONE:
                builder.setLoginOs(1);
                break;
            case ANDPAD:
                builder.setLoginOs(2);
                break;
            case ANDPC:
                builder.setLoginOs(3);
                break;
            default:
                builder.setLoginOs(1);
                break;
        }
        return new Pcall<ThirdLogin.Req,ThirdLogin.Resp>().basePcall(builder.build(), interceptChannel(onHeaderRespListener));
    }

    /**
     * Carries an access token plus srcToken, and fixes login type to 1. The OS codes are the same
     * as in buildLoginReq.
     */
    public ReplaceUserLogin.Resp replaceUserLogin(String accessToken,String loginDeviceid, String loginDeviceinfo, String srcToken,String loginLang, RpcApi.LOGIN_OS os, OnHeaderRespListener onHeaderRespListener) throws Exception {
        long req_time = System.currentTimeMillis() / 1000;
        ReplaceUserLogin.Req.Builder builder = ReplaceUserLogin.Req.newBuilder()
                .setAccessToken(accessToken)
                .setLoginType(1)
                .setLoginDeviceid(loginDeviceid)
                .setLoginDeviceinfo(loginDeviceinfo)
                .setLoginLang(loginLang)
                .setSrcToken(srcToken);
        switch (os) {
            case ANDPHONE:
                builder.setLoginOs(1);
                break;
            case ANDPAD:
                builder.setLoginOs(2);
                break;
            case ANDPC:
                builder.setLoginOs(3);
                break;
            default:
                builder.setLoginOs(1);
                break;
        }
        return new Pcall<ReplaceUserLogin.Req,ReplaceUserLogin.Resp>().basePcall(builder.build(), interceptChannel(onHeaderRespListener));
    }

    /**
     * Same fields and codes as thirdLogin, sent through the VelbeVioNew service.
     */
    public VelbeVioNew.Resp thirdLoginNew(int platformType, List<String> platformInfo, String countryCode, RpcApi.LOGIN_TYPE loginType, String loginDeviceid, String loginDeviceinfo, String loginLang, RpcApi.LOGIN_OS os, OnHeaderRespListener onHeaderRespListener) throws Exception {
        long req_time = System.currentTimeMillis() / 1000;
        VelbeVioNew.Req.Builder builder = VelbeVioNew.Req.newBuilder()
                .setClientId(RpcApi.CLIENT_ID)
                .setReqTime(req_time)
                .setClientSignkey(EncryptUtils.getSignkey(req_time))
                .setCountryCode(countryCode)
                .setLoginDeviceid(loginDeviceid)
                .setLoginDeviceinfo(loginDeviceinfo)
                .setLoginLang(loginLang)
                .setPlatformType(platformType)
                .addAllPlatformInfo(platformInfo);
        switch (loginType) {
            case APP:
                builder.setLoginType(1);
                break;
            case PAD:
                builder.setLoginType(3);
                break;
            default:
                builder.setLoginType(1);
                break;
        }
        switch (os) {
            case ANDPHONE:
                builder.setLoginOs(1);
                break;
            case ANDPAD:
                builder.setLoginOs(2);
                break;
            case ANDPC:
                builder.setLoginOs(3);
                break;
            default:
                builder.setLoginOs(1);
                break;
        }
        return new Pcall<VelbeVioNew.Req, VelbeVioNew.Resp>().basePcall(builder.build(), interceptChannel(onHeaderRespListener));
    }


    /**
     * Signed third-party sign-in that also binds an email or mobile number with its verification
     * code; an unknown account type falls back to mobile.
     */
    public void bindLogin(String account, String vcode, RpcApi.ACCOUNT_TYPE accountType,int platformType, List<String> platformInfo, String countryCode, RpcApi.LOGIN_TYPE loginType,String loginDeviceid, String loginDeviceinfo, String loginLang,RpcApi.LOGIN_OS os, OnHeaderRespListener onHeaderRespListener, BaseObserver<BindLogin.Resp> onPublishListener) {
        long req_time = System.currentTimeMillis() / 1000;
        BindLogin.Req.Builder builder = BindLogin.Req.newBuilder()
                .setClientId(RpcApi.CLIENT_ID)
                .setReqTime(req_time)
                .setClientSignkey(EncryptUtils.getSignkey(req_time))
                .setCountryCode(countryCode)
                .setLoginDeviceid(loginDeviceid)
                .setLoginDeviceinfo(loginDeviceinfo)
                .setLoginLang(loginLang)
                .setVcode(vcode)
                .setPlatformType(platformType)
                .addAllPlatformInfo(platformInfo);
        switch (loginType) {
            case APP:
                builder.setLoginType(1);
                break;
            case PAD:
                builder.setLoginType(3);
                break;
            default:
                builder.setLoginType(1);
                break;
        }
        switch (os) {
            case ANDPHONE:
                builder.setLoginOs(1);
                break;
            case ANDPAD:
                builder.setLoginOs(2);
                break;
            case ANDPC:
                builder.setLoginOs(3);
                break;
            default:
                builder.setLoginOs(1);
                break;
        }
        switch (accountType) {
            case EMAIL:
                builder.setEmail(account);
                break;
            case MOBILE:
                builder.setMobile(account);
                break;
            default:
                builder.setMobile(account);
                break;
        }
        new Pcall<BindLogin.Req,BindLogin.Resp>().basePcall(builder.build(), interceptChannel(onHeaderRespListener), onPublishListener);
    }
    /**
     * Returning form of bindLogin.
     */
    public BindLogin.Resp bindLogin(String account, String vcode, RpcApi.ACCOUNT_TYPE accountType,int platformType, List<String> platformInfo, String countryCode, RpcApi.LOGIN_TYPE loginType,String loginDeviceid, String loginDeviceinfo, String loginLang,RpcApi.LOGIN_OS os, OnHeaderRespListener onHeaderRespListener) throws Exception {
        long req_time = System.currentTimeMillis() / 1000;
        BindLogin.Req.Builder builder = BindLogin.Req.newBuilder()
                .setClientId(RpcApi.CLIENT_ID)
                .setReqTime(req_time)
                .setClientSignkey(EncryptUtils.getSignkey(req_time))
                .setCountryCode(countryCode)
                .setLoginDeviceid(loginDeviceid)
                .setLoginDeviceinfo(loginDeviceinfo)
                .setLoginLang(loginLang)
                .setVcode(vcode)
                .setPlatformType(platformType)
                .addAllPlatformInfo(platformInfo);
        switch (loginType) {
            case APP:
                builder.setLoginType(1);
                break;
            case PAD:
                builder.setLoginType(3);
                break;
            default:
                builder.setLoginType(1);
                break;
        }
        switch (os) {
            case ANDPHONE:
                builder.setLoginOs(1);
                break;
            case ANDPAD:
                builder.setLoginOs(2);
                break;
            case ANDPC:
                builder.setLoginOs(3);
                break;
            default:
                builder.setLoginOs(1);
                break;
        }
        switch (accountType) {
            case EMAIL:
                builder.setEmail(account);
                break;
            case MOBILE:
                builder.setMobile(account);
                break;
            default:
                builder.setMobile(account);
                break;
        }
        return new Pcall<BindLogin.Req,BindLogin.Resp>().basePcall(builder.build(), interceptChannel(onHeaderRespListener));
    }

    /**
     * Like bindLogin, but it also registers, sending the password through getStringMD5 as md5Pass.
     */
    public void regBindLogin(String account, String password,String vcode,RpcApi.ACCOUNT_TYPE accountType,int platformType, List<String> platformInfo, String countryCode, RpcApi.LOGIN_TYPE loginType,String loginDeviceid, String loginDeviceinfo, String loginLang,RpcApi.LOGIN_OS os, OnHeaderRespListener onHeaderRespListener, BaseObserver<RegBindLogin.Resp> onPublishListener) {
        long req_time = System.currentTimeMillis() / 1000;
        RegBindLogin.Req.Builder builder = RegBindLogin.Req.newBuilder()
                .setClientId(RpcApi.CLIENT_ID)
                .setReqTime(req_time)
                .setClientSignkey(EncryptUtils.getSignkey(req_time))
                .setCountryCode(countryCode)
                .setLoginDeviceid(loginDeviceid)
                .setLoginDeviceinfo(loginDeviceinfo)
                .setLoginLang(loginLang)
                .setVcode(vcode)
                .setMd5Pass(EncryptUtils.getStringMD5(password))
                .setPlatformType(platformType)
                .addAllPlatformInfo(platformInfo);
        switch (loginType) {
            case APP:
                builder.setLoginType(1);
                break;
            case PAD:
                builder.setLoginType(3);
                break;
            default:
                builder.setLoginType(1);
                break;
        }
        switch (os) {
            case ANDPHONE:
                builder.setLoginOs(1);
                break;
            case ANDPAD:
                builder.setLoginOs(2);
                break;
            case ANDPC:
                builder.setLoginOs(3);
                break;
            default:
                builder.setLoginOs(1);
                break;
        }
        switch (accountType) {
            case EMAIL:
                builder.setEmail(account);
                break;
            case MOBILE:
                builder.setMobile(account);
                break;
            default:
                builder.setMobile(account);
                break;
        }
        new Pcall<RegBindLogin.Req,RegBindLogin.Resp>().basePcall(builder.build(), interceptChannel(onHeaderRespListener), onPublishListener);
    }
    /**
     * Returning form of regBindLogin.
     */
    public RegBindLogin.Resp regBindLogin(String account, String password,String vcode,RpcApi.ACCOUNT_TYPE accountType,int platformType, List<String> platformInfo, String countryCode, RpcApi.LOGIN_TYPE loginType,String loginDeviceid, String loginDeviceinfo, String loginLang,RpcApi.LOGIN_OS os, OnHeaderRespListener onHeaderRespListener) throws Exception {
        long req_time = System.currentTimeMillis() / 1000;
        RegBindLogin.Req.Builder builder = RegBindLogin.Req.newBuilder()
                .setClientId(RpcApi.CLIENT_ID)
                .setReqTime(req_time)
                .setClientSignkey(EncryptUtils.getSignkey(req_time))
                .setCountryCode(countryCode)
                .setLoginDeviceid(loginDeviceid)
                .setLoginDeviceinfo(loginDeviceinfo)
                .setLoginLang(loginLang)
                .setVcode(vcode)
                .setMd5Pass(EncryptUtils.getStringMD5(password))
                .setPlatformType(platformType)
                .addAllPlatformInfo(platformInfo);
        switch (loginType) {
            case APP:
                builder.setLoginType(1);
                break;
            case PAD:
                builder.setLoginType(3);
                break;
            default:
                builder.setLoginType(1);
                break;
        }
        switch (os) {
            case ANDPHONE:
                builder.setLoginOs(1);
                break;
            case ANDPAD:
                builder.setLoginOs(2);
                break;
            case ANDPC:
                builder.setLoginOs(3);
                break;
            default:
                builder.setLoginOs(1);
                break;
        }
        switch (accountType) {
            case EMAIL:
                builder.setEmail(account);
                break;
            case MOBILE:
                builder.setMobile(account);
                break;
            default:
                builder.setMobile(account);
                break;
        }
        return new Pcall<RegBindLogin.Req,RegBindLogin.Resp>().basePcall(builder.build(), interceptChannel(onHeaderRespListener));
    }

    /**
     * pwdcheckKey is getStringMD5 applied to the hashed password joined with the access token, so
     * the same password gives a different key for each token.
     */
    public void passwordCheck(String accessToken, String pwd, OnHeaderRespListener onHeaderRespListener, BaseObserver<PasswordCheck.Resp> onPublishListener) {
        PasswordCheck.Req.Builder builder = PasswordCheck.Req.newBuilder()
                .setAccessToken(accessToken)
                .setPwdcheckKey(EncryptUtils.getStringMD5(EncryptUtils.getStringMD5(pwd)+accessToken));
        new Pcall<PasswordCheck.Req,PasswordCheck.Resp>().basePcall(builder.build(), interceptChannel(onHeaderRespListener), onPublishListener);
    }

    /**
     * Reads device data for a list of devices and one cid; startTime and endTime are ints here.
     */
    public UserGetDeviceData.Resp getDeviceData(String accessToken, int page, int pageSize, int cid, List<UserGetDeviceData.QueryDevice> dids, int startTime, int endTime, OnHeaderRespListener onHeaderRespListener) throws Exception {
        UserGetDeviceData.Req req = UserGetDeviceData.Req.newBuilder()
                .setAccessToken(accessToken)
                .setPage(page)
                .setPageSize(pageSize)
                .setCid(cid)
                .setStartTime(startTime)
                .setEndTime(endTime)
                .addAllDevices(dids)
                .build();
        return new Pcall<UserGetDeviceData.Req,UserGetDeviceData.Resp>()
                .basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Reads message summary counts for one type, without an event filter.
     */
    public GetMsgSummary.Resp getMsgSummary(String accessToken, int msgType, OnHeaderRespListener onHeaderRespListener) throws Exception {
        GetMsgSummary.Req req = GetMsgSummary.Req.newBuilder()
                .setAccessToken(accessToken).setMsgType(msgType)
                .build();
        return new Pcall<GetMsgSummary.Req, GetMsgSummary.Resp>()
                .basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Attaches one device to a node of a named tree.
     */
    public TreeNodeSetDevice.Resp treeNodeSetDevice(String accessToken,String treeCode, int treeId, String did, String sdid, OnHeaderRespListener onHeaderRespListener) throws Exception {
        TreeNodeSetDevice.Req req = TreeNodeSetDevice.Req.newBuilder()
                .setAccessToken(accessToken)
                .setTreeCode(treeCode)
                .setTreeId(treeId)
                .setDid(did)
                .setSdid(sdid)
                .build();
        return new Pcall<TreeNodeSetDevice.Req, TreeNodeSetDevice.Resp>().basePcall(req,interceptChannel(onHeaderRespListener));
    }

    /**
     * Sends a power action to one device.
     */
    public IotPowerSet.Resp iotPowerSet(String accessToken, int action, String did, String sdid, OnHeaderRespListener onHeaderRespListener) throws Exception {
        IotPowerSet.Req req = IotPowerSet.Req.newBuilder()
                .setAccessToken(accessToken)
                .setAction(action)
                .setDid(did)
                .setSdid(sdid)
                .build();
        return new Pcall<IotPowerSet.Req,IotPowerSet.Resp>().basePcall(req,interceptChannel(onHeaderRespListener));
    }

    /**
     * Short overload with no event ids and no cid, so those fields keep protobuf defaults.
     */
    public IotStateGet.Resp iotStateGet(String accessToken, List<Query> queries, OnHeaderRespListener onHeaderRespListener) throws Exception {
        IotStateGet.Req req = IotStateGet.Req.newBuilder()
                .addAllDids(queries)
                .setAccessToken(accessToken)
                .build();
        return new Pcall<IotStateGet.Req, IotStateGet.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * cid is sent as chanSn.
     */
    public IotSwitchCtrl.Resp iotSwitchCtrl(String accessToken, long action, String did, String sdid, long cid, OnHeaderRespListener onHeaderRespListener) throws Exception {
        IotSwitchCtrl.Req req = IotSwitchCtrl.Req.newBuilder()
                .setAccessToken(accessToken)
                .setDid(did)
                .setSdid(sdid)
                .setAction(action)
                .setChanSn(cid)
                .build();
        return new Pcall<IotSwitchCtrl.Req, IotSwitchCtrl.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Sends one ProfileKV with key 5, plan as its int value and an empty string value. No user id
     * is set.
     */
    public ProfileSet.Resp userPlanProfileSet(String accessToken, int plan, OnHeaderRespListener onHeaderRespListener) throws Exception {
        ProfileKV.Builder profileBuilder = ProfileKV.newBuilder();
        profileBuilder.setProfileKey(5).setStringValue("").setInt32Value(plan);
        ProfileSet.Req req = ProfileSet.Req.newBuilder()
                .setAccessToken(accessToken)
                .addProfile(profileBuilder)
                .build();
        return  new Pcall<ProfileSet.Req, ProfileSet.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Same as userPlanProfileSet but with key 4 and status as the value.
     */
    public ProfileSet.Resp personalizedProfileSet(String accessToken, int status, OnHeaderRespListener onHeaderRespListener) throws Exception {
        ProfileKV.Builder profileBuilder = ProfileKV.newBuilder();
        profileBuilder.setProfileKey(4).setStringValue("").setInt32Value(status);
        ProfileSet.Req req = ProfileSet.Req.newBuilder()
                .setAccessToken(accessToken)
                .addProfile(profileBuilder)
                .build();
        return  new Pcall<ProfileSet.Req, ProfileSet.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Sets time zone name, daylight flag and offset on one device.
     */
    public IotTZSet.Resp iotTZSet(String accessToken, String did, String sdid, String timeZone, int dst, int offset, OnHeaderRespListener onHeaderRespListener) throws Exception {
        IotTZSet.Req req = IotTZSet.Req.newBuilder()
                .setAccessToken(accessToken)
                .setDid(did)
                .setSdid(sdid)
                .setTimeZone(timeZone)
                .setDst(dst)
                .setOffset(offset)
                .build();
        return  new Pcall<IotTZSet.Req, IotTZSet.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Lists gifts for the given devices.
     */
    public GiftList.Resp giftList(String accessToken, List<GiftList.Device> devices, OnHeaderRespListener onHeaderRespListener) throws Exception {
        GiftList.Req req = GiftList.Req.newBuilder()
                .setAccessToken(accessToken)
                .addAllDevices(devices)
                .build();
        return new Pcall<GiftList.Req, GiftList.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Claims a gift by code for one device with its subscription info.
     */
    public GiftReceiveAdd.Resp giftReceive(String accessToken, String did, String sdid, String giftCode, GiftReceiveAdd.SubInfo sub, OnHeaderRespListener onHeaderRespListener) throws Exception {
        GiftReceiveAdd.Req req = GiftReceiveAdd.Req.newBuilder()
                .setAccessToken(accessToken)
                .setDid(did)
                .setSdid(sdid)
                .setGiftCode(giftCode)
                .setSub(sub)
                .build();
        return new Pcall<GiftReceiveAdd.Req, GiftReceiveAdd.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Uses the bare channel with no interceptor, so neither headerMap nor a listener is involved.
     * The caller's req_time feeds both the time field and the sign key, and a null req_time throws
     * on unboxing.
     */
    public CountryList.Resp countries(Long req_time, int page, int page_size) throws Exception {
        CountryList.Req req = CountryList.Req.newBuilder()
                .setClientId(RpcApi.CLIENT_ID)
                .setReqTime(req_time)
                .setClientSignkey(EncryptUtils.getSignkey(req_time.longValue()))
                .setPage(page)
                .setPageSize(page_size)
                .build();
        return new Pcall<CountryList.Req, CountryList.Resp>().basePcall(req, mManagedChannel);
    }

    /**
     * Signed check that an account can register; an unknown account type falls back to email.
     */
    public RegCheck.Resp regCheck(String account, String countryCode, RpcApi.ACCOUNT_TYPE accountType, OnHeaderRespListener onHeaderRespListener) throws Exception {
        long req_time = System.currentTimeMillis() / 1000;
        RegCheck.Req.Builder builder = RegCheck.Req.newBuilder()
                .setClientId(RpcApi.CLIENT_ID)
                .setReqTime(req_time)
                .setClientSignkey(EncryptUtils.getSignkey(req_time))
                .setCountryCode(countryCode);

        switch (accountType) {
            case EMAIL:
                builder.setEmail(account);
                break;
            case MOBILE:
                builder.setMobile(account);
                break;
            default:
                builder.setEmail(account);
                break;
        }
        return new Pcall<RegCheck.Req, RegCheck.Resp>().basePcall(builder.build(), interceptChannel(onHeaderRespListener));
    }

    /**
     * Dispenses number portions on one feeder, optionally playing its audio.
     */
    public PetfFeed.Resp petfFeed(String accessToken, String did, String sdid, boolean playAudio, int number, OnHeaderRespListener onHeaderRespListener) throws Exception {
        PetfFeed.Req req = PetfFeed.Req.newBuilder()
                .setAccessToken(accessToken)
                .setDid(did)
                .setSdid(sdid)
                .setPlayAudio(playAudio)
                .setNumber(number)
                .build();
        return new Pcall<PetfFeed.Req, PetfFeed.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Reads the feeder's audio setting.
     */
    public PetfAudioGet.Resp petfAudioGet(String accessToken, String did, String sdid, OnHeaderRespListener onHeaderRespListener) throws Exception {
        PetfAudioGet.Req req = PetfAudioGet.Req.newBuilder()
                .setAccessToken(accessToken)
                .setDid(did)
                .setSdid(sdid)
                .build();
        return new Pcall<PetfAudioGet.Req, PetfAudioGet.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Sets the feeder audio by format fields plus an uploaded file id.
     */
    public PetfAudioSet.Resp petfAudioSet(String accessToken, String did, String sdid, int codec, int rate, int bit, int track, int length, String fileId, OnHeaderRespListener onHeaderRespListener) throws Exception {
        PetfAudioSet.Req req = PetfAudioSet.Req.newBuilder()
                .setAccessToken(accessToken)
                .setDid(did)
                .setSdid(sdid)
                .setCodec(codec)
                .setRate(rate)
                .setBit(bit)
                .setTrack(track)
                .setLength(length)
                .setFileId(fileId)
                .build();
        return new Pcall<PetfAudioSet.Req, PetfAudioSet.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * upFile is copied into a ByteString; fileId, tag and fileName must be non-null.
     */
    public UserUpfile.Resp userUpFile(String accessToken, String fileId, String tag, byte[] upFile, String fileName, OnHeaderRespListener onHeaderRespListener) throws Exception {
        UserUpfile.Req req = UserUpfile.Req.newBuilder()
                .setAccessToken(accessToken)
                .setFileId(fileId)
                .setTag(tag)
                .setUpfile(ByteString.copyFrom(upFile))
                .setName(fileName)
                .build();
        return new Pcall<UserUpfile.Req, UserUpfile.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Downloads a file by id.
     */
    public UserDownfile.Resp userDownFile(String accessToken, String fileId, OnHeaderRespListener onHeaderRespListener) throws Exception {
        UserDownfile.Req req = UserDownfile.Req.newBuilder()
                .setAccessToken(accessToken)
                .setFileId(fileId)
                .build();
        return new Pcall<UserDownfile.Req, UserDownfile.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Pages through places.
     */
    public PlaceList.Resp placeList(String accessToken, int page, int pageSize, OnHeaderRespListener onHeaderRespListener) throws Exception {
        PlaceList.Req req = PlaceList.Req.newBuilder()
                .setAccessToken(accessToken)
                .setPage(page)
                .setPageSize(pageSize)
                .build();
        return new Pcall<PlaceList.Req, PlaceList.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Pages through areas of one place.
     */
    public PlaceAreaList.Resp placeAreaList(String accessToken, String placeId, int page, int pageSize, OnHeaderRespListener onHeaderRespListener) throws Exception {
        PlaceAreaList.Req req = PlaceAreaList.Req.newBuilder()
                .setAccessToken(accessToken)
                .setPlaceId(placeId)
                .setPage(page).setPageSize(pageSize)
                .build();
        return new Pcall<PlaceAreaList.Req, PlaceAreaList.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Lists scenes of a place.
     */
    public SceneList.Resp sceneList(String accessToken, String placeId, OnHeaderRespListener onHeaderRespListener) throws Exception {
        SceneList.Req req = SceneList.Req.newBuilder()
                .setAccessToken(accessToken)
                .setPlaceId(placeId)
                .build();
        return new Pcall<SceneList.Req, SceneList.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Triggers one scene by id.
     */
    public SceneActive.Resp sceneActive(String accessToken, String sceneId, OnHeaderRespListener onHeaderRespListener) throws Exception {
        SceneActive.Req req = SceneActive.Req.newBuilder()
                .setAccessToken(accessToken)
                .setSceneId(sceneId)
                .build();
        return new Pcall<SceneActive.Req, SceneActive.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Lists devices of one area in a place.
     */
    public PlaceDeviceList.Resp placeDeviceList(String accessToken, String placeId, String areaId, OnHeaderRespListener onHeaderRespListener) throws Exception {
        PlaceDeviceList.Req req = PlaceDeviceList.Req.newBuilder()
                .setAccessToken(accessToken)
                .setPlaceId(placeId)
                .setAreaId(areaId)
                .build();
        return new Pcall<PlaceDeviceList.Req, PlaceDeviceList.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Lists security modes of a place.
     */
    public SecurityList.Resp securityList(String accessToken, String placeId, OnHeaderRespListener onHeaderRespListener) throws Exception {
        SecurityList.Req req = SecurityList.Req.newBuilder()
                .setAccessToken(accessToken)
                .setPlaceId(placeId)
                .build();
        return new Pcall<SecurityList.Req, SecurityList.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Switches a place to securityType.
     */
    public SecurityActive.Resp securityActive(String accessToken, String placeId, int securityType, OnHeaderRespListener onHeaderRespListener) throws Exception {
        SecurityActive.Req req = SecurityActive.Req.newBuilder()
                .setAccessToken(accessToken)
                .setPlaceId(placeId)
                .setSecurityType(securityType)
                .build();
        return new Pcall<SecurityActive.Req, SecurityActive.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Lists automation rules of a place.
     */
    public AutoRuleList.Resp autoRuleList(String accessToken, String placeId, OnHeaderRespListener onHeaderRespListener) throws Exception {
        AutoRuleList.Req req = AutoRuleList.Req.newBuilder()
                .setAccessToken(accessToken)
                .setPlaceId(placeId)
                .build();
        return new Pcall<AutoRuleList.Req, AutoRuleList.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Sets the priority and the enable flag of one rule.
     */
    public AutoRuleSet.Resp autoRuleSet(String accessToken, String placeId, String ruleId, int prio, int enable, OnHeaderRespListener onHeaderRespListener) throws Exception {
        AutoRuleSet.Req req = AutoRuleSet.Req.newBuilder()
                .setAccessToken(accessToken)
                .setPlaceId(placeId)
                .setRuleId(ruleId)
                .setEnable(enable)
                .setPrio(prio)
                .build();
        return new Pcall<AutoRuleSet.Req, AutoRuleSet.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Answers a place invitation with state.
     */
    public PlacePeopleInviteConfirm.Resp placePeopleInviteConfirm(String accessToken, String placeId, int state, OnHeaderRespListener onHeaderRespListener) throws Exception {
        PlacePeopleInviteConfirm.Req req = PlacePeopleInviteConfirm.Req.newBuilder()
                .setAccessToken(accessToken)
                .setPlaceId(placeId)
                .setState(state)
                .build();
        return new Pcall<PlacePeopleInviteConfirm.Req, PlacePeopleInviteConfirm.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Applies action to a device in an area of a place.
     */
    public PlaceDeviceSet.Resp placeDeviceSet(String accessToken, String placeId, String areaId, String did, String sdid, int action, OnHeaderRespListener onHeaderRespListener) throws Exception {
        PlaceDeviceSet.Req req = PlaceDeviceSet.Req.newBuilder()
                .setAccessToken(accessToken)
                .setPlaceId(placeId)
                .setAction(action)
                .setAreaId(areaId)
                .setDid(did)
                .setSdid(sdid)
                .build();
        return new Pcall<PlaceDeviceSet.Req, PlaceDeviceSet.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Pages through dates that have GPS history within start and end.
     */
    public GpsGetHistoryDate.Resp gpsGetHistoryDate(String accessToken, String did, String sdid, int page, int pageSize, long start, long end, OnHeaderRespListener onHeaderRespListener) throws Exception {
        GpsGetHistoryDate.Req req = GpsGetHistoryDate.Req.newBuilder()
                .setAccessToken(accessToken)
                .setDid(did)
                .setSdid(sdid)
                .setPage(page)
                .setPageSize(pageSize)
                .setStartTime(start)
                .setEndTime(end)
                .build();
        return new Pcall<GpsGetHistoryDate.Req, GpsGetHistoryDate.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Reads the latest data of one cid for several devices.
     */
    public IotDataLastGet.Resp iotDataLastGet(String accessToken, List<IotDataLastGet.Query> queries, int cid, OnHeaderRespListener onHeaderRespListener) throws Exception {
        IotDataLastGet.Req req = IotDataLastGet.Req.newBuilder()
                .setAccessToken(accessToken)
                .setCid(cid)
                .addAllDids(queries)
                .build();
        return new Pcall<IotDataLastGet.Req, IotDataLastGet.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Sets the action state of one device.
     */
    public SfprActCtrl.Resp sfprActCtrl(String accessToken, String did, String sdid, long state, OnHeaderRespListener onHeaderRespListener) throws Exception {
        SfprActCtrl.Req req = SfprActCtrl.Req.newBuilder()
                .setAccessToken(accessToken)
                .setDid(did)
                .setSdid(sdid)
                .setState(state)
                .build();
        return new Pcall<SfprActCtrl.Req, SfprActCtrl.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Sets the speed of one device.
     */
    public SfprSpeedCtrl.Resp sfprSpeedCtrl(String accessToken, String did, String sdid, long speed, OnHeaderRespListener onHeaderRespListener) throws Exception {
        SfprSpeedCtrl.Req req = SfprSpeedCtrl.Req.newBuilder()
                .setAccessToken(accessToken)
                .setDid(did)
                .setSdid(sdid)
                .setSpeed(speed)
                .build();
        return new Pcall<SfprSpeedCtrl.Req, SfprSpeedCtrl.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Sets the track of one device.
     */
    public SfprTrackCtrl.Resp sfprTrackCtrl(String accessToken, String did, String sdid, long track, OnHeaderRespListener onHeaderRespListener) throws Exception {
        SfprTrackCtrl.Req req = SfprTrackCtrl.Req.newBuilder()
                .setAccessToken(accessToken)
                .setDid(did)
                .setSdid(sdid)
                .setTrack(track)
                .build();
        return new Pcall<SfprTrackCtrl.Req, SfprTrackCtrl.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Plays a file of fileType by name on one device.
     */
    public FilePlay.Resp filePlay(String accessToken, String did, String sdid, long fileType, String fileName, OnHeaderRespListener onHeaderRespListener) throws Exception {
        FilePlay.Req req = FilePlay.Req.newBuilder()
                .setAccessToken(accessToken)
                .setDid(did)
                .setSdid(sdid)
                .setFileType(fileType)
                .setFileName(fileName)
                .build();
        return new Pcall<FilePlay.Req, FilePlay.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Reads model configuration; count is a string and is sent as given.
     */
    public ModelConfigGet.Resp modelConfigGet(String accessToken, String modelCode, String count, OnHeaderRespListener onHeaderRespListener) throws Exception {
        ModelConfigGet.Req req = ModelConfigGet.Req.newBuilder()
                .setAccessToken(accessToken)
                .setModelCode(modelCode)
                .setCount(count)
                .build();
        return new Pcall<ModelConfigGet.Req, ModelConfigGet.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Fetches GPS points at the listed times.
     */
    public GpsGetHistoryPoint.Resp gpsGetHistoryPoint(String accessToken, String did, String sdid, List<Long> times, OnHeaderRespListener onHeaderRespListener) throws Exception {
        GpsGetHistoryPoint.Req req = GpsGetHistoryPoint.Req.newBuilder()
                .setAccessToken(accessToken)
                .setDid(did)
                .setSdid(sdid)
                .addAllTimes(times)
                .build();
        return new Pcall<GpsGetHistoryPoint.Req, GpsGetHistoryPoint.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Reads the account-wide notification settings.
     */
    public UserNotifyGet.Resp userNotifyGet(String accessToken, OnHeaderRespListener onHeaderRespListener) throws Exception {
        UserNotifyGet.Req req = UserNotifyGet.Req.newBuilder()
                .setAccessToken(accessToken)
                .build();
        return new Pcall<UserNotifyGet.Req, UserNotifyGet.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Writes the push flag, frequency and schedules; task must be non-null.
     */
    public UserNotifySet.Resp userNotifySet(String accessToken, boolean push, int pushFreq, List<common.time.Timetask> task, OnHeaderRespListener onHeaderRespListener) throws Exception {
        UserNotifySet.Req req = UserNotifySet.Req.newBuilder()
                .setAccessToken(accessToken)
                .setPush(push)
                .setPushFreq(pushFreq)
                .addAllTt(task)
                .build();
        return new Pcall<UserNotifySet.Req, UserNotifySet.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Sets the subscription flag of an order.
     */
    public OrderUnSub.Resp orderUnSub(String accessToken, String orderId, int isSub, OnHeaderRespListener onHeaderRespListener) throws Exception {
        OrderUnSub.Req req = OrderUnSub.Req.newBuilder()
                .setAccessToken(accessToken)
                .setOrderId(orderId)
                .setIsSub(isSub)
                .build();
        return new Pcall<OrderUnSub.Req, OrderUnSub.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Deletes alerts of one device at the listed point times.
     */
    public IotAlertDel.Resp iotAlertDel(String accessToken, String did, String sdid, List<Long> timeList, OnHeaderRespListener onHeaderRespListener) throws Exception {
        IotAlertDel.Req req = IotAlertDel.Req.newBuilder()
                .setAccessToken(accessToken)
                .setDid(did)
                .setSdid(sdid)
                .addAllPointTime(timeList)
                .build();
        return new Pcall<IotAlertDel.Req, IotAlertDel.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Both byte arrays are copied into ByteStrings, and both must be non-null along with their md5
     * strings.
     */
    public SSWPMapAdd.Resp mapAdd(String accessToken, String did, byte[] data, byte[] dmap, long mapId, String mapMd5, String dmapMd5, String mapName, OnHeaderRespListener onHeaderRespListener) throws Exception {
        SSWPMapAdd.Req req = SSWPMapAdd.Req.newBuilder()
                .setAccessToken(accessToken)
                .setDid(did)
                .setData(ByteString.copyFrom(data))
                .setMapName(mapName)
                .setDmap(ByteString.copyFrom(dmap))
                .setMapId(mapId)
                .setMapMd5(mapMd5)
                .setDmapMd5(dmapMd5)
                .build();
        return new Pcall<SSWPMapAdd.Req, SSWPMapAdd.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Uploads a cleaning record for a map; data is copied and must be non-null.
     */
    public SSWPMapCleanAdd.Resp mapCleanAdd(String accessToken, String did, long mapId, byte[] data, long totalCount, long totalArea, long startTime, long cleanArea, long cleanTime, long cleanDone, OnHeaderRespListener onHeaderRespListener) throws Exception {
        SSWPMapCleanAdd.Req req = SSWPMapCleanAdd.Req.newBuilder()
                .setAccessToken(accessToken)
                .setDid(did)
                .setMapId(mapId)
                .setTotalCount(totalCount)
                .setTotalArea(totalArea)
                .setStartTime(startTime)
                .setCleanArea(cleanArea)
                .setCleanTime(cleanTime)
                .setCleanDone(cleanDone)
                .setData(ByteString.copyFrom(data))
                .build();
        return new Pcall<SSWPMapCleanAdd.Req, SSWPMapCleanAdd.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Pages through cleaning records of a device within a time window.
     */
    public SSWPMapCleanGet.Resp mapCleanGet(String accessToken, int page, int pageSize, long startTime, long endTIme, String did, OnHeaderRespListener onHeaderRespListener) throws Exception {
        SSWPMapCleanGet.Req req = SSWPMapCleanGet.Req.newBuilder()
                .setAccessToken(accessToken)
                .setPage(page)
                .setPageSize(pageSize)
                .setStartTime(startTime)
                .setEndTime(endTIme)
                .setDid(did)
                .build();
        return new Pcall<SSWPMapCleanGet.Req, SSWPMapCleanGet.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Deletes a map by id.
     */
    public SSWPMapDel.Resp mapDel(String accessToken, String did, long mapId, OnHeaderRespListener onHeaderRespListener) throws Exception {
        SSWPMapDel.Req req = SSWPMapDel.Req.newBuilder()
                .setAccessToken(accessToken)
                .setDid(did)
                .setMapId(mapId)
                .build();
        return new Pcall<SSWPMapDel.Req, SSWPMapDel.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Pages through maps, filtered by map id and the isUse flag.
     */
    public SSWPMapGet.Resp mapGet(String accessToken, int page, int pageSize, String did, long mapId, int isUse, OnHeaderRespListener onHeaderRespListener) throws Exception {
        SSWPMapGet.Req req = SSWPMapGet.Req.newBuilder()
                .setAccessToken(accessToken)
                .setPage(page)
                .setPageSize(pageSize)
                .setDid(did)
                .setMapId(mapId)
                .setIsUse(isUse)
                .build();
        return new Pcall<SSWPMapGet.Req, SSWPMapGet.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * data is optional: a null array leaves the data field unset, while the map name and id are
     * still sent.
     */
    public SSWPMapUpdate.Resp mapUpdate(String accessToken, String did, long mapId, byte[] data, String mapName, OnHeaderRespListener onHeaderRespListener) throws Exception {
        SSWPMapUpdate.Req.Builder builder = SSWPMapUpdate.Req.newBuilder()
                .setAccessToken(accessToken)
                .setDid(did)
                .setMapId(mapId)
                .setMapName(mapName);
        if(data != null) {
            builder.setData(ByteString.copyFrom(data));
        }
        SSWPMapUpdate.Req req = builder.build();
        return new Pcall<SSWPMapUpdate.Req, SSWPMapUpdate.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * itemId is sent as kind, restypeUid as clientId and resourceUid as modelCode; tags must be
     * non-null.
     */
    public ResourcesList.Resp resourceList(String accessToken, int page, int pageSize, int itemId, String restypeUid, String resourceUid, List<String> tags, int versionId, OnHeaderRespListener onHeaderRespListener) throws Exception {
        ResourcesList.Req req = ResourcesList.Req.newBuilder()
                .setAccessToken(accessToken)
                .setPage(page)
                .setPageSize(pageSize)
                .setKind(itemId)
                .setClientId(restypeUid)
                .setModelCode(resourceUid)
                .addAllTags(tags)
                .setVersion(versionId)
                .build();
        return new Pcall<ResourcesList.Req, ResourcesList.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Lists devices in the same paging shape as deviceList, through the MaaDeviceList service.
     */
    public MaaDeviceList.Resp maaDeviceList(String accessToken, int page, int pageSize, int getSub, int state, OnHeaderRespListener onHeaderRespListener) throws Exception {
        MaaDeviceList.Req req = MaaDeviceList.Req.newBuilder()
                .setAccessToken(accessToken)
                .setPage(page)
                .setPageSize(pageSize)
                .setGetSub(getSub)
                .setState(state)
                .build();
        return new Pcall<MaaDeviceList.Req, MaaDeviceList.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Reads device info; geRom is sent as getRom.
     */
    public MaaDeviceInfoGet.Resp maaDeviceInfoGet(String accessToken, String did, String sdid, boolean geRom, OnHeaderRespListener onHeaderRespListener) throws Exception {
        MaaDeviceInfoGet.Req req = MaaDeviceInfoGet.Req.newBuilder()
                .setAccessToken(accessToken)
                .setDid(did)
                .setSdid(sdid)
                .setGetRom(geRom)
                .build();
        return new Pcall<MaaDeviceInfoGet.Req, MaaDeviceInfoGet.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Reads thresholds of a class for several devices, filtered by type and mode.
     */
    public ThresholdGet.Resp thresholdGet(String accessToken, String classCode, List<ThresholdGet.Query> queries, int thresholdType, int thresholdMode, int page, int pageSize, OnHeaderRespListener onHeaderRespListener) throws Exception {
        ThresholdGet.Req.Builder req = ThresholdGet.Req.newBuilder()
                .setAccessToken(accessToken)
                .setClassCode(classCode)
                .addAllDids(queries)
                .setThresholdType(thresholdType)
                .setThresholdMode(thresholdMode)
                .setPage(page)
                .setPageSize(pageSize);
        return new Pcall<ThresholdGet.Req, ThresholdGet.Resp>().basePcall(req.build(), interceptChannel(onHeaderRespListener));
    }

    /**
     * Writes threshold configurations for one device and sub-device.
     */
    public ThresholdSet.Resp thresholdSet(String accessToken, String classCode, String did, String sdid, List<ThresholdConf> thresholdConfs, OnHeaderRespListener onHeaderRespListener) throws Exception {
        ThresholdSet.Req.Builder req = ThresholdSet.Req.newBuilder()
                .setAccessToken(accessToken)
                .setClassCode(classCode)
                .setDid(did)
                .setSdid(sdid)
                .addAllThresholds(thresholdConfs);
        return new Pcall<ThresholdSet.Req, ThresholdSet.Resp>().basePcall(req.build(), interceptChannel(onHeaderRespListener));
    }
    /**
     * Sends no access token: sn goes into did, slid into sdid, slatSignKey into the sign key and
     * channel into chno.
     */
    public DeviceSendMsg.Resp deviceSendMsg(String sn, String slid, String slatSignKey, int channel, int eventId, long eventTimeSec, String expConfig, PpiotCmd cmd, OnHeaderRespListener onHeaderRespListener) throws Exception {
        DeviceSendMsg.Req req = DeviceSendMsg.Req.newBuilder()
                .setDid(sn)
                .setSdid(slid)
                .setSlatSignkey(slatSignKey)
                .setChno(channel)
                .setEventId(eventId)
                .setEventTimesec(eventTimeSec)
                .setCmd(cmd)
                .setExpConfig(expConfig)
                .build();
        return new Pcall<DeviceSendMsg.Req, DeviceSendMsg.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Pages through messages of one type, filtered by event ids and a time window.
     */
    public GetMsgList.Resp getMsgList(String accessToken, int page, int pageSize, int msgType, List<Integer> eventIds, long startTime, long endTime, OnHeaderRespListener onHeaderRespListener) throws Exception {
        GetMsgList.Req req = GetMsgList.Req.newBuilder()
                .setAccessToken(accessToken)
                .setPage(page)
                .setPageSize(pageSize)
                .setMsgType(msgType)
                .addAllEventId(eventIds)
                .setStartTime(startTime)
                .setEndTime(endTime)
                .build();
        return new Pcall<GetMsgList.Req, GetMsgList.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Summary overload that also filters by event ids.
     */
    public GetMsgSummary.Resp getMsgSummary(String accessToken, int msgType, List<Integer> eventIds, OnHeaderRespListener onHeaderRespListener) throws Exception {
        GetMsgSummary.Req req = GetMsgSummary.Req.newBuilder()
                .setAccessToken(accessToken)
                .setMsgType(msgType)
                .addAllEventId(eventIds)
                .build();
        return new Pcall<GetMsgSummary.Req, GetMsgSummary.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Marks the listed messages as read.
     */
    public MsgSetRead.Resp msgSetRead(String accessToken, List<String> msgIds, OnHeaderRespListener onHeaderRespListener) throws Exception {
        MsgSetRead.Req req = MsgSetRead.Req.newBuilder()
                .setAccessToken(accessToken)
                .addAllMsgIds(msgIds)
                .build();
        return new Pcall<MsgSetRead.Req, MsgSetRead.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * No access token is sent; type goes into class, and title, body and custom into the message
     * fields.
     */
    public NotifyMessage.Resp notifyMessage(List<String> users, int type, String title, String body, String custom, OnHeaderRespListener onHeaderRespListener) throws Exception {
        NotifyMessage.Req req = NotifyMessage.Req.newBuilder()
                .addAllToUsers(users)
                .setClass_(type)
                .setMsgTitle(title)
                .setMsgContent(body)
                .setMsgCustom(custom)
                .build();
        return new Pcall<NotifyMessage.Req, NotifyMessage.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Reads doorbell pick-up data for the account.
     */
    public GetDoorbellPickup.Resp getDoorbellPickup(String accessToken, OnHeaderRespListener onHeaderRespListener) throws Exception {
        GetDoorbellPickup.Req.Builder builder = GetDoorbellPickup.Req.newBuilder().setAccessToken(accessToken);
        return new Pcall<GetDoorbellPickup.Req, GetDoorbellPickup.Resp>().basePcall(builder.build(), interceptChannel(onHeaderRespListener));
    }

    /**
     * name and did are always set, so both must be non-null even when they are not meant as
     * filters.
     */
    public TreeNodeListDevice.Resp treeNodeListDevice(String accessToken, String treeCode, long treeId, int node, int page, int pageSize, String name, String did, int state, OnHeaderRespListener onHeaderRespListener) throws Exception {
        TreeNodeListDevice.Req req = TreeNodeListDevice.Req.newBuilder()
                .setAccessToken(accessToken)
                .setTreeCode(treeCode)
                .setTreeId(treeId)
                .setNode(node)
                .setPage(page)
                .setPageSize(pageSize)
                .setName(name)
                .setDid(did)
                .setState(state)
                .build();
        return new Pcall<TreeNodeListDevice.Req, TreeNodeListDevice.Resp>().basePcall(req,interceptChannel(onHeaderRespListener));
    }

    /**
     * Queries the ACL of the token's user on one device.
     */
    public TBUserDidAclQuery.Resp tBUserDidAclQuery(String accessToken, String did, String sdid, OnHeaderRespListener onHeaderRespListener) throws Exception {
        TBUserDidAclQuery.Req req = TBUserDidAclQuery.Req.newBuilder()
                .setAccessToken(accessToken)
                .setDid(did)
                .setSdid(sdid)
                .build();
        return new Pcall<TBUserDidAclQuery.Req, TBUserDidAclQuery.Resp>().basePcall(req,interceptChannel(onHeaderRespListener));
    }

    /**
     * Lists tree nodes below parentId.
     */
    public TreeNodeList.Resp treeNodeList(String accessToken, String treeCode, int parentId, int node, OnHeaderRespListener onHeaderRespListener) throws Exception {
        TreeNodeList.Req req = TreeNodeList.Req.newBuilder()
                .setAccessToken(accessToken)
                .setTreeCode(treeCode)
                .setParentId(parentId)
                .setNode(node)
                .build();
        return new Pcall<TreeNodeList.Req, TreeNodeList.Resp>().basePcall(req,interceptChannel(onHeaderRespListener));
    }

    /**
     * Reads one cid for one channel of a device.
     */
    public IotPBarGet.Resp iotPBarGet(String accessToken, String did, String sdid, int chan, int cid, OnHeaderRespListener onHeaderRespListener) throws Exception {
        IotPBarGet.Req req = IotPBarGet.Req.newBuilder()
                .setAccessToken(accessToken)
                .setDid(did)
                .setSdid(sdid)
                .setChan(chan)
                .setCid(cid)
                .build();
        return new Pcall<IotPBarGet.Req, IotPBarGet.Resp>().basePcall(req,interceptChannel(onHeaderRespListener));
    }

    /**
     * Starts cloud playback at playTimems on one channel.
     */
    public CSHistoryPlay.Resp csHistoryPlay(String accessToken, String did, String sdid, int channel, long playTimems, OnHeaderRespListener onHeaderRespListener) throws Exception {
        CSHistoryPlay.Req req = CSHistoryPlay.Req.newBuilder()
                .setAccessToken(accessToken)
                .setDid(did)
                .setSdid(sdid)
                .setChannel(channel)
                .setPlayTimems(playTimems)
                .build();
        return new Pcall<CSHistoryPlay.Req, CSHistoryPlay.Resp>().basePcall(req,interceptChannel(onHeaderRespListener));
    }

    /**
     * Fetches the playback segment after timeStamp.
     */
    public CSHistoryPlayNext.Resp csHistoryPlayNext(String accessToken, String did, String sdid, long timeStamp, int channel, OnHeaderRespListener onHeaderRespListener) throws Exception {
        CSHistoryPlayNext.Req req = CSHistoryPlayNext.Req.newBuilder()
                .setAccessToken(accessToken)
                .setDid(did)
                .setSdid(sdid)
                .setTimestamp(timeStamp)
                .setChannel(channel)
                .build();
        return new Pcall<CSHistoryPlayNext.Req, CSHistoryPlayNext.Resp>().basePcall(req,interceptChannel(onHeaderRespListener));
    }

    /**
     * Pages through recorded ranges of one day on one channel.
     */
    public CSHistoryRange.Resp csHistoryRange(String accessToken, String did, String sdid, int channel, int page, int pageSize, int day, OnHeaderRespListener onHeaderRespListener) throws Exception {
        CSHistoryRange.Req req = CSHistoryRange.Req.newBuilder()
                .setAccessToken(accessToken)
                .setDid(did)
                .setSdid(sdid)
                .setChannel(channel)
                .setDay(day)
                .setPage(page)
                .setPageSize(pageSize)
                .build();
        return new Pcall<CSHistoryRange.Req, CSHistoryRange.Resp>().basePcall(req,interceptChannel(onHeaderRespListener));
    }


    /**
     * Fetches command sets for several model and class codes.
     */
    public ModelGetCmdSet.Resp modelGetCmdSet(String accessToken, List<String> modelCodes, List<String> classCodes, OnHeaderRespListener onHeaderRespListener) throws Exception {
        ModelGetCmdSet.Req req = ModelGetCmdSet.Req.newBuilder()
                .setAccessToken(accessToken)
                .addAllModelCode(modelCodes)
                .addAllClassCode(classCodes)
                .build();
        return new Pcall<ModelGetCmdSet.Req, ModelGetCmdSet.Resp>().basePcall(req,interceptChannel(onHeaderRespListener));
    }

    /**
     * Fetches pictures for the listed devices.
     */
    public IpcPicList.Resp ipcPicList(String accessToken, List<String> dids, OnHeaderRespListener onHeaderRespListener) throws Exception {
        IpcPicList.Req req = IpcPicList.Req.newBuilder()
                .setAccessToken(accessToken)
                .addAllDids(dids)
                .build();
        return new Pcall<IpcPicList.Req, IpcPicList.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Pages through objects known to one device.
     */
    public DeviceObjectList.Resp deviceObjList(String accessToken, int page, int pageSize, String did, String sdid, OnHeaderRespListener onHeaderRespListener) throws Exception {
        DeviceObjectList.Req req = DeviceObjectList.Req.newBuilder()
                .setAccessToken(accessToken)
                .setPage(page)
                .setPageSize(pageSize)
                .setDid(did)
                .setSdid(sdid)
                .build();
        return new Pcall<DeviceObjectList.Req, DeviceObjectList.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Reads service data usage for the listed devices.
     */
    public USDeviceFlowGet.Resp uSDeviceFlowGet(String accessToken, List<String> dids, OnHeaderRespListener onHeaderRespListener) throws Exception {
        USDeviceFlowGet.Req req = USDeviceFlowGet.Req.newBuilder()
                .setAccessToken(accessToken)
                .addAllDid(dids)
                .build();
        return new Pcall<USDeviceFlowGet.Req, USDeviceFlowGet.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Links linkDid to did.
     */
    public DevlinkAdd.Resp devLinkAdd(String accessToken, String did, String linkDid, OnHeaderRespListener onHeaderRespListener) throws Exception {
        DevlinkAdd.Req req = DevlinkAdd.Req.newBuilder()
                .setAccessToken(accessToken)
                .setDid(did)
                .setLinkDid(linkDid)
                .build();
        return new Pcall<DevlinkAdd.Req, DevlinkAdd.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Removes the link between did and linkDid.
     */
    public DevlinkDel.Resp devLinkDel(String accessToken, String did, String linkDid, OnHeaderRespListener onHeaderRespListener) throws Exception {
        DevlinkDel.Req req = DevlinkDel.Req.newBuilder()
                .setAccessToken(accessToken)
                .setDid(did)
                .setLinkDid(linkDid)
                .build();
        return new Pcall<DevlinkDel.Req, DevlinkDel.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Reads config cids of one device, given as a QueryDevice.
     */
    public DSGetConfigByUser.Resp dSGetConfigByUser(String accessToken, common.device.QueryDevice device, List<Integer> cids, OnHeaderRespListener onHeaderRespListener) throws Exception {
        DSGetConfigByUser.Req req = DSGetConfigByUser.Req.newBuilder()
                .setAccessToken(accessToken)
                .addAllQcid(cids)
                .setQdi(device)
                .build();
        return new Pcall<DSGetConfigByUser.Req, DSGetConfigByUser.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Writes a list of prebuilt PpiotCmd configs to one device.
     */
    public DSSetConfigByUser.Resp dSSetConfigByUser(String accessToken, common.device.QueryDevice device, List<PpiotCmd> confs, OnHeaderRespListener onHeaderRespListener) throws Exception {
        DSSetConfigByUser.Req req = DSSetConfigByUser.Req.newBuilder()
                .setAccessToken(accessToken)
                .setSdi(device)
                .addAllConfs(confs)
                .build();
        return new Pcall<DSSetConfigByUser.Req, DSSetConfigByUser.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Registers the login device id for push delivery.
     */
    public UserPushToken.Resp userPushToken(String accessToken, String loginDeviceid, OnHeaderRespListener onHeaderRespListener) throws Exception {
        UserPushToken.Req req = UserPushToken.Req.newBuilder()
                .setAccessToken(accessToken)
                .setLoginDeviceid(loginDeviceid)
                .build();
        return new Pcall<UserPushToken.Req, UserPushToken.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Reports a log file name for the user.
     */
    public LogFileUser.Resp logFileUser(String accessToken, String fileName, OnHeaderRespListener onHeaderRespListener) throws Exception {
        LogFileUser.Req req = LogFileUser.Req.newBuilder()
                .setAccessToken(accessToken)
                .setFileName(fileName)
                .build();
        return new Pcall<LogFileUser.Req, LogFileUser.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Wraps did alone in a QueryDevice, so no sub-device id is sent, and attaches one config
     * command.
     */
    public IotConfigSet.Resp iotConfigSet(String accessToken, String did, PpiotCmd cmd, OnHeaderRespListener onHeaderRespListener) throws Exception {
        IotConfigSet.Req req = IotConfigSet.Req.newBuilder()
                .setAccessToken(accessToken)
                .setSdi(common.device.QueryDevice.newBuilder().setDid(did).build())
                .setConfs(cmd)
                .build();
        return new Pcall<IotConfigSet.Req, IotConfigSet.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Queries command ids for several devices.
     */
    public IotCmdQueryUid.Resp iotCmdQueryUid(String accessToken, List<IotCmdQueryUid.Query> querys, OnHeaderRespListener onHeaderRespListener) throws Exception {
        IotCmdQueryUid.Req req = IotCmdQueryUid.Req.newBuilder()
                .setAccessToken(accessToken)
                .addAllQuerys(querys)
                .build();
        return new Pcall<IotCmdQueryUid.Req, IotCmdQueryUid.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Lists user services, with every filter always set from the arguments.
     */
    public UServiceList.Resp uServiceList(String accessToken, int status, int page, int pageSize, String serviceId, int serviceType, int serviceGroup, int bindType, String bindValue, int isGift, int noExpired, OnHeaderRespListener onHeaderRespListener) throws Exception {
        UServiceList.Req req = UServiceList.Req.newBuilder()
                .setAccessToken(accessToken)
                .setPage(page)
                .setPageSize(pageSize)
                .setServiceId(serviceId)
                .setServiceType(serviceType)
                .setServiceGroup(serviceGroup)
                .setBindType(bindType)
                .setBindValue(bindValue)
                .setIsGift(isGift)
                .setNoExpired(noExpired)
                .setStatus(status)
                .build();
        return new Pcall<UServiceList.Req, UServiceList.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Reads the count of unread feedback.
     */
    public UnReadNum.Resp feedbackUnReadNum(String accessToken, OnHeaderRespListener onHeaderRespListener) throws Exception {
        UnReadNum.Req req = UnReadNum.Req.newBuilder()
                .setAccessToken(accessToken)
                .build();
        return new Pcall<UnReadNum.Req, UnReadNum.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Integer parameters are unboxed by the setters, so any null one throws; bindInfo must be
     * non-null.
     */
    public PMServiceList.Resp pmServiceList(String accessToken, Integer page, Integer pageSize, String serviceId, Integer serviceType, Integer serviceGroup, Integer isGift, Integer noExpired, Integer status, Integer canBind, Integer grade, BindInfo bindInfo, Integer serviceQueryType, OnHeaderRespListener onHeaderRespListener) throws Exception {
        PMServiceList.Req req = PMServiceList.Req.newBuilder()
                .setAccessToken(accessToken)
                .setPage(page)
                .setPageSize(pageSize)
                .setServiceId(serviceId)
                .setServiceType(serviceType)
                .setServiceGroup(serviceGroup)
                .setIsGift(isGift)
                .setNoExpired(noExpired)
                .setStatus(status)
                .setCanBind(canBind)
                .setGrade(grade)
                .setBindInfo(bindInfo)
                .setServiceQueryType(serviceQueryType)
                .build();
        return new Pcall<PMServiceList.Req, PMServiceList.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Reads service data usage for one device.
     */
    public PMFlowGet.Resp pmFlowGet(String accessToken, String did, OnHeaderRespListener onHeaderRespListener) throws Exception {
        PMFlowGet.Req req = PMFlowGet.Req.newBuilder()
                .setAccessToken(accessToken)
                .setDid(did)
                .build();
        return new Pcall<PMFlowGet.Req, PMFlowGet.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Checks the app version for one package and store.
     */
    public AppVerCheck.Resp appVerCheck(String accessToken, String packageName, int appType, int storeId, String ver, OnHeaderRespListener onHeaderRespListener) throws Exception {
        AppVerCheck.Req req = AppVerCheck.Req.newBuilder()
                .setAccessToken(accessToken)
                .setPackageName(packageName)
                .setAppType(appType)
                .setStoreId(storeId)
                .setVer(ver)
                .build();
        return new Pcall<AppVerCheck.Req, AppVerCheck.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Shortcut that fixes bind type 1 and gift type 1.
     */
    public PMGiftList.Resp pmGiftList(String accessToken, String bindObj, OnHeaderRespListener onHeaderRespListener) throws Exception {
        return pmGiftList(accessToken, bindObj, 1, 1, onHeaderRespListener);
    }

    /**
     * Wraps bindObj and bindType in a BindInfo, then sends it with the gift type.
     */
    public PMGiftList.Resp pmGiftList(String accessToken, String bindObj, int bindType, int giftType, OnHeaderRespListener onHeaderRespListener) throws Exception {
        BindInfo bindInfo = BindInfo.newBuilder()
                .setBindObj(bindObj)
                .setBindType(bindType)
                .build();
        PMGiftList.Req req = PMGiftList.Req.newBuilder()
                .setAccessToken(accessToken)
                .setGiftType(giftType)
                .setBindInfo(bindInfo)
                .build();
        return new Pcall<PMGiftList.Req, PMGiftList.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    /**
     * Shortcut that fixes bind type 1.
     */
    public PMGiftReceive.Resp pmGiftReceive(String accessToken, String giftId, String bindObj, OnHeaderRespListener onHeaderRespListener) throws Exception {
        return pmGiftReceive(accessToken, giftId, bindObj, 1, onHeaderRespListener);
    }

    /**
     * Wraps bindObj and bindType in a BindInfo and claims giftId for it.
     */
    public PMGiftReceive.Resp pmGiftReceive(String accessToken, String giftId, String bindObj, int bindType, OnHeaderRespListener onHeaderRespListener) throws Exception {
        BindInfo bindInfo = BindInfo.newBuilder()
                .setBindObj(bindObj)
                .setBindType(bindType)
                .build();
        PMGiftReceive.Req req = PMGiftReceive.Req.newBuilder()
                .setAccessToken(accessToken)
                .setBindInfo(bindInfo)
                .setGiftId(giftId)
                .build();
        return new Pcall<PMGiftReceive.Req, PMGiftReceive.Resp>().basePcall(req, interceptChannel(onHeaderRespListener));
    }

    public void appConfigGet(String accessToken, OnHeaderRespListener onHeaderRespListener, BaseObserver<AppConfigGet.Resp> onPublishListener) {
        // No request is sent.
    }

    public void appConfigSet(String accessToken, String config, OnHeaderRespListener onHeaderRespListener, BaseObserver<AppConfigSet.Resp> onPublishListener) {
        // No request is sent.
    }

    public void codeLogin(String account, String vcode, String countryCode, RpcApi.LOGIN_TYPE loginType, RpcApi.ACCOUNT_TYPE accountType, String loginDeviceid, String loginDeviceinfo, String loginLang, RpcApi.LOGIN_OS os, OnHeaderRespListener onHeaderRespListener, BaseObserver<CodeLogin.Resp> onPublishListener) {
        // No request is sent.
    }

    public void processVcode(String account, String countryCode, RpcApi.ACCOUNT_TYPE accountType, int vcodeClass, String vcode, OnHeaderRespListener onHeaderRespListener, BaseObserver<ProcessVcode.Resp> onPublishListener) {
        // No request is sent.
    }

    public void unRegister(String account, String countryCode, RpcApi.ACCOUNT_TYPE accountType, OnHeaderRespListener onHeaderRespListener, BaseObserver<UnRegister.Resp> onPublishListener) {
        // No request is sent.
    }

    public void userDeviceAcl(String accessToken, long aclId, String did, long aclValue, String uid, OnHeaderRespListener onHeaderRespListener, BaseObserver<UserDeviceAcl.Resp> onPublishListener) {
        // No request is sent.
    }
}
