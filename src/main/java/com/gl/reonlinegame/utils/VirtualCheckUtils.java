/*
 * Combines several environment checks into isVirtualApp: the app's files directory path, installed
 * package names and their requested permissions, and whether a named local socket can be bound.
 * isInfoX86 separately reads cpuAbi from a shared parameter JSON object. The socket check keeps
 * the bound server socket in a static field, so once bound it stays held for the process and later
 * calls return false.
 */
package com.gl.reonlinegame.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.LocalServerSocket;

import com.gl.reonlinegame.GLConfigure;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;

import unnamed.CommonParams;

public class VirtualCheckUtils {

    @SuppressLint("QueryPermissionsNeeded")
    public static boolean hasVirtualAppPackages(Context context) {
        List<PackageInfo> installedPackages = context.getPackageManager().getInstalledPackages(0);
        // An empty package list is treated as a positive result.
        if (installedPackages.isEmpty()) {
            return true;
        }
        List<PackageInfo> vaPkgList = new ArrayList<>();
        for (PackageInfo pkg : installedPackages) {
            if (pkg.packageName.contains("qihoo.magic")) {
                vaPkgList.add(pkg);
            }
        }
        // The permission scan runs only when some package name contains the marker substring;
        // otherwise the result is false.
        if (vaPkgList.isEmpty()) {
            return false;
        }
        boolean hasFound = false;
        // Every installed package is scanned, not only the matched ones, and any single matching
        // permission gives true. A package that cannot be looked up ends the whole method with
        // false.
        for (PackageInfo installedInfo : installedPackages) {
            String pkgName = installedInfo.packageName;
            String[] permissions;
            try {
                PackageInfo pkgInfo = context.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_PERMISSIONS);
                permissions = pkgInfo.requestedPermissions;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                return false;
            }
            if (permissions == null) {
                continue;
            }
            for (String permission : permissions) {
                if (permission.contains("com.sample.gameapp.permission")) {
                    hasFound = true;
                    break;
                }
            }
        }
        return hasFound;
    }

    public static LocalServerSocket localServerSocket   = null;
    /**
     * Returns true only when binding fails with IOException, which means the name is already held
     * elsewhere.
     */
    public static boolean isLocalSocketTaken(String socketName) {
       if(localServerSocket != null){
           return false;
       }
       try{
           localServerSocket = new LocalServerSocket(socketName);
       }catch (IOException e){
           return true;
       }
        return false;
    }
    public static boolean isInfoX86(){
        boolean match = false;
        try{
            // A missing cpuAbi key raises JSONException and gives false.
            match = CommonParams.getCommonParams().getString("cpuAbi").contains("x86");
        }catch (JSONException e){
            match = false;
        }
        return match ;
    }
    @SuppressLint("SdCardPath")
    public static boolean isVirtualApp() {
        boolean hasVirtualFilePath = false;
        //判断安装路径
        if(!GLConfigure.getApplication().getFilesDir().getAbsolutePath().equals("/data/data/com.sample.gameapp/files") && !Pattern.matches("(?i)^/data/user/[^/]+(?:/[0-9]+)?(?:/com.sample.gameapp/files)?$", GLConfigure.getApplication().getFilesDir().getAbsolutePath())){
            hasVirtualFilePath = true;
        }
        //判断包名
        boolean hasVirtualAppPackages = hasVirtualAppPackages(GLConfigure.getApplication());

        // Any one signal is enough. Because of short-circuiting, the socket is tried only when the
        // earlier checks are all false.
        return hasVirtualFilePath||GLConfigure.getApplication().getFilesDir().getAbsolutePath().contains("999")
                ||hasVirtualAppPackages ||isLocalSocketTaken("virtualgameapp");
    }
}
