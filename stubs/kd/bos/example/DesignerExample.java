// Stand-in of the platform: the start, the platform's part for a sample extension.
package kd.bos.example;

import java.util.HashMap;
import java.util.Map;

import kd.bos.context.RequestContext;
import kd.bos.db.DB;
import kd.bos.db.DBRoute;
import kd.bos.designer.bizobjext.TempSaveDesignerData;
import kd.bos.form.FormShowParameter;
import kd.bos.form.FormView;
import kd.bos.metadata.extensible.BizObjExtPreviewService;

public class DesignerExample {
	public static void main(String[] args) {
		insertSample();
		RequestContext.get().setCurrUserId(1001L);
		FormShowParameter parameter = FormShowParameter.createFormShowParameter(Map.of("formId", "bos_formdesigner"));
		parameter.setCustomParam("id", "ext1");
		parameter.setCustomParam("bizext", "true");
		FormView designer = FormView.open(parameter);
		System.out.println("designer: " + designer.visible + ", under test " + BizObjExtPreviewService.getCache().keySet());

		designer.getPageCache().put("designer", "FormMeta");
		designer.getPageCache().put("preview_lang", "zh_CN");
		designer.click("testpreview");
		FormView preview = designer.children.get(0);
		FormShowParameter shown = preview.shownForms.get(0);
		System.out.println("testpreview: " + shown.getFormId() + " in " + shown.getOpenStyle().getTargetKey() + ", title " + preview.formTitle);

		Map<String, Object> content = new HashMap<>(Map.of("id", "ext1", "formdata", "<FormMetadata/>", "entitydata", "<EntityMetadata/>"));
		System.out.println("temp save: " + new TempSaveDesignerData().save(content, null) + ", under test "
				+ BizObjExtPreviewService.getCache().keySet() + ", " + row());
		preview.click("btnok");
		System.out.println("btnok: returned " + preview.returnData + ", closed " + preview.closed + ", " + row());
		designer.click("testpreview");
		System.out.println("preview reopened: " + designer.children.get(1).visible);
	}

	// 示例数据：应用、主表单、扩展 ext1（测试也用）
	public static void insertSample() {
		DB.execute(DBRoute.meta, "insert into t_meta_bizapp values ('app1', 'demo_app'); insert into t_meta_formdesign values "
				+ "('form1', 'demo_bill', 'form1', 'BillFormModel', 'app1'), ('ext1', 'demo_bill_ext', 'form1', 'BillFormModel', 'app1');"
				+ "insert into t_meta_bizobj_ext (fid, fstatus) values ('ext1', '1')", new Object[0]);
	}

	public static Map<String, String> row() {
		return DB.queryRow(DBRoute.meta, "select * from t_meta_bizobj_ext where fid = 'ext1'", new Object[0]);
	}
}
