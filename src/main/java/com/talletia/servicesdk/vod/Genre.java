/*
 * Holds one genre's id, name and type, read from a result map at construction.
 */
package com.talletia.servicesdk.vod;

import java.util.Map;

/**
 * 类别信息
 */
public class Genre {

    private String genreName;    // 影片类型名称
    private String genretype;    // 影片类型
    private String genreid;    // 影片类型ID

    public Genre(Map<String, Object> mapResult) {
        genreMapToBean(mapResult);
    }

    /**
     * map转bean
     */
    public void genreMapToBean(Map<String, Object> mapResult) {
        setGenreid((String) mapResult.get("genreid"));
        setGenreName((String) mapResult.get("genrename"));
        setGenretype((String) mapResult.get("genretype"));
    }

    /**
     * @return 影片类型名称
     */
    public String getGenreName() {
        return genreName;
    }

    /**
     * @param genreName 影片类型名称
     */
    public void setGenreName(String genreName) {
        this.genreName = genreName;
    }

    /**
     * @return 影片类型
     */
    public String getGenretype() {
        return genretype;
    }

    /**
     * @param genretype 影片类型
     */
    public void setGenretype(String genretype) {
        this.genretype = genretype;
    }

    public String getGenreid() {
        return genreid;
    }

    public void setGenreid(String genreid) {
        this.genreid = genreid;
    }

}
