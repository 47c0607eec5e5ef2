// Stand-in of the platform: the route to the metadata database.
package kd.bos.db;

public class DBRoute {
	public static final DBRoute meta = new DBRoute();
}
