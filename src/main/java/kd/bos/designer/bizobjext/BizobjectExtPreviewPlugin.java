/*
 * Preview dialog for a business object extension record, opened with custom parameters such as id,
 * designer, modelType and preview_lang. afterBindData loads the bos_bizextmeta record for id and
 * hides the "use" button when its status is 2 or 3. It then chooses a preview routine from the
 * designer parameter. Each routine maps id to a master id and then to a metadata number, appends a
 * test suffix, and shows that form or list inside the flexpanelap container. Clicking "use" writes
 * status 2 and returns the id to the parent; cancel only closes the dialog.
 */
package kd.bos.designer.bizobjext;

import com.alibaba.fastjson.JSONObject;

import java.util.EventObject;
import java.util.HashMap;
import java.util.Map;

import kd.bos.context.RequestContext;
import kd.bos.data.BusinessDataReader;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.designer.dao.DesignerData;
import kd.bos.devportal.api.BizAppService;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.MainEntityType;
import kd.bos.form.FormShowParameter;
import kd.bos.form.ShowType;
import kd.bos.form.control.Button;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.list.ListShowParameter;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.service.ServiceFactory;

public class BizobjectExtPreviewPlugin extends AbstractFormPlugin {

	private static final Log log = LogFactory.getLog(BizobjectExtPreviewPlugin.class);
	private static final String BOS_DESIGNER_PLUGIN = "bos-designer-plugin";
	private static final String MODE_TYPE = "modelType";
	private static final String DESIGNER = "designer";
	private static final String LIST_META = "ListMeta";
	private static final String MOB_META = "MobMeta";
	private static final String MOB_LIST_META = "MobListMeta";
	private static final String PREFIX_MOB = "Mob";
	private static final String FORM_ID = "formId";
	private static final String SHOW_FORM_LANG_PARAM = "formConfigShowLang";
	private static final String BOS_MOBILEPREVIEW = "bos_mobilepreview";
	private static final String PREVIEWLANG = "preview_lang";

	@Override
	public void registerListener(EventObject e) {
		super.registerListener(e);
		// click treats every key other than btncancel as btnok; that holds because these are the
		// only two registered keys.
		this.addClickListeners(new String[] { "btncancel", "btnok" });
	}

	@Override
	public void afterBindData(EventObject e) {
		super.afterBindData(e);
		/* 已使用状态时隐藏“使用”按钮 */
		MainEntityType type = EntityMetadataCache.getDataEntityType("bos_bizextmeta");
		String id = getCustomParam("id");
		final DynamicObject data = (DynamicObject) BusinessDataReader.read(id, type, false);
		String status = data.getString("status");
		// Status 2 is the value the btnok click below writes, so a record already marked used
		// cannot be marked again from this dialog.
		if ("2".equals(status) || "3".equals(status)) {// 已使用状态
			this.getView().setVisible(false, new String[] { "btnok" });
		}
		// 显示预览界面
		doTestPreview();

	}

	@Override
	public void click(EventObject evt) {
		super.click(evt);
		Button source = (Button) evt.getSource();
		if (source.getKey().equals("btncancel")) {
			log.info("=========BizobjectExtPreviewPlugin--click btncancel ========");
			this.getView().close();
		} else {
			// 点击使用...
			EntityMetadataCache.getDataEntityType("bos_bizextmeta");
			String id = getCustomParam("id");
			// Marks the extension as used, so a later opening of this dialog for the same id hides
			// btnok.
			DesignerDataUtil.updateStatus(id, "2");
			Map<String, Object> map = new HashMap<>();
			map.put("btnok", "ok");
			map.put("fid", id);
			log.info("=========BizobjectExtPreviewPlugin--click ok map:========" + JSONObject.toJSONString(map));
			// The parent receives a JSON string of the form {"btnok":"ok","fid":id} and can tell
			// the confirm case by the btnok entry.
			this.getView().returnDataToParent(SerializationUtils.toJsonString(map));
			this.getView().close();// 关闭预览
		}
	}

	/**
	 * 测试预览
	 */
	private void doTestPreview() {
		// Null becomes "" because a switch on a null String throws NullPointerException; "" and
		// every unlisted designer name fall through to the PC form preview.
		String designerName = this.getCustomParam(DESIGNER) == null ? "" : this.getCustomParam(DESIGNER);
		switch (designerName) {
		case LIST_META:
			pcListPreview();
			break;
		case MOB_LIST_META:
			mobListPreview();
			break;
		case MOB_META:
			mobPreview();
			break;
		default:
			pcFormPreview();
			break;
		}

	}

	/**
	 * Unchecked cast: a parameter of another type fails with ClassCastException at the caller's
	 * assignment, not here.
	 */
	private <T> T getCustomParam(String name) {
		return (T) this.getView().getFormShowParameter().getCustomParam(name);
	}

	/**
	 * 容器中显示界面
	 * 
	 * @param fsp
	 */
	private void showFormInContainer(FormShowParameter fsp) {
		// Replaces whatever show type the caller set, so the Modal and NewWindow settings made
		// earlier never take effect; every preview renders inside flexpanelap.
		fsp.getOpenStyle().setTargetKey("flexpanelap");
		fsp.getOpenStyle().setShowType(ShowType.InContainer);
		this.getView().showForm(fsp);
		// An explicit caption wins; otherwise the form config is loaded first so that its caption
		// can be used as the title.
		if (StringUtils.isNotBlank(fsp.getCaption())) {
			this.getView().setFormTitle(new LocaleString(fsp.getCaption()));
		} else {
			fsp.initFormConfig();
			this.getView().setFormTitle(fsp.getFormConfig().getCaption());
		}
	}

