// Stand-in for the store SDK's callback of purchase and restore results.
package galnofen.android.virtualstore;

import java.util.List;

public interface ProductPurchaseStatusCallback {

	void onProductPurchaseComplete(ProductPackage productPackage);

	void onProductPurchaseFail(ProductPackage productPackage, VirtualStoreException virtualStoreException);

	void onProductPurchaseCancel(ProductPackage productPackage);

	void onProductRestoreComplete(List<ProductPackage> productPackages);

	void onProductRestoreFail(VirtualStoreException virtualStoreException);
}
