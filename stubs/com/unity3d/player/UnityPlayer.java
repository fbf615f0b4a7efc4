// Stand-in for the Unity engine: it prints and keeps each message that the bridge sends to Unity.
package com.unity3d.player;

import android.app.Activity;

import java.util.ArrayList;

public class UnityPlayer {

	public static Activity currentActivity;

	public static final ArrayList<String> messages = new ArrayList<String>();

	/**
	 * Unlike Unity, which passes the message to the named method of the named scene object, this
	 * stub only prints it and appends it to messages.
	 */
	public static void UnitySendMessage(String gameObject, String method, String message) {
		System.out.println(gameObject + "." + method + ": " + message);
		messages.add(message);
	}
}
