// Stand-in for the host point-of-sale framework's IFormattable, for this project; it has no members the project calls.
package dtv.i18n;

public interface IFormattable {
}
