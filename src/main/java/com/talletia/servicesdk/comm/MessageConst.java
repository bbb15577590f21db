/*
 * Defines integer message codes for the service SDK, grouped by feature into numeric ranges: user
 * operations, VOD, channels, playback, favorites, ordering, order auth, records, bookmarks, user
 * data, user info, child lock, upgrade, karaoke and search. Each *_BEGIN constant marks the start
 * of its range. In most groups a request takes an even code and its response the next odd code, so
 * for those pairs REQ + 1 gives RSP; for example, MSG_CHANNEL_LIST_REQ is 3000 and
 * MSG_CHANNEL_LIST_RSP is 3001.
 */
package com.talletia.servicesdk.comm;

/**
 * Codes are plain int constants rather than an enum, so nothing stops two names from sharing a
 * value. Many *_BEGIN constants equal the first request in their range; for example, MSG_VOD_BEGIN
 * and MSG_COLUMN_LIST_REQ are both 1500, so one switch statement cannot list both. Declaration
 * order does not follow numeric order either: 3034 and 3035 sit at the end although they fall in
 * the channel range, and 7006 to 7009 appear before MSG_BOOKMARK_BEGIN.
 */
public class MessageConst
{
    // //////////////////////////////////////////////////////////////////
    // Message Code Start
    // //////////////////////////////////////////////////////////////////
    /**
     * 1200 ServiceSDK的起始消息，不可用
     * 
     */
    public static final int MSG_USER_OPERATION_START = 1200;
    
    /**
     * 1202用户密码修改请求
     * 
     */
    public static final int MSG_MODIFY_PASSWORD_REQ = 1202;
    
    /**
     * 1203用户密码修改请求应答
     * 
     */
    public static final int MSG_MODIFY_PASSWORD_RSP = 1203;
    
    /**
     * 1204更新USERTOKEN请求
     * 
     */
    public static final int MSG_UPDATE_USERTOKEN_REQ = 1204;
    
    /**
     * 1205更新USERTOKEN应答
     * 
     */
    public static final int MSG_UPDATE_USERTOKEN_RSP = 1205;
    
    /**
     * 1206忘记密码获取验证码
     * 
     */
    public static final int MSG_RESET_PASSWORD_REQ = 1206;
    
    /**
     * 1207忘记密码获取验证码应答
     * 
     */
    public static final int MSG_RESET_PASSWORD_RSP = 1207;
    
    /**
     * 1208获取注册验证码的请求
     * 
     */
    public static final int MSG_GET_AUTHCODE_REQ = 1208;
    
    /**
     * 1209获取注册验证码的应答
     * 
     */
    public static final int MSG_GET_AUTHCODE_RSP = 1209;
    
    /**
     * 1210注册用户请求
     * 
     */
    public static final int MSG_GET_REGISTER_REQ = 1210;
    
    /**
     * 1211注册用户应答
     * 
     */
    public static final int MSG_GET_REGISTER_RSP = 1211;
    
    /**
     * 1400获取回看频道列表的请求
     * 
     */
    public static final int MSG_MEDIASERVICE_REQ = 1400;
    
    /**
     * 1401获取回看频道列表的应答
     * 
     */
    public static final int MSG_MEDIASERVICE_RSP = 1401;
    
    /**
     * 1410查询节目语言类型请求
     * 
     */
    public static final int MSG_LANGUAGETYPE_REQ = 1410;
    
    /**
     * 1411查询节目语言类型应答
     * 
     */
    public static final int MSG_LANGUAGETYPE_RSP = 1411;
    
    /**
     * 1430客户端上报崩溃日志，不需应答
     * 
     */
    public static final int MSG_CRASH_EXCEPTION_LOG_UPLOAD_REQ = 1430;
    
    /**
     * 1500 点播模块的起始消息
     * 
     */
    public static final int MSG_VOD_BEGIN = 1500;
    
    /**
     * 1500 栏目列表数据请求
     * 
     */
    public static final int MSG_COLUMN_LIST_REQ = 1500;
    
    /**
     * 1501 栏目列表数据响应
     * 
     */
    public static final int MSG_COLUMN_LIST_RSP = 1501;
    
    /**
     * 1502 栏目下点播资源所有叶子节点数据请求
     * 
     */
    public static final int MSG_COLUMN_LEAVES_REQ = 1502;
    
    /**
     * 1503 栏目下点播资源所有叶子节点数据响应
     * 
     */
    public static final int MSG_COLUMN_LEAVES_RSP = 1503;
    
    /**
     * 1504 获取指定栏目信息请求
     * 
     */
    public static final int MSG_COLUMN_INFO_REQ = 1504;
    
    /**
     * 1505 获取指定栏目信息响应
     * 
     */
    public static final int MSG_COLUMN_INFO_RSP = 1505;
    
