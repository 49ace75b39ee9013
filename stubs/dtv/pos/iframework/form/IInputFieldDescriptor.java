// Stand-in for the host point-of-sale framework's IInputFieldDescriptor, for this project; it has no members the project calls.
package dtv.pos.iframework.form;

public interface IInputFieldDescriptor {
}
