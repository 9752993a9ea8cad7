/*
 * Builds every screen's view model from one Application object held by a process-wide singleton
 * factory. Callers get the factory through getInstance, which creates it once under a class-level
 * lock and then returns the same object, and pass it to a ViewModelProvider. The provider calls
 * create only when its store has no instance for the requested class yet. create runs a chain of
 * isAssignableFrom tests from top to bottom and builds the first listed class that can serve the
 * request, passing the stored Application as the only constructor argument. Any class that is not
 * listed ends in an IllegalArgumentException, so a new view model needs both an import and a
 * branch here before a screen can request it.
 */
package com.xc.august.smart.mvvm.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.xc.august.smart.mvvm.viewmodel.AboutUsViewModel
import com.xc.august.smart.mvvm.viewmodel.AccountSecurityViewModel
import com.xc.august.smart.mvvm.viewmodel.AdviceAddAViewModel
import com.xc.august.smart.mvvm.viewmodel.AlertMessage2ViewModel
import com.xc.august.smart.mvvm.viewmodel.AlertMessageViewModel
import com.xc.august.smart.mvvm.viewmodel.AssociatedDeviceViewModel
import com.xc.august.smart.mvvm.viewmodel.BaseIPCViewModel
import com.xc.august.smart.mvvm.viewmodel.BindPlatformAccountViewModel
import com.xc.august.smart.mvvm.viewmodel.BindPlatformCodeViewModel
import com.xc.august.smart.mvvm.viewmodel.BindPlatformPasswordViewModel
import com.xc.august.smart.mvvm.viewmodel.BindViewModel
import com.xc.august.smart.mvvm.viewmodel.BleScanDeviceViewModel
import com.xc.august.smart.mvvm.viewmodel.CarIpcViewModel
import com.xc.august.smart.mvvm.viewmodel.CarRouteDetailModel
import com.xc.august.smart.mvvm.viewmodel.ChangePhoneViewModel
import com.xc.august.smart.mvvm.viewmodel.ChangePwdViewModel
import com.xc.august.smart.mvvm.viewmodel.CloudBigPicViewModel
import com.xc.august.smart.mvvm.viewmodel.CloudHistoryVideoViewModel
import com.xc.august.smart.mvvm.viewmodel.CloudPlaybackViewModel
import com.xc.august.smart.mvvm.viewmodel.CloudVideoOrderListViewModel
import com.xc.august.smart.mvvm.viewmodel.CloudVideoOrderViewModel
import com.xc.august.smart.mvvm.viewmodel.CodeVerifyViewModel
import com.xc.august.smart.mvvm.viewmodel.ConsumeDetailViewModel
import com.xc.august.smart.mvvm.viewmodel.CoonDeviceWifiViewModel
import com.xc.august.smart.mvvm.viewmodel.CountriesViewModel
import com.xc.august.smart.mvvm.viewmodel.CreditCardPayViewModel
import com.xc.august.smart.mvvm.viewmodel.DetectSettingViewModel
import com.xc.august.smart.mvvm.viewmodel.DeviceAddTypeViewModel
import com.xc.august.smart.mvvm.viewmodel.DeviceConnModel
import com.xc.august.smart.mvvm.viewmodel.DeviceImagesViewModel
import com.xc.august.smart.mvvm.viewmodel.DeviceInfoViewModel
import com.xc.august.smart.mvvm.viewmodel.DeviceInitViewModel
import com.xc.august.smart.mvvm.viewmodel.DeviceSettingShareViewModel
import com.xc.august.smart.mvvm.viewmodel.DeviceSettingViewModel
import com.xc.august.smart.mvvm.viewmodel.DeviceSystemSettingViewModel
import com.xc.august.smart.mvvm.viewmodel.DoorBellCallViewModel
import com.xc.august.smart.mvvm.viewmodel.DoorBellViewModel
import com.xc.august.smart.mvvm.viewmodel.DoorLockNextViewModel
import com.xc.august.smart.mvvm.viewmodel.DoorLockRecordViewModel
import com.xc.august.smart.mvvm.viewmodel.DoorLockViewModel
import com.xc.august.smart.mvvm.viewmodel.DoorUserConfigNewViewModel
import com.xc.august.smart.mvvm.viewmodel.DoorUserSubViewModel
import com.xc.august.smart.mvvm.viewmodel.FaceManageViewModel
import com.xc.august.smart.mvvm.viewmodel.FaceNewViewModel
import com.xc.august.smart.mvvm.viewmodel.FeedbackAddViewModel
import com.xc.august.smart.mvvm.viewmodel.FeedbackAdviceDetailViewModel
import com.xc.august.smart.mvvm.viewmodel.FeedbackAdviceViewModel
import com.xc.august.smart.mvvm.viewmodel.FeedbackDeviceViewModel
import com.xc.august.smart.mvvm.viewmodel.FeedbackTypeViewModel
import com.xc.august.smart.mvvm.viewmodel.FirmwareVersionViewModel
import com.xc.august.smart.mvvm.viewmodel.ForgetPwdViewModel
import com.xc.august.smart.mvvm.viewmodel.GiftReceiveViewModel
import com.xc.august.smart.mvvm.viewmodel.GoogleLoginViewModel
import com.xc.august.smart.mvvm.viewmodel.GuardingModeViewModel
import com.xc.august.smart.mvvm.viewmodel.HistoryVideoViewModel
import com.xc.august.smart.mvvm.viewmodel.HomeSmartViewModel
import com.xc.august.smart.mvvm.viewmodel.HomeViewModel
import com.xc.august.smart.mvvm.viewmodel.HomeViewModel2
import com.xc.august.smart.mvvm.viewmodel.HomeViewModelForB
import com.xc.august.smart.mvvm.viewmodel.HomeZoomDeviceViewModel
import com.xc.august.smart.mvvm.viewmodel.HomeZoomIpcDeviceViewModel
import com.xc.august.smart.mvvm.viewmodel.HotImageIpcViewModel
import com.xc.august.smart.mvvm.viewmodel.HotImageValveSettingViewModel
import com.xc.august.smart.mvvm.viewmodel.IPCViewModel
import com.xc.august.smart.mvvm.viewmodel.InductionListViewModel
import com.xc.august.smart.mvvm.viewmodel.InfraredNightVisionViewModel
import com.xc.august.smart.mvvm.viewmodel.LampAndSwitchSettingViewModel
import com.xc.august.smart.mvvm.viewmodel.LanBallCloudViewModel
import com.xc.august.smart.mvvm.viewmodel.LanBallHistoryViewModel
import com.xc.august.smart.mvvm.viewmodel.LanBallIpcViewModel
import com.xc.august.smart.mvvm.viewmodel.LanBallLinkageViewModel
import com.xc.august.smart.mvvm.viewmodel.LanScanDeviceViewModel
import com.xc.august.smart.mvvm.viewmodel.LanguageSwitchViewModel
import com.xc.august.smart.mvvm.viewmodel.LoginViewModel
import com.xc.august.smart.mvvm.viewmodel.MainViewModel
import com.xc.august.smart.mvvm.viewmodel.ManualInputViewModel
import com.xc.august.smart.mvvm.viewmodel.MemberScanCodeViewModel
import com.xc.august.smart.mvvm.viewmodel.MessageViewModel
import com.xc.august.smart.mvvm.viewmodel.MineViewModel
import com.xc.august.smart.mvvm.viewmodel.MoreServiceViewModel
import com.xc.august.smart.mvvm.viewmodel.MotionZoneViewModel
import com.xc.august.smart.mvvm.viewmodel.MultipleIpcFragmentViewModel
import com.xc.august.smart.mvvm.viewmodel.MultipleIpcViewModel
import com.xc.august.smart.mvvm.viewmodel.PanoramicIpcViewModel
import com.xc.august.smart.mvvm.viewmodel.PatternLockViewModel
import com.xc.august.smart.mvvm.viewmodel.PayViewModel
import com.xc.august.smart.mvvm.viewmodel.PersonalInformationViewModel
import com.xc.august.smart.mvvm.viewmodel.PictureFlipViewModel
import com.xc.august.smart.mvvm.viewmodel.PirViewModel
import com.xc.august.smart.mvvm.viewmodel.PlaceAddDeviceViewModel
import com.xc.august.smart.mvvm.viewmodel.PlaybackViewModel
import com.xc.august.smart.mvvm.viewmodel.PowerFrequencyViewModel
import com.xc.august.smart.mvvm.viewmodel.PushSwitchViewModel
import com.xc.august.smart.mvvm.viewmodel.QRCodeCardViewModel
import com.xc.august.smart.mvvm.viewmodel.RecordAudioViewModel
import com.xc.august.smart.mvvm.viewmodel.RecordVideoTimeViewModel
import com.xc.august.smart.mvvm.viewmodel.RegisterCodeViewModel
import com.xc.august.smart.mvvm.viewmodel.RegisterPasswordViewModel
import com.xc.august.smart.mvvm.viewmodel.RegisterViewModel
import com.xc.august.smart.mvvm.viewmodel.SDMessage2ViewModel
import com.xc.august.smart.mvvm.viewmodel.SDMessageViewModel
import com.xc.august.smart.mvvm.viewmodel.SDTipViewModel
import com.xc.august.smart.mvvm.viewmodel.SDViewModel
import com.xc.august.smart.mvvm.viewmodel.SafeTipViewModel
import com.xc.august.smart.mvvm.viewmodel.ScanCodeViewModel
import com.xc.august.smart.mvvm.viewmodel.SetDeviceWifiViewModel
import com.xc.august.smart.mvvm.viewmodel.ShareAgreeViewModel
import com.xc.august.smart.mvvm.viewmodel.ShareDeviceViewModel
import com.xc.august.smart.mvvm.viewmodel.ShareManagerViewModel
import com.xc.august.smart.mvvm.viewmodel.SharePermissionViewModel
import com.xc.august.smart.mvvm.viewmodel.ShareUserAddViewModel
import com.xc.august.smart.mvvm.viewmodel.ShareUserInfoViewModel
import com.xc.august.smart.mvvm.viewmodel.ShareUserListViewModel
import com.xc.august.smart.mvvm.viewmodel.SmartLampViewModel
import com.xc.august.smart.mvvm.viewmodel.SocketViewModel
import com.xc.august.smart.mvvm.viewmodel.SplashViewModel
import com.xc.august.smart.mvvm.viewmodel.StandbyScreenViewModel
import com.xc.august.smart.mvvm.viewmodel.SubShowSwitchModel
import com.xc.august.smart.mvvm.viewmodel.SwitchCountdownViewModel
import com.xc.august.smart.mvvm.viewmodel.SwitchViewModel
import com.xc.august.smart.mvvm.viewmodel.TimeSetViewModel
import com.xc.august.smart.mvvm.viewmodel.TimeZoneViewModel
import com.xc.august.smart.mvvm.viewmodel.TimerListViewModel
import com.xc.august.smart.mvvm.viewmodel.TimerViewModel
import com.xc.august.smart.mvvm.viewmodel.TopUpCardViewModel
import com.xc.august.smart.mvvm.viewmodel.TopUpOnlineViewModel
import com.xc.august.smart.mvvm.viewmodel.TrafficRulesDeviceViewModel
import com.xc.august.smart.mvvm.viewmodel.TrafficRulesNewViewModel
import com.xc.august.smart.mvvm.viewmodel.TrafficRulesViewModel
import com.xc.august.smart.mvvm.viewmodel.UniformResetDeviceViewModel
import com.xc.august.smart.mvvm.viewmodel.VerifyCodeViewModel
import com.xc.august.smart.mvvm.viewmodel.VideoRecordPlanViewModel
import com.xc.august.smart.mvvm.viewmodel.VolumeViewModel
import com.xc.august.smart.mvvm.viewmodel.WalletConsumeViewModel
import com.xc.august.smart.mvvm.viewmodel.WalletServiceViewModel
import com.xc.august.smart.mvvm.viewmodel.WalletTopUpViewModel
import com.xc.august.smart.mvvm.viewmodel.WalletViewModel
import com.xc.august.smart.mvvm.viewmodel.WebViewModel
import com.xc.august.smart.mvvm.viewmodel.WithoutDisturbViewModel
import com.xc.august.smart.mvvm.viewmodel.WlanGetViewModel
import com.xc.august.smart.mvvm.viewmodel.WlanQrCodeViewModel
import com.xc.august.smart.mvvm.viewmodel.WlanSettingViewModel
import com.xc.august.smart.mvvm.viewmodel.WlanViewModel

