/* Stand-in for the org.netbeans wizard API (ResultProgressHandle), written from this program's callers. */
package org.netbeans.spi.wizard;

/** Lets a DeferredWizardResult report progress and its outcome; callable from any thread. */
public interface ResultProgressHandle {

	void setProgress(int current, int total);

	void finished(Object result);

	void failed(String message, boolean canNavigateBack);
}
