/*
 * Business rules for the remessas of the logged unit's organ: saving, moving an open remessa to
 * GRAVADA, text search over displayed fields, importing an XML file into a new open remessa, and
 * writing a remessa as XML packed into a .ddp ZIP. Validation and generation share the
 * MessageContext and clear it before adding errors. Imported type references are swapped for
 * stored rows through tipo, so the type tables must already hold those codes. The organ always
 * comes from the credentials' configuration.
 */
package br.gov.rn.tce.siai.dp.coleta.business;

import br.gov.frameworkdemoiselle.annotation.Name;
import br.gov.frameworkdemoiselle.message.Message;
import br.gov.frameworkdemoiselle.message.MessageContext;
import br.gov.frameworkdemoiselle.stereotype.BusinessController;
import br.gov.frameworkdemoiselle.template.DelegateCrud;
import br.gov.frameworkdemoiselle.transaction.Transactional;
import br.gov.frameworkdemoiselle.util.ResourceBundle;
import br.gov.rn.tce.siai.dp.coleta.domain.*;
import br.gov.rn.tce.siai.dp.coleta.exception.SIAIBusinessException;
import br.gov.rn.tce.siai.dp.coleta.exception.SIAIException;
import br.gov.rn.tce.siai.dp.coleta.persistence.RemessaDAO;
import br.gov.rn.tce.siai.dp.coleta.persistence.TipoDAO;
import br.gov.rn.tce.siai.dp.coleta.security.Credenciais;
import br.gov.rn.tce.siai.dp.coleta.util.DateFormatTransformer;
import br.gov.rn.tce.siai.dp.coleta.util.ValidateXML;

import java.io.*;
import java.nio.file.Files;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.inject.Inject;

import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.strategy.TreeStrategy;
import org.simpleframework.xml.strategy.Type;
import org.simpleframework.xml.stream.NodeMap;
import org.simpleframework.xml.transform.RegistryMatcher;

@BusinessController
public class RemessaBC extends DelegateCrud<Remessa, Long, RemessaDAO> {

	/**
	 * Supplies the organ through getOrgao; its configuration must be set before importing or
	 * validating.
	 */
	@Inject
	private Credenciais credenciais;

	@Inject
	private TipoDAO tipoDAO;

	@Inject
	private MessageContext messageContext;

	@Inject
	@Name("messages")
	private ResourceBundle bundle;

	@Transactional
	public Remessa salvar(Remessa remessa) {
		// isNew decides insert versus update; the same instance is returned.
		if (remessa.isNew()) {
			insert(remessa);
		} else {
			update(remessa);
		}
		return remessa;
	}

	@Override
	@Transactional
	public void delete(Long id) {
		// Runs the inherited delete inside a transaction.
		super.delete(id);
	}

	@Transactional
	public void gravar(Remessa remessa) {
		// Reloads by id so the state check uses the stored situation rather than the caller's
		// copy; any situation other than ABERTA fails with that situation in the message.
		Remessa r = load(remessa.getId());
		if (r.getSituacao() != SituacaoRemessa.ABERTA) {
			throw new SIAIBusinessException(bundle.getString("remessa.gravar.situacao", r.getSituacao()));
		}
		r.setSituacao(SituacaoRemessa.GRAVADA);
		update(r);
		// Mirrors the change on the caller's object, which is not the managed instance that update
		// saved.
		remessa.setSituacao(SituacaoRemessa.GRAVADA);
	}

	/** Remessas do órgão cujo ano, mês (nome), tipo ou situação contém o texto. */
	public List<Remessa> buscarRemessasComTexto(Long orgaoId, String texto) {
		// Null text becomes empty, and every string contains the empty string, so null or blank
		// text returns all the organ's remessas; e.g. " ABC " is trimmed and lowered to "abc"
		// before matching.
		String t = texto == null ? "" : texto.trim().toLowerCase();
		List<Remessa> result = new ArrayList<Remessa>();
		for (Remessa r : buscarRemessasTodas(orgaoId)) {
			// The fields are joined with spaces, so a term crossing two fields, such as the end of
			// the month name plus the start of the type description, also matches.
			String campos = r.getAno() + " " + Mes.nome(r.getMes()) + " "
					+ r.getTipoRemessa().getDescricao() + " " + r.getSituacao().getDescricao();
			if (campos.toLowerCase().contains(t)) {
				result.add(r);
			}
		}
		return result;
	}

