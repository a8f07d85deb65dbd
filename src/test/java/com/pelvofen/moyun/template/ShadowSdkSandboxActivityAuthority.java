/*
 * A Robolectric shadow matched by class name, since the class is outside the public SDK. Its
 * static query answers false for every context and intent, so LocalActivityManager treats each
 * intent as an ordinary one.
 */
package com.pelvofen.moyun.template;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric cannot answer LocalActivityManager's SDK-sandbox query; no intent of this app is an
 * SDK-sandbox one.
 */
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority",
        isInAndroidSdk = false)
public class ShadowSdkSandboxActivityAuthority {

    @Implementation
    protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
        return false;
    }
}
