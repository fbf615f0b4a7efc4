/*
 * Converts store packages and products into JSONObjects for Unity, copying their fields under
 * fixed keys. Each conversion also records an objectId from ObjectManager.retainObject. A
 * package's product is nested by calling the product converter, so retainObject is called for that
 * product as well.
 */
package galnofen.unity.androidbridge.virtualstore.util;

import galnofen.android.virtualstore.Product;
import galnofen.android.virtualstore.ProductPackage;
import galnofen.unity.androidbridge.core.ObjectManager;

import org.json.JSONException;
import org.json.JSONObject;

public class VirtualStoreJsonHelper {
	
	public static JSONObject toJson(ProductPackage productPackage) {
		JSONObject json = new JSONObject();
		// On JSONException the error is printed and the fields written so far are returned; the
		// result is never null.
		try {
			json.put("cargo", productPackage.getCargo());
			json.put("description", productPackage.getDescription());
			json.put("price", productPackage.getPrice());
			json.put("quantity", productPackage.getQuantity());
			json.put("packageId", productPackage.getPackageId());
			json.put("name", productPackage.getName());
			json.put("image", productPackage.getImage().toString());
			json.put("product", toJson(productPackage.getProduct()));
			json.put("isPromotion", productPackage.isPromotion());
			// retainObject is called on every conversion, not only the first one for a given
			// package.
			json.put("objectId", ObjectManager.getInstance().retainObject(productPackage));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	public static JSONObject toJson(Product product) {
		JSONObject json = new JSONObject();
		try {
			json.put("cargo", product.getCargo());
			json.put("description", product.getDescription());
			json.put("id", product.getId());
			// The type and the image are stored as their toString text rather than as nested
			// objects.
			json.put("productType", product.getType().toString());
			json.put("name", product.getName());
			json.put("image", product.getImage().toString());
			json.put("objectId", ObjectManager.getInstance().retainObject(product));
		} catch (JSONException e) {
			// As with packages, a failed put leaves a partial object that is still returned.
			e.printStackTrace();
		}
		return json;
	}
}
