// Stand-in of the platform: a logger.
package kd.bos.logging;

public interface Log {
	void info(String msg);
}
