/*
 * Empty base type; setExtraParams casts it to TrueLoginParam for login type 3.
 */
package com.talletia.servicesdk.login;

public class LoginParam
{
}
