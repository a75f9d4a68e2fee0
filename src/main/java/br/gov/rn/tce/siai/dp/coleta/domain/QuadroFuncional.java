/*
 * Remessa subtype that carries the Servidor list instead of folhas. Its constructor fixes the
 * tipoRemessa. On XML its root element is quadroFuncional, with the servidores nested under it.
 */
package br.gov.rn.tce.siai.dp.coleta.domain;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.*;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Entity
@Root(name = "quadroFuncional")
public class QuadroFuncional extends Remessa {

	/**
	 * The foreign key is owned by Servidor.quadroFuncional. With cascade ALL and orphanRemoval,
	 * saving the quadro also saves its servidores, and a servidor dropped from this list is
	 * deleted.
	 */
	@OneToMany(mappedBy = "quadroFuncional", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.EAGER)
	@Fetch(FetchMode.SELECT)
	@ElementList(name = "servidores", entry = "servidor", required = false)
	private List<Servidor> servidores = new ArrayList<Servidor>();

	/**
	 * Needed because Remessa otherwise defaults tipoRemessa to FOLHA_PAGAMENTO.
	 */
	public QuadroFuncional() {
		setTipoRemessa(TipoRemessa.QUADRO_FUNCIONAL);
	}

	public List<Servidor> getServidores() {
		return servidores;
	}
}