    /**
     * 1506 查询指定节目信息请求
     * 
     */
    public static final int MSG_VOD_INFO_REQ = 1506;
    
    /**
     * 1507 查询指定节目信息响应
     * 
     */
    public static final int MSG_VOD_INFO_RSP = 1507;
    
    /**
     * 1508 增加点播收看记录推荐数据请求
     * 
     */
    public static final int MSG_VOD_VIEW_RECORD_ADD_REQ = 1508;
    
    /**
     * 1509 增加点播收看记录推荐数据响应
     * 
     */
    public static final int MSG_VOD_VIEW_RECORD_ADD_RSP = 1509;
    
    /**
     * 1510 删除点播收看记录推荐数据(保留)
     * 
     */
    public static final int MSG_VOD_VIEW_RECORD_DEL_REQ = 1510;
    
    /**
     * 1511删除点播收看记录推荐数据应答(保留)
     * 
     */
    public static final int MSG_VOD_VIEW_RECORD_DEL_RSP = 1511;
    
    /**
     * 1512 点播星级评分信息添加请求
     */
    public static final int MSG_VOD_STARRATING_ADD_REQ = 1512;
    
    /**
     * 1513 点播星级评分信息添加应答
     */
    public static final int MSG_VOD_STARRATING_ADD_RSP = 1513;
    
    /**
     * 1514 模糊查询指定关键词对应的VOD列表
     */
    public static final int MSG_VOD_SEARCH_REQ = 1514;

    /**
     * 1515 模糊查询指定关键词对应的VOD列表
     */
    public static final int MSG_VOD_SEARCH_RSP = 1515;

    /**
     * 1516 查询VOD热搜关键字
     */
    public static final int MSG_VOD_HOT_LIST_REQ = 1516;
    
    /**
     * 1517 查询VOD热搜关键字
     */
    public static final int MSG_VOD_HOT_LIST_RSP = 1517;
    
    /**
     * 1518 VOD推荐列表查询
     */
    public static final int MSG_VOD_RECOMMEND_LIST_REQ = 1518;
    
    /**
     * 1519 VOD推荐列表查询
     */
    public static final int MSG_VOD_RECOMMEND_LIST_RSP = 1519;
    
    /**
     * 1520 系列连续剧主集列表查询
     */
    public static final int MSG_VOD_SERIES_HEAD_LIST_REQ = 1520;
    
    /**
     * 1521 系列连续剧主集列表查询
     */
    public static final int MSG_VOD_SERIES_HEAD_LIST_RSP = 1521;
    
    /**
     * 1522 系列连续剧子集列表查询
     */
    public static final int MSG_VOD_SERIES_CHILD_LIST_REQ = 1522;

    /**
     * 1523 系列连续剧子集列表查询
     */
    public static final int MSG_VOD_SERIES_CHILD_LIST_RSP = 1523;
    
    /**
     * 1524 获取点播资源的类型列表
     */
    public static final int MSG_VOD_GENRE_LIST_REQ = 1524;
    
    /**
     * 1525 获取点播资源的类型列表
     */
    public static final int MSG_VOD_GENRE_LIST_RSP= 1525;
    
    /**
     * 1526 视频国家列表查询请求
     */
    public static final int MSG_COUNTRY_LIST_QUERY_REQ = 1526;
    
    /**
     * 1527 视频国家列表查询响应
     */
    public static final int MSG_COUNTRY_LIST_QUERY_RSP = 1527;
    
    /**
     * 1528 点播星级评分信息查询请求
     */
    public static final int MSG_VOD_STARRATING_SEARCH_REQ = 1528;
    
    /**
     * 1529 点播星级评分信息查询应答
     */
    public static final int MSG_VOD_STARRATING_SEARCH_RSP = 1529;
    
    /**
     * 1530 点播收藏列表查询请求
     */
    public static final int MSG_VOD_FAVORITE_LIST_SEARCH_REQ = 1530;
    
    /**
     * 1531 点播收藏列表查询应答
     */
    public static final int MSG_VOD_FAVORITE_LIST_SEARCH_RSP = 1531;
    
    /**
     * 1532 点播书签列表查询请求
     */
    public static final int MSG_VOD_BOOKMARK_LIST_SEARCH_REQ = 1532;
    
    /**
     * 1533 点播书签列表查询应答
     */
    public static final int MSG_VOD_BOOKMARK_LIST_SEARCH_RSP = 1533;
    
    /**
     * 1534 Banner图信息列表请求
     */
    public static final int MSG_RECOMMEND_BANNER_REQ = 1534;

    /**
     * 1535 Banner图信息列表应答
     */
    public static final int MSG_RECOMMEND_BANNER_RSP = 1535;

    /**
     * 1536 VOD点播播放URL请求
     */
    public static final int MSG_VOD_PLAY_UPDATE_AVAILABLE_REQ = 1536;

