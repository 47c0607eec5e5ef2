// Stand-in of the platform: an entity on one table, its properties mapped to columns.
package kd.bos.entity;

import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.IDataEntityType;
import kd.bos.db.DB;
import kd.bos.db.DBRoute;

public class MainEntityType implements IDataEntityType {
	private final String table;
	private final Map<String, String> columns;

	public MainEntityType(String table, Map<String, String> columns) {
		this.table = table;
		this.columns = columns;
	}

	@Override
	public Object read(Object pk) {
		Map<String, String> row = DB.queryRow(DBRoute.meta, "select * from " + table + " where fid = ?", new Object[] { pk });
		return row == null ? null : new DynamicObject(columns, row);
	}
}
