// Stand-in of the platform: database on JDBC, URL in system property "db.url" (H2 in memory).
package kd.bos.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

public class DB {
	private static final String PLATFORM_TABLES = "create table if not exists t_meta_formdesign (fid varchar(36) primary key, fnumber varchar(100), fmasterid varchar(36), fmodeltype varchar(50), fbizappid varchar(36));"
			+ "create table if not exists t_meta_bizapp (fid varchar(36) primary key, fnumber varchar(100));";
	private static Connection connection;

	private static synchronized PreparedStatement prepare(String sql, Object[] params) throws SQLException {
		if (connection == null) {
			connection = DriverManager.getConnection(System.getProperty("db.url", "jdbc:h2:mem:meta;DB_CLOSE_DELAY=-1"));
			String schema = new Scanner(DB.class.getResourceAsStream("/schema.sql"), "UTF-8").useDelimiter("\\A").next();
			for (String ddl : (PLATFORM_TABLES + schema).split(";")) {
				if (!ddl.isBlank()) {
					connection.createStatement().execute(ddl);
				}
			}
		}
		PreparedStatement ps = connection.prepareStatement(sql);
		for (int i = 0; i < params.length; i++) {
			ps.setObject(i + 1, params[i]);
		}
		return ps;
	}

	/**
	 * The route argument is ignored here, as it is in queryRow: every statement goes to the one
	 * shared connection, whereas the platform's DB runs each statement on the database its route
	 * names.
	 */
	public static void execute(DBRoute route, String sql, Object[] params) {
		try (PreparedStatement ps = prepare(sql, params)) {
			ps.execute();
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	// 首行，列名小写；无数据时为 null
	public static Map<String, String> queryRow(DBRoute route, String sql, Object[] params) {
		try (PreparedStatement ps = prepare(sql, params); ResultSet rs = ps.executeQuery()) {
			Map<String, String> row = rs.next() ? new HashMap<>() : null;
			for (int i = 1; row != null && i <= rs.getMetaData().getColumnCount(); i++) {
				row.put(rs.getMetaData().getColumnLabel(i).toLowerCase(), rs.getString(i));
			}
			return row;
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}
}
