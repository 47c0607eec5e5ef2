// Stand-in of the platform: a form's design metadata.
package kd.bos.metadata.form;

import kd.bos.metadata.AbstractDesignMeta;

public class DesignFormMeta extends AbstractDesignMeta {
	public DesignFormMeta(String id, String dataXml) {
		super(id, dataXml);
	}
}
