/*
 * Bridges native code and the ad SDK inside a Unity player activity. onCreate runs these steps in
 * order: it registers this object with native code through registerCallBack, initialises
 * BusinessAd, passes the AssetManager to initTools, and schedules registerUnityHook for one second
 * later. Native code sends command strings to onJniCall, which queues them on a main-looper
 * handler. The handler hands each command to callJava, which turns it into a toast or an ad
 * request. Every key event goes through BusinessAd's exit handling before normal dispatch.
 */
package com.oo;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Toast;

import com.oo.sdk.BusinessAd;
import com.oo.sdk.proxy.listener.IRewardProxyListener;
import com.unity3d.player.UnityPlayerActivity;

public class YdActivity extends UnityPlayerActivity {
    /**
     * The Message.what code that marks a command for callJava; messages with any other code only
     * reach the base Handler.
     */
    static final int HANDLER_MSG_CALLJAVA = 1000;

    /**
     * 在主线程处理JNI发来的调用
     */
    final Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            // obj must hold a String, because the cast fails for any other type.
            if (msg.what == HANDLER_MSG_CALLJAVA) {
                callJava((String) msg.obj);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Every key event, both press and release, goes to BusinessAd.exit first; the result of the
     * normal dispatch is returned whatever exit does.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        BusinessAd.getInstance().exit(this,event);
        return super.dispatchKeyEvent(event);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        // Window features must be requested before content is set, so this comes before
        // super.onCreate, which builds the Unity player view.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // registerUnityHook runs on the main thread about 1000 ms after onCreate returns; its
        // String result is ignored.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                registerUnityHook();
            }
        },1000);

        // Hands this activity to native code so native calls can reach its Java methods, such as
        // onJniCall.
        registerCallBack(this);
        BusinessAd.getInstance().init(this);
        // initTools gets the app's AssetManager; its int result is ignored.
        initTools(getResources().getAssets());
    }
    /**
     * JNI调用Java
     */
    public void onJniCall(String command){
        // onJniCall may come from any thread; queuing to the main looper keeps toasts and ad calls
        // on the UI thread, in arrival order. command must not be null, or callJava throws when it
        // runs.
        Message msg = new Message();
        msg.what = HANDLER_MSG_CALLJAVA;
        msg.obj = command;
        handler.sendMessage(msg);
    }

    /**
     * Commands match by exact, case-sensitive equals, so "ShowRewarVideoAd" must arrive spelled
     * exactly as written here. Every command except "OnTick" is logged under the tag ydgame, and
     * any unmatched command does nothing further.
     */
    private void callJava(String command){
        if(!command.equals("OnTick")){
            Log.i("ydgame","callJava: "+command);
        }


        // This check stands apart from the chain below, but "ToastBadWord" matches none of those
        // branches, so it only shows the toast.
        if(command.equals("ToastBadWord")){
            Toast.makeText(this, "输入包含敏感词", Toast.LENGTH_SHORT).show();

        }

        if(command.equals("ShowBanner")){
            showBannerAd();
        }else if(command.equals("ShowRewarVideoAd")){
            showRewardAd();
        }else if(command.equals("ShowInsert")){
            showInsertAd();
        }else if(command.equals("ShowFullScreen")){
            showFullScreenAd();
        }else if(command.equals("HideBanner")){
            hideBannerAd();
        }else if(command.equals("ShowMistakeRewardAd")){
            showMistakeRewardAd();
        }else if(command.equals("message")){
            showMessage();
        }else if(command.equals("testReward")){

            // The test listener only logs when the ad shows and when the reward arrives; all other
            // callbacks are empty.
            BusinessAd.getInstance().showReward(new IRewardProxyListener() {
                @Override
                public void onAdShow() {
                    Log.e("ydgame","test reward show");
                }

                @Override
                public void onAdShowFailed(int code, String message) {

                }

                @Override
                public void onAdReward() {
                    Log.e("ydgame","test reward finish");
                }

                @Override
                public void onAdClick() {

                }

                @Override
                public void onAdClickSkip() {

                }

                @Override
                public void onAdClose() {

                }
            });

        }
    }

    private void showMessage() {
        Toast.makeText(this, "每次启动游戏的首次加载地图会比较慢,请耐心等待一下噢~^o^~(3~5分钟)", Toast.LENGTH_LONG).show();
    }

    public boolean shopFlag = false;

    /**
     * Returns true once the key base_tutorial_finished in that preferences file equals 1, then
     * caches it in shopFlag so later calls skip the read. A missing key defaults to 0 and gives
     * false.
     */
    public boolean checkShop() {
        if(shopFlag){
            return true;
        }

        SharedPreferences prefs = getApplicationContext().getSharedPreferences("com.us.craft.minidayz2.m4399.v2.playerprefs", Context.MODE_PRIVATE);
        int value = prefs.getInt("base_tutorial_finished", 0);

        if(value == 1){
            shopFlag = true;
            return true;
        }
        return false;
    }


    /**
     * 把Java对象引用交给native
     */
    public native void registerCallBack(Object javaObj);

    public native String registerUnityHook();
    public void showBannerAd(){}
    public void showInsertAd(){}

    /**
     * Only failure and reward are logged, under the tag ydgame; the failure code and message are
     * not logged.
     */
    public void showRewardAd(){
        BusinessAd.getInstance().showReward(new IRewardProxyListener() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdClickSkip() {

            }

            @Override
            public void onAdClose() {

            }

            @Override
            public void onAdShowFailed(int code, String message) {
                Log.i("ydgame","观看广告失败！");
            }

            @Override
            public void onAdReward() {
                Log.i("ydgame","观看广告完成！");
            }
        });
    }

    public void showFullScreenAd(){
        // Passes a null listener, so no ad callback reaches this class.
        BusinessAd.getInstance().showReward(null);
    }

    public void hideBannerAd(){}

    public void showMistakeRewardAd(){
    }

    public native int initTools(AssetManager mgr);

    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();
    }
}
