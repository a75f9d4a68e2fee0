/*
 * Persistent submission header: órgão, type, year, optional month, rectification flag, two
 * responsáveis, workflow state and child folhas. Most fields map to XML elements. situacao is
 * stored only in the database. QuadroFuncional extends this class, so queries on Remessa also
 * return quadros.
 */
package br.gov.rn.tce.siai.dp.coleta.domain;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.*;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.simpleframework.xml.*;

@Entity
@Root(name = "remessa")
public class Remessa {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	/**
	 * Required in XML. Presenters fill it from the unidade gestora configuration when they create
	 * a remessa.
	 */
	@ManyToOne
	@Element
	private Unidade orgao;

	/**
	 * Stored as the constant name, so renaming a TipoRemessa constant breaks existing rows. This
	 * default applies unless a subclass constructor replaces it.
	 */
	@Enumerated(EnumType.STRING)
	@Element
	private TipoRemessa tipoRemessa = TipoRemessa.FOLHA_PAGAMENTO;

	@Element
	private int ano;

	/**
	 * Nullable and optional in XML. A remessa without a month keeps it null, and toString then
	 * omits it.
	 */
	@Element(required = false)
	private Integer mes;

	/**
	 * Defaults to 'N' for a new remessa.
	 */
	@Element
	private char retificacao = 'N';

	@Element(required = false)
	private Responsavel responsavelGeral;

	@Element(required = false)
	private Responsavel responsavelEnvio;

	/**
	 * Not written to XML. Every new remessa starts ABERTA.
	 */
	@Enumerated(EnumType.STRING)
	private SituacaoRemessa situacao = SituacaoRemessa.ABERTA;

	/**
	 * The foreign key is owned by FolhaPagamento.remessa. The list is fetched eagerly with
	 * separate selects and cascades all operations, so a folha removed from it is deleted on save.
	 */
	@OneToMany(mappedBy = "remessa", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.EAGER)
	@Fetch(FetchMode.SELECT)
	@ElementList(name = "folhas", entry = "folha", required = false)
	private List<FolhaPagamento> folhas = new ArrayList<FolhaPagamento>();

	/**
	 * The id is assigned by the database identity column on insert. Presenters use this to block
	 * adding folhas and deleting before the first save.
	 */
	public boolean isNew() {
		return id == null;
	}

	public Long getId() {
		return id;
	}

	public Unidade getOrgao() {
		return orgao;
	}

	public void setOrgao(Unidade orgao) {
		this.orgao = orgao;
	}

	public TipoRemessa getTipoRemessa() {
		return tipoRemessa;
	}

	public void setTipoRemessa(TipoRemessa tipoRemessa) {
		this.tipoRemessa = tipoRemessa;
	}

	public int getAno() {
		return ano;
	}

	public void setAno(int ano) {
		this.ano = ano;
	}

	public Integer getMes() {
		return mes;
	}

	public void setMes(Integer mes) {
		this.mes = mes;
	}

	public char getRetificacao() {
		return retificacao;
	}

	public void setRetificacao(char retificacao) {
		this.retificacao = retificacao;
	}

	public Responsavel getResponsavelGeral() {
		return responsavelGeral;
	}

	public void setResponsavelGeral(Responsavel responsavelGeral) {
		this.responsavelGeral = responsavelGeral;
	}

	public Responsavel getResponsavelEnvio() {
		return responsavelEnvio;
	}

	public void setResponsavelEnvio(Responsavel responsavelEnvio) {
		this.responsavelEnvio = responsavelEnvio;
	}

	public SituacaoRemessa getSituacao() {
		return situacao;
	}

	public void setSituacao(SituacaoRemessa situacao) {
		this.situacao = situacao;
	}

	public List<FolhaPagamento> getFolhas() {
		return folhas;
	}

	@Override
	public String toString() {
		// Uses TipoRemessa.toString (its label). mes 3 yields "Folha de Pagamento 3/" followed by
		// ano; a null mes drops both the month and the slash.
		return tipoRemessa + " " + (mes == null ? "" : mes + "/") + ano;
	}
}
