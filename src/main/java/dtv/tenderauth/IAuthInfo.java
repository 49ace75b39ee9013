package dtv.tenderauth;

import dtv.i18n.IFormattable;

/**
 * An IAuthInfo instance provides information to a POS operator so that the UI can display proper information and input
 * fields to convey that request. An optional "type" flag can be set so that additional custom actions can be triggered
 * for specific types of IAuthInfo instances.
 */
public interface IAuthInfo {
  /**
   * Gets the array of info fields.
   *
   * @return the caller-supplied set of info fields
   */
  IAuthInfoField[] getInfoFields();

  /**
   * Gets the array of input fields.
   *
   * @return the array of input fields
   */
  IAuthInputField[] getInputFields();

  /**
   * Gets the value of the input field with the given {@code fieldKey}.
   *
   * @param argFieldKey the name field
   * @param argValueType the expected type of the value
   *
   * @return the field value
   */
  <V> V getInputFieldValue(String argFieldKey, Class<V> argValueType);

  /**
   * Gets a caller-supplied formattable message.
   *
   * @return the message
   */
  IFormattable getMessage();

  /**
   * Gets the info type.
   *
   * @return the info type
   */
  String getType();
}
