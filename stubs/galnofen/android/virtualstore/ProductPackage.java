// Stand-in for the store SDK's product package: a quantity of one product sold at one price.
package galnofen.android.virtualstore;

import java.net.URI;

public class ProductPackage {

	private final String packageId;
	private final String name;
	private final String description;
	private final String price;
	private final int quantity;
	private final Product product;
	private final boolean promotion;
	private final URI image;
	private final String cargo;

	public ProductPackage(String packageId, String name, String description, String price, int quantity,
			Product product, boolean promotion, URI image, String cargo) {
		this.packageId = packageId;
		this.name = name;
		this.description = description;
		this.price = price;
		this.quantity = quantity;
		this.product = product;
		this.promotion = promotion;
		this.image = image;
		this.cargo = cargo;
	}

	public String getPackageId() {
		return packageId;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public String getPrice() {
		return price;
	}

	public int getQuantity() {
		return quantity;
	}

	public Product getProduct() {
		return product;
	}

	public boolean isPromotion() {
		return promotion;
	}

	public URI getImage() {
		return image;
	}

	public String getCargo() {
		return cargo;
	}
}
