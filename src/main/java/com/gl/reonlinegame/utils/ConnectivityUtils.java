/*
 * Detects whether traffic goes through a VPN or a JVM-level HTTP proxy, and tells one registered
 * listener when link properties change on a network while either is present. The
 * ConnectivityManager is fetched lazily from the application context and cached in a shared static
 * field, which both the check and the registration use. Callers set the listener with
 * setNetworkCallback and call registerNetworkCallback. The listener is read again at each event,
 * so it may be set before or after registration.
 */
package com.gl.reonlinegame.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.gl.reonlinegame.GLConfigure;

public class ConnectivityUtils {

    /**
     * Cached system service, shared by every method here; it is null until the first check or
     * registration fills it.
     */
    public static ConnectivityManager connectivityManager;

    public static NetworkCallback getNetworkCallback() {
        return networkCallback;
    }

    /**
     * Listener that receives openVpn; while it is null, events are dropped.
     */
    public static NetworkCallback networkCallback;

    /**
     * Kept so that a later registerNetworkCallback call can unregister the callback it replaces.
     */
    private static ConnectivityManager.NetworkCallback vpnNetworkCallback;


    /**
     * 判断VPN是否开启
     *
     * @return true VPN打开，false VPN关闭
     */
    public static boolean isVpnConnected() {
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) GLConfigure.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        }

        boolean isVpnUsing = false;
        // getActiveNetwork exists only from API 23. With no active network the capabilities come
        // back null, so the result stays false.
        if (Build.VERSION.SDK_INT >= 23) {
            Network activeNetwork = connectivityManager.getActiveNetwork();
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
            if (networkCapabilities != null) {
                isVpnUsing = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
            }
        } else {
            // Below API 23 the legacy per-type NetworkInfo for TYPE_VPN is used instead; it is null
            // when the device has no VPN network.
            NetworkInfo vpnInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_VPN);
            isVpnUsing = vpnInfo != null && vpnInfo.isConnectedOrConnecting();
        }
        return isVpnUsing;
    }

    /**
     * 判断是否配置代理
     * @return true 有代理  false 无代理
     */
    public static boolean isProxySet() {
        String host = System.getProperty("http.proxyHost");
        String portStr = System.getProperty("http.proxyPort");
        // A missing port maps to -1, and a non-numeric port makes parseInt throw
        // NumberFormatException.
        int port = portStr != null ? Integer.parseInt(portStr) : -1;
        // Both parts are needed: a host without a port, or a port with an empty host, gives false.
        return !TextUtils.isEmpty(host) && port != -1;
    }

    /**
     * 判断网络是否正常：既无代理也无VPN
     * @return 结果
     */
    public static boolean checkNetworkLegitimate() {
        // True only when neither a proxy nor a VPN is detected.
        return !isProxySet() && !isVpnConnected();
    }
    //vpn状态回调 注册
    public static void registerNetworkCallback() {
        if (connectivityManager == null) {
            connectivityManager =
                    (ConnectivityManager)GLConfigure.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        // A later call replaces the callback that an earlier one registered.
        if (vpnNetworkCallback != null) {
            connectivityManager.unregisterNetworkCallback(vpnNetworkCallback);
        }
        vpnNetworkCallback = new ConnectivityManager.NetworkCallback() {
                    //vpn状态回调
                    @Override
                    public void onLinkPropertiesChanged ( @NonNull Network network, @NonNull LinkProperties linkProperties){
                        super.onLinkPropertiesChanged(network, linkProperties);
                        //有vpn或代理时通知回调
                        if (!checkNetworkLegitimate() && getNetworkCallback() != null) {
                            getNetworkCallback().openVpn();
                        }
                    }
                };
        // A default NetworkRequest carries NOT_VPN, which would exclude VPN networks; removing it
        // lets VPN networks match as well.
        connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().removeCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN).build(), vpnNetworkCallback);

    }

    public static void setNetworkCallback(NetworkCallback networkCallback) {
        ConnectivityUtils.networkCallback = networkCallback;
    }
}
