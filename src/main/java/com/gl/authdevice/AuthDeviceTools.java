/*
 * Builds a JSON profile of the device for ad and attribution use, and offers helpers to share
 * text, copy text to the clipboard and open this app's store page. setupAdParams reads each value
 * from SystemUtils or LanguageUtils and fills an AndroidAdsParam before Gson serializes it. The
 * share, copy and store helpers are instance methods and take a Context on each call. No state is
 * kept between calls.
 */
package com.gl.authdevice;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.Gson;

public class AuthDeviceTools {

    /**
     * Returns the Gson JSON of one freshly filled AndroidAdsParam. The imei and sim serial number
     * are always set to empty strings, and isEmulator is always 0 whatever the device reports.
     */
    public static String setupAdParams(Context context){
        AndroidAdsParam androidAdsParam = new AndroidAdsParam();
        androidAdsParam.setImei("");
        androidAdsParam.setAndroidId(SystemUtils.getAndroidID(context));
        androidAdsParam.setImsi(SystemUtils.getImsi(context));
        // The same getLocal value is also used for networkCountryIso below, so the two fields
        // always match.
        androidAdsParam.setCountry(SystemUtils.getLocal(context));
        androidAdsParam.setFingerprint(SystemUtils.getFingerprint());
        androidAdsParam.setBoard(SystemUtils.getBoard());
        androidAdsParam.setManufacturer(SystemUtils.getManufacturer());
        androidAdsParam.setBrand(SystemUtils.getPhoneBrand());
        androidAdsParam.setModel(SystemUtils.getPhoneModel());
        androidAdsParam.setOsBid(SystemUtils.getBId());
        androidAdsParam.setOsRelease(SystemUtils.getBuildVersion());//安卓版本
        androidAdsParam.setProduct(SystemUtils.getProduct());
        // Appending an empty string turns the number into text, so a level of 30 is stored as
        // "30".
        androidAdsParam.setMinSdk(SystemUtils.getBuildLevel() + "");
        androidAdsParam.setPhoneType(SystemUtils.getDeviceType(context));
        androidAdsParam.setNetworkOperator(SystemUtils.getSimOpertaorName(context));//sim运营商名称
        androidAdsParam.setNetworkCountryIso(SystemUtils.getLocal(context));
        androidAdsParam.setSource(SystemUtils.getPackageName(context));
        androidAdsParam.setSourceSub(SystemUtils.getVersionCode(context));
        androidAdsParam.setLang(LanguageUtils.getSystemLanguage(context));
        // The bluetooth field and the macAddress field further down both come from getMacAddress,
        // so they hold the same value.
        androidAdsParam.setBluetoothAdress(SystemUtils.getMacAddress(context));
        androidAdsParam.setSerialno(SystemUtils.getSerial());
        androidAdsParam.setScreenDensity(SystemUtils.getScreenDensity(context) + "");
        // Width comes first, so a 1080 by 1920 screen gives "1080*1920".
        androidAdsParam.setScreenSize(SystemUtils.getPhoneWidth(context) +"*"+ SystemUtils.getPhoneHeight(context));//屏幕宽*高
        androidAdsParam.setBootloader(SystemUtils.getBootloader());
        androidAdsParam.setRomDisplay(SystemUtils.getDisplay());
        androidAdsParam.setIsRoot(SystemUtils.isRooted());
        androidAdsParam.setMacAddress(SystemUtils.getMacAddress(context));
        androidAdsParam.setSimCountryIos(SystemUtils.getSimCountryIso(context));
        androidAdsParam.setSimOperator(SystemUtils.getSimOperator(context));
        androidAdsParam.setSimOperatorName(SystemUtils.getSimOpertaorName(context));
        androidAdsParam.setSimSerialNumber("");

        androidAdsParam.setIsEmulator(0);
        return new Gson().toJson(androidAdsParam);
    }

    public void shareStr(Context context,String share,String title){
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT,share);//分享内容
        intent.setType("text/plain");//分享的类型
        // The chooser lets the user pick the target app, and the title is shown at the top of that
        // dialog.
        context.startActivity(Intent.createChooser(intent,title));//目标应用选择对话框的标题
    }
    public void copyStr(Context context,String copy){
        ClipboardManager cmb = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is labelled "text" and replaces whatever primary clip the clipboard held
        // before.
        cmb.setPrimaryClip(ClipData.newPlainText("text", copy));
    }

    /**
     * Tries the Play Store app first through a market URI limited to com.android.vending. If no
     * activity resolves, it falls back to the web store URL. If neither resolves, nothing is
     * started.
     */
    public void openGooglePlay(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + SystemUtils.getPackageName(context)));
        intent.setPackage("com.android.vending");
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            // NEW_TASK lets startActivity work when the context is not an Activity. Only this
            // branch adds it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }else {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + SystemUtils.getPackageName(context)));
            // The package is cleared so that any browser can open the https link, not just the
            // store app.
            intent.setPackage(null);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            }
        }
    }
}
