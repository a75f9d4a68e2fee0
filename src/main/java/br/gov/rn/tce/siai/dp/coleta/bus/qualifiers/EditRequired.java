package br.gov.rn.tce.siai.dp.coleta.bus.qualifiers;

import java.lang.annotation.*;

import javax.inject.Qualifier;

/**
 * 
 * CDI: Qualificador utilizado para capturar o evento EditRequired
 * 
 */

@Qualifier
@Target({ ElementType.FIELD, ElementType.PARAMETER })
@Retention(RetentionPolicy.RUNTIME)
public @interface EditRequired {

}
