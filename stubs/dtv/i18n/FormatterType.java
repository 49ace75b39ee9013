// Stand-in for the host point-of-sale framework's FormatterType, for this project: the formatter an input field uses.
package dtv.i18n;

public enum FormatterType {
    SIMPLE
}
