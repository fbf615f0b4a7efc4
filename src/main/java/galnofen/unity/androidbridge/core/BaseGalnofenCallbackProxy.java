/*
 * Holds the two routing names a callback proxy attaches to every message it sends; both are fixed
 * at construction and returned exactly as given, null included, with no checks.
 */
package galnofen.unity.androidbridge.core;

/**
 * Base of the proxies that forward SDK callbacks to Unity: it holds the object group and the
 * handler class that Unity named when it registered.
 */
public class BaseGalnofenCallbackProxy {

	private final String objectGroupId;
	private final String handlerClass;

	public BaseGalnofenCallbackProxy(String objectGroupId, String handlerClass) {
		this.objectGroupId = objectGroupId;
		this.handlerClass = handlerClass;
	}

	public String getObjectGroupId() {
		return objectGroupId;
	}

	public String getHandlerClass() {
		return handlerClass;
	}
}