    /**
     * 1537 VOD点播播放URL应答
     */
    public static final int MSG_VOD_PLAY_UPDATE_AVAILABLE_RSP = 1537;
    
    /**
     * 1538 频道平台点播分类的请求
     */
    public static final int MSG_FRAME_GET_GENRELIST_REQ = 1538;
    
    /**
     * 1539频道平台点播分类的应答
     */
    public static final int MSG_FRAME_GET_GENRELIST_RSP = 1539;
    
    /**
     * 1540终端页面第一次进入请求
     */
    public static final int FIRST_PAGE_REQ = 1540;
   
    /**
     * 1541终端页面第一次进入应答
     * */
    public static final int FIRST_PAGE_RSP = 1541;
    
    /**
     * 1542 获取分平台书签信息列表请求
     */
    public static final int MSG_VOD_BOOKMARK_LIST_FOR_DIVIDE_PLATFORM_SEARCH_REQ = 1542;
    
    /**
     * 1543 获取分平台书签信息列表响应
     */
    public static final int MSG_VOD_BOOKMARK_LIST_FOR_DIVIDE_PLATFORM_SEARCH_RSP = 1543;
    
    /** 
     * 1544 点播购票推荐书签信息关联
     */
    public static final int MSG_VOD_PPV_BOOKMARK_REQ = 1544;

    /**
     * 1545 点播购票推荐书签信息关联
     */
    public static final int MSG_VOD_PPV_BOOKMARK_RSP = 1545;

    /**
     * 1550点播详情信息中推荐节目信息获取
     */
    public static final int MSG_VOD_DETAIL_RECOMMEND_REQ = 1550;
    
    /**
     * 1551点播详情信息中推荐节目信息获取
     */
    public static final int MSG_VOD_DETAIL_RECOMMEND_RSP = 1551;
    
    /**
     * 1552多物理文件点播播放地址查询请求
     */
    public static final int MSG_VOD_MULTIPLE_URL_REQ = 1552;
    
    /**
     * 1553多物理文件点播播放地址查询应答
     */
    public static final int MSG_VOD_MULTIPLE_URL_RSP = 1553;
    
    /**
     * 
     * 1554批量节目收藏查询与书签查询请求
     */
    public static final int MSG_BATCH_RATING_REQ = 1554;
    
    /**
     * 1555批量节目收藏查询与书签查询应答
     */
    public static final int MSG_BATCH_RATING_RSP = 1555;
    
    // Channel Message 3000-3499
    
    public static final int MSG_CHANNEL_BEGIN = 3000;
    
    /**
     * 3000 获取频道列表的请求
     * 
     */
    public static final int MSG_CHANNEL_LIST_REQ = 3000;
    
    /**
     * 3001 获取频道列表的应答
     * 
     */
    public static final int MSG_CHANNEL_LIST_RSP = 3001;
    
    /**
     * 3002 获取频道信息的请求
     * 
     */
    public static final int MSG_CHANNEL_INFO_REQ = 3002;
    
    /**
     * 3003 获取频道信息的应答
     * 
     */
    public static final int MSG_CHANNEL_INFO_RSP = 3003;
    
    /**
     * 3004 TVOD频道列表请求
     * 
     */
    public static final int MSG_CHANNEL_TVOD_LIST_REQ = 3004;
    
    /**
     * 3005 TVOD频道列表应答
     * 
     */
    public static final int MSG_CHANNEL_TVOD_LIST_RSP = 3005;
    
    /**
     * 3006 获取频道当前节目信息
     * 
     */
    public static final int MSG_CHANNEL_PREVUE_INFO_REQ = 3006;
    
    /**
     * 3007 获取频道当前节目信息
     * 
     */
    public static final int MSG_CHANNEL_PREVUE_INFO_RSP = 3007;
    
    /**
     * 3008 获取一段时间内节目列表
     * 
     */
    public static final int MSG_CHANNEL_PREVUE_LIST_REQ = 3008;
    
    /**
     * 3009 获取一段时间内节目列表
     * 
     */
    public static final int MSG_CHANNEL_PREVUE_LIST_RSP = 3009;
    
    /**
     * 3010 频道收藏列表查询请求
     * 
     */
    public static final int MSG_CHANNEL_FAVORITE_LIST_REQ = 3010;
    
    /**
     * 3011频道收藏列表查询应答
     */
    public static final int MSG_CHANNEL_FAVORITE_LIST_RSP = 3011;
    
    /**
     * 3012所有频道收藏列表查询请求
     * 
     */
    public static final int MSG_CHANNEL_ALL_DATA_LIST_REQ = 3012;
    
    /**
     * 3013所有频道收藏列表查询应答
     * 
     */
    public static final int MSG_CHANNEL_ALL_DATA_LIST_RSP = 3013;
    
    /**
     * 3020增加频道节目预约提醒请求
     * 
     */
    public static final int MSG_CHANNEL_PREVUE_ADD_REMIND_REQ = 3020;
    
