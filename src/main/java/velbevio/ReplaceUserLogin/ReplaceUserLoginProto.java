/*
 * Holds the protobuf file descriptor for the ReplaceUserLogin schema, built once in the static
 * initializer from serialized descriptor data and linked against UserProto's descriptor. It also
 * holds the descriptors and reflection accessor tables for Req and Resp. PPRpcGrpc's descriptor
 * suppliers reach the schema through getDescriptor().
 */
package velbevio.ReplaceUserLogin;

public final class ReplaceUserLoginProto {
  private ReplaceUserLoginProto() {}
  /**
   * The schema defines no extensions, so nothing is registered.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Casts to the lite registry and delegates, so both registry kinds behave the same.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_ReplaceUserLogin_Req_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_ReplaceUserLogin_Req_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_ReplaceUserLogin_Resp_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_ReplaceUserLogin_Resp_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Assigned only in the static block below, so getDescriptor() never returns null once the class
   * is initialized.
   */
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    String[] descriptorData = {
      "\n!velbevio/ReplaceUserLogin.proto\022\020Re" +
      "placeUserLogin\032\021common/user.proto\"\254\001\n\003Re" +
      "q\022\024\n\014access_token\030\001 \001(\t\022\021\n\tsrc_tok" +
      "en\030\002 \001(\t\022\022\n\nlogin_type\030\003 \001(\005\022\026\n\016login_de" +
      "viceid\030\004 \001(\t\022\030\n\020login_deviceinfo\030\005 \001(\t\022\022" +
      "\n\nlogin_lang\030\006 \001(\t\022\020\n\010login_os\030\007 \001(\005\022\020\n\010a" +
      "pp_code\030\010 \001(\t\"\233\001\n\004Resp\022\017\n\007user_id\030\001 \001(\t\022" +
      "\024\n\014access_token\030\002 \001(\t\022\025\n\rrefresh_" +
      "token\030\003 \001(\t\022\022\n\nexpires_in\030\004 \001(\003\022\035\n\007profi" +
      "le\030\005 \001(\0132\014.UserProfile\022\014\n\004sign\030\006 \001(\t\022\024\n\014" +
      "has_password\030\007 \001(\0052A\n\005PPRpc\0228\n\005PCall\022\025.Re" +
      "placeUserLogin.Req\032\026.ReplaceUserLogin.Re" +
      "sp\"\000BK\n\033thridlogin.ReplaceUserLoginB\025Repl" +
      "aceUserLoginProtoP\001Z\023./;ReplaceUserLogin" +
      "b\006proto3"
    };
    // The dependency array must include UserProto's descriptor because Resp's profile field is of
    // type common.user.UserProfile; building the file would fail if that type could not be
    // resolved.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          common.user.UserProto.getDescriptor(),
        });
    // The indexes 0 and 1 follow the order in which messages are declared in the schema: Req
    // first, then Resp.
    internal_static_ReplaceUserLogin_Req_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The camel-case names pair with the descriptor's fields in field-number order (AccessToken is
    // field 1, AppCode is field 8) and are used to find the message's accessor methods by
    // reflection.
    internal_static_ReplaceUserLogin_Req_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_ReplaceUserLogin_Req_descriptor,
        new String[] { "AccessToken", "SrcToken", "LoginType", "LoginDeviceid", "LoginDeviceinfo", "LoginLang", "LoginOs", "AppCode", });
    internal_static_ReplaceUserLogin_Resp_descriptor =
      getDescriptor().getMessageTypes().get(1);
    internal_static_ReplaceUserLogin_Resp_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_ReplaceUserLogin_Resp_descriptor,
        new String[] { "UserId", "AccessToken", "RefreshToken", "ExpiresIn", "Profile", "Sign", "HasPassword", });
    // Touches UserProto again, which ensures its class is initialized together with this one.
    common.user.UserProto.getDescriptor();
  }

  // @@protoc_insertion_point(outer_class_scope)
}
