package gama.extension.pmml.types;

import org.jpmml.evaluator.Evaluator;

/**
 * 
 * gama.extension.pmml - PMMLEvaluator, the value of the evaluator type
 * 
 */
public class PMMLEvaluator {
	private final Evaluator evaluator;

	/**
	 * Wraps the JPMML evaluator as the value of the evaluator type. No other state.
	 */
	public PMMLEvaluator(final Evaluator evaluator) { this.evaluator = evaluator; }

	public Evaluator getEvaluator() { return evaluator; }
}
