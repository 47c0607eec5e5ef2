/*
 * Checks the preview form for ext1, opened by default in English with BillFormModel. Each case
 * expects one form shown into flexpanelap: the test bill, its list or the mobile preview, chosen
 * by designer kind. Status 2 or 3 hides btnok; btnok writes status 2, returns data and closes, and
 * btncancel only closes.
 */
package kd.bos.designer.bizobjext;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

import kd.bos.context.RequestContext;
import kd.bos.form.FormShowParameter;
import kd.bos.form.FormView;
import kd.bos.list.ListShowParameter;

public class BizobjectExtPreviewPluginTest extends BizExtTestBase {

	private static FormView preview(String designer, Object... more) {
		// copyOf pads the six defaults with nulls up to the full length, and arraycopy fills those
		// slots from more. Because the extra pairs are set after the defaults, a repeated key
		// overrides them, e.g. preview_lang null replacing en_US.
		Object[] params = Arrays.copyOf(new Object[] { "designer", designer, "preview_lang", "en_US", "modelType", "BillFormModel" }, 6 + more.length);
		System.arraycopy(more, 0, params, 6, more.length);
		return open("bos_bizobjext_preview", params);
	}

	private static FormShowParameter shown(FormView view) {
		assertEquals(1, view.shownForms.size());
		assertEquals("flexpanelap", view.shownForms.get(0).getOpenStyle().getTargetKey());
		return view.shownForms.get(0);
	}

	@Test
	public void usedStatusHidesBtnok() {
		// The sample row has status 1, which leaves btnok unset (null); statuses 2 and 3 set it to
		// false.
		assertNull(preview(null).visible.get("btnok"));
		for (String status : new String[] { "2", "3" }) {
			sql("update t_meta_bizobj_ext set fstatus = ?", status);
			assertEquals(false, preview(null).visible.get("btnok"));
		}
	}

	@Test
	public void defaultShowsTestForm() {
		FormView view = preview("FormMeta");
		FormShowParameter form = shown(view);
		assertEquals("demo_bill_test", form.getFormId());
		assertEquals("en_US", form.getCustomParam("formConfigShowLang"));
		assertEquals("demo_bill_test", view.formTitle.toString());
		// With no preview language the shown form falls back to the request's language.
		assertEquals(RequestContext.get().getLang().toString(),
				shown(preview(null, "preview_lang", null)).getCustomParam("formConfigShowLang"));
		// Blanking the master form's number leaves nothing to show.
		sql("update t_meta_formdesign set fnumber = ' ' where fid = 'form1'");
		assertTrue(preview(null).shownForms.isEmpty());
	}

	@Test
	public void listMetaShowsList() {
		ListShowParameter list = (ListShowParameter) shown(preview("ListMeta"));
		assertEquals("demo_bill_test", list.getBillFormId());
		assertEquals("demo_app", list.getAppId());
		assertNull(list.getCustomParam("newpage"));
		assertEquals("1", shown(preview("ListMeta", "newpage", "1")).getCustomParam("newpage"));
		// A missing model type, a widget form and a dynamic form each show no list and give
		// exactly one tip.
		for (String modelType : new String[] { null, "WidgetFormModel", "dynamicformmodel" }) {
			FormView view = preview("ListMeta", "modelType", modelType);
			assertTrue(view.shownForms.isEmpty());
			assertEquals(1, view.tips.size());
		}
	}

	@Test
	public void mobileShowsMobilePreview() {
		assertMobile(preview("MobMeta"), "demo_bill_test_mob", "MobileBillFormModel", null);
		assertMobile(preview("MobListMeta"), "demo_bill_test", "MobileListModel", "demo_app");
	}

	private static void assertMobile(FormView view, Object... params) {
		FormShowParameter mob = shown(view);
		assertEquals("bos_mobilepreview", mob.getFormId());
		// params are the expected number, modelType and testappid, in that order; the mobile form
		// case expects no app id.
		assertArrayEquals(params, new Object[] { mob.getCustomParam("number"), mob.getCustomParam("modelType"), mob.getCustomParam("testappid") });
	}

	@Test
	public void btnokMarksUsed() {
		FormView view = preview(null);
		view.click("btnok");
		assertEquals("2", row().get("fstatus"));
		assertEquals("{\"fid\":\"ext1\",\"btnok\":\"ok\"}", view.returnData);
		assertTrue(view.closed);
	}

	@Test
	public void btncancelClosesWithoutWriting() {
		FormView view = preview(null);
		view.click("btncancel");
		assertTrue(view.closed);
		assertEquals("1", row().get("fstatus"));
		assertNull(view.returnData);
	}
}
