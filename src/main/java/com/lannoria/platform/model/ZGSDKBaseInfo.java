/*
 * Holds the app's build-time settings as one object that Gson can fill from JSON and that Android
 * can pass between components as a Parcelable. Each field's @SerializedName matches a key in the
 * properties file read by ZGInit.buildBaseJson, so the keys in that file decide which fields get
 * set. Gson creates it through the no-arg constructor and sets fields directly, while the Parcel
 * constructor and writeToParcel copy every field in one fixed order. The getters and setters only
 * read and write the fields.
 */
package com.lannoria.platform.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zengamelib.annotation.Keep;

@Keep
public class ZGSDKBaseInfo implements Parcelable {

    /**
     * These strings are the JSON keys Gson matches, not names derived from the constants:
     * FIELD_APKTOOLS_VERSION maps to "atv" and FIELD_ADS_PLUGIN to "adsplugin" with no underscore.
     */
    private final static String FIELD_SDK_VERSION = "sdk_version";
    private final static String FIELD_SDK_DEFAULT = "sdk_default";
    private final static String FIELD_SDK_SUPPORT = "sdk_support";
    private final static String FIELD_PAY_SUPPORT = "pay_support";
    private final static String FIELD_PAY_DEFAULT = "pay_default";
    private final static String FIELD_PAY_SELECT = "pay_select";
    private final static String FIELD_PAY_AFTER = "pay_after";
    private final static String FIELD_OFFLINE = "offline";
    private final static String FIELD_HOST = "host";
    private final static String FIELD_REPORT_HOST = "report_host";
    private final static String FIELD_UPLOAD_HOST = "upload_host";
    private final static String FIELD_BIND_MOBILE = "bind_mobile";
    private final static String FIELD_SHARE = "share";
    private final static String FIELD_MM_REPORT = "mm_report";
    private final static String FIELD_APKTOOLS_VERSION = "atv";
    private final static String FIELD_EXT_PLUGIN = "ext_plugin";
    private final static String FIELD_ADS_PLUGIN = "adsplugin";
    private final static String FIELD_CUSTOMER_SERVICE_TELEPHONE = "customer_service_telephone";
    private final static String FIELD_HT_BACKUP = "ht_backup";
    private final static String FIELD_LOADING_SKIN = "loading_skin";
    private final static String FIELD_MARKET_TYPE = "market_type";

    private final static String FIELD_PUSH = "push";

    /**
     * An int because ZGInit stores sdk_version with its dots removed, so 215 for "2.1.5"; a dotted
     * string reaching Gson here would make it throw.
     */
    @SerializedName(FIELD_SDK_VERSION)
    private int mSdkVersion;
    @SerializedName(FIELD_SDK_DEFAULT)
    private String mSdkDefault;//默认SDK
    @SerializedName(FIELD_SDK_SUPPORT)
    private String mSdkSupport;//sdk
    @SerializedName(FIELD_PAY_SUPPORT)
    private String mPaySupport;//pay
    @SerializedName(FIELD_PAY_DEFAULT)
    private String mPayDefault;
    /**
     * Booleans arrive from the properties file as text; Gson reads "true" as true and any other
     * text, such as "1", as false.
     */
    @SerializedName(FIELD_PAY_SELECT)
    private boolean mPaySelect;//允许支付选择
    @SerializedName(FIELD_PAY_AFTER)
    private boolean mPayAfter;//仅允许后支付
    @SerializedName(FIELD_OFFLINE)
    private boolean mOffline;//是否下线
    @SerializedName(FIELD_HOST)
    private String mHost;
    @SerializedName(FIELD_REPORT_HOST)
    private String mReportHost;
    @SerializedName(FIELD_UPLOAD_HOST)
    private String mUploadHost;
    @SerializedName(FIELD_BIND_MOBILE)
    private boolean mBindMobile;
    @SerializedName(FIELD_SHARE)
    private String mShare;
    @SerializedName(FIELD_MM_REPORT)
    private boolean mmReport;
    @SerializedName(FIELD_APKTOOLS_VERSION)
    private int mATV;
    @SerializedName(FIELD_EXT_PLUGIN)
    private String mExtPlugin;
    /**
     * Starts as "", so a Gson-built object from a file without adsplugin reports an empty plugin
     * name rather than null.
     */
    @SerializedName(FIELD_ADS_PLUGIN)
    private String mAdsPlugin = "";
    @SerializedName(FIELD_CUSTOMER_SERVICE_TELEPHONE)
    private String mCustomerServiceTelephone;
    @SerializedName(FIELD_HT_BACKUP)
    private String mHtBackup;
    @SerializedName(FIELD_LOADING_SKIN)
    private int mLoadingSkin;
    @SerializedName(FIELD_MARKET_TYPE)
    private int mMarketType;

    @SerializedName(FIELD_PUSH)
    private String mPush;

    /**
     * Gson uses this constructor, so field initializers such as the mAdsPlugin default take
     * effect; every other field starts at 0, false or null.
     */
    public ZGSDKBaseInfo() {

    }

    public int getmLoadingSkin() {
        return mLoadingSkin;
    }

    public void setmLoadingSkin(int mLoadingSkin) {
        this.mLoadingSkin = mLoadingSkin;
    }

    public void setSdkVersion(int sdkVersion) {
        mSdkVersion = sdkVersion;
    }

    public int getSdkVersion() {
        return mSdkVersion;
    }

    public void setSdkDefault(String sdkDefault) {
        mSdkDefault = sdkDefault;
    }

    public String getSdkDefault() {
        return mSdkDefault;
    }

    public void setSdkSupport(String sdkSupport) {
        mSdkSupport = sdkSupport;
    }

    public String getSdkSupport() {
        return mSdkSupport;
    }

