/*
 * Business controller bean declaring no fields or methods of its own.
 */
package br.gov.rn.tce.siai.dp.coleta.business;

import br.gov.frameworkdemoiselle.stereotype.BusinessController;

@BusinessController
public class PensionistaBC {
}
