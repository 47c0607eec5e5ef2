// Stand-in of the platform: metadata in its design form, an XML text.
package kd.bos.metadata;

public abstract class AbstractDesignMeta extends AbstractMetadata {
	private final String dataXml;

	protected AbstractDesignMeta(String id, String dataXml) {
		super(id);
		this.dataXml = dataXml;
	}

	public String getDataXml() {
		return dataXml;
	}
}
