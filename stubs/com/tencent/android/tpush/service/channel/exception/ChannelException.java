// Stand-in for part of Tencent's push SDK (not available here, names as the SDK's): a channel failure and its code.
package com.tencent.android.tpush.service.channel.exception;

public class ChannelException extends Exception {
	public final int a;

	public ChannelException(int code, String message) {
		super(message);
		this.a = code;
	}
}
