package com.crashlytics.android;

/**
 * Plain stand-in for Crashlytics (a crash-reporting service that cannot be had here), not the real
 * library: the kit object the app hands to Fabric.with, and nothing more.
 */
public class Crashlytics {
}
