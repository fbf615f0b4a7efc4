// Stand-in for the store SDK's product, holding what the bridge reads.
package galnofen.android.virtualstore;

import java.net.URI;

public class Product {

	public enum Type { CONSUMABLE, NON_CONSUMABLE }

	private final String id;
	private final String name;
	private final String description;
	private final Type type;
	private final URI image;
	private final String cargo;

	public Product(String id, String name, String description, Type type, URI image, String cargo) {
		this.id = id;
		this.name = name;
		this.description = description;
		this.type = type;
		this.image = image;
		this.cargo = cargo;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public Type getType() {
		return type;
	}

	public URI getImage() {
		return image;
	}

	public String getCargo() {
		return cargo;
	}
}
