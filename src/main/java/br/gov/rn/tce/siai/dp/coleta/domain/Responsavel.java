/*
 * Contact block (cpf, nome, email, telefone) embedded into Remessa columns. With @Default(required
 * = false), every field maps to an optional XML element, so any field may be absent and stay null.
 * Presenters copy it field by field rather than sharing an instance.
 */
package br.gov.rn.tce.siai.dp.coleta.domain;

import javax.persistence.Embeddable;

import org.simpleframework.xml.Default;

@Embeddable
@Default(required = false)
public class Responsavel {

	private String cpf;
	private String nome;
	private String email;
	private String telefone;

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

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getTelefone() {
		return telefone;
	}

	public void setTelefone(String telefone) {
		this.telefone = telefone;
	}
}
