/*
 * Loads the page in an in-app WebView with a back arrow and a title bar filled from the page's own
 * title. Back steps through the page history before leaving.
 */
package com.jallenia.base.view.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.jallenia.base.R
import unnamed.ToastHelper

/**
 * Shows the page named by the "url" extra (the agreements, the withdraw rules); its title comes from the page.
 */
class WebViewActivity : AppCompatActivity() {

    private lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        val titleText = findViewById<TextView>(R.id.tv_web_title)
        webView = findViewById(R.id.web_view)
        findViewById<View>(R.id.iv_back).setOnClickListener { onBackPressed() }
        // A plain WebViewClient keeps link clicks inside this WebView rather than opening another
        // app.
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                titleText.text = title ?: ""
            }
        }
        val url = intent.getStringExtra("url")
        // A missing or empty extra closes the screen with a toast and loads nothing.
        if (url.isNullOrEmpty()) {
            ToastHelper.showToast("页面地址为空")
            finish()
            return
        }
        webView.loadUrl(url)
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        (webView.parent as? ViewGroup)?.removeView(webView)
        webView.destroy()
        super.onDestroy()
    }
}
