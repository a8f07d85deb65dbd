/*
 * First pager page: a WebView showing the configured navigation URL, whose http and https links
 * open in the work page instead of here. Load failures show bundled error pages. The page-finished
 * callback records whether an error page is showing, which decides whether the refresh button goes
 * back or reloads. The left button returns the pager to the work page.
 */
package com.pelvofen.moyun.template;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelvofen.moyun.Config;

import xt.com.tongyong.id885062.R;

public class NavActivity extends Activity {
    
    MyApplication application;
    
    //for title bar
    private TitleBar mTitleBar;
    
    private WebView mWebView;
    private boolean mReceivedError = false;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nav_activity);
        
        //init variables
        application = (MyApplication)getApplicationContext();
        application.navActivity = this;
        
        //title bar init
        mTitleBar = new TitleBar(this, 
                 new View.OnClickListener(){
                     public void onClick(View v) {
                         onTitleBarLeftBtnClick();
                     }
                 },
                 new View.OnClickListener() {
                     public void onClick(View v) {
                         onTitleBarRightBtnClick();
                     }
                });
        mTitleBar.setTitle("导航");
        
        //set title bar button drawables
        TwoTuple<Drawable, Drawable> leftDrawable = application.drawableResource.getDrawableByName("previous");
        TwoTuple<Drawable, Drawable> rightDrawable = application.drawableResource.getDrawableByName("refresh");
        // The left panel uses the "previous" pair and the right the "refresh" pair; both names are
        // in DrawableResource's table, so neither lookup returns null.
        mTitleBar.setDrawables(leftDrawable.first, leftDrawable.second, rightDrawable.first, rightDrawable.second);
        
        mWebView = (WebView) findViewById(R.id.na_webView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setWebViewClient(new WebViewClient() {
            // These counters live as long as the client and are never reset, so they count errors
            // across all loads.
            private int errorCount = 0;
            private int reloadCount = 0;
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urls) {
                
                //http and https links are opened in the work page
                if(urls.startsWith("http://") || urls.startsWith("https://")) {
                    ((MyApplication) getApplicationContext()).mainActivity.toWorkActivity();
                    ((MyApplication) getApplicationContext()).workActivity.mWebView.loadUrl(urls);
                    
                }
                // Always true, so this WebView never follows a link itself; links with any other
                // scheme are dropped.
                return true;
            }
            
            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                    String failingUrl) {
              
                //alternate between the two error pages so a repeated error still loads a new page
                if(errorCount++ == 0) {
                    // Trace: the first error loads error.htm and errorCount becomes 1. The second
                    // error gives errorCount 2 and reloadCount 1; 1 < 2 and 2 is even, so
                    // error2.htm loads. The third gives 3 and 2, which is odd, so error.htm loads
                    // again. After the first error reloadCount always trails errorCount by one, so
                    // the inner check always holds.
                    view.loadUrl("file:///android_asset/error.htm");
                } else if( ++reloadCount < errorCount ) {
                    if( (errorCount) % 2 == 0 ) {
                        view.loadUrl("file:///android_asset/error2.htm");
                    } else {
                        view.loadUrl("file:///android_asset/error.htm");
                    }
                }
            }
            
            public void onPageFinished(WebView view, String url) {

                // Either bundled error page marks the error state, and any other finished page
                // clears it.
                if(!url.startsWith("file:///android_asset/error")) {
                    setReceivedError(false);
                } else {
                    setReceivedError(true);
                }
            }
            
        });
        mWebView.loadUrl(Config.LocalXml(this).navUrl);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.v("NavActivity", "onKeyDown");
        // Returning false leaves every key unhandled here.
        return false;
    }
    
    /**
     * 标题栏左按钮被按下时调用的方法
     */
    public void onTitleBarLeftBtnClick() {
        application.mainActivity.toWorkActivity();
    }
    
    public void onTitleBarRightBtnClick() {
        
        // While an error page is showing, refresh steps back in history instead of reloading the
        // bundled error page.
        if(mReceivedError) {
            mWebView.goBack();
        } else {
            mWebView.reload();
        }
    }

    public void setReceivedError(boolean status) {
        mReceivedError = status;
    }

}
