/*
 * Holds string codes for search requests, grouped as search modes, content types, filter fields,
 * condition fields, sort orders, language tags, a rating filter and screen types. The values are
 * plain strings, not an enum, so nothing checks that a value is used in the right request field.
 * Values repeat across groups: "0" is the VOD content type, the program-name filter, the
 * similarity sort and the main screen at once, so a value's meaning comes only from the field it
 * is sent in. STRING_RATINGID joins every rating level with '|', matching the format its own
 * comment gives, so sending it asks for all the levels it lists.
 */
package com.talletia.servicesdk.consttype;

/**
 * 搜索服务常量
 */
public class SearchServerConst {

    // ///////////////////搜索方式////////////////
    /** 由接近到精确 **/
    public static final String STRING_SEARCH_GRADUAL = "1";
    /** 模糊搜索方式 **/
    public static final String STRING_SEARCH_FUZZY = "2";
    /** 精确搜索方式 **/
    public static final String STRING_SEARCH_PRECIES = "3";
    /** 匹配搜索方式 **/
    public static final String STRING_SEARCH_WORDMATCH = "4";
    /** 包括模糊搜索和校正搜索方式 **/
    public static final String STRING_SEARCH_WORDORMATCH = "7";

    // ///////////////////搜索类型////////////////
    /** 按内容进行搜索 **/
    public static final String STRING_CONTENT_VOD = "0";
    /** 非TVOD频道搜索 **/
    public static final String STRING_CONTENT_CHANNEL = "2";
    /** TVOD搜索 **/
    public static final String STRING_CONTENT_TVOD = "3";

    // ///////////////////过滤方式/////////////////
    /** 按节目名称过滤 **/
    public static final String STRING_FITER_PROGRAM_NAME = "0";
    /** 按节目类型过滤 **/
    public static final String STRING_FITER_PROGRAM_TYPE = "1";
    /** 按内容编码进行过滤 **/
    public static final String STRING_FITER_CONTENT_CODE = "2";
    /** 按频道编码进行过滤 **/
    public static final String STRING_FITER_CHANNEL_CODE = "4";
    /** 按预告编码进行过滤 **/
    public static final String STRING_FITER_PREVUE_CODE = "5";

    // ////////////////条件搜索方式/////////////////
    /** 按标题进行搜索 **/
    public static final String STRING_CONDITION_TITLE = "16";
    /** 按主演进行搜索 **/
    public static final String STRING_CONDITION_ACTOR = "17";
    /** 按导演进行搜索 **/
    public static final String STRING_CONDITION_DIRECTOR = "18";

    // ///////////////////排序方式////////////////
    /** 相似度排序 **/
    public static final String STRING_SORT_BY_SEMBLANCE = "0";
    /** 按热门度进行排序 **/
    public static final String STRING_SORT_BY_HOT = "1";
    /** 按标题首字拼音进行升序排序 **/
    public static final String STRING_SORT_BY_TITLE = "2";
    /** 按开始时间进行升序排序 **/
    public static final String STRING_SORT_BY_TIME_UP = "3";
    /** 不用 **/
    public static final String STRING_SORT_BY_TIME_DOWN = "4";
    /** 按开始日期进行排序，最近的排在前面 **/
    public static final String STRING_SORT_BY_BEGINTIME = "5";
    /** 按时长进行升序排序 **/
    public static final String STRING_SORT_BY_SHORTTITLE = "6";

    /** 内部使用 */
    public final static String STR_LNG_FRA = "fra";
    /** 内部使用 */
    public final static String STR_LNG_RUS = "rus";
    /** 内部使用 */
    public final static String STR_LNG_ITA = "ita";
    /** 内部使用 */
    public final static String STR_LNG_DEU = "deu";
    /** 内部使用 */
    public final static String STR_LNG_ZHO = "zho";

    /**
     * Unlike the three-letter STR_LNG_* tags, this English language value is a numeric code held
     * as text.
     */
    public static final String STR_LANGUAGE_ENG = "4";
    /**
     * Three-letter text tag for English, in the same form as the STR_LNG_* values, as opposed to
     * the numeric code just above.
     */
    public static final String STR_LANGUAGE_TYPE_ENG = "eng";

    /** 内容排序 先按照开始日期排列 ，接近的在前 */
    public static final String STRING_SORT_BY_PROGRAM_TYPE = "7";
    /** 是否按照清晰度进行排列 ，降序。从大到小 */
    public static final String STRING_SORT_BY_HD_SD = "8";
    /** 频道名称排序 *** 不用 *** */
    public static final String STRING_SORT_BY_CHANNEL_NAME = "9";
    /** 关键字搜索排序 ***不用*** */
    public static final String STRING_SORT_BY_KEYWORD = "10";
    /** 定级条件，如果不设定，默认查询全部级别，格式为 ‘ 0|1|4|5|6 ’用|隔开 */
    public static final String STRING_RATINGID = "0|1|2|4|8|16|32|64|128|256|512|1024";
    /** 主屏 ，1(主要指光信机顶盒屏幕) */
    public static final String STRING_PLATCEER_ONE = "0";
    /** 副屏，（如：手机，平板pad等手持设备） */
    public static final String STRING_PLATCEER_TWO = "1";
}
