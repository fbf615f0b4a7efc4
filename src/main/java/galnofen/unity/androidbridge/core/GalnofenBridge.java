/*
 * Every message reaches Unity through one fixed receiver, so a scene object with exactly that name
 * and method must exist to get callbacks.
 */
package galnofen.unity.androidbridge.core;

import com.unity3d.player.UnityPlayer;

public class GalnofenBridge {

	// The game object in Unity's scene that receives every callback, and its method.
	private static final String UNITY_GAME_OBJECT = "GalnofenBridge";
	private static final String UNITY_METHOD = "OnCallbackMessage";

	public static void sendMessageToUnity(String message) {
		UnityPlayer.UnitySendMessage(UNITY_GAME_OBJECT, UNITY_METHOD, message);
	}
}
