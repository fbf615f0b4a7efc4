/*
 * Forwards the store's purchase and restore results to Unity as JSON text messages. Each of the
 * five callbacks puts its arguments into a map. UnityMessageFactory wraps that map with the
 * objectGroupId and handlerClass given at construction, plus the callback and interface names. The
 * resulting text goes to GalnofenBridge.sendMessageToUnity. Product packages are converted by
 * VirtualStoreJsonHelper, which also calls ObjectManager.retainObject on each one, while
 * exceptions pass through the private toJson, which keeps only their class name and message.
 */
package galnofen.unity.androidbridge.virtualstore;

import java.util.HashMap;
import java.util.List;

import galnofen.android.virtualstore.ProductPackage;
import galnofen.android.virtualstore.ProductPurchaseStatusCallback;
import galnofen.android.virtualstore.VirtualStoreException;
import galnofen.unity.androidbridge.core.BaseGalnofenCallbackProxy;
import galnofen.unity.androidbridge.core.GalnofenBridge;
import galnofen.unity.androidbridge.core.UnityMessageFactory;
import galnofen.unity.androidbridge.virtualstore.util.VirtualStoreJsonHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductPurchaseStatusCallbackCallbackProxy extends BaseGalnofenCallbackProxy implements
		ProductPurchaseStatusCallback {

	/**
	 * The two ids are held by the base class and copied into every outgoing message, so each
	 * result is addressed to the handler that registered this proxy.
	 */
	public ProductPurchaseStatusCallbackCallbackProxy(String objectGroupId,
			String handlerClass) {
		super(objectGroupId, handlerClass);
	}

	@Override
	public void onProductPurchaseComplete(
			final ProductPackage productPackage) {
		
		// The parameters are final because the map is an anonymous HashMap subclass whose instance
		// initializer reads them; the map keys name each argument inside the message.
		JSONObject msgJson = UnityMessageFactory
				.createCallbackMessage(
						getObjectGroupId(),
						getHandlerClass(),
						"onProductPurchaseComplete",
						"ProductPurchaseStatusCallback",
						new HashMap<String, Object>() {
							{
								put("productPackage", VirtualStoreJsonHelper.toJson(productPackage));
							}
						});

		GalnofenBridge.sendMessageToUnity(msgJson.toString());
	}

	@Override
	public void onProductPurchaseFail(final ProductPackage productPackage,
			final VirtualStoreException virtualStoreException) {
		
		JSONObject msgJson = UnityMessageFactory
				.createCallbackMessage(
						getObjectGroupId(),
						getHandlerClass(),
						"onProductPurchaseFail",
						"ProductPurchaseStatusCallback",
						new HashMap<String, Object>() {
							{
								put("productPackage", VirtualStoreJsonHelper.toJson(productPackage));
								// Inside the anonymous map, toJson(VirtualStoreException) resolves
								// to this proxy's private converter, since neither HashMap nor the
								// helper has an overload for exceptions.
								put("virtualStoreException", toJson(virtualStoreException));
							}
						});

		GalnofenBridge.sendMessageToUnity(msgJson.toString());

	}

	@Override
	public void onProductPurchaseCancel(final ProductPackage productPackage) {

		JSONObject msgJson = UnityMessageFactory
				.createCallbackMessage(
						getObjectGroupId(),
						getHandlerClass(),
						"onProductPurchaseCancel",
						"ProductPurchaseStatusCallback",
						new HashMap<String, Object>() {
							{
								put("productPackage", VirtualStoreJsonHelper.toJson(productPackage));
							}
						});

		GalnofenBridge.sendMessageToUnity(msgJson.toString());
	}

	@Override
	public void onProductRestoreComplete(
			final List<ProductPackage> productPackages) {
		
		JSONObject msgJson = UnityMessageFactory
				.createCallbackMessage(
						getObjectGroupId(),
						getHandlerClass(),
						"onProductRestoreComplete",
						"ProductPurchaseStatusCallback",
						new HashMap<String, Object>() {
							{
								// An empty list still produces an empty "productPackages" array
								// rather than leaving the key out.
								JSONArray jsonArray = new JSONArray();
								
								for(ProductPackage productPackage : productPackages) {
									jsonArray.put(VirtualStoreJsonHelper.toJson(productPackage));
								}
								
								put("productPackages", jsonArray);
							}
						});

		GalnofenBridge.sendMessageToUnity(msgJson.toString());
	}

	@Override
	public void onProductRestoreFail(final VirtualStoreException virtualStoreException) {
		
		JSONObject msgJson = UnityMessageFactory
				.createCallbackMessage(
						getObjectGroupId(),
						getHandlerClass(),
						"onProductRestoreFail",
						"ProductPurchaseStatusCallback",
						new HashMap<String, Object>() {
							{
								put("virtualStoreException", toJson(virtualStoreException));
							}
						});

		GalnofenBridge.sendMessageToUnity(msgJson.toString());
	}
	
	/**
	 * Builds {"type": simple class name, "message": text}; for example, an exception class named
	 * FooException gives type "FooException". If a put fails, the error is printed and the partly
	 * filled object is still returned, so callers never receive null.
	 */
	private JSONObject toJson(VirtualStoreException e) {
		
		JSONObject json = new JSONObject();
		try {
			json.put("type", e.getClass().getSimpleName());
			// org.json drops the key when the value is null, so an exception without a message
			// yields only "type".
			json.put("message", e.getMessage());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return json;
	}
}
