/*
 * Holds the request paths and page addresses that the rest of the app uses. Paths with no scheme
 * are relative: OKNetUtils.doPost and doGet append them to URL_BASE. Full addresses, most built on
 * URL_BASE_M, are used as they are, for web pages or for uploads. Constants ending in "?" or "id="
 * expect the caller to append query text. API_VERSION is a plain version string.
 */
package com.seltarix.seller.net;

/**
 * Every member is a static final String, so callers read the values without creating an instance.
 */
public class ApiService {
    /**
     * URL_BASE ends with a slash and the relative paths below start without one. So URL_BASE +
     * URL_USER_LOGIN puts exactly one slash before shop/user/login. Adding a leading slash to a
     * path, or dropping the trailing one here, would change the resulting address.
     */
    public static final String URL_BASE = "https://m.api1.shop-site.example/api/";
    /**
     * Paths like this one carry no host. Passing one of the full addresses further down to doPost
     * or doGet would put URL_BASE in front of a second host.
     */
    public static final String URL_SEND_ARTIST_CODE = "shop/artist/sendArtistCode";
    //艺术家绑定验证码验证接口
    public static final String URL_ARTIST_CHECKVERFYCODE = "shop/artist/checkVerfyCode";
    //艺术家绑定获取专业分类接口
    public static final String URL_ARTIST_CLASS_NAME = "shop/artist/getClassName";
    //  艺术家绑定—申超艺术家页面接口
    public static final String URL_ARTIST_ESSENTIAL_INFORMATION = "shop/artist/EssentialInformation";
    //  艺术家绑定—申超机构页面接口
    public static final String URL_ARTIST_ESSENTIAL_MECHANISM_INFORMATION = "shop/artist/MechanismInformation";
    //  艺术家绑定——接受证书接口(提交绑定)
    public static final String URL_ARTIST_INDIVIDUAL = "shop/artist/Individual";
    //  艺术家绑定——艺术家页面接口(获取个人信息)
    public static final String URL_ARTIST_INDIVIDUA_INFORMATION = "shop/artist/IndividualInformation";
    //      艺术家绑定——机构页面接口(获取机构信息)
    public static final String URL_ARTIST_INSTITUTION = "shop/artist/Institutiona";
    //         艺术家绑定——证书页面接口(上传证书)
    public static final String URL_ARTIST_PERSONAL_INFORMATION = "shop/artist/PersonalInformation";

    /* 接口地址 */
    //用户查询接口
    public static final String URL_GET_USER_STATUS="shop/user/getUserStatus";


    /* 网页地址 */
    //内部H5地址
    public static final String URL_BASE_M = "http://m.shop-site.example/dist/";
    //拍品详情
    public static final String URL_ART_GOOD_DETAIL = URL_BASE_M + "product/detail?id=";
    //拍卖详情
    public static final String URL_AUCTION_GOOD_DETAIL = URL_BASE_M + "auction/detail?id=";
    //添加商品
    public static final String URL_ADD_GOOD = URL_BASE_M + "product/addProduct";
    //编辑商品
    public static final String URL_MODIFY_GOOD = URL_BASE_M + "product/editProduct?";
    /**
     * This address ends with "id/", so the news id is appended as a path segment. The URL_BASE_M
     * detail pages end with "?id=" and take the id as a query value. URL_MODIFY_GOOD,
     * URL_TOPIC_DETAIL and URL_SHOP_PREVIEW end with "?", so the caller must append complete
     * key=value pairs.
     */
    public static final String URL_NEWS_DETAIL = "http://www.shop-site.example/Cms/News/Detail/id/";
    //发布文章
    public static final String URL_PUBLISH_ARTICLE = "http://images.shop-site.example/";
    //    艺术家专题
    public static final String URL_TOPIC_DETAIL = URL_BASE_M + "artist/detail?";
    //在线客服
    public static final String URL_ONLINE_SERVICE = URL_BASE_M + "news/detail?id=24072";
    //店铺预览
    public static final String URL_SHOP_PREVIEW = URL_BASE_M + "shop/index?";

    //文章上传
    public static final String URL_UPLOAD = "http://mupl.upload-site.example/Cms/Attach/AddData/fapp/1";

    //版本号
    public static final String API_VERSION = "v6.9.1";

    /* OK请求接口*/
    public static final String URL_USER_SET_PAYPASSWORD = "shop/user/setPayPassword";

    //我的二维码
    public static final String URL_SHOP_QRCODE = "shop/index/qrCode";
    //资金流水
    public static final String URL_SHOP_BALANCE_CAPITAL_DETAIL = "shop/balance/capitalDetails";
    //我的账户
    public static final String URL_SHOP_BALANCE_MY_ACCOUNT = "shop/balance/myAccount";
    //提现申请
    public static final String URL_USER_BALANCE_WITHDRAWAL = "shop/balance/withdrawalApplication";
    //云流消息推送记录列表
    public static final String URL_SHOP_MESSAGE_PUSH_RECOED = "shop/messages/pushRecord";
    //消息详情
    public static final String URL_SHOP_MESSAGE_DETAIL = "shop/messages/detail";
    //首页接口
    public static final String URL_INDEX_HOME = "shop/index/home";

    //文章列表
    public static final String URL_SHOP_GET_NEWS_LIST = "shop/news/getNewsList";
    //    商家中心
    public static final String URL_SHOP_MY_CENTER = "shop/user/myCenter";
    // 商家中心--拍品列表接口
    public static final String URL_SHOP_PRODUCT_LIST = "shop/product/list";
    // 商家中心--拍品删除接口
    public static final String URL_SHOP_PRODUCT_DELETE = "shop/product/delete";
    // 商家中心--拍卖列表接口
    public static final String URL_SHOP_AUCTION_LIST = "shop/auction/list";
    // 商家中心--拍品显示接口
    public static final String URL_SHOP_PRODUCT_SHOW = "shop/product/show";
    // 商家中心--拍卖删除接口
    public static final String URL_SHOP_AUCTION_DELETE = "shop/auction/delete";
    //  商家中心--拍品隐藏接口
    public static final String URL_SHOP_PRODUCT_HIDE = "shop/product/hide";
    //商家中心--取消隐藏接口
    public static final String URL_SHOP_PRODUCT_RECOMEND = "shop/product/recomend";
    // 商家中心--拍品分组列表接口 分组查询（列表）接口
    public static final String URL_SHOP_PRODUCT_GROUP_LIST = "shop/product/group/list";
    //  商家中心--拍品分组添加接口  分组添加接口
    public static final String URL_SHOP_PRODUCT_GROUP_ADD = "shop/product/group/add";
    //  商家中心--拍品分组删除接口
    public static final String URL_SHOP_PRODUCT_GROUP_DELETE="shop/product/group/delete" ;
    // 商家中心--拍卖隐藏接口
    public static final String URL_SHOP_AUCTION_HIDE = "shop/auction/hide";
    //商家中心--取消隐藏接口
    public static final String URL_SHOP_AUCTION_RECOMEND = "shop/auction/recomend";
    //设置支付宝接口
    public static final String URL_USER_SET_ALIPAY = "shop/user/setAlipay";
    //        我的银行卡列表接口
    public static final String URL_SHOP_GET_MY_CARD = "shop/user/getMyCard";
    //  查询绑定状态接口
    public static final String URL_USER_CHECK_BIND_STATUS = "shop/user/checkBindStatus";
    //我的银行卡-设置银行卡接口
    public static final String URL_USER_SET_SHOP_CARD = "shop/user/setShopCard";
    // 登录接口
    public static final String URL_USER_LOGIN = "shop/user/login";

}
