/*
 * Second and main pager page: a custom WebView whose client reports page events back through the
 * MyWebViewDelegate methods. These callbacks show a progress dialog while a page loads, let the
 * page set the title bar's title, icons and button links, and let it switch the main pager to
 * another page. It opens a web URL from the starting or a later intent, or else the configured
 * main URL. The back key steps through its history.
 */
package com.pelvofen.moyun.template;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebViewClient;

import com.pelvofen.moyun.Config;
import com.pelvofen.moyun.MYUri;
import com.pelvofen.moyun.MyWebChromeClient;
import com.pelvofen.moyun.MyWebView;
import com.pelvofen.moyun.MyWebViewClient;
import com.pelvofen.moyun.MyWebViewDelegate;

import xt.com.tongyong.id885062.R;

public class WorkActivity extends Activity implements MyWebViewDelegate {
    
    private final String TAG = "WorkActivity";
    //application
    MyApplication application;
    
    //for titlebar
    private TitleBar mTitleBar;
    private String mLeftUrl;
    private String mRightUrl;
    private WebViewClient mWebViewClient;
    
    //for progress dialog
    private ProgressDialog mProgressDialog;
    
    //for load work page
    public MyWebView mWebView;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.work_activity);
        
        application = (MyApplication)getApplicationContext();
        // MainActivity and NavActivity use this reference to forward intents, resume events and
        // links here.
        application.workActivity = this;
        
        //progress dialog 
        mProgressDialog = new MyProgressDialog(this, R.style.Mydialog);
        
        //set title bar
        mTitleBar = new TitleBar(this, 
                new View.OnClickListener(){
                    public void onClick(View v) {
                        onTitleBarLeftBtnClick();
                    }
                },
                new View.OnClickListener(){
                    public void onClick(View v) {
                        onTitleBarRightBtnClick();
                    }
                } );

        mWebView = (MyWebView) findViewById(R.id.wa_webview);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.getSettings().setSavePassword(false);
        mWebView.setWebChromeClient(new MyWebChromeClient());
        mWebViewClient = new MyWebViewClient<WorkActivity>(this);
        mWebView.setWebViewClient(mWebViewClient);
        // The url extra comes from MainActivity. A missing extra, or any URL that is not http or
        // https, falls back to the configured main URL.
        String url = getIntent().getStringExtra("url");
        if(isWebUrl(url)) {
            mWebView.loadUrl(url);
        } else {
            mWebView.loadUrl(Config.LocalXml(this).mainUrl);
        }
    }
    
    @Override
    public void onNewIntent(Intent intent) {
        Log.v("WorkActivity", "onNewIntent");
        String new_url = intent.getStringExtra("url");
        // A new intent without a web URL leaves the current page as it is.
        if(isWebUrl(new_url)) {
            mWebView.loadUrl(new_url);
        }
    }
    
    private static boolean isWebUrl(String url) {
        if(url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }
    
    @Override
    public void onResume() {
        Log.v("workactivity", "onRseume");
        super.onResume();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.v("WorkActivity", "onKeyDown");
        boolean result = false;
        // Back is handled only while the pager shows this page (index 1) and the WebView has
        // history; otherwise the key is returned unhandled.
        if( (application.mainActivity.mViewPager.getCurrentItem() == 1)
                && (keyCode == KeyEvent.KEYCODE_BACK) ) {
            if( mWebView.canGoBack() ) {
                mWebView.goBack();
                result = true;
            }
        }
        return result;
    }
    
    /**
     * 标题栏左按钮被按下时调用的方法
     */
    public void onTitleBarLeftBtnClick() {
        // Until onTitlebar gives this panel an image, TitleBar ignores touches on it, so this runs
        // only after the page has configured the button.
        mWebView.loadUrl(mLeftUrl);
    }
    
    /**
     * 标题栏右按钮被按下时调用的方法
     */
    public void onTitleBarRightBtnClick() {
        mWebView.loadUrl(mRightUrl);
    }

        
    public void onPageStarted(String url) {
        // Shown when a page starts and dismissed when it finishes; the client calls both through
        // the delegate.
        mProgressDialog.show();
    }
    
    public void onPageFinished(String url) {
        mProgressDialog.dismiss();
    }

    public void onReceivedError(String url) {
        
    }
    
    public void onTitlebar(String urls) {
        Log.v(TAG, urls);
        MYUri uri = new MYUri(urls);
        String panel = uri.getParamByName("panel");
        String imagetag = uri.getParamByName("imagetag");
        String link = uri.getParamByName("link");
        String title = uri.getParamByName("title");
        // A title parameter takes precedence: when present, only the title changes. Otherwise
        // panel "left" configures the left button and any other value the right.
        if(title == null) {
            if(panel.equals("left")) {
                TwoTuple<Drawable, Drawable> drawable = application.drawableResource.getDrawableByName(imagetag);
                // An unknown image tag yields null, so the image stays as it was while the link is
                // still replaced. The tag "reset" yields null images, which makes the panel ignore
                // touches.
                if(drawable != null) {
                    mTitleBar.setLeftDrawables(drawable.first, drawable.second);
                }
                mLeftUrl = link;
            } else {
                TwoTuple<Drawable, Drawable> drawable = application.drawableResource.getDrawableByName(imagetag);
                if(drawable != null) {
                    mTitleBar.setRightDrawables(drawable.first, drawable.second);
                }
                mRightUrl = link;
            }
        } else {
            mTitleBar.setTitle(title);
        }
    }
    
    public void onApplicationAction(String urls) {
        Log.v(TAG, urls);
        MYUri uri = new MYUri(urls);
        String action = uri.getParamByName("action");
        // Each action maps to a pager page: shownavpage to 0, showinfopage to 2, showworkpage to
        // 1. Anything else is logged as an error.
        if(action.equals("shownavpage")) {
            application.mainActivity.toNavActivity();
        }else if(action.equals("showinfopage")) {
            application.mainActivity.toInfoActivity();
        }else if(action.equals("showworkpage")) {
            application.mainActivity.toWorkActivity();
        }else {
            Log.e(TAG, "无法处理的程序动作");
        }
        // Logs every action URL at error level, whether or not it was handled.
        Log.e(TAG, urls);
    }

}