	public List<Remessa> buscarRemessasTodas(Long orgaoId) {
		// Passes null as the situation filter, unlike the two lists below.
		return getDelegate().buscarPorOrgao(orgaoId, null);
	}

	public List<Remessa> buscarRemessasAbertas(Long orgaoId) {
		return getDelegate().buscarPorOrgao(orgaoId, SituacaoRemessa.ABERTA);
	}

	public List<Remessa> buscarRemessasGravadas(Long orgaoId) {
		return getDelegate().buscarPorOrgao(orgaoId, SituacaoRemessa.GRAVADA);
	}

	/** Nova remessa aberta da unidade gerenciada; erros de layout ou de unidade vão para o MessageContext. */
	@Transactional
	public Remessa importarDadosRemessaXML(File file) {
		// A read failure leaves tipo null; validation then uses the payroll code, and its errors
		// stop the import.
		Long tipo = null;
		try {
			tipo = ValidateXML.getTipo(file.getAbsolutePath());
		} catch (Exception e) {
			// arquivo ilegível: a validação abaixo informa
		}
		if (!validarAquivoXML(file, tipo == null ? TipoRemessa.FOLHA_PAGAMENTO.getCodigo() : tipo)) {
			// Null means the messages now in MessageContext explain the failure.
			return null;
		}
		RegistryMatcher matcher = new RegistryMatcher();
		matcher.bind(Date.class, new DateFormatTransformer(new SimpleDateFormat("yyyy-MM-dd")));
		Remessa remessa;
		try {
			// The QUADRO_FUNCIONAL code reads a QuadroFuncional subclass; any other code,
			// including null, reads a plain Remessa. Parse errors become a business exception
			// carrying the parser message.
			remessa = new Persister(matcher).read(
					TipoRemessa.QUADRO_FUNCIONAL.getCodigo().equals(tipo) ? QuadroFuncional.class : Remessa.class, file);
		} catch (Exception e) {
			throw new SIAIBusinessException(e.getMessage());
		}
		// Organ and situation from the file are overwritten: an import always belongs to the
		// current unit and starts as ABERTA.
		remessa.setOrgao(getOrgao());
		remessa.setSituacao(SituacaoRemessa.ABERTA);
		// Each child gets its back-reference to the parent, and each parsed type value is replaced
		// by the stored row with the same code; an unknown code aborts the whole transactional
		// import.
		for (FolhaPagamento folha : remessa.getFolhas()) {
			folha.setRemessa(remessa);
			folha.setTipoFolha(tipo(folha.getTipoFolha()));
		}
		if (remessa instanceof QuadroFuncional) {
			for (Servidor s : ((QuadroFuncional) remessa).getServidores()) {
				s.setQuadroFuncional((QuadroFuncional) remessa);
				s.setRegimeJuridico(tipo(s.getRegimeJuridico()));
				s.setFormaIngresso(tipo(s.getFormaIngresso()));
				s.setSituacaoFuncional(tipo(s.getSituacaoFuncional()));
				s.setTipoVinculo(tipo(s.getTipoVinculo()));
				// Personal data is optional; when present, its bank, marital status and schooling
				// are resolved the same way.
				DadosPessoais d = s.getDadosPessoais();
				if (d != null) {
					d.setBanco(tipo(d.getBanco()));
					d.setEstadoCivil(tipo(d.getEstadoCivil()));
					d.setEscolaridade(tipo(d.getEscolaridade()));
				}
				for (Vinculo v : s.getVinculos()) {
					v.setServidor(s);
					v.setTipoVinculo(tipo(v.getTipoVinculo()));
				}
			}
		}
		// insert runs only after every lookup has passed, so a failed lookup leaves nothing
		// inserted.
		insert(remessa);
		return remessa;
	}

