// Stand-in for the QQ sign-in SDK's listener of a login's outcome.
package com.tencent.tauth;

public interface IUiListener {
	void onComplete(Object response);

	void onError(UiError error);

	void onCancel();
}
