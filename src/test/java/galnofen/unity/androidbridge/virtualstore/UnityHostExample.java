/*
 * Acts as the Unity host: it drives the bridge as a game would and prints each query result and
 * each message that comes back. openStore fills the catalog with a consumable ten-gem package and
 * a non-consumable sword package, and gives UnityPlayer an Activity built by Robolectric. run then
 * registers the callback, queries, buys one package by id and one by object handle, and restores.
 */
package galnofen.unity.androidbridge.virtualstore;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

import java.net.URI;

import galnofen.android.virtualstore.Product;
import galnofen.android.virtualstore.ProductPackage;
import galnofen.android.virtualstore.VirtualStore;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays Unity's part: mvn -B test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

	// The store's set-up, also used by the tests.
	static void openStore() {
		// Clearing first lets the tests call this before every case without the catalog growing.
		VirtualStore.catalog.clear();
		VirtualStore.catalog.add(new ProductPackage("gems10", "10 gems", "Ten gems", "0.99", 10,
				new Product("gem", "Gem", "A gem", Product.Type.CONSUMABLE, URI.create("gem.png"), ""), true, URI.create("gems10.png"), ""));
		VirtualStore.catalog.add(new ProductPackage("sword", "Sword", "A sword", "4.99", 1,
				new Product("sword", "Sword", "A sword", Product.Type.NON_CONSUMABLE, URI.create("sword.png"), ""), false, URI.create("sword.png"), ""));
		UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@Test
	public void run() throws Exception {
		openStore();
		VirtualStoreBridge.setProductPurchaseStatusCallback("store", "StoreHandler");
		System.out.println("queryProducts: " + VirtualStoreBridge.queryProducts("[\"gem\", \"sword\"]"));
		String productPackages = VirtualStoreBridge.queryProductPackages("[\"gems10\", \"sword\"]");
		System.out.println("queryProductPackages: " + productPackages);
		VirtualStoreBridge.purchaseWithPackageId("gems10");
		// Index 1 is taken to be the sword, second in the catalog, bought here through the
		// objectId handle the query returned.
		VirtualStoreBridge.purchaseWithProductPackage(new JSONArray(productPackages).getJSONObject(1).getString("objectId"));
		VirtualStoreBridge.restore();
	}
}
