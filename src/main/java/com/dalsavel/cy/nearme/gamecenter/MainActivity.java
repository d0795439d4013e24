/*
 * Runs the game screen that hosts the Unity player and turns string commands from the game into
 * calls on the game center SDK, the ad SDK and analytics. On first launch it lays a consent panel
 * over the player; agreeing saves a flag in shared preferences, and getState reads it back. Each
 * of the four ad loaders checks that flag before it does anything. callJava sends each command to
 * one of these loaders: reward video, native template, interstitial or banner. The boolUpads value
 * "up1" turns ads off, and "up2" sends video requests to the native template instead. Interstitial
 * and template show events destroy the banner and their close events load it again, while a
 * main-looper handler runs an 80-second loop that alternates interstitial and template ads through
 * the shared toshow toggle.
 */
package com.dalsavel.cy.nearme.gamecenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.fakerandroid.boot.FakerActivity;
import com.fakerandroid.boot.JniBridge;
import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.ad.NativeAd;
import com.heytap.msp.mobad.api.ad.NativeTempletAd;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;
import com.heytap.msp.mobad.api.listener.INativeTempletAdListener;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.INativeTempletAdView;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.heytap.msp.mobad.api.params.NativeAdSize;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.callback.SinglePayCallback;
import com.nearme.game.sdk.common.model.biz.PayInfo;
import com.nearme.game.sdk.common.util.AppUtil;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.List;
import java.util.Random;
import java.util.Timer;

/**
 * Implements JniBridge so the game can reach this activity through callJava with plain command
 * strings.
 */
