/*
 * Checks the temporary save of extension design data. Saving ext1 in test mode writes the form and
 * entity XML to its row, resets status from 2 to 1, stamps user 7 and a modify date, reports
 * success and drops ext1 from the preview cache. A save for an unknown id reports failure with a
 * message and writes no form data to ext1.
 */
package kd.bos.designer.bizobjext;

import static org.junit.Assert.*;

import java.util.Map;

import org.junit.Test;

import kd.bos.context.RequestContext;
import kd.bos.metadata.extensible.BizObjExtPreviewService;

public class TempSaveDesignerDataTest extends BizExtTestBase {

	private static Map<String, Object> save(String id) {
		return new TempSaveDesignerData().save(Map.of("id", id, "formdata", "<form/>", "entitydata", "<entity/>"), null);
	}

	@Test
	public void tempSaveWritesExtension() {
		sql("update t_meta_bizobj_ext set fstatus = '2'");
		RequestContext.get().setCurrUserId(7L);
		BizObjExtPreviewService.startTestMode("ext1");
		Map<String, Object> result = save("ext1");
		assertEquals(true, result.get("success"));
		assertEquals("暂存成功。", result.get("message"));
		Map<String, String> row = row();
		assertEquals("<form/>", row.get("fformdata_tag"));
		assertEquals("<entity/>", row.get("fentitydata_tag"));
		assertEquals("1", row.get("fstatus"));
		assertEquals("7", row.get("fmodifier"));
		assertNotNull(row.get("fmodifydate"));
		assertFalse(BizObjExtPreviewService.getCache().containsKey("ext1"));
	}

	@Test
	public void failedSaveKeepsMessage() {
		Map<String, Object> result = save("missing");
		assertEquals(false, result.get("success"));
		assertNotNull(result.get("message"));
		assertNull(row().get("fformdata_tag"));
	}
}
