/*
 * Packs one callback into a JSON object whose four names tell the receiver which handler and
 * method to call.
 */
package galnofen.unity.androidbridge.core;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UnityMessageFactory {

	/**
	 * Builds the message of one callback: the four names, and the payload map as one JSON object
	 * under "payload".
	 */
	public static JSONObject createCallbackMessage(String objectGroupId, String handlerClass,
			String callbackName, String interfaceName, Map<String, Object> payload) {
		JSONObject json = new JSONObject();
		try {
			json.put("objectGroupId", objectGroupId);
			json.put("handlerClass", handlerClass);
			json.put("callbackName", callbackName);
			json.put("interfaceName", interfaceName);
			json.put("payload", new JSONObject(payload));
		} catch (JSONException e) {
			// A failed put is only printed, and whatever was added so far is still returned, so
			// callers never get null here.
			e.printStackTrace();
		}
		return json;
	}
}
