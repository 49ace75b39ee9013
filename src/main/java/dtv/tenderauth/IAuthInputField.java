package dtv.tenderauth;

import dtv.pos.iframework.form.IInputFieldDescriptor;

/**
 * IAuthInputField describes an input field for requesting more information.
 */
public interface IAuthInputField
    extends IInputFieldDescriptor {
  /**
   * Gets the field key.
   *
   * @return the field key
   */
  String getFieldKey();

  /**
   * Gets the field value (a response to a prompt describe by this object).
   *
   * @return the field value
   */
  Object getValue();

  /**
   * Sets the field value.
   *
   * @param argValue the field value
   */
  void setValue(Object argValue);
}