    /**
     * 3021增加频道节目预约提醒应答
     * 
     */
    public static final int MSG_CHANNEL_PREVUE_ADD_REMIND_RSP = 3021;
    
    /**
     * 3022删除频道节目预约提醒请求
     * 
     */
    public static final int MSG_CHANNEL_PREVUE_DEL_REMIND_REQ = 3022;
    
    /**
     * 3023删除频道节目预约提醒应答
     * 
     */
    public static final int MSG_CHANNEL_PREVUE_DEL_REMIND_RSP = 3023;
    
    /**
     * 3024查询频道节目预约提醒请求
     * 
     */
    public static final int MSG_CHANNEL_PREVUE_ISREMIND_REQ = 3024;
    
    /**
     * 3025查询频道节目预约提醒应答
     * 
     */
    public static final int MSG_CHANNEL_PREVUE_ISREMIND_RSP = 3025;
    
    /**
     * 3026频道预约列表请求
     * 
     */
    public static final int MSG_CHANNEL_PREVUE_REMIND_LIST_REQ = 3026;
    
    /**
     * 3027频道预约列表应答
     * 
     */
    public static final int MSG_CHANNEL_PREVUE_REMIND_LIST_RSP = 3027;
    
    /**
     * 3028定时播放列表查询（有收藏查询）
     * 
     */
    public static final int MSG_CHANNEL_TVOD_LIST_WITH_FAVOURITE_REQ = 3028;
    
    /**
     * 3029定时播放列表查询（有收藏查询）
     * 
     */
    public static final int MSG_CHANNEL_TVOD_LIST_WITH_FAVOURITE_RSP = 3029;
    
    /**
     * 3030 购买包含的频道查询请求
     * 
     */
    public static final int MSG_PURCHASE_CHANNEL_LIST_REQ = 3030;
    
    /**
     * 3031购买包含的频道查询应答
     */
    public static final int MSG_PURCHASE_CHANNEL_LIST_RSP = 3031;
    
    /**
     * 3032EPG模块播放地址请求
     * 
     */
    public static final int MSG_EPG_MODULE_PLAY_URL_REQ = 3032;
    
    /**
     * 3033EPG模块播放地址应答
     * 
     */
    public static final int MSG_EPG_MODULE_PLAY_URL_RSP = 3033;
    
    // Media Play 3500-3700
    
    public static final int MSG_PLAY_BEGIN = 3500;
    
    /**
     * 3500 TV频道播放的请求
     * 
     */
    public static final int MSG_TV_CHANNEL_PLAY_REQ = 3500;
    
    /**
     * 3501 TV频道播放的应答
     * 
     */
    public static final int MSG_TV_CHANNEL_PLAY_RSP = 3501;
    
    /**
     * 3502 VOD点播播放请求
     * 
     */
    public static final int MSG_VOD_WATCH_REQ = 3502;
    
    /**
     * 3503 VOD点播播放应答
     * 
     */
    public static final int MSG_VOD_WATCH_RSP = 3503;
    
    /**
     * 3504 预览VOD播放请求
     * 
     */
    public static final int MSG_VOD_WATCH_TRAILER_REQ = 3504;
    
    /**
     * 3505 预览VOD播放应答
     * 
     */
    public static final int MSG_VOD_WATCH_TRAILER_RSP = 3505;
    
    /**
     * 3506 TVOD点播播放请求
     * 
     */
    public static final int MSG_TVOD_WATCH_REQ = 3506;
    
    /**
     * 3507 TVOD点播播放应答
     * 
     */
    public static final int MSG_TVOD_WATCH_RSP = 3507;
    
    // Favorite 5000-5499
    
    public static final int MSG_FAVORITE_BEGIN = 5000;
    
    /**
     * 5000 收藏/套餐数据请求
     * 
     */
    public static final int MSG_FAVORITE_DIR_LIST_REQ = 5000;
    
    /**
     * 5001 收藏/套餐数据数据响应
     * 
     */
    public static final int MSG_FAVORITE_DIR_LIST_RSP = 5001;
    
    /**
     * 5004 查询收藏/套餐数据请求
     * 
     */
    public static final int MSG_FAVORITE_CHECK_ISFAVORITE_REQ = 5004;
    
    /**
     * 5005 查询收藏/套餐数据响应
     * 
     */
    public static final int MSG_FAVORITE_CHECK_ISFAVORITE_RSP = 5005;
    
    /**
     * 5006添加收藏/套餐请求
     * 
     */
    public static final int MSG_FAVORITE_ADD_REQ = 5006;
    
    /**
     * 5007添加收藏/套餐响应
     * 
     */
    public static final int MSG_FAVORITE_ADD_RSP = 5007;
    
    /**
     * 5008删除收藏/套餐请求
     * 
     */
    public static final int MSG_FAVORITE_DEL_REQ = 5008;
    
