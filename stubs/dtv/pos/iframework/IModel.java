// Stand-in for the host point-of-sale framework's IModel, for this project; it has no members the project calls.
package dtv.pos.iframework;

public interface IModel {
}
