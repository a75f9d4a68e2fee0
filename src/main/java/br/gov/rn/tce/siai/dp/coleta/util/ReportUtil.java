/*
 * Fills JasperReports templates and shows the result in a modal viewer dialog or writes it out as
 * a PDF file. The openReport overloads take a template stream with a JDBC connection or a data
 * source. Another overload loads the template by classpath path and delegates. createPDF fills a
 * classpath template and exports it.
 */
package br.gov.rn.tce.siai.dp.coleta.util;

import br.gov.rn.tce.siai.dp.coleta.configuration.InternalConfiguration;
import br.gov.rn.tce.siai.dp.coleta.factory.ResourceBundleFactory;

import java.awt.BorderLayout;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.JDialog;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.export.JRPdfExporter;
import net.sf.jasperreports.engine.export.JRPdfExporterParameter;
import net.sf.jasperreports.swing.JRViewer;

public class ReportUtil {

	/**
	 * Loaded once when the class initializes and shared by every dialog for the window icon.
	 */
	private static ResourceBundle bundleImages = ResourceBundleFactory.getImagesBundle();

	public static void openReport(final String titulo, final InputStream inputStream, final Map<String, Object> parametros, final Connection conexao) throws JRException {
		JasperPrint print = JasperFillManager.fillReport(inputStream, parametros, conexao);
		viewReportDialog(titulo, print);
	}

	public static void openReport(final String titulo, final InputStream inputStream, final Map<String, Object> parametros, final JRDataSource datasource) throws JRException {
		JasperPrint print = JasperFillManager.fillReport(inputStream, parametros, datasource);
		viewReportDialog(titulo, print);
	}

	public static void openReport(final String titulo, final String arquivoJasper, final Map<String, Object> parametros, final JRDataSource datasource) throws JRException, IOException {
		// The template is looked up through the class loader by path; the try block closes the
		// stream once filling and display have finished.
		try (InputStream inputStream = IconUtil.class.getClassLoader().getResourceAsStream(arquivoJasper)) {
			openReport(titulo, inputStream, parametros, datasource);
		}
	}

	private static void viewReportDialog(final String titulo, final JasperPrint print) {
		JRViewer viewer = new JRViewer(print);
		JDialog janelaRelatorio = new JDialog();
		janelaRelatorio.setTitle(titulo);
		janelaRelatorio.setIconImage(IconUtil.getImage(bundleImages.getString("icon.application")));
		janelaRelatorio.setLayout(new BorderLayout());
		// The size comes from the internal configuration; pack applies it before the dialog is
		// centered, so centering uses the final size.
		janelaRelatorio.setPreferredSize(InternalConfiguration.getJRViewerDimension());
		janelaRelatorio.setResizable(true);
		janelaRelatorio.setModal(true);
		// "Center" is the BorderLayout center region, so the viewer fills the dialog.
		janelaRelatorio.add(viewer,"Center");
		janelaRelatorio.pack();
		SwingUtil.center(janelaRelatorio);
		janelaRelatorio.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		// Because the dialog is modal, this call blocks until the user closes it, and the dialog
		// is then disposed.
		janelaRelatorio.setVisible(true);
	}	

	public static void createPDF(final String filePath, final String jasper, final Map<String, Object> parametros, final JRDataSource datasource) throws JRException, IOException {
		final JasperPrint print;
		// The template stream is closed as soon as filling ends, before any export work starts.
		try (InputStream inputStream = IconUtil.class.getClassLoader().getResourceAsStream(jasper)) {
			print = JasperFillManager.fillReport(inputStream, parametros, datasource);
		}
		// The PDF is exported into memory first; the file is opened only after export succeeds, so
		// a failed export never creates or truncates the target file.
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		export(print, outputStream);
		File file = new File(filePath);
		try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
			outputStream.writeTo(fileOutputStream);
		}
		outputStream.close();
	}
	
	/**
	 * Writes the filled report as PDF into the given in-memory stream, with bookmarks and no page
	 * margins.
	 */
	private static void export(final JasperPrint print, final ByteArrayOutputStream outputStream) throws JRException {
		JRPdfExporter exporterPDF = new JRPdfExporter();
		exporterPDF.setParameter(JRPdfExporterParameter.JASPER_PRINT, print);
		exporterPDF.setParameter(JRPdfExporterParameter.OUTPUT_STREAM, outputStream);
		exporterPDF.setParameter(JRPdfExporterParameter.IS_CREATING_BATCH_MODE_BOOKMARKS, Boolean.TRUE); // Allow Bookmarks to be visible in The Acrobat Reader
		exporterPDF.setParameter(JRPdfExporterParameter.IGNORE_PAGE_MARGINS, Boolean.TRUE); // elimina margens
		exporterPDF.exportReport();
	}

}
