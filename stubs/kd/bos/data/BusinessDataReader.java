// Stand-in of the platform: reads a data object by primary key, null when missing.
package kd.bos.data;

import kd.bos.dataentity.metadata.IDataEntityType;

public class BusinessDataReader {
	public static Object read(Object pk, IDataEntityType type, boolean loadReferenceData) {
		return type.read(pk);
	}
}