    /**
     * 5009删除收藏/套餐响应
     * 
     */
    public static final int MSG_FAVORITE_DEL_RSP = 5009;
    
    /**
     * 5010添加收藏/套餐请求
     * 
     */
    public static final int MSG_FAVORITE3S_ADD_REQ = 5010;
    
    /**
     * 5011添加收藏/套餐响应
     * 
     */
    public static final int MSG_FAVORITE3S_ADD_RSP = 5011;
    
    /**
     * 5012删除收藏/套餐请求
     * 
     */
    public static final int MSG_FAVORITE3S_DEL_REQ = 5012;
    
    /**
     * 5013删除收藏/套餐响应
     * 
     */
    public static final int MSG_FAVORITE3S_DEL_RSP = 5013;
    
    /**
     * 5014查询3S推荐收藏/套餐数据请求
     * 
     */
    public static final int MSG_FAVORITE_CHECK_IS3SFAVORITE_REQ = 5014;
    
    /**
     * 5015查询3S推荐收藏/套餐数据响应
     * 
     */
    public static final int MSG_FAVORITE_CHECK_IS3SFAVORITE_RSP = 5015;
    
    /**
     * 5500订购模块的起始消息
     * 
     */
    public static final int MSG_ORDERED_BEGIN = 5500;
    
    /**
     * 5500点播产品鉴权开关
     * 
     */
    public static final int MSG_ORDERED_PPV_QUERY_REQ = 5500;
    
    /**
     * 5501点播产品鉴权开关返回
     * 
     */
    public static final int MSG_ORDERED_PPV_QUERY_RSP = 5501;
    
    /**
     * 5502点播订购关系请求
     * 
     */
    public static final int MSG_ORDERED_HISTORY_QUERY_REQ = 5502;
    
    /**
     * 5503点播订购关系返回
     * 
     */
    public static final int MSG_ORDERED_HISTORY_QUERY_RSP = 5503;
    
    /**
     * 5504点播按日期订购关系请求
     * 
     */
    public static final int MSG_ORDERED_HISTORY_BY_DATE_QUERY_REQ = 5504;
    
    /**
     * 5505点播按日期订购关系返回
     * 
     */
    public static final int MSG_ORDERED_HISTORY_BY_DATE_QUERY_RSP = 5505;
    
    /**
     * 5506点播鉴权查询请求
     * 
     */
    public static final int MSG_ORDERED_SVOD_QUERY_REQ = 5506;
    
    /**
     * 5507点播鉴权查询返回
     * 
     */
    public static final int MSG_ORDERED_SVOD_QUERY_RSP = 5507;
    
    /**
     * 5508查询该套餐包含产品或者频道，不包括直播栏目内的
     * 
     */
    public static final int MSG_ORDERED_PROUDUCT_QUERY_REQ = 5508;
    
    /**
     * 5509查询该套餐包含产品或者频道，不包括直播栏目内的
     * 
     */
    public static final int MSG_ORDERED_PROUDUCT_QUERY_RSP = 5509;
    
    /**
     * 5510查询用户订购VOD产品
     * 
     */
    public static final int MSG_ALL_PRODUCT_QUERY_REQ = 5510;
    
    /**
     * 5511查询用户所拥有VOD产品
     * 
     */
    public static final int MSG_ALL_PRODUCT_QUERY_RSP = 5511;

    /**
     * 5512产品所包含内容查询
     */
    public static final int MSG_PRODUCT_CONTENT_QUERY_REQ = 5512;
    
    /**
     * 5513产品所包含内容查询
     */
    public static final int MSG_PRODUCT_CONTENT_QUERY_RSP = 5513;
    
    /**
     * 5514产品所包含附属产品查询
     */
    public static final int MSG_PRODUCT_ADDON_QUERY_REQ = 5514;
    
    /**
     * 5515产品所包含附属产品查询
     */
    public static final int MSG_PRODUCT_ADDON_QUERY_RSP = 5515;
    
    /**
     * 5516自适应码率频道查询
     */
    public static final int MSG_ORDERED_CHANNEL_QUERY_REQ = 5516;
    
    /**
     * 5517自适应码率频道查询
     */
    public static final int MSG_ORDERED_CHANNEL_QUERY_RSP = 5517;
    
    /**
     * 5518查询点播直播产品鉴权状态（含继承鉴权）
     */
    public static final int MSG_ORDERED_QUERY_REQ = 5518;
    
    /**
     * 5519查询点播直播产品鉴权状态（含继承鉴权）
     */
    public static final int MSG_ORDERED_QUERY_RSP = 5519;
    
    /**
     * 5520租赁鉴权查询
     */
    public static final int MSG_ORDERED_AUTH_REQ = 5520;
    
    /**
     * 5521租赁鉴权查询
     */
    public static final int MSG_ORDERED_AUTH_RSP = 5521;
    
