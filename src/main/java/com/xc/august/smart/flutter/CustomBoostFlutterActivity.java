/*
 * A Flutter container activity that turns events from the Flutter side into native actions and
 * sends results back. In onCreate it registers six listeners on the shared NativeEventChannel and
 * keeps the remover handles, which onDestroy releases. Close events finish the page only when this
 * container is on top, while GPS, place and switch events are reposted on EventBus. Photo picking
 * runs from the pickupPhoto event through openAlbum, the permission callback, the picker and
 * onActivityResult, which reports the chosen paths as pickupPhotoResult. Google one-tap sign-in
 * starts in authGoogle and finishes in onActivityResult. toMain swaps the stored session for a new
 * login and opens MainActivity.
 */
package com.xc.august.smart.flutter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import com.bradalia.lib.util.ShareUtil;
import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.jaeger.library.StatusBarUtil;
import com.net.api.base.GrpcCache;
import com.net.api.base.RpcManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.xc.august.ipc.IpcConfigHelper;
import com.xc.august.smart.R;
import com.xc.august.smart.cache.UserCache;
import com.xc.august.smart.entries.bus.CarGPSBus;
import com.xc.august.smart.entries.bus.PlaceDeleteBus;
import com.xc.august.smart.entries.bus.SwitchStateChangeBus;
import com.xc.august.smart.extension.ContextExtensionKt;
import com.xc.august.smart.mvvm.activity.MainActivity;
import com.xc.august.smart.mvvm.factory.BaseSubscribe;
import com.xc.august.smart.utils.CountryUtil;
import com.xc.august.smart.utils.IpcUtils;
import com.xc.august.smart.utils.MatisseUtils;
import com.xc.august.smart.utils.Persistence;
import com.xc.august.smart.utils.TokenRefreshListener;
import com.minotia.flutter_plugin.XCContainerManager;
import com.minotia.flutter_plugin.XCFlutterActivity;
import com.minotia.flutter_plugin.xcInterface.IXCFlutterViewContainer;
import com.zhihu.matisse.Matisse;

import common.user.UserProfile;

import io.flutter.embedding.android.FlutterActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import user.Logout.Resp;

public class CustomBoostFlutterActivity extends XCFlutterActivity {

    /**
     * Created in authGoogle and read again in onActivityResult to decode the sign-in intent, so a
     * REQUEST_GOOGLE_LOGIN result expects authGoogle to have run on this instance.
     */
    private SignInClient oneTapClient;
    /**
     * Holds the callback from the latest authPhone or authGoogle call; a later call replaces it,
     * so only the newest caller gets token or fail.
     */
    private ThirdLoginInterface loginInterface;
    /**
     * This field and the five after it hold what addEventListener returned in onCreate; onDestroy
     * calls remove on each one that is non-null.
     */
    private XCListenerRemover _closePageRemover;
    private XCListenerRemover _closeAllPageRemover;
    private XCListenerRemover _pickupRemover;
    private XCListenerRemover _carGPSStateRemover;
    private XCListenerRemover _placeDeleteRemover;
    private XCListenerRemover _switchStateRemover;

