/*
 * Shared fixture: before each test it empties the metadata tables, inserts the sample data with
 * extension ext1 and clears the preview cache, so no cached extension carries over between tests.
 */
package kd.bos.designer.bizobjext;

import java.util.Map;

import org.junit.Before;

import kd.bos.db.DB;
import kd.bos.db.DBRoute;
import kd.bos.example.DesignerExample;
import kd.bos.form.FormShowParameter;
import kd.bos.form.FormView;
import kd.bos.metadata.extensible.BizObjExtPreviewService;

public abstract class BizExtTestBase {

	@Before
	public void insertRows() {
		sql("delete from t_meta_bizapp; delete from t_meta_formdesign; delete from t_meta_bizobj_ext");
		DesignerExample.insertSample();
		BizObjExtPreviewService.getCache().clear();
	}

	static void sql(String sql, Object... params) {
		DB.execute(DBRoute.meta, sql, params);
	}

	static Map<String, String> row() {
		return DesignerExample.row();
	}

	// 打开 ext1 的表单，参数为键值对
	static FormView open(String formId, Object... params) {
		FormShowParameter parameter = FormShowParameter.createFormShowParameter(Map.of("formId", formId));
		parameter.setCustomParam("id", "ext1");
		// Params are read as key/value pairs; an odd count throws ArrayIndexOutOfBoundsException
		// on the last key, and a non-String key throws ClassCastException.
		for (int i = 0; i < params.length; i += 2) {
			parameter.setCustomParam((String) params[i], params[i + 1]);
		}
		return FormView.open(parameter);
	}
}
