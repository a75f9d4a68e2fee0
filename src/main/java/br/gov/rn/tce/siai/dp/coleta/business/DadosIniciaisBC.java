/*
 * Seeds the type tables when the Weld SE container finishes starting. For each class listed in
 * DADOS, every code not yet stored is inserted with its description, so a rerun leaves existing
 * rows untouched and adds only the missing ones. All inserts go through the shared TipoDAO inside
 * one transaction.
 */
package br.gov.rn.tce.siai.dp.coleta.business;

import br.gov.frameworkdemoiselle.stereotype.BusinessController;
import br.gov.frameworkdemoiselle.transaction.Transactional;
import br.gov.rn.tce.siai.dp.coleta.domain.*;
import br.gov.rn.tce.siai.dp.coleta.persistence.TipoDAO;

import javax.enterprise.event.Observes;
import javax.inject.Inject;

import org.jboss.weld.environment.se.events.ContainerInitialized;

/** Carga das tabelas de tipos ao iniciar: insere só os códigos que ainda não existem. */
@BusinessController
public class DadosIniciaisBC {

	/** Por tipo: a classe, depois pares código, descrição. */
	private static final Object[][] DADOS = {
			{ Escolaridade.class, "1", "Ensino Fundamental Incompleto", "2", "Ensino Fundamental Completo", "3", "Ensino M\u00e9dio Completo",
					"4", "Ensino Superior Completo", "5", "P\u00f3s-Gradua\u00e7\u00e3o" },
			{ EstadoCivil.class, "1", "Solteiro(a)", "2", "Casado(a)", "3", "Divorciado(a)", "4", "Vi\u00favo(a)", "5", "Uni\u00e3o Est\u00e1vel" },
			{ FormaIngresso.class, "1", "Concurso P\u00fablico", "2", "Nomea\u00e7\u00e3o para Cargo em Comiss\u00e3o", "3",
					"Contrata\u00e7\u00e3o Tempor\u00e1ria", "4", "Elei\u00e7\u00e3o" },
			{ RegimeJuridico.class, "1", "Estatut\u00e1rio", "2", "Celetista", "3", "Administrativo Especial (Tempor\u00e1rio)" },
			{ SituacaoFuncional.class, "1", "Em Atividade", "2", "Afastado", "3", "Cedido", "4", "Licenciado" },
			{ TipoPensao.class, "1", "Pens\u00e3o Vital\u00edcia", "2", "Pens\u00e3o Tempor\u00e1ria", "3", "Pens\u00e3o Aliment\u00edcia" },
			{ TipoFolha.class, "1", "Folha Normal", "2", "Folha Complementar", "3", "D\u00e9cimo Terceiro Sal\u00e1rio", "4", "Rescis\u00e3o" },
			{ TipoVinculo.class, "1", "Efetivo", "2", "Comissionado", "3", "Tempor\u00e1rio", "4", "Eletivo" },
			{ TipoItemContracheque.class, "1", "Provento", "2", "Desconto" },
			{ Banco.class, "001", "Banco do Brasil", "033", "Santander", "104", "Caixa Econ\u00f4mica Federal", "237", "Bradesco", "341",
					"Ita\u00fa Unibanco" } };

	@Inject
	private TipoDAO dao;

	@Transactional
	public void carregar(@Observes ContainerInitialized event) throws Exception {
		for (Object[] linha : DADOS) {
			// asSubclass throws ClassCastException if a row's first entry is not a Tipo subclass.
			Class<? extends Tipo> tipo = ((Class<?>) linha[0]).asSubclass(Tipo.class);
			// The entries after the class are code and description pairs, so i steps by two; e.g.
			// the TipoItemContracheque row has length 5, giving i = 1 and 3. Each row therefore
			// needs an even number of entries after the class.
			for (int i = 1; i < linha.length; i += 2) {
				// The lookup is by code only, so a stored code with a different description is
				// kept as it is.
				if (dao.buscarTipo(tipo, (String) linha[i]) == null) {
					// Each listed class needs a no-argument constructor; reflection failures leave
					// the method as Exception.
					Tipo t = tipo.getDeclaredConstructor().newInstance();
					t.setCodigo((String) linha[i]);
					t.setDescricao((String) linha[i + 1]);
					dao.insert(t);
				}
			}
		}
	}
}
