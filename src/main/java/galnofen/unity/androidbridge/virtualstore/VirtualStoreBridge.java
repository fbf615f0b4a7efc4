/*
 * Exposes the virtual store to Unity through static calls that take and return strings. Each
 * lookup takes a JSON array of ids, queries VirtualStore and registers every result with
 * ObjectManager. It returns a JSON array whose entries carry that objectId.
 * purchaseWithProductPackage later turns such an objectId back into the registered package.
 * Purchases run against UnityPlayer.currentActivity and return nothing; their outcome comes back
 * through the proxy installed by setProductPurchaseStatusCallback.
 */
package galnofen.unity.androidbridge.virtualstore;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;

import galnofen.android.virtualstore.Product;
import galnofen.android.virtualstore.ProductPackage;
import galnofen.android.virtualstore.VirtualStore;
import galnofen.unity.androidbridge.core.ObjectManager;
import galnofen.unity.androidbridge.virtualstore.util.VirtualStoreJsonHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static entry points called from the Unity C# side.
 */
public class VirtualStoreBridge {

	/**
	 * Unity registers here for purchase and restore results; each result is sent back to its
	 * objectGroupId and handlerClass.
	 */
	public static void setProductPurchaseStatusCallback(String objectGroupId, String handlerClass) {
		VirtualStore.setProductPurchaseStatusCallback(new ProductPurchaseStatusCallbackCallbackProxy(objectGroupId, handlerClass));
	}

	public static void purchaseWithPackageId(String packageId) {
		// The outcome of the purchase is not returned here but delivered to the registered
		// callback proxy.
		VirtualStore.purchase(packageId, UnityPlayer.currentActivity);
	}
	
	public static void purchaseWithProductPackage(String productPackageObjectId) {
		try {
			// If the stored object is not a ProductPackage, the cast throws ClassCastException,
			// which the catch prints, so the call returns without purchasing.
			ProductPackage productPackage = (ProductPackage)ObjectManager.getInstance().getObject(productPackageObjectId);
			VirtualStore.purchase(productPackage, UnityPlayer.currentActivity);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void restore() {
		VirtualStore.restore();
	}
	
	public static String queryProductPackages(String msg) {
		String[] ids = toStringArr(msg);
		ArrayList<ProductPackage> productPackages = VirtualStore.queryProductPackages(ids);
		
		JSONArray result = new JSONArray();
		// Each package gets its own try, so one that fails to register or serialize is skipped
		// while the rest are still returned.
		for (ProductPackage productPackage : productPackages) {
			try {
				String objectId = ObjectManager.getInstance().retainObject(productPackage);
				
				// put replaces the objectId that toJson already wrote, so the entry carries the id
				// retained on the line above.
				JSONObject ppJson = VirtualStoreJsonHelper.toJson(productPackage).put("objectId", objectId);
				result.put(ppJson);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return result.toString();
	}
	
	public static String queryProducts(String msg) {
		String[] ids = toStringArr(msg);
		ArrayList<Product> products = VirtualStore.queryProducts(ids);
		JSONArray result = new JSONArray();
		for (Product product : products) {
			try {
				// Same per-item scheme as queryProductPackages: retain the product, serialize it,
				// overwrite objectId, and skip the item on any exception.
				String objectId = ObjectManager.getInstance().retainObject(product);
				
				JSONObject pJson = VirtualStoreJsonHelper.toJson(product).put("objectId", objectId);
				result.put(pJson);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result.toString();
	}
	
	// Parses a JSON array of ids; returns an empty array if the input is not valid JSON.
	private static String[] toStringArr(String msg) {
		String[] ids;
		try {
			JSONArray jsonArray = new JSONArray(msg);
			// Example: ["a","b"] gives {"a","b"}, while malformed text lands in the catch and
			// yields a zero-length array, so the store is queried with no ids.
			ids = new String[jsonArray.length()];
			for (int i = 0; i < jsonArray.length(); i++) {
				ids[i] = jsonArray.getString(i);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ids = new String[0];
		}
		return ids;
	}
}
