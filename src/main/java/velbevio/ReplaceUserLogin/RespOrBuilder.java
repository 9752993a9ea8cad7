package velbevio.ReplaceUserLogin;

/**
 * Read access shared by Resp and its builder. expires_in is int64 and so maps to long.
 * has_password is int32 rather than bool, so callers receive any int value. profile is the only
 * field with presence: getProfile returns a default instance when it is unset, so use hasProfile
 * to tell absent from empty.
 */
public interface RespOrBuilder extends
    // @@protoc_insertion_point(interface_extends:ReplaceUserLogin.Resp)
    com.google.protobuf.MessageOrBuilder {

  /**
   * <code>string user_id = 1;</code>
   * @return The userId.
   */
  java.lang.String getUserId();
  /**
   * <code>string user_id = 1;</code>
   * @return The bytes for userId.
   */
  com.google.protobuf.ByteString
      getUserIdBytes();

  /**
   * <code>string access_token = 2;</code>
   * @return The accessToken.
   */
  java.lang.String getAccessToken();
  /**
   * <code>string access_token = 2;</code>
   * @return The bytes for accessToken.
   */
  com.google.protobuf.ByteString
      getAccessTokenBytes();

  /**
   * <code>string refresh_token = 3;</code>
   * @return The refreshToken.
   */
  java.lang.String getRefreshToken();
  /**
   * <code>string refresh_token = 3;</code>
   * @return The bytes for refreshToken.
   */
  com.google.protobuf.ByteString
      getRefreshTokenBytes();

  /**
   * <code>int64 expires_in = 4;</code>
   * @return The expiresIn.
   */
  long getExpiresIn();

  /**
   * <code>.UserProfile profile = 5;</code>
   * @return Whether the profile field is set.
   */
  boolean hasProfile();
  /**
   * <code>.UserProfile profile = 5;</code>
   * @return The profile.
   */
  common.user.UserProfile getProfile();
  /**
   * <code>.UserProfile profile = 5;</code>
   */
  common.user.UserProfileOrBuilder getProfileOrBuilder();

  /**
   * <code>string sign = 6;</code>
   * @return The sign.
   */
  java.lang.String getSign();
  /**
   * <code>string sign = 6;</code>
   * @return The bytes for sign.
   */
  com.google.protobuf.ByteString
      getSignBytes();

  /**
   * <code>int32 has_password = 7;</code>
   * @return The hasPassword.
   */
  int getHasPassword();
}
