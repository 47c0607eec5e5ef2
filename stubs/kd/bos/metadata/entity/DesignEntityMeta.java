// Stand-in of the platform: an entity's design metadata.
package kd.bos.metadata.entity;

import kd.bos.metadata.AbstractDesignMeta;

public class DesignEntityMeta extends AbstractDesignMeta {
	public DesignEntityMeta(String id, String dataXml) {
		super(id, dataXml);
	}
}
