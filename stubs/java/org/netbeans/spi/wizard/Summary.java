// Stand-in for the NetBeans wizard API, written from its callers.
package org.netbeans.spi.wizard;

/** Final text, one item a line (the callers' result is always null and is not kept). */
public class Summary {

	String[] items;

	public static Summary create(String[] items, Object result) {
		Summary summary = new Summary();
		summary.items = items;
		return summary;
	}
}
