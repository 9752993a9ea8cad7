/*
 * Defines the parameter key strings written into Flutter route maps; FlutterPageRouter implements
 * this interface to use them unqualified, and most values equal their constant names.
 */
package com.xc.august.smart.flutter;

public interface ParamsKey {

    String kDid = "kDid";
    String kSdid = "kSdid";
    String kMulti = "kMulti";
    String kPid = "kPid";
    String KAppName = "KAppName";
    String KFlavors = "KFlavors";
    String kApiGw = "kApiGw";
    String kUserLan = "kUserLan";
    String kToken = "kToken";
    String kUid = "kUid";
    String kShowOpenAlert = "showOpenAlert";
    String kMillisecond = "millisecond";
    String kCode = "kCode";

}
