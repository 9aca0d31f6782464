/*
 * Wraps the JPMML evaluator library: loads a PMML file into an Evaluator, verifies it, lists its
 * input, target and output field names, and evaluates it on a map of values. Every method except
 * loadEvaluator takes the PMMLEvaluator wrapper and works on the Evaluator inside it.
 */
package gama.extension.pmml.skills;

import gama.core.runtime.IScope;
import gama.core.runtime.exceptions.GamaRuntimeException;
import gama.core.util.GamaMap;
import gama.core.util.IMap;
import gama.extension.pmml.types.PMMLEvaluator;

import java.io.File;
import java.util.*;
import java.util.stream.Collectors;

import org.jpmml.evaluator.*;

/**
 * 
 * gama.extension.pmml - PredictionOperators, the PMML operators
 * 
 */
public class PredictionOperators {

	public static Evaluator loadEvaluator(final IScope scope, final String path) {
		try {
			// Any failure while reading or building, a missing file included, becomes a
			// GamaRuntimeException that names the path.
			return new LoadingModelEvaluatorBuilder().load(new File(path)).build();
		} catch ( Exception e ) {
			throw new GamaRuntimeException("Cannot load the PMML file " + path + ": " + e.getMessage());
		}
	}

	public static Boolean verifyEvaluator(final IScope scope, final PMMLEvaluator evaluator) {
		try {
			// verify() checks the model against the verification records in the file; a mismatch
			// surfaces as EvaluationException and is reported as false, while other exceptions
			// pass through.
			evaluator.getEvaluator().verify();
			return true;
		} catch ( EvaluationException e ) {
			return false;
		}
	}

	public static List<String> getInputFieldNames(final IScope scope, final PMMLEvaluator evaluator) {
		return names(evaluator.getEvaluator().getInputFields());
	}

	public static List<String> getTargetFieldNames(final IScope scope, final PMMLEvaluator evaluator) {
		return names(evaluator.getEvaluator().getTargetFields());
	}

	public static List<String> getOutputFieldNames(final IScope scope, final PMMLEvaluator evaluator) {
		return names(evaluator.getEvaluator().getOutputFields());
	}

	private static List<String> names(final List<? extends ModelField> fields) {
		// Keeps the evaluator's field order, so the fixture model gives x then z.
		return fields.stream().map(ModelField::getName).collect(Collectors.toList());
	}

	public static IMap evaluateEvaluator(final IScope scope, final PMMLEvaluator evaluator, final IMap values) {
		Map<String, FieldValue> arguments = new LinkedHashMap<>();
		// Only the model's input fields are read from values, so extra keys are ignored and a
		// missing key is prepared from null.
		for ( InputField field : evaluator.getEvaluator().getInputFields() ) {
			arguments.put(field.getName(), field.prepare(values.get(field.getName())));
		}
		IMap result = new GamaMap<>();
		// decodeAll turns result values into plain Java values for both target and output fields;
		// with x=2 and z=1 the fixture gives y=9.0 and p=9.0.
		result.putAll(EvaluatorUtil.decodeAll(evaluator.getEvaluator().evaluate(arguments)));
		return result;
	}
}