/**
 * The constructor is private, so getInstance is the only way in, and the whole process shares one
 * factory and one Application reference. NewInstanceFactory supplies the Factory contract. This
 * create override does not call super, so the parent's reflective construction is not used here,
 * and every class must be reached through a branch below.
 */
class ViewModelFactory private constructor(
    private val application: Application
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Holds the single factory for as long as this class stays loaded, which keeps the stored
     * Application reachable for that time too.
     */
    companion object {
        @Volatile
        private var INSTANCE: ViewModelFactory? = null

        /**
         * Returns the shared factory and creates it on the first call. The argument matters only
         * on that first call. Later calls return the existing instance and ignore the Application
         * they pass, so every view model is built with the first Application seen.
         */
        fun getInstance(application: Application): ViewModelFactory {
            // This is the fast path. Once INSTANCE is set, the elvis returns it without taking the
            // lock, so only callers that read null compete for the monitor on the class object.
            return INSTANCE ?: synchronized(ViewModelFactory::class.java) {
                // This is the second check, inside the lock. If threads A and B both read null at
                // the same moment, A enters first, builds the factory and stores it. B then
                // enters, finds INSTANCE set here and returns A's object instead of building a
                // second one.
                INSTANCE ?: ViewModelFactory(application).also {
                    // The assignment happens inside also, before the block returns, so the stored
                    // instance and the returned instance are the same object.
                    INSTANCE = it
                }
            }
        }
    }

    /**
     * The cast at the end of create cannot be checked at run time because T is erased. This
     * suppresses the warning for that cast, within create only.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Branches are tried in source order and the first true test wins.
        // modelClass.isAssignableFrom(X) is true when X is the requested class or a subtype of it.
        // So a request reaches its own branch unless an earlier branch lists one of its
        // subclasses. A request for a shared supertype, ViewModel itself for example, gets
        // whichever listed subclass comes first. Each branch builds a new object. Reuse across
        // configuration changes comes from the provider's store, not from here.
        val vm = when {
            // Example: get(LoginViewModel::class.java) matches on this first test and returns
            // LoginViewModel(application), and no later branch is evaluated.
            modelClass.isAssignableFrom(LoginViewModel::class.java) -> {
                // Every branch passes this same stored Application, so each view model built here
                // receives the Application and no activity or fragment.
                LoginViewModel(application)
            }
            // The constructor calls are where each class's signature is fixed: every listed class
            // must have a constructor that takes exactly one Application, or this file does not
            // compile.
            modelClass.isAssignableFrom(ForgetPwdViewModel::class.java) -> {
                ForgetPwdViewModel(application)
            }
            modelClass.isAssignableFrom(RegisterViewModel::class.java) -> {
                RegisterViewModel(application)
            }
            modelClass.isAssignableFrom(LanguageSwitchViewModel::class.java) -> {
                LanguageSwitchViewModel(application)
            }
            modelClass.isAssignableFrom(CountriesViewModel::class.java) -> {
                CountriesViewModel(application)
            }
            modelClass.isAssignableFrom(MainViewModel::class.java) -> {
                MainViewModel(application)
            }
            // HomeViewModel2 and HomeViewModelForB have their own branches further down. A request
            // for either of them never stops here, even if it extends HomeViewModel, because a
            // subclass cannot be assigned from its parent. A request for HomeViewModel itself
            // stops here before those later branches are tried.
            modelClass.isAssignableFrom(HomeViewModel::class.java) -> {
                HomeViewModel(application)
            }
            modelClass.isAssignableFrom(MessageViewModel::class.java) -> {
                MessageViewModel(application)
            }
            modelClass.isAssignableFrom(MineViewModel::class.java) -> {
                MineViewModel(application)
            }
            modelClass.isAssignableFrom(VerifyCodeViewModel::class.java) -> {
                VerifyCodeViewModel(application)
            }
            modelClass.isAssignableFrom(ScanCodeViewModel::class.java) -> {
                ScanCodeViewModel(application)
            }
            modelClass.isAssignableFrom(ManualInputViewModel::class.java) -> {
                ManualInputViewModel(application)
            }
            modelClass.isAssignableFrom(DoorLockNextViewModel::class.java) -> {
                DoorLockNextViewModel(application)
            }
            modelClass.isAssignableFrom(QRCodeCardViewModel::class.java) -> {
                QRCodeCardViewModel(application)
            }
            modelClass.isAssignableFrom(PersonalInformationViewModel::class.java) -> {
                PersonalInformationViewModel(application)
            }
            modelClass.isAssignableFrom(ChangePhoneViewModel::class.java) -> {
                ChangePhoneViewModel(application)
            }
            modelClass.isAssignableFrom(ChangePwdViewModel::class.java) -> {
                ChangePwdViewModel(application)
            }
            modelClass.isAssignableFrom(CodeVerifyViewModel::class.java) -> {
                CodeVerifyViewModel(application)
            }
            modelClass.isAssignableFrom(DeviceInfoViewModel::class.java) -> {
                DeviceInfoViewModel(application)
            }
            modelClass.isAssignableFrom(FirmwareVersionViewModel::class.java) -> {
                FirmwareVersionViewModel(application)
            }
            modelClass.isAssignableFrom(DeviceInitViewModel::class.java) -> {
                DeviceInitViewModel(application)
            }
            modelClass.isAssignableFrom(InfraredNightVisionViewModel::class.java) -> {
                InfraredNightVisionViewModel(application)
            }
            modelClass.isAssignableFrom(GuardingModeViewModel::class.java) -> {
                GuardingModeViewModel(application)
            }
            modelClass.isAssignableFrom(DetectSettingViewModel::class.java) -> {
                DetectSettingViewModel(application)
            }
            modelClass.isAssignableFrom(TimeSetViewModel::class.java) -> {
                TimeSetViewModel(application)
            }
            // The suffix of a class name plays no part in lookup: DeviceConnModel is matched by
            // the same exact-or-subtype test as every entry ending in ViewModel.
            modelClass.isAssignableFrom(DeviceConnModel::class.java) -> {
                DeviceConnModel(application)
            }
            modelClass.isAssignableFrom(DoorLockViewModel::class.java) -> {
                DoorLockViewModel(application)
            }
            modelClass.isAssignableFrom(DoorUserSubViewModel::class.java) -> {
                DoorUserSubViewModel(application)
            }
            modelClass.isAssignableFrom(DoorUserConfigNewViewModel::class.java) -> {
                DoorUserConfigNewViewModel(application)
            }
            modelClass.isAssignableFrom(VolumeViewModel::class.java) -> {
                VolumeViewModel(application)
            }
            modelClass.isAssignableFrom(DoorBellViewModel::class.java) -> {
                DoorBellViewModel(application)
            }
            // IPCViewModel is tested long before BaseIPCViewModel further down. If IPCViewModel
            // were a subclass of BaseIPCViewModel, a request for BaseIPCViewModel would be
            // answered here with an IPCViewModel. Moving either branch can therefore change which
            // object a screen receives.
            modelClass.isAssignableFrom(IPCViewModel::class.java) -> {
                IPCViewModel(application)
            }
            modelClass.isAssignableFrom(SDViewModel::class.java) -> {
                SDViewModel(application)
            }
            modelClass.isAssignableFrom(BindViewModel::class.java) -> {
                BindViewModel(application)
            }
            modelClass.isAssignableFrom(CoonDeviceWifiViewModel::class.java) -> {
                CoonDeviceWifiViewModel(application)
            }
            modelClass.isAssignableFrom(SetDeviceWifiViewModel::class.java) -> {
                SetDeviceWifiViewModel(application)
            }
            modelClass.isAssignableFrom(WlanViewModel::class.java) -> {
                WlanViewModel(application)
            }
            modelClass.isAssignableFrom(PowerFrequencyViewModel::class.java) -> {
                PowerFrequencyViewModel(application)
            }
            modelClass.isAssignableFrom(WithoutDisturbViewModel::class.java) -> {
                WithoutDisturbViewModel(application)
            }
            modelClass.isAssignableFrom(PictureFlipViewModel::class.java) -> {
                PictureFlipViewModel(application)
            }
            modelClass.isAssignableFrom(RecordVideoTimeViewModel::class.java) -> {
                RecordVideoTimeViewModel(application)
            }
            modelClass.isAssignableFrom(TimeZoneViewModel::class.java) -> {
                TimeZoneViewModel(application)
            }
            modelClass.isAssignableFrom(DeviceSettingViewModel::class.java) -> {
                DeviceSettingViewModel(application)
            }
            modelClass.isAssignableFrom(DeviceSystemSettingViewModel::class.java) -> {
                DeviceSystemSettingViewModel(application)
            }
            modelClass.isAssignableFrom(WlanSettingViewModel::class.java) -> {
                WlanSettingViewModel(application)
            }
            modelClass.isAssignableFrom(AlertMessageViewModel::class.java) -> {
                AlertMessageViewModel(application)
            }
            modelClass.isAssignableFrom(DeviceImagesViewModel::class.java) -> {
                DeviceImagesViewModel(application)
            }
            modelClass.isAssignableFrom(MotionZoneViewModel::class.java) -> {
                MotionZoneViewModel(application)
            }
            modelClass.isAssignableFrom(UniformResetDeviceViewModel::class.java) -> {
                UniformResetDeviceViewModel(application)
            }
            modelClass.isAssignableFrom(DoorBellCallViewModel::class.java) -> {
                DoorBellCallViewModel(application)
            }
            // SDMessageViewModel comes before SDMessage2ViewModel, so if SDMessage2ViewModel
            // derived from it, only a request for the parent class would be affected by this
            // order. A request for the parent would stop here. A request for the child would still
            // pass on to its own branch.
            modelClass.isAssignableFrom(SDMessageViewModel::class.java) -> {
                SDMessageViewModel(application)
            }
            modelClass.isAssignableFrom(SDMessage2ViewModel::class.java) -> {
                SDMessage2ViewModel(application)
            }
            modelClass.isAssignableFrom(HistoryVideoViewModel::class.java) -> {
                HistoryVideoViewModel(application)
            }
            modelClass.isAssignableFrom(PayViewModel::class.java) -> {
                PayViewModel(application)
            }
            modelClass.isAssignableFrom(CloudVideoOrderViewModel::class.java) -> {
                CloudVideoOrderViewModel(application)
            }
            // Two different ViewModelStore owners that request WalletViewModel each trigger create
            // and get separate WalletViewModel objects. The only thing they share through this
            // factory is the Application.
            modelClass.isAssignableFrom(WalletViewModel::class.java) -> {
                WalletViewModel(application)
            }
            modelClass.isAssignableFrom(WalletConsumeViewModel::class.java) -> {
                WalletConsumeViewModel(application)
            }
            modelClass.isAssignableFrom(WalletServiceViewModel::class.java) -> {
                WalletServiceViewModel(application)
            }
            modelClass.isAssignableFrom(CloudHistoryVideoViewModel::class.java) -> {
                CloudHistoryVideoViewModel(application)
            }
            modelClass.isAssignableFrom(TopUpOnlineViewModel::class.java) -> {
                TopUpOnlineViewModel(application)
            }
            modelClass.isAssignableFrom(TopUpCardViewModel::class.java) -> {
                TopUpCardViewModel(application)
            }
            modelClass.isAssignableFrom(ConsumeDetailViewModel::class.java) -> {
                ConsumeDetailViewModel(application)
            }
            modelClass.isAssignableFrom(CreditCardPayViewModel::class.java) -> {
                CreditCardPayViewModel(application)
            }
            modelClass.isAssignableFrom(WalletTopUpViewModel::class.java) -> {    //钱包充值
                WalletTopUpViewModel(application)
            }
            modelClass.isAssignableFrom(VideoRecordPlanViewModel::class.java) -> {    //设备-录像设置
                VideoRecordPlanViewModel(application)
            }
            modelClass.isAssignableFrom(MoreServiceViewModel::class.java) -> {    //设备-更多服务
                MoreServiceViewModel(application)
            }
            modelClass.isAssignableFrom(CloudVideoOrderListViewModel::class.java) -> {    //设备-云视频订单
                CloudVideoOrderListViewModel(application)
            }
            modelClass.isAssignableFrom(PatternLockViewModel::class.java) -> {    //手势密码
                PatternLockViewModel(application)
            }
            modelClass.isAssignableFrom(SafeTipViewModel::class.java) -> {    //安全提示
                SafeTipViewModel(application)
            }
            modelClass.isAssignableFrom(SplashViewModel::class.java) -> {
                SplashViewModel(application)
            }
            modelClass.isAssignableFrom(SmartLampViewModel::class.java) -> {
                SmartLampViewModel(application)
            }
            modelClass.isAssignableFrom(TimerViewModel::class.java) -> {    //定时界面
                TimerViewModel(application)
            }
            modelClass.isAssignableFrom(TimerListViewModel::class.java) -> {
                TimerListViewModel(application)
            }
            modelClass.isAssignableFrom(LampAndSwitchSettingViewModel::class.java) -> {
                LampAndSwitchSettingViewModel(application)
            }
            modelClass.isAssignableFrom(SwitchViewModel::class.java) -> {
                SwitchViewModel(application)
            }
            // A request for a subclass never stops at an earlier parent's branch. For
            // SwitchCountdownViewModel, the test at the SwitchViewModel branch is
            // SwitchCountdownViewModel.isAssignableFrom(SwitchViewModel). That is false unless
            // SwitchViewModel is SwitchCountdownViewModel or a subtype of it, so the chain moves
            // on to this branch.
            modelClass.isAssignableFrom(SwitchCountdownViewModel::class.java) -> {
                SwitchCountdownViewModel(application)
            }
            modelClass.isAssignableFrom(ShareManagerViewModel::class.java) -> {
                ShareManagerViewModel(application)
            }
            modelClass.isAssignableFrom(ShareAgreeViewModel::class.java) -> {
                ShareAgreeViewModel(application)
            }
            modelClass.isAssignableFrom(ShareDeviceViewModel::class.java) -> {
                ShareDeviceViewModel(application)
            }
            modelClass.isAssignableFrom(ShareUserListViewModel::class.java) -> {
                ShareUserListViewModel(application)
            }
            modelClass.isAssignableFrom(ShareUserInfoViewModel::class.java) -> {
                ShareUserInfoViewModel(application)
            }
            modelClass.isAssignableFrom(SharePermissionViewModel::class.java) -> {
                SharePermissionViewModel(application)
            }
            modelClass.isAssignableFrom(ShareUserAddViewModel::class.java) -> {
                ShareUserAddViewModel(application)
            }
            modelClass.isAssignableFrom(FeedbackAdviceViewModel::class.java) -> {
                FeedbackAdviceViewModel(application)
            }
            modelClass.isAssignableFrom(FeedbackAddViewModel::class.java) -> {
                FeedbackAddViewModel(application)
            }
            modelClass.isAssignableFrom(FeedbackTypeViewModel::class.java) -> {
                FeedbackTypeViewModel(application)
            }
            modelClass.isAssignableFrom(FeedbackDeviceViewModel::class.java) -> {
                FeedbackDeviceViewModel(application)
            }
            modelClass.isAssignableFrom(AdviceAddAViewModel::class.java) -> {
                AdviceAddAViewModel(application)
            }
            modelClass.isAssignableFrom(FeedbackAdviceDetailViewModel::class.java) -> {
                FeedbackAdviceDetailViewModel(application)
            }
            modelClass.isAssignableFrom(AboutUsViewModel::class.java) -> {
                AboutUsViewModel(application)
            }
            modelClass.isAssignableFrom(FaceManageViewModel::class.java) -> {
                FaceManageViewModel(application)
            }
            modelClass.isAssignableFrom(FaceNewViewModel::class.java) -> {
                FaceNewViewModel(application)
            }
            modelClass.isAssignableFrom(AssociatedDeviceViewModel::class.java) -> {
                AssociatedDeviceViewModel(application)
            }
            modelClass.isAssignableFrom(PirViewModel::class.java) -> {
                PirViewModel(application)
            }
            modelClass.isAssignableFrom(TrafficRulesViewModel::class.java) -> {
                TrafficRulesViewModel(application)
            }
            modelClass.isAssignableFrom(TrafficRulesNewViewModel::class.java) -> {
                TrafficRulesNewViewModel(application)
            }
            modelClass.isAssignableFrom(TrafficRulesDeviceViewModel::class.java) -> {
                TrafficRulesDeviceViewModel(application)
            }
            modelClass.isAssignableFrom(DeviceSettingShareViewModel::class.java) -> {
                DeviceSettingShareViewModel(application)
            }
            modelClass.isAssignableFrom(SocketViewModel::class.java) -> {
                SocketViewModel(application)
            }
            modelClass.isAssignableFrom(DoorLockRecordViewModel::class.java) -> {
                DoorLockRecordViewModel(application)
            }
            modelClass.isAssignableFrom(WlanQrCodeViewModel::class.java) -> {
                WlanQrCodeViewModel(application)
            }
            modelClass.isAssignableFrom(DeviceAddTypeViewModel::class.java) -> {
                DeviceAddTypeViewModel(application)
            }
            modelClass.isAssignableFrom(BindPlatformAccountViewModel::class.java) -> {
                BindPlatformAccountViewModel(application)
            }
            modelClass.isAssignableFrom(BindPlatformCodeViewModel::class.java) -> {
                BindPlatformCodeViewModel(application)
            }
            modelClass.isAssignableFrom(InductionListViewModel::class.java) -> {
                InductionListViewModel(application)
            }
            modelClass.isAssignableFrom(BindPlatformPasswordViewModel::class.java) -> {
                BindPlatformPasswordViewModel(application)
            }
            modelClass.isAssignableFrom(WebViewModel::class.java) -> {
                WebViewModel(application)
            }
            modelClass.isAssignableFrom(AccountSecurityViewModel::class.java) -> {
                AccountSecurityViewModel(application)
            }
            modelClass.isAssignableFrom(CloudBigPicViewModel::class.java) -> {
                CloudBigPicViewModel(application)
            }
            modelClass.isAssignableFrom(MemberScanCodeViewModel::class.java) -> {
                MemberScanCodeViewModel(application)
            }
            modelClass.isAssignableFrom(RegisterPasswordViewModel::class.java) -> {
                RegisterPasswordViewModel(application)
            }
            modelClass.isAssignableFrom(RegisterCodeViewModel::class.java) -> {
                RegisterCodeViewModel(application)
            }
            modelClass.isAssignableFrom(PlaybackViewModel::class.java) -> {
                PlaybackViewModel(application)
            }
            modelClass.isAssignableFrom(HomeViewModel2::class.java) -> {
                HomeViewModel2(application)
            }
            modelClass.isAssignableFrom(HomeSmartViewModel::class.java) -> {
                HomeSmartViewModel(application)
            }
            modelClass.isAssignableFrom(HomeZoomIpcDeviceViewModel::class.java) -> {
                HomeZoomIpcDeviceViewModel(application)
            }
            modelClass.isAssignableFrom(HomeZoomDeviceViewModel::class.java) -> {
                HomeZoomDeviceViewModel(application)
            }
            modelClass.isAssignableFrom(PlaceAddDeviceViewModel::class.java) -> {
                PlaceAddDeviceViewModel(application)
            }
            modelClass.isAssignableFrom(RecordAudioViewModel::class.java) -> {
                RecordAudioViewModel(application)
            }
            // BaseIPCViewModel is constructed directly here, so it is not abstract. Asking for it
            // by its own class returns a plain BaseIPCViewModel, unless an earlier branch lists a
            // class that derives from it. In that case the earlier branch answers first.
            modelClass.isAssignableFrom(BaseIPCViewModel::class.java) -> {
                BaseIPCViewModel(application)
            }
            modelClass.isAssignableFrom(CarIpcViewModel::class.java) -> {
                CarIpcViewModel(application)
            }
            modelClass.isAssignableFrom(CarRouteDetailModel::class.java) -> {
                CarRouteDetailModel(application)
            }
            modelClass.isAssignableFrom(LanScanDeviceViewModel::class.java) -> {
                LanScanDeviceViewModel(application)
            }
            modelClass.isAssignableFrom(WlanGetViewModel::class.java) -> {
                WlanGetViewModel(application)
            }
            modelClass.isAssignableFrom(PushSwitchViewModel::class.java) -> {
                PushSwitchViewModel(application)
            }
            modelClass.isAssignableFrom(GiftReceiveViewModel::class.java) -> {
                GiftReceiveViewModel(application)
            }
            modelClass.isAssignableFrom(SubShowSwitchModel::class.java) -> {
                SubShowSwitchModel(application)
            }
            modelClass.isAssignableFrom(PanoramicIpcViewModel::class.java) -> {
                PanoramicIpcViewModel(application)
            }
            modelClass.isAssignableFrom(MultipleIpcViewModel::class.java) -> {
                MultipleIpcViewModel(application)
            }

            // Which store keeps this instance, an activity's or a fragment's, is decided by the
            // owner the caller hands to ViewModelProvider, not by this factory. This branch only
            // builds the object.
            modelClass.isAssignableFrom(MultipleIpcFragmentViewModel::class.java) -> {
                MultipleIpcFragmentViewModel(application)
            }

            modelClass.isAssignableFrom(HotImageIpcViewModel::class.java) -> {
                HotImageIpcViewModel(application)
            }
            modelClass.isAssignableFrom(HotImageValveSettingViewModel::class.java) -> {
                HotImageValveSettingViewModel(application)
            }
            modelClass.isAssignableFrom(HomeViewModelForB::class.java) -> {
                HomeViewModelForB(application)
            }
            modelClass.isAssignableFrom(CloudPlaybackViewModel::class.java) -> {
                CloudPlaybackViewModel(application)
            }
            modelClass.isAssignableFrom(BleScanDeviceViewModel::class.java) -> {
                BleScanDeviceViewModel(application)
            }
            modelClass.isAssignableFrom(LanBallIpcViewModel::class.java) -> {
                LanBallIpcViewModel(application)
            }
            modelClass.isAssignableFrom(LanBallHistoryViewModel::class.java) -> {
                LanBallHistoryViewModel(application)
            }
            modelClass.isAssignableFrom(LanBallCloudViewModel::class.java) -> {
                LanBallCloudViewModel(application)
            }
            modelClass.isAssignableFrom(LanBallLinkageViewModel::class.java) -> {
                LanBallLinkageViewModel(application)
            }
            modelClass.isAssignableFrom(AlertMessage2ViewModel::class.java) -> {
                AlertMessage2ViewModel(application)
            }
            modelClass.isAssignableFrom(GoogleLoginViewModel::class.java) -> {
                GoogleLoginViewModel(application)
            }
            modelClass.isAssignableFrom(StandbyScreenViewModel::class.java) -> {
                StandbyScreenViewModel(application)
            }

            // SDTipViewModel is found only after every earlier test has failed, at the cost of one
            // isAssignableFrom call per branch above. That cost arises only when the provider has
            // no stored instance. Appending a new branch after this one works unless an
            // earlier-listed class derives from the new class. In that case the earlier branch
            // would answer requests for it.
            modelClass.isAssignableFrom(SDTipViewModel::class.java) -> {
                SDTipViewModel(application)
            }
            else -> {
                // Reached when no listed class is the requested class or a subtype of it, for
                // example a view model that exists elsewhere but was never given a branch here.
                // The message carries the fully qualified class name, and the exception passes out
                // of the provider's get call to the screen that asked.
                throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
            }
        }
        // The when yields the branches' common supertype, so the result is cast back to T. The
        // matched branch's class was tested to be T or a subtype of T, so the object built is
        // always an instance of the requested class. Because T is erased, no check runs at this
        // line.
        return vm as T
    }
}
