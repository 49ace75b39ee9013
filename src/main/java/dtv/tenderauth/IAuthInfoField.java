package dtv.tenderauth;

import dtv.i18n.IFormattable;

/**
 * An IAuthInfoField describes a single field of info with a label and a value.
 */
public interface IAuthInfoField {
  /**
   * Gets the key for this field.
   *
   * @return this field's key
   */
  String getFieldKey();

  /**
   * Gets the label for this field.
   *
   * @return this field's label
   */
  IFormattable getLabel();

  /**
   * Gets the value for this field.
   *
   * @return this field's value
   */
  IFormattable getValue();
}
