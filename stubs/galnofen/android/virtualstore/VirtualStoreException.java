// Stand-in for the store SDK's error.
package galnofen.android.virtualstore;

public class VirtualStoreException extends Exception {

	public VirtualStoreException(String message) {
		super(message);
	}
}
