/* Stand-in for the org.netbeans wizard API (DeferredWizardResult), written from this program's callers. */
package org.netbeans.spi.wizard;

import java.util.Map;

/** A finish result whose work runs off the event thread while the wizard shows a progress bar. */
public abstract class DeferredWizardResult {

	/** @param canAbort ignored: this stand-in offers no abort while the work runs */
	public DeferredWizardResult(boolean canAbort) {
	}

	public abstract void start(Map settings, ResultProgressHandle progress);
}
