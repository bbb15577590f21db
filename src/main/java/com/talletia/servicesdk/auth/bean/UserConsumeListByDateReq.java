package com.talletia.servicesdk.auth.bean;

/**
 * 按日期查询用户消费列表的请求对象：与UserConsumeListReq相同，consumeTime为消费日期
 */
public class UserConsumeListByDateReq extends UserConsumeListReq {
}
