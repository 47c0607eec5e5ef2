/*
 * Checks the designer opened for ext1. With bizext exactly "true" it shows only the test buttons,
 * caches ext1 and leaves no test id set; otherwise it shows the regular buttons and caches
 * nothing. Clicking testpreview opens the preview with values from the page cache and the master
 * form's model type.
 */
package kd.bos.designer.bizobjext;

import static org.junit.Assert.*;

import java.util.Map;

import org.junit.Test;

import kd.bos.form.FormShowParameter;
import kd.bos.form.FormView;
import kd.bos.metadata.extensible.BizObjExtPreviewService;

public class BizObjectExtDesignerPluginTest extends BizExtTestBase {

	private static final String[] BUTTONS = { "testpreview", "testsave", "testdeploy", "save", "preview", "btnlog", "btnxml" };

	private static void assertVisible(FormView designer, boolean test) {
		for (int i = 0; i < BUTTONS.length; i++) {
			// The first three names are test buttons, so each is expected visible exactly when
			// test is true: with test false, testpreview expects false and save expects true. A
			// button never set gives null and fails.
			assertEquals(BUTTONS[i], test == i < 3, designer.visible.get(BUTTONS[i]));
		}
	}

	@Test
	public void extensionShowsTestButtonsInTestMode() {
		assertVisible(open("bos_formdesigner", "bizext", "true"), true);
		assertTrue(BizObjExtPreviewService.getCache().containsKey("ext1"));
		assertNull(BizObjExtPreviewService.getTestId());
	}

	@Test
	public void otherFormsShowRegularButtons() {
		assertVisible(open("bos_formdesigner"), false);
		assertVisible(open("bos_formdesigner", "bizext", "TRUE"), false);
		assertTrue(BizObjExtPreviewService.getCache().isEmpty());
	}

	@Test
	public void testpreviewOpensPreview() {
		FormView designer = open("bos_formdesigner", "bizext", "true");
		designer.getPageCache().putAll(Map.of("designer", "ListMeta", "preview_lang", "en_US"));
		designer.click("testpreview");
		FormShowParameter preview = designer.children.get(0).getFormShowParameter();
		assertEquals("bos_bizobjext_preview", preview.getFormId());
		assertEquals("ext1", preview.getCustomParam("id"));
		assertEquals("ListMeta", preview.getCustomParam("designer"));
		assertEquals("en_US", preview.getCustomParam("preview_lang"));
		assertEquals("BillFormModel", preview.getCustomParam("modelType"));
	}
}
