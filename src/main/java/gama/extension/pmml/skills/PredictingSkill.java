/*
 * Keeps loaded PMML evaluators under caller-chosen names and runs the shared prediction operators
 * on one of them. Each action reads its parameters from the scope: evaluator_name picks the entry,
 * evaluator_file gives the file to load, and arguments gives the input values. loadEvaluator must
 * have run for a name before any other action uses that name.
 */
package gama.extension.pmml.skills;

import gama.core.runtime.IScope;
import gama.core.runtime.exceptions.GamaRuntimeException;
import gama.core.util.GamaMap;
import gama.core.util.IMap;
import gama.core.util.file.GamaFile;
import gama.extension.pmml.types.PMMLEvaluator;

import java.util.List;

/**
 * 
 * gama.extension.pmml - PredictingSkill, the predicting skill
 * 
 */
public class PredictingSkill {
	/**
	 * Belongs to one skill instance; loading again under the same name replaces the earlier
	 * evaluator.
	 */
	private final IMap<String, PMMLEvaluator> models = new GamaMap<>();

	public IMap<String, PMMLEvaluator> getAllLoadedModels() { return models; }

	/**
	 * Throws instead of returning null, so every action on an unknown name fails with that name in
	 * the message.
	 */
	private PMMLEvaluator model(final IScope scope) {
		String name = (String) scope.getArg("evaluator_name");
		PMMLEvaluator model = models.get(name);
		if ( model == null ) { throw new GamaRuntimeException("No evaluator loaded under the name " + name); }
		return model;
	}

	public Boolean loadEvaluator(final IScope scope) {
		String path = ((GamaFile) scope.getArg("evaluator_file")).path();
		models.put((String) scope.getArg("evaluator_name"), new PMMLEvaluator(PredictionOperators.loadEvaluator(scope, path)));
		return true;
	}

	public List<String> getInputFieldNames(final IScope scope) {
		return PredictionOperators.getInputFieldNames(scope, model(scope));
	}

	public List<String> getTargetFieldNames(final IScope scope) {
		return PredictionOperators.getTargetFieldNames(scope, model(scope));
	}

	public List<String> getOutputFieldNames(final IScope scope) {
		return PredictionOperators.getOutputFieldNames(scope, model(scope));
	}

	public Boolean verifyEvaluator(final IScope scope) {
		return PredictionOperators.verifyEvaluator(scope, model(scope));
	}

	public IMap evaluateEvaluator(final IScope scope) {
		IMap values = (IMap) scope.getArg("arguments");
		// With no arguments in the scope an empty map is used, so each input field is prepared
		// from null and the prediction can come out null.
		return PredictionOperators.evaluateEvaluator(scope, model(scope), values == null ? new GamaMap<>() : values);
	}
}
