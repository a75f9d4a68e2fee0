package br.gov.rn.tce.siai.dp.coleta.view.window;

import br.gov.frameworkdemoiselle.util.Beans;
import br.gov.rn.tce.siai.dp.coleta.bus.EventManager;
import br.gov.rn.tce.siai.dp.coleta.bus.events.*;
import br.gov.rn.tce.siai.dp.coleta.bus.qualifiers.*;
import br.gov.rn.tce.siai.dp.coleta.business.RemessaBC;
import br.gov.rn.tce.siai.dp.coleta.domain.Mes;
import br.gov.rn.tce.siai.dp.coleta.domain.Remessa;
import br.gov.rn.tce.siai.dp.coleta.exception.ExceptionHandler;
import br.gov.rn.tce.siai.dp.coleta.exception.SIAIException;
import br.gov.rn.tce.siai.dp.coleta.factory.ResourceBundleFactory;
import br.gov.rn.tce.siai.dp.coleta.util.TablesUtil;

import java.awt.BorderLayout;
import java.awt.event.*;
import java.util.*;

import javax.enterprise.util.AnnotationLiteral;
import javax.swing.*;
import javax.swing.table.AbstractTableModel;

import net.miginfocom.swing.MigLayout;

/**
 * Lista das remessas da unidade gestora (Principal > Buscar): busca, filtros, edição e gravação.
 */
public class ListaRemessasForm extends JDialog {

	private final ResourceBundle bundleMessages = ResourceBundleFactory.getMessagesBundle();
	private List<Remessa> remessas = new ArrayList<Remessa>();
	private final JTextField textoBusca = new JTextField();
	private final JLabel descricao = new JLabel();
	private final AbstractTableModel model = new AbstractTableModel() {

		@Override
		public int getRowCount() {
			return remessas.size();
		}

		@Override
		public int getColumnCount() {
			return 7;
		}

		@Override
		public String getColumnName(int column) {
			return TablesUtil.getColumnRemessaTable(column);
		}

		@Override
		public Object getValueAt(int row, int column) {
			Remessa r = remessas.get(row);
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
				return r.getMes() == null || r.getMes() < 1 ? "" : Mes.values()[r.getMes() - 1].toString();
			case 5:
				return r.getAno();
			default:
				return r.getSituacao();
			}
		}
	};
	private final JTable table = new JTable(model);

	public ListaRemessasForm() {
		setTitle(bundleMessages.getString("form.remessas.title"));
		setLayout(new BorderLayout());

		JPanel busca = new JPanel(new MigLayout("fillx", "[grow][][][][]"));
		busca.add(textoBusca, "growx");
		ActionListener buscar = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				EventManager.fire(textoBusca.getText(), new AnnotationLiteral<Searched>() {
				});
			}
		};
		textoBusca.addActionListener(buscar);
		button(busca, "form.remessas.button.buscar", buscar);
		button(busca, "form.remessas.button.todas", new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				EventManager.fire(new ListAll());
			}
		});
		button(busca, "form.remessas.button.abertas", new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				EventManager.fire(new ListOpened());
			}
		});
		button(busca, "form.remessas.button.gravadas", new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				EventManager.fire(new ListRecord());
			}
		});
		add(busca, BorderLayout.NORTH);

		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.setRowHeight(25);
		add(new JScrollPane(table), BorderLayout.CENTER);

		JPanel acoes = new JPanel(new MigLayout("fillx", "[grow][][]"));
		acoes.add(descricao, "growx");
		button(acoes, "form.remessas.button.editar", new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				Remessa selecionada = getSelected();
				if (selecionada != null) {
					EventManager.fire(selecionada, new AnnotationLiteral<EditRequired>() {
					});
				}
			}
		});
		button(acoes, "form.remessas.button.gravar", new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				Remessa selecionada = getSelected();
				if (selecionada != null) {
					try {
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

	private Remessa getSelected() {
		int row = table.getSelectedRow();
		return row < 0 ? null : remessas.get(row);
	}

	public void showRemessas(List<Remessa> remessas) {
		this.remessas = remessas;
		model.fireTableDataChanged();
	}

	public void setRemessasListDescriptionText(String texto) {
		descricao.setText(texto);
	}
}
