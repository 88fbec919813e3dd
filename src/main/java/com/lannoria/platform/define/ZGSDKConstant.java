/*
 * Holds the string constants the platform code uses as log tags, preference names and data keys.
 */
package com.lannoria.platform.define;

import com.zengamelib.annotation.Keep;

@Keep
public class ZGSDKConstant {

    public final static String ZGLOGIN = "ZGLOGIN";
    public final static String ZGPAY = "ZGPAY";
    /**
     * ZGInit uses this as the log tag for its init messages.
     */
    public final static String ZGINIT = "ZGINIT";
    public final static String ZGEXIT = "ZGEXIT";
    public final static String ZGSWITCH = "ZGSWITCH";
    public final static String SAVE_USERINFO_SPNAME = "ZGSaveUserInfo";
    public final static String PERFERENCE_NAME = "_sdk";
    /**
     * Name of the preferences file that ZGInit.initAdsPlugin clears on each call and into which it
     * writes the splash ad record under ZG_AD_INITINFO; renaming either value leaves records saved
     * under the old names unread.
     */
    public final static String ZG_NATIVE_SPLASH_AD_INITINFO = "zg_native_splash_ad_initinfo";
    /**
     * 存储广告
     */
    public final static String ZG_AD_INITINFO = "zg_ad_initinfo";

    //支付json
    public final static String ZG_PAY_PRODUCT_JSON = "ZG_PAY_PRODUCT_JSON";

    public final static String ZG_PRODUCT_JSON = "zg_productJson";

    /**
     * 充值平台
     */
    public final static String CHARGE_GAME_ID = "chargeGameId";
    public final static String GAME_VERSION = "gameVersion";

    /**
     * 嵌入平台
     */
    public final static String EMBED_GAME_ID = "embedGameId";

    public final static String ITEM_ID = "itemId";
    public final static String ITEM_NUM = "itemNum";

    /**
     * 平台字段
     */
    public final static String GAME_TYPE = "game_type";
    public final static String PACKAGE_TYPE = "package_type";
    public final static String FROM_GAMECENTER = "fromGameCenter";
    public final static String ORIENTATION = "orientation";       //是否显示横屏
    public final static String PERSONALIZED = "personalized";       //是否显示个性化广告

    public final static String CHANNEL = "channel";
    public final static String GAME_ID = "gameId";

    /**
     * The values differ in case style from the names, for example ORDERID is "orderId" while
     * GOODS_ID is "goodsid", so copy the value rather than infer it from the constant.
     */
    public final static String ORDERID = "orderId";  //订单ID
    public final static String GOODS_ID = "goodsid";  //商品ID
    public final static String GOODS_NAME = "goodsname";  //商品名称
    public final static String GOODS_DESC = "goodsdesc";  //商品描述
    public final static String PRICE = "price";  //商品价格
    public final static String GOODS_COUNT = "goodscount";  //商品数量

    public final static String PAY_SIGN = "paySign";

    public final static String CUSTOMUI = "CustomUI";
}
