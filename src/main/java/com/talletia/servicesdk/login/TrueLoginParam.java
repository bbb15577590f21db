/*
 * Immutable login parameters holding a client id, a client secret and an access token, set once in
 * the constructor and read through the getters.
 */
package com.talletia.servicesdk.login;

/** Login parameters of a smart STB (login type 3). */
public class TrueLoginParam extends LoginParam
{
    private String mClientid;
    private String mClientsecret;
    private String mAccesstoken;

    /**
     * Values are stored as passed, with no null or empty checks.
     */
    public TrueLoginParam(String clientid, String clientsecret, String accesstoken)
    {
        mClientid = clientid;
        mClientsecret = clientsecret;
        mAccesstoken = accesstoken;
    }

    public String getClientid()
    {
        return mClientid;
    }

    public String getClientsecret()
    {
        return mClientsecret;
    }

    public String getAccesstoken()
    {
        return mAccesstoken;
    }
}
