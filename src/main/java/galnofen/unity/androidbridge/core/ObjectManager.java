/*
 * A single process-wide table from string ids to objects lets Unity hold Java objects as handles;
 * every call is synchronized, so the counter and the map change together.
 */
package galnofen.unity.androidbridge.core;

import java.util.HashMap;

/**
 * Keeps the Java objects that Unity refers to by objectId. Objects are never released.
 */
public class ObjectManager {

	private static final ObjectManager instance = new ObjectManager();

	private final HashMap<String, Object> objects = new HashMap<String, Object>();
	private long lastId = 0;

	public static ObjectManager getInstance() {
		return instance;
	}

	/**
	 * Keeps the object and returns a new objectId for it, also when it was retained before.
	 */
	public synchronized String retainObject(Object object) {
		// Pre-increment makes the first id "1", and the counter is never reset.
		String objectId = String.valueOf(++lastId);
		objects.put(objectId, object);
		return objectId;
	}

	// Returns null for an id this manager never gave.
	public synchronized Object getObject(String objectId) {
		return objects.get(objectId);
	}
}
