// Stand-in for the Crashlytics kit handed to Fabric; it reports nothing.
package com.crashlytics.android;

public class Crashlytics {
}
