// Stand-in of the platform: serves a service by its class.
package kd.bos.service;

public class ServiceFactory {
	public static Object getService(Class<?> type) {
		try {
			return type.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
