// Stand-in for the QQ sign-in SDK's error of a login.
package com.tencent.tauth;

public class UiError {
}
