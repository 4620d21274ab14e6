/*
 * Facade called from Unity that forwards each request to a helper. init stores the Unity
 * activity's Application in GLConfigure. The login methods show a GlLoginManager fragment tagged
 * "login". The remaining methods hand work to StatisticsManager, ConnectivityUtils,
 * InstallReferrerManager and the cheat detectors.
 */
package com.gl.reonlinegame;

import android.app.Fragment;

import com.gl.reonlinegame.installreferrer.InstallReferrerCallback;
import com.gl.reonlinegame.installreferrer.InstallReferrerManager;
import com.gl.reonlinegame.login.GlLoginCallback;
import com.gl.reonlinegame.login.GlLoginManager;
import com.gl.reonlinegame.manager.StatisticsManager;
import com.gl.reonlinegame.utils.ConnectivityUtils;
import com.gl.reonlinegame.utils.NetworkCallback;
import com.gl.reonlinegame.utils.VirtualCheckUtils;
import com.gl.reonlinegame.utils.XposedDetector;
import com.unity3d.player.UnityPlayer;

import unnamed.DebugLog;

public class ReOnLineGame {
    /**
     * 初始化游戏
     */
    public void init() {
        // UnityPlayer.currentActivity must be non-null when this runs.
        GLConfigure.init(UnityPlayer.currentActivity.getApplication());
    }

    /**
     * 初始化游戏
     * @param isDebug 是否debug 模式
     */
    public void init(boolean isDebug) {
        GLConfigure.init(UnityPlayer.currentActivity.getApplication());
        GLConfigure.setIsDebug(isDebug);
    }


    /**
     * 防作弊检测
     * 1:xposed
     * 2:x86
     * 3:VirtualApp
     * 0:off
     */
    public int getCheatDetectorStatus(){
        // The checks run in a fixed order and the first match wins. A device with an Xposed state
        // of 2 that also reports x86 returns 1. Xposed states other than 2 fall through to the
        // next check.
        int xposedStat = XposedDetector.getXposedStat();
        if (xposedStat == 2){
            return 1;
        }
        if (VirtualCheckUtils.isInfoX86()) {
            return 2;
        }
        if (VirtualCheckUtils.isVirtualApp()){
            return 3;
        }
        return 0;
    }


    /**
     * 请求facebook 登录
     * @param callback 登录回调
     */
    public void loginFacebook(GlLoginCallback callback) {
        // Facebook passes 120 to GlLoginManager and Google passes TYPE_GOOGLE (121).
        GlLoginManager loginManager = GlLoginManager.newInstance(120);
        // If a fragment tagged "login" is already added, the new manager and its callback are
        // dropped. This keeps two login dialogs from showing at once.
        Fragment prev = UnityPlayer.currentActivity.getFragmentManager().findFragmentByTag("login");
        if (prev == null || !prev.isAdded()) {
            loginManager.setCallBack(callback);
            loginManager.show(UnityPlayer.currentActivity.getFragmentManager(), "login");
        }
    }

    /**
     * 请求google 登录
     * @param clientId 登录Id
     * @param callback 登录回调
     */
    public void loginGoogle(String clientId,GlLoginCallback callback) {
        // The client id is stored statically before the instance is created, so it is in place
        // when the Google login runs.
        GlLoginManager.setGoogleLoginId(clientId);
        GlLoginManager loginManager = GlLoginManager.newInstance(GlLoginManager.TYPE_GOOGLE);
        Fragment prev = UnityPlayer.currentActivity.getFragmentManager().findFragmentByTag("login");
        if (prev == null || !prev.isAdded()) {
            loginManager.setCallBack(callback);
            loginManager.show(UnityPlayer.currentActivity.getFragmentManager(), "login");
        }
    }

    /**
     * 注册网络改变监听
     */
    public void registerNetworkCallback(NetworkCallback callback){
        ConnectivityUtils.setNetworkCallback(callback);
        // The callback is set before registering, so the first network change can already reach
        // it.
        ConnectivityUtils.registerNetworkCallback();
    }

    /**
     * 初始化统计
     * @param key 统计用 key
     * */
    public void initStatistics(String key) {
        StatisticsManager.start().setKey(key).init();
    }


    /**
     * 获取安装来源
     * @param listener 安装加载监听
     * */
    public void initInstallReferrer(InstallReferrerCallback listener) {
        InstallReferrerManager.getInstance().setCallback(listener);
        // The callback is set before start, so a result that comes back right away is not lost.
        InstallReferrerManager.getInstance().start();
    }


    /**
     * 检测是否vpn 代理
     * @return true 网络不合法(开启了vpn) false 网络合法
     */
    public boolean isOpenVpn(){
        // The result is inverted: true means the network check failed.
        return !ConnectivityUtils.checkNetworkLegitimate();
    }

    /**
     * 上报等级
     */
    public void updateLevel(int level){
        DebugLog.logVerbose("request --> updateLevel"+level);
        StatisticsManager.getInstance().updateLevel(level);
    }
    /**
     * 上报幸运转盘
     */
    public void updateLuckWheel(){
        DebugLog.logVerbose("request --> updateLuckWheel");
        StatisticsManager.getInstance().updateLuckWheel();
    }
    /**
     * 上报看广告
     */
    public void watchAdVideo(){
        DebugLog.logVerbose("request --> watchAdVideo");
        StatisticsManager.getInstance().watchAdVideo();
    }

    /**
     * 获取token
     */
    public String getToken(){
        // Joins the token and key with the literal "key :". A token "abc" and key "k1" give
        // "abckey :k1", and a null token shows as "null".
        return StatisticsManager.getInstance().getToken() + "key :" +StatisticsManager.getInstance().getKey();
    }

    public boolean getHasToken(){
        // Returns StatisticsManager's own flag rather than checking the token string.
        return StatisticsManager.getInstance().getIsHasToken();
    }

}
