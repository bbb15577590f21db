/*
 * Holds a snapshot of the logged-in user's settings, read key by key from the LoginMgr singleton
 * when the object is built. Most values stay as the strings LoginMgr returns. User status, server
 * node type and definition are parsed to int and mapped to their enum types, two flags become
 * booleans through StringToBoolean, and paymode goes through Paymode.valueOfString. Public getters
 * read the snapshot, and protected setters overwrite single values, running the same conversions
 * for the typed fields. Later changes inside LoginMgr do not show here until a new UserInfo is
 * built or a setter is called.
 */
package com.talletia.servicesdk.login;

import com.talletia.iptvclient.android.androidsdk.common.StringUtil;
import com.talletia.servicesdk.consttype.DefinitionType;
import com.talletia.servicesdk.consttype.Paymode;
import com.talletia.servicesdk.consttype.ServerNodeType;
import com.talletia.servicesdk.consttype.UserStatus;

/**
 * 存储用户信息
 * 
 */
public class UserInfo {

    /**
     * Each String field is read in initUserInfo from the LoginMgr key spelled exactly like the
     * field name.
     */
    private String EncryToken;

    private String SerIpAddress;

    private String SerPort;

    private String AuthStr;

    private String iemg;

    private String EmgInfo;

    private String EPGDomain;

    private String EPGDomainBackup;

    private String UpgradeDomain;

    private String UpgradeDomainBackup;

    private String ManagementDomain;

    private String ManagementDomainBackup;

    private String NTPDomain;

    private String NTPDomainBackup;

    private String TVMSDomain;

    private String TVMSDomainBackup;

    private String UserTokenExpiredTime;

    private String EPGGroupNMB;

    private String UserGroupNMB;

    private String AreaNO;

    private String TradeID;

    private String VcdnID;

    private String UserID;

    private String FatherUserID;

    private String EpgServerIP;

    private String UserIP;

    private String STBID;

    private String VendorID;

    private String UserToken;

    /**
     * Not read in initUserInfo, so DomainNames stays null until setDomainNames is called.
     */
    private String[] DomainNames;

    /**
     * Also never filled by initUserInfo; it stays null until setDomainValues stores an array.
     */
    private String[] DomainValues;

    private String PreviewMsecond;

    private String ChannelSwitchmode;

    private String LoginDate;

    private String SkinType;

    private String StypeUrl;

    private String BoCode;

    private String TeamID;

    private String LimitLevel;

    private String LimitPwd;

    private String CurChannel;

    private String CityCode;

    /**
     * Read from its own key, separate from UserTokenExpiredTime; nothing here reconciles the two.
     */
    private String TokenExpiredTime;

    private String ServNodeID;

    private String ServNodeIP;

    private String ServNodePort;

    /**
     * Stored already mapped to the enum; the raw ServNodeType string is not kept anywhere in this
     * object.
     */
    private ServerNodeType ServNodeType;

    private String UserLiveType;

    private String StbMac;

    private String TerminalNo;

    private String RateID;

    private String ResoID;

    private String IsLocked;

    private String CommunityCode;

    private String UserName;

    private String DefaultLang;

    /**
     * Like ServNodeType, only the mapped enum is kept, not the raw Definition string.
     */
    private DefinitionType Definition;

    private String ServiceCode;

    /**
     * True only when the IsSupportLock entry is exactly "1"; see StringToBoolean.
     */
    private boolean IsSupportLock;

    private String CreditLimit;

    private String bandwidth;

    private String blocktitlelevel;

    private String privatesetting;

    /**
     * Built by Paymode.valueOfString from the raw paymode string, both in initUserInfo and in
     * setPaymode.
     */
    private Paymode paymode;

    /**
     * The false initializer runs before the constructor body, and initUserInfo then overwrites it
     * with the converted isUTCTime entry, so readers always see the converted value.
     */
    private boolean isUTCTime = false;

    /**
    *用户状态
    *
     */
    private UserStatus mUserStatus;

