// Stand-in of the platform: designer data service; content has id, modelType, formdata, entitydata.
package kd.bos.designer.dao;

import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.metadata.AbstractMetadata;
import kd.bos.metadata.dao.MetadataWriter;
import kd.bos.metadata.entity.DesignEntityMeta;
import kd.bos.metadata.form.DesignFormMeta;

public abstract class DesignerData {
	public Map<String, Object> save(Map<String, Object> content, Map<String, Object> oldContent) {
		String id = (String) content.get("id");
		AbstractMetadata form = new DesignFormMeta(id, (String) content.get("formdata"));
		Map<String, Object> result = checkIsv(content, form, null);
		if (result != null) {
			return result;
		}
		result = new HashMap<>();
		try {
			getMetadataWriter((String) content.get("modelType")).save(form, new DesignEntityMeta(id, (String) content.get("entitydata")));
			result.put("success", true);
			result.put("message", ResManager.loadKDString("保存成功。", "MetadataWriter_7", "bos-metadata"));
		} catch (RuntimeException e) {
			result.put("success", false);
			result.put("message", e.getMessage());
		}
		return result;
	}

	protected abstract MetadataWriter getMetadataWriter(String modelType);

	protected abstract Map<String, Object> checkIsv(Map<String, Object> content, AbstractMetadata metadata, String currentIsv);

	public static String getMasterId(String id) {
		return form(id).getString("masterid");
	}

	public static String getNumberById(String id) {
		return form(id).getString("number");
	}

	private static DynamicObject form(String id) {
		return (DynamicObject) EntityMetadataCache.getDataEntityType("bos_formmeta").read(id);
	}
}
