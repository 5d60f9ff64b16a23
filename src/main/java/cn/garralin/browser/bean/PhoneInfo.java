/*
 * Collects a snapshot of app, device, screen, SIM, network and location details into one
 * process-wide instance. Callers get it from getInstance and then call init with a Context, which
 * stores that context and fills most cached fields from Build, DisplayMetrics, TelephonyManager,
 * PackageManager, NetUtil and LocationUtil. Most getters return those cached values. Network type,
 * SSID, airplane mode, orientation and language are instead re-read through the stored context on
 * every call, so the orientation and language getters throw NullPointerException before init.
 * toString dumps every field, including the context, as one line.
 */
package cn.garralin.browser.bean;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import cn.garralin.browser.utils.LocationUtil;
import cn.garralin.browser.utils.NetUtil;
import cn.garralin.browser.utils.PLog;

import java.lang.reflect.Method;

public class PhoneInfo {

    /**
     * Shared instance, created lazily by getInstance and never replaced afterwards.
     */
    private static PhoneInfo phoneInfo ;
    //当前APP包名
    private String packageName;
    //应用名字
    private String appName;
    //Android id
    private String androidID;
    //运营商代码（SIM卡MCC+MNC）
    private String operator;
    //设备生产商
    private String manufacturer;
    //设备型号
    private String model;
    //哪个板块制造
    private String board ;
    //Andorid系统定制商
    private String brand ;
    //产品手机
    private String product;
    //当前系统语言
    private String currentLanguage;
    //屏幕的宽度 单位是px
    private int screenWidth;
    //屏幕的高度 单位是px
    private int screenHeight;
    //屏幕密度（0.75 / 1.0 / 1.5 ）
    private float density;
    //屏幕密度DPI（120 / 160 / 240）
    private int densityDpi;
    //屏幕是否为竖屏
    private boolean screenOriatation ;
    /**
     * IMEI（国际移动设备识别码）由15位数字组成的”电子串号”
     */
    private String imei;
    /**
     *  IMSI（国际移动用户识别码）由MCC、MNC组成，其中MCC为移动国家码，长度为3个数字，中国移动为460，
     *  MNC为移动网络号码，长度为2个数字，中国移动为00，中国联通为01，中国电信为03。
     */
    private String imsi ;
    //mac 地址
    private String mac ;

    /**
     * Both stay 0.0 until init copies the static values from LocationUtil, or a setter overwrites
     * them.
     */
    private double latitude = 0.0;
    private double longitude = 0.0;

    //定位精确度
    private double accuracy = 0.0;

    //安卓系统版本号 如5.1
    private String release ;
    //安卓系统SDK版本号  如22
    private int sdk ;
    //网络SSID
    private String ssid;
    //版本名
    private String appVersionName;
    //版本号
    private int appVersionCode;
    // 上下文
    private Context context;
    //网络类型 2g、3g、4g
    private String net ;
    //userAgent
    private String ua ;
    //飞行模式是否开启
    private boolean airPlaneMode;

    /**
     * Queries NetUtil on each call and overwrites the cached field as well, so toString reports
     * whatever value was read last.
     */
    public boolean isAirPlaneMode() {
        airPlaneMode = NetUtil.getAirplaneMode(context);
        return airPlaneMode;
    }

    public void setAirPlaneMode(boolean airPlaneMode) {
        this.airPlaneMode = airPlaneMode;
    }

    /**
     * Reads the type live from NetUtil on each call; the net field is written only by setNet, so
     * it can differ from what this method returns.
     */
    public String getNet() {
        return NetUtil.getNetworkType(context);
    }

    public void setNet(String net) {
        this.net = net;
    }
    /**
     * Lock for getInstance; the null check and the creation both happen under it, so concurrent
     * first calls still produce a single instance.
     */
    static final Object mInstanceSync = new Object();
    public static PhoneInfo getInstance(){
        synchronized (mInstanceSync) {
            if (phoneInfo == null) {
                phoneInfo = new PhoneInfo();
            }
            return phoneInfo;
        }
    }

