/*
 * Plain fields for one device snapshot, filled only through setters and never read back through
 * getters, which AuthDeviceTools.setupAdParams turns into JSON. AuthDeviceToolsTest reads keys
 * spelled exactly as these fields, such as screenSize, source and the misspelled bluetoothAdress.
 */
package com.gl.authdevice;

/**
 * The device snapshot that AuthDeviceTools.setupAdParams turns into JSON.
 */
public class AndroidAdsParam {
    /**
     * AuthDeviceToolsTest expects an empty string under this key in its environment.
     */
    private String imei;
    private String androidId;
    private String imsi;
    private String country;
    private String fingerprint;
    private String board;
    private String manufacturer;
    private String brand;
    private String model;
    private String osBid;
    private String osRelease;
    private String product;
    /**
     * A string rather than a number: AuthDeviceToolsTest expects the text "35" under this key.
     */
    private String minSdk;
    /**
     * An int, unlike most fields, in the same type that TelephonyManager.getPhoneType returns.
     */
    private int phoneType;
    private String networkOperator;
    private String networkCountryIso;
    /**
     * AuthDeviceToolsTest expects the app's own package name here.
     */
    private String source;
    private String sourceSub;
    private String lang;
    /**
     * AuthDeviceToolsTest expects the same value here as under macAddress.
     */
    private String bluetoothAdress;
    private String serialno;
    private String screenDensity;
    /**
     * Width and height in pixels joined by "*". For example, a 360x640 dp screen at xhdpi (2x)
     * gives 720*1280, as AuthDeviceToolsTest expects.
     */
    private String screenSize;
    private String bootloader;
    private String romDisplay;
    /**
     * A boolean of the kind SystemUtils.isRooted returns, while isEmulator below is kept as an
     * int.
     */
    private boolean isRoot;
    private String macAddress;
    private String simCountryIos;
    private String simOperator;
    private String simOperatorName;
    private String simSerialNumber;
    /**
     * An int flag rather than a boolean like isRoot.
     */
    private int isEmulator;

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setFingerprint(String fingerprint) {
        this.fingerprint = fingerprint;
    }

    public void setBoard(String board) {
        this.board = board;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOsBid(String osBid) {
        this.osBid = osBid;
    }

    public void setOsRelease(String osRelease) {
        this.osRelease = osRelease;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setMinSdk(String minSdk) {
        this.minSdk = minSdk;
    }

    public void setPhoneType(int phoneType) {
        this.phoneType = phoneType;
    }

    public void setNetworkOperator(String networkOperator) {
        this.networkOperator = networkOperator;
    }

    public void setNetworkCountryIso(String networkCountryIso) {
        this.networkCountryIso = networkCountryIso;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSourceSub(String sourceSub) {
        this.sourceSub = sourceSub;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setBluetoothAdress(String bluetoothAdress) {
        this.bluetoothAdress = bluetoothAdress;
    }

    public void setSerialno(String serialno) {
        this.serialno = serialno;
    }

    public void setScreenDensity(String screenDensity) {
        this.screenDensity = screenDensity;
    }

    public void setScreenSize(String screenSize) {
        this.screenSize = screenSize;
    }

    public void setBootloader(String bootloader) {
        this.bootloader = bootloader;
    }

    public void setRomDisplay(String romDisplay) {
        this.romDisplay = romDisplay;
    }

    public void setIsRoot(boolean isRoot) {
        this.isRoot = isRoot;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setSimCountryIos(String simCountryIos) {
        this.simCountryIos = simCountryIos;
    }

    public void setSimOperator(String simOperator) {
        this.simOperator = simOperator;
    }

    public void setSimOperatorName(String simOperatorName) {
        this.simOperatorName = simOperatorName;
    }

    public void setSimSerialNumber(String simSerialNumber) {
        this.simSerialNumber = simSerialNumber;
    }

    public void setIsEmulator(int isEmulator) {
        this.isEmulator = isEmulator;
    }
}