    /**
     * 5522轮播订购
     */
    public static final int MSG_ORDERED_ORDERED_REQ = 5522;
    
    /**
     * 5523轮播订购
     */
    public static final int MSG_ORDERED_ORDERED_RSP = 5523;
    
    /**
     * 5524轮播退订
     */
    public static final int MSG_ORDERED_UNORDERED_REQ = 5524;
    
    /**
     * 5525轮播退订
     */
    public static final int MSG_ORDERED_UNORDERED_RSP = 5525;
    
    /**
     * 5526轮播续订
     */
    public static final int MSG_ORDERED_RENEWORDERED_REQ = 5526;
    
    /**
     * 5527轮播续订
     */
    public static final int MSG_ORDERED_RENEWORDERED_RSP = 5527;
    
    /**
     * 5528查询即将取消的订购关系
     */
    public static final int MSG_ORDERED_UNRENEWORDERED_REQ = 5528;
    
    /**
     * 5529查询即将取消的订购关系
     */
    public static final int MSG_ORDERED_UNRENEWORDERED_RSP = 5529;
    
    // Order 4000-4499
    
    public static final int MSG_ORDER_AUTH_BEGIN = 4000;
    
    /**
     * 4000订购鉴权查询请求码 REQ
     * 
     */
    public static final int MSG_ORDER_AUTH_REQ = 4000;
    
    /**
     * 4001订购鉴权查询响应码 RSP
     * 
     */
    public static final int MSG_ORDER_AUTH_RSP = 4001;
    
    /**
     * 4002产品订购请求码 REQ
     * 
     */
    public static final int MSG_ORDER_REQ = 4002;
    
    /**
     * 4003产品订购响应码 RSP
     * 
     */
    public static final int MSG_ORDER_RSP = 4003;
    
    /**
     * 4004退订请求码 REQ
     * 
     */
    public static final int MSG_CANCEL_ORDER_REQ = 4004;
    
    /**
     * 4005退订响应码 RSP
     * 
     */
    public static final int MSG_CANCEL_ORDER_RSP = 4005;
    
    // Record 6500-6999
    
    /**
     * 6500录像模块的起始消息，不可用
     * 
     */
    public static final int MSG_RECORD_BEGIN = 6500;
    
    /**
     * 6500TV录像请求码 REQ
     * 
     */
    public static final int MSG_RECORD_ADD_REQ = 6500;
    
    /**
     * 6501TV录像响应码 RSP
     * 
     */
    public static final int MSG_RECORD_ADD_RSP = 6501;
    
    /**
     * 6502TV录像删除请求码 REQ
     * 
     */
    public static final int MSG_RECORD_DELETE_REQ = 6502;
    
    /**
     * 6503TV录像删除响应码 RSP
     * 
     */
    public static final int MSG_RECORD_DELETE_RSP = 6503;
    
    /**
     * 6504录像列表查询请求码 REQ
     * 
     */
    public static final int MSG_RECORD_LIST_REQ = 6504;
    
    /**
     * 6505录像列表查询响应码 RSP
     * 
     */
    public static final int MSG_RECORD_LIST_RSP = 6505;
    
    /**
     * 7006增加书签请求
     * 
     */
    public static final int MSG_BOOKMARK_ADD_REQ = 7006;
    
    /**
     * 7007增加书签响应码
     * 
     */
    public static final int MSG_BOOKMARK_ADD_RSP = 7007;
    
    /**
     * 7008书签删除请求
     * 
     */
    public static final int MSG_BOOKMARK_DELETE_REQ = 7008;
    
    /**
     * 7009书签删除响应码
     * 
     */
    public static final int MSG_BOOKMARK_DELETE_RSP = 7009;
    
    // Bookmark 7000-7999
    
    public static final int MSG_BOOKMARK_BEGIN = 7000;
    
    /**
     * 7010三期书签添加REQ
     * 
     */
    public static final int MSG_BOOKMARK3S_ADD_REQ = 7010;
    
    /**
     * 7011三期书签添加RSP
     * 
     */
    public static final int MSG_BOOKMARK3S_ADD_RSP = 7011;
      
    /**
     * 7012三期书签删除REQ
     * 
     */
    public static final int MSG_BOOKMARK3S_DELETE_REQ = 7012;
    
    /**
     * 7013三期书签删除RSP
     * 
     */
    public static final int MSG_BOOKMARK3S_DELETE_RSP = 7013;
    
    /**
     * 7014分平台书签添加请求
     * 
     */
    public static final int MSG_BOOKMARK_FOR_DIVIDE_PLATFORM_ADD_REQ = 7014;
    
    /**
     * 7015分平台书签添加响应
     * 
     */
    public static final int MSG_BOOKMARK_FOR_DIVIDE_PLATFORM_ADD_RSP = 7015;
    
