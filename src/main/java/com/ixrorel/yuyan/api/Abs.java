/*
 * Generic list reply filled by Retrofit; unlike AbsObject it has no isSuccess, so callers compare
 * status themselves.
 */
package com.ixrorel.yuyan.api;

import java.io.Serializable;
import java.util.List;

/**
 * 列表型接口返回：status为"000001"时成功
 */
public class Abs<T> implements Serializable {
    public List<T> data;
    public String status;
    public String total;
    public String msg;
}
