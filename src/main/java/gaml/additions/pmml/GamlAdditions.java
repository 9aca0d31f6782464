/*
 * Registers the PMML extension with GAML: the evaluator type, a models variable on the predicting
 * skill, six operators that forward to static PredictionOperators methods, six actions that
 * forward to PredictingSkill instance methods, and the predicting skill itself. initialize
 * performs these registrations in that sequence. Each operator and action is given both a
 * reflected Method and a lambda that calls the same method directly.
 */
package gaml.additions.pmml;

import gama.core.util.IMap;
import gama.extension.pmml.skills.PredictingSkill;
import gama.extension.pmml.skills.PredictionOperators;
import gama.extension.pmml.types.PMMLEvaluator;
import gama.extension.pmml.types.PMMLEvaluatorType;
import gama.gaml.compilation.AbstractGamlAdditions;
import gama.gaml.compilation.GamaHelper;
import gama.gaml.compilation.IGamlAdditions;
import gama.gaml.types.IType;

import org.jpmml.evaluator.Evaluator;

/**
 * 
 * Class gaml.additions.pmml.GamlAdditions. 
 * 
 */
public class GamlAdditions extends AbstractGamlAdditions {
	
	/**
	 * Throws NoSuchMethodException if any getMethod signature below stops matching
	 * PredictionOperators or PredictingSkill.
	 */
	public void initialize() throws SecurityException, NoSuchMethodException {
		initializeType();
		initializeVars();
		initializeOperator();
		initializeAction();
		initializeSkill();
	}
	
	public void initializeType() {
		// Uses PMMLEvaluatorType.id, so this registration and the type annotation share one id,
		// and binds the name to the PMMLEvaluator class.
		_type("evaluator", new PMMLEvaluatorType(), PMMLEvaluatorType.id, 104, PMMLEvaluator.class);
	}
	
	public void initializeVars() {
		// Only a getter is supplied, because both the setter and initializer slots are null; it
		// reads getAllLoadedModels from the agent's skill instance.
		_var(PredictingSkill.class, desc(5, S("type","5","name","models")), (scope, agent, skill, param) -> {
			// When no skill instance is given, the models value is null.
			return skill == null ? null : ((PredictingSkill) skill).getAllLoadedModels();
		}, null, null);
	}
	
	public void initializeOperator() throws SecurityException, NoSuchMethodException {

		// Each operator lambda casts args in declaration order and calls the static method
		// directly, so the cast types must stay in step with the getMethod parameter list.
		_operator(S("get_output_field_names"), PredictionOperators.class.getMethod("getOutputFieldNames", SC, PMMLEvaluator.class), 
			null, AI, LI, false, -13, -13, -13, -13, (scope, args) -> {
				return PredictionOperators.getOutputFieldNames(scope, (PMMLEvaluator) args[0]);
			}, false);
		_operator(S("get_input_field_names"), PredictionOperators.class.getMethod("getInputFieldNames", SC, PMMLEvaluator.class), 
				null, AI, LI, false, -13, -13, -13, -13, (scope, args) -> {
					return PredictionOperators.getInputFieldNames(scope, (PMMLEvaluator) args[0]);
				}, false);
		_operator(S("get_target_field_names"), PredictionOperators.class.getMethod("getTargetFieldNames", SC, PMMLEvaluator.class), 
				null, AI, LI, false, -13, -13, -13, -13, (scope, args) -> {
					return PredictionOperators.getTargetFieldNames(scope, (PMMLEvaluator) args[0]);
				}, false);
		// args[0] is the evaluator and args[1] is the IMap of inputs; the declared return type is
		// also a map.
		_operator(S("evaluate"), PredictionOperators.class.getMethod("evaluateEvaluator", SC, PMMLEvaluator.class, GM), 
				null, AI, GM, false, -13, -13, -13, -13, (scope, args) -> {
					return PredictionOperators.evaluateEvaluator(scope, (PMMLEvaluator) args[0], (IMap) args[1]);
				}, false);
		// Unlike the other operators, this one returns the raw jpmml Evaluator rather than the
		// wrapper; the evaluator type's cast wraps such a value when it is converted.
		_operator(S("load_eval_prediction"), PredictionOperators.class.getMethod("loadEvaluator", SC, S), 
				null, AI, Evaluator.class, false, -13, -13, -13, -13, (scope, args) -> {
					return PredictionOperators.loadEvaluator(scope, ((String) args[0]));
				}, false);
		// The result is declared as a boolean.
		_operator(S("verify_evaluator"), PredictionOperators.class.getMethod("verifyEvaluator", SC, PMMLEvaluator.class), 
				null, AI, B, false, -13, -13, -13, -13, (scope, args) -> {
					return PredictionOperators.verifyEvaluator(scope, (PMMLEvaluator) args[0]);
				}, false);
	}
	
