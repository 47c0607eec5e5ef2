package kd.bos.designer.bizobjext;

import java.util.Map;

import org.junit.Before;

import kd.bos.db.DB;
import kd.bos.db.DBRoute;
import kd.bos.form.FormShowParameter;
import kd.bos.form.FormView;
import kd.bos.metadata.extensible.BizObjExtPreviewService;

public abstract class BizExtTestBase {

	@Before
	public void insertRows() {
		sql("delete from t_meta_bizapp; delete from t_meta_formdesign; delete from t_meta_bizobj_ext;"
				+ "insert into t_meta_bizapp values ('app1', 'demo_app'); insert into t_meta_formdesign values "
				+ "('form1', 'demo_bill', 'form1', 'BillFormModel', 'app1'), ('ext1', 'demo_bill_ext', 'form1', 'BillFormModel', 'app1');"
				+ "insert into t_meta_bizobj_ext (fid, fstatus) values ('ext1', '1')");
		BizObjExtPreviewService.getCache().clear();
	}

	static void sql(String sql, Object... params) {
		DB.execute(DBRoute.meta, sql, params);
	}

	static Map<String, String> row() {
		return DB.queryRow(DBRoute.meta, "select * from t_meta_bizobj_ext where fid = 'ext1'", new Object[0]);
	}

	// 打开 ext1 的表单，参数为键值对
	static FormView open(String formId, Object... params) {
		FormShowParameter parameter = FormShowParameter.createFormShowParameter(Map.of("formId", formId));
		parameter.setCustomParam("id", "ext1");
		for (int i = 0; i < params.length; i += 2) {
			parameter.setCustomParam((String) params[i], params[i + 1]);
		}
		return FormView.open(parameter);
	}
}
