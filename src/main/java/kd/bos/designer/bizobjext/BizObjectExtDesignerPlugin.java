/*
 * Switches a designer form between a test mode for business object extensions and its ordinary
 * mode, depending on whether the custom parameter bizext is exactly "true". For an extension,
 * afterCreateNewData starts the preview service's test mode for the custom parameter id.
 * afterBindData then shows the test buttons, hides the regular ones and ends test mode. A click on
 * testpreview opens a test view built from that id and from two page-cache entries.
 */
package kd.bos.designer.bizobjext;

import java.util.EventObject;

import kd.bos.form.FormShowParameter;
import kd.bos.form.control.Button;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.metadata.extensible.BizObjExtPreviewService;

/**
 * 业务对象扩展器设计器插件，控制测试按钮的显示并处理测试预览。
 */
public class BizObjectExtDesignerPlugin extends AbstractFormPlugin {
	private static final String BOS_DESIGNER_PLUGIN = "bos-designer-plugin";
	private static final String MODE_TYPE = "modelType";
	private static final String FORM_ID = "formId";
	private static final String LIST_META = "ListMeta";
	private static final String MOB_META = "MobMeta";
	private static final String MOB_LIST_META = "MobListMeta";
	private static final String DESIGNER = "designer";
	private static final String PREVIEWLANG = "preview_lang";
	private static final String SHOW_FORM_LANG_PARAM = "formConfigShowLang";
	private static final String PREFIX_MOB = "Mob";
	private static final String BOS_MOBILEPREVIEW = "bos_mobilepreview";
	private static final String PARAM_MODEL_TYPE = "modelType";

	@Override
	public void registerListener(EventObject e) {
		super.registerListener(e);
		// Only testpreview gets a click listener, so testsave and testdeploy clicks are not
		// handled by this class.
		this.addClickListeners(new String[] { "testpreview" });
	}

	@Override
	public void afterCreateNewData(EventObject e) {
		super.afterCreateNewData(e);
		if (isBizObjExt()) {
			BizObjExtPreviewService.startTestMode((String) this.getView().getFormShowParameter().getCustomParam("id"));
		}
	}

	/**
	 * 按是否为业务对象扩展切换测试按钮与常规按钮的显示，并结束测试模式
	 * 
	 * @param e
	 */
	@Override
	public void afterBindData(EventObject e) {
		super.afterBindData(e);

		if (isBizObjExt()) {
			this.getView().setVisible(true, new String[] { "testpreview", "testsave", "testdeploy" });

			this.getView().setVisible(false, new String[] { "save", "preview", "btnlog", "btnxml" });
		} else {

			this.getView().setVisible(false, new String[] { "testpreview", "testsave", "testdeploy" });
			this.getView().setVisible(true, new String[] { "save", "preview", "btnlog", "btnxml" });
		}
		// Runs in both branches, so endTestMode is also called for ordinary designers where
		// startTestMode never ran.
		BizObjExtPreviewService.endTestMode();
	}

	@Override
	public void click(EventObject evt) {
		super.click(evt);
		Button btn = (Button) evt.getSource();
		if (btn.getKey().equals("testpreview")) {

			// The designer name and preview language come from the page cache, while the id comes
			// from the show parameter's custom params.
			FormShowParameter testViewShowParameter = DesignerDataUtil.createTestViewShowParameter(
					(String) this.getView().getFormShowParameter().getCustomParam("id"), this.getView().getPageCache().get(DESIGNER),
					this.getView().getPageCache().get(PREVIEWLANG));

			this.getView().showForm(testViewShowParameter);
		}
	}

	private boolean isBizObjExt() {
		// Any other value, including null or "TRUE", counts as not an extension.
		return "true".equals(this.getView().getFormShowParameter().getCustomParam("bizext"));
	}

}
