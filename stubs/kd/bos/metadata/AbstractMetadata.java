// Stand-in of the platform: a piece of metadata, by id.
package kd.bos.metadata;

public abstract class AbstractMetadata {
	private final String id;

	protected AbstractMetadata(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
