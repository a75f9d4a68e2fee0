// Stand-in for the NetBeans wizard API, written from its callers.
package org.netbeans.spi.wizard;

/** Callable from any thread. */
public interface ResultProgressHandle {

	void setProgress(int current, int total);

	void finished(Object result);

	void failed(String message, boolean canNavigateBack);
}