	public void initializeAction() throws SecurityException, NoSuchMethodException {
		// Each action lambda ignores param and passes only the scope to the skill method, so
		// arguments such as evaluator_name reach PredictingSkill only through the scope.
		_action(new GamaHelper("get_target_field_names", PredictingSkill.class, (scope, agent, skill, param) -> {
			return ((PredictingSkill) skill).getTargetFieldNames(scope);
		}) , desc("primitive", new IGamlAdditions.Children(_arg("evaluator_name", IType.STRING, true)), S("name", "get_target_field_names", "type", Ti(LI), "virtual", "false")), PredictingSkill.class.getMethod("getTargetFieldNames", SC));
		_action(new GamaHelper("get_output_field_names", PredictingSkill.class, (scope, agent, skill, param) -> {
			return ((PredictingSkill) skill).getOutputFieldNames(scope);
		}) , desc("primitive", new IGamlAdditions.Children(_arg("evaluator_name", IType.STRING, true)), S("name", "get_output_field_names", "type", Ti(LI), "virtual", "false")), PredictingSkill.class.getMethod("getOutputFieldNames", SC));
		_action(new GamaHelper("verify_evaluator", PredictingSkill.class, (scope, agent, skill, param) -> {
			return ((PredictingSkill) skill).verifyEvaluator(scope);
		}) , desc("primitive", new IGamlAdditions.Children(_arg("evaluator_name", IType.STRING, true)), S("name", "verify_evaluator", "type", Ti(B), "virtual", "false")), PredictingSkill.class.getMethod("verifyEvaluator", SC));
		_action(new GamaHelper("get_input_field_names", PredictingSkill.class, (scope, agent, skill, param) -> {
			return ((PredictingSkill) skill).getInputFieldNames(scope);
		}) , desc("primitive", new IGamlAdditions.Children(_arg("evaluator_name", IType.STRING, true)), S("name", "get_input_field_names", "type", Ti(LI), "virtual", "false")), PredictingSkill.class.getMethod("getInputFieldNames", SC));
		// Declares two required arguments, a name and a file, and a boolean result.
		_action(new GamaHelper("load_evaluator", PredictingSkill.class, (scope, agent, skill, param) -> {
			return ((PredictingSkill) skill).loadEvaluator(scope);
		}) , desc("primitive", new IGamlAdditions.Children(_arg("evaluator_name", IType.STRING, true), _arg("evaluator_file", IType.FILE, true)), S("name", "load_evaluator", "type", Ti(B), "virtual", "false")), PredictingSkill.class.getMethod("loadEvaluator", SC));
		// The arguments map is the only optional argument among all these actions, and the result
		// is declared as a map.
		_action(new GamaHelper("evaluate", PredictingSkill.class, (scope, agent, skill, param) -> {
			return ((PredictingSkill) skill).evaluateEvaluator(scope);
		}) , desc("primitive", new IGamlAdditions.Children(_arg("evaluator_name", IType.STRING, true), _arg("arguments", IType.MAP, false)), S("name", "evaluate", "type", Ti(GM), "virtual", "false")), PredictingSkill.class.getMethod("evaluateEvaluator", SC));
	}
	
	public void initializeSkill() {
		// Binds the name predicting to PredictingSkill, the class that the models variable and the
		// actions above are attached to.
		_skill("predicting", PredictingSkill.class, AS);
	}
}
