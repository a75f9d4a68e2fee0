/*
 * Lookup table entity with no members of its own; code, description, id and equality all come from
 * Tipo.
 */
package br.gov.rn.tce.siai.dp.coleta.domain;

import javax.persistence.Entity;

import org.simpleframework.xml.Root;

@Entity
@Root(strict = false)
public class SituacaoFuncional extends Tipo {
}
