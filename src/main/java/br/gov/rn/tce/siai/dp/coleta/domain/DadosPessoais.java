/*
 * Embeddable personal data of a servidor, stored in the owner's table and read from XML by Simple
 * with every field optional. Bank, marital status and schooling are references to type tables; on
 * import, RemessaBC replaces the parsed values with the stored rows that have the same code.
 */
package br.gov.rn.tce.siai.dp.coleta.domain;

import java.sql.Date;

import javax.persistence.*;

import org.simpleframework.xml.Default;

/**
 * Default(required = false) leaves missing elements null instead of failing the read.
 */
@Embeddable
@Default(required = false)
public class DadosPessoais {

	/**
	 * Plain text fields; nothing here checks their format or length.
	 */
	private String cpf;
	private String nome;
	private String sexo;
	private String nomeMae;
	private String identidade;
	/**
	 * java.sql.Date, so reading it from XML needs a transformer, such as the yyyy-MM-dd one
	 * RemessaBC binds.
	 */
	private Date dataNascimento;
	private String tituloEleitor;
	private String agencia;

	/**
	 * Holds the parsed object after reading, until RemessaBC swaps in the stored Banco with the
	 * same code.
	 */
	@ManyToOne
	private Banco banco;

	private String conta;
	private String pisPasep;

	/**
	 * Resolved by code against the EstadoCivil table during import.
	 */
	@ManyToOne
	private EstadoCivil estadoCivil;

	/**
	 * Resolved by code against the Escolaridade table during import.
	 */
	@ManyToOne
	private Escolaridade escolaridade;

	public String getCpf() {
		return cpf;
	}

	public void setCpf(String cpf) {
		this.cpf = cpf;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getSexo() {
		return sexo;
	}

	public void setSexo(String sexo) {
		this.sexo = sexo;
	}

	public String getNomeMae() {
		return nomeMae;
	}

	public void setNomeMae(String nomeMae) {
		this.nomeMae = nomeMae;
	}

	public String getIdentidade() {
		return identidade;
	}

	public void setIdentidade(String identidade) {
		this.identidade = identidade;
	}

	public Date getDataNascimento() {
		return dataNascimento;
	}

	public void setDataNascimento(Date dataNascimento) {
		this.dataNascimento = dataNascimento;
	}

	public String getTituloEleitor() {
		return tituloEleitor;
	}

	public void setTituloEleitor(String tituloEleitor) {
		this.tituloEleitor = tituloEleitor;
	}

	public String getAgencia() {
		return agencia;
	}

	public void setAgencia(String agencia) {
		this.agencia = agencia;
	}

	public Banco getBanco() {
		return banco;
	}

	public void setBanco(Banco banco) {
		this.banco = banco;
	}

	public String getConta() {
		return conta;
	}

	public void setConta(String conta) {
		this.conta = conta;
	}

	public String getPisPasep() {
		return pisPasep;
	}

	public void setPisPasep(String pisPasep) {
		this.pisPasep = pisPasep;
	}

	public EstadoCivil getEstadoCivil() {
		return estadoCivil;
	}

	public void setEstadoCivil(EstadoCivil estadoCivil) {
		this.estadoCivil = estadoCivil;
	}

	public Escolaridade getEscolaridade() {
		return escolaridade;
	}

	public void setEscolaridade(Escolaridade escolaridade) {
		this.escolaridade = escolaridade;
	}
}