public class MainActivity extends FakerActivity implements JniBridge {
    /**
     * Static and set to this in onCreate; listeners, hideSoftInput and exit read these, so they
     * are null until onCreate has run.
     */
    public static Activity mActivity = null;
    public static Context mContext = null;
    /**
     * Bound to the main looper so posted work touches views on the UI thread; it carries the ad
     * rotation and banner placement, and onDestroy clears both.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private static final String TAG = "SplashActivity";
    private static final int WX_PAY = 1;
    private static final int AL_PAY = 2;
    private static int mPayId = WX_PAY;
    private String mUid = "";
    private String cpPayOrderNumber;
    private String cpOrderAmount;
    private AQuery mAQuery;
    public boolean clicked=false;
    private BannerAd mBannerAd;
    private View bannerView;
    private InterstitialAd mInterstitialAd;
    private NativeTempletAd mNativeTempletAd;
    private boolean isRegister = true;
    private RewardVideoAd mRewardVideoAd;
    private NativeAd mNativeAd;
    private FrameLayout container;
    private boolean isAuto = false;
    private boolean isPlaying=false;
    private EditText mAdWidthET;
    private EditText mAdHeightET;
    private FrameLayout flContainerTop;
    private FrameLayout mllContent;
    /**
     * Shared by the showInterstitial command and the timed loop: false means the next turn
     * requests an interstitial, true a native template ad, and each turn flips it.
     */
    private boolean toshow=false;
    //ad size
    private int mWidth = 0;
    /**
     * Both start at 0; initNaData sets them to 320 by 240 before it builds the first template ad,
     * and checkEditTextChanged compares against them.
     */
    private int mHeight = 0;
    /**
     * The template view currently held in mllContent; initNaData removes and destroys it when a
     * newer one arrives.
     */
    private INativeTempletAdView mINativeTempletAdView;
    private INativeAdData mINativeAdData;
    /**
     * Each message is compared against every command name in turn, so an unknown message does
     * nothing, while a null message throws at the first equals.
     */
    @Override
    public  void callJava(String msg) {
        // "up1" shows a no-ads toast, "up2" requests a native template ad instead, and any other
        // value loads a reward video that plays itself once loaded.
        if(msg.equals("showVideo")){
            if(boolUpads.equals("up1")){
                Toast toast = Toast.makeText(getApplicationContext(), "无广告", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.TOP | Gravity.RIGHT, 200, 220);
                toast.show();
            }
            else  if(boolUpads.equals("up2")){
                initNaData();
            }
            else {
                loadVideo();
            }
        }
        // Same choice as showVideo; only the toast's offset from the top right differs, 30 by 80
        // instead of 200 by 220.
        if(msg.equals("showVideo1")){
            if(boolUpads.equals("up1")){
                Toast toast = Toast.makeText(getApplicationContext(), "无广告", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.TOP | Gravity.RIGHT, 30, 80);
                toast.show();
            }
            else  if(boolUpads.equals("up2")){
                initNaData();
            }
            else {
                loadVideo();
            }
        }
        
        if(msg.equals("showIcon")){
            Timer timer = new Timer();
            // Nothing is scheduled on it, so its thread is ended at once.
            timer.cancel();
        }
        if(msg.equals("showNativeads")){
        }
        if(msg.equals("showBanner")){
            // The corner icon is placed whatever boolUpads holds; only the banner depends on it
            // not being "up1".
            supergame();
            if(boolUpads.equals("up1")){

            }
            else initbanner();
        }
        if(msg.equals("showInterstitial")){
            if(boolUpads.equals("up1")){

            }
            else {
                // Both loaders return early before consent, yet the toggle still flips, so the
                // alternation carries on even when nothing loads.
                if(!toshow){
                    initInterstitial();
                    toshow=true;
                }
                else {
                    initNaData();
                    toshow=false;
                }
            }
        }
        if(msg.equals("showSetting")){
            showSetting();
        }
        if(msg.equals("exitSetting")){
            exitSetting();
        }
        if(msg.equals("supergame")){
            supergame();
        }
        // Quit takes the same SDK exit path as the back key.
        if(msg.equals("Quit")){
            exit();
        }
    }
    /**
     * exitSetting removes only the panel held here, which is the one the latest showSetting call
     * added.
     */
    View SettingLayout;
    /**
     * The panel is attached to the player before the findViewById calls, because those lookups
     * search the activity's view tree and would miss a detached layout.
     */
    public  void showSetting(){
        SettingLayout = LayoutInflater.from(this).inflate(R.layout.activity_native_stream , null );
        mUnityPlayer.addViewToPlayer(SettingLayout ,false);
        Uri userAgreementUri = Uri.parse("https://docs.example/doc/user-agreement");
        Uri privacyPolicyUri = Uri.parse("https://docs.example/doc/privacy-policy");
        findViewById(R.id.btn_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a second overlay on top of the settings panel; it has its own close
                // button.
                View repeatLayout = LayoutInflater.from(mActivity).inflate(R.layout.activity_repeat, null);
                mUnityPlayer.addViewToPlayer(repeatLayout ,false);
                Toast.makeText(MainActivity.this,"原生",Toast.LENGTH_SHORT).show();
                // btn_close is looked up only after repeatLayout is attached, and its listener
                // removes that same overlay.
                findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mUnityPlayer.removeViewFromPlayer(repeatLayout);
                    }
                });
            }
        });
        findViewById(R.id.btn_pirvate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // 跳转到实际的URL
            Intent intent = new Intent(Intent.ACTION_VIEW, privacyPolicyUri);
             startActivity(intent);
            }
        });
        findViewById(R.id.btn_user).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, userAgreementUri);
                startActivity(intent);
            }
        });
    }
    /**
     * Needs showSetting to have run first so SettingLayout refers to an attached panel.
     */
    public  void exitSetting(){
        mUnityPlayer.removeViewFromPlayer(SettingLayout);
    }
    /**
     * Adds a tappable icon in the top right corner that opens the leisure subject page. showBanner
     * calls it each time, so it adds the icon only when the container holds none.
     */
    private void supergame(){//超休
        if (mllContent.findViewWithTag(R.drawable.more) != null) {
            return;
        }
        ImageView moreImageView = new ImageView(mActivity);
        moreImageView.setBackgroundResource(R.drawable.more);
        moreImageView.setTag(R.drawable.more);
        moreImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameCenterSDK.getInstance().jumpLeisureSubject();
            }
        });
        Point screenSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(screenSize);
        // The params are first sized from the screen (half the width, height divided by 6.4), but
        // the next lines overwrite width and height, so only a 120 by 120 px box takes effect. On
        // a 1080 by 1920 screen, for example, the first values are 540 and 300, and both are
        // replaced.
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(screenSize.x/2,Math.round(screenSize.y/6.4f));
        param.height = 120;
        param.width = 120;
        param.gravity = Gravity.TOP | Gravity.RIGHT;
        // Puts the icon 200 px below the top edge at the right, clear of a banner placed at the
        // top.
        param.topMargin = 200;
        moreImageView.setLayoutParams(param);
        mllContent.addView(moreImageView);
    }
    /**
     * Builds a single-item order and starts the SDK's single payment. The order id is the current
     * time in milliseconds plus a random 0 to 999, and every callback is empty, so the outcome is
     * not acted on in this code.
     */
    private void doPay() {
        int amount = 1;

        String notifyURL = "http://gamecenter.wanyol.com:8080/gamecenter/callback_test_url";

        //支付订单信息
        PayInfo payInfo = new PayInfo((System.currentTimeMillis() + new Random().nextInt(1000)) + "", "自定义字段", amount);

        //商品描述
        payInfo.setProductDesc("购买后获得500-钻石金色宝箱");
        //商品名称
        payInfo.setProductName("商品名称");

        boolean needCheckOrder = false;
        payInfo.setUseCachedChannel(needCheckOrder);

        //支付回调地址
        payInfo.setCallbackUrl(notifyURL);

        GameCenterSDK.getInstance().doSinglePay(MainActivity.this, payInfo,
                new SinglePayCallback() {
                    @Override
                    public void onSuccess(String s) {
                    }

                    @Override
                    public void onFailure(String s, int i) {
                    }
                    @Override
                    public void onCallCarrierPay(PayInfo payInfo, boolean bySelectSMSPay) {
                    }
                    public void onCallCarrierPay(PayInfo payInfo) {
                    }
                });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mActivity and mContext are set straight after super.onCreate so that every listener
        // created below can use them.
        super.onCreate(savedInstanceState);
        mActivity = this;
        mContext = this;

        //协议链接
        if(!getState()){
            // Without saved consent the panel is shown first; its No button finishes the activity,
            // so nothing that the agree button starts has run by then.
            View Layout = LayoutInflater.from(this).inflate(R.layout.layout , null );
            mUnityPlayer.addViewToPlayer(Layout ,false);
            mBtnNo = findViewById(R.id.btn_No);
            mBtnYes = findViewById(R.id.btn_Yes);
            mBtnNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            mBtnYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Consent is saved, and sign-in, verification, ads and analytics start, only
                    // once the user agrees.
                    setState();
                    login();
                    getVerifiedInfo();
                    if(!boolUpads.equals("up1")) initbanner();
                    UMGameAgent.init(mContext);
                    mUnityPlayer.removeViewFromPlayer(Layout);
                }
            });
            TextView tv = findViewById(R.id.textView);
            // 使用HTML标签来设置链接
            String html = "用户协议与隐私策略\n" +
                    "公司名称：示例工作室\n" +
                    "应用名称: 火柴人钢铁人决斗\n" +
                    "感谢您选择我们的游戏！\n" +
                    "我们非常重视您的个人信息和隐私保护，为了更好地保障您的个人权益，再您使用我们的产品前，请您务必审慎阅读<a href=\"https://docs.example/doc/user-agreement\">《用户协议》</a> 和<a href=\"https://docs.example/doc/privacy-policy\">《隐私政策》</a> 内的所有条款，尤其是:\n" +
                    "1.我们对您的个人信息的收集/保存/使用/对外提供/保护等规则条款，以及您的用户权利等条款；\n" +
                    "2.约定我们的限制责任，免责条款；\n" +
                    "3.其他重要条款；\n" +
                    "如您对以上协议有任何疑问，可以通过人工客服后发邮件至support@mail.example与我们联系。您点击“同意并继续“的行为表示您已经阅读完毕并同意协议的全部内容。如您同意以上协议内容，请点击“同意并继续“开始我们的产品和服务！";

            // 设置HTML内容到TextView
            tv.setText(Html.fromHtml(html));

            // Html.fromHtml only styles the anchor tags; this movement method is what makes them
            // respond to taps and open the agreement and privacy pages.
            tv.setMovementMethod(LinkMovementMethod.getInstance());
        }else {
            // With consent already saved, sign-in and verification start at once, and banner and
            // analytics follow further down.
            login();
            getVerifiedInfo();
        }


        LayoutInflater inflater = LayoutInflater.from(this);
        // initView must come before supergame, because supergame looks up its container through
        // mllContent, which initView assigns.
        initView();
        initData();
        supergame();
        if(boolUpads.equals("up1")){

        }
        else  initbanner();
        // The native layout is added a second time and mllContent looked up again; findViewById
        // returns the first ll_content in the tree, so the order of the two copies decides which
        // frame it names.
        View Layout = inflater.inflate(R.layout.activity_native , null );
        mUnityPlayer.addViewToPlayer(Layout ,false);
        mllContent = findViewById(R.id.ll_content);

        // The first tick comes 80 s after onCreate. Each run reposts itself, so ads alternate
        // every 80 s until onDestroy clears the handler.
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // 轮流展示插屏广告和原生模板广告
                if(boolUpads.equals("up1")){

                }
                else {
                    if(!toshow){
                        initInterstitial();
                        toshow=true;
                    }
                    else {
                        initNaData();
                        toshow=false;
                    }
                }
                // 80秒后再次调用runnable
                handler.postDelayed(this, 80000);
            }
        };
        // Schedules the first turn; with the reposting inside run, turns fall at 80 s, 160 s, 240
        // s and so on after onCreate.
        handler.postDelayed(runnable, 80000);
        UMConfigure.setLogEnabled(false);
        // Analytics start here only with saved consent; otherwise the agree button starts them
        // after setState.
        if(getState()) UMGameAgent.init(mContext);
    }
    @Override
    protected void onDestroy() {
        // Drops the pending rotation runnable and any queued banner placement, so neither runs
        // against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    @Override
    public void onResume() {
        super.onResume();
        // The analytics agent counts the session from resume to pause, so these two calls must
        // stay paired with the lifecycle.
        UMGameAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        UMGameAgent.onPause(this);
    }
    /**
     * Starts the SDK sign-in with empty callbacks, so nothing here waits on or reacts to the
     * result.
     */
    void login() {
        GameCenterSDK.getInstance().doLogin(mContext, new ApiCallback() {
            @Override
            public void onSuccess(String s) {
            }
            @Override
            public void onFailure(String s, int i) {
            }
        });
    }
    /**
     * The SDK drives the exit; when it calls exitGame, AppUtil ends the game process.
     */
    void exit() {
        GameCenterSDK.getInstance().onExit(mActivity, new GameExitCallback() {
            @Override
            public void exitGame() {
                AppUtil.exitGameProcess(mContext);
            }
        });
    }
    //获取实名认证信息
    private void getVerifiedInfo() {
        // The success string is parsed as an integer age, and a non-numeric reply is caught and
        // only its stack trace printed.
        GameCenterSDK.getInstance().doGetVerifiedInfo(new ApiCallback() {
            @Override
            public void onSuccess(String s) {
                try {
                    int age = Integer.parseInt(s);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(String s, int i) {
            }
        });
    }
    Button mBtnNo;
    Button mBtnYes;
    /**
     * Saves consent as "isLogin" in the private "save.himi" preferences; commit writes
     * synchronously, so a getState call right after already returns true.
     */
    public void setState() {
        SharedPreferences sp = getSharedPreferences("save.himi",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("isLogin", true);
        editor.commit();
    }

    /**
     * Reads the same key with false as default, so a fresh install, or one with cleared data,
     * shows the consent panel again.
     */
    public boolean getState() {
        SharedPreferences sp = getSharedPreferences("save.himi",Context.MODE_PRIVATE);
        boolean isLogin = sp.getBoolean("isLogin", false);
        return isLogin;
    }
    protected void startActivity(Class<? extends Activity> classes) {
        startActivity(new Intent(mContext, classes));
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
        }
        return mUnityPlayer.injectEvent(event);
    }
    void initbanner(){
        // No ad loads before the user agrees; a banner made before is destroyed, so one is kept.
        if(!getState()) return;
        if(mBannerAd != null) mBannerAd.destroyAd();
        // A new BannerAd is made on each call, which is how the interstitial and template close
        // handlers bring the banner back.
        mBannerAd = new BannerAd(this, "342139");
        mBannerAd.setAdListener(new IBannerAdListener() {
            @Override
            public void onAdReady() {
                showBannerAD();
            }

            @Override
            public void onAdClose() {

            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdFailed(String s) {
            }

            @Override
            public void onAdFailed(int i, String s) {

            }

            @Override
            public void onAdClick() {

            }
        });
        // The view is taken before loadAd and held in bannerView until onAdReady passes it to
        // showBannerAD.
        bannerView = mBannerAd.getAdView();
        mBannerAd.loadAd();
    }
    /**
     * Each call builds a fresh InterstitialAd that shows itself from onAdReady; closing it reloads
     * the banner the show event destroyed.
     */
    void initInterstitial(){
        if(!getState()) return;
        mInterstitialAd = new InterstitialAd(this, "342141");
        mInterstitialAd.setAdListener(new IInterstitialAdListener() {
            @Override
            public void onAdShow() {
                // This listener, the native template onAdShow and onAdClose all assume mBannerAd
                // is set. That holds because they are reached only when boolUpads is not "up1" and
                // the user has agreed, and then onCreate or the agree button has called initbanner.
                mBannerAd.destroyAd();
            }
            @Override
            public void onAdFailed(String s) {


            }
            @Override
            public void onAdFailed(int i, String s) {

            }
            @Override
            public void onAdClick() {

            }
            @Override
            public void onAdReady() {
                 mInterstitialAd.showAd();

            }
            @Override
            public void onAdClose() {
                    initbanner();

            }
        });
        mInterstitialAd.loadAd();
    }
    /**
     * Places the pending banner view once; clearing bannerView keeps a repeated onAdReady from
     * adding the same view twice, and the next initbanner sets a new one.
     */
    void showBannerAD(){
        if (bannerView != null) {
            showAdView(this, bannerView, true);
            bannerView = null;
        }
    }
    /**
     * Posting to the main handler lets callers on any thread place views. With isWrapContent the
     * frame spans the full width and a 6.4th of the screen height at the top centre, for example
     * 300 px on a 1920 px screen; otherwise it fills the screen.
     */
    public void showAdView(final Activity context, final View adView, final boolean isWrapContent) {
        if (context == null || adView == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                Point screenSize = new Point();
                getWindowManager().getDefaultDisplay().getSize(screenSize);
                FrameLayout.LayoutParams lp;
                if (isWrapContent) {
                    lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Math.round(screenSize.y/6.4f));
                } else {
                    lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                }
                lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                addAdView(context, adView, lp);
            }
        });
    }
    /**
     * Each null check returns quietly, so a missing context, view or root leaves the ad off screen
     * without an error.
     */
    private void addAdView(Activity context, View adView, ViewGroup.LayoutParams layoutParams) {
        if (context == null || adView == null || layoutParams == null) {
            return;
        }
        ViewGroup group = getRootLayout(context);
        if (group == null) {
            return;
        }
        // Added last to the content frame, the ad draws over the children added earlier, the
        // player's overlays included.
        group.addView(adView, layoutParams);
    }
    private ViewGroup getRootLayout(Activity context) {
        if (context == null) {
            return null;
        }
        // android.R.id.content is the frame that holds the activity's content views; this returns
        // null only when context is null.
        return context.findViewById(android.R.id.content);
    }
    void initData() {
        // 激励广告
        mRewardVideoAd = new RewardVideoAd(this, "342149", new IRewardVideoAdListener() {
            @Override
            public void onReward(Object... args) {
            }
            @Override
            public void onAdSuccess() {
                playVideo();
            }
            @Override
            public void onAdFailed(String msg) {
            }
            @Override
            public void onAdFailed(int code, String msg) {
            }
            @Override
            public void onAdClick(long p0) {
            }
            @Override
            public void onVideoPlayStart() {
            }
            @Override
            public void onVideoPlayComplete() {
            }
            @Override
            public void onVideoPlayError(String msg) {
            }
            @Override
            public void onVideoPlayClose(long p0) {
            }
            @Override
            public void onLandingPageOpen() {
            }
            @Override
            public void onLandingPageClose() {
            }
        });
    }

    private void loadVideo() {
        // Gated by consent like the other loaders; the fetch gives up after 3000 ms.
        if(!getState()) return;
        RewardVideoAdParams rewardVideoAdParams = new RewardVideoAdParams.Builder()
                .setFetchTimeout(3000) // 拉取超时
                .build();
        mRewardVideoAd.loadAd(rewardVideoAdParams);
    }
    private void playVideo() {
        // showAd runs only when the SDK reports the video ready, so a success callback for an
        // unusable video shows nothing.
        if (mRewardVideoAd.isReady()) {
            mRewardVideoAd.showAd();
        }
    }
    private void destroyVideo() {
        mRewardVideoAd.destroyAd();
    }

    /**
     * 原生广告
     */
    public void loadNaAd() {
        // Does nothing while mNativeAd is null.
        if (null != mNativeAd) {
            // 加载广告
            mNativeAd.loadAd();
        }
    }

    private void initView() {
        // Assigns mllContent, which supergame and the template ad callbacks use, so this must run
        // before either.
        mAQuery = new AQuery(this);
        View Layout = LayoutInflater.from(this).inflate(R.layout.activity_native , null );
        mUnityPlayer.addViewToPlayer(Layout ,false);
        mllContent = findViewById(R.id.ll_content);
    }
    private void initNaData() {
        if(!getState()) return;
        // The template ad object is rebuilt only when none exists or the size changed; otherwise
        // the existing one is loaded again. On the first call mWidth is 0, so it is built at 320
        // by 240, and later calls find 320 by 240 stored and reuse it.
        if (null == mNativeTempletAd || checkEditTextChanged()) {
            if (!checkEditTextEmpty()) {
                mWidth = Integer.valueOf("320");
                mHeight = Integer.valueOf("240");
            }
            NativeAdSize nativeAdSize = new NativeAdSize.Builder()
                    .setWidthInDp(mWidth)
                    .setHeightInDp(mHeight)
                    .build();
            mNativeTempletAd = new NativeTempletAd(this, "342147", nativeAdSize, new INativeTempletAdListener() {
                @Override
                public void onAdSuccess(List<INativeTempletAdView> list) {
                    Log.d(TAG, "onAdSuccess size=" + (list != null ? list.size() : "null"));
                    if (null != list && list.size() > 0) {
                        // The previous template view is taken out and destroyed before being
                        // replaced, so only one is held at a time and the icon supergame placed in
                        // mllContent stays.
                        if (mINativeTempletAdView != null) {
                            mllContent.removeView(mINativeTempletAdView.getAdView());
                            mINativeTempletAdView.destroy();
                        }
                        // The container is made visible before the view is added, so a frame
                        // hidden elsewhere still shows the new ad.
                        if(mllContent.getVisibility()!=View.VISIBLE){
                            mllContent.setVisibility(View.VISIBLE);
                        }
                        //记录或更新广告view
                        mINativeTempletAdView = list.get(0);
                        View adView = mINativeTempletAdView.getAdView();
                        if (null != adView) {
                            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                            lp.gravity = Gravity.CENTER;
                            //展示广告
                            mllContent.addView(adView, lp);
                            // render comes after addView, so the template draws inside a view that
                            // is already attached.
                            mINativeTempletAdView.render();
                        }
                    }
                }
                @Override
                public void onAdFailed(NativeAdError nativeAdError) {
                }
                @Override
                public void onAdClick(INativeTempletAdView view) {
                }
                @Override
                public void onAdShow(INativeTempletAdView view) {
                    // Showing the template removes the banner; onAdClose reloads it only if the
                    // view was still in mllContent.
                    mBannerAd.destroyAd();
                }
                @Override
                public void onAdClose(INativeTempletAdView view) {
                    // Only when the ad is shown does closing take it off the container, which stays
                    // visible for the icon, and bring the banner back.
                    if(mllContent != null && mllContent.indexOfChild(view.getAdView())>=0){
                        mllContent.removeView(view.getAdView());
                        initbanner();
                    }
                }
                @Override
                public void onRenderSuccess(INativeTempletAdView view) {
                }

                @Override
                public void onRenderFailed(NativeAdError nativeAdError, INativeTempletAdView iNativeTempletAdView) {
                }
            });
        }
        // 加载广告
        mNativeTempletAd.loadAd();
        // Runs after each load request.
        hideSoftInput();
    }
    /**
     * Releases the current template view first and then the template ad object.
     */
    private void destroyAd() {
        hideSoftInput();
        if (null != mINativeTempletAdView) {
            mINativeTempletAdView.destroy();
        }
        if (null != mNativeTempletAd) {
            mNativeTempletAd.destroyAd();
        }
    }
    private boolean checkEditTextEmpty() {
        // Both strings are constants, so this returns false, and callers treat the size as always
        // given.
        String w_str = "320";
        String h_str = "240";
        if (TextUtils.isEmpty(w_str) || TextUtils.isEmpty(h_str)) {
            return true;
        }
        return false;
    }
    /**
     * True only while the stored size differs from 320 by 240, which happens before the first
     * template ad is built, when both are still 0.
     */
    private boolean checkEditTextChanged() {
        if (!checkEditTextEmpty()) {
            return Integer.valueOf("320").intValue() != mWidth
                    || Integer.valueOf("240").intValue() != mHeight;
        }
        return false;
    }
    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View focus = mActivity.getCurrentFocus();
        // With no focused view there is no window token to pass, so it returns without touching
        // the keyboard; HIDE_NOT_ALWAYS leaves a keyboard that was shown forcibly.
        if (focus == null) {
            return;
        }
        imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
