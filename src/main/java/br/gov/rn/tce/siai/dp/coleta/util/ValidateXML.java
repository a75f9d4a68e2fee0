/*
 * Checks remittance XML files without throwing: every problem becomes a Message whose text comes
 * from the messages bundle, formatted by MessageFormat. validate runs the file against a classpath
 * XSD and collects validator errors. validateUnidadeGestoraXML parses the file into a DOM, maps
 * its root element to a TipoRemessa code, and compares that code and the orgao code with the
 * expected ones. An empty list means the file passed.
 */
package br.gov.rn.tce.siai.dp.coleta.util;

import br.gov.frameworkdemoiselle.message.*;
import br.gov.rn.tce.siai.dp.coleta.domain.TipoRemessa;
import br.gov.rn.tce.siai.dp.coleta.factory.ResourceBundleFactory;

import java.io.File;
import java.text.MessageFormat;
import java.util.*;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.*;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/** Validação dos XML de remessa: layout (XSD) e unidade gestora. */
public class ValidateXML {

	public static final String SCHEMA_FOLHA_PAGAMENTO = "xsd/folhaPagamento.xsd";

	public static final String SCHEMA_QUADRO_FUNCIONAL = "xsd/quadroFuncional.xsd";

	/** Uma mensagem por erro de layout. */
	public static List<Message> validate(String filePath, String schema) {
		final List<Message> messages = new ArrayList<Message>();
		try {
			Validator validator = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI)
					.newSchema(ValidateXML.class.getClassLoader().getResource(schema)).newValidator();
			// Only error is overridden. Warnings keep DefaultHandler's empty handling, and fatal
			// errors are thrown by DefaultHandler, ending validation in the catch below.
			validator.setErrorHandler(new DefaultHandler() {
				public void error(SAXParseException e) {
					messages.add(mensagem("xml.erro.linha", e.getLineNumber(), e.getMessage()));
				}
			});
			validator.validate(new StreamSource(new File(filePath)));
		} catch (SAXParseException e) {
			messages.add(mensagem("xml.erro.linha", e.getLineNumber(), e.getMessage()));
		} catch (Exception e) {
			messages.add(mensagem("xml.erro.leitura", filePath));
		}
		return messages;
	}

	/** Confere o tipo (elemento raiz) e o código do órgão do XML. */
	public static List<Message> validateUnidadeGestoraXML(String filePath, Long tipo, String codigoOrgao) {
		List<Message> messages = new ArrayList<Message>();
		try {
			Document doc = ler(filePath);
			// An unknown root gives null, which never equals tipo, so the expected type is then
			// also reported. The message uses the description of the TipoRemessa whose code is
			// tipo.
			if (!tipo.equals(getTipo(doc))) {
				for (TipoRemessa t : TipoRemessa.values()) {
					if (t.getCodigo().equals(tipo)) {
						messages.add(mensagem("xml.erro.tipo", t.getDescricao()));
					}
				}
			}
			// Text of the first orgao/codigo element under the root, trimmed before the exact
			// comparison with codigoOrgao.
			String orgao = XPathFactory.newInstance().newXPath().evaluate("/*/orgao/codigo", doc).trim();
			if (!orgao.equals(codigoOrgao)) {
				messages.add(mensagem("xml.erro.orgao", orgao, codigoOrgao));
			}
		} catch (Exception e) {
			messages.add(mensagem("xml.erro.leitura", filePath));
		}
		return messages;
	}

	/** Código do TipoRemessa pelo elemento raiz (null se nenhum). */
	public static Long getTipo(String filePath) throws Exception {
		return getTipo(ler(filePath));
	}

	private static Long getTipo(Document doc) {
		String raiz = doc.getDocumentElement().getNodeName();
		if ("quadroFuncional".equals(raiz)) {
			return TipoRemessa.QUADRO_FUNCIONAL.getCodigo();
		}
		// Example: root quadroFuncional gives the QUADRO_FUNCIONAL code, root remessa gives the
		// FOLHA_PAGAMENTO code, and any other root gives null.
		return "remessa".equals(raiz) ? TipoRemessa.FOLHA_PAGAMENTO.getCodigo() : null;
	}

	private static Document ler(String filePath) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(filePath));
	}

	private static Message mensagem(String key, Object... args) {
		// The key's pattern is filled in order: args[0] goes to {0}, args[1] to {1}.
		return new DefaultMessage(MessageFormat.format(ResourceBundleFactory.getMessagesBundle().getString(key), args));
	}
}
