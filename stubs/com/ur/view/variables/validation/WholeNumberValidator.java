// Stand-in for the host's qualifier of its whole-number validation strategy.
package com.ur.view.variables.validation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface WholeNumberValidator {
}
