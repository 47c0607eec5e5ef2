// Stand-in of the platform: the parameter that opens a form.
package kd.bos.form;

import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.entity.LocaleString;

public class FormShowParameter {
	private String formId;
	private FormConfig formConfig;
	private final OpenStyle openStyle = new OpenStyle();
	private final Map<String, Object> customParams = new HashMap<>();
	private final Map<String, Object> clientParams = new HashMap<>();

	public static FormShowParameter createFormShowParameter(Map<String, Object> para) {
		FormShowParameter parameter = new FormShowParameter();
		parameter.formId = (String) para.get("formId");
		return parameter;
	}

	public String getFormId() {
		return formId;
	}

	/**
	 * This stub always returns null for the caption, whereas the platform's parameter returns the
	 * caption that was set on it.
	 */
	public String getCaption() {
		return null;
	}

	public Object getCustomParam(String key) {
		return customParams.get(key);
	}

	public void setCustomParam(String key, Object value) {
		customParams.put(key, value);
	}

	public void setClientParam(String key, Object value) {
		clientParams.put(key, value);
	}

	public OpenStyle getOpenStyle() {
		return openStyle;
	}

	// 表单配置的标题即表单标识
	public void initFormConfig() {
		formConfig = new FormConfig(new LocaleString(formId));
	}

	public FormConfig getFormConfig() {
		return formConfig;
	}

	public static class OpenStyle {
		private String targetKey;
		private ShowType showType;

		public String getTargetKey() {
			return targetKey;
		}

		public void setTargetKey(String targetKey) {
			this.targetKey = targetKey;
		}

		public void setShowType(ShowType showType) {
			this.showType = showType;
		}
	}

	public static class FormConfig {
		private final LocaleString caption;

		FormConfig(LocaleString caption) {
			this.caption = caption;
		}

		public LocaleString getCaption() {
			return caption;
		}
	}
}
