package com.talletia.servicesdk.comm;

/** Base of the SDK's request beans. */
public class ServiceBaseReq
{
}
