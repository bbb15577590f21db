package com.talletia.servicesdk.vod.bean;

import java.util.Map;

/**
 * Star rating data for one content item, taken from a result map. All values stay as strings,
 * exactly as received, and none are parsed into numbers.
 */
public class BatchStarResult 
{
	// user star result
    private String ratingnum = "";
    
    private String contentcode = "";
    
    private String ratingvalue = "";
    
    private String ratingsum = "";
    
    private String contenttype = "";
    
    private String starlevel = "";
    
    /**
     * 构造函数
     * @param mapResult
     */
    public BatchStarResult(Map<String, Object> mapResult)
    {
        mapToBean(mapResult);
    }

    /**
     * Keys match the field names. A missing key sets the field to null instead of "", and a
     * non-String value throws ClassCastException. A null map throws NullPointerException.
     */
    private void mapToBean(Map<String, Object> mapResult)
    {
    	// Content code and type identify the item; the remaining keys carry its rating figures.
    	setContentcode((String) mapResult.get("contentcode"));
    	setContenttype((String) mapResult.get("contenttype"));
        setRatingnum((String) mapResult.get("ratingnum"));
        setRatingvalue((String) mapResult.get("ratingvalue"));
        setStarlevel((String) mapResult.get("starlevel"));
        setRatingsum((String) mapResult.get("ratingsum"));
    }

    /**
     * @return the ratingnum
     */
    public String getRatingnum() {
        return ratingnum;
    }

    /**
     * @param ratingnum the ratingnum to set
     */
    public void setRatingnum(String ratingnum) {
        this.ratingnum = ratingnum;
    }

    /**
     * @return the contentcode
     */
    public String getContentcode() {
        return contentcode;
    }

    /**
     * @param contentcode the contentcode to set
     */
    public void setContentcode(String contentcode) {
        this.contentcode = contentcode;
    }

    /**
     * @return the ratingvalue
     */
    public String getRatingvalue() {
        return ratingvalue;
    }

    /**
     * @param ratingvalue the ratingvalue to set
     */
    public void setRatingvalue(String ratingvalue) {
        this.ratingvalue = ratingvalue;
    }

    /**
     * @return the ratingsum
     */
    public String getRatingsum() {
        return ratingsum;
    }

    /**
     * @param ratingsum the ratingsum to set
     */
    public void setRatingsum(String ratingsum) {
        this.ratingsum = ratingsum;
    }

    /**
     * @return the contenttype
     */
    public String getContenttype() {
        return contenttype;
    }

    /**
     * @param contenttype the contenttype to set
     */
    public void setContenttype(String contenttype) {
        this.contenttype = contenttype;
    }

    /**
     * @return the starlevel
     */
    public String getStarlevel() {
        return starlevel;
    }

    /**
     * @param starlevel the starlevel to set
     */
    public void setStarlevel(String starlevel) {
        this.starlevel = starlevel;
    }

}
