/*
 * Entity that ties one Remessa to one TipoFolha. Only the TipoFolha is written to and read from
 * XML. The owning remessa has to be set in code before saving, as
 * RemessaFolhaPagamentoPresenter.novaFolha does.
 */
package br.gov.rn.tce.siai.dp.coleta.domain;

import javax.persistence.*;

import org.simpleframework.xml.Element;

@Entity
public class FolhaPagamento {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	/**
	 * Owning side of Remessa.folhas (mappedBy "remessa"). It is not serialized, so a folha read
	 * from XML has no remessa until one is set.
	 */
	@ManyToOne
	private Remessa remessa;

	@ManyToOne
	@Element
	private TipoFolha tipoFolha;

	public Long getId() {
		return id;
	}

	public Remessa getRemessa() {
		return remessa;
	}

	public void setRemessa(Remessa remessa) {
		this.remessa = remessa;
	}

	public TipoFolha getTipoFolha() {
		return tipoFolha;
	}

	public void setTipoFolha(TipoFolha tipoFolha) {
		this.tipoFolha = tipoFolha;
	}
}
