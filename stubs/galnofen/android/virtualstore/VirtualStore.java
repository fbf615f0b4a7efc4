// Stand-in for the store SDK, a billing service. It sells the packages in its catalog, but no
// payment is ever made: every purchase is answered as failed, every restore as empty, at once.
package galnofen.android.virtualstore;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;

public class VirtualStore {

	public static final ArrayList<ProductPackage> catalog = new ArrayList<ProductPackage>();

	public static ProductPurchaseStatusCallback productPurchaseStatusCallback;

	public static void setProductPurchaseStatusCallback(ProductPurchaseStatusCallback callback) {
		productPurchaseStatusCallback = callback;
	}

	public static ArrayList<Product> queryProducts(String[] ids) {
		ArrayList<Product> products = new ArrayList<Product>();
		for (ProductPackage productPackage : catalog) {
			Product product = productPackage.getProduct();
			if (Arrays.asList(ids).contains(product.getId()) && !products.contains(product)) {
				products.add(product);
			}
		}
		return products;
	}

	public static ArrayList<ProductPackage> queryProductPackages(String[] packageIds) {
		ArrayList<ProductPackage> productPackages = new ArrayList<ProductPackage>();
		for (ProductPackage productPackage : catalog) {
			if (Arrays.asList(packageIds).contains(productPackage.getPackageId())) {
				productPackages.add(productPackage);
			}
		}
		return productPackages;
	}

	public static void purchase(String packageId, Activity activity) {
		purchase(queryProductPackages(new String[] { packageId }).get(0), activity);
	}

	public static void purchase(ProductPackage productPackage, Activity activity) {
		productPurchaseStatusCallback.onProductPurchaseFail(productPackage, new VirtualStoreException("No payment is made here"));
	}

	public static void restore() {
		productPurchaseStatusCallback.onProductRestoreComplete(new ArrayList<ProductPackage>());
	}
}
