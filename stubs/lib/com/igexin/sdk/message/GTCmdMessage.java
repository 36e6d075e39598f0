// Stand-in for the Getui push SDK's command result (com.igexin.sdk; not served by Maven Central
// here): the app only receives it and reads nothing from it.
package com.igexin.sdk.message;

public class GTCmdMessage {
}
