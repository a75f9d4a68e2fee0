/*
 * XML-mapped release entry with a dotted version and optional CDATA notes. Releases order by
 * numeric version parts, so a list of them can be sorted to find the newest.
 */
package br.gov.rn.tce.siai.dp.coleta.domain;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "release")
public class Release implements Comparable<Release> {

	@Element
	private String versao;

	@Element(data = true, required = false)
	private String notas;

	public void setVersao(String versao) {
		this.versao = versao;
	}

	public String getNotas() {
		return notas;
	}

	/** Compara as partes numéricas da versão ("1.10.0" > "1.9.3"); parte ausente vale 0. */
	public int compareTo(Release outra) {
		// Example: "1.10.0" against "1.9" splits into [1,10,0] and [1,9]; at i=1, 10 > 9 returns
		// 1. "2" against "2.0.0" pads with zeros and returns 0. A non-numeric part throws
		// NumberFormatException.
		String[] a = versao.trim().split("\\.");
		String[] b = outra.versao.trim().split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			int x = i < a.length ? Integer.parseInt(a[i]) : 0;
			int y = i < b.length ? Integer.parseInt(b[i]) : 0;
			if (x != y) {
				return x < y ? -1 : 1;
			}
		}
		return 0;
	}
}
