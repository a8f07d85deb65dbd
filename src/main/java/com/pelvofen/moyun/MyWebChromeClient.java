/*
 * Adds nothing to WebChromeClient, so every callback keeps the platform default.
 */
package com.pelvofen.moyun;

import android.webkit.WebChromeClient;

public class MyWebChromeClient extends WebChromeClient {
}