    /**
     * Permission set checked and requested below API 33 (TIRAMISU).
     */
    private  String[] openAlbumPermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE };

    /**
     * Media permission set checked and requested from API 33 (TIRAMISU) on.
     */
    private  String[] openAlbumPermissions2 = new String[]{Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO};

    /**
     * Matched only in onRequestPermissionsResult; the picker itself is started and matched with
     * the literal code 1227.
     */
    private final int REQUEST_OPEN_ALBUM = 10101;
    /**
     * Passed to startIntentSenderForResult in authGoogle and matched in onActivityResult.
     */
    private final int REQUEST_GOOGLE_LOGIN = 10102;

    /**
     * Registered at the end of listener setup in onCreate and unregistered first in onDestroy; its
     * finish callback closes this activity.
     */
    private FlutterEvent event;
    /**
     * Set lazily to this container's uniqueID by the first pickupPhoto event; it filters later
     * pickupPhoto events and is echoed in every pickupPhotoResult sent back.
     */
    private String mUniqueId;
    /**
     * Most items the picker may return. It starts at 9 and changes only when a pickupPhoto event
     * carries an Integer maxCount, and the new value stays for later picks.
     */
    private int maxCount = 9;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        event = new FlutterEvent();
        event.addCallback(new FlutterEventInterface() {
            @Override
            public void finish() {
                // Calls this class's finish override, so the close animation also plays here.
                CustomBoostFlutterActivity.this.finish();
            }
        });
        // The listener acts only when this container is the top one, so other instances that
        // receive the same broadcast ignore it. "args" must be a non-null Map, because new
        // HashMap<>(args) rejects null.
        XCEventListener closePageListener = (name, arguments) -> {
            if ("__close__".equals(name)) {
                Map args  = (Map) arguments.get("args");
                String topId  = topUniqueId();
                if (uniqueID().equals(topId)) {
                    // A Map result carrying CAR_GPS_STATE is reposted before the page closes. For
                    // example, result {"CAR_GPS_STATE": true} posts CarGPSBus(true).
                    if(args.get("result") instanceof Map) {
                        Map result = (Map)args.get("result") ;
                        if (result.containsKey("CAR_GPS_STATE")) {
                            Boolean CAR_GPS_STATE = (Boolean) result.get("CAR_GPS_STATE");
                            EventBus.getDefault().post(new CarGPSBus(CAR_GPS_STATE));
                        }
                    }
                    // Copied into a HashMap because finishViewContainer takes a
                    // HashMap<String,Object>, and the copy carries every key of args.
                    HashMap<String,Object> params = new HashMap<>(args);
                    finishViewContainer(params);

                }

            }
        };
        _closePageRemover = NativeEventChannel.Companion.getINSTANCE().addEventListener("__close__",closePageListener);

        // The top container closes through finishViewContainer with the args, and any other
        // instance that gets the event simply finishes, so the stack of these activities unwinds
        // from one event.
        XCEventListener closeAllPageListener = (name, arguments) -> {
            if ("__closeAll__".equals(name)) {

                Map args  = (Map) arguments.get("args");
                String topId  = topUniqueId();
                if (uniqueID().equals(topId)) {
                    HashMap<String,Object> params = new HashMap<>(args);
                    finishViewContainer(params);

                }
                else {
                    finish();
                }
            }
        };

        _closeAllPageRemover = NativeEventChannel.Companion.getINSTANCE().addEventListener("__closeAll__",closeAllPageListener);


        XCEventListener pickupListener = (name, arguments) -> {
            if ("pickupPhoto".equals(name)) {
                // 如果当前页面不是同一个页面 过滤掉事件
                String uniqueId = (String) arguments.get("uniqueId");
                // Filled in here rather than in onCreate, so the first pickupPhoto event fixes the
                // id this instance answers to.
                if (mUniqueId == null) {
                    mUniqueId = uniqueID();
                }

                if (uniqueId != null && uniqueId.equals(mUniqueId) ) {


                    Object maxCountObject = arguments.get("maxCount");
                    // An absent or non-Integer value, such as a Long, keeps the previous maxCount.
                    if (maxCountObject instanceof Integer) {
                        maxCount = (Integer) maxCountObject;
                    }

                    openAlbum();
                }
            }
        };

        _pickupRemover = NativeEventChannel.Companion.getINSTANCE().addEventListener("pickupPhoto",pickupListener);

        event.register();

        XCEventListener carGPSStateListener = (name, arguments) -> {
            if ("CAR_GPS_STATE".equals(name)) {

                // The value is forwarded even when the key is missing, in which case the bus event
                // carries null.
                Boolean CAR_GPS_STATE = (Boolean) arguments.get("CAR_GPS_STATE");
                EventBus.getDefault().post(new CarGPSBus(CAR_GPS_STATE));

            }
        };

        _carGPSStateRemover = NativeEventChannel.Companion.getINSTANCE().addEventListener("CAR_GPS_STATE",carGPSStateListener);

        XCEventListener placeDeleteListener = (name, arguments) -> {
           if ("__Place_delete__".equals(name)) {
               //删除场所，通知刷新页面
               String placeId = (String) arguments.get("placeId");
               EventBus.getDefault().post(new PlaceDeleteBus(placeId));
           }
        };
        _placeDeleteRemover = NativeEventChannel.Companion.getINSTANCE().addEventListener("__Place_delete__",placeDeleteListener);

        XCEventListener switchStateListener = (name, arguments) -> {
            if ("__switch_state_changed__".equals(name)) {
                // Each of the three values is forwarded as read, so a missing key posts null in
                // that slot.
                String did = (String) arguments.get("did");
                Boolean isOn = (Boolean) arguments.get("isOn");
                String sdid = (String) arguments.get("sdid");
                EventBus.getDefault().post(new SwitchStateChangeBus(did,isOn,sdid));
            }
        };
        _switchStateRemover = NativeEventChannel.Companion.getINSTANCE().addEventListener("__switch_state_changed__",switchStateListener);
    }

    /**
     * Returns an empty string instead of null when no container is on top. The close listeners
     * then treat this activity as the top one only if its own uniqueID() is also empty.
     */
    private static  String  topUniqueId() {
        IXCFlutterViewContainer topContainer =  XCContainerManager.Companion.getInstance().topContainer();
        return topContainer != null ? topContainer.uniqueID() : "";
    }


    @Override
    public void onPostResume() {
        super.onPostResume();

        // Runs on every resume so the status bar style comes back after other screens change it:
        // white with alpha 0, then light mode for dark icons.
        StatusBarUtil.setColor(this, getColor(R.color.background_white),0);
        // setSystemUiVisibility replaces every flag, so LIGHT_STATUS_BAR ends up as the only
        // system UI flag set here.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        StatusBarUtil.setLightMode(this);
    }

    /**
     * Picks the permission set by SDK level. If all of them are granted, it starts the picker with
     * request code 1227 and maxCount, and the early return skips the request. If not, it asks for
     * the whole set, and onRequestPermissionsResult carries on.
     */
    public void openAlbum() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            boolean allGranted = true;

            for (String permission : openAlbumPermissions2) {
                if (PermissionChecker.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }

            if (allGranted) {
                // 所有权限已授予，可以执行其他操作
                MatisseUtils.INSTANCE.createAll(this,1227, maxCount);
                return;
            }

        } else {
            boolean allGranted = true;

            for (String permission : openAlbumPermissions) {
                if (PermissionChecker.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }

            if (allGranted) {
                // 所有权限已授予，可以执行其他操作
                MatisseUtils.INSTANCE.createAll(this, 1227, maxCount);
                return;
            }
        }
        // Reached only when at least one permission is missing, and asks for the full array, not
        // just the missing ones.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(this, openAlbumPermissions2, REQUEST_OPEN_ALBUM);
        } else {
            ActivityCompat.requestPermissions(this, openAlbumPermissions, REQUEST_OPEN_ALBUM);
        }
    }

    /**
     * No sign-in UI is shown: the callback gets an empty list at once, and the stored interface is
     * kept for later calls.
     */
    public void authPhone(ThirdLoginInterface loginInterface) {
        this.loginInterface = loginInterface;
        loginInterface.token(new ArrayList());
    }
    /**
     * Builds a one-tap request for a Google ID token. On success it launches the returned pending
     * intent, and the result comes back to onActivityResult. A failure to begin, or to send the
     * intent, calls fail() on the stored callback.
     */
    public void authGoogle(ThirdLoginInterface loginInterface) {
        this.loginInterface = loginInterface;
        BeginSignInRequest signInRequest = BeginSignInRequest.builder()
                .setGoogleIdTokenRequestOptions(BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                        .setSupported(true)
                        .setServerClientId("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                        // Show all accounts on the device, not only previously used ones.
                        .setFilterByAuthorizedAccounts(false)
                        .build())
                .build();
        // Kept in a field because onActivityResult needs the same client to read the credential.
        oneTapClient =  Identity.getSignInClient(this);

        oneTapClient.beginSignIn(signInRequest)
                .addOnSuccessListener(new OnSuccessListener<BeginSignInResult>() {
                    @Override
                    public void onSuccess(BeginSignInResult result) {
                        try {
                            // The three zero values are the fill-in intent flags, flag mask and
                            // extra flags, with an empty options bundle.
                            ActivityCompat.startIntentSenderForResult(CustomBoostFlutterActivity.this,
                                    result.getPendingIntent().getIntentSender(), REQUEST_GOOGLE_LOGIN,
                                    null, 0, 0, 0,
                                    new Bundle());
                        } catch (IntentSender.SendIntentException e) {
                            Log.e("msg", e.toString());
                            if (CustomBoostFlutterActivity.this.loginInterface != null) {
                                CustomBoostFlutterActivity.this.loginInterface.fail();
                            }
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        if (CustomBoostFlutterActivity.this.loginInterface != null) {
                            CustomBoostFlutterActivity.this.loginInterface.fail();
                        }
                        Log.e("msg", e.toString());
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK and RESULT_CANCELED are handled; for any other result code no event or
        // callback fires.
        if (resultCode == Activity.RESULT_OK) {
           if (requestCode == 1227) {
               HashMap temp = new HashMap();
               List<String> result = Matisse.obtainPathResult(data);
               List pathList = new ArrayList();
               for (String path : result) {
                   boolean isVideo = false;
                   // A path with no dot stays a non-video. For "/sdcard/a.mp4" the extension is
                   // "mp4", MimeTypeMap gives "video/mp4", which contains "video", so isVideo
                   // becomes 1.
                   final int dotIndex = path.lastIndexOf('.');
                   if (dotIndex != -1) {
                       // Math.max keeps the end index no lower than the start, so a path ending in
                       // "." yields an empty extension.
                       String extension = path.substring(dotIndex + 1, Math.max(dotIndex + 1, path.length()));
                       try  {
                           String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                            if (mimeType != null && mimeType.contains("video")) {
                                isVideo = true;
                            }
                       } catch (Exception e) {
                           e.printStackTrace();
                       }
                   }
                   // path and realPath get the same value, and isVideo is sent as the integer 1 or
                   // 0, not a boolean.
                   HashMap map = new HashMap();
                   map.put("path",path);
                   map.put("realPath",path);
                   map.put("isVideo",isVideo?1:0);
                   pathList.add(map);
               }
               temp.put("pickupPhotoResult",pathList);
               // Carries null if no pickupPhoto event reached this instance before the picker
               // returned.
               temp.put("mUniqueId",mUniqueId);

               NativeEventChannel.Companion.getINSTANCE().eventToFlutter("pickupPhotoResult",temp);

           } else if (requestCode == REQUEST_GOOGLE_LOGIN) {

               try {
                   SignInCredential credential = oneTapClient.getSignInCredentialFromIntent(data);
                   // Get the ID token from the result
                   String idToken = credential.getGoogleIdToken();
                   String username = credential.getId();
                   if (!TextUtils.isEmpty(idToken)) {
                       if (this.loginInterface != null) {
                           // The list order is fixed, with the ID token first and the account id
                           // second.
                           this.loginInterface.token(List.of(idToken,username));
                       }
                   } else {
                       if (loginInterface != null) {
                           loginInterface.fail();
                       }
                       Log.e("google", "Got ID token is Empty");
                   }
               } catch (ApiException e) {
                   // fail() runs before the status code is logged, so the caller hears of the
                   // failure whatever the cause.
                   if (loginInterface != null) {
                       loginInterface.fail();
                   }
                   switch (e.getStatusCode()) {
                       case CommonStatusCodes.CANCELED:
                           Log.e("google", "One-tap dialog was closed.");
                           break;
                       case CommonStatusCodes.NETWORK_ERROR:
                           Log.e("google", "One-tap encountered a network error.");
                           break;
                       default:
                           Log.e("google", "Couldn't get credential from result."
                                   + e.getLocalizedMessage());
                           break;
                   }
               }
           }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // A cancelled picker still sends pickupPhotoResult, with an empty list, so the Flutter
            // side gets a reply either way.
            if (requestCode == 1227) {

                HashMap temp = new HashMap();
                temp.put("pickupPhotoResult",new ArrayList());
                temp.put("mUniqueId",mUniqueId);
                NativeEventChannel.Companion.getINSTANCE().eventToFlutter("pickupPhotoResult",temp);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, while the six channel listeners are removed after
        // it.
        event.unRegister();
        super.onDestroy();
        if (this._closePageRemover != null) {
            this._closePageRemover.remove();
        }
        if (this._closeAllPageRemover != null) {
            this._closeAllPageRemover.remove();
        }
        if (this._pickupRemover != null) {
            this._pickupRemover.remove();
        }
        if (this._carGPSStateRemover != null) {
            this._carGPSStateRemover.remove();
        }
        if (this._placeDeleteRemover != null) {
            this._placeDeleteRemover.remove();
        }
        if (this._switchStateRemover != null) {
            this._switchStateRemover.remove();
        }
    }



    /**
     * Wraps the given activity class in a builder for an intent that starts it with a new Flutter
     * engine; the raw Class allows any class to be passed.
     */
    public static FlutterActivity.NewEngineIntentBuilder withNewEngineByClass(Class clazz) {
        return new FlutterActivity.NewEngineIntentBuilder(clazz);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(com.bradalia.lib.R.anim.activity_open_in_anim,com.bradalia.lib.R.anim.activity_open_out_anim);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(com.bradalia.lib.R.anim.activity_open_in_anim,com.bradalia.lib.R.anim.activity_open_out_anim);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(com.bradalia.lib.R.anim.activity_close_in_anim,com.bradalia.lib.R.anim.activity_close_out_anim);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_OPEN_ALBUM) {

            boolean isOK = grantResults.length != 0;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    isOK = false;
                    break;
                }
            }
            if (isOK) {
                MatisseUtils.INSTANCE.createAll(this,1227,maxCount);
            }
        }
    }

    protected String appName() {
        return getString(R.string.app_name);
    }


    /**
     * Sends a logout RPC for the token. If the refresh listener's loadAgain fires, it calls logout
     * again with the same token. The response only reaches the default onNext and is otherwise
     * unused.
     */
    void logout(String token) {

        RpcManager.getInstance().logout(token, new TokenRefreshListener() {
            @Override
            public void loadAgain() {
                CustomBoostFlutterActivity.this.logout(token);
            }
        }, new BaseSubscribe<Resp>() {

            @Override
            public void onNext(@NonNull Resp resp) {
                super.onNext(resp);
            }

        });

    }

    /**
     * Order matters here: it ends the old session, resets the cache, records crash-report data and
     * then stores the new tokens and user. Finally it resets IPC state and opens MainActivity.
     * user_id, account and user must be non-null, since isEmpty and the getters are called on them
     * directly.
     */
    void toMain(String access_token,String refresh_token,String user_id,
                String account,UserProfile user) {
        // Read before clear() below, so logout gets the previous session's token.
        String token = UserCache.Companion.getINSTANCE().getAccessToken();
        logout(token);
        UserCache.Companion.getINSTANCE().clear();
        Log.e("msg", "user countryCode ${user.countryCode}");
        // Records the mobile number as the account, or the email when the mobile is empty.
        CrashReport.putUserData(this,"account", TextUtils.isEmpty(user.getMobile()) ? user.getEmail() : user.getMobile());
        CrashReport.putUserData(this,"countryCode",user.getCountryCode());
        // Empty ids are only reported as caught exceptions and do not stop the login.
        if (user_id.isEmpty())  {
            CrashReport.postCatchedException(new Exception("userId is null"));

        }

        if (account.isEmpty()) {
            CrashReport.postCatchedException(new Exception("account is null"));
        }
        UserCache.Companion.getINSTANCE().setAccessToken(access_token);
        ShareUtil.INSTANCE.putString("access_token",access_token);
        ShareUtil.INSTANCE.putString("refresh_token",refresh_token);
        ShareUtil.INSTANCE.putString("user_id", user_id);
        ShareUtil.INSTANCE.putString("user_account", account);
        // Java does not interpolate, so the prefix is literal. For example, token "abc" is stored
        // as "$velbevio$abc".
        ShareUtil.INSTANCE.putString("sdk_sign","$velbevio$"+access_token);
        ShareUtil.INSTANCE.putInt("user_role",user.getRole());
        // The country code is set first so getCountryUnique can derive the value saved under
        // "country_code".
        CountryUtil.Companion.getINSTANCE().setCountryCode(user.getCountryCode());
        Persistence.INSTANCE.putString("country_code", CountryUtil.Companion.getINSTANCE().getCountryUnique());
        UserCache.Companion.getINSTANCE().setUser(user);
        // The access token is set again after setUser, so the cache ends up holding access_token
        // after the user is stored.
        UserCache.Companion.getINSTANCE().setAccessToken(access_token);

        Log.e("msg", "access Token $accessToken");
        // Saves account, country code and refresh token together in the gRPC cache.
        GrpcCache.getInstance().save(account,user.getCountryCode(),refresh_token);
        IpcUtils.INSTANCE.syncInit(getApplication());

        IpcConfigHelper.Companion.getINSTANCE().release();
        // Launched from the application context rather than this activity.
        ContextExtensionKt.goToAssignActivity(getApplication(), MainActivity.class);
    }
}
