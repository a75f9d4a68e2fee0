package br.gov.rn.tce.siai.dp.coleta.bus.events;

/**
 * 
 * CDI: Evento utilizado para abrir o formulario de Atualização do Sistema
 * 
 */

public class ShowUpdateSystem {

}
