// Stand-in of the platform: base of a form plug-in.
package kd.bos.form.plugin;

import java.util.EventObject;

import kd.bos.form.FormView;

public abstract class AbstractFormPlugin {
	private FormView view;

	public void setView(FormView view) {
		this.view = view;
	}

	public FormView getView() {
		return view;
	}

	public void registerListener(EventObject e) {
	}

	public void afterCreateNewData(EventObject e) {
	}

	public void afterBindData(EventObject e) {
	}

	public void click(EventObject evt) {
	}

	public void addClickListeners(String... keys) {
		for (String key : keys) {
			view.addClickListener(key, this);
		}
	}
}