	/**
	 * 移动表单预览
	 */
	private void mobPreview() {
		String id = getCustomParam("id");
		String masterId = DesignerData.getMasterId(id);
		String key = DesignerData.getNumberById(masterId);
		// MobileBillFormModel starts with "Mob", so for number X this shows bos_mobilepreview with
		// number X_test_mob and no testappid.
		mobilePreview(key + "_test_mob", "MobileBillFormModel", "");
	}

	/**
	 * 移动列表预览
	 */
	private void mobListPreview() {
		String id = getCustomParam("id");
		String masterId = DesignerData.getMasterId(id);
		String key = DesignerData.getNumberById(masterId);
		BizAppService bizAppService = (BizAppService) ServiceFactory.getService(BizAppService.class);
		// The app number is resolved in two hops, from form number to app id and from app id to
		// app number.
		String bizAppId = bizAppService.getAppNumberByAppId(bizAppService.getAppIdByFormNum(key));
		mobilePreview(key + "_test", "MobileListModel", bizAppId);
	}

	/**
	 * 移动预览
	 * 
	 * @param formId
	 *            表单编号
	 * @param modelType
	 *            页面类型
	 * @param bizAppId
	 *            应用编号
	 */
	protected void mobilePreview(String formId, String modelType, String bizAppId) {
		// A blank formId shows nothing and gives no message.
		if (StringUtils.isNotBlank(formId)) {
			Map<String, Object> para = new HashMap<>(20);
			String tempNumber = formId;
			// Mob-prefixed model types open the generic bos_mobilepreview form, and the real form
			// number travels as the number custom param; other model types open formId directly.
			if (modelType.startsWith(PREFIX_MOB)) {
				tempNumber = BOS_MOBILEPREVIEW;

			}
			para.put(FORM_ID, tempNumber);
			FormShowParameter showParameter = FormShowParameter.createFormShowParameter(para);
			if (StringUtils.isNotBlank(bizAppId)) {
				showParameter.setCustomParam("testappid", bizAppId);
			}
			if (modelType.startsWith(PREFIX_MOB)) {
				showParameter.setCustomParam("number", formId);
				showParameter.setCustomParam(MODE_TYPE, modelType);
				showParameter.getOpenStyle().setShowType(ShowType.NewWindow);
				showParameter.setClientParam("preview", "true");
			} else {
				showParameter.getOpenStyle().setShowType(ShowType.Modal);
			}
			showParameter.setCustomParam(SHOW_FORM_LANG_PARAM, getPreviewLang());
			showFormInContainer(showParameter);
		}
	}

	/**
	 * PC 表单预览
	 */
	private void pcFormPreview() {
		String id = getCustomParam("id");
		String masterId = DesignerData.getMasterId(id);
		String number = DesignerData.getNumberById(masterId);
		// An unresolved number stops the preview quietly, with no tip shown.
		if (StringUtils.isBlank(number)) {// 取不到表单编号时不预览
			return;
		}
		// 预览测试态表单
		number = number + "_test";
		Map<String, Object> para = new HashMap<>(20);
		para.put(FORM_ID, number);
		FormShowParameter showParameter = FormShowParameter.createFormShowParameter(para);
		showParameter.getOpenStyle().setShowType(ShowType.Modal);
		showParameter.setCustomParam(SHOW_FORM_LANG_PARAM, getPreviewLang());
		showFormInContainer(showParameter);
	}

	/**
	 * PC 列表预览
	 */
	private void pcListPreview() {
		String id = getCustomParam("id");
		String masterId = DesignerData.getMasterId(id);
		String key = DesignerData.getNumberById(masterId);// 元数据编号
		// 应用编号
		BizAppService bizAppService = (BizAppService) ServiceFactory.getService(BizAppService.class);
		String bizAppId = bizAppService.getAppNumberByAppId(bizAppService.getAppIdByFormNum(key));

		String billFormId = key + "_test";
		String modelType = this.getCustomParam(MODE_TYPE);
		// The comparison ignores case, and a missing modelType is treated like a dynamic form, so
		// the tip is shown and no list opens.
		if (modelType == null || modelType.equalsIgnoreCase("WidgetFormModel")
				|| modelType.equalsIgnoreCase("DynamicFormModel")) {// 动态表单不存在列表
			this.getView().showTipNotification(
					ResManager.loadKDString("动态表单不存在列表，无法预览。", "FormDesignerPlugin_10", BOS_DESIGNER_PLUGIN, new Object[0]));
			return;
		}
		ListShowParameter parameter = new ListShowParameter();
		parameter.setBillFormId(billFormId);
		parameter.setAppId(bizAppId);
		parameter.getOpenStyle().setShowType(ShowType.Modal);
		parameter.setCustomParam(SHOW_FORM_LANG_PARAM, getPreviewLang());
		// newpage is forwarded only when the opener supplied it.
		Object newpagevalue = this.getView().getFormShowParameter().getCustomParam("newpage");
		if (newpagevalue != null)
			parameter.setCustomParam("newpage", newpagevalue);
		showFormInContainer(parameter);
	}

	protected String getPreviewLang() {
		Object lang = getCustomParam(PREVIEWLANG);
		// Without preview_lang, the current request's language is used.
		return lang == null ? RequestContext.get().getLang().toString() : lang.toString();
	}
}
