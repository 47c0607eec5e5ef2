// Stand-in of the platform: the entity type of a metadata class (BizObjExtMeta).
package kd.bos.dataentity.utils;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.IDataEntityType;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.metadata.extensible.BizObjExtMeta;

public class OrmUtils {
	public static IDataEntityType getDataEntityType(Class<?> type) {
		return pk -> {
			DynamicObject data = (DynamicObject) EntityMetadataCache.getDataEntityType("bos_bizextmeta").read(pk);
			return data == null ? null : new BizObjExtMeta(data);
		};
	}
}
