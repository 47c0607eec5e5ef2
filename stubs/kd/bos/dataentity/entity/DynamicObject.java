// Stand-in of the platform: a data object read from one row.
package kd.bos.dataentity.entity;

import java.util.Map;

public class DynamicObject {
	private final Map<String, String> columns;
	private final Map<String, String> row;

	public DynamicObject(Map<String, String> columns, Map<String, String> row) {
		this.columns = columns;
		this.row = row;
	}

	public String getString(String property) {
		return row.get(columns.get(property));
	}
}
