/*
 * Declares private channel-list query fields, such as column code, channel type and order and sort
 * types, and defines no methods.
 */
package com.talletia.servicesdk.tv;

public class BaseChannelList
{
    private String mColumnCode;
    private String mMediaservices;

    private String mChannelType;

    private String mOrderType;
    private String mSortType;

    @SuppressWarnings("unused")
    private String mFields;

}
