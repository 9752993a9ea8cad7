package velbevio.ReplaceUserLogin;

/**
 * Read access shared by Req and its builder. Each string field has a String getter and a UTF-8
 * ByteString getter. An unset field returns its type's default rather than null. login_type and
 * login_os are plain int32, so any int value passes through unchecked.
 */
public interface ReqOrBuilder extends
    // @@protoc_insertion_point(interface_extends:ReplaceUserLogin.Req)
    com.google.protobuf.MessageOrBuilder {

  /**
   * <code>string access_token = 1;</code>
   * @return The accessToken.
   */
  java.lang.String getAccessToken();
  /**
   * <code>string access_token = 1;</code>
   * @return The bytes for accessToken.
   */
  com.google.protobuf.ByteString
      getAccessTokenBytes();

  /**
   * <code>string src_token = 2;</code>
   * @return The srcToken.
   */
  java.lang.String getSrcToken();
  /**
   * <code>string src_token = 2;</code>
   * @return The bytes for srcToken.
   */
  com.google.protobuf.ByteString
      getSrcTokenBytes();

  /**
   * <code>int32 login_type = 3;</code>
   * @return The loginType.
   */
  int getLoginType();

  /**
   * <code>string login_deviceid = 4;</code>
   * @return The loginDeviceid.
   */
  java.lang.String getLoginDeviceid();
  /**
   * <code>string login_deviceid = 4;</code>
   * @return The bytes for loginDeviceid.
   */
  com.google.protobuf.ByteString
      getLoginDeviceidBytes();

  /**
   * <code>string login_deviceinfo = 5;</code>
   * @return The loginDeviceinfo.
   */
  java.lang.String getLoginDeviceinfo();
  /**
   * <code>string login_deviceinfo = 5;</code>
   * @return The bytes for loginDeviceinfo.
   */
  com.google.protobuf.ByteString
      getLoginDeviceinfoBytes();

  /**
   * <code>string login_lang = 6;</code>
   * @return The loginLang.
   */
  java.lang.String getLoginLang();
  /**
   * <code>string login_lang = 6;</code>
   * @return The bytes for loginLang.
   */
  com.google.protobuf.ByteString
      getLoginLangBytes();

  /**
   * <code>int32 login_os = 7;</code>
   * @return The loginOs.
   */
  int getLoginOs();

  /**
   * <code>string app_code = 8;</code>
   * @return The appCode.
   */
  java.lang.String getAppCode();
  /**
   * <code>string app_code = 8;</code>
   * @return The bytes for appCode.
   */
  com.google.protobuf.ByteString
      getAppCodeBytes();
}
