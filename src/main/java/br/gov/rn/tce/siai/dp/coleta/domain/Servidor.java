/*
 * Person entry of a QuadroFuncional: identification, job data, dates, lookup references and a list
 * of Vinculo rows. Fields are optional in XML. Lookup references arrive as Tipo objects identified
 * by codigo. The back reference to the quadro is not serialized.
 */
package br.gov.rn.tce.siai.dp.coleta.domain;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.*;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

@Entity
public class Servidor {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	/**
	 * Owning side of QuadroFuncional.servidores and not serialized. Set it before saving, or the
	 * row is stored without a quadro.
	 */
	@ManyToOne
	private QuadroFuncional quadroFuncional;

	/**
	 * ServidorDAO sorts servidores by dadosPessoais.nome.
	 */
	@Element(required = false)
	private DadosPessoais dadosPessoais;

	@Element(required = false)
	private String matricula;

	@Element(required = false)
	private String cargo;

	@Element(required = false)
	private String lotacao;

	/**
	 * Wrapper types so an element missing from the XML stays null instead of becoming false or 0.
	 */
	@Element(required = false)
	private Boolean dedicacaoExclusiva;

	@Element(required = false)
	private Integer cargaHoraria;

	/**
	 * java.sql.Date, so only the date part is kept.
	 */
	@Element(required = false)
	private Date dataAdmissao;

	@Element(required = false)
	private Date dataDesligamento;

	/**
	 * Points to an existing RegimeJuridico row. Tipo serializes only codigo, so a reference read
	 * from XML carries no id until it is matched to a stored row.
	 */
	@ManyToOne
	@Element(required = false)
	private RegimeJuridico regimeJuridico;

	@ManyToOne
	@Element(required = false)
	private FormaIngresso formaIngresso;

	@ManyToOne
	@Element(required = false)
	private SituacaoFuncional situacaoFuncional;

	/**
	 * A tipoVinculo exists here and also on each Vinculo; the two are independent fields.
	 */
	@ManyToOne
	@Element(required = false)
	private TipoVinculo tipoVinculo;

	/**
	 * The foreign key is owned by Vinculo.servidor. Cascade ALL with orphanRemoval saves and
	 * deletes vinculos together with this servidor.
	 */
	@OneToMany(mappedBy = "servidor", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.EAGER)
	@Fetch(FetchMode.SELECT)
	@ElementList(name = "vinculos", entry = "vinculo", required = false)
	private List<Vinculo> vinculos = new ArrayList<Vinculo>();

	/**
	 * True until the identity insert assigns an id.
	 */
	public boolean isNew() {
		return id == null;
	}

	public Long getId() {
		return id;
	}

	public QuadroFuncional getQuadroFuncional() {
		return quadroFuncional;
	}

	public void setQuadroFuncional(QuadroFuncional quadroFuncional) {
		this.quadroFuncional = quadroFuncional;
	}

	public DadosPessoais getDadosPessoais() {
		return dadosPessoais;
	}

	public void setDadosPessoais(DadosPessoais dadosPessoais) {
		this.dadosPessoais = dadosPessoais;
	}

	public String getMatricula() {
		return matricula;
	}

	public void setMatricula(String matricula) {
		this.matricula = matricula;
	}

	public String getCargo() {
		return cargo;
	}

	public void setCargo(String cargo) {
		this.cargo = cargo;
	}

	public String getLotacao() {
		return lotacao;
	}

	public void setLotacao(String lotacao) {
		this.lotacao = lotacao;
	}

	public Boolean getDedicacaoExclusiva() {
		return dedicacaoExclusiva;
	}

	public void setDedicacaoExclusiva(Boolean dedicacaoExclusiva) {
		this.dedicacaoExclusiva = dedicacaoExclusiva;
	}

	public Integer getCargaHoraria() {
		return cargaHoraria;
	}

	public void setCargaHoraria(Integer cargaHoraria) {
		this.cargaHoraria = cargaHoraria;
	}

	public Date getDataAdmissao() {
		return dataAdmissao;
	}

	public void setDataAdmissao(Date dataAdmissao) {
		this.dataAdmissao = dataAdmissao;
	}

	public Date getDataDesligamento() {
		return dataDesligamento;
	}

	public void setDataDesligamento(Date dataDesligamento) {
		this.dataDesligamento = dataDesligamento;
	}

	public RegimeJuridico getRegimeJuridico() {
		return regimeJuridico;
	}

	public void setRegimeJuridico(RegimeJuridico regimeJuridico) {
		this.regimeJuridico = regimeJuridico;
	}

	public FormaIngresso getFormaIngresso() {
		return formaIngresso;
	}

	public void setFormaIngresso(FormaIngresso formaIngresso) {
		this.formaIngresso = formaIngresso;
	}

	public SituacaoFuncional getSituacaoFuncional() {
		return situacaoFuncional;
	}

	public void setSituacaoFuncional(SituacaoFuncional situacaoFuncional) {
		this.situacaoFuncional = situacaoFuncional;
	}

	public TipoVinculo getTipoVinculo() {
		return tipoVinculo;
	}

	public void setTipoVinculo(TipoVinculo tipoVinculo) {
		this.tipoVinculo = tipoVinculo;
	}

	public List<Vinculo> getVinculos() {
		return vinculos;
	}

	/**
	 * Replaces the list reference. Each Vinculo still needs its servidor set to this object,
	 * because Vinculo holds the column.
	 */
	public void setVinculos(List<Vinculo> vinculos) {
		this.vinculos = vinculos;
	}
}
