// Stand-in for the host point-of-sale framework's IValidationResult, for this project; it has no members the project calls.
package dtv.pos.iframework.validation;

public interface IValidationResult {
}