    /**
     * The context is stored first because every later step reads from it. Calling init again
     * re-reads everything and replaces the earlier snapshot.
     */
    public void init(Context cont) {
        // 上下文
        context = cont;
        // Width and height are taken from the default display as it is at the moment init runs, so
        // they follow the orientation of that moment.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);

        packageName = context.getPackageName();
        appName = getApplicationName(context);

        // getVersionName and getVersionCode look up the package by the packageName field set just
        // above, so these two calls must stay after that assignment.
        appVersionName = getVersionName(context);
        appVersionCode = getVersionCode(context);

        androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);



        TelephonyManager telephonyManager =  ((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE));

        operator = telephonyManager.getSimOperator();

        manufacturer = android.os.Build.MANUFACTURER;
        model = android.os.Build.MODEL ;
        board = android.os.Build.BOARD ;
        brand = android.os.Build.BRAND;
        product = android.os.Build.PRODUCT ;

        //当前系统语言
        currentLanguage = getCurrentLanguage();

        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        density = dm.density;
        densityDpi = dm.densityDpi;
        // Stores a one-time orientation flag; getScreenOriatation ignores it and checks the
        // configuration again.
        setScreenOriatation(isScreenOriatationPortrait(context));

        // getDeviceId can throw, for example a SecurityException when phone-state permission is
        // missing; imei then stays null and only the message is logged.
        try {
            imei = telephonyManager.getDeviceId();
        }catch (Exception e){
            PLog.i("imei.exception:"+e.getMessage());
        }
        // getImsi never returns null or empty: when every lookup fails it returns "000000".
        imsi = getImsi(context);//获取IMSI

        //获取MAC
        mac = NetUtil.getMacAddress(context);
        //获取SSID
        ssid = NetUtil.getSSID(context);

        // getLocation is called first so that LocationUtil's static latitude, longitude and
        // accuracy are read after it returns; the values copied are whatever those fields hold at
        // that point.
        LocationUtil.getLocation(cont);
        latitude = LocationUtil.latitude;
        longitude = LocationUtil.longitude;
        accuracy = LocationUtil.accuracy;


