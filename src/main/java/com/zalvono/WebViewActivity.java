/*
 * Loads the address stored under LINKKey in a WebView with JavaScript enabled, shows a progress
 * bar while it loads, and plays a tick when the screen opens. When a page finishes loading and
 * LIKE_STATUSKEY is still empty, it stores a balance 50 coins higher and sets the status to "1",
 * so later screens grant no more bonus.
 */
package com.zalvono;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public class WebViewActivity extends AppCompatActivity {
    private Button mButton ;
    private WebView mWebView ;
    private ProgressBar mProgressBar ;
    private RelativeLayout mRelativeLayout ;

    private Context mContext ;
    private Activity mActivity ;

    String url = "" ;
    String coin_balance = "" ;
    String likestatus = "" ;
    MediaPlayer aClick;
    /**
     * Balance read in onCreate plus 50; it is computed again on each page finish from the same
     * starting value.
     */
    int updateBalnce;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        playSound();

        AppsContants.sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        url = AppsContants.sharedpreferences.getString("LINKKey", "");
        coin_balance = AppsContants.sharedpreferences.getString("COIN_BALANCEKEY", "");
        likestatus = AppsContants.sharedpreferences.getString("LIKE_STATUSKEY", "");

        mContext = getApplicationContext();
        mActivity = WebViewActivity.this;

        mRelativeLayout = (RelativeLayout) findViewById(R.id.rl);
        mButton = (Button)findViewById(R.id.btn);
        mWebView = (WebView)findViewById(R.id.web_view);
        mProgressBar = (ProgressBar)findViewById(R.id.pb);

      renderWebPage(url);

        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    protected void renderWebPage(String urlToRender){

        // Set web view client
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                // Show the progress bar before page load
                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // coin_balance and likestatus keep the values read in onCreate, so every page
                // finish, redirects included, writes the same total. Example: 100 is stored as 150
                // however many pages load. COIN_BALANCEKEY must hold an integer string, because
                // parsing happens before the status check.
                updateBalnce = Integer.parseInt(coin_balance)+50 ;
                if (likestatus.equals("")) {
                    AppsContants.sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                    editor.putString("COIN_BALANCEKEY", "" + updateBalnce);
                    editor.putString("LIKE_STATUSKEY", "1");
                    editor.commit();

                }
            }
        });

        // Set web view chrome client
        mWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);

                // At 100 percent the bar is hidden until the next page starts and shows it again.
                if(newProgress == 100){
                    mProgressBar.setVisibility(View.GONE);
                }
            }
        });
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadUrl(urlToRender);
    }

    public void playSound() {
        aClick = MediaPlayer.create(this, R.raw.tick);
        aClick.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the player created in onCreate when the screen pauses.
        aClick.release();
    }
}
