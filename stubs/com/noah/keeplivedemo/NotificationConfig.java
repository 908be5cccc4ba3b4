package com.noah.keeplivedemo;

/**
 * Stand-in for the keep-alive library's NotificationConfig, which is not served here. SdkConfig
 * only holds a reference of this type; nothing is called on it.
 */
public class NotificationConfig {
}