    /**
     * Reads LoginMgr.getInstance() on every construction, so each new instance reflects what
     * LoginMgr holds at that moment.
     */
    public UserInfo() {
        initUserInfo();
    }

    /**
     * Reads each key from the singleton in turn. Beyond plain copying, the only work is the int
     * parsing and enum mapping for three fields, the two StringToBoolean flags and the paymode
     * lookup.
     */
    private void initUserInfo() {
        LoginMgr loginMgr = LoginMgr.getInstance();

        // None of these String reads is converted, so whatever LoginMgr returns for the key is
        // stored unchanged.
        EncryToken = loginMgr.getUserInfo("EncryToken");
        SerIpAddress = loginMgr.getUserInfo("SerIpAddress");
        SerPort = loginMgr.getUserInfo("SerPort");
        AuthStr = loginMgr.getUserInfo("AuthStr");
        iemg = loginMgr.getUserInfo("iemg");
        EmgInfo = loginMgr.getUserInfo("EmgInfo");

        // Domain entries come in primary and backup pairs, each read as a separate key; nothing
        // here falls back from one to the other.
        EPGDomain = loginMgr.getUserInfo("EPGDomain");
        EPGDomainBackup = loginMgr.getUserInfo("EPGDomainBackup");
        UpgradeDomain = loginMgr.getUserInfo("UpgradeDomain");
        UpgradeDomainBackup = loginMgr.getUserInfo("UpgradeDomainBackup");
        ManagementDomain = loginMgr.getUserInfo("ManagementDomain");
        ManagementDomainBackup = loginMgr.getUserInfo("ManagementDomainBackup");
        NTPDomain = loginMgr.getUserInfo("NTPDomain");
        NTPDomainBackup = loginMgr.getUserInfo("NTPDomainBackup");
        UserTokenExpiredTime = loginMgr.getUserInfo("UserTokenExpiredTime");

        EPGGroupNMB = loginMgr.getUserInfo("EPGGroupNMB");
        UserGroupNMB = loginMgr.getUserInfo("UserGroupNMB");
        TVMSDomain = loginMgr.getUserInfo("TVMSDomain");
        TVMSDomainBackup = loginMgr.getUserInfo("TVMSDomainBackup");

        UserID = loginMgr.getUserInfo("UserID");
        FatherUserID = loginMgr.getUserInfo("FatherUserID");
        UserIP = loginMgr.getUserInfo("UserIP");
        STBID = loginMgr.getUserInfo("STBID");
        VendorID = loginMgr.getUserInfo("VendorID");
        UserToken = loginMgr.getUserInfo("UserToken");

        EpgServerIP = loginMgr.getUserInfo("EpgServerIP");

        // Converted at once, so the raw string is not kept: "1" gives true, while "true" or "0"
        // give false.
        IsSupportLock = StringToBoolean(loginMgr.getUserInfo("IsSupportLock"));

        PreviewMsecond = loginMgr.getUserInfo("PreviewMsecond");
        ChannelSwitchmode = loginMgr.getUserInfo("ChannelSwitchmode");
        LoginDate = loginMgr.getUserInfo("LoginDate");
        SkinType = loginMgr.getUserInfo("SkinType");

        VcdnID = loginMgr.getUserInfo("VcdnID");
        AreaNO = loginMgr.getUserInfo("AreaNO");
        TradeID = loginMgr.getUserInfo("TradeID");

        // The raw strings for the three enum-typed fields are fetched first and parsed below
        // instead of being stored.
        String userStatus = loginMgr.getUserInfo("UserStatus");
        String servNodeType = loginMgr.getUserInfo("ServNodeType");
        String definition = loginMgr.getUserInfo("Definition");
        int iuserStatus = 0;
        int iservNodeType = 0;
        int idefinition = 0;
        // Each parse has its own try block, so a failure leaves only that code at 0.
        // Example: UserStatus "x" and ServNodeType "2" give codes 0 and 2. A missing key gives
        // a null string, which Integer.valueOf also rejects.
        try {
            iuserStatus = Integer.valueOf(userStatus).intValue();
        } catch (Exception e) {
            // Only the trace is printed and construction carries on, so a bad value never stops a
            // UserInfo from being built.
            e.printStackTrace();
        }
        try {
            iservNodeType = Integer.valueOf(servNodeType).intValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            idefinition = Integer.valueOf(definition).intValue();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The mappings run outside the try blocks, so they still run after a parse failure, using
        // code 0.
        mUserStatus = UserStatus.valueOf(iuserStatus);

        // From StypeUrl on these are plain string reads; the ServNodeType and Definition mappings
        // sit among them and use the ints parsed above.
        StypeUrl = loginMgr.getUserInfo("StypeUrl");
        BoCode = loginMgr.getUserInfo("BoCode");
        TeamID = loginMgr.getUserInfo("TeamID");

        LimitLevel = loginMgr.getUserInfo("LimitLevel");
        LimitPwd = loginMgr.getUserInfo("LimitPwd");
        CurChannel = loginMgr.getUserInfo("CurChannel");
        CityCode = loginMgr.getUserInfo("CityCode");
        TokenExpiredTime = loginMgr.getUserInfo("TokenExpiredTime");
        ServNodeID = loginMgr.getUserInfo("ServNodeID");
        ServNodeIP = loginMgr.getUserInfo("ServNodeIP");
        ServNodePort = loginMgr.getUserInfo("ServNodePort");
        // Uses iservNodeType parsed earlier; for example, a ServNodeType entry of "3" is mapped
        // through ServerNodeType.valueOf(3).
        ServNodeType = ServerNodeType.valueOf(iservNodeType);
        UserLiveType = loginMgr.getUserInfo("UserLiveType");
        StbMac = loginMgr.getUserInfo("StbMac");
        TerminalNo = loginMgr.getUserInfo("TerminalNo");
        RateID = loginMgr.getUserInfo("RateID");
        ResoID = loginMgr.getUserInfo("ResoID");
        IsLocked = loginMgr.getUserInfo("IsLocked");
        CommunityCode = loginMgr.getUserInfo("CommunityCode");
        UserName = loginMgr.getUserInfo("UserName");
        DefaultLang = loginMgr.getUserInfo("DefaultLang");
        // Definition also uses the earlier parsed code, so a bad Definition value leaves this at
        // code 0.
        Definition = DefinitionType.valueOf(idefinition);
        ServiceCode = loginMgr.getUserInfo("ServiceCode");
        CreditLimit = loginMgr.getUserInfo("CreditLimit");
        bandwidth = loginMgr.getUserInfo("bandwidth");
        blocktitlelevel = loginMgr.getUserInfo("blocktitlelevel");
        privatesetting = loginMgr.getUserInfo("privatesetting");

        // Same rule as IsSupportLock: only the exact string "1" makes this true.
        isUTCTime = StringToBoolean(loginMgr.getUserInfo("isUTCTime"));
        // paymode is the one typed field handed to its enum as a raw string, with no int parse and
        // no try block, so an exception from Paymode.valueOfString would leave the constructor.
        paymode = Paymode.valueOfString(loginMgr.getUserInfo("paymode"));
    }
    /**
     * Getters return the stored field directly, with no fallback to LoginMgr and no conversion.
     */
    public String getEncryToken() {
        return EncryToken;
    }

    /**
     * Setters are protected, so only this package and subclasses can change a snapshot; public
     * callers can only read it.
     */
    protected void setEncryToken(String encryToken) {
        this.EncryToken = encryToken;
    }

    public String getSerIpAddress() {
        return SerIpAddress;
    }

    protected void setSerIpAddress(String serIpAddress) {
        this.SerIpAddress = serIpAddress;
    }

    public String getSerPort() {
        return SerPort;
    }

    protected void setSerPort(String serPort) {
        this.SerPort = serPort;
    }

    public String getAuthStr() {
        return AuthStr;
    }

    protected void setAuthStr(String authStr) {
        this.AuthStr = authStr;
    }

    public String getIemg() {
        return iemg;
    }

    protected void setIemg(String iemg) {
        this.iemg = iemg;
    }

    public String getEmgInfo() {
        return EmgInfo;
    }

    protected void setEmgInfo(String emgInfo) {
        this.EmgInfo = emgInfo;
    }

    public String getEPGDomain() {
        return EPGDomain;
    }

    protected void setEPGDomain(String ePGDomain) {
        this.EPGDomain = ePGDomain;
    }

    public String getEPGDomainBackup() {
        return EPGDomainBackup;
    }

    protected void setEPGDomainBackup(String ePGDomainBackup) {
        this.EPGDomainBackup = ePGDomainBackup;
    }

    public String getUpgradeDomain() {
        return UpgradeDomain;
    }

    protected void setUpgradeDomain(String upgradeDomain) {
        this.UpgradeDomain = upgradeDomain;
    }

    public String getUpgradeDomainBackup() {
        return UpgradeDomainBackup;
    }

    protected void setUpgradeDomainBackup(String upgradeDomainBackup) {
        this.UpgradeDomainBackup = upgradeDomainBackup;
    }

    public String getManagementDomain() {
        return ManagementDomain;
    }

    protected void setManagementDomain(String managementDomain) {
        this.ManagementDomain = managementDomain;
    }

    public String getManagementDomainBackup() {
        return ManagementDomainBackup;
    }

    protected void setManagementDomainBackup(String managementDomainBackup) {
        this.ManagementDomainBackup = managementDomainBackup;
    }

    public String getNTPDomain() {
        return NTPDomain;
    }

    protected void setNTPDomain(String nTPDomain) {
        this.NTPDomain = nTPDomain;
    }

    public String getNTPDomainBackup() {
        return NTPDomainBackup;
    }

    protected void setNTPDomainBackup(String nTPDomainBackup) {
        this.NTPDomainBackup = nTPDomainBackup;
    }

    public String getUserTokenExpiredTime() {
        return UserTokenExpiredTime;
    }

    protected void setUserTokenExpiredTime(String userTokenExpiredTime) {
        this.UserTokenExpiredTime = userTokenExpiredTime;
    }

    public String getEPGGroupNMB() {
        return EPGGroupNMB;
    }

    protected void setEPGGroupNMB(String ePGGroupNMB) {
        this.EPGGroupNMB = ePGGroupNMB;
    }

    public String getUserGroupNMB() {
        return UserGroupNMB;
    }

    protected void setUserGroupNMB(String userGroupNMB) {
        this.UserGroupNMB = userGroupNMB;
    }

    public String getTVMSDomain() {
        return TVMSDomain;
    }

    protected void setTVMSDomain(String tVMSDomain) {
        this.TVMSDomain = tVMSDomain;
    }

    public String getTVMSDomainBackup() {
        return TVMSDomainBackup;
    }

    protected void setTVMSDomainBackup(String tVMSDomainBackup) {
        this.TVMSDomainBackup = tVMSDomainBackup;
    }

    /**
     * Returns the array itself, not a copy, so changes the caller makes to its elements show in
     * this object.
     */
    protected String[] getDomainNames() {
        return DomainNames;
    }

    /**
     * Stores the given array reference as is, so the caller and this object go on sharing it.
     */
    protected void setDomainNames(String[] domainNames) {
        this.DomainNames = domainNames;
    }

    protected String[] getDomainValues() {
        return DomainValues;
    }

    protected void setDomainValues(String[] domainValues) {
        this.DomainValues = domainValues;
    }

    public String getUserID() {
        return UserID;
    }

    protected void setUserID(String userID) {
        this.UserID = userID;
    }

    public String getFatherUserID() {
        return FatherUserID;
    }

    protected void setFatherUserID(String fatherUserID) {
        this.FatherUserID = fatherUserID;
    }

    public String getUserIP() {
        return UserIP;
    }

    protected void setUserIP(String userIP) {
        this.UserIP = userIP;
    }

    public String getSTBID() {
        return STBID;
    }

    protected void setSTBID(String sTBID) {
        this.STBID = sTBID;
    }

    public String getVendorID() {
        return VendorID;
    }

    protected void setVendorID(String vendorID) {
        this.VendorID = vendorID;
    }

    public String getUserToken() {
        return UserToken;
    }

    protected void setUserToken(String userToken) {
        this.UserToken = userToken;
    }

    public String getEpgServerIP() {
        return EpgServerIP;
    }

    protected void setEpgServerIP(String epgServerIP) {
        this.EpgServerIP = epgServerIP;
    }

    public boolean isSupportLock() {
        return IsSupportLock;
    }

    /**
     * Takes the raw string and converts it, so callers pass "1" for true instead of a boolean.
     */
    protected void setIsSupportLock(String isSupportLock) {
        this.IsSupportLock = StringToBoolean(isSupportLock);
    }

    public String getPreviewMsecond() {
        return PreviewMsecond;
    }

    protected void setPreviewMsecond(String previewMsecond) {
        this.PreviewMsecond = previewMsecond;
    }

    public String getChannelSwitchMode() {
        return ChannelSwitchmode;
    }

    protected void setChannelSwitchMode(String channelSwitchmode) {
        this.ChannelSwitchmode = channelSwitchmode;
    }

    public String getLoginDate() {
        return LoginDate;
    }

    protected void setLoginDate(String loginDate) {
        this.LoginDate = loginDate;
    }

    public String getSkinType() {
        return SkinType;
    }

    protected void setSkinType(String skinType) {
        this.SkinType = skinType;
    }

    public String getVcdnID() {
        return VcdnID;
    }

    protected void setVcdnID(String vcdnID) {
        this.VcdnID = vcdnID;
    }

    public String getAreaNO() {
        return AreaNO;
    }

    protected void setAreaNO(String areaNO) {
        this.AreaNO = areaNO;
    }

    public String getTradeID() {
        return TradeID;
    }

    protected void setTradeID(String tradeID) {
        this.TradeID = tradeID;
    }

    public UserStatus getUserStatus() {
        return mUserStatus;
    }

    /**
     * Passes the raw string to UserStatus.valueOf(String), while initUserInfo parses to int first
     * and calls valueOf(int), so the two paths use different overloads.
     */
    protected void setUserStatus(String userStatus) {
        this.mUserStatus = UserStatus.valueOf(userStatus);
    }

    public String getStypeUrl() {
        return StypeUrl;
    }

    protected void setStypeUrl(String stypeUrl) {
        this.StypeUrl = stypeUrl;
    }

    public String getBoCode() {
        return BoCode;
    }

    protected void setBoCode(String boCode) {
        this.BoCode = boCode;
    }

    public String getTeamID() {
        return TeamID;
    }

    protected void setTeamID(String teamID) {
        this.TeamID = teamID;
    }

    public String getLimitLevel() {
        return LimitLevel;
    }

    protected void setLimitLevel(String limitLevel) {
        this.LimitLevel = limitLevel;
    }

    public String getLimitPwd() {
        return LimitPwd;
    }

    protected void setLimitPwd(String limitPwd) {
        this.LimitPwd = limitPwd;
    }

    public String getCurChannel() {
        return CurChannel;
    }

    protected void setCurChannel(String curChannel) {
        this.CurChannel = curChannel;
    }

    public String getCityCode() {
        return CityCode;
    }

    protected void setCityCode(String cityCode) {
        this.CityCode = cityCode;
    }

    public String getTokenExpiredTime() {
        return TokenExpiredTime;
    }

    protected void setTokenExpiredTime(String tokenExpiredTime) {
        this.TokenExpiredTime = tokenExpiredTime;
    }

    public String getServNodeID() {
        return ServNodeID;
    }

    protected void setServNodeID(String servNodeID) {
        this.ServNodeID = servNodeID;
    }

    public String getServNodeIP() {
        return ServNodeIP;
    }

    protected void setServNodeIP(String servNodeIP) {
        this.ServNodeIP = servNodeIP;
    }

    public String getServNodePort() {
        return ServNodePort;
    }

    protected void setServNodePort(String servNodePort) {
        this.ServNodePort = servNodePort;
    }

    /**
     * On the constructor path, an unparsable ServNodeType entry comes back as whatever
     * ServerNodeType.valueOf(0) gives.
     */
    public ServerNodeType getServNodeType() {
        return ServNodeType;
    }

    protected void setServNodeType(String servNodeType) {
        // Uses the String overload of ServerNodeType.valueOf, unlike initUserInfo, which passes
        // the parsed int.
        this.ServNodeType = ServerNodeType.valueOf(servNodeType);
    }

    public String getUserLiveType() {
        return UserLiveType;
    }

    protected void setUserLiveType(String userLiveType) {
        this.UserLiveType = userLiveType;
    }

    public String getStbMac() {
        return StbMac;
    }

    protected void setStbMac(String stbMac) {
        this.StbMac = stbMac;
    }

    public String getTerminalNo() {
        return TerminalNo;
    }

    protected void setTerminalNo(String terminalNo) {
        this.TerminalNo = terminalNo;
    }

    public String getRateID() {
        return RateID;
    }

    protected void setRateID(String rateID) {
        this.RateID = rateID;
    }

    public String getResoID() {
        return ResoID;
    }

    protected void setResoID(String resoID) {
        this.ResoID = resoID;
    }

    /**
     * Unlike IsSupportLock, IsLocked is kept as the raw string, so callers must interpret it
     * themselves.
     */
    public String getIsLocked() {
        return IsLocked;
    }

    protected void setIsLocked(String isLocked) {
        this.IsLocked = isLocked;
    }

    public String getCommunityCode() {
        return CommunityCode;
    }

    protected void setCommunityCode(String communityCode) {
        this.CommunityCode = communityCode;
    }

    public String getUserName() {
        return UserName;
    }

    protected void setUserName(String userName) {
        this.UserName = userName;
    }
    public String getDefaultLang() {
        return DefaultLang;
    }

    protected void setDefaultLang(String defaultLang) {
        this.DefaultLang = defaultLang;
    }

    public DefinitionType getDefinition() {
        return Definition;
    }

    protected void setDefinition(String definition) {
        // Uses the String overload of DefinitionType.valueOf, unlike the int path in initUserInfo.
        this.Definition = DefinitionType.valueOf(definition);
    }

    public String getServiceCode() {
        return ServiceCode;
    }

    protected void setServiceCode(String serviceCode) {
        this.ServiceCode = serviceCode;
    }

    public String getCreditLimit() {
        return CreditLimit;
    }

    protected void setCreditLimit(String creditLimit) {
        this.CreditLimit = creditLimit;
    }

    public String getBandwidth() {
        return bandwidth;
    }

    protected void setBandwidth(String bandwidth) {
        this.bandwidth = bandwidth;
    }

    public String getBlockTitleLevel() {
        return blocktitlelevel;
    }

    protected void setBlockTitleLevel(String blocktitlelevel) {
        this.blocktitlelevel = blocktitlelevel;
    }

    public String getPrivateSetting() {
        return privatesetting;
    }

    protected void setPrivateSetting(String privatesetting) {
        this.privatesetting = privatesetting;
    }

    public boolean isUTCTime() {
        return isUTCTime;
    }

    protected void setIsUTCTime(String isUTCTime) {
        // Same conversion as in initUserInfo: "1" gives true, anything else gives false.
        this.isUTCTime = StringToBoolean(isUTCTime);
    }

    public Paymode getPaymode() {
        return paymode;
    }

    protected void setPaymode(String paymode) {
        // The same lookup initUserInfo uses for the paymode entry.
        this.paymode = Paymode.valueOfString(paymode);
    }

    /**
     * Returns true only for the exact string "1". A value rejected by isEmptyString gives false
     * before equals runs, and "01", " 1" or "true" also give false. The && binds tighter than ?:,
     * so the whole test picks the branch.
     */
    private boolean StringToBoolean(String strValue) {
        return !(StringUtil.isEmptyString(strValue)) && strValue.equals("1") ? true : false;
    }
}
