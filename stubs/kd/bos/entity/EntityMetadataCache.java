// Stand-in of the platform: the entities that are read, by number.
package kd.bos.entity;

import java.util.Map;

public class EntityMetadataCache {
	private static final Map<String, MainEntityType> TYPES = Map.of(
			"bos_bizextmeta", new MainEntityType("t_meta_bizobj_ext",
					Map.of("id", "fid", "status", "fstatus", "formdata", "fformdata_tag", "entitydata", "fentitydata_tag")),
			"bos_formmeta", new MainEntityType("t_meta_formdesign", Map.of("number", "fnumber", "masterid", "fmasterid", "modeltype", "fmodeltype")));

	public static MainEntityType getDataEntityType(String number) {
		return TYPES.get(number);
	}
}
