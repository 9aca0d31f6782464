/*
 * Registers a GAML type named evaluator over the PMMLEvaluator wrapper, and converts existing
 * wrappers, raw jpmml Evaluator objects, or strings passed to PredictionOperators.loadEvaluator
 * into that wrapper.
 */
package gama.extension.pmml.types;

import gama.annotations.precompiler.GamlAnnotations;
import gama.core.runtime.IScope;
import gama.core.runtime.exceptions.GamaRuntimeException;
import gama.extension.pmml.skills.PredictionOperators;
import gama.gaml.types.GamaType;

import org.jpmml.evaluator.Evaluator;

/**
 * 
 * gama.extension.pmml - PMMLEvaluatorType type
 * 
 */
@GamlAnnotations.type (
		name = "evaluator",
		id = PMMLEvaluatorType.id,
		wraps = {PMMLEvaluator.class},
		concept = { "type", "pmml" })
public class PMMLEvaluatorType extends GamaType<PMMLEvaluator> {
	// Type id, also passed to _type when GamlAdditions registers this type.
	public final static int id = 4532286;

	// The default value of an evaluator variable is null.
	@Override
	public PMMLEvaluator getDefault() { return null; }

	public boolean canCastToConst() { return true; }
	
	/**
	 * Accepts an existing wrapper, a raw jpmml evaluator, or a path to a PMML file to load.
	 */
	@Override
	public PMMLEvaluator cast(final IScope scope, final Object obj, final Object param, final boolean copy) throws GamaRuntimeException {
		// An existing wrapper is returned as the same instance; the copy flag is not consulted.
		if ( obj instanceof PMMLEvaluator ) { return (PMMLEvaluator) obj; }
		// A bare jpmml Evaluator gets a new wrapper around it.
		if ( obj instanceof Evaluator ) { return new PMMLEvaluator( (Evaluator) obj); }
		if ( obj instanceof String ) { return new PMMLEvaluator( PredictionOperators.loadEvaluator(scope, (String) obj) ); }
		// Any other input, including null, casts to null.
		return null;
	}
}
