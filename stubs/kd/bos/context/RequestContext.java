// Stand-in of the platform: the current request's user and language.
package kd.bos.context;

import java.util.Locale;

public class RequestContext {
	private static final RequestContext current = new RequestContext();
	private long currUserId;

	public static RequestContext get() {
		return current;
	}

	public long getCurrUserId() {
		return currUserId;
	}

	public void setCurrUserId(long currUserId) {
		this.currUserId = currUserId;
	}

	public Locale getLang() {
		return Locale.SIMPLIFIED_CHINESE;
	}
}
