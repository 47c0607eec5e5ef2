// Stand-in of the platform: form runtime and view; plug-ins are registered in forms.properties.
package kd.bos.form;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import kd.bos.dataentity.entity.LocaleString;
import kd.bos.form.control.Button;
import kd.bos.form.plugin.AbstractFormPlugin;

public class FormView {
	private static final ResourceBundle FORMS = ResourceBundle.getBundle("forms");
	private final FormShowParameter formShowParameter;
	private final Map<String, String> pageCache = new HashMap<>();
	private final Map<String, AbstractFormPlugin> clickListeners = new HashMap<>();
	public final Map<String, Boolean> visible = new HashMap<>();
	public final List<FormShowParameter> shownForms = new ArrayList<>();
	public final List<FormView> children = new ArrayList<>();
	public final List<String> tips = new ArrayList<>();
	public LocaleString formTitle;
	public Object returnData;
	public boolean closed;

	private FormView(FormShowParameter formShowParameter) {
		this.formShowParameter = formShowParameter;
	}

	// 打开表单：创建注册的插件，依次触发 registerListener、afterCreateNewData、afterBindData
	public static FormView open(FormShowParameter parameter) {
		FormView view = new FormView(parameter);
		AbstractFormPlugin plugin;
		try {
			plugin = (AbstractFormPlugin) Class.forName(FORMS.getString(parameter.getFormId())).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		plugin.setView(view);
		EventObject e = new EventObject(view);
		plugin.registerListener(e);
		plugin.afterCreateNewData(e);
		plugin.afterBindData(e);
		return view;
	}

	public void addClickListener(String key, AbstractFormPlugin plugin) {
		clickListeners.put(key, plugin);
	}

	public void click(String key) {
		if (clickListeners.containsKey(key)) {
			clickListeners.get(key).click(new EventObject(new Button(key)));
		}
	}

	public void showForm(FormShowParameter parameter) {
		shownForms.add(parameter);
		// 已注册的表单作为子界面打开
		if (parameter.getFormId() != null && FORMS.containsKey(parameter.getFormId())) {
			children.add(open(parameter));
		}
	}

	public FormShowParameter getFormShowParameter() {
		return formShowParameter;
	}

	public Map<String, String> getPageCache() {
		return pageCache;
	}

	public void setVisible(Boolean value, String[] keys) {
		for (String key : keys) {
			visible.put(key, value);
		}
	}

	public void setFormTitle(LocaleString formTitle) {
		this.formTitle = formTitle;
	}

	public void showTipNotification(String tip) {
		tips.add(tip);
	}

	public void returnDataToParent(Object returnData) {
		this.returnData = returnData;
	}

	public void close() {
		closed = true;
	}
}
