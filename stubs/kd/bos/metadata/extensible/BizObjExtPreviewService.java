// Stand-in of the platform: keeps the extensions under test, cached by id.
package kd.bos.metadata.extensible;

import java.util.HashMap;
import java.util.Map;

import kd.bos.data.BusinessDataReader;
import kd.bos.dataentity.utils.OrmUtils;

public class BizObjExtPreviewService {
	private static final Map<String, BizObjExtMeta> cache = new HashMap<>();
	private static String testId;

	public static void startTestMode(String id) {
		testId = id;
		cache.computeIfAbsent(id, k -> (BizObjExtMeta) BusinessDataReader.read(k, OrmUtils.getDataEntityType(BizObjExtMeta.class), false));
	}

	public static void endTestMode() {
		testId = null;
	}

	public static String getTestId() {
		return testId;
	}

	public static Map<String, BizObjExtMeta> getCache() {
		return cache;
	}
}
