/*
 * Manages one interstitial helper per ad network. The helpers live in static fields, so every
 * instance shares them, and they are created lazily. loadInterPageAdSubHelper starts loading for
 * the networks tied to a type code. showInterPageAD collects the ready helpers, reloads the ones
 * that are not ready, and shows one chosen at random. It reports close or failure through the
 * shared InterstitialAdCallBack. Call setInterstitialCallBack before showInterPageAD, because the
 * failure path calls the listener directly.
 */
package com.gl.unityadsdk.adlibrary.adhelper.interAd.singletonHelper;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.gl.unityadsdk.adlibrary.InterstitialAdCallBack;
import com.gl.unityadsdk.adlibrary.adhelper.interAd.subHelper.AdmobInterPageADHelper;
import com.gl.unityadsdk.adlibrary.adhelper.interAd.subHelper.FacebookInterPageADHelper;
import com.gl.unityadsdk.adlibrary.adhelper.interAd.subHelper.IronSourceInterPageADHelper;
import com.gl.unityadsdk.adlibrary.adhelper.interAd.subHelper.PangleInterPageADHelper;
import com.gl.unityadsdk.adlibrary.adhelper.interAd.subHelper.UnityInterPageADHelper;
import com.gl.unityadsdk.adlibrary.base.BaseSubInterRewardHelper;

import java.util.ArrayList;
import java.util.Random;

public class SingletonGLInterADHelper {

    @Nullable private static AdmobInterPageADHelper      admobInterAdHelper;
    @Nullable private static FacebookInterPageADHelper   facebookInterAdHelper;
    @Nullable private static IronSourceInterPageADHelper ironSourceInterAdHelper;
    @Nullable private static UnityInterPageADHelper      unityInterAdHelper;
    @Nullable private static PangleInterPageADHelper     pangleInterAdHelper;
    /**
     * Holds the codes of ready helpers during one show call and is cleared after a show. The codes
     * are 0 Admob, 1 Facebook, 2 IronSource, 3 Unity and 4 Pangle, which differ from the type
     * codes used for loading.
     */
    @Nullable private static final ArrayList<Integer>    readyToShowInterADList = new ArrayList<>();

    public void loadInterPageAdSubHelper(Activity activity, int type,String adUnit){
        // Types 0 and 1 load only their own network and return. Type 6 loads IronSource, type 5
        // loads Unity and IronSource, and type 8 loads nothing; these three then fall through to
        // load Pangle as well. Any other type loads nothing.
        switch (type) {
            case 0: {
                getAdmobInterADHelper().initAdLoader(activity,adUnit);
                return;
            }
            case 1: {
                getFacebookInterADHelper().initAdLoader(activity,adUnit);
                return;
            }
            case 6: {
                getIronSourceInterAdHelper().initAdLoader(activity,adUnit);
                break;
            }
            case 8: {
                break;
            }
            case 5: {
                getUnityInterAdHelper().initAdLoader(activity,adUnit);
                getIronSourceInterAdHelper().initAdLoader(activity,adUnit);
                break;
            }
            default:
                return;
        }
        //聚合广告
        getPangleInterAdHelper().initAdLoader(activity,adUnit);
    }
    
    /**
     * Static, so it is shared by all instances; both the close listener and the show-error path
     * use it.
     */
    private static InterstitialAdCallBack mInterListener;

    public void showInterPageAD(Activity activity) {

        //Facebook
        if (facebookInterAdHelper != null && facebookInterAdHelper.getReady()) {
            if (readyToShowInterADList != null){
                readyToShowInterADList.add(1);
            }
        }else {
            if (facebookInterAdHelper != null){
                facebookInterAdHelper.reLoadAd(activity,true);
            }
        }
        //Admob
        if (admobInterAdHelper != null && admobInterAdHelper.getReady()) {
            if (readyToShowInterADList != null){
                readyToShowInterADList.add(0);
            }
        }else {
            if (admobInterAdHelper != null){
                admobInterAdHelper.reLoadAd(activity,true);
            }
        }
        //IronSourceInterPage
        if (ironSourceInterAdHelper != null && ironSourceInterAdHelper.getReady()) {
            if (readyToShowInterADList != null){
                readyToShowInterADList.add(2);
            }
        }else {
            if (ironSourceInterAdHelper != null){
                ironSourceInterAdHelper.reLoadAd(activity,true);
            }
        }
        //UnityInterPage
        if (unityInterAdHelper != null && unityInterAdHelper.getReady()) {
            if (readyToShowInterADList != null){
                readyToShowInterADList.add(3);
            }
        }else {
            if (unityInterAdHelper != null){
                unityInterAdHelper.reLoadAd(activity,true);
            }
        }
        //Pangle
        if (pangleInterAdHelper != null && pangleInterAdHelper.getReady()) {
            if (readyToShowInterADList != null){
                readyToShowInterADList.add(4);
            }
        }else{
            if (pangleInterAdHelper != null){
                pangleInterAdHelper.reLoadAd(activity,true);
            }
        }



        // Example: the list [1, 0, 4] gives nextInt(3); if it returns 2 the code is 4, so Pangle
        // is shown. Clearing afterward makes the next call rebuild the list from current
        // readiness.
        if (readyToShowInterADList != null && !readyToShowInterADList.isEmpty()){
            Random r = new Random();
            int i = r.nextInt(readyToShowInterADList.size());
            showRewardWithIndex(readyToShowInterADList.get(i),activity);
            readyToShowInterADList.clear();
        }else {
            mInterListener.interstitialAdShowError("Error");
        }
    }