        release = android.os.Build.VERSION.RELEASE;
        sdk = android.os.Build.VERSION.SDK_INT;
        airPlaneMode = NetUtil.getAirplaneMode(context);


    }

    /**
     * Tries sources in a fixed order, each only while the result is still null or empty:
     * getSubscriberId, then getSimOperator, then a reflective getSubscriberIdGemini(1), then the
     * subscriber id of the TelephonyManager named by PhoneFactory.getServiceName("phone", 1), then
     * a reflective getSimSerialNumber(1). A failure inside any reflective step sets the result to
     * null so the next step runs. The outer catch covers a throw from the first two plain calls.
     * For example, with no SIM and none of the hidden methods present, every step yields null or
     * empty and the method returns "000000".
     */
    private static String getImsi(Context context) {
        try {
            TelephonyManager iPhoneManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imsi = iPhoneManager.getSubscriberId();

            if (imsi == null || "".equals(imsi)) {
                imsi = iPhoneManager.getSimOperator();
            }

            Class<?> cs = null;
            Method method = null;

            // One int parameter with value 1; the two getDeclaredMethod lookups below share this
            // signature and argument.
            Class[] argsClass = new Class[1];
            argsClass[0] = int.class;
            Object[] argsObj = new Object[1];
            argsObj[0] = 1;

            if (imsi == null || "".equals(imsi)) {
                try {
                    method = iPhoneManager.getClass().getDeclaredMethod("getSubscriberIdGemini", argsClass);
                    method.setAccessible(true);
                    imsi = (String) method.invoke(iPhoneManager, argsObj);
                } catch (Exception e) {
                    imsi = null;
                }
            }

            if (imsi == null || "".equals(imsi)) {
                try {
                    cs = Class.forName("com.android.internal.telephony.PhoneFactory");
                    // Missing class, missing method, a null service or a failed cast all land in
                    // the catch, which resets imsi to null.
                    imsi = ((TelephonyManager) context.getSystemService((String) cs.getMethod("getServiceName", String.class, int.class).invoke(cs, "phone", 1))).getSubscriberId();
                } catch (Exception e) {
                    imsi = null;
                }
            }

            if (imsi == null || "".equals(imsi)) {
                try {
                    method = iPhoneManager.getClass().getDeclaredMethod("getSimSerialNumber", argsClass);
                    method.setAccessible(true);
                    imsi = (String) method.invoke(iPhoneManager, argsObj);
                } catch (Exception e) {
                    imsi = null;
                }
            }

            if (imsi == null || "".equals(imsi)) {
                return "000000";
            }
            return imsi;
        } catch (Exception e) {
            return "000000";
        }

    }

    /**
     * True only for ORIENTATION_PORTRAIT; landscape and undefined both give false.
     */
    public static boolean isScreenOriatationPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Checks the configuration live through the stored context instead of returning the
     * screenOriatation field set in init.
     */
    public boolean getScreenOriatation() {
        return isScreenOriatationPortrait(context);
    }

    public void setUa(String ua) {
        this.ua = ua;
    }

    public void setScreenOriatation(boolean screenOriatation) {
        this.screenOriatation = screenOriatation;
    }


    public String getImei() {
        return imei;
    }

    public String getImsi() {
        return imsi;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getRelease() {
        return release;
    }

    public void setRelease(String release) {
        this.release = release;
    }

    public int getSdk() {
        return sdk;
    }

    public void setSdk(int sdk) {
        this.sdk = sdk;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    /**
     * Queries NetUtil live; the ssid field keeps the value read in init and is what toString
     * prints.
     */
    public String getSsid() {
        return NetUtil.getSSID(context);
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public int getAppVersionCode() {
        return appVersionCode;
    }

    public void setAppVersionCode(int appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public String getMac() {
        return mac;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAndroidID() {
        return androidID;
    }

    public void setAndroidID(String androidID) {
        this.androidID = androidID;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getBoard() {
        return board;
    }

    public void setBoard(String board) {
        this.board = board;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    /**
     * Joins the language code and the country code with a dash; a locale without a country gives a
     * trailing dash, such as "en-". Unlike the other getters, it does not return the
     * currentLanguage field.
     */
    public String getCurrentLanguage() {
        return context.getResources().getConfiguration().locale.getLanguage() + "-"
                + context.getResources().getConfiguration().locale.getCountry();
    }

    public void setCurrentLanguage(String currentLanguage) {
        this.currentLanguage = currentLanguage;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public float getDensity() {
        return density;
    }

    public void setDensity(float density) {
        this.density = density;
    }

    public int getDensityDpi() {
        return densityDpi;
    }

    public void setDensityDpi(int densityDpi) {
        this.densityDpi = densityDpi;
    }

    /**
     * Returns "" when the package cannot be found; otherwise it casts the label to String.
     */
    private String getApplicationName(Context context) {
        PackageManager packageManager;
        ApplicationInfo applicationInfo;
        try {
            packageManager = context.getApplicationContext().getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
        String applicationName =
                (String) packageManager.getApplicationLabel(applicationInfo);
        return applicationName;
    }

    /**
     * Any exception, including a missing package, falls back to an empty string.
     */
    private String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            return packageManager.getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Falls back to 0 on any exception. This uses the int versionCode field of PackageInfo.
     */
    private int getVersionCode(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            return packageManager.getPackageInfo(getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Prints the cached fields, not the live lookups, so net, ssid and screenOriatation may differ
     * from what their getters return.
     */
    @Override
    public String toString() {
        return "packageName='" + packageName + '\'' +
                ", appName='" + appName + '\'' +
                ", androidID='" + androidID + '\'' +
                ", operator='" + operator + '\'' +
                ", manufacturer='" + manufacturer + '\'' +
                ", model='" + model + '\'' +
                ", brand='" + brand + '\'' +
                ", board='" + board + '\'' +
                ", product='" + product + '\'' +
                ", currentLanguage='" + currentLanguage + '\'' +
                ", screenWidth=" + screenWidth +
                ", screenHeight=" + screenHeight +
                ", density=" + density +
                ", densityDpi=" + densityDpi +
                ", screenOriatation=" + screenOriatation +
                ", imei='" + imei + '\'' +
                ", imsi='" + imsi + '\'' +
                ", mac='" + mac + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", accuracy=" + accuracy +
                ", release='" + release + '\'' +
                ", sdk=" + sdk +
                ", ssid='" + ssid + '\'' +
                ", appVersionName='" + appVersionName + '\'' +
                ", appVersionCode=" + appVersionCode +
                ", net='" + net + '\'' +
                ", ua='" + ua + '\'' +
                ", context=" + context +
                ", airPlaneMode=" + airPlaneMode;
    }
}
