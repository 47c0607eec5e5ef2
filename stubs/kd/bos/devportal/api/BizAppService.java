// Stand-in of the platform: the app service, on t_meta_formdesign and t_meta_bizapp.
package kd.bos.devportal.api;

import java.util.Map;

import kd.bos.db.DB;
import kd.bos.db.DBRoute;

public class BizAppService {
	public String getAppIdByFormNum(String number) {
		Map<String, String> row = DB.queryRow(DBRoute.meta, "select fbizappid from t_meta_formdesign where fnumber = ?", new Object[] { number });
		return row == null ? null : row.get("fbizappid");
	}

	public String getAppNumberByAppId(String appId) {
		Map<String, String> row = DB.queryRow(DBRoute.meta, "select fnumber from t_meta_bizapp where fid = ?", new Object[] { appId });
		return row == null ? null : row.get("fnumber");
	}
}
