/*
 * Shows the remessas in a table and turns user actions into events. The search text, the three
 * list filters, edit and window close are fired through EventManager for other code to answer.
 * Results come back through showRemessas and setRemessasListDescriptionText. Only Gravar acts
 * directly: it calls RemessaBC.gravar on the selected row and announces StatusChanged when that
 * call succeeds.
 */
package br.gov.rn.tce.siai.dp.coleta.view.window;

import br.gov.frameworkdemoiselle.util.Beans;
import br.gov.rn.tce.siai.dp.coleta.bus.EventManager;
import br.gov.rn.tce.siai.dp.coleta.bus.events.*;
import br.gov.rn.tce.siai.dp.coleta.bus.qualifiers.*;
import br.gov.rn.tce.siai.dp.coleta.business.RemessaBC;
import br.gov.rn.tce.siai.dp.coleta.domain.*;
import br.gov.rn.tce.siai.dp.coleta.exception.*;
import br.gov.rn.tce.siai.dp.coleta.factory.ResourceBundleFactory;
import br.gov.rn.tce.siai.dp.coleta.util.TablesUtil;
import br.gov.rn.tce.siai.dp.coleta.view.table.GenericTable;

import java.awt.BorderLayout;
import java.awt.event.*;
import java.util.*;

import javax.enterprise.util.AnnotationLiteral;
import javax.swing.*;

import net.miginfocom.swing.MigLayout;

/**
 * Lista das remessas da unidade gestora (Principal > Buscar): busca, filtros, edição e gravação.
 */
public class ListaRemessasForm extends JDialog {

	private final ResourceBundle bundleMessages = ResourceBundleFactory.getMessagesBundle();
	private final JTextField textoBusca = new JTextField();
	private final JLabel descricao = new JLabel();
	private final GenericTable<Remessa> table = new GenericTable<Remessa>("table.header.remessa.", "tipo",
			"retificacao", "ug", "tipo", "mes", "ano", "situacao") {

		@Override
		protected String getHeader(int column) {
			return TablesUtil.getColumnRemessaTable(column);
		}

		@Override
		protected Object getValue(Remessa r, int column) {
			// The column index picks a Remessa property in header order. For example, column 1
			// turns retificacao 'S' into the generic.sim text and any other char into generic.nao.
			// Every index from 6 up falls through to the situation.
			switch (column) {
			case 0:
				return r.getTipoRemessa().getCodigo();
			case 1:
				return bundleMessages.getString(r.getRetificacao() == 'S' ? "generic.sim" : "generic.nao");
			case 2:
				return r.getOrgao().getNomeCodigo();
			case 3:
				return r.getTipoRemessa().getDescricao();
			case 4:
				return Mes.nome(r.getMes());
			case 5:
				return r.getAno();
			default:
				return r.getSituacao();
			}
		}
	};

	public ListaRemessasForm() {
		setTitle(bundleMessages.getString("form.remessas.title"));

		JPanel busca = new JPanel(new MigLayout("fillx", "[grow][][][][]"));
		busca.add(textoBusca, "growx");
		// One listener serves both Enter in the text field and the Buscar button, so both fire the
		// current text, untrimmed, with the Searched qualifier.
		ActionListener buscar = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				EventManager.fire(textoBusca.getText(), new AnnotationLiteral<Searched>() {
				});
			}
		};
		textoBusca.addActionListener(buscar);
		button(busca, "form.remessas.button.buscar", buscar);
		// Each filter event object is created once here, and the same instance is fired on every
		// click.
		eventButton(busca, "form.remessas.button.todas", new ListAll());
		eventButton(busca, "form.remessas.button.abertas", new ListOpened());
		eventButton(busca, "form.remessas.button.gravadas", new ListRecord());
		add(busca, BorderLayout.NORTH);
		add(table, BorderLayout.CENTER);

		JPanel acoes = new JPanel(new MigLayout("fillx", "[grow][][]"));
		acoes.add(descricao, "growx");
		button(acoes, "form.remessas.button.editar", new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// With no row selected the click does nothing.
				if (table.getSelected() != null) {
					EventManager.fire(table.getSelected(), new AnnotationLiteral<EditRequired>() {
					});
				}
			}
		});
		button(acoes, "form.remessas.button.gravar", new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				Remessa selecionada = table.getSelected();
				if (selecionada != null) {
					try {
						// StatusChanged is fired only if gravar returns normally. A SIAIException
						// goes to ExceptionHandler and no event follows.
						Beans.getReference(RemessaBC.class).gravar(selecionada);
						EventManager.fire(selecionada, new AnnotationLiteral<StatusChanged>() {
						});
					} catch (SIAIException ex) {
						ExceptionHandler.handle(ex);
					}
				}
			}
		});
		add(acoes, BorderLayout.SOUTH);

		// No close operation is set, so the JDialog default hides the window. This listener
		// additionally fires WindowClosed with the form.
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				EventManager.fire(ListaRemessasForm.this, new AnnotationLiteral<WindowClosed>() {
				});
			}
		});
	}

	private void button(JPanel panel, String key, ActionListener listener) {
		JButton button = new JButton(bundleMessages.getString(key));
		button.addActionListener(listener);
		panel.add(button);
	}

	/** Botão que dispara o evento dado (os filtros da lista). */
	private void eventButton(JPanel panel, String key, final Object event) {
		button(panel, key, new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				EventManager.fire(event);
			}
		});
	}

	public void showRemessas(List<Remessa> remessas) {
		// Replaces the table rows with the given list.
		table.setRows(remessas);
	}

	public void setRemessasListDescriptionText(String texto) {
		descricao.setText(texto);
	}
}
