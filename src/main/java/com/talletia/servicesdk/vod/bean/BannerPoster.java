/*
 * Holds one banner entry built from a result map by copying six string values looked up by
 * snake_case keys. The fields start as empty strings, but the constructor overwrites each of them
 * with whatever the map holds.
 */
package com.talletia.servicesdk.vod.bean;

import java.util.Map;

public class BannerPoster 
{
    private String bannerName = "";

    private String bannerSequence = "";

    private String bannerFile = "";

    private String sourceType = "";

    private String linkType = "";

    private String linkSource = "";

    public BannerPoster(Map<String, Object> mapResult)
    {
        mapToBean(mapResult);
    }

    /**
     * Each value is cast to String. A key missing from the map sets its field to null, and a value
     * of another type throws ClassCastException. A null map throws NullPointerException at the
     * first get.
     */
    private void mapToBean(Map<String, Object> mapResult)
    {
        setBannerName((String) mapResult.get("banner_name"));
        setBannerFile((String) mapResult.get("banner_file"));
        setBannerSequence((String) mapResult.get("banner_sequence"));
        setLinkSource((String) mapResult.get("link_source"));
        setLinkType((String) mapResult.get("link_type"));
        setSourceType((String) mapResult.get("source_type"));
    }

    public String getBannerName()
    {
        return bannerName;
    }

    public void setBannerName(String bannerName)
    {
        this.bannerName = bannerName;
    }

    public String getBannerSequence()
    {
        return bannerSequence;
    }

    public void setBannerSequence(String bannerSequence)
    {
        this.bannerSequence = bannerSequence;
    }

    public String getBannerFile()
    {
        return bannerFile;
    }

    public void setBannerFile(String bannerFile)
    {
        this.bannerFile = bannerFile;
    }

    public String getSourceType()
    {
        return sourceType;
    }

    public void setSourceType(String sourceType)
    {
        this.sourceType = sourceType;
    }

    public String getLinkType()
    {
        return linkType;
    }

    public void setLinkType(String linkType)
    {
        this.linkType = linkType;
    }

    public String getLinkSource()
    {
        return linkSource;
    }

    public void setLinkSource(String linkSource)
    {
        this.linkSource = linkSource;
    }
}