    /**
     * 7016分平台书签删除请求
     * 
     */
    public static final int MSG_BOOKMARK_FOR_DIVIDE_PLATFORM_DELETE_REQ = 7016;
    
    /**
     * 7017分平台书签删除响应
     * 
     */
    public static final int MSG_BOOKMARK_FOR_DIVIDE_PLATFORM_DELETE_RSP = 7017;
    
    /**
     * 7018分平台书签查询请求
     * 
     */
    public static final int MSG_BOOKMARK_FOR_DIVIDE_PLATFORM_QUERY_REQ = 7018;
    
    /**
     * 7019分平台书签查询响应
     * 
     */
    public static final int MSG_BOOKMARK_FOR_DIVIDE_PLATFORM_QUERY_RSP = 7019;
    
    /**
     * 7020分平台书签批量删除请求
     * 
     */
    public static final int MSG_BOOKMARK_FOR_DIVIDE_PLATFORM_DELETE_BATCH_REQ = 7020;
    
    /**
     * 7021分平台书签批量删除响应
     * 
     */
    public static final int MSG_BOOKMARK_FOR_DIVIDE_PLATFORM_DELETE_BATCH_RSP = 7021;
    
    // UserData 7500-7900
    
    public static final int MSG_USER_DATA_BEGIN = 7500;
    
    /**
     * 用户属性查询
     * 
     */
    public static final int MSG_USER_PROPERTIES_QUERY_REQ = 7500;
    
    /**
     * 成功：resultCode=0；其他值：请参见返回码参数描述
     * 
     */
    public static final int MSG_USER_PROPERTIES_QUERY_RSP = 7501;
    
    /**
     * 时间戳查询
     */
    public static final int MSG_TIMESTAMP_QUERY_REQ = 7502;

    /**
     * 时间戳查询
     */
    public static final int MSG_TIMESTAMP_QUERY_RSP = 7503;
    
    // UserInfo 8000-8999
    
    public static final int MSG_USER_INFO_BEGIN = 8000;
    
    /**
     * 用户密码修改
     * 
     */
    public static final int MSG_USER_PSD_MODIGY_QUERY_REQ = 8000;
    
    /**
     * 成功：resultCode=0；其他值：请参见返回码参数描述
     * 
     */
    public static final int MSG_USER_PSD_MODIGY_QUERY_RSP = 8001;
    
    /**
     * 用户密级变更
     * 
     */
    public static final int MSG_USER_LEVELE_MODIGY_QUERY_REQ = 8002;
    
    /**
     * 
     * 成功：resultCode=0；其他值：请参见返回码参数描述
     */
    public static final int MSG_USER_LEVELE_MODIGY_QUERY_RSP = 8003;
    
    /**
     * STB列表
     * 
     */
    public static final int STB_LIST_QUERY_REQ = 8004;
    
    /**
     * 
     * 成功：resultCode=0；其他值：请参见返回码参数描述
     */
    public static final int STB_LIST_QUERY_RSP = 8005;
    
    /**
     * STB名称修改
     * 
     */
    public static final int STB_NAME_MODIGY_QUERY_REQ = 8006;
    
    /**
     * 
     * 成功：resultCode=0；其他值：请参见返回码参数描述
     */
    public static final int STB_NAME_MODIGY_QUERY_RSP = 8007;
    
    /**
     * 
     * 开关值修改
     * 
     */
    public static final int SWITCHVALUE_MODIGY_QUERY_REQ = 8008;
    
    /**
     * 
     * 成功：resultCode=0；其他值：请参见返回码参数描述
     */
    public static final int SWITCHVALUE_MODIGY_QUERY_RSP = 8009;
    
    /**
     * 
     * 绑定EPG账户
     * 
     */
    public static final int STB_USERINFO_BIND_REQ = 8010;
    
    /**
     * 
     * 成功：resultCode=0；其他值：请参见返回码参数描述
     */
    public static final int STB_USERINFO_BIND_RSP = 8011;
    
    /**
     * 
     * 子账号列表查询
     * 
     */
    public static final int SUBACCOUNT_LIST_GET_REQ = 8012;
    
    /**
     * 
     * 成功：resultCode=0；其他值：请参见返回码参数描述
     */
    public static final int SUBACCOUNT_LIST_GET_RSP = 8013;
    
    /**
     * 
     * 批量替换屏蔽频道
     */
    public static final int MSG_BATCH_REPLACE_BLOCK_CHANNELS_QUERY_REQ = 8014;
    
    /**
     * 
     * 成功：resultCode=0；其他值：请参见返回码参数描述
     */
    public static final int MSG_BATCH_REPLACE_BLOCK_CHANNELS_QUERY_RSP = 8015;
    
    /**
     * 
     * EPG账户解绑
     */
    public static final int MSG_EPG_UNWRAP_REQ = 8016;
    
