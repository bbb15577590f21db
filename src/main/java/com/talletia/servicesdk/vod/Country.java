/*
 * Holds one country's id, name and code, copied once from a result map whose keys are lowercase.
 */
package com.talletia.servicesdk.vod;

import java.util.Map;

/**
 * 国家信息
 */
public class Country {

    private String countryId;    // 国家ID
    private String countryName;    // 国家名称
    private String countryCode;    // 国家编码

    public Country(Map<String, Object> mapResult) {
        countryMapToBean(mapResult);
    }

    /**
     * map转bean
     */
    public void countryMapToBean(Map<String, Object> mapResult) {
        // Each value is cast to String, so a value of another type throws ClassCastException; a
        // missing key leaves that field null.
        countryId = (String) mapResult.get("countryid");
        countryName = (String) mapResult.get("countryname");
        countryCode = (String) mapResult.get("countrycode");
    }

    public String getCountryId() {
        return countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCountryCode() {
        return countryCode;
    }
}