    /**
     * Maps a list code to its helper. The getters would create a missing helper, but codes come
     * only from helpers that exist. An unknown code shows nothing and fires no callback.
     */
    private void showRewardWithIndex(int index,Activity activity){
        BaseSubInterRewardHelper baseSubHelper = null;
        switch (index) {
            case 0: {
                //Admob
                baseSubHelper = getAdmobInterADHelper();
                break;
            }
            case 1: {
                //Facebook
                baseSubHelper = getFacebookInterADHelper();
                break;
            }
            case 2: {
                //IronSource
                baseSubHelper = getIronSourceInterAdHelper();
                break;
            }
            case 3: {
                //Unity
                baseSubHelper = getUnityInterAdHelper();
                break;
            }
            case 4: {
                //Pangle
                baseSubHelper = getPangleInterAdHelper();
                break;
            }
            default:
                baseSubHelper = null;
                break;
        }
        if (baseSubHelper != null){
            // The close listener is set before showAd, so completion reaches whichever listener is
            // current when the ad closes; each show replaces it.
            baseSubHelper.setAdCloseListener(o -> {
                if (mInterListener != null){
                    mInterListener.interstitialAdShowComplete();
                }
            });
            baseSubHelper.showAd(activity);
        }

    }

    /**
     * Lazy getter, shared through the static field across instances; the other four getters work
     * the same way.
     */
    private AdmobInterPageADHelper getAdmobInterADHelper() {
        if (null == admobInterAdHelper) {
            admobInterAdHelper = new AdmobInterPageADHelper();
        }
        return admobInterAdHelper;
    }

    private FacebookInterPageADHelper getFacebookInterADHelper() {
        if (null == facebookInterAdHelper) {
            facebookInterAdHelper = new FacebookInterPageADHelper();
        }
        return facebookInterAdHelper;
    }

    private IronSourceInterPageADHelper getIronSourceInterAdHelper() {
        if (null == ironSourceInterAdHelper) {
            ironSourceInterAdHelper = new IronSourceInterPageADHelper();
        }
        return ironSourceInterAdHelper;
    }

    private UnityInterPageADHelper getUnityInterAdHelper() {
        if (null == unityInterAdHelper) {
            unityInterAdHelper = new UnityInterPageADHelper();
        }
        return unityInterAdHelper;
    }
    private PangleInterPageADHelper getPangleInterAdHelper() {
        if (null == pangleInterAdHelper) {
            pangleInterAdHelper = new PangleInterPageADHelper();
        }
        return pangleInterAdHelper;
    }



    /**
     * Destroys only helpers that exist. The fields are not nulled afterward, so later calls still
     * reach the destroyed helpers.
     */
    public void destroy(){
        if (admobInterAdHelper != null){
            admobInterAdHelper.destroy();
        }
        if (facebookInterAdHelper != null){
            facebookInterAdHelper.destroy();
        }
        if (ironSourceInterAdHelper != null){
            ironSourceInterAdHelper.destroy();
        }
        if (unityInterAdHelper != null){
            unityInterAdHelper.destroy();
        }
        if (pangleInterAdHelper != null){
            pangleInterAdHelper.destroy();
        }
    }

    /**
     * The field is static, so the last listener set wins across all instances.
     */
    public void setInterstitialCallBack(InterstitialAdCallBack interstitialCallBack){
        SingletonGLInterADHelper.mInterListener = interstitialCallBack;
    }
}