    /**
     * 
     * 成功：resultCode=0；其他值：请参见返回码参数描述
     */
    public static final int MSG_EPG_UNWRAP_RSP = 8017;
    
    // Childlock 4500-4599
    public static final int MSG_CHILDLOCK_BEGIN = 4500;
    
    /**
     * 成人节目保护列表查询请求
     * 
     */
    public static final int MSG_CHILDLOCK_LIST_REQ = 4500;
    
    /**
     * 成人节目保护列表查询响应
     * 
     */
    public static final int MSG_CHILDLOCK_LIST_RSP = 4501;
    
    /**
     * 增加成人节目保护
     */
    public static final int MSG_CHILDLOCK_ADD_REQ = 4502;
    
    /**
     * 
     *  增加成人节目保护
     */
    public static final int MSG_CHILDLOCK_ADD_RSP = 4503;
    
    /**
     * 
     * 删除成人节目保护
     */
    public static final int MSG_CHILDLOCK_DEL_REQ = 4504;
    
    /**
     * 
     * 删除成人节目保护
     */
    public static final int MSG_CHILDLOCK_DEL_RSP = 4505;
    
    /**
     * 
     * 查询用户指定REF_VALUE锁定记录是否已存在
     */
    public static final int MSG_CHILDLOCK_IS_ADDED_REQ = 4506;
    
    /**
     * 
     * 查询用户指定REF_VALUE锁定记录是否已存在
     */
    public static final int MSG_CHILDLOCK_IS_ADDED_RSP = 4507;
    
    /**
     * 
     * 批量替换成人节目保护
     */
    public static final int MSG_CHILDLOCK_BATCH_REPLACE_REQ = 4508;
    
    /**
     * 
     * 批量替换成人节目保护
     */
    public static final int MSG_CHILDLOCK_BATCH_REPLACE_RSP = 4509;

    // Upgrade 9800-9999
    
    public static final int MSG_UPGRADE_BEGIN = 9800;
    
    /**
     * 版本升级查询
     * 
     */
    public static final int MSG_UPGRADE_QUERY_REQ = 9800;
    
    /**
     * 版本升级查询响应
     * 
     */
    public static final int MSG_UPGEADE_QUERY_RSP = 9801;
    
    // KARAOKE 9500 -9699
    
    public static final int MSG_KARAOKE_BEGIN = 9500;
    
    /**
     * 查询KARAOKE 歌曲列表 请求
     * 
     */
    public static final int MSG_KARAOKE_GET_REQ = 9500;
    
    /**
     * 查询KARAOKE 歌曲列表  应答
     */
    public static final int MSG_KARAOKE_GET_RSP = 9501;
    
    /**
     * 增加KARAOKE收藏 请求
     */
    public static final int MSG_KARAOKE_ADD_REQ = 9502;
    
    /**
     * 增加KARAOKE收藏  应答
     */
    public static final int MSG_KARAOKE_ADD_RSP = 9503;
    
    /**
     * 删除KARAOKE收藏  请求
     */
    public static final int MSG_KARAOKE_DEL_REQ = 9504;
    
    /**
     * 删除KARAOKE收藏  应答
     */
    public static final int MSG_KARAOKE_DEL_RSP = 9505;
    
    /**
     * 置顶KARAOKE歌曲 请求
     */
    public static final int MSG_KARAOKE_TOP_REQ = 9506;
    
    /**
     * 置顶KARAOKE歌曲 应答
     */
    public static final int MSG_KARAOKE_TOP_RSP = 9507;
        
    // SEARCH 9000-9499
    
    public static final int MSG_SEARCH_BEGIN = 9000;
    
    /**
     * 9000 has no paired response constant and shares its value with MSG_SEARCH_BEGIN.
     */
    public static final int MSG_SEARCH_KEYWORD_REQ = 9000;
    
    /**
     * 9001 directly follows 9000, so the even-request, odd-response pairing does not hold in the
     * search range; 9006, 9008 and 9010 below are also requests with no response constants.
     */
    public static final int MSG_SEARCH_COMMON_REQ = 9001;
    
    /**
     * 热播推荐搜索关键字
     */
    public static final int MSG_HOT_KEYWORDS_SEARCH_REQ = 9008;
    
    /**
     * 搜索提示关键字
     */
    public static final int MSG_HINT_KEYWORDS_SEARCH_REQ = 9006;
    
    /**
     * 热门点播搜索
     */
    public static final int MSG_TOP_VOD_SEARCH_REQ = 9010;
    
    /**
     * 3034多个频道列表预览收藏请求(预约标志用)
     * 
     */
    public static final int MSG_BATCH_PREVUE_REQ  = 3034; 
    
    /**
     * 3035多个频道列表预览收藏应答(预约标志用)
     * 
     */
    public static final int MSG_BATCH_PREVUE_RSP  = 3035;
    
}
