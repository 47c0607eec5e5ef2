/*
 * Helpers for an extension under test: build the parameter that opens the extension preview form,
 * set the extension's status in t_meta_bizobj_ext, and drop its cached copy from the preview
 * service. The preview parameter carries the extension id, the designer kind and the preview
 * language as custom parameters. It also carries the model type read from the master form's
 * metadata, so the preview can tell a bill from other forms.
 */
package kd.bos.designer.bizobjext;

import java.util.HashMap;
import java.util.Map;

import kd.bos.data.BusinessDataReader;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.db.DB;
import kd.bos.db.DBRoute;
import kd.bos.designer.dao.DesignerData;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.form.FormShowParameter;
import kd.bos.metadata.extensible.BizObjExtPreviewService;

/**
 * 业务对象扩展器设计数据工具：测试预览参数、状态更新与缓存清除。
 */
public class DesignerDataUtil {
	// 预览界面，注册 BizobjectExtPreviewPlugin
	private static final String PREVIEW_FORM_ID = "bos_bizobjext_preview";

	public static FormShowParameter createTestViewShowParameter(String id, String designer, String previewLang) {
		Map<String, Object> para = new HashMap<>(4);
		para.put("formId", PREVIEW_FORM_ID);
		FormShowParameter showParameter = FormShowParameter.createFormShowParameter(para);
		showParameter.setCustomParam("id", id);
		showParameter.setCustomParam("designer", designer);
		showParameter.setCustomParam("preview_lang", previewLang);
		// 主表单的页面类型，列表预览据此判断
		DynamicObject form = (DynamicObject) BusinessDataReader.read(DesignerData.getMasterId(id),
				EntityMetadataCache.getDataEntityType("bos_formmeta"), false);
		showParameter.setCustomParam("modelType", form.getString("modeltype"));
		return showParameter;
	}

	public static void updateStatus(String id, String status) {
		// An id that matches no row updates nothing and raises no SQL error.
		DB.execute(DBRoute.meta, "update t_meta_bizobj_ext set fstatus = ? where fid = ?", new Object[] { status, id });
	}

	// 清除测试缓存，下次测试时读取新数据
	public static void clearBizExtCache(String id) {
		BizObjExtPreviewService.getCache().remove(id);
	}
}