	/** Escreve o XML da remessa na pasta e o converte no arquivo de envio (.ddp). */
	public void gerarArquivoRemessa(Remessa remessa, String dir, RegistryMatcher matcher) {
		// Clears earlier messages from the shared MessageContext.
		messageContext.clear();
		File xml = new File(dir, getNomeArquivo(remessa) + ".xml");
		// sem o atributo "class" que o Simple põe nas listas (PersistentBag do Hibernate)
		TreeStrategy semClasse = new TreeStrategy() {
			@Override
			@SuppressWarnings("rawtypes")
			public boolean write(Type type, Object value, NodeMap node, Map map) {
				return false;
			}
		};
		try {
			new Persister(semClasse, matcher).write(remessa, xml);
		} catch (Exception e) {
			// The partial XML is removed before the failure is reported.
			xml.delete();
			throw new SIAIException(bundle.getString("remessa.erro.gerar", e.getMessage()));
		}
		// true deletes the XML once it is zipped, leaving only the .ddp in dir.
		converterXMLParaDDP(xml, dir, true);
	}

	/** Layout (XSD do tipo) e unidade gestora; os erros vão para o MessageContext. */
	public boolean validarAquivoXML(File xml, Long tipo) {
		messageContext.clear();
		String path = xml.getAbsolutePath();
		// Only the payroll type code selects the payroll schema; any other value, including null,
		// uses the QUADRO_FUNCIONAL schema.
		List<Message> messages = ValidateXML.validate(path, TipoRemessa.FOLHA_PAGAMENTO.getCodigo().equals(tipo)
				? ValidateXML.SCHEMA_FOLHA_PAGAMENTO : ValidateXML.SCHEMA_QUADRO_FUNCIONAL);
		// Both error lists are merged; the file passes only if neither the schema nor the unit
		// check reports anything.
		messages.addAll(ValidateXML.validateUnidadeGestoraXML(path, tipo, getOrgao().getCodigo()));
		for (Message m : messages) {
			messageContext.add(m);
		}
		return messages.isEmpty();
	}

	/** Grava dir/&lt;nome do xml&gt;.ddp, um ZIP com o XML. */
	public void converterXMLParaDDP(File xml, String dir, boolean deleteXml) {
		// Drops only the last extension: a.b.xml gives a.b, and a name without a dot is kept
		// whole.
		String nome = xml.getName().replaceFirst("\\.[^.]*$", "");
		// try-with-resources closes the ZIP even on failure; an existing .ddp with the same name
		// is overwritten.
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(dir, nome + ".ddp")))) {
			zip.putNextEntry(new ZipEntry(xml.getName()));
			Files.copy(xml.toPath(), zip);
			zip.closeEntry();
		} catch (IOException e) {
			throw new SIAIException(bundle.getString("remessa.erro.ddp", e.getMessage()));
		}
		if (deleteXml) {
			// Deletion happens only after a successful zip, since an IOException leaves the method
			// earlier.
			xml.delete();
		}
	}

	public static String getNomeArquivo(Remessa remessa) {
		// A null month is left out: type code 1, ano 2020 and month 3 give remessa_1_2020_3, and
		// with no month remessa_1_2020.
		return "remessa_" + remessa.getTipoRemessa().getCodigo() + "_" + remessa.getAno()
				+ (remessa.getMes() == null ? "" : "_" + remessa.getMes());
	}

	private Unidade getOrgao() {
		return credenciais.getConfiguracaoUnidadeGestora().getOrgao();
	}

	/** O registro cadastrado com o código lido do XML. */
	@SuppressWarnings("unchecked")
	private <T extends Tipo> T tipo(T lido) {
		// Null stays null, so optional references pass through untouched.
		if (lido == null) {
			return null;
		}
		// The runtime class of the parsed value selects which type table is searched.
		T t = tipoDAO.buscarTipo((Class<T>) lido.getClass(), lido.getCodigo());
		// An unknown code aborts with the class simple name and the code in the message.
		if (t == null) {
			throw new SIAIBusinessException(bundle.getString("remessa.erro.codigo", lido.getClass().getSimpleName(),
					lido.getCodigo()));
		}
		return t;
	}
}
