package com.ixrorel.yuyan.use;

public class ZxSpMgr {
}
