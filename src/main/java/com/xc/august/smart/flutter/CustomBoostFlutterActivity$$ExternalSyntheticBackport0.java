/*
 * An empty final class with no fields, constructors or methods.
 */
package com.xc.august.smart.flutter;

public final class CustomBoostFlutterActivity$$ExternalSyntheticBackport0 {
}
