// Stand-in for the NetBeans wizard API, written from its callers.
package org.netbeans.spi.wizard;

import java.util.Map;

/** Finish work run off the event thread while the wizard shows a progress bar. */
public abstract class DeferredWizardResult {

	/** canAbort is ignored: no abort while the work runs. */
	public DeferredWizardResult(boolean canAbort) {
	}

	public abstract void start(Map settings, ResultProgressHandle progress);
}
