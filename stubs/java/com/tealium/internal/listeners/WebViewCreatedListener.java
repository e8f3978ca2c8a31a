// Stand-in for the Tealium library (com.tealium), because Tealium is not served by the registry.
// Own code written from the project's caller (TealiumManager): tracking calls are accepted and
// kept in memory, nothing is sent.
package com.tealium.internal.listeners;

import android.webkit.WebView;

import java.util.EventListener;

/** Told of each WebView the library creates; this stand-in creates none. */
public interface WebViewCreatedListener extends EventListener {

    void onWebViewCreated(WebView webView);
}
