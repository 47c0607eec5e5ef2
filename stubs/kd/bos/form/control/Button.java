// Stand-in of the platform: a clicked button, the source of a click event.
package kd.bos.form.control;

public class Button {
	private final String key;

	public Button(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}
}
