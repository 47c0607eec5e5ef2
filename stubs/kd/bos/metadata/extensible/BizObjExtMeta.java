// Stand-in of the platform: a business object extension's metadata.
package kd.bos.metadata.extensible;

import kd.bos.dataentity.entity.DynamicObject;

public class BizObjExtMeta {
	private final String id;
	private String formdata;
	private String entitydata;

	public BizObjExtMeta(DynamicObject data) {
		id = data.getString("id");
		formdata = data.getString("formdata");
		entitydata = data.getString("entitydata");
	}

	public String getId() {
		return id;
	}

	public String getFormdata() {
		return formdata;
	}

	public void setFormdata(String formdata) {
		this.formdata = formdata;
	}

	public String getEntitydata() {
		return entitydata;
	}

	public void setEntitydata(String entitydata) {
		this.entitydata = entitydata;
	}
}
