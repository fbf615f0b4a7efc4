/*
 * Checks the bridge against the VirtualStore and UnityPlayer under stubs by reading back the JSON
 * messages that reach UnityPlayer. Before every test, setUp rebuilds the catalog, empties the
 * static message list and registers callbacks as group1/Handler, so each case sees only its own
 * messages. onlyPayload then insists on exactly one message, checks its four routing names and
 * hands back the payload.
 */
package galnofen.unity.androidbridge.virtualstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.unity3d.player.UnityPlayer;

import galnofen.android.virtualstore.ProductPackage;
import galnofen.android.virtualstore.VirtualStore;
import galnofen.android.virtualstore.VirtualStoreException;
import galnofen.unity.androidbridge.core.ObjectManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VirtualStoreBridgeTest {

	/**
	 * The gems10 package, first in the catalog that openStore builds.
	 */
	private ProductPackage gems;

	@Before
	public void setUp() {
		UnityHostExample.openStore();
		gems = VirtualStore.catalog.get(0);
		// The list is static and would otherwise carry messages over from earlier tests.
		UnityPlayer.messages.clear();
		VirtualStoreBridge.setProductPurchaseStatusCallback("group1", "Handler");
	}

	private JSONObject onlyPayload(String callbackName) throws Exception {
		assertEquals(1, UnityPlayer.messages.size());
		// Removing the message leaves the list empty for the next check in the same test.
		JSONObject message = new JSONObject(UnityPlayer.messages.remove(0));
		assertEquals("group1", message.getString("objectGroupId"));
		assertEquals("Handler", message.getString("handlerClass"));
		assertEquals(callbackName, message.getString("callbackName"));
		assertEquals("ProductPurchaseStatusCallback", message.getString("interfaceName"));
		return message.getJSONObject("payload");
	}

	private void assertPurchaseFailed() throws Exception {
		JSONObject payload = onlyPayload("onProductPurchaseFail");
		assertEquals("gems10", payload.getJSONObject("productPackage").getString("packageId"));
		JSONObject exception = payload.getJSONObject("virtualStoreException");
		assertEquals("VirtualStoreException", exception.getString("type"));
		assertEquals("No payment is made here", exception.getString("message"));
	}

	private Object objectOf(JSONObject json) throws Exception {
		// Resolves a handle through the shared ObjectManager, so assertSame can prove the bridge
		// gives Unity references to the catalog's own objects.
		return ObjectManager.getInstance().getObject(json.getString("objectId"));
	}

	@Test
	public void queriesAnswerTheAskedForEntries() throws Exception {
		JSONArray products = new JSONArray(VirtualStoreBridge.queryProducts("[\"gem\"]"));
		assertEquals(1, products.length());
		assertEquals("CONSUMABLE", products.getJSONObject(0).getString("productType"));
		assertSame(gems.getProduct(), objectOf(products.getJSONObject(0)));

		JSONArray packages = new JSONArray(VirtualStoreBridge.queryProductPackages("[\"gems10\"]"));
		assertEquals(1, packages.length());
		assertEquals("gems10.png", packages.getJSONObject(0).getString("image"));
		assertSame(gems, objectOf(packages.getJSONObject(0)));
		// The product nested in a package gets a handle of its own, which resolves to the
		// package's own product instance.
		assertSame(gems.getProduct(), objectOf(packages.getJSONObject(0).getJSONObject("product")));

		// A malformed id list, here missing its closing bracket, gives an empty array rather than
		// an exception.
		assertEquals("[]", VirtualStoreBridge.queryProductPackages("[\"gems10\""));
	}

	@Test
	public void unpaidPurchasesFail() throws Exception {
		VirtualStoreBridge.purchaseWithPackageId("gems10");
		assertPurchaseFailed();

		VirtualStoreBridge.purchaseWithProductPackage(new JSONArray(VirtualStoreBridge.queryProductPackages("[\"gems10\"]")).getJSONObject(0).getString("objectId"));
		assertPurchaseFailed();

		// An objectId that ObjectManager never gave leads to no callback and, since the test goes
		// on, to no exception either.
		VirtualStoreBridge.purchaseWithProductPackage("never given");
		assertTrue(UnityPlayer.messages.isEmpty());
	}

	@Test
	public void restoreSendsAnEmptyList() throws Exception {
		VirtualStoreBridge.restore();
		assertEquals(0, onlyPayload("onProductRestoreComplete").getJSONArray("productPackages").length());
	}

	@Test
	public void paidAnswersReachUnity() throws Exception {
		// Calls the registered callback directly, since VirtualStore never reports a completed
		// purchase or a failed restore on its own.
		VirtualStore.productPurchaseStatusCallback.onProductPurchaseComplete(gems);
		assertEquals("gems10", onlyPayload("onProductPurchaseComplete").getJSONObject("productPackage").getString("packageId"));

		VirtualStore.productPurchaseStatusCallback.onProductRestoreFail(new VirtualStoreException(null));
		// A null exception message must leave the key out, not write it as null.
		assertFalse(onlyPayload("onProductRestoreFail").getJSONObject("virtualStoreException").has("message"));
	}
}