    public void setPaySupport(String paySupport) {
        mPaySupport = paySupport;
    }

    public String getPaySupport() {
        return mPaySupport;
    }

    public void setPayDefault(String payDefault) {
        mPayDefault = payDefault;
    }

    public String getPayDefault() {
        return mPayDefault;
    }

    public void setPaySelect(boolean paySelect) {
        mPaySelect = paySelect;
    }

    public boolean isPaySelect() {
        return mPaySelect;
    }

    public void setPayAfter(boolean payAfter) {
        mPayAfter = payAfter;
    }

    public boolean isPayAfter() {
        return mPayAfter;
    }

    public void setOffline(boolean offline) {
        mOffline = offline;
    }

    public boolean isOffline() {
        return mOffline;
    }

    public void setHost(String host) {
        this.mHost = host;
    }

    public String getHost() {
        return mHost;
    }

    public String getReportHost() {
        return mReportHost;
    }

    public void setReportHost(String reportHost) {
        this.mReportHost = reportHost;
    }

    public String getUploadHost() {
        return mUploadHost;
    }

    public void setUploadHost(String uploadHost) {
        this.mUploadHost = uploadHost;
    }

    public boolean isBindMobile() {
        return mBindMobile;
    }

    public void setBindMobile(boolean bindMobile) {
        this.mBindMobile = bindMobile;
    }

    public String getShare() {
        return mShare;
    }

    public void setShare(String share) {
        this.mShare = share;
    }

    public boolean isMmReport() {
        return mmReport;
    }

    public void setMmReport(boolean mmReport) {
        this.mmReport = mmReport;
    }

    public int getATV() {
        return mATV;
    }

    public void setATV(int ATV) {
        this.mATV = ATV;
    }

    public String getExtPlugin() {
        return mExtPlugin;
    }

    public void setExtPlugin(String extPlugin) {
        this.mExtPlugin = extPlugin;
    }

    public String getAdsPlugin() {
        return mAdsPlugin;
    }

    public void setAdsPlugin(String adsPlugin) {
        this.mAdsPlugin = adsPlugin;
    }

    public String getHtBackup() {
        return mHtBackup;
    }

    public void setHtBackup(String htBackup) {
        this.mHtBackup = htBackup;
    }

    public void setCustomerServiceTelephone(String customerServiceTelephone) {
        this.mCustomerServiceTelephone = customerServiceTelephone;
    }

    public String getCustomerServiceTelephone() {
        return mCustomerServiceTelephone;
    }

    public int getMarketType() {
        return mMarketType;
    }

    public void setMarketType(final int marketType) {
        this.mMarketType = marketType;
    }


    public void setPush(String push) {
        mPush = push;
    }

    public String getPush() {
        return mPush;
    }

    /**
     * Always 0; no field backs it and it is not parcelled.
     */
    public int getDialogStyle() {
        return 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, which is not the declaration
     * order: mCustomerServiceTelephone comes before mLoadingSkin and mAdsPlugin, and mExtPlugin is
     * last. A new field needs the same read and write at matching positions in both methods, or
     * every later value lands in the wrong field.
     */
    public ZGSDKBaseInfo(Parcel in) {
        mSdkVersion = in.readInt();
        mSdkDefault = in.readString();
        mSdkSupport = in.readString();
        mPaySupport = in.readString();
        mPayDefault = in.readString();
        // Booleans travel as ints; only 1 reads back as true.
        mPaySelect = in.readInt() == 1;
        mPayAfter = in.readInt() == 1;
        mOffline = in.readInt() == 1;
        mHost = in.readString();
        mReportHost = in.readString();
        mUploadHost = in.readString();
        mBindMobile = in.readInt() == 1;
        mShare = in.readString();
        mmReport = in.readInt() == 1;
        mATV = in.readInt();
        mCustomerServiceTelephone = in.readString();
        mLoadingSkin = in.readInt();
        mAdsPlugin = in.readString();
        mHtBackup = in.readString();
        mMarketType = in.readInt();
        mPush = in.readString();
        mExtPlugin = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the same sequence the Parcel constructor reads.
        dest.writeInt(mSdkVersion);
        dest.writeString(mSdkDefault);
        dest.writeString(mSdkSupport);
        dest.writeString(mPaySupport);
        dest.writeString(mPayDefault);
        // Writes 1 for true and 0 for false, matching the == 1 test on the read side.
        dest.writeInt(mPaySelect ? 1 : 0);
        dest.writeInt(mPayAfter ? 1 : 0);
        dest.writeInt(mOffline ? 1 : 0);
        dest.writeString(mHost);
        dest.writeString(mReportHost);
        dest.writeString(mUploadHost);
        dest.writeInt(mBindMobile ? 1 : 0);
        dest.writeString(mShare);
        dest.writeInt(mmReport ? 1 : 0);
        dest.writeInt(mATV);
        dest.writeString(mCustomerServiceTelephone);
        dest.writeInt(mLoadingSkin);
        dest.writeString(mAdsPlugin);
        dest.writeString(mHtBackup);
        dest.writeInt(mMarketType);
        dest.writeString(mPush);
        dest.writeString(mExtPlugin);
    }

    /**
     * Android uses CREATOR to rebuild instances; createFromParcel delegates to the Parcel
     * constructor and newArray just allocates an array of nulls.
     */
    public static final Creator<ZGSDKBaseInfo> CREATOR = new Creator<ZGSDKBaseInfo>() {
        @Override
        public ZGSDKBaseInfo createFromParcel(Parcel in) {
            return new ZGSDKBaseInfo(in);
        }

        @Override
        public ZGSDKBaseInfo[] newArray(int size) {
            return new ZGSDKBaseInfo[size];
        }
    };

}
